/*
 * Base for runnables that carry a timeout in milliseconds and a task strategy. The no-argument
 * constructor uses 0 and TaskStrategies.DEFAULT.
 */
package unnamed;

public abstract class TimedRunnable implements Runnable {
  public long timeoutMillis;
  public TaskStrategy strategy;

  public TimedRunnable() {
    this(0L, TaskStrategies.DEFAULT);
  }
  public TimedRunnable(long timeout, TaskStrategy strategy) {
    this.timeoutMillis = timeout;
    this.strategy = strategy;
  }
}
