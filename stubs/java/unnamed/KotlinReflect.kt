// Stands in for kotlin-reflect internals that jvmErasure reads (KTypeImpl, KotlinType, TypeConstructor, ClassDescriptor, ClassKind, KotlinReflectionInternalError).
package unnamed

import kotlin.reflect.KType

internal abstract class KTypeImpl(val type: KotlinType) : KType

internal class KotlinType(val constructor: TypeConstructor)

internal class TypeConstructor(val declarationDescriptor: Any?)

internal class ClassDescriptor(val kind: ClassKind)

internal enum class ClassKind { CLASS, INTERFACE, ENUM_CLASS, ENUM_ENTRY, ANNOTATION_CLASS, OBJECT }

internal class KotlinReflectionInternalError(message: String) : Error(message)
