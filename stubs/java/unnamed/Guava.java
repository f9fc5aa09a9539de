// Stands in for the copies of Guava (ListenableFuture, Futures, FluentFuture, SettableFuture, Function, Optional) inside Google Play services and CameraX.
package unnamed;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

interface ListenableFuture extends Future {
    void addListener(Runnable listener, Executor executor);
}

interface AsyncTransform {
    ListenableFuture apply(Object input) throws Exception;
}

interface Mapper {
    Object apply(Object input);
}

interface ListeningExecutor extends Executor {
    ListenableFuture submit(Runnable task);
}

/** A future that is completed by hand (SettableFuture). */
class PendingResult implements ListenableFuture {
    private final CompletableFuture<Object> future = new CompletableFuture<>();

    boolean set(Object value) { return future.complete(value); }
    boolean setException(Throwable failure) { return future.completeExceptionally(failure); }
    public void addListener(Runnable listener, Executor executor) { future.whenComplete((v, t) -> executor.execute(listener)); }
    public boolean cancel(boolean interrupt) { return future.cancel(interrupt); }
    public boolean isCancelled() { return future.isCancelled(); }
    public boolean isDone() { return future.isDone(); }
    public Object get() throws InterruptedException, ExecutionException { return future.get(); }
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException { return future.get(timeout, unit); }
}

final class FutureOps {
    private FutureOps() {}

    static ListenableFuture immediateFuture(Object value) {
        PendingResult result = new PendingResult();
        result.set(value);
        return result;
    }

    static ListenableFuture immediateFailedFuture(Throwable failure) {
        PendingResult result = new PendingResult();
        result.setException(failure);
        return result;
    }

    static ListenableFuture transformAsync(ListenableFuture input, AsyncTransform function, Executor executor) {
        PendingResult result = new PendingResult();
        // Cancelling the returned future leaves the input untouched here, whereas Guava's
        // transformAsync also cancels the input future.
        input.addListener(() -> {
            try {
                forward(function.apply(input.get()), result);
            } catch (ExecutionException e) {
                result.setException(e.getCause());
            } catch (Throwable t) {
                result.setException(t);
            }
        }, executor);
        return result;
    }

    static ListenableFuture catchingAsync(ListenableFuture input, Class exceptionType, AsyncTransform fallback, Executor executor) {
        PendingResult result = new PendingResult();
        // Cancelling the returned future does not reach the input here, whereas Guava's
        // catchingAsync also cancels the input future.
        input.addListener(() -> {
            try {
                result.set(input.get());
            } catch (ExecutionException e) {
                if (!exceptionType.isInstance(e.getCause())) {
                    result.setException(e.getCause());
                    return;
                }
                try {
                    forward(fallback.apply(e.getCause()), result);
                } catch (Throwable t) {
                    result.setException(t);
                }
            } catch (Throwable t) {
                result.setException(t);
            }
        }, executor);
        return result;
    }

    static ListeningExecutor listening(Executor executor) {
        return new ListeningExecutor() {
            public void execute(Runnable task) { executor.execute(task); }
            public ListenableFuture submit(Runnable task) {
                PendingResult result = new PendingResult();
                executor.execute(() -> {
                    try {
                        task.run();
                        result.set(null);
                    } catch (Throwable t) {
                        result.setException(t);
                    }
                });
                return result;
            }
        };
    }

    private static void forward(ListenableFuture from, PendingResult to) {
        from.addListener(() -> {
            try {
                to.set(from.get());
            } catch (ExecutionException e) {
                to.setException(e.getCause());
            } catch (Throwable t) {
                to.setException(t);
            }
        }, Runnable::run);
    }
}

final class FluentResult {
    private FluentResult() {}

    static ListenableFuture from(ListenableFuture future) {
        // Returns the argument itself, whereas Guava's FluentFuture.from wraps a future that is
        // not already a FluentFuture in a forwarding FluentFuture.
        return future;
    }
}

final class EmptyOptional extends Optional {
    static final EmptyOptional INSTANCE = new EmptyOptional();

    public Optional map(Mapper mapper) { return this; }
    public Object orElse(Object other) { return other; }
}

final class PresentOptional extends Optional {
    private final Object value;

    PresentOptional(Object value) { this.value = value; }
    public Optional map(Mapper mapper) { return Optional.ofNullable(mapper.apply(value)); }
    public Object orElse(Object other) { return value; }
}
