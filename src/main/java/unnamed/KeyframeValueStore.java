package unnamed;

import android.util.SparseArray;
import androidx.core.util.Preconditions;

/**
 * Stores a set of values that are keyed by frame number.
 */
final class KeyframeValueStore {
    /**
     * Keys are frame numbers in non-decreasing order. index caches the last lookup position, with
     * -1 meaning nothing stored since creation or clear.
     */
    private final SparseArray values = new SparseArray();
    private final StoreOwner owner;
    private int index;

    public KeyframeValueStore(StoreOwner owner) {
        this.owner = owner;
        this.index = -1;
    }

    /**
     * Returns the value stored under the greatest key not above the given frame number.
     *
     * @param frameNumber The frame number.
     * @return The value for the given frame number.
     */
    public final Object getFloorValue(int frameNumber) {
        // Walks backwards from the cached position, then forwards. With keys 0, 10, 20 and frame
        // 15 it lands on key 10. Frames below the first key get the first value. The store must
        // not be empty.
        if (this.index == -1) {
            this.index = 0;
        }
        while (true) {
            int i = this.index;
            if (i <= 0 || frameNumber >= this.values.keyAt(i)) {
                break;
            } else {
                this.index--;
            }
        }
        while (this.index < this.values.size() - 1 && frameNumber >= this.values.keyAt(this.index + 1)) {
            this.index++;
        }
        return this.values.valueAt(this.index);
    }

    /**
     * Returns the last value in the store.
     *
     * @return The last value in the store.
     */
    public final Object getLastValue() {
        // Expects a non-empty store.
        return this.values.valueAt(this.values.size() - 1);
    }

    /**
     * Appends a new value to the store.
     *
     * @param frameNumber The frame number.
     * @param value The value.
     */
    public final void append(int frameNumber, Object value) {
        int i = this.index;
        boolean inOrder = true;
        if (i == -1) {
            // index -1 is only valid while the store is empty.
            Preconditions.checkState(this.values.size() == 0);
            this.index = 0;
        }
        if (this.values.size() > 0) {
            int lastKey = this.values.keyAt(this.values.size() - 1);
            if (frameNumber < lastKey) {
                inOrder = false;
            }
            // Frames must be appended in non-decreasing order.
            Preconditions.checkArgument(inOrder);
            // A repeated last frame replaces the last value, which is passed to
            // SpanOwner.access$300 first.
            if (lastKey == frameNumber) {
                SpanOwner.access$300((SpanValue) this.values.valueAt(this.values.size() - 1));
            }
        }
        this.values.append(frameNumber, value);
    }

    /**
     * Clears the store.
     */
    public final void clear() {
        for (int i = 0; i < this.values.size(); i++) {
            // Every value is passed to SpanOwner.access$300 before the array is emptied.
            SpanOwner.access$300((SpanValue) this.values.valueAt(i));
        }
        this.index = -1;
        this.values.clear();
    }

    /**
     * Removes the values before the given frame number.
     *
     * @param frameNumber The frame number.
     */
    public final void trimBefore(int frameNumber) {
        int i = 0;
        while (i < this.values.size() - 1) {
            // Stops at the first entry whose successor key is above frameNumber. The last entry is
            // never removed.
            if (frameNumber < this.values.keyAt(i + 1)) {
                return;
            }
            SpanOwner.access$300((SpanValue) this.values.valueAt(i));
            this.values.removeAt(i);
            // Shifts the cached index down so it keeps pointing at the same entry.
            int current = this.index;
            if (current > 0) {
                this.index = current - 1;
            }
        }
    }

    /**
     * Returns true if the store is empty.
     *
     * @return True if the store is empty.
     */
    public final boolean isEmpty() {
        return this.values.size() == 0;
    }
}
