package unnamed;

import java.util.List;
import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.value.Keyframe;

/**
 * Evaluates {@link GradientColor} keyframes to create an interpolated value by mixing
 * the starting and ending point values together.
 */
public class PathKeyframeEvaluator extends KeyframeSequence {

    private final GradientColor result;

    public PathKeyframeEvaluator(List keyframes) {
        super(keyframes);

        GradientColor pathPoint = (GradientColor) ((Keyframe) keyframes.get(0)).startValue;
        int numPoints = (pathPoint != null) ? pathPoint.getSize() : 0;
        result = new GradientColor(new float[numPoints], new int[numPoints]);
    }

    @Override
    GradientColor interpolate(Keyframe keyframe, float keyframeProgress) {
        result.lerp((GradientColor) keyframe.startValue, (GradientColor) keyframe.endValue, keyframeProgress);
        return result;
    }
}
