/*
 * Supplies, on first use, the multi-process MMKV store MY_SERVERS, where AppPreferences keeps
 * MyServer JSON by key.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MyServersProvider extends Lambda implements Function0 {
   public static final MyServersProvider INSTANCE = new MyServersProvider();

   MyServersProvider() {
      super(0);
   }

   @Override
   public final MMKV invoke() {
      return MMKV.mmkvWithID("MY_SERVERS", MMKV.MULTI_PROCESS_MODE);
   }
}
