/*
 * Creates plain threads named after the factory's name plus a running number, so each factory's
 * workers are told apart in thread dumps.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class AdWorkerThreadFactory implements ThreadFactory {
   final String name;
   private final AtomicInteger threadCounter;

   AdWorkerThreadFactory(String name) {
      this.name = name;
      this.threadCounter = new AtomicInteger(1);
   }

   @Override
   public final Thread newThread(Runnable runnable) {
      // The count starts at 1 and getAndIncrement is atomic, so concurrent callers get distinct
      // numbers: the first thread is "#1", the next "#2".
      int threadId = this.threadCounter.getAndIncrement();
      String threadName = "AdWorker(" + this.name + ") #" + threadId;
      return new Thread(runnable, threadName);
   }
}
