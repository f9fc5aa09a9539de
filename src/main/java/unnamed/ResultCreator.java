/*
 * Rebuilds a ParcelResult from a parcel by reading tagged fields up to the end offset returned by
 * validateObjectHeader. Field 2 is a string, 3 and 4 are ints, and 5 and 6 are booleans.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        String text = null;
        int first = 0;
        int second = 0;
        boolean firstFlag = false;
        boolean secondFlag = false;
        // Fields may arrive in any order, and a repeated id overwrites the earlier value. A field
        // that never arrives keeps its default of null, 0 or false.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            if (fieldId == 2) {
                text = ParcelReader.createString(parcel, header);
            } else if (fieldId != 3) {
                if (fieldId != 4) {
                    if (fieldId != 5) {
                        if (fieldId != 6) {
                            // Unknown ids are skipped rather than rejected, so parcels carrying
                            // extra fields still read.
                            ParcelReader.skipUnknownField(parcel, header);
                        } else {
                            secondFlag = ParcelReader.readBoolean(parcel, header);
                        }
                    } else {
                        firstFlag = ParcelReader.readBoolean(parcel, header);
                    }
                } else {
                    second = ParcelReader.readInt(parcel, header);
                }
            } else {
                first = ParcelReader.readInt(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new ParcelResult(text, first, second, firstFlag, secondFlag);
    }

    @Override
    public final Object[] newArray(int size) {
        // Entries start out null.
        return new ParcelResult[size];
    }
}
