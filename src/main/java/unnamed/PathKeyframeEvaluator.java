package unnamed;

import java.util.List;

/**
 * Evaluates {@link GradientStops} keyframes to create an interpolated value by mixing
 * the starting and ending point values together.
 */
public class PathKeyframeEvaluator extends KeyframeSequence {

    private final GradientStops result;

    public PathKeyframeEvaluator(List keyframes) {
        super(keyframes);

        GradientStops pathPoint = (GradientStops) ((AnimationKeyframe) keyframes.get(0)).startValue;
        int numPoints = (pathPoint != null) ? pathPoint.size() : 0;
        result = new GradientStops(new float[numPoints], new int[numPoints]);
    }

    @Override
    GradientStops interpolate(AnimationKeyframe keyframe, float keyframeProgress) {
        result.blend((GradientStops) keyframe.startValue, (GradientStops) keyframe.endValue, keyframeProgress);
        return result;
    }
}
