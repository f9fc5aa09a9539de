/*
 * Client-side binder proxy for a barcode-detector creator. It writes a wrapped object and detector
 * options into a request parcel, makes transaction 1, and reads back a binder that it turns into a
 * barcode detector proxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class NativeBarcodeDetectorCreatorProxy extends RemoteProxy implements BarcodeDetectorCreator {
    NativeBarcodeDetectorCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetectorCreator");
    }

    @Override
    public final BarcodeDetectorProxy newBarcodeDetector(ObjectWrapper wrapper, DetectorOptions options) throws RemoteException {
        Parcel data = obtainRequest();
        ParcelWriter.writeBinder(data, wrapper);
        ParcelWriter.writeParcelable(data, options);
        Parcel reply = transactAndRead(1, data);
        IBinder readStrongBinder = reply.readStrongBinder();
        BarcodeDetectorProxy detector;
        if (readStrongBinder == null) {
            detector = null;
        } else {
            // A local interface under the detector descriptor is used directly when it is already
            // a detector proxy; otherwise a new proxy wraps the remote binder.
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetector");
            if (queryLocalInterface instanceof BarcodeDetectorProxy) {
                detector = (BarcodeDetectorProxy) queryLocalInterface;
            } else {
                detector = new BarcodeDetectorProxy(readStrongBinder);
            }
        }
        reply.recycle();
        return detector;
    }
}
