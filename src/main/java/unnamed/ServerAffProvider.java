/*
 * Supplies, on first use, the multi-process MMKV store SERVER_AFF, where AppPreferences keeps
 * per-server test delay info.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ServerAffProvider extends Lambda implements Function0 {
   public static final ServerAffProvider INSTANCE = new ServerAffProvider();

   ServerAffProvider() {
      super(0);
   }

   @Override
   public final MMKV invoke() {
      return MMKV.mmkvWithID("SERVER_AFF", MMKV.MULTI_PROCESS_MODE);
   }
}
