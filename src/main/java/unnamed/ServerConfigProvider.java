/*
 * Supplies, on first use, the multi-process MMKV store SERVER_CONFIG, where AppPreferences keeps
 * ServerConfig JSON by key.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ServerConfigProvider extends Lambda implements Function0 {
   public static final ServerConfigProvider INSTANCE = new ServerConfigProvider();

   ServerConfigProvider() {
      super(0);
   }

   @Override
   public final MMKV invoke() {
      return MMKV.mmkvWithID("SERVER_CONFIG", MMKV.MULTI_PROCESS_MODE);
   }
}
