/*
 * Robolectric tests that each call one helper or small class directly with hand-built inputs, then
 * compare one computed result with a number worked out in the test. Most need no Android state;
 * the last reads a shadowed PendingIntent. Nothing is shared between tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.value.Keyframe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.ranges.IntRange;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FragmentsTest {
    private static Set<Object> set(Object... items) {
        // Insertion-ordered, but set equality ignores order, so only the order in a failure
        // message depends on it.
        return new LinkedHashSet<>(Arrays.asList(items));
    }

    @Test
    public void vbriSeekerMapsTimesToPositions() {
        byte[] frame = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 100, 0, 4, 0, 1, 0, 2, 0, 0, 3, (byte) 232, 3, (byte) 232, 3, (byte) 232, 3, (byte) 232};
        MpegHeader header = new MpegHeader();
        header.sampleRate = 44100;
        header.frameSize = 417;
        VbriSeeker seeker = VbriSeeker.create(4000, 0, header, new ParsableByteArray(frame));
        // 100 times 1152 samples at 44100 Hz, in microseconds: 115200000000 / 44100 = 2612244
        // after integer division.
        long duration = 100L * 1152 * 1000000 / 44100;
        assertEquals(duration, seeker.getDurationUs());
        assertEquals(4000, seeker.getDataEndPosition());
        // Position 2500 maps to half of that duration, 1306122.
        assertEquals(2 * duration / 4, seeker.getTimeUs(2500));
        // A time just past a quarter of the duration must give the pair of seek points at
        // positions 1000 and 2000.
        SeekPoints points = seeker.getSeekPoints(duration / 4 + 1);
        assertEquals(1000, points.first.position);
        assertEquals(2000, points.second.position);
        // Time 0 gives position 417, the header's frameSize.
        assertEquals(417, seeker.getSeekPoints(0).first.position);
    }

    @Test
    public void regexUtilsGiveRangeAndWholeMatch() {
        Matcher matcher = Pattern.compile("b+").matcher("abbbc");
        matcher.find();
        // bbb in abbbc spans indices 1 to 3 inclusive, not Matcher's exclusive end of 4.
        assertEquals(new IntRange(1, 3), RegexUtilsKt.getRange(matcher, 0));
        assertEquals("a1", RegexUtilsKt.matchEntire(Pattern.compile("a\\d").matcher("a1"), "a1").getValue());
        // Returns null when the pattern matches only a prefix of the input.
        assertNull(RegexUtilsKt.matchEntire(Pattern.compile("a\\d").matcher("a1b"), "a1b"));
    }

    @Test
    public void setOperationsAddAndRemove() {
        assertEquals(set(1, 3), SetOperationsKt.minusElement(set(1, 2, 3), 2));
        assertEquals(set(2), SetOperationsKt.minusElements(set(1, 2, 3), Arrays.asList(1, 3)));
        assertEquals(set(1, 2, 3), SetOperationsKt.plusElements(set(1), Arrays.asList(2, 3)));
        assertEquals(set(1, 4), SetOperationsKt.plusElement(set(1), 4));
    }

    @Test
    public void optionalMapsOnlyAPresentValue() {
        // 2 maps to 6, while an empty Optional skips the mapper and yields the fallback.
        assertEquals(6, Optional.ofNullable(2).map(v -> (Integer) v * 3).orElse(0));
        assertEquals("none", Optional.ofNullable(null).map(v -> "mapped").orElse("none"));
    }

    @Test
    public void nonNullListFilterDropsNulls() {
        ListEntry a = new ListEntry() {};
        ListEntry b = new ListEntry() {};
        // Nulls are dropped and the remaining entries keep their order.
        assertEquals(Arrays.asList(a, b), NonNullListFilter.nonNullFilter.apply(Arrays.asList(null, a, null, b)));
    }

    @Test
    public void leftBarrierResolvesToItsNearestChildPlusMargin() {
        LayoutWidget first = child();
        LayoutWidget second = child();
        EdgeHelper barrier = new EdgeHelper();
        barrier.horizontalRun = new WidgetAnchor(new LayoutWidget());
        barrier.children = new LayoutWidget[]{first, second};
        barrier.childCount = 2;
        barrier.margin = 5;
        WidgetAnchor run = new WidgetAnchor(barrier);
        // Links the barrier's run to its children's starts, which must happen before they are
        // resolved.
        run.setupDependencies();
        first.horizontalRun.start.resolve(30);
        second.horizontalRun.start.resolve(10);
        // Starts of 30 and 10: the barrier takes the nearer one, 10, plus margin 5, so x becomes
        // 15.
        run.applyToWidget();
        assertEquals(15, barrier.x);
    }

    private static LayoutWidget child() {
        LayoutWidget widget = new LayoutWidget();
        // Each child gets a run of its own, whose start the test resolves.
        widget.horizontalRun = new WidgetAnchor(widget);
        return widget;
    }

    @Test
    public void modalityFollowsTheFlags() {
        // With the first flag set, the result is SEALED whatever the others are; the remaining
        // rows clear flags one at a time.
        assertEquals(Modality.SEALED, Modality.Companion.resolve(true, true, true));
        assertEquals(Modality.ABSTRACT, Modality.Companion.resolve(false, true, true));
        assertEquals(Modality.OPEN, Modality.Companion.resolve(false, false, true));
        assertEquals(Modality.FINAL, Modality.Companion.resolve(false, false, false));
    }

    @Test
    public void configToResultMapperKeepsValueAndCode() throws Exception {
        MappedResult mapped = (MappedResult) ConfigToResultMapper.INSTANCE.apply(new ConfigEntry() {
            public Object getValue() { return "v"; }
            public int getCode() { return 7; }
        }).get();
        assertEquals("v", mapped.value);
        assertEquals(7, mapped.code);
        // A null entry still yields a result, with code -1.
        assertEquals(-1, ((MappedResult) ConfigToResultMapper.INSTANCE.apply(null).get()).code);
    }

    @Test
    public void gradientKeyframesBlendHalfway() {
        GradientColor from = new GradientColor(new float[]{0f, 1f}, new int[]{0xFF000000, 0xFF000000});
        GradientColor to = new GradientColor(new float[]{0f, 0.5f}, new int[]{0xFF000000, 0xFF000000});
        List<Keyframe<GradientColor>> keyframes = Arrays.asList(new Keyframe<>(null, from, to, null, 0f, 1f));
        GradientColor halfway = new PathKeyframeEvaluator(keyframes).interpolate(keyframes.get(0), 0.5f);
        // At fraction 0.5 the second stop moves from 1 to 0.5: 1 + (0.5 - 1) * 0.5 = 0.75.
        assertEquals(0.75f, halfway.getPositions()[1], 1e-6f);
    }

    @Test
    public void protoMessagesKeepTheirFieldsAndBuildTheirOwnType() {
        BytesMessage bytes = (BytesMessage) BytesMessage.DEFAULT_INSTANCE.operation(4);
        BytesMessage.access$400(bytes, 3);
        assertEquals(3, bytes.getFlags());
        // createBuilder must wrap an instance of the message's own class.
        assertTrue(((MessageBuilder) ProtoDataMessage.DEFAULT_INSTANCE.createBuilder()).instance instanceof ProtoDataMessage);
    }

    @Test
    public void trimBeforeReleasesEveryEntryBeforeTheFrame() {
        List<Integer> released = new ArrayList<>();
        KeyframeValueStore store = new KeyframeValueStore(null);
        for (int i = 0; i < 5; i++) {
            int entry = i;
            // Entries at times 0, 10, 20, 30 and 40, each adding its index to released when it is
            // released.
            store.append(i * 10, (SpanValue) () -> released.add(entry));
        }
        store.trimBefore(30);
        // Entries at 0, 10 and 20 are released; the one at time 30 itself is kept.
        assertEquals(Arrays.asList(0, 1, 2), released);
    }

    @Test
    public void broadcastPendingIntentKeepsItsRequestCode() {
        // The request code 2 passed in must be the one the shadow records.
        assertEquals(2, shadowOf(PendingIntentCompat.getBroadcastCompat(RuntimeEnvironment.getApplication(), 2,
                new Intent("unnamed.TEST"), PendingIntentCompat.PENDING_INTENT_FLAG_MUTABLE)).getRequestCode());
    }
}
