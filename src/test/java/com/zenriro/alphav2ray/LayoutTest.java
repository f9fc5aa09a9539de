/*
 * Launches the main screen and the custom servers screen with native graphics, lets their frames
 * run, then checks measured sizes and drawn pixels. The first test uses a fresh store, so the
 * first-run load dialog appears. The second test marks the store past first start and picks a
 * package before launching, so that prompt is skipped. It then imports one config so the servers
 * list has a row to measure. Both tests measure only after idling the looper, because widths read
 * before layout are still zero.
 */
package com.zenriro.alphav2ray;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.zenriro.alphav2ray.dto.PkgList;
import com.zenriro.alphav2ray.ui.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppPreferences;
import unnamed.ConfigConverter;

/**
 * Screens laid out at Robolectric's default 320dp width, with real text sizes (NATIVE graphics; the
 * pom runs this class in a JVM of its own, as the app's native library loads in one sandbox a JVM).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LayoutTest {
    /**
     * Singleton store that the launched screens read during setup, so tests seed it before
     * building an activity.
     */
    private static final AppPreferences STORE = AppPreferences.INSTANCE;

    /** Lets the frames run that lay out the windows. */
    private static <T extends Activity> T laidOut(T activity) {
        // Moves the paused main looper 1.5 s of fake time forward so the posted layout and draw
        // passes run. It returns the same activity so it can wrap a buildActivity chain inline.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return activity;
    }

    @Test
    public void firstRunLoadPromptTakesTheScreenWidth() {
        int screen = laidOut(Robolectric.buildActivity(MainActivity.class).setup().get()).getWindow().getDecorView().getWidth();
        View load = ShadowDialog.getLatestDialog().findViewById(R.id.load_button);
        // The dialog window must span at least nine tenths of the screen; with integer maths a 320
        // px decor needs 288 px or more.
        assertTrue(load.getRootView().getWidth() >= screen * 9 / 10);
        assertTrue(load.getHeight() > 0 && load.isClickable());

        // the stored theme is dark by default: the title's text must not stand on its own colour
        TextView title = (TextView) ((ViewGroup) load.getParent()).getChildAt(1);
        View root = load.getRootView();
        Bitmap window = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(window));
        int[] at = new int[2];
        title.getLocationInWindow(at);
        // Draws the whole window into a bitmap and samples the pixel just inside the title's
        // top-left corner, which is background under the text; it must differ from the title's
        // text colour.
        assertNotEquals(title.getCurrentTextColor(), window.getPixel(at[0] + 1, at[1] + 1));
    }

    @Test
    public void shadowTagAndRemoveLabelFitTheScreen() {
        STORE.markNotFirstStart();
        STORE.setPkg(PkgList.WhatsApp);
        MainActivity main = laidOut(Robolectric.buildActivity(MainActivity.class).setup().get());
        // At this width the package card's shadow tag must fit on one line.
        assertEquals(1, ((TextView) main.findViewById(R.id.package_card).findViewById(R.id.shadow_icon)).getLineCount());

        ConfigConverter.INSTANCE.importConfig("vless://id@127.0.0.1:443", "", true);
        Servers_Activity servers = laidOut(Robolectric.buildActivity(Servers_Activity.class,
                new Intent(ApplicationProvider.getApplicationContext(), Servers_Activity.class).putExtra("Type", "Custom")).setup().get());
        View remove = servers.findViewById(R.id.btn_remove);
        // The remove button's right edge must lie within its parent, so the button is not cut off
        // at 320dp.
        assertTrue(remove.getRight() <= ((View) remove.getParent()).getWidth());
    }
}
