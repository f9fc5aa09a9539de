/*
 * Supplies, on first use, the multi-process MMKV store MAIN_DB, backing AppPreferences' main db
 * getter.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MainDbProvider extends Lambda implements Function0 {
   public static final MainDbProvider INSTANCE = new MainDbProvider();

   MainDbProvider() {
      super(0);
   }

   @Override
   public final MMKV invoke() {
      return MMKV.mmkvWithID("MAIN_DB", MMKV.MULTI_PROCESS_MODE);
   }
}
