/*
 * Base for ring-buffer queues backed by an AtomicReferenceArray. The array size is the requested
 * capacity rounded up to a power of two, so a growing long index maps to a slot by masking instead
 * of by modulo. Subclasses supply offer, poll and the size logic, and use the element helpers to
 * read slots and to publish them with lazySet.
 */
package unnamed;

import java.util.AbstractQueue;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReferenceArray;

import rx.internal.util.unsafe.Pow2;

/**
 * Abstract base class for fixed-size queue implementations.
 */
abstract class FixedSizeQueue extends AbstractQueue {
    protected final int mask;
    protected final AtomicReferenceArray buffer;

    public FixedSizeQueue(int capacity) {
        // Rounds up. A capacity of 10 becomes 16, and the mask becomes 15.
        int powerOfTwo = Pow2.roundToPowerOfTwo(capacity);
        this.mask = powerOfTwo - 1;
        this.buffer = new AtomicReferenceArray(powerOfTwo);
    }

    protected final int maskIndex(long index) {
        // The cast applies before the AND, and only the low bits survive. With mask 15, index 17
        // maps to slot 1.
        return (int) index & mask;
    }

    @Override
    public void clear() {
        // Keeps polling until poll returns null and isEmpty agrees, which covers a null returned
        // while another thread is still mid-insert.
        while (poll() != null || !isEmpty()) {
        }
    }

    protected final int maskIndexWith(long index, int mask) {
        return (int) index & mask;
    }

    protected final Object elementAt(int index) {
        return getElement(buffer, index);
    }

    @Override
    public Iterator iterator() {
        throw new UnsupportedOperationException();
    }

    protected final Object getElement(AtomicReferenceArray array, int index) {
        return array.get(index);
    }

    protected final void setElementLazy(AtomicReferenceArray array, int index, Object element) {
        // lazySet makes an ordered write without a full fence, so a reader may briefly still see
        // the old slot value.
        array.lazySet(index, element);
    }
}
