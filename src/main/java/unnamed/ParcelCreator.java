/*
 * Parcelable creator that rebuilds a ParcelData from a parcel; newArray returns an array whose
 * slots are all null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ParcelData(parcel, null);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ParcelData[size];
    }
}
