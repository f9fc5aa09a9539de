package unnamed;

import java.util.Map;

/**
 *  Supplies the value arguments of JavaDeprecatedAnnotationDescriptor.
 */
final class DeprecatedArgsProvider extends LambdaBase implements NullaryFunction {
  /**
   * A stateless shared instance, passed to createLazyValue.
   */
  public static final DeprecatedArgsProvider INSTANCE = new DeprecatedArgsProvider();
  DeprecatedArgsProvider() {
    super(0);
  }
  @Override
  public final Map invoke() {
    // The result is a one-entry map from the deprecation message argument name to the constant
    // "Deprecated in Java".
    return MapFactory.mapOf(PairFactory.of(JavaAnnotationArguments.DEPRECATION.getMessageName(),  new StringConstant("Deprecated in Java")));
  }
}
