package unnamed;

import com.tencent.mmkv.MMKV;

final class MyServersProvider extends LambdaBase implements NoArgFunction {
   public static final MyServersProvider INSTANCE = new MyServersProvider();

   MyServersProvider() {
      super(0);
   }

   @Override
   public final MMKV invoke() {
      return MMKV.mmkvWithID("MY_SERVERS", 2);
   }
}
