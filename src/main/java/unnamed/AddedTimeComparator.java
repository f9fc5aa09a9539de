/*
 * Orders (key, SubscriptionItem) pairs by each item's added time, smallest first, so subscription
 * lists sort oldest to newest.
 */
package unnamed;

import com.zenriro.alphav2ray.dto.SubscriptionItem;

import java.util.Comparator;

import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

public final class AddedTimeComparator implements Comparator {
   @Override
   public final int compare(Object left, Object right) {
      // Kotlin compareValues ranks a null added time before any non-null one.
      return ComparisonsKt.compareValues(((SubscriptionItem)((Pair)left).component2()).getAddedTime(), ((SubscriptionItem)((Pair)right).component2()).getAddedTime());
   }
}
