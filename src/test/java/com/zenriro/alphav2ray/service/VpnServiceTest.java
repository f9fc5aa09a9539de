/*
 * Robolectric tests that drive the app's VPN and proxy-only services through MainActivity,
 * PkgActivity, the servers screen or V2RayServiceManager. The stored VLESS server points at a
 * loopback ServerSocket. setUp grants VPN consent and swaps the system's vpn_management and
 * package binders for proxies, recording the old entries in replaced so tearDown can put them
 * back. Robolectric only records service starts, so runStartedService takes the recorded intent
 * and runs create and startCommand by hand. Results are read from the status TextView, toasts,
 * shadow service state and the newest ACTION_ACTIVITY broadcast key.
 */
package com.zenriro.alphav2ray.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.IVpnManager;
import android.content.pm.IPackageManager;
import android.os.IInterface;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.android.internal.net.VpnConfig;
import com.tencent.mmkv.MMKV;
import com.zenriro.alphav2ray.PkgActivity;
import com.zenriro.alphav2ray.R;
import com.zenriro.alphav2ray.Servers_Activity;
import com.zenriro.alphav2ray.dto.ConfigMethod;
import com.zenriro.alphav2ray.dto.EConfigType;
import com.zenriro.alphav2ray.dto.ERoutingMode;
import com.zenriro.alphav2ray.dto.ServerConfig;
import com.zenriro.alphav2ray.dto.V2rayConfig;
import com.zenriro.alphav2ray.ui.MainActivity;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AppPreferences;
import unnamed.ConfigConverter;
import unnamed.ServerListAdapter;

@RunWith(RobolectricTestRunner.class)
public class VpnServiceTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private ServerSocket server;
    /**
     * Controller for the service most recently run by runStartedService; tests call get() on it to
     * check stopSelf or to reach the running session.
     */
    private ServiceController<? extends Service> service;
    /**
     * The config the service handed to the proxied VPN manager when it built its tun; the first
     * test checks its disallowedApplications.
     */
    private VpnConfig tunConfig;
    /**
     * Binders displaced by hostService, keyed by service name, with null where nothing was
     * registered; the shadow's map is static, so without restoring, the proxies would carry into
     * the next test.
     */
    private final Map<String, Object> replaced = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back with getLocalPort; backlog
        // 50, bound to loopback only.
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        ServerConfig config = new ServerConfig();
        config.setConfigType(EConfigType.VLESS);
        config.setRemarks("local");
        V2rayConfig.OutboundBean outbound = new V2rayConfig.OutboundBean();
        outbound.setServerAddress("127.0.0.1");
        outbound.setServerPort(server.getLocalPort());
        outbound.setId("b831381d-6324-4d53-ad4f-8cda48b30811");
        config.setProxyOutbound(outbound);
        AppPreferences.INSTANCE.addServerConfig("", config);
        AppPreferences.INSTANCE.setConfigMethod(ConfigMethod.Custom);
        // The host's part: VPN consent is held, and the system's VPN manager hands out a tun.
        ShadowVpnService.setPrepareResult(null);
        // The tun descriptor is a plain cache file, created on first open and opened read-write.
        File tun = new File(app.getCacheDir(), "tun");
        // Whatever method the service calls on this proxy, the first argument is cast to VpnConfig
        // and recorded, and a descriptor for the tun file is returned.
        hostService("vpn_management", IVpnManager.class, (proxy, method, args) -> {
            tunConfig = (VpnConfig) args[0];
            return ParcelFileDescriptor.open(tun, ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_READ_WRITE);
        });
        // Its package manager knows no package, like the real one for an app not installed.
        hostService("package", IPackageManager.class, (proxy, method, args) -> null);
        // Granted by default so that starts go through; deniedNotificationPermissionWarns revokes
        // it.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
    }

    @After
    public void tearDown() throws Exception {
        server.close();
        // A null saved value means the name was unregistered before setUp, so it is removed rather
        // than mapped to null.
        replaced.forEach((name, old) -> {
            if (old == null) hostServices().remove(name); else hostServices().put(name, old);
        });
    }

    /**
     * Saves whatever is registered under name at this moment, then registers a
     * java.lang.reflect.Proxy that implements type and sends every call to handler.
     */
    private void hostService(String name, Class<? extends IInterface> type, InvocationHandler handler) {
        replaced.put(name, hostServices().get(name));
        ShadowServiceManager.addBinderService(name, type,
                (IInterface) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler));
    }

    private static Map<String, Object> hostServices() {
        // The map returned is the shadow's live static map, so the put and remove calls in
        // tearDown act on it directly.
        return ReflectionHelpers.getStaticField(ShadowServiceManager.class, "binderServices");
    }

    @Test
    public void startWithSelectedServerConnectsAndToastsTheTest() {
        // bypass_apps is stored as a JSON array string, and the test expects its one package in
        // the tun config's disallowedApplications.
        MMKV.mmkvWithID("SETTING", MMKV.MULTI_PROCESS_MODE).encode("bypass_apps", "[\"com.example.browser\"]");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.start_stop_button).performClick();
        // The click only records a start intent; the service runs here.
        runStartedService(V2RayVpnService.class);

        assertEquals("Connected", statusText(activity));
        assertEquals(List.of("com.example.browser"), tunConfig.disallowedApplications);
        // Advancing the main looper 2.5 seconds lets delayed work run; the timed result then comes
        // asynchronously, so the status text is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        waitFor(() -> statusText(activity).startsWith("\u2705 Success: Server connection took "));
        // The toast carries the status text without its success prefix.
        assertTrue(ShadowToast.showedToast(statusText(activity).replace("\u2705 Success: ", "")));
    }

    @Test
    public void statusCardTestReportsTheMeasuredDelay() {
        MainActivity activity = connectedMainActivity();
        activity.findViewById(R.id.status_card).performClick();

        // The click shows the testing string at once; the measured delay replaces it later.
        assertEquals(activity.getString(R.string.connection_test_testing), statusText(activity));
        waitFor(() -> statusText(activity).startsWith("\u2705 Success: "));
        assertTrue(statusText(activity).matches("\u2705 Success: Server connection took \\d+ms"));
        // Taps 2 to 5 follow the first, five in all, after which the latest dialog must show
        // animation_view.
        for (int tap = 2; tap <= 5; tap++) {
            activity.findViewById(R.id.status_card).performClick();
        }
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.animation_view).isShown());
    }

    @Test
    public void stopDisconnects() {
        MainActivity activity = connectedMainActivity();
        activity.findViewById(R.id.start_stop_button).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("Not connected", statusText(activity));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        // The key is compared exactly as broadcast; lastUiKey reads only the newest
        // ACTION_ACTIVITY broadcast.
        assertEquals(41, lastUiKey());
    }

    @Test
    public void proxyOnlyModeRunsWithoutVpnConsent() {
        MMKV.mmkvWithID("SETTING", MMKV.MULTI_PROCESS_MODE).encode("pref_mode", "Proxy");
        // prepare now returns a consent intent, so a VPN start would have to ask; proxy mode must
        // start no activity for a result and run the proxy-only service instead.
        ShadowVpnService.setPrepareResult(new Intent("android.net.VpnService"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.start_stop_button).performClick();
        runStartedService(V2RayProxyOnlyService.class);

        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals("Connected", statusText(activity));
    }

    @Test
    public void packageTapWhileConnectedStopsAndRestarts() {
        // Started without MainActivity. PkgActivity learns through isRunning that the service is
        // up, and the tap on row 1 must stop the first service and start another.
        V2RayServiceManager.INSTANCE.startV2Ray(app);
        runStartedService(V2RayVpnService.class);
        Service first = service.get();
        PkgActivity pkg = Robolectric.buildActivity(PkgActivity.class,
                new Intent(app, PkgActivity.class).putExtra("isRunning", true)).setup().get();
        RecyclerView list = pkg.findViewById(R.id.pkg_list);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper();

        assertRestarted(first);
    }

    @Test
    public void serverTapOnTheServersScreenWhileConnectedRestarts() {
        // Imports a second server on the same local port, so the custom list has a row 1 to tap.
        ConfigConverter.INSTANCE.importConfig("vless://id@127.0.0.1:" + server.getLocalPort(), "", true);
        V2RayServiceManager.INSTANCE.startV2Ray(app);
        runStartedService(V2RayVpnService.class);
        Service first = service.get();
        tapCustomServer(1);

        assertTrue(ShadowToast.showedToast("Server Changed !"));
        assertRestarted(first);
    }

    @Test
    public void routingModeReachesTheCoreConfigRules() {
        String lanDirect = "{\"type\":\"field\",\"ip\":[\"geoip:private\"],\"outboundTag\":\"direct\"}";
        for (ERoutingMode mode : new ERoutingMode[] {ERoutingMode.GLOBAL_PROXY, ERoutingMode.BYPASS_LAN}) {
            MMKV.mmkvWithID("SETTING", MMKV.MULTI_PROCESS_MODE).encode("routing_mode", mode.getValue());
            V2RayServiceManager.INSTANCE.startV2Ray(app);
            runStartedService(V2RayVpnService.class);
            // The service's session field and its point field are read by name to reach the JSON
            // given to the core; getField throws if either is missing.
            Object core = ReflectionHelpers.getField(ReflectionHelpers.getField(service.get(), "session"), "point");
            String config = ReflectionHelpers.getField(core, "configureFileContent");
            // The private-IP direct rule must be present only for BYPASS_LAN. Each pass starts a
            // fresh service, and runStartedService replaces service with it.
            assertEquals(mode == ERoutingMode.BYPASS_LAN, config.contains(lanDirect));
        }
    }

    @Test
    public void reChoosingTheSelectedConfigInDefaultModeRestartsTheVpn() {
        V2RayServiceManager.INSTANCE.startV2Ray(app);
        runStartedService(V2RayVpnService.class);
        Service first = service.get();
        // Switching to Default and then tapping row 0, the entry already selected, checks that
        // choosing it again still restarts.
        AppPreferences.INSTANCE.setConfigMethod(ConfigMethod.Default);
        tapCustomServer(0);

        assertRestarted(first);
    }

    @Test
    public void noSelectedConfigEndsInReportedFailure() {
        // With the selection removed from the MAIN store, the service has no config, so it must
        // stop itself and broadcast 32.
        MMKV.mmkvWithID("MAIN", MMKV.MULTI_PROCESS_MODE).remove("SELECTED_SERVER");
        V2RayServiceManager.INSTANCE.startV2Ray(app);
        runStartedService(V2RayVpnService.class);
        assertEquals(32, lastUiKey());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());

        // The File method is tried next, still with no selection, and must end in the same key.
        AppPreferences.INSTANCE.setConfigMethod(ConfigMethod.File);
        V2RayServiceManager.INSTANCE.startV2Ray(app);
        runStartedService(V2RayVpnService.class);
        assertEquals(32, lastUiKey());
    }

    @Test
    public void deniedNotificationPermissionWarns() {
        shadowOf(app).denyPermissions("android.permission.POST_NOTIFICATIONS");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.start_stop_button).performClick();
        // The click asks for the permission, and the test answers that request itself with DENIED.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});

        assertTrue(ShadowToast.showedToast("Please grant Notification permission from App Settings"));
        // After the denial, no service start may have been recorded.
        assertNull(shadowOf(app).getNextStartedService());
    }

    /** Taps a row of the servers screen's custom list. */
    private void tapCustomServer(int position) {
        Servers_Activity servers = Robolectric.buildActivity(Servers_Activity.class,
                new Intent(app, Servers_Activity.class).putExtra("Type", "Custom")).setup().get();
        // Idled so the adapter binds its rows; findViewHolderForAdapterPosition returns null for
        // an unbound position, and the cast click would then throw.
        ShadowLooper.idleMainLooper();
        RecyclerView list = servers.findViewById(R.id.server_list);
        ((ServerListAdapter.ServerViewHolder) list.findViewHolderForAdapterPosition(position)).getBinding().cardServer.performClick();
        // Idled again so that work posted by the click runs before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    /** The first service stopped, and a new one started and connected. */
    private void assertRestarted(Service first) {
        assertTrue(shadowOf(first).isStoppedBySelf());
        // The new start may be posted later, so the recorded start intent is polled for before it
        // is run.
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        runStartedService(V2RayVpnService.class);
        assertEquals(31, lastUiKey());
    }

    private MainActivity connectedMainActivity() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        V2RayServiceManager.INSTANCE.startV2Ray(app);
        runStartedService(V2RayVpnService.class);
        assertEquals("Connected", statusText(activity));
        return activity;
    }

    private void runStartedService(Class<? extends Service> type) {
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // getNextStartedService also removes the intent from the queue, so each recorded start is
        // used once; startCommand gets flags 0 and startId 1.
        service = Robolectric.buildService(type, intent).create().startCommand(0, 1);
        // Drains posted work and broadcasts so the caller's assertions see the result of the
        // start.
        ShadowLooper.idleMainLooper();
    }

    private int lastUiKey() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Scans from the newest broadcast back; returns 0 if no ACTION_ACTIVITY broadcast was
        // sent, a value no assertion expects.
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (V2RayServiceManager.ACTION_ACTIVITY.equals(sent.get(i).getAction())) {
                return sent.get(i).getIntExtra("key", 0);
            }
        }
        return 0;
    }

    private static String statusText(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.status_text)).getText().toString();
    }

    private static void waitFor(BooleanSupplier condition) {
        // A ten-second wall-clock budget. Each pass drains the main looper and yields so other
        // threads can post their results, and the assertion fails the test once the time is up.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
    }
}
