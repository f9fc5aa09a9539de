package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

// Passes the cause to the handler at most once.
final class OnceCompletionHandler extends HandlerNode {
    private static final AtomicIntegerFieldUpdater invokedUpdater = AtomicIntegerFieldUpdater.newUpdater(OnceCompletionHandler.class, "_invoked");
    private volatile int _invoked;
    private final UnaryFunction handler;

    public OnceCompletionHandler(UnaryFunction handler) {
        this.handler = handler;
    }

    @Override
    public Object invoke(Object obj) {
        handle((Throwable) obj);
        return UnitValue.INSTANCE;
    }

    @Override
    public void handle(Throwable th) {
        if (invokedUpdater.compareAndSet(this, 0, 1)) {
            this.handler.invoke(th);
        }
    }
}
