/*
 * Forwards drawable and view additions and removals to the host ViewGroup's overlay. The overlay
 * is fetched once, in the constructor, and reused.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

/**
 * Adapter for {@link ViewGroupOverlay}.
 */
class ViewGroupOverlayAdapter implements OverlayAccess {
    private final ViewGroupOverlay overlay;

    /**
     * The overlay draws on top of the host's own content.
     */
    ViewGroupOverlayAdapter(ViewGroup hostView) {
        this.overlay = hostView.getOverlay();
    }

    @Override
    public void addDrawable(Drawable drawable) {
        overlay.add(drawable);
    }

    @Override
    public void removeDrawable(Drawable drawable) {
        overlay.remove(drawable);
    }

    @Override
    public void addView(View view) {
        overlay.add(view);
    }

    @Override
    public void removeView(View view) {
        overlay.remove(view);
    }
}
