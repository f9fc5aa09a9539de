/*
 * Expires a timed session once the clock has passed its deadline.
 */
package unnamed;

final class TimeoutChecker implements Runnable {

    final TimedSession session;

    TimeoutChecker(TimedSession session, TimeoutToken token) {
        this.session = session;
    }

    @Override
    public final void run() {
        TimedSession session = this.session;
        long deadline = session.getDeadline();
        // A deadline of -1 skips the check entirely. Otherwise expiry needs elapsed time strictly
        // greater than the deadline.
        if (deadline != -1L) {
            if (ClockSource.getInstance().elapsedTime() > deadline) {
                TimedSession.expire(TimedSession.getController(session));
            }
        }
    }
}
