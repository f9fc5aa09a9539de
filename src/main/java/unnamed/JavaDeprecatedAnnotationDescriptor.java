/*
 * Describes the built-in deprecated annotation for a source annotation. The constructor registers
 * DeprecatedArgsProvider with the context's storage as a lazy value, and getAllValueArguments
 * reads it through the property reference. Being a kotlin Lazy, the argument map is computed on
 * first access, not during construction.
 */
package unnamed;

import java.util.Map;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 *  Annotation descriptor whose value arguments carry the message "Deprecated in Java".
 */
public final class JavaDeprecatedAnnotationDescriptor extends AnnotationDescriptorBase {
  private final Lazy valueArguments;
  /**
   * Holds a single property reference, for allValueArguments, which is passed when reading the
   * lazy value. Index 0 is its only entry.
   */
  static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(JavaDeprecatedAnnotationDescriptor.class), "allValueArguments",
      "getAllValueArguments()Ljava/util/Map;"))};

  public JavaDeprecatedAnnotationDescriptor(SourceAnnotation annotation, ResolverContext c) {
    super(c, annotation, BuiltInNames.Annotations.deprecated);
    Intrinsics.checkNotNullParameter(c, "c");
    valueArguments = c.getStorage().createLazyValue(DeprecatedArgsProvider.INSTANCE);
  }

  @Override
  public Map getAllValueArguments() {
    return (Map) StorageValues.getValue(valueArguments, this, delegatedProperties[0]);
  }
}
