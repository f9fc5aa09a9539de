/*
 * Completion handler node that forwards the completion cause to a wrapped function, with the
 * generic invoke entry delegating to handle.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Passes the cause to the handler at most once.
final class OnceCompletionHandler extends HandlerNode {
    private static final AtomicIntegerFieldUpdater invokedUpdater = AtomicIntegerFieldUpdater.newUpdater(OnceCompletionHandler.class, "_invoked");
    private volatile int _invoked;
    private final Function1 handler;

    public OnceCompletionHandler(Function1 handler) {
        this.handler = handler;
    }

    @Override
    public Object invoke(Object obj) {
        handle((Throwable) obj);
        return Unit.INSTANCE;
    }

    @Override
    public void handle(Throwable th) {
        // The compare-and-set from 0 to 1 lets only the first caller through even when threads
        // race; later calls do nothing.
        if (invokedUpdater.compareAndSet(this, 0, 1)) {
            this.handler.invoke(th);
        }
    }
}
