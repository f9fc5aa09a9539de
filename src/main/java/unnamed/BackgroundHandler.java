package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * A background handler that can be used to post jobs to a background thread.
 */
public class BackgroundHandler {
    private static BackgroundHandler instance;
    private static final Object lock = new Object();
    private final Handler handler;

    private BackgroundHandler(Looper looper) {
        this.handler = new Handler(looper);
    }


    /**
     * Get the singleton instance of this class, starting its "MLHandler" thread on first use.
     *
     * @return The singleton instance of this class
     */
    public static BackgroundHandler getInstance() {
        // Lazy singleton: the lock ensures only one HandlerThread is ever started, even with
        // concurrent first calls.
        synchronized (BackgroundHandler.lock) {
            if (BackgroundHandler.instance == null) {
                HandlerThread handlerThread = new HandlerThread("MLHandler", 9);
                handlerThread.start();
                // getLooper blocks until the new thread has prepared its looper, so the handler is
                // never built without one.
                Looper looper = handlerThread.getLooper();
                BackgroundHandler.instance = new BackgroundHandler(looper);
            }
            return BackgroundHandler.instance;
        }
    }

    // Returns the executor that runs the posted tasks
    public static Executor getExecutor() {
        return HandlerExecutor.INSTANCE;
    }

    // Gives access to the handler of the given instance
    static Handler getHandler(BackgroundHandler backgroundHandler) {
        return backgroundHandler.handler;
    }


    // Runs the callable on the executor and returns its pending result
    public AsyncResult submit(Callable callable) {
        // The same callback is given to the job, and its result is handed back to the caller.
        final ServiceCallback callback = new ServiceCallback();

        CallableJob jobWrapper = new CallableJob(callable, callback);
        post(jobWrapper);
        return callback.getResult();
    }


    // Runs the runnable on the executor without tracking a result
    public void post(Runnable runnable) {
        // Goes through the shared static executor, not through this instance's handler field.
        BackgroundHandler.getExecutor().execute(runnable);
    }
}
