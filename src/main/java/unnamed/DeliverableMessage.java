/*
 * A message with a type and payload that is configured first, sent once through its MessageSender,
 * and then awaited. The handling side calls markAsProcessed, which wakes any thread blocked in
 * blockUntilDelivered. setType, setPayload and send all throw IllegalStateException once the
 * message has been sent, so configuration must come before send.
 */
package unnamed;

import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.TimeoutException;
import androidx.core.util.Preconditions;

public final class DeliverableMessage {
   private int type;
   private Object payload;
   private boolean sent;
   private boolean handled;
   private boolean processed;
   private final MessageSender senderDispatcher;
   private final MessageTarget receiver;
   private final MediaTimeline timeline;
   private final Looper looper;
   private final ClockSource clock;
   private final int defaultMediaItemIndex;

   public DeliverableMessage(MessageSender senderDispatcher, MessageTarget receiver, MediaTimeline timeline, int defaultMediaItemIndex, ClockSource clock, Looper looper) {
      this.senderDispatcher = senderDispatcher;
      this.receiver = receiver;
      this.timeline = timeline;
      this.looper = looper;
      this.clock = clock;
      this.defaultMediaItemIndex = defaultMediaItemIndex;
   }

   public final int getType() {
      return this.type;
   }

   public final Looper getLooper() {
      return this.looper;
   }

   public final MessageTarget getTarget() {
      return this.receiver;
   }

   public final Object getPayload() {
      return this.payload;
   }

   public final synchronized void markAsProcessed(boolean wasMessageHandled) {
      // handled is OR-ed in, so once any call reports true it stays true.
      this.handled = wasMessageHandled | this.handled;
      this.processed = true;
      // Both methods synchronize on this message, so notifyAll wakes every thread waiting in
      // blockUntilDelivered.
      this.notifyAll();
   }

   public final synchronized boolean blockUntilDelivered(long timeoutInMillis) throws InterruptedException, TimeoutException {
      // Must be called after send and from a thread other than the looper's; otherwise checkState
      // throws IllegalStateException.
      Preconditions.checkState(this.sent);
      Preconditions.checkState(this.looper.getThread() != Thread.currentThread());
      // The remaining time is recomputed from a fixed deadline after each wait, so early wake-ups
      // don't extend the total. For example, with a 1000 ms timeout and a wake-up at 400 ms while
      // still unprocessed, the next wait is about 600 ms.
      long deadline = SystemClock.elapsedRealtime() + timeoutInMillis;

      while(!this.processed) {
         // An already-processed message returns at once even with a zero timeout. This check also
         // stops wait from being called with 0, which would wait with no limit.
         if (timeoutInMillis <= 0L) {
            throw new TimeoutException("Message delivery timed out.");
         }

         this.wait(timeoutInMillis);
         timeoutInMillis = deadline - SystemClock.elapsedRealtime();
      }

      return this.handled;
   }

   public final synchronized boolean isCanceled() {
      return false;
   }

   public final DeliverableMessage setPayload(Object payload) {
      Preconditions.checkState(!this.sent);
      this.payload = payload;
      return this;
   }

   public final DeliverableMessage setType(int type) {
      Preconditions.checkState(!this.sent);
      this.type = type;
      return this;
   }

   public final DeliverableMessage send() {
      Preconditions.checkState(!this.sent);
      this.sent = true;
      this.senderDispatcher.sendMessage(this);
      return this;
   }
}
