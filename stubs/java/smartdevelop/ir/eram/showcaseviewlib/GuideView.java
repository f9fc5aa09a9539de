// Stand-in for GuideView (smartdevelop.ir.eram.showcaseviewlib), which no registry here serves:
// a tip overlay over the activity that dims everything but the target view, points at it and shows
// a title and a text beside it. Dismissed as its DismissType says; it then removes itself and
// tells its GuideListener.
package smartdevelop.ir.eram.showcaseviewlib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity;
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener;

public class GuideView extends FrameLayout {
    private final View target;
    private final DismissType dismissType;
    private final Gravity gravity;
    private final GuideListener listener;
    private final LinearLayout box;
    private final float dp;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF hole = new RectF();

    private GuideView(Builder b) {
        super(b.context);
        target = b.targetView;
        dismissType = b.dismissType;
        gravity = b.gravity;
        listener = b.guideListener;
        dp = getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
        box = new LinearLayout(b.context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding((int) (12 * dp), (int) (10 * dp), (int) (12 * dp), (int) (10 * dp));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * dp);
        box.setBackground(background);
        box.addView(text(b.title, b.titleTextSize, Typeface.BOLD));
        box.addView(text(b.contentText, b.contentTextSize, Typeface.NORMAL));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins((int) (16 * dp), 0, (int) (16 * dp), 0);
        addView(box, params);
        setOnClickListener(v -> {
            // Only anywhere is handled here. The library also dismisses on taps outside the box or
            // on the target, as its other DismissType values say.
            if (dismissType == DismissType.anywhere) {
                dismiss();
            }
        });
    }

    private TextView text(String value, int sizeSp, int style) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setTextSize(sizeSp);
        view.setTextColor(Color.BLACK);
        view.setTypeface(null, style);
        return view;
    }

    /** The message box goes below the target where it fits, else above it. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int[] at = new int[2];
        int[] self = new int[2];
        target.getLocationInWindow(at);
        getLocationInWindow(self);
        float x = at[0] - self[0], y = at[1] - self[1], pad = 6 * dp, gap = 24 * dp, margin = 16 * dp;
        hole.set(x - pad, y - pad, x + target.getWidth() + pad, y + target.getHeight() + pad);
        int w = box.getMeasuredWidth(), h = box.getMeasuredHeight();
        float boxLeft = gravity == Gravity.center ? hole.centerX() - w / 2f : hole.left;
        boxLeft = Math.max(margin, Math.min(boxLeft, right - left - w - margin));
        float boxTop = hole.bottom + gap + h <= bottom - top ? hole.bottom + gap : hole.top - gap - h;
        box.layout((int) boxLeft, (int) boxTop, (int) boxLeft + w, (int) boxTop + h);
    }

    /** Dims all but the target, then draws a pointer from the target to the message box. */
    @Override
    protected void onDraw(Canvas canvas) {
        Path dim = new Path();
        dim.setFillType(Path.FillType.EVEN_ODD);
        dim.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        dim.addRoundRect(hole, 8 * dp, 8 * dp, Path.Direction.CW);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xB3000000);
        canvas.drawPath(dim, paint);
        boolean below = box.getTop() >= hole.bottom;
        float x = Math.max(box.getLeft() + 8 * dp, Math.min(hole.centerX(), box.getRight() - 8 * dp));
        float from = below ? hole.bottom : hole.top;
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2 * dp);
        canvas.drawLine(x, from, x, below ? box.getTop() : box.getBottom(), paint);
        canvas.drawCircle(x, from, 4 * dp, paint);
    }

    /**
     * The view is added at once here. The library also starts a fade-in animation on the overlay
     * after adding it.
     */
    public void show() {
        ViewGroup decor = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
        decor.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void dismiss() {
        ((ViewGroup) getParent()).removeView(this);
        if (listener != null) {
            listener.onDismiss(target);
        }
    }

    public static class Builder {
        private final Context context;
        private View targetView;
        private String title;
        private String contentText;
        private Gravity gravity = Gravity.auto;
        private DismissType dismissType = DismissType.anywhere;
        private int titleTextSize = 20;
        private int contentTextSize = 14;
        private GuideListener guideListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTargetView(View view) {
            targetView = view;
            return this;
        }

        public Builder setGravity(Gravity gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public Builder setTitleTextSize(int size) {
            titleTextSize = size;
            return this;
        }

        public Builder setContentTextSize(int size) {
            contentTextSize = size;
            return this;
        }

        public Builder setDismissType(DismissType dismissType) {
            this.dismissType = dismissType;
            return this;
        }

        public Builder setGuideListener(GuideListener guideListener) {
            this.guideListener = guideListener;
            return this;
        }

        public GuideView build() {
            return new GuideView(this);
        }
    }
}
