/*
 * Supplies, on first use, the multi-process MMKV store with id ANG_CONFIGS that AppPreferences
 * reads and writes as its settings store.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AngConfigsProvider extends Lambda implements Function0 {
   public static final AngConfigsProvider INSTANCE = new AngConfigsProvider();

   AngConfigsProvider() {
      // Arity zero matches the no-argument invoke of Function0.
      super(0);
   }

   @Override
   public final MMKV invoke() {
      return MMKV.mmkvWithID("ANG_CONFIGS", MMKV.MULTI_PROCESS_MODE);
   }
}
