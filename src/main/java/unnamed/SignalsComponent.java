/*
 * Dependency-injection component that wires up signal providers and offers two entry points. The
 * constructor builds the provider graph once. Four per-stage providers, keyed by RequestStage,
 * feed a signal collector, which is the only member of a provider set. That set feeds a signal
 * source, and the source feeds responseProvider. buildConfig makes a new SignalsConfig from
 * app-level objects on each call, while getSignals returns what responseProvider supplies.
 */
package unnamed;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import androidx.core.util.Preconditions;

final class SignalsComponent extends AbstractSignalsComponent {

  private final SignalsComponent self = this;
  private final AppComponent appComponent;
  private final SignalsModule configProvider;
  private final ValueProvider configSource;
  private final ValueProvider gmsSignals;
  private final ValueProvider buildUrlSignals;
  private final ValueProvider httpSignals;
  private final ValueProvider preProcessSignals;
  private final ValueProvider signalProviders;
  private final ValueProvider signalCollector;
  private final ValueProvider signalSet;
  private final ValueProvider signalSource;
  private final ValueProvider responseProvider;
  private final ValueProvider listenerProvider;

  SignalsComponent(AppComponent appComponent, SignalsModule configProvider, ComponentToken token) {
    this.appComponent = appComponent;
    this.configProvider = configProvider;
    configSource = new SignalsModuleFactory(configProvider);
    gmsSignals = SingletonProvider.wrap(GmsSignalsFactory.create());
    buildUrlSignals = SingletonProvider.wrap(BuildUrlFactory.create());
    httpSignals = SingletonProvider.wrap(HttpFactory.create());
    preProcessSignals = SingletonProvider.wrap(PreProcessFactory.create());
    // Sized for the four request stages added just below.
    ProviderMapBuilder signalsBuilder = ProviderMap.builder(4);
    signalsBuilder.put(RequestStage.GMS_SIGNALS, gmsSignals);
    signalsBuilder.put(RequestStage.BUILD_URL, buildUrlSignals);
    signalsBuilder.put(RequestStage.HTTP, httpSignals);
    signalsBuilder.put(RequestStage.PRE_PROCESS, preProcessSignals);
    signalProviders = signalsBuilder.build();
    ValueProvider sourceProvider = AppComponent.getSourceProvider(appComponent);
    SchedulerFactory scheduler  = SchedulerFactory.create();
    // Besides the stage map, the collector takes the module factory, the app's source provider and
    // a new scheduler factory.
    signalCollector = SingletonProvider.wrap(new SignalCollectorFactory(configSource, sourceProvider, scheduler, signalProviders));
    ProviderSetBuilder signalSetBuilder = ProviderSet.builder(0, 1);
    // The collector is the only provider added, so the set built from it has one member.
    signalSetBuilder.add(signalCollector);
    signalSet = signalSetBuilder.build();
    signalSource = new SignalSourceFactory(signalSet);
    SchedulerFactory responseScheduler = SchedulerFactory.create();
    ValueProvider executorProvider = AppComponent.getExecutorProvider(appComponent);
    // The result provider uses its own scheduler factory, the app's executor provider and the
    // signal source built above.
    responseProvider = SingletonProvider.wrap(new SignalsResultFactory(responseScheduler, executorProvider, signalSource));
    ValueProvider listenerSource = AppComponent.getListenerSource(appComponent);
    listenerProvider = SingletonProvider.wrap(new SignalsListenerFactory(listenerSource));
  }

  @Override
  public final SignalsConfig buildConfig() {
    Context context = AppComponent.getContextModule(appComponent).getContext();
    // androidx Preconditions throws NullPointerException on null, so a missing context or
    // background executor fails here rather than later inside SignalsConfig.
    Preconditions.checkNotNull(context);
    RequestOptions options = new RequestOptions();
    ListeningExecutor executor = AdExecutors.background;
    Preconditions.checkNotNull(executor);
    String name = SignalsModuleValues.getName(configProvider);
    // Each call builds a new task from fresh RequestOptions, the background executor and the name
    // read from the signals module.
    SignalCollectorTask task = new SignalCollectorTask(options, executor, name);
    Preconditions.checkNotNull(executor);
    // The app's executor provider must supply a ScheduledExecutorService, or this cast throws
    // ClassCastException.
    ScheduledExecutorService service = (ScheduledExecutorService) AppComponent.getExecutorProvider(appComponent).get();
    SignalsListener listener = (SignalsListener) listenerProvider.get();
    SignalStore store = (SignalStore) AppComponent.getSignalStore(appComponent).get();
    Set hashSet = new HashSet<>();
    // The task is wrapped with 0L and the scheduled executor, and the wrapper is the only entry in
    // the set given to SignalsConfig.
    ScheduledSignalTask scheduledTask = new ScheduledSignalTask(task, 0L, service);
    hashSet.add(scheduledTask);
    return new SignalsConfig(context, executor, hashSet, listener, store);
  }

  @Override
  public final SignalsResult getSignals() {
    return (SignalsResult) responseProvider.get();
  }
}
