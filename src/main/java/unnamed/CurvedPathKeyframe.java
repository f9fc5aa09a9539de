/*
 * Keyframe between two points that also builds a curved path through the original keyframe's two
 * control points. The constructor copies the original's values, interpolators and frames, then
 * builds the path once.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.Keyframe;

public class CurvedPathKeyframe extends Keyframe {
    private final Keyframe original;
    private Path path;

    public CurvedPathKeyframe(LottieComposition composition, Keyframe keyframe) {
        super(composition, (PointF) keyframe.startValue, (PointF) keyframe.endValue, keyframe.interpolator, keyframe.xInterpolator, keyframe.yInterpolator, keyframe.startFrame, keyframe.endFrame);
        this.original = keyframe;
        initPath();
    }

    public void initPath() {
        boolean equals = (this.endValue == null || this.startValue == null || !((PointF) this.startValue).equals(((PointF) this.endValue).x, ((PointF) this.endValue).y)) ? false : true;
        Object start = this.startValue;
        // No path is built when either endpoint is null or both endpoints are the same point, so
        // getPath returns null in those cases.
        if (start == null || this.endValue == null || equals) {
            return;
        }
        this.path = Utils.createPath((PointF) start, (PointF) this.endValue, this.original.pathCp1, this.original.pathCp2);
    }

    Path getPath() {
        return this.path;
    }
}
