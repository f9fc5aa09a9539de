package unnamed;

import com.tencent.mmkv.MMKV;

final class AngConfigsProvider extends LambdaBase implements NoArgFunction {
   public static final AngConfigsProvider INSTANCE = new AngConfigsProvider();

   AngConfigsProvider() {
      super(0);
   }

   @Override
   public final MMKV invoke() {
      return MMKV.mmkvWithID("ANG_CONFIGS", 2);
   }
}
