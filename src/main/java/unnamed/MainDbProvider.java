package unnamed;

import com.tencent.mmkv.MMKV;

final class MainDbProvider extends LambdaBase implements NoArgFunction {
   public static final MainDbProvider INSTANCE = new MainDbProvider();

   MainDbProvider() {
      super(0);
   }

   @Override
   public final MMKV invoke() {
      return MMKV.mmkvWithID("MAIN_DB", 2);
   }
}
