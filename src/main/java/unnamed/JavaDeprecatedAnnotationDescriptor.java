package unnamed;

import java.util.Map;

/**
 *  Annotation descriptor whose value arguments carry the message "Deprecated in Java".
 */
public final class JavaDeprecatedAnnotationDescriptor extends AnnotationDescriptorBase {
  private final LazyValue valueArguments;
  /**
   * The single entry links the lazy value to the "allValueArguments" property for
   * StorageValues.getValue.
   */
  static final PropertyHandle[] delegatedProperties = {ReflectionSupport.property(new PropertyRef(ReflectionSupport.classOf(JavaDeprecatedAnnotationDescriptor.class), "allValueArguments",
      "getAllValueArguments()Ljava/util/Map;"))};

  public JavaDeprecatedAnnotationDescriptor(SourceAnnotation annotation, ResolverContext c) {
    super(c, annotation, BuiltInNames.Annotations.deprecated);
    NullChecks.checkParameter(c, "c");
    // The argument map is built by DeprecatedArgsProvider on first read, not in the constructor.
    valueArguments = c.getStorage().createLazyValue(DeprecatedArgsProvider.INSTANCE);
  }

  @Override
  public Map getAllValueArguments() {
    return (Map) StorageValues.getValue(valueArguments, this, delegatedProperties[0]);
  }
}
