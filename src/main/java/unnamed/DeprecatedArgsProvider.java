/*
 * Returns, on each call, a one-entry map from the name of the deprecation message argument to the
 * string constant "Deprecated in Java". JavaDeprecatedAnnotationDescriptor uses the shared
 * INSTANCE as its lazy initializer.
 */
package unnamed;

import java.util.Map;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 *  Supplies the value arguments of JavaDeprecatedAnnotationDescriptor.
 */
final class DeprecatedArgsProvider extends Lambda implements Function0 {
  public static final DeprecatedArgsProvider INSTANCE = new DeprecatedArgsProvider();
  DeprecatedArgsProvider() {
    super(0);
  }
  @Override
  public final Map invoke() {
    return MapsKt.mapOf(TuplesKt.to(JavaAnnotationArguments.DEPRECATION.getMessageName(),  new StringConstant("Deprecated in Java")));
  }
}
