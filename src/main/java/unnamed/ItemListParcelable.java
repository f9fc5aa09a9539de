/*
 * Parcelable holding an int type and a list of items. They are written to a parcel as field 1 and
 * field 2 and read back through its creator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ItemListParcelable extends SafeParcelableBase {
    public static final Parcelable.Creator<ItemListParcelable> CREATOR = new ItemListParcelableCreator();
    private List items;
    private final int type;

    public ItemListParcelable(int i, List list) {
        this.type = i;
        this.items = list;
    }

    public final int getType() {
        return this.type;
    }

    public final List getItems() {
        return this.items;
    }

    public final void addItem(ListItem item) {
        // The list may start out null, so it is created lazily on the first add.
        if (this.items == null) {
            this.items = new ArrayList();
        }
        this.items.add(item);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Fields are written between beginObject and finishObject, and finishObject takes back the
        // start position that beginObject returned.
        int start = ParcelWriter.beginObject(parcel);
        ParcelWriter.writeInt(parcel, 1, this.type);
        ParcelWriter.writeTypedList(parcel, 2, this.items, false);
        ParcelWriter.finishObject(parcel, start);
    }
}
