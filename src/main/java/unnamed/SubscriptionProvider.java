package unnamed;

import com.tencent.mmkv.MMKV;

final class SubscriptionProvider extends LambdaBase implements NoArgFunction {
   public static final SubscriptionProvider INSTANCE = new SubscriptionProvider();

   SubscriptionProvider() {
      super(0);
   }

   @Override
   public final MMKV invoke() {
      return MMKV.mmkvWithID("SUB", 2);
   }
}
