// Stands in for Google Play services' SafeParcelable writer and reader and the AIDL parcel codec.
package unnamed;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A safe parcel is an object header (id 0x4F45, then the body size) followed by fields; each field
 * header packs the size in the high 16 bits and the id in the low 16, with size 0xFFFF meaning an
 * int size follows.
 */
final class ParcelWriter {
    static final int OBJECT_HEADER = 0x4F45;

    private ParcelWriter() {}

    static int beginObject(Parcel parcel) { return beginField(parcel, OBJECT_HEADER); }

    static void finishObject(Parcel parcel, int start) { finishField(parcel, start); }

    static void writeInt(Parcel parcel, int id, int value) {
        parcel.writeInt((4 << 16) | id);
        parcel.writeInt(value);
    }

    static void writeTypedList(Parcel parcel, int id, List list, boolean writeNull) {
        if (list == null) {
            if (writeNull) parcel.writeInt(id);
            return;
        }
        int start = beginField(parcel, id);
        parcel.writeInt(list.size());
        for (Object item : list) {
            if (item == null) {
                parcel.writeInt(0);
            } else {
                int itemStart = parcel.dataPosition();
                parcel.writeInt(1);
                int bodyStart = parcel.dataPosition();
                ((Parcelable) item).writeToParcel(parcel, 0);
                int end = parcel.dataPosition();
                parcel.setDataPosition(itemStart);
                parcel.writeInt(end - bodyStart);
                parcel.setDataPosition(end);
            }
        }
        finishField(parcel, start);
    }

    /** AIDL codec: a flag 1 and the object, or 0 for null. */
    static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        }
    }

    static void writeBinder(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    private static int beginField(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    private static void finishField(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }
}

/**
 * Malformed input here throws IllegalArgumentException, whereas SafeParcelReader throws its own
 * SafeParcelReader.ParseException, a RuntimeException, so code that catches that type will not
 * catch these errors.
 */
final class ParcelReader {
    private ParcelReader() {}

    static int readHeader(Parcel parcel) { return parcel.readInt(); }

    static int getFieldId(int header) { return header & 0xFFFF; }

    /** Reads the object header and returns where the object ends. */
    static int validateObjectHeader(Parcel parcel) {
        int header = readHeader(parcel);
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (getFieldId(header) != ParcelWriter.OBJECT_HEADER) throw new IllegalArgumentException("Expected object header. Got 0x" + Integer.toHexString(header));
        int end = start + size;
        if (end < start || end > parcel.dataSize()) throw new IllegalArgumentException("Size read is invalid start=" + start + " end=" + end);
        return end;
    }

    static String createString(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) return null;
        String value = parcel.readString();
        parcel.setDataPosition(start + size);
        return value;
    }

    static int readInt(Parcel parcel, int header) {
        checkSize(parcel, header, 4);
        return parcel.readInt();
    }

    static boolean readBoolean(Parcel parcel, int header) {
        checkSize(parcel, header, 4);
        return parcel.readInt() != 0;
    }

    static ArrayList createTypedList(Parcel parcel, int header, Parcelable.Creator creator) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) return null;
        int count = parcel.readInt();
        ArrayList list = new ArrayList(count);
        for (int i = 0; i < count; i++) {
            if (parcel.readInt() == 0) {
                list.add(null);
            } else {
                int itemSize = parcel.readInt();
                int itemStart = parcel.dataPosition();
                list.add(creator.createFromParcel(parcel));
                parcel.setDataPosition(itemStart + itemSize);
            }
        }
        parcel.setDataPosition(start + size);
        return list;
    }

    static void skipUnknownField(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    static void ensureAtEnd(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) throw new IllegalArgumentException("Overread allowed size end=" + end);
    }

    private static int readSize(Parcel parcel, int header) {
        return (header & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : (header >>> 16);
    }

    private static void checkSize(Parcel parcel, int header, int expected) {
        int size = readSize(parcel, header);
        if (size != expected) throw new IllegalArgumentException("Expected size " + expected + " got " + size + " (0x" + Integer.toHexString(size) + ")");
    }
}

abstract class SafeParcelableBase implements Parcelable {
    public final int describeContents() { return 0; }
}
