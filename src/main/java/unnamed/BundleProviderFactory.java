/*
 * Builds a BundleProvider by drawing one value from each of eight injected providers and passing
 * them to its constructor in that fixed order. Each create call constructs a new BundleProvider.
 * Whether the parts inside it are shared or fresh depends on the individual providers.
 */
package unnamed;

/**
 * Factory for creating BundleProvider instances.
 */
public final class BundleProviderFactory implements ValueFactory {
    private final ValueProvider signalsProvider;
    private final ValueProvider clockProvider;
    private final ValueProvider configProvider;
    private final ValueProvider adRequestProvider;
    private final ValueProvider networkProvider;
    private final ValueProvider storageProvider;
    private final ValueProvider keyProvider;
    private final ValueProvider timerProvider;

    public BundleProviderFactory(ValueProvider signalsProvider, ValueProvider clockProvider, ValueProvider configProvider, ValueProvider adRequestProvider, ValueProvider networkProvider, ValueProvider storageProvider, ValueProvider keyProvider, ValueProvider timerProvider) {
        this.signalsProvider = signalsProvider;
        this.clockProvider = clockProvider;
        this.configProvider = configProvider;
        this.adRequestProvider = adRequestProvider;
        this.networkProvider = networkProvider;
        this.storageProvider = storageProvider;
        this.keyProvider = keyProvider;
        this.timerProvider = timerProvider;
    }

    /**
     * Six of the providers are cast to concrete factory types and called through get or create. A
     * provider of another type therefore fails here with a ClassCastException. Only
     * configProvider, adRequestProvider and keyProvider go through the generic
     * ValueProvider.create, and their results are then cast to the expected types.
     */
    @Override
    public final BundleProvider create() {
        AdSignals signals = ((AdSignalsFactory) this.signalsProvider).get();
        AdClock clock = ((AdClockFactory) this.clockProvider).get();
        AdConfig config = (AdConfig) this.configProvider.create();
        AdRequestInfo adRequest = (AdRequestInfo) this.adRequestProvider.create();
        NetworkState network = ((NetworkStateFactory) this.networkProvider).get();
        AdStorage storage = ((AdStorageFactory) this.storageProvider).create();
        AdKeys key = (AdKeys) this.keyProvider.create();
        AdTimer timer = ((AdTimerFactory) this.timerProvider).create();
        return new BundleProvider(signals, clock, config, adRequest, network, storage, key, timer);
    }

}
