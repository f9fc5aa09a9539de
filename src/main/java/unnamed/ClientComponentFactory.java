package unnamed;

import android.content.Context;

/**
 * Factory for ClientComponent.
 */
public final class ClientComponentFactory implements ValueFactory {
    private final ValueProvider contextProvider;
    private final ValueProvider clientProvider;
    private final ValueProvider settingsProvider;
    private final ValueProvider scheduler;
    private final ValueProvider signalProvider;
    private final ValueProvider executorProvider;

    /**
     * Constructor for ClientComponentFactory.
     *
     * @param contextProvider A provider for the Context.
     * @param clientProvider A provider for the ClientInfo.
     * @param settingsProvider A provider for the VersionInfo.
     * @param scheduler A provider for the TaskScheduler.
     * @param signalProvider A provider for the SignalSource.
     * @param executorProvider A provider for the ClientSettings.
     */
    public ClientComponentFactory(ValueProvider contextProvider, ValueProvider clientProvider, ValueProvider settingsProvider, ValueProvider scheduler, ValueProvider signalProvider, ValueProvider executorProvider) {
        this.contextProvider = contextProvider;
        this.clientProvider = clientProvider;
        this.settingsProvider = settingsProvider;
        this.scheduler = scheduler;
        this.signalProvider = signalProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object create() {
        Context context = ((ContextFactory) this.contextProvider).get();
        ClientInfo client = ((ClientInfoFactory) this.clientProvider).get();
        VersionInfo settings = ((VersionInfoFactory) this.settingsProvider).get();
        TaskScheduler scheduler = ((TaskSchedulerFactory) this.scheduler).create();
        SignalSource signal = (SignalSource) this.signalProvider.create();
        ClientSettings executor = (ClientSettings) this.executorProvider.create();
        return new ClientComponent(context, client, settings, scheduler, signal, executor);
    }

}
