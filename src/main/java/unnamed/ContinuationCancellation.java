/*
 * Records that a continuation ended by cancellation, stored as a CompletedExceptionally result.
 * When no cause is given, it builds a CancellationException that names the continuation. A
 * volatile flag lets exactly one caller claim the resumption.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CompletedExceptionally;

/**
 * Completion of a cancelled continuation. {@link #markResumed()} succeeds only once.
 */
public final class ContinuationCancellation extends CompletedExceptionally {

    private volatile int _resumed = 0;

    private static final AtomicIntegerFieldUpdater resumedUpdater = AtomicIntegerFieldUpdater
        .newUpdater(ContinuationCancellation.class,"_resumed");

    public final boolean markResumed() {
        // Atomic swap from 0 to 1: the first caller gets true, and every later or concurrent
        // caller gets false.
        return resumedUpdater.compareAndSet(this,0,1);
    }

    public ContinuationCancellation(Continuation continuation,Throwable cause,boolean handleCaller) {
            super(cause != null ? cause : new CancellationException("Continuation " + continuation + " was cancelled normally"),handleCaller);
    }
}
