package unnamed;

import android.content.Context;
import android.os.Binder;

import java.util.concurrent.ExecutionException;

import org.json.JSONObject;
import android.text.TextUtils;

/**
 * Fetches ad requests.
 */
public final class AdRequestFetcher {
    private final ListeningExecutor executor;
    private final SignalFetcher signalFetcher;
    private final ValueProvider clientProvider;
    private final ClientSettings settings;
    private final Context context;
    private final VersionInfo versionInfo;

    /**
     * Constructor for AdRequestFetcher.
     *
     * @param executor The executor to use for the ad request fetcher.
     * @param signalFetcher The signal fetcher to use for the ad request fetcher.
     * @param clientProvider The client provider to use for the ad request fetcher.
     * @param settings The settings to use for the ad request fetcher.
     * @param context The context to use for the ad request fetcher.
     * @param versionInfo The version info to use for the ad request fetcher.
     */
    public AdRequestFetcher(ListeningExecutor executor, SignalFetcher signalFetcher, ValueProvider clientProvider, ClientSettings settings, Context context, VersionInfo versionInfo) {
        this.executor = executor;
        this.signalFetcher = signalFetcher;
        this.clientProvider = clientProvider;
        this.settings = settings;
        this.context = context;
        this.versionInfo = versionInfo;
    }

    /**
     * Shared pipeline: try signalSource first and run the result through tracker. On
     * AdRequestException, retry with requestSource through the same tracker.
     */
    private final ListenableFuture fetchInternal(AdRequestEnvelope adRequest, RequestSource signalSource, RequestSource requestSource, AsyncTransform tracker) {
        String adUnitId = adRequest.adUnitId;
        AdServices.getUtils();
        ListenableFuture fetchedAdRequest;
        // An empty ad unit id skips the signal fetch and fails with AdRequestException(1), which
        // sends the request straight to the requestSource path below.
        if (!TextUtils.isEmpty(adUnitId)) {
            ListenableFuture fetchedSignal = signalSource.fetch(adRequest);
            Class exceptionType = ExecutionException.class;
            ListeningExecutor executor = this.executor;
            // ExecutionException from the signal fetch is handled by ExecutionFailureHandler
            // before the tracker sees the result.
            fetchedAdRequest = FutureOps.catchingAsync(fetchedSignal, exceptionType, ExecutionFailureHandler.INSTANCE, executor);
        } else {
            fetchedAdRequest = FutureOps.immediateFailedFuture(new AdRequestException(1));
        }

        // Only AdRequestException leads to the requestSource path; other failures pass through
        // unchanged.
        ListeningExecutor executor = this.executor;
        // On an AdRequestException, retry through the request source
        return FutureOps.catchingAsync(FutureOps.transformAsync(FluentResult.from(fetchedAdRequest), tracker, executor), AdRequestException.class, failure -> {
            return FutureOps.transformAsync(requestSource.fetch(adRequest), tracker, executor);
        }, executor);
    }

    /**
     * Fetches ad signals.
     *
     * @param adRequest The ad request.
     * @return The ad request.
     */
    public final ListenableFuture fetchAdSignals(AdRequestEnvelope adRequest) {
        SignalRequestTransform tracker = new SignalRequestTransform(adRequest);
        SignalFetcher fetcher = this.signalFetcher;
        // Binder.getCallingUid() is read when this lambda runs, not when fetchAdSignals is called.
        return fetchInternal(adRequest, request -> fetcher.fetchSignals(request), request -> {
            return ((AdRequestService) this.clientProvider.create()).requestAd(request, Binder.getCallingUid());
        }, tracker);
    }

    /**
     * Fetches the ad dictionary.
     *
     * @param jSONObject The JSON object.
     * @return The ad dictionary.
     */
    public final ListenableFuture fetchAdDictionary(JSONObject jSONObject) {
        // Looks up the "AFMA_getAdDictionary" function for this context, version info and
        // settings.
        JsFunction builder = AdServices.getFunctionRegistry().forClient(this.context, this.versionInfo, this.settings).function("AFMA_getAdDictionary", JsonConverters.IDENTITY, AdDictionaryResult::new);
        // Wraps the JSON in an already completed future so it passes through the function on the
        // executor.
        return FutureOps.transformAsync(FluentResult.from(FutureOps.immediateFuture(jSONObject)), builder, this.executor);
    }

    /**
     * Fetches ad requests.
     *
     * @param adRequest The ad request.
     * @return The ad request.
     */
    public final ListenableFuture fetchAdRequest(AdRequestEnvelope adRequest) {
        AsyncTransform tracker = DefaultTransform.INSTANCE;
        // Both paths are keyed only by the request's cacheKey.
        return fetchInternal(adRequest, request -> {
            return this.signalFetcher.fetchCachedSignals(request.cacheKey);
        }, request -> {
            return ((AdRequestService) this.clientProvider.create()).requestCachedAd(request.cacheKey);
        }, tracker);
    }

}
