/*
 * Contract for an overlay with bounds, alpha and a current OverlayConfig, plus the asynchronous
 * enable control from AsyncControl. EMPTY is an implementation that does nothing.
 */
package unnamed;

import android.graphics.Rect;

import java.util.List;

public interface Overlay extends AsyncControl {

    void setCallback(SessionSettings.Builder builder);

    Rect getBounds();

    void setAlpha(int alpha);

    OverlayConfig getCurrent();
    void setCurrent(OverlayConfig config);
    void reset();

    interface Callback {
        void onStart();

        void onUpdate(List list);
    }

    /**
     * EMPTY ignores every setter and reports new empty bounds on each call. Its current config is
     * null, and setEnabled returns an already-completed future with a null value.
     */
    Overlay EMPTY = new Overlay() {
        @Override
        public void setCallback(SessionSettings.Builder builder) {}

        @Override
        public Rect getBounds() { return new Rect(); }

        @Override
        public void setAlpha(int alpha) {}

        @Override
        public OverlayConfig getCurrent() { return null; }

        @Override
        public void setCurrent(OverlayConfig config) {}

        @Override
        public void reset() {}

        @Override
        public ListenableFuture setEnabled(boolean enabled) { return FutureOps.immediateFuture(null); }
    };
}
