// Stands in for Google Play services' Tasks API (Task, TaskCompletionSource, Continuation) and its remote-call types.
package unnamed;

/** A task's outcome (Task). */
final class AsyncResult {
    private boolean complete;
    private Object result;
    private Exception exception;

    synchronized boolean isSuccessful() { return complete && exception == null; }

    synchronized Object getResult() {
        if (!complete) throw new IllegalStateException("Task is not yet complete");
        // A failed task throws IllegalStateException here, while Play services' Task.getResult
        // throws RuntimeExecutionException wrapping the failure.
        if (exception != null) throw new IllegalStateException(exception);
        return result;
    }

    synchronized Exception getException() { return exception; }

    synchronized void finish(Object result, Exception exception) {
        if (complete) throw new IllegalStateException("Task is already complete");
        this.complete = true;
        this.result = result;
        this.exception = exception;
    }
}

/** Completes its task (TaskCompletionSource). */
final class ServiceCallback {
    private final AsyncResult task = new AsyncResult();

    AsyncResult getResult() { return task; }
    void setResult(Object result) { task.finish(result, null); }
    void setException(Exception exception) { task.finish(null, exception); }
}

interface TaskContinuation {
    Object convert(AsyncResult result) throws Exception;
}

/** RemoteCall: runs on the client with the task's completion source. */
interface Consumer {
    void accept(Object client, Object completionSource);
}

final class ServiceFactory {
}

final class ServiceConfig {
}

final class ServiceRequest {
    ServiceRequest(ServiceFactory factory, ServiceCallback callback) {}
}

interface ServiceStub {
    void bind(ServiceRequest request, ServiceConfig config);
}

abstract class ServiceHolder extends ServiceBuilder {
    ServiceHolder(android.content.Context context, android.os.Looper looper, int serviceId) {
        super(context, looper, ServiceSupervisor.getInstance(context), AvailabilityChecker.getInstance(), serviceId, null, null, null);
    }
}

interface ValueCallback {
    void onValue(Object value);
}

final class RequestClient {
}

final class ResponseResult {
}
