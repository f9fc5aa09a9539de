// Stands in for internals of CameraX (CameraControl, SessionConfig, Config), Markwon (MarkwonVisitor, MarkwonHtmlRenderer, HtmlTag), material/transition (ViewGroupOverlayImpl) and small listener types of other libraries that the fragments name.
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.view.View;

import java.util.List;

interface AsyncControl {
    ListenableFuture setEnabled(boolean enabled);
}

final class SessionSettings {
    static final class Builder {}
}

interface OverlayConfig {}

interface CleanupListener {
    void onCleanup();
}

interface ReleasableOverlay {
    void release();
}

interface OverlayOwner {
    ReleasableOverlay getOverlay();
}

interface NodeVisitor {}

interface TagRenderer {
    PathVisitor handlerFor(String tagName);
}

/**
 * Gives only the tag's name and whether it is closed; Markwon's HtmlTag also reports the tag's
 * start and end positions and its attributes.
 */
interface Tag {
    String name();
    boolean isClosed();

    /**
     * Markwon's HtmlTag.Block also gives its parent and its attributes; this stub offers only the
     * children.
     */
    interface Block extends Tag {
        List children();
    }
}

interface OverlayAccess {
    void addDrawable(Drawable drawable);
    void removeDrawable(Drawable drawable);
    void addView(View view);
    void removeView(View view);
}

interface TagHolder {}

final class TagIds {
    /** View tag keys must be application resource ids (0x7f......); this one is kept apart from aapt's. */
    static final int TAG_HOLDER = 0x7fff0001;
}

interface BundleConsumer {
    void accept(Object value);
}

abstract class ChannelCallback {
    public void onMessage(Message message) {}
}

final class Callbacks {
    interface EventSink {
        void deliver(MessageWrapper message);
    }
}

final class Message {}

final class MessageWrapper {
    final Message message;

    MessageWrapper(Message message) { this.message = message; }
}

interface ResourceContext {}
interface ResourceHandle {}

interface ListEntry {}

interface ValueSource {
    Object get();
}

/** Calls its source once and keeps the value. */
final class ValueSourceWrapper implements ValueSource {
    private final ValueSource source;
    private boolean done;
    private Object value;

    ValueSourceWrapper(ValueSource source) { this.source = source; }

    public synchronized Object get() {
        if (!done) {
            value = source.get();
            done = true;
        }
        return value;
    }
}

final class ParcelData {
    ParcelData(Parcel parcel, Object marker) {}
}

/** The values of ResultCreator's safe parcel: field 2 text, 3 and 4 ints, 5 and 6 flags. */
final class ParcelResult {
    final String text;
    final int first;
    final int second;
    final boolean firstFlag;
    final boolean secondFlag;

    ParcelResult(String text, int first, int second, boolean firstFlag, boolean secondFlag) {
        this.text = text;
        this.first = first;
        this.second = second;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }
}

/** An item of ItemListParcelable's list; it carries no fields. */
final class ListItem extends SafeParcelableBase {
    static final Creator<ListItem> CREATOR = new Creator<ListItem>() {
        public ListItem createFromParcel(Parcel parcel) { return new ListItem(); }
        public ListItem[] newArray(int size) { return new ListItem[size]; }
    };

    public void writeToParcel(Parcel parcel, int flags) {}
}

final class ItemListParcelableCreator implements android.os.Parcelable.Creator<ItemListParcelable> {
    public ItemListParcelable createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        int type = 0;
        List items = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            int id = ParcelReader.getFieldId(header);
            if (id == 1) type = ParcelReader.readInt(parcel, header);
            else if (id == 2) items = ParcelReader.createTypedList(parcel, header, ListItem.CREATOR);
            else ParcelReader.skipUnknownField(parcel, header);
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new ItemListParcelable(type, items);
    }

    public ItemListParcelable[] newArray(int size) { return new ItemListParcelable[size]; }
}
