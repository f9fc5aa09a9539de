/*
 * Covers the package chooser and the settings screen, and checks that choices made there reach the
 * main screen or the SETTING MMKV store. The @Before seeds one built-in server, so every
 * MainActivity launched here skips its first-run prompt. choosePackage opens PkgActivity and
 * clicks the list row whose adapter position equals the package's value, so PkgList values must
 * match the row order. Settings tests click rows found by tag, then read the stored string
 * directly from MMKV.
 */
package com.zenriro.alphav2ray;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.tencent.mmkv.MMKV;
import com.zenriro.alphav2ray.dto.ConfigMethod;
import com.zenriro.alphav2ray.dto.EConfigType;
import com.zenriro.alphav2ray.dto.ERoutingMode;
import com.zenriro.alphav2ray.dto.MyServer;
import com.zenriro.alphav2ray.dto.PkgList;
import com.zenriro.alphav2ray.ui.MainActivity;
import com.zenriro.alphav2ray.ui.SettingsActivity;
import com.zenriro.alphav2ray.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class PkgSettingsTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void selectServer() {
        // A selected built-in server takes the main screen past its first-run prompt.
        AppPreferences.INSTANCE.addServer(Utils.INSTANCE.newServerId(), new MyServer("Germany", "ISP",
                "10.0.0.1", "443", EConfigType.VLESS, "vless://id@10.0.0.1:443", "DE", "0ms", "tls", "", true));
    }

    private PkgActivity choosePackage(boolean running, PkgList pkg) {
        Intent intent = new Intent(app, PkgActivity.class).putExtra("isRunning", running);
        PkgActivity activity = Robolectric.buildActivity(PkgActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.pkg_list);
        // The position comes from pkg.getValue(). The holder exists only if that row was laid out
        // on screen during setup.
        list.findViewHolderForAdapterPosition(pkg.getValue()).itemView.performClick();
        return activity;
    }

    /**
     * Same MMKV store, in multi-process mode, that the settings screen writes bypass_apps and
     * routing_mode to.
     */
    private static MMKV settings() {
        return MMKV.mmkvWithID("SETTING", MMKV.MULTI_PROCESS_MODE);
    }

    @Test
    public void chosenPackageShowsOnTheMainPackageCard() {
        // The method is Custom_SNI before the package is chosen, and the card must still show the
        // chosen package's text.
        AppPreferences.INSTANCE.setConfigMethod(ConfigMethod.Custom_SNI);
        choosePackage(false, PkgList.Zoom);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView title = main.findViewById(R.id.package_card).findViewById(R.id.title_text);
        assertEquals(PkgList.Zoom.getText(), title.getText().toString());
    }

    @Test
    public void bannerStampFromBeforeARebootDoesNotHoldTheBannerBack() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Same check as the main banner, for the package screen's own PKG_BANNER stamp: a stamp
        // one hour ahead is pulled back and the banner ad shows.
        prefs.edit().putLong("PKG_BANNER", SystemClock.elapsedRealtime() + 3_600_000).apply();
        PkgActivity activity = Robolectric.buildActivity(PkgActivity.class).setup().get();
        assertTrue(prefs.getLong("PKG_BANNER", 0) <= SystemClock.elapsedRealtime());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.banner_ad).getVisibility());
    }

    @Test
    public void animationsSwitchedOffHideTheHeaderAnimation() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // One click on the row tagged animations_enabled turns the setting off, and a main screen
        // launched afterwards hides its header animation.
        settings.findViewById(R.id.settings_list).findViewWithTag("animations_enabled").performClick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, main.findViewById(R.id.header_animation).getVisibility());
    }

    @Test
    public void bypassAppsChosenInSettingsAreStored() {
        PackageInfo info = new PackageInfo();
        info.packageName = "org.example.browser";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.bypass_list);
        // Starts at position 1, skipping row 0, and clicks each row whose package name equals the
        // installed package.
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) row.findViewById(R.id.package_name)).getText().toString().equals(info.packageName)) {
                row.performClick();
            }
        }
        // The stored value is read after pause, and it holds a JSON array with the single chosen
        // package.
        controller.pause();
        assertEquals("[\"org.example.browser\"]", settings().decodeString("bypass_apps"));
    }

    @Test
    public void routingModeChosenInSettingsIsStored() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The routing row is found by BYPASS_LAN's value as a tag, and the choice is stored as the
        // string "1".
        settings.findViewById(R.id.routing_group).findViewWithTag(ERoutingMode.BYPASS_LAN.getValue()).performClick();
        assertEquals("1", settings().decodeString("routing_mode"));
    }
}
