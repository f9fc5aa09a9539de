/*
 * Supplies, on first use, the multi-process MMKV store SUB, where AppPreferences keeps
 * subscription items by key.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SubscriptionProvider extends Lambda implements Function0 {
   public static final SubscriptionProvider INSTANCE = new SubscriptionProvider();

   SubscriptionProvider() {
      super(0);
   }

   @Override
   public final MMKV invoke() {
      return MMKV.mmkvWithID("SUB", MMKV.MULTI_PROCESS_MODE);
   }
}
