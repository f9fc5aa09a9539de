/*
 * Supplies, on first use, the multi-process MMKV store MAIN, which holds the ServerConfig guid
 * list and selection.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MainProvider extends Lambda implements Function0 {
   public static final MainProvider INSTANCE = new MainProvider();

   MainProvider() {
      super(0);
   }

   @Override
   public final MMKV invoke() {
      return MMKV.mmkvWithID("MAIN", MMKV.MULTI_PROCESS_MODE);
   }
}
