// Stands in for internals of ExoPlayer (SeekMap, MPEG audio header, ParsableByteArray, Util's time helpers, mp4 atoms, player messages, listener events, extractors).
package unnamed;

import android.os.SystemClock;
import android.util.Log;

import java.math.BigInteger;

interface SeekMap {
    long getTimeUs(long position);
    long getDataEndPosition();
    boolean isSeekable();
    SeekPoints getSeekPoints(long timeUs);
    long getDurationUs();
}

final class SeekPoint {
    public final long timeUs;
    public final long position;

    SeekPoint(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }
}

final class SeekPoints {
    public final SeekPoint first;
    public final SeekPoint second;

    SeekPoints(SeekPoint first, SeekPoint second) {
        this.first = first;
        this.second = second;
    }
}

/** The parts of an MPEG audio frame header that seekers read. */
final class MpegHeader {
    public int sampleRate;
    public int frameSize;
}

/** Big-endian reads over a byte array. */
final class ParsableByteArray {
    private final byte[] data;
    private int position;

    ParsableByteArray(byte[] data) { this.data = data; }

    /**
     * There is no check here. ExoPlayer's skipBytes goes through setPosition, which rejects a
     * position below zero or past the limit.
     */
    void skipBytes(int count) { position += count; }
    int readUnsignedByte() { return data[position++] & 0xFF; }
    int readUnsignedShort() { return (readUnsignedByte() << 8) | readUnsignedByte(); }
    int readUnsignedInt24() { return (readUnsignedShort() << 8) | readUnsignedByte(); }
    int readInt() { return (readUnsignedShort() << 16) | readUnsignedShort(); }

    int readUnsignedIntToInt() {
        int value = readInt();
        if (value < 0) throw new IllegalStateException("Top bit not zero: " + value);
        return value;
    }
}

final class Util {
    private Util() {}

    /** timestamp * multiplier / divisor without overflow. */
    static long scaleLargeTimestamp(long timestamp, long multiplier, long divisor) {
        // This is exact, truncating BigInteger arithmetic. ExoPlayer's Util divides or multiplies
        // by whole ratios when one factor divides the other, and otherwise multiplies by a double
        // ratio, so results can differ in the last unit.
        return BigInteger.valueOf(timestamp).multiply(BigInteger.valueOf(multiplier)).divide(BigInteger.valueOf(divisor)).longValue();
    }

    /**
     * Index of the last element below value in a sorted array; with inclusive, an element equal
     * to value counts (the first of them). Where there is none: 0 with stayInBounds, else -1.
     */
    static int binarySearchFloor(long[] array, long value, boolean inclusive, boolean stayInBounds) {
        int low = 0;
        int high = array.length - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            if (array[mid] < value) low = mid + 1;
            else high = mid - 1;
        }
        int index = low - 1;
        if (inclusive && low < array.length && array[low] == value) index = low;
        return stayInBounds ? Math.max(0, index) : index;
    }
}

final class Log2 {
    private Log2() {}

    static void w(String tag, String message) { Log.w(tag, message); }
}

/** An mp4 box: its four-character type. */
class TreeNode {
    public final int id;

    TreeNode(int id) { this.id = id; }

    static String describe(int type) {
        return new String(new char[]{(char) ((type >> 24) & 0xFF), (char) ((type >> 16) & 0xFF), (char) ((type >> 8) & 0xFF), (char) (type & 0xFF)});
    }
}

final class TreeLeaf extends TreeNode {
    TreeLeaf(int id) { super(id); }
}

final class TaskBundle {}
final class TaskInfo {}
final class TaskResult {}

interface MessageSender {
    void sendMessage(DeliverableMessage message);
}

interface MessageTarget {}
final class MediaTimeline {}

/** Elapsed real time (Clock). */
final class ClockSource {
    private static final ClockSource INSTANCE = new ClockSource();

    static ClockSource getInstance() { return INSTANCE; }

    long elapsedTime() { return SystemClock.elapsedRealtime(); }
}

final class StoreOwner {}

/** A value that holds a resource until released. */
interface SpanValue {
    void release();
}

final class SpanOwner {
    private SpanOwner() {}

    static void access$300(SpanValue value) { value.release(); }
}

interface ListenerEvent {
    void set(Object listener);
}

interface FloatListener {
    void onValueChanged(float value);
}

final class ListenerOwner {
    static int STATE;
}

interface MediaContainerExtractor {}

interface ExtractorProvider {
    MediaContainerExtractor[] createExtractors(android.net.Uri uri, java.util.Map headers);
}

final class DefaultContainerExtractor implements MediaContainerExtractor {
    DefaultContainerExtractor(int flags) {}
}

final class ExtractorFlags {
    static final int DEFAULT = 0;
}
