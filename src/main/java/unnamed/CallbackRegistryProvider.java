/*
 * Each get builds a new CallbackRegistry from the set the source provides. The source must be a
 * SetProvider, or the cast throws.
 */
package unnamed;

import java.util.Set;

public final class CallbackRegistryProvider implements Supplier {
    private final ValueProvider source;

    public CallbackRegistryProvider(ValueProvider source) {
        this.source = source;
    }

    @Override
    public final Object get() {
        Set set = ((SetProvider) this.source).provideSet();
        return new CallbackRegistry(set);
    }
}
