package unnamed;

import com.tencent.mmkv.MMKV;

final class ServerAffProvider extends LambdaBase implements NoArgFunction {
   public static final ServerAffProvider INSTANCE = new ServerAffProvider();

   ServerAffProvider() {
      super(0);
   }

   @Override
   public final MMKV invoke() {
      return MMKV.mmkvWithID("SERVER_AFF", 2);
   }
}
