// Stands in for internals of Google Mobile Ads (play-services-ads-lite): request pipeline, flags, logging, remote creators, AIDL types. No ad service is reachable here.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.widget.FrameLayout;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONObject;

final class AdLog {
    private AdLog() {}

    static void debug(String message) { Log.d("Ads", message); }
}

final class AdExecutors {
    private AdExecutors() {}

    static final ListeningExecutor background = FutureOps.listening(Executors.newCachedThreadPool());
    static final Executor callback = Runnable::run;
}

final class ClientSettings {
}

final class VersionInfo {
}

final class AdRequestEnvelope {
    public String adUnitId;
    public String cacheKey;
}

interface RequestSource {
    ListenableFuture fetch(AdRequestEnvelope request);
}

interface SignalFetcher {
    ListenableFuture fetchSignals(AdRequestEnvelope request);
    ListenableFuture fetchCachedSignals(String cacheKey);
}

interface AdRequestService {
    ListenableFuture requestAd(AdRequestEnvelope request, int callingUid);
    ListenableFuture requestCachedAd(String cacheKey);
}

class AdRequestException extends Exception {
    final int errorCode;

    AdRequestException(int errorCode) {
        super("Ad request failed with code " + errorCode);
        this.errorCode = errorCode;
    }
}

class CodedException extends Exception {
    final int errorCode;

    CodedException(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }
}

/** Passes the failure inside an ExecutionException on. */
enum ExecutionFailureHandler implements AsyncTransform {
    INSTANCE;

    public ListenableFuture apply(Object failure) {
        Throwable cause = ((ExecutionException) failure).getCause();
        return FutureOps.immediateFailedFuture(cause != null ? cause : (Throwable) failure);
    }
}

enum DefaultTransform implements AsyncTransform {
    INSTANCE;

    public ListenableFuture apply(Object input) { return FutureOps.immediateFuture(input); }
}

final class SignalRequestTransform implements AsyncTransform {
    final AdRequestEnvelope request;

    SignalRequestTransform(AdRequestEnvelope request) { this.request = request; }
    public ListenableFuture apply(Object input) { return FutureOps.immediateFuture(input); }
}

interface JsFunction extends AsyncTransform {
}

final class JsonConverters {
    static final JsonConverters IDENTITY = new JsonConverters();
}

final class AdDictionaryResult {
    AdDictionaryResult(JSONObject json) {}
}

/** The JavaScript engine of the ads SDK; there is none here, so every function call fails. */
final class AdServices {
    private static final AdServices INSTANCE = new AdServices();

    interface ResultFactory {
        Object create(JSONObject json);
    }

    static void getUtils() {}

    static AdServices getFunctionRegistry() { return INSTANCE; }

    AdServices forClient(Context context, VersionInfo versionInfo, ClientSettings settings) { return this; }

    JsFunction function(String name, JsonConverters converter, ResultFactory factory) {
        return input -> FutureOps.immediateFailedFuture(new IllegalStateException("No JavaScript engine for " + name));
    }
}

final class MappedResult {
    final Object value;
    final int code;

    MappedResult(Object value, int code) {
        this.value = value;
        this.code = code;
    }
}

interface ConfigEntry {
    Object getValue();
    int getCode();
}

interface SignalStore {
    Object handle(String key);
}

/** Play's event log; not present here. */
interface EventReporter {
    static boolean isEnabled() { return false; }
    void report(Object entry);
}

interface LogCallback {
    void attach(LogEntry entry);
    void complete();
}

final class LogEntry {
    final int type;
    long startMillis;
    Object result;

    LogEntry(int type) { this.type = type; }
    void start() { startMillis = SystemClock.elapsedRealtime(); }
    void setResult(Object result) { this.result = result; }
    Object build() { return this; }
}

final class LogEntryFactory {
    private LogEntryFactory() {}

    static LogEntry create(Context context, int type) { return new LogEntry(type); }
}

/** Holds the lock, the connected flag and the bound service of a connection. */
final class ServiceConnector {
    private final Object lock = new Object();
    private boolean connected;
    private RemoteService service;

    static Object getLock(ServiceConnector connector) { return connector.lock; }
    static boolean isConnected(ServiceConnector connector) { return connector.connected; }
    static void setConnected(ServiceConnector connector, boolean connected) { connector.connected = connected; }
    static RemoteService getService(ServiceConnector connector) { return connector.service; }
}

interface RemoteService {
}

final class ServiceRequestTask implements Runnable {
    ServiceRequestTask(ConnectionCallbacks callbacks, RemoteService service, ServiceRequest request, PendingResult result) {}

    public void run() {}
}

/** Cancels the task once the result it serves is cancelled. */
final class CancellationListener implements Runnable {
    private final PendingResult result;
    private final ListenableFuture task;

    CancellationListener(PendingResult result, ListenableFuture task) {
        this.result = result;
        this.task = task;
    }

    public void run() {
        if (result.isCancelled()) task.cancel(true);
    }
}

final class AdFlag {
    final String key;
    final Object defaultValue;

    AdFlag(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}

final class AdFlags {
    private AdFlags() {}

    static final AdFlag CHIMERA_NATIVE_AD_VIEW_DELEGATE = new AdFlag("gads:chimera_native_ad_view_delegate:enabled", false);
    static final AdFlag SHARED_USER_AGENT = new AdFlag("gads:user_agent:shared", false);

    static void initialize(Context context) {}
}

/** Served flag values; none are served here, so each flag has its default. */
final class FlagRegistry {
    private static final FlagRegistry INSTANCE = new FlagRegistry();

    static FlagRegistry getInstance() { return INSTANCE; }

    Object getValue(AdFlag flag) { return flag.defaultValue; }
}

final class ApiCheck {
    private ApiCheck() {}

    static boolean isSupported() { return (Boolean) FlagRegistry.getInstance().getValue(AdFlags.SHARED_USER_AGENT); }
}

final class ContextHelper {
    private ContextHelper() {}

    /** The context of the Google Play services package, or null where it is not installed. */
    static Context getStorageContext(Context context) {
        try {
            return context.createPackageContext("com.google.android.gms", Context.CONTEXT_IGNORE_SECURITY);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}

final class PrefsCommitter {
    private PrefsCommitter() {}

    static void commit(Context context, SharedPreferences.Editor editor, String name) { editor.commit(); }
}

final class CrashReporters {
    private CrashReporters() {}

    static CrashReporters forContext(Context context) { return new CrashReporters(); }

    void report(Throwable failure, String where) { Log.w("Ads", where, failure); }
}

interface ClientApi {
    Object createNativeAdViewDelegate(ObjectWrapper layout, ObjectWrapper overlay);
    NativeAdViewDelegate createNativeAdViewDelegate(Context context, FrameLayout layout, FrameLayout overlay);
}

final class ApiBroker {
    private final ClientApi localApi;
    private CrashReporters crashReporter;

    ApiBroker(ClientApi localApi) { this.localApi = localApi; }

    static void recordFallback(Context context, String name) { AdLog.debug("Using the fallback for " + name); }
    static void setCrashReporter(ApiBroker broker, CrashReporters reporter) { broker.crashReporter = reporter; }
    static CrashReporters getCrashReporter(ApiBroker broker) { return broker.crashReporter; }
    static ClientApi getLocalApi(ApiBroker broker) { return broker.localApi; }
}

abstract class RemoteCreatorTask {
    protected abstract Object createStubDelegate();
    public abstract Object createRemoteView(ClientApi clientApi) throws RemoteException;
    public abstract Object createNativeAdViewDelegate();
}

class RemoteCreatorException extends Exception {
    RemoteCreatorException(String message) { super(message); }
}

/** Loads creators from a dynamite module; no module is installed here. */
final class RemoteCreators {
    private RemoteCreators() {}

    interface Converter {
        Object fromBinder(IBinder binder);
    }

    static Object load(Context context, String className, Converter converter) throws RemoteCreatorException {
        throw new RemoteCreatorException("Could not load creator " + className);
    }
}

interface NativeAdViewDelegate extends IInterface {
}

final class StubNativeAdViewDelegate implements NativeAdViewDelegate {
    public IBinder asBinder() { return null; }
}

final class NativeAdViewDelegateStub {
    private NativeAdViewDelegateStub() {}

    static NativeAdViewDelegate asInterface(IBinder binder) {
        // A binder from another process has no local interface, so this gives null. AIDL's
        // generated asInterface would wrap such a binder in a proxy instead.
        return binder == null ? null : (NativeAdViewDelegate) binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegate");
    }
}

interface NativeAdViewDelegateCreator extends IInterface {
    IBinder createDelegate(ObjectWrapper context, ObjectWrapper layout, ObjectWrapper overlay, int version) throws RemoteException;
}

final class NativeAdViewDelegateCreatorStub {
    private NativeAdViewDelegateCreatorStub() {}

    static NativeAdViewDelegateCreator asInterface(IBinder binder) {
        // As with the delegate stub, a binder from another process gives null here, not an AIDL
        // proxy.
        return binder == null ? null : (NativeAdViewDelegateCreator) binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegateCreator");
    }
}

interface ResponseInfoInterface extends IInterface {
    String getMediationAdapterClassName();
    String getResponseId();
    List getMediationAdapters();
    Parcelable getLoadedAdapterResponseInfo();
    Parcelable getLoadedMediationAdapterResponseInfo();
    String getResponseDetail();
}

/** Reads the answers of ResponseInfoStub over a binder; a failed call gives null. */
final class ResponseInfoProxy extends RemoteProxy implements ResponseInfoInterface {
    ResponseInfoProxy(IBinder binder) { super(binder, "com.google.android.gms.ads.internal.client.IResponseInfo"); }

    public String getMediationAdapterClassName() { return (String) call(1); }
    public String getResponseId() { return (String) call(2); }
    public List getMediationAdapters() { return (List) call(3); }
    public Parcelable getLoadedAdapterResponseInfo() { return (Parcelable) call(4); }
    public Parcelable getLoadedMediationAdapterResponseInfo() { return (Parcelable) call(5); }
    public String getResponseDetail() { return (String) call(6); }

    private Object call(int code) {
        try {
            Parcel reply = transactAndRead(code, obtainRequest());
            try {
                if (code == 3) return reply.createTypedArrayList(AdapterResponseInfo.CREATOR);
                if (code == 4 || code == 5) return reply.readInt() == 0 ? null : AdapterResponseInfo.CREATOR.createFromParcel(reply);
                return reply.readString();
            } finally {
                reply.recycle();
            }
        } catch (RemoteException e) {
            Log.w("Ads", "Remote call " + code + " failed", e);
            return null;
        }
    }
}

/** A mediation adapter's response info, a safe parcel whose fields are not read here. */
final class AdapterResponseInfo extends SafeParcelableBase {
    static final Parcelable.Creator<AdapterResponseInfo> CREATOR = new Parcelable.Creator<AdapterResponseInfo>() {
        public AdapterResponseInfo createFromParcel(Parcel parcel) {
            parcel.setDataPosition(ParcelReader.validateObjectHeader(parcel));
            return new AdapterResponseInfo();
        }

        public AdapterResponseInfo[] newArray(int size) { return new AdapterResponseInfo[size]; }
    };

    public void writeToParcel(Parcel parcel, int flags) { ParcelWriter.finishObject(parcel, ParcelWriter.beginObject(parcel)); }
}
