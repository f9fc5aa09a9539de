/*
 * Declares the calls an ad service exposes through a Binder interface. Callers attach listeners
 * and callbacks, set the ad sizes, the user id, the mediation adapter and the native options, then
 * drive the ad with loadAd, show, pause, stopLoading and destroy. Getters report the loading and
 * ready state, the ad size, the extras, the response info and the mediation adapter names. A
 * wrapped view moves in through attachView and out through getViewWrapper.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

/**
 * Extending IInterface means each implementation must also return its Binder through asBinder, so
 * these calls can be carried across process boundaries.
 */
public interface AdsServiceInterface extends IInterface {
    String getMediationAdapterClassName();

    void setImmersiveMode(boolean enabled);

    void setAppEventListener(AppEventListener listener);

    void setVideoController(VideoControllerHandle controller);

    void attachView(ObjectWrapper view);

    boolean isReady();

    void setAdListener(AdListenerBinding listener);

    void setOnAdMetadataListener(AdMetadataListener listener);

    void destroy();

    void setAdSizes(AdSizeParcel adSize);

    /**
     * The request parcel and the callback travel together, so load results reach the callback
     * passed here rather than any listener set earlier.
     */
    void loadAd(AdRequestParcel request, AdLoadCallback callback);

    void setUserId(String userId);

    void pause();

    void setAdListenerWrapper(AdListenerWrapper listener);

    void setNativeAdListener(NativeAdListener listener);

    void setInAppPurchaseListener(InAppPurchaseListener listener);

    AdSizeParcel getAdSize();

    boolean isLoading();

    AppEventListener getAppEventListener();

    void setVideoListener(VideoListener listener);

    void setCustomRenderedAdListener(CustomRenderedAdListener listener);

    Bundle getExtras();

    VideoControllerState getVideoController();

    AdListenerWrapper getAdListener();

    void setNativeAdOptions(NativeAdOptionsParcel options);

    ResponseInfoParcel getResponseInfo();

    void show();

    ObjectWrapper getViewWrapper();

    void stopLoading();

    void setMediationAdapter(String adapter);

    boolean canLoadAd(AdRequestParcel request);

    String getMediationAdapterName();

    String getAdUnitId();

    void sendEvent(AdEvent event, String data);

    void setManualImpressions(boolean enabled);

    void recordImpression();

    void setDataFeeder(DataFeeder feeder);

    void setTestDeviceCallback(TestDeviceCallback callback);

    void setAdClickListener(AdClickListener listener);

    void setPolicyListener(PolicyListener listener);
}
