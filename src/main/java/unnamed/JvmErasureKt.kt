/*
 * Reduces a classifier or type to the KClass of its JVM erasure: a class is itself, a type
 * parameter uses one of its upper bounds, and other classifiers or a type without a classifier
 * throw KotlinReflectionInternalError.
 */
package unnamed

import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter

fun KClassifier.jvmErasure(): KClass<*> =
    when (this) {
        is KClass<*> -> this
        is KTypeParameter -> {
            // Without a class bound the first bound is taken, and no bounds at all gives Any.
            val bounds = upperBounds
            // prefer the first bound that is a class, neither an interface nor an annotation
            (bounds.firstOrNull {
                val descriptor = (it as KTypeImpl).type.constructor.declarationDescriptor as? ClassDescriptor
                descriptor != null && descriptor.kind != ClassKind.INTERFACE && descriptor.kind != ClassKind.ANNOTATION_CLASS
            } ?: bounds.firstOrNull())?.jvmErasure() ?: Any::class
        }
        else -> throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")
    }

fun KType.jvmErasure(): KClass<*> = classifier?.jvmErasure() ?: throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")
