/*
 * Produces a native ad view delegate for a layout and its overlay by one of three paths.
 * createRemoteView asks a given ClientApi for the delegate, passing both layouts as object
 * wrappers. createStubDelegate records a fallback for the context and returns a stub.
 * createNativeAdViewDelegate checks a flag: when it is set, a creator class is loaded by name and
 * asked for the delegate; when it is not, the broker's local API builds it. A failure on the
 * flagged path is reported, and the method then yields null.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;
import android.widget.FrameLayout;

final class NativeAdViewCreator extends RemoteCreatorTask {
    final ApiBroker broker;
    final FrameLayout layout;
    final FrameLayout overlay;
    final Context context;

    NativeAdViewCreator(ApiBroker broker, FrameLayout layout, FrameLayout overlay, Context context) {
        super();
        this.broker = broker;
        this.layout = layout;
        this.overlay = overlay;
        this.context = context;
    }

    @Override
    protected final Object createStubDelegate() {
        // The fallback is recorded under the name native_ad_view_delegate before the stub is
        // returned.
        ApiBroker.recordFallback(this.context, "native_ad_view_delegate");
        return new StubNativeAdViewDelegate();
    }

    @Override
    public final Object createRemoteView(ClientApi clientApi) {
        FrameLayout overlayView = this.overlay;
        return clientApi.createNativeAdViewDelegate(ObjectWrappers.wrap(this.layout), ObjectWrappers.wrap(overlayView));
    }

    @Override
    public final Object createNativeAdViewDelegate() {
        // The flags are initialised with the context before the flag value is read from the
        // registry.
        AdFlags.initialize(this.context);
        AdFlag flag = AdFlags.CHIMERA_NATIVE_AD_VIEW_DELEGATE;
        if (((Boolean) FlagRegistry.getInstance().getValue(flag)).booleanValue()) {
            try {
                // Lets the RemoteException catch below compile
                if (false) {
                    throw (RemoteException) null;
                }
                ObjectWrapper contextWrapper = ObjectWrappers.wrap(this.context);
                ObjectWrapper layoutWrapper = ObjectWrappers.wrap(this.layout);
                ObjectWrapper overlayWrapper = ObjectWrappers.wrap(this.overlay);
                int moduleVersion = 233702000;
                // Loads the creator by class name, converts it through the stub's asInterface, and
                // then converts the creator's result again into a NativeAdViewDelegate.
                NativeAdViewDelegate delegate = NativeAdViewDelegateStub.asInterface(((NativeAdViewDelegateCreator) RemoteCreators.load(this.context,
                        "com.google.android.gms.ads.ChimeraNativeAdViewDelegateCreatorImpl",
                        NativeAdViewDelegateCreatorStub::asInterface)).createDelegate(contextWrapper, layoutWrapper, overlayWrapper, moduleVersion));
                return delegate;
            } catch (RemoteCreatorException | RemoteException | NullPointerException e) {
                // A crash reporter for the context is stored on the broker first, so the report
                // call below reads that same reporter back. Execution then falls through to the
                // final null return.
                ApiBroker.setCrashReporter(this.broker, CrashReporters.forContext(this.context));
                ApiBroker.getCrashReporter(this.broker).report(e, "ClientApiBroker.createNativeAdViewDelegate");
            }
        } else {
            ApiBroker broker = this.broker;
            Context context = this.context;
            FrameLayout layout = this.layout;
            FrameLayout overlay = this.overlay;
            NativeAdViewDelegate nativeAdViewDelegate = ApiBroker.getLocalApi(broker).createNativeAdViewDelegate(context, layout, overlay);
            return nativeAdViewDelegate;
        }
        return null;
    }
}
