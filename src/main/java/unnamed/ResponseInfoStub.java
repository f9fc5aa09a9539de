/*
 * Base for the receiving side of a binder interface that reports details of a response. Subclasses
 * implement the getters, and dispatchTransaction maps each incoming transaction code to one
 * getter, then writes the result into the reply parcel. asInterface gives callers an object for a
 * binder: the local implementation when one is registered in this process, otherwise a proxy that
 * forwards calls through the binder.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public abstract class ResponseInfoStub extends BinderStub implements ResponseInfoInterface {
  public ResponseInfoStub() {
    super("com.google.android.gms.ads.internal.client.IResponseInfo");
  }

  /**
   * A null binder gives null. queryLocalInterface returns an object only for a binder in this
   * process that was registered under the same descriptor string.
   */
  public static ResponseInfoInterface asInterface(IBinder binder) {
    if (binder == null) {
      return null;
    }
    IInterface ifc = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IResponseInfo");
    if (ifc instanceof ResponseInfoInterface) {
      return (ResponseInfoInterface)ifc;
    }
    return new ResponseInfoProxy(binder);
  }

  // Handles an incoming call by its transaction code; unknown codes are not handled.
  @Override
  protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags){
    // Codes 1 to 6 return, in order: adapter class name, response id, adapter list, loaded adapter
    // info, loaded mediation adapter info and response detail. Each reply is the no-exception
    // marker followed by the value, and the reading side must read them in that order.
    switch (code) {
      case 1: {
        String mediationAdapterClassName = getMediationAdapterClassName();
        reply.writeNoException();
        reply.writeString(mediationAdapterClassName);
        break;
      }
      case 2: {
        String responseId = getResponseId();
        reply.writeNoException();
        reply.writeString(responseId);
        break;
      }
      case 3: {
        List mediationAdapters = getMediationAdapters();
        reply.writeNoException();
        reply.writeTypedList(mediationAdapters);
        break;
      }
      case 4: {
        Parcelable loadedAdapterResponseInfo = getLoadedAdapterResponseInfo();
        reply.writeNoException();
        ParcelWriter.writeParcelable(reply, loadedAdapterResponseInfo);
        break;
      }
      case 5: {
        Parcelable loadedMediationAdapterResponseInfo = getLoadedMediationAdapterResponseInfo();
        reply.writeNoException();
        ParcelWriter.writeParcelable(reply, loadedMediationAdapterResponseInfo);
        break;
      }
      case 6: {
        String responseDetail = getResponseDetail();
        reply.writeNoException();
        reply.writeString(responseDetail);
        break;
      }
      default: {
        return false;
      }
    }
    return true;
  }
}
