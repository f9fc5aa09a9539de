/*
 * Drives one Robolectric run of the app's entry screen against a local HTTPS backend and reports
 * what a user would see. The test resolves the launcher activity by name at run time, then
 * advances the main looper in small steps so results from background threads land on it.
 * printTexts walks the view tree depth first and prints each visible non-empty text. Finally the
 * decor view is drawn into a bitmap that is written as PNG.
 */
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start (README "Start"): the host's part only. It brings up the backend stand-in, launches the
 * launcher activity of the manifest as a launcher intent does, runs the main looper until the first
 * load settles, prints the visible texts of the main screen and of a dialog it shows, and writes a
 * PNG of the main window to target/main-screen.png. Run it with
 * {@code mvn -B -q surefire:test -Dtest=AppStart} after the build.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Path keyStore = Paths.get(System.getProperty("backend.keyStore"));
        // The backend listens on 443 and serves the directory named by backend.data, with TLS from
        // the key store named by backend.keyStore. Both properties must be set, or Paths.get fails
        // on null.
        BackendServer.start(443, Paths.get(System.getProperty("backend.data")), keyStore, "changeit".toCharArray());

        android.content.Context app = ApplicationProvider.getApplicationContext();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // get(0) takes the first activity answering MAIN with LAUNCHER in this package, and throws
        // if none is declared.
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
        launch.setClassName(app.getPackageName(), launcher.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Activity main = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch)
                .setup().get();

        // the fetches run on real threads and the first-run prompt comes 1.2 s after resume
        for (int i = 0; i < 40; i++) {
            // Each round sleeps 50 ms of real time for the fetch threads, then runs the main
            // looper 100 ms forward. 40 rounds give at least 2 s real and 4 s of looper time.
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        System.out.println("== " + launcher.activityInfo.name);
        // the main content; the drawer is closed
        printTexts(main.findViewById(com.zenriro.alphav2ray.R.id.main_content));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            printTexts(dialog.getWindow().getDecorView());
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
        }

        View window = main.getWindow().getDecorView();
        // The bitmap matches the decor view's laid-out size; with native graphics mode the draw
        // puts real pixels into it.
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        try (OutputStream out = new FileOutputStream("target/main-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: target/main-screen.png");
    }

    private static void printTexts(View view) {
        // GONE and INVISIBLE views are skipped together with their whole subtree, so children
        // inside a hidden parent are never printed, even if they are visible themselves.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
