package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

public class CurvedPathKeyframe extends AnimationKeyframe {
    private final AnimationKeyframe original;
    private Path path;

    public CurvedPathKeyframe(Composition composition, AnimationKeyframe keyframe) {
        super(composition, (PointF) keyframe.startValue, (PointF) keyframe.endValue, keyframe.interpolator, keyframe.xInterpolator, keyframe.yInterpolator, keyframe.startFrame, keyframe.endFrame);
        this.original = keyframe;
        initPath();
    }

    public void initPath() {
        boolean equals = (this.endValue == null || this.startValue == null || !((PointF) this.startValue).equals(((PointF) this.endValue).x, ((PointF) this.endValue).y)) ? false : true;
        Object start = this.startValue;
        if (start == null || this.endValue == null || equals) {
            return;
        }
        this.path = PathUtils.createPath((PointF) start, (PointF) this.endValue, this.original.controlPoint1, this.original.controlPoint2);
    }

    Path getPath() {
        return this.path;
    }
}
