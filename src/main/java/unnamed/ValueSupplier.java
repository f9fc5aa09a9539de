/*
 * Supplier that reads the holder's current value on every get call.
 */
package unnamed;

public final class ValueSupplier implements Supplier {
   private final ValueHolder source;

   public ValueSupplier(ValueHolder source) {
      this.source = source;
   }

   @Override
   public final Object get() {
      return source.getValue();
   }
}
