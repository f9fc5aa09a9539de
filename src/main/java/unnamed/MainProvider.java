package unnamed;

import com.tencent.mmkv.MMKV;

final class MainProvider extends LambdaBase implements NoArgFunction {
   public static final MainProvider INSTANCE = new MainProvider();

   MainProvider() {
      super(0);
   }

   @Override
   public final MMKV invoke() {
      return MMKV.mmkvWithID("MAIN", 2);
   }
}
