/*
 * Passes each named event to the SignalStore on the given executor. When reporting is enabled and
 * the logging flag is on, the store call is wrapped in a LogEntry that is either reported directly
 * or handed to the caller's callback. logAll calls log once per name with no callback.
 */
package unnamed;

import android.content.Context;

import java.util.List;
import java.util.concurrent.Executor;

public final class AnalyticsLogger {
    private final Context context;
    private final EventReporter logger;
    private final Executor executor;
    private final SignalStore store;

    AnalyticsLogger(Context context, Executor executor, SignalStore store, EventReporter logger) {
        this.context = context;
        this.executor = executor;
        this.store = store;
        this.logger = logger;
    }

    public final void log(String eventName, LogCallback logEventCallback) {
        // Both checks must hold; otherwise the store still handles the event but no entry is
        // created or reported.
        if (EventReporter.isEnabled() && (Boolean) FeatureFlags.logging.getValue()) {
            executor.execute(() -> {
                LogEntry entry = LogEntryFactory.create(context, 14);
                entry.start();
                entry.setResult(store.handle(eventName));
                // With no callback, the entry is built and reported here. With one, the callback
                // receives the unbuilt entry and is told to complete, and this method neither
                // builds nor reports it.
                if (logEventCallback == null) {
                    logger.report(entry.build());
                } else {
                    logEventCallback.attach(entry);
                    logEventCallback.complete();
                }
            });
        } else {
            executor.execute(() -> {
                store.handle(eventName);
            });
        }
    }


    public final void logAll(List eventNames) {
        for (String eventName : (List<String>) eventNames) {
            log(eventName, null);
        }
    }
}
