// Stands in for internals of ML Kit and the Play services vision client (the task executor's job and the barcode detector creator's AIDL types).
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

enum HandlerExecutor implements Executor {
    INSTANCE;

    public void execute(Runnable task) { BackgroundHandler.getHandler(BackgroundHandler.getInstance()).post(task); }
}

/** Runs the callable and hands its result or failure to the callback. */
final class CallableJob implements Runnable {
    private final Callable callable;
    private final ServiceCallback callback;

    CallableJob(Callable callable, ServiceCallback callback) {
        this.callable = callable;
        this.callback = callback;
    }

    public void run() {
        try {
            callback.setResult(callable.call());
        } catch (Exception e) {
            callback.setException(e);
        }
    }
}

interface BarcodeDetectorCreator extends IInterface {
    BarcodeDetectorProxy newBarcodeDetector(ObjectWrapper context, DetectorOptions options) throws RemoteException;
}

final class BarcodeDetectorProxy extends RemoteProxy {
    BarcodeDetectorProxy(IBinder binder) { super(binder, "com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetector"); }
}

/** The barcode formats to detect, as a safe parcel with field 1. */
final class DetectorOptions extends SafeParcelableBase {
    final int formats;

    DetectorOptions(int formats) { this.formats = formats; }

    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObject(parcel);
        ParcelWriter.writeInt(parcel, 1, formats);
        ParcelWriter.finishObject(parcel, start);
    }
}
