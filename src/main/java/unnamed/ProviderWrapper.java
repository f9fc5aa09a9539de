/*
 * Provider that wraps each value from the inner provider, cast to a wrapped dependency, in a new
 * dependency holder.
 */
package unnamed;

public final class ProviderWrapper implements ValueProvider {
    private final ValueProvider provider;

    public ProviderWrapper(ValueProvider provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        return new DependencyHolder((WrappedDependency) this.provider.get());
    }
}
