/*
 * Drives the main screen's cards, dialogs and side drawer through Robolectric clicks and checks
 * the toasts, dialogs and started intents each one produces. The tap overloads click a card's
 * button or a dialog row and return the latest dialog, so calls nest as tap(tap(activity, card),
 * row). next pops the oldest unread started intent from the activity's shadow, so each assertion
 * must read the intent of the click just before it. Tests seed AppPreferences, the SETTING MMKV
 * store or default SharedPreferences before or between launches, because the screen reads them
 * during setup or on click.
 */
package com.zenriro.alphav2ray;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.preference.PreferenceManager;

import com.tencent.mmkv.MMKV;
import com.zenriro.alphav2ray.dto.EConfigType;
import com.zenriro.alphav2ray.dto.MyServer;
import com.zenriro.alphav2ray.ui.MainActivity;
import com.zenriro.alphav2ray.ui.SettingsActivity;
import com.zenriro.alphav2ray.util.Utils;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;
import unnamed.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class MainMenusTest {
    private static final AppPreferences STORE = AppPreferences.INSTANCE;

    private static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Clicks the card_button nested inside the given card view. It returns the latest dialog,
     * which is an older one if this click opened none.
     */
    private static Dialog tap(MainActivity activity, int card) {
        activity.findViewById(card).findViewById(R.id.card_button).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Clicks a row inside an open dialog and returns whatever dialog is latest afterwards, for
     * example the error dialog opened by the free row.
     */
    private static Dialog tap(Dialog dialog, int row) {
        dialog.findViewById(row).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Each call consumes one started intent, so repeated calls return the intents in launch order.
     */
    private static Intent next(MainActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Text of the most recent toast, whichever click showed it.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void serverTypeMenuRows() {
        MainActivity activity = launch();
        // With an empty store, the premium row only toasts, and the free row opens an error dialog
        // whose action reads Reload.
        tap(tap(activity, R.id.server_card), R.id.premium);
        assertEquals("Coming Soon...", toast());
        Dialog error = tap(tap(activity, R.id.server_card), R.id.free);
        assertEquals("Reload", ((TextView) error.findViewById(R.id.action_text)).getText().toString());

        // Before the second free tap, the test seeds one server, marks first start done, turns the
        // servers message off in the SETTING store and moves the clock 61 s forward. Under those
        // conditions the free row starts Servers_Activity carrying the matching extras.
        STORE.addServer("", new MyServer("Germany", "ISP", "192.0.2.1", "443", EConfigType.VLESS, "vless://x@192.0.2.1:443",
                "DE", "0ms", "tls", "", true));
        STORE.markNotFirstStart();
        MMKV.mmkvWithID("SETTING", MMKV.MULTI_PROCESS_MODE).encode("servers_message_enabled", false);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
        tap(tap(activity, R.id.server_card), R.id.free);
        Intent free = next(activity);
        assertEquals(Servers_Activity.class.getName(), free.getComponent().getClassName());
        assertEquals("Free", free.getStringExtra("Type"));
        assertFalse(free.getBooleanExtra("SERVER_MESSAGE_ENABLED", true));
        assertTrue(free.hasExtra("OFFLINE_SERVERS_HIDE"));
        // The free tap stamps Main_AD with a positive time in the default preferences.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getLong("Main_AD", 0) > 0);
        tap(tap(activity, R.id.server_card), R.id.custom);
        assertEquals("Custom", next(activity).getStringExtra("Type"));
    }

    @Test
    public void bannerStampFromBeforeARebootDoesNotHoldTheBannerBack() {
        // Stores a banner stamp one hour ahead of elapsed realtime, as a stamp written before a
        // reboot would look once that clock restarts. Launching must pull it back to no later than
        // now and still show the ad view.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putLong("HOME_BANNER", SystemClock.elapsedRealtime() + 3_600_000).apply();
        MainActivity activity = launch();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getLong("HOME_BANNER", 0) <= SystemClock.elapsedRealtime());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_view).getVisibility());
    }

    private static int nightMode(Activity activity) {
        // Keeps only the night bits of uiMode, which are UI_MODE_NIGHT_YES or UI_MODE_NIGHT_NO
        // here.
        return activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    }

    @Test
    public void storedThemeIsAppliedAtLaunch() {
        MainActivity dark = launch();
        // The stored theme is dark by default, so the first launch is in night mode and its decor
        // background is the opaque colour 0xFF121212.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, nightMode(dark));
        assertEquals(0xFF121212, ((ColorDrawable) dark.getWindow().getDecorView().getBackground()).getColor());
        // After the store is switched to light, a fresh launch reads it and comes up in night-no
        // mode.
        STORE.setDarkTheme(false);
        assertEquals(Configuration.UI_MODE_NIGHT_NO, nightMode(launch()));
    }

    @Test
    public void packageOptionRows() {
        MainActivity activity = launch();
        tap(tap(activity, R.id.package_card), R.id.select_package_item);
        Intent pkg = next(activity);
        assertEquals(PkgActivity.class.getName(), pkg.getComponent().getClassName());
        // With no VPN running, the package row passes isRunning as false.
        assertFalse(pkg.getBooleanExtra("isRunning", true));

        // With a SHADOWSOCKS config type, the card tap only toasts and opens no options dialog.
        STORE.setConfigType(EConfigType.SHADOWSOCKS);
        tap(activity, R.id.package_card);
        assertEquals("This Config Not Support For Package Based Tunnel \u2757\ufe0f", toast());
    }

    /**
     * Opens the custom SNI dialog from the package card, types the value and saves it, then
     * returns the toast that the save produced.
     */
    private static String saveSni(MainActivity activity, String sni) {
        Dialog dialog = tap(tap(activity, R.id.package_card), R.id.custom_sni_item);
        ((EditText) dialog.findViewById(R.id.sni_input)).setText(sni);
        dialog.findViewById(R.id.save_button).performClick();
        return toast();
    }

    @Test
    public void sniDialogOutcomes() {
        MainActivity activity = launch();
        // A value with a space is rejected. A plain host is saved and switches the method to
        // Custom_SNI. An empty value switches back to Default. While the VPN is active, nothing is
        // saved and the method stays Default.
        assertEquals("No Spaces Allowed", saveSni(activity, "a b"));
        assertEquals("SNI Saved", saveSni(activity, "sni.example"));
        assertEquals("Custom_SNI", STORE.getConfigMethod());
        assertEquals("sni.example", STORE.getCustomSni());
        assertEquals("Default Mode", saveSni(activity, ""));
        assertEquals("Default", STORE.getConfigMethod());
        activity.setVpnActive(true);
        assertEquals("Please Stop VPN & Try Again", saveSni(activity, "other.example"));
        assertEquals("Default", STORE.getConfigMethod());
    }

    private static Dialog drawer(MainActivity activity, int item) {
        activity.findViewById(item).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** Stands in for the frames that would run the drawer's slide. */
    private static void settle(DrawerLayout layout) {
        // The drawer slides with a scroller. Each of the 40 steps runs 20 ms of looper time and
        // then calls computeScroll, 800 ms in all, so isDrawerOpen reflects the settled state.
        for (int i = 0; i < 40; i++) {
            shadowOf(layout.getContext().getMainLooper()).idleFor(Duration.ofMillis(20));
            layout.computeScroll();
        }
    }

    @Test
    public void drawerRowsOpenScreensAndLinks() {
        MainActivity activity = launch();
        DrawerLayout layout = activity.findViewById(R.id.drawer_layout);
        activity.findViewById(R.id.side_menu_button).performClick();
        settle(layout);
        assertTrue(layout.isDrawerOpen(android.view.Gravity.START));
        // With the drawer open, back closes the drawer rather than the screen.
        activity.onBackPressed();
        settle(layout);
        assertFalse(layout.isDrawerOpen(android.view.Gravity.START));

        drawer(activity, R.id.about_item);
        assertEquals(AboutActivity.class.getName(), next(activity).getComponent().getClassName());
        drawer(activity, R.id.settings_item);
        Intent settings = next(activity);
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        assertTrue(settings.hasExtra("isRunning"));
        // The help item opens a dialog, and its Sinhala row starts an activity whose Lang extra is
        // "si".
        tap(drawer(activity, R.id.help_item), R.id.sinhala_item);
        assertEquals("si", next(activity).getStringExtra("Lang"));
        drawer(activity, R.id.rate_item);
        assertEquals("market://details?id=com.zenriro.alphav2ray", next(activity).getDataString());
        drawer(activity, R.id.privacy_item);
        assertEquals("https://app.example/privacy", next(activity).getDataString());
        drawer(activity, R.id.more_apps_item);
        assertTrue(next(activity).getDataString().startsWith("https://play.google.com/store/apps/dev"));
        Dialog telegram = drawer(activity, R.id.telegram_item);
        // Taps the six rows of the same telegram dialog in order and collects each started
        // intent's data string at the same index.
        String[] links = new String[6];
        int[] rows = {R.id.news_item, R.id.group_item, R.id.chat_item, R.id.configs_item, R.id.stock_item, R.id.developer_item};
        for (int i = 0; i < rows.length; i++) {
            tap(telegram, rows[i]);
            links[i] = next(activity).getDataString();
        }
        assertArrayEquals(new String[] {"https://t.me/example_news", "https://t.me/example_group", "https://t.me/example_chat",
                "https://t.me/example_share", "https://t.me/example_store", "https://t.me/example_team"}, links);
    }

    @Test
    public void shareThemeAndExit() {
        MainActivity activity = launch();
        drawer(activity, R.id.share_item);
        Intent chooser = next(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual ACTION_SEND intent in its EXTRA_INTENT extra.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.zenriro.alphav2ray"));

        // The theme item toggles the stored flag and AppCompatDelegate's default night mode
        // together: the first tap turns dark into light, and the second turns it back.
        drawer(activity, R.id.theme_item);
        assertFalse(STORE.isDarkTheme());
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        drawer(activity, R.id.theme_item);
        assertTrue(STORE.isDarkTheme());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        // Clears any finishing flag left by earlier clicks, so the assertion shows that the exit
        // item itself finished the screen.
        shadowOf(activity).resetIsFinishing();
        drawer(activity, R.id.exit_item);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tutorialRunsItsSevenTipsInOrder() {
        MainActivity activity = launch();
        tap(drawer(activity, R.id.help_item), R.id.tutorial_item);
        // The tutorial's first tip appears only after 500 ms of looper time.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(500));
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (String title : new String[] {"Start / Stop", "Status Label", "Server Card", "Package Card", "Main Menu", "Side Menu",
                "Rate Us"}) {
            // Takes the last GuideView among the decor's children, which is the most recently
            // added tip. A tap dismisses it and brings up the next tip in the list order.
            GuideView tip = null;
            for (int i = 0; i < decor.getChildCount(); i++) {
                if (decor.getChildAt(i) instanceof GuideView) {
                    tip = (GuideView) decor.getChildAt(i);
                }
            }
            // The tip's text is the first child of its first child group; the assertion prints the
            // shown text if the title is missing.
            String shown = ((TextView) ((ViewGroup) tip.getChildAt(0)).getChildAt(0)).getText().toString();
            assertTrue(shown, shown.contains(title));
            tip.performClick();
        }
        // After the seventh tap no tip is left on the decor, and the closing toast appears.
        for (int i = 0; i < decor.getChildCount(); i++) {
            assertFalse(decor.getChildAt(i) instanceof GuideView);
        }
        assertEquals("Here We Go \ud83d\ude0e\ud83e\udd0f", toast());
    }

    @Test
    public void startUpCopiesTheGeoFiles() throws Exception {
        MainActivity activity = launch();
        // This launch shows the mod_detected string, finishes and hides the ad view, and the geo
        // files are still copied.
        assertEquals(activity.getString(R.string.mod_detected), toast());
        assertTrue(activity.isFinishing());
        assertEquals(View.GONE, activity.findViewById(R.id.ad_view).getVisibility());
        for (String name : new String[] {"geosite.dat", "geoip.dat"}) {
            byte[] expected;
            try (InputStream in = activity.getAssets().open(name)) {
                expected = in.readAllBytes();
            }
            File copy = new File(Utils.INSTANCE.userAssetPath(activity), name);
            // The copy finishes off the main thread. The loop polls up to 200 times at 50 ms,
            // about 10 s, until the file exists at the asset's length, idling the main looper each
            // pass, and then compares the bytes.
            for (int i = 0; i < 200 && (!copy.exists() || copy.length() != expected.length); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            assertArrayEquals(expected, Files.readAllBytes(copy.toPath()));
        }
    }
}
