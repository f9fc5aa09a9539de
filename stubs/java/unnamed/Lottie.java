// Stands in for Lottie's package-private parts that the Lottie fragments reach (KeyframeAnimation's base, JsonUtils.jsonToPoints) and a fill content built from the fragment's ShapeFill.
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.FillContent;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds only the keyframe list and the interpolation of one keyframe; Lottie's
 * BaseKeyframeAnimation also tracks the current progress, its update listeners and a value
 * callback.
 */
abstract class KeyframeSequence {
    final List keyframes;

    KeyframeSequence(List keyframes) { this.keyframes = keyframes; }

    abstract Object interpolate(Keyframe keyframe, float keyframeProgress);
}

final class JsonParsingUtils {
    private JsonParsingUtils() {}

    /** An array of [x, y] arrays, each point scaled. */
    static List<PointF> readPoints(JsonReader reader, float scale) throws IOException {
        List<PointF> points = new ArrayList<>();
        reader.beginArray();
        while (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            reader.beginArray();
            float x = (float) reader.nextDouble();
            float y = (float) reader.nextDouble();
            while (reader.hasNext()) reader.skipValue();
            reader.endArray();
            points.add(new PointF(x * scale, y * scale));
        }
        reader.endArray();
        return points;
    }
}

final class FillDrawContent extends FillContent {
    FillDrawContent(LottieDrawable drawable, BaseLayer layer, ShapeFill fill) {
        super(drawable, layer, new com.airbnb.lottie.model.content.ShapeFill(fill.getName(), true, fill.getFillType(), fill.getColor(), fill.getOpacity(), fill.isHidden()));
    }
}
