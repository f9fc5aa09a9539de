/*
 * Supplier that calls provideValue on its ValueModule on every get, with no caching.
 */
package unnamed;

public final class SourceSupplier implements Supplier {
    private final ValueModule source;

    public SourceSupplier(ValueModule source) {
        this.source = source;
    }

    @Override
    public final Object get() {
        return this.source.provideValue();
    }
}
