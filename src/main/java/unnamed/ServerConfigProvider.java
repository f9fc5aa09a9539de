package unnamed;

import com.tencent.mmkv.MMKV;

final class ServerConfigProvider extends LambdaBase implements NoArgFunction {
   public static final ServerConfigProvider INSTANCE = new ServerConfigProvider();

   ServerConfigProvider() {
      super(0);
   }

   @Override
   public final MMKV invoke() {
      return MMKV.mmkvWithID("SERVER_CONFIG", 2);
   }
}
