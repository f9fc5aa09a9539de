/*
 * Callbacks for the lifecycle of a task, each keyed by an integer task id and carrying the task
 * bundle and its result.
 */
package unnamed;

import java.io.IOException;

/**
 * A listener interface for bundle tasks.
 */
public interface BundleTaskListener {

    void onTaskStarted(int taskId, TaskBundle bundle, TaskInfo task, TaskResult result);

    void onTaskPaused(int taskId, TaskBundle bundle, TaskResult result);

    /**
     * Besides the IOException cause, the failure callback carries a flag telling whether the task
     * will be retried.
     */
    void onTaskFailed(int taskId, TaskBundle bundle, TaskInfo task, TaskResult result, IOException cause, boolean retry);

    void onTaskCompleted(int taskId, TaskBundle bundle, TaskInfo task, TaskResult result);

    void onTaskCancelled(int taskId, TaskBundle bundle, TaskInfo task, TaskResult result);
}
