/*
 * Runs one refresh on a controller while keeping two runs from overlapping. A run that finds the
 * running flag already set returns at once.
 */
package unnamed;

final class RefreshRunnable implements Runnable {

    final RefreshController controller;

    RefreshRunnable(RefreshController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        // The check and the set happen under the controller's lock, so only one thread can move
        // the flag from false to true.
        synchronized (RefreshController.getLock(this.controller)) {
            if (RefreshController.isRunning(this.controller)) {
                return;
            }
            RefreshController.setRunning(this.controller, true);
        }
        // Exceptions are reported rather than thrown, so control reaches the block below that
        // clears the flag.
        try {
            RefreshController.refresh(this.controller);
        } catch (Exception e) {
            RefreshController.getReporter(this.controller).reportError(2023, -1L, e);
        }
        synchronized (RefreshController.getLock(this.controller)) {
            RefreshController.setRunning(this.controller, false);
        }
    }
}
