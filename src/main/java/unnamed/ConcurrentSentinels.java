/*
 * Holds named kotlinx coroutines Symbol objects that serve as marker values.
 */
package unnamed;

import kotlinx.coroutines.internal.Symbol;

/**
 * Sentinels for concurrent data structures.
 */
public abstract class ConcurrentSentinels {
    private static final Symbol removedTask = new Symbol("REMOVED_TASK");
    private static final Symbol closedEmpty = new Symbol("CLOSED_EMPTY");
    /**
     * Returns the shared CLOSED_EMPTY marker. Callers compare against it by identity.
     */
    public static final Symbol getClosedEmpty() {
        return closedEmpty;
    }

}
