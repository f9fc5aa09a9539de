// Stands in for Google Mobile Ads' internal types that the fragments only name: AIDL listener and parcel types, and the values of its generated component graph.
package unnamed;

import android.content.Context;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

interface AppEventListener {}
interface VideoControllerHandle {}
interface AdListenerBinding {}
interface AdMetadataListener {}
interface AdLoadCallback {}
interface AdListenerWrapper {}
interface NativeAdListener {}
interface InAppPurchaseListener {}
interface VideoListener {}
interface CustomRenderedAdListener {}
interface VideoControllerState {}
interface DataFeeder {}
interface TestDeviceCallback {}
interface AdClickListener {}
interface PolicyListener {}
final class AdSizeParcel {}
final class AdRequestParcel {}
final class NativeAdOptionsParcel {}
final class ResponseInfoParcel {}
final class AdEvent {}
final class RequestParams {}
final class ServerTransaction {}
final class AdConfiguration {}
final class ReportEvent {}

final class AdSignals {}
final class AdClock {}
final class AdConfig {}
final class AdRequestInfo {}
final class NetworkState {}
final class AdStorage {}
final class AdKeys {}
final class AdTimer {}
interface AdSignalsFactory extends ValueProvider { AdSignals get(); }
interface AdClockFactory extends ValueProvider { AdClock get(); }
interface NetworkStateFactory extends ValueProvider { NetworkState get(); }
interface AdStorageFactory extends ValueProvider { AdStorage create(); }
interface AdTimerFactory extends ValueProvider { AdTimer create(); }

final class BundleProvider {
    BundleProvider(AdSignals signals, AdClock clock, AdConfig config, AdRequestInfo request, NetworkState network, AdStorage storage, AdKeys keys, AdTimer timer) {}
}

final class ClientInfo {}
final class TaskScheduler {}
interface ContextFactory extends ValueProvider { Context get(); }
interface ClientInfoFactory extends ValueProvider { ClientInfo get(); }
interface VersionInfoFactory extends ValueProvider { VersionInfo get(); }
interface TaskSchedulerFactory extends ValueProvider { TaskScheduler create(); }

final class ClientComponent {
    ClientComponent(Context context, ClientInfo client, VersionInfo version, TaskScheduler scheduler, SignalSource signals, ClientSettings settings) {}
}

final class CallbackRegistry {
    CallbackRegistry(Set listeners) {}
}

final class HandlerRegistry {
    HandlerRegistry(Set handlers) {}
}

final class SetValue {
    SetValue(Set values) {}
}

final class PrimaryInput {}
final class SecondaryInput {}
interface SecondaryInputFactory extends ValueProvider { SecondaryInput create(); }

final class InputPair {
    InputPair(PrimaryInput first, SecondaryInput second) {}
}

final class WrappedDependency {}

final class DependencyHolder {
    DependencyHolder(WrappedDependency dependency) {}
}

interface ValueModule { Object provideValue(); }
interface ValueHolder { Object getValue(); }

final class ClientRegistry {}
final class ListenerRegistry {}
final class CacheRegistry {}

interface RequestComponent {}

interface RequestComponentBuilder {
    RequestComponent build();
    RequestComponentBuilder setTimestamp(long timestamp);
    RequestComponentBuilder setName(String name);
}

final class RequestComponentImpl implements RequestComponent {
    RequestComponentImpl(ClientComponent client, ServiceComponent service, Long timestamp, String name, Object marker) {}
}

final class PrimaryComponent {}
final class SecondaryComponent {}
final class TertiaryComponent {}
final class QuaternaryComponent {}
final class QuinaryComponent {}
final class AuxiliaryComponent {}
final class ComponentMarker {}

final class ServiceComponentBuilder {
    private PrimaryComponent primary;
    private SecondaryComponent secondary;
    private TertiaryComponent tertiary;
    private QuaternaryComponent quaternary;
    private QuinaryComponent quinary;
    private AuxiliaryComponent auxiliary;

    static PrimaryComponent getPrimary(ServiceComponentBuilder b) { return b.primary; }
    static SecondaryComponent getSecondary(ServiceComponentBuilder b) { return b.secondary; }
    static TertiaryComponent getTertiary(ServiceComponentBuilder b) { return b.tertiary; }
    static QuaternaryComponent getQuaternary(ServiceComponentBuilder b) { return b.quaternary; }
    static QuinaryComponent getQuinary(ServiceComponentBuilder b) { return b.quinary; }
    static AuxiliaryComponent getAuxiliary(ServiceComponentBuilder b) { return b.auxiliary; }
}

/** Runs a session's expiry once it is past its deadline (-1: none). */
final class TimedSession {
    private final long deadline;
    private boolean expired;

    TimedSession(long deadline) { this.deadline = deadline; }

    long getDeadline() { return deadline; }
    static TimedSession getController(TimedSession session) { return session; }
    static void expire(TimedSession session) { session.expired = true; }
}

final class TimeoutToken {}

/** A single-flight refresh: the lock and the running flag guard refresh(). */
abstract class RefreshController {
    interface ErrorReporter {
        void reportError(int code, long value, Throwable failure);
    }

    private final Object lock = new Object();
    private final ErrorReporter reporter;
    private boolean running;

    RefreshController(ErrorReporter reporter) { this.reporter = reporter; }

    abstract void refresh() throws Exception;

    static Object getLock(RefreshController c) { return c.lock; }
    static boolean isRunning(RefreshController c) { return c.running; }
    static void setRunning(RefreshController c, boolean running) { c.running = running; }
    static void refresh(RefreshController c) throws Exception { c.refresh(); }
    static ErrorReporter getReporter(RefreshController c) { return c.reporter; }
}

abstract class AbstractSignalsComponent {
    abstract SignalsConfig buildConfig();
    abstract SignalsResult getSignals();
}

final class AppComponent {
    interface ContextModule {
        Context getContext();
    }

    private final ContextModule contextModule;
    private final ValueProvider sourceProvider;
    private final ValueProvider executorProvider;
    private final ValueProvider listenerSource;
    private final ValueProvider signalStore;

    AppComponent(ContextModule contextModule, ValueProvider sourceProvider, ValueProvider executorProvider, ValueProvider listenerSource, ValueProvider signalStore) {
        this.contextModule = contextModule;
        this.sourceProvider = sourceProvider;
        this.executorProvider = executorProvider;
        this.listenerSource = listenerSource;
        this.signalStore = signalStore;
    }

    static ContextModule getContextModule(AppComponent c) { return c.contextModule; }
    static ValueProvider getSourceProvider(AppComponent c) { return c.sourceProvider; }
    static ValueProvider getExecutorProvider(AppComponent c) { return c.executorProvider; }
    static ValueProvider getListenerSource(AppComponent c) { return c.listenerSource; }
    static ValueProvider getSignalStore(AppComponent c) { return c.signalStore; }
}

final class SignalsModule {
    private final String name;

    SignalsModule(String name) { this.name = name; }

    String getName() { return name; }
}

final class SignalsModuleValues {
    private SignalsModuleValues() {}

    static String getName(SignalsModule module) { return module.getName(); }
}

final class SignalsModuleFactory implements ValueProvider {
    private final SignalsModule module;

    SignalsModuleFactory(SignalsModule module) { this.module = module; }
    public Object get() { return SignalsModuleValues.getName(module); }
}

final class ComponentToken {}

enum RequestStage { GMS_SIGNALS, BUILD_URL, HTTP, PRE_PROCESS }

/** The handler of one request stage. */
final class StageHandler {
    final RequestStage stage;

    StageHandler(RequestStage stage) { this.stage = stage; }
}

final class GmsSignalsFactory {
    static ValueProvider create() { return () -> new StageHandler(RequestStage.GMS_SIGNALS); }
}

final class BuildUrlFactory {
    static ValueProvider create() { return () -> new StageHandler(RequestStage.BUILD_URL); }
}

final class HttpFactory {
    static ValueProvider create() { return () -> new StageHandler(RequestStage.HTTP); }
}

final class PreProcessFactory {
    static ValueProvider create() { return () -> new StageHandler(RequestStage.PRE_PROCESS); }
}

final class SchedulerFactory {
    static SchedulerFactory create() { return new SchedulerFactory(); }
}

final class SignalCollector {
    final Object name;
    final Object source;
    final Map stages;

    SignalCollector(Object name, Object source, Map stages) {
        this.name = name;
        this.source = source;
        this.stages = stages;
    }
}

final class SignalCollectorFactory implements ValueProvider {
    private final ValueProvider name;
    private final ValueProvider source;
    private final ValueProvider stages;

    SignalCollectorFactory(ValueProvider name, ValueProvider source, SchedulerFactory scheduler, ValueProvider stages) {
        this.name = name;
        this.source = source;
        this.stages = stages;
    }

    public Object get() { return new SignalCollector(name.get(), source.get(), (Map) stages.get()); }
}

final class SignalSource {
    final Set collectors;

    SignalSource(Set collectors) { this.collectors = collectors; }
}

final class SignalSourceFactory implements ValueProvider {
    private final ValueProvider collectors;

    SignalSourceFactory(ValueProvider collectors) { this.collectors = collectors; }
    public Object get() { return new SignalSource((Set) collectors.get()); }
}

final class SignalsResult {
    final Object executor;
    final SignalSource source;

    SignalsResult(Object executor, SignalSource source) {
        this.executor = executor;
        this.source = source;
    }
}

final class SignalsResultFactory implements ValueProvider {
    private final ValueProvider executor;
    private final ValueProvider source;

    SignalsResultFactory(SchedulerFactory scheduler, ValueProvider executor, ValueProvider source) {
        this.executor = executor;
        this.source = source;
    }

    public Object get() { return new SignalsResult(executor.get(), (SignalSource) source.get()); }
}

final class SignalsListener {
    final Object listener;

    SignalsListener(Object listener) { this.listener = listener; }
}

final class SignalsListenerFactory implements ValueProvider {
    private final ValueProvider source;

    SignalsListenerFactory(ValueProvider source) { this.source = source; }
    public Object get() { return new SignalsListener(source.get()); }
}

final class RequestOptions {}

final class SignalCollectorTask {
    SignalCollectorTask(RequestOptions options, ListeningExecutor executor, String name) {}
}

final class ScheduledSignalTask {
    ScheduledSignalTask(SignalCollectorTask task, long delayMillis, ScheduledExecutorService scheduler) {}
}

final class SignalsConfig {
    SignalsConfig(Context context, ListeningExecutor executor, Set tasks, SignalsListener listener, SignalStore store) {}
}
