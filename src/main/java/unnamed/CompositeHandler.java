/*
 * Kotlin function type covering arities zero through twenty-two at once. DefaultImpls holds static
 * helpers that forward to the zero-, one-, two- and three-argument invoke overloads.
 */
package unnamed;

import kotlin.jvm.functions.*;
import kotlin.jvm.internal.FunctionBase;

public interface CompositeHandler extends Function0, Function1, Function2, Function3, Function4, Function5, Function6, Function7, Function8, Function9, Function10, Function11, Function12, Function13, Function14, Function15, Function16, Function17, Function18, Function19, Function20, Function21, Function22, FunctionBase {

    /**
     * Each helper only calls the matching invoke on the given handler, so the result comes
     * entirely from the handler's implementation.
     */
    abstract class DefaultImpls {
        public static Object invoke(CompositeHandler handler) {
            return handler.invoke();
        }

        public static Object invokeWith(CompositeHandler handler, Object arg1) {
            return handler.invoke(arg1);
        }

        public static Object invokeWithTwo(CompositeHandler handler, Object arg1, Object arg2) {
            return handler.invoke(arg1, arg2);
        }

        public static Object invokeWithThree(CompositeHandler handler, Object arg1, Object arg2, Object arg3) {
            return handler.invoke(arg1, arg2, arg3);
        }
    }
}
