/*
 * Provider that builds an input pair from the first provider's value and an item created by the
 * second provider, which must be a secondary input factory.
 */
package unnamed;

public final class PairProvider implements ValueProvider {
    private final ValueProvider firstProvider;
    private final ValueProvider secondProvider;

    public PairProvider(ValueProvider firstProvider, ValueProvider secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {
        PrimaryInput first = (PrimaryInput) this.firstProvider.get();
        SecondaryInput second = ((SecondaryInputFactory) this.secondProvider).create();
        return new InputPair(first, second);
    }
}
