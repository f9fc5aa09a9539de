/*
 * Supplier that, on every get call, wraps the provider's set in a new SetValue.
 */
package unnamed;

import java.util.Set;

public final class SetSupplier implements Supplier {
    private final ValueProvider source;

    public SetSupplier(ValueProvider provider) {
        this.source = provider;
    }

    @Override
    public final Object get() {
        // The provider must be a SetValueProvider, or this cast fails.
        Set values = ((SetValueProvider) this.source).get();
        return new SetValue(values);
    }
}
