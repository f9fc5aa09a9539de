/*
 * Drives Servers_Activity in Free and Custom modes. Tests seed servers through AppPreferences,
 * open the screen with the server message off, and read rows through the adapters' view holders.
 * list() idles the main looper and forces an exact 1080x1920 layout, so holders exist for visible
 * positions; every row read goes through it, so the list is laid out again after each click. Ping
 * tests use real loopback sockets and wall-clock polling, and they store 999 as a delay so the
 * rows skip their own measurement.
 */
package com.zenriro.alphav2ray;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.chip.Chip;
import com.tencent.mmkv.MMKV;
import com.zenriro.alphav2ray.dto.ConfigMethod;
import com.zenriro.alphav2ray.dto.EConfigType;
import com.zenriro.alphav2ray.dto.MyServer;
import com.zenriro.alphav2ray.dto.ServerConfig;
import com.zenriro.alphav2ray.dto.V2rayConfig;
import com.zenriro.alphav2ray.ui.MainActivity;
import com.zenriro.alphav2ray.ui.ServerActivity;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppPreferences;
import unnamed.ConfigConverter;
import unnamed.FreeServerAdapter;
import unnamed.MainViewModel;
import unnamed.ServerListAdapter;

@RunWith(RobolectricTestRunner.class)
public class ServersScreenTest {
    private static final AppPreferences STORE = AppPreferences.INSTANCE;

    /**
     * All free servers share address, port and ping; the path argument is the protocol whose chip
     * filters them. Returns the guid the store assigns.
     */
    private static String addServer(String country, String path) {
        return STORE.addServer("", new MyServer(country, "Example ISP", "192.0.2.1", "443", EConfigType.VLESS,
                "vless://27848739-7e62-4138-9fd3-098a63964b6b@192.0.2.1:443", "DE", "35ms", path, "", true));
    }

    private static String addConfig(String remarks) {
        return addConfig(remarks, 443);
    }

    private static String addConfig(String remarks, int port) {
        ServerConfig config = new ServerConfig();
        config.setRemarks(remarks);
        V2rayConfig.OutboundBean outbound = new V2rayConfig.OutboundBean();
        outbound.setServerAddress("127.0.0.1");
        outbound.setServerPort(port);
        config.setProxyOutbound(outbound);
        return STORE.addServerConfig("", config);
    }

    private static Servers_Activity open(String type) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), Servers_Activity.class)
                .putExtra("Type", type).putExtra("SERVER_MESSAGE_ENABLED", false);
        return Robolectric.buildActivity(Servers_Activity.class, intent).setup().get();
    }

    private static RecyclerView list(Servers_Activity activity) {
        // Runs the pending adapter updates first, then lays out, because RecyclerView creates view
        // holders only during layout.
        ShadowLooper.idleMainLooper();
        return layOut(activity.findViewById(R.id.server_list));
    }

    private static RecyclerView layOut(RecyclerView list) {
        // Uses fixed exact sizes independent of Robolectric's screen, so that every row that fits
        // in 1920 px has a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static FreeServerAdapter.ViewHolder freeRow(Servers_Activity activity, int position) {
        return (FreeServerAdapter.ViewHolder) list(activity).findViewHolderForAdapterPosition(position);
    }

    private static ServerListAdapter.ServerViewHolder customRow(Servers_Activity activity, int position) {
        return (ServerListAdapter.ServerViewHolder) list(activity).findViewHolderForAdapterPosition(position);
    }

    private static String mainCardCountry() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return ((TextView) main.findViewById(R.id.server_card).findViewById(R.id.country_text)).getText().toString();
    }

    @Test
    public void freeListShowsTheSelectedProtocolAndChipsSwitchIt() {
        addServer("Germany", "tls");
        addServer("Japan", "grpc");
        Servers_Activity activity = open("Free");
        Chip grpc = activity.findViewById(R.id.selections).findViewWithTag("grpc");
        // The tls chip starts checked, so only the Germany tls server is listed.
        assertTrue(((Chip) activity.findViewById(R.id.selections).findViewWithTag("tls")).isChecked());
        assertEquals(1, list(activity).getAdapter().getItemCount());
        assertEquals("Germany", freeRow(activity, 0).getBinding().countryname.getText().toString());
        assertEquals("192.0.2.1 : 443", freeRow(activity, 0).getBinding().ipPort.getText().toString());
        assertEquals("35ms", freeRow(activity, 0).getBinding().ping.getText().toString());

        // Tapping grpc switches the list to Japan; tapping it a second time leaves grpc selected
        // rather than clearing the filter.
        grpc.performClick();
        assertEquals("Japan", freeRow(activity, 0).getBinding().countryname.getText().toString());
        grpc.performClick();
        assertEquals("Japan", freeRow(activity, 0).getBinding().countryname.getText().toString());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tappedFreeServerIsSelectedAndShownOnTheMainCard() {
        addServer("Germany", "tls");
        String japan = addServer("Japan", "tls");
        STORE.setConfigMethod(ConfigMethod.Custom);
        Servers_Activity activity = open("Free");

        // Rows follow insertion order, so position 1 is Japan.
        freeRow(activity, 1).itemView.performClick();
        // A free selection is stored in the MAIN_DB MMKV under SELECTED_SERVER, and only the
        // tapped row shows its selected mark.
        assertEquals(japan, MMKV.mmkvWithID("MAIN_DB").decodeString("SELECTED_SERVER"));
        assertEquals(View.VISIBLE, freeRow(activity, 1).getBinding().selected.getVisibility());
        assertEquals(View.GONE, freeRow(activity, 0).getBinding().selected.getVisibility());
        // Picking a free server resets the config method from Custom to Default.
        assertEquals("Default", STORE.getConfigMethod());
        assertEquals("Japan", mainCardCountry());
    }

    @Test
    public void tappedCustomConfigIsSelectedAndShownOnTheMainCard() {
        addConfig("first");
        String second = addConfig("second");
        Servers_Activity activity = open("Custom");
        assertEquals("second", customRow(activity, 1).getBinding().tvName.getText().toString());

        customRow(activity, 1).getBinding().cardServer.performClick();
        // A custom selection is stored in the separate MAIN MMKV instead, and the method becomes
        // Custom.
        assertEquals(second, MMKV.mmkvWithID("MAIN").decodeString("SELECTED_SERVER"));
        assertEquals("Custom", STORE.getConfigMethod());
        assertEquals("second", mainCardCountry());
    }

    @Test
    public void customRowShowsItsDelay() throws Exception {
        // Port 0 binds a free loopback port, which the row's delay test connects to. The loop
        // polls up to 10 s until the delay view turns visible.
        try (ServerSocket local = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))) {
            String guid = addConfig("local", local.getLocalPort());
            Servers_Activity activity = open("Custom");
            TextView delay = customRow(activity, 0).getBinding().tvDelay;
            for (long end = System.currentTimeMillis() + 10000; delay.getVisibility() != View.VISIBLE
                    && System.currentTimeMillis() < end; Thread.sleep(50)) {
                ShadowLooper.idleMainLooper();
            }
            assertTrue(delay.getText().toString().matches("\\d+ms"));
            // The shown text must equal the delay stored for that guid, followed by ms.
            assertEquals(delay(guid) + "ms", delay.getText().toString());
        }
    }

    @Test
    public void draggingReordersAndTheOrderPersists() {
        String a = addConfig("a");
        String b = addConfig("b");
        String c = addConfig("c");
        Servers_Activity activity = open("Custom");

        ((ServerListAdapter) list(activity).getAdapter()).onItemMove(0, 2);
        assertEquals("a", customRow(activity, 2).getBinding().tvName.getText().toString());
        assertEquals(Arrays.asList(b, c, a), STORE.getServerGuids());
        MainViewModel reopened = new MainViewModel(activity.getApplication());
        reopened.reloadServerList();
        assertEquals(c, reopened.getServerList().get(1).getGuid());
    }

    @Test
    public void selectedConfigIsKeptAndAnotherIsRemoved() {
        String selected = addConfig("selected");
        String other = addConfig("other");
        addConfig("third");
        String fourth = addConfig("fourth");
        Servers_Activity activity = open("Custom");
        ServerListAdapter adapter = (ServerListAdapter) list(activity).getAdapter();
        List<Integer> changed = new ArrayList<>();
        // Records the start position of every range-changed notification the adapter sends.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int start, int count) {
                changed.add(start);
            }
        });

        // Swiping the selected config at position 0 is refused, and its row is rebound with a
        // single change at position 0.
        adapter.onItemDismiss(0);
        assertEquals("the swiped selected row is put back", Arrays.asList(0), changed);
        // Dismissing position 1 deletes "other" from the list and removes its raw config from the
        // store.
        adapter.onItemDismiss(1);
        // the row after it, shifted up by the swipe, removes itself
        customRow(activity, 1).getBinding().btnRemove.performClick();
        // Four configs minus "other" and "third" leave selected and fourth, in that order.
        assertEquals(Arrays.asList(selected, fourth), STORE.getServerGuids());
        assertNull(STORE.getRawServerConfig(other));
        assertEquals(2, adapter.getItemCount());
        assertEquals("fourth", customRow(activity, 1).getBinding().tvName.getText().toString());
    }

    @Test
    public void delayOfARecycledRowStaysWithItsServer() throws Exception {
        String first = addConfig("first");
        // stored delays keep the rows from measuring their own
        STORE.updateTestDelay(first, 999);
        // Adds 39 more rows with delays 501 to 539, 40 rows in all, so position 0 can scroll off
        // screen.
        for (int i = 1; i < 40; i++) STORE.updateTestDelay(addConfig("more"), 500 + i);
        Servers_Activity activity = open("Custom");
        RecyclerView list = list(activity);
        ServerListAdapter.ServerViewHolder row = (ServerListAdapter.ServerViewHolder) list.findViewHolderForAdapterPosition(0);

        // the row is scrolled away and rebound before the ping's answer reaches the main looper
        ((ServerListAdapter) list.getAdapter()).testDelay(first, "127.0.0.1", row);
        // Scrolling to the last row and laying out again recycles the first holder, which is then
        // bound to another position.
        list.scrollToPosition(39);
        layOut(list);
        assertNotEquals(0, row.getBindingAdapterPosition());
        // Waits up to 10 s for first's stored delay to leave 999, idling the main looper so the
        // answer is delivered.
        for (long end = System.currentTimeMillis() + 10000; delay(first) == 999; Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
        }
        // The recycled holder now shows another server, so its text must not show first's new
        // delay.
        assertNotEquals(delay(first) + "ms", row.getBinding().tvDelay.getText().toString());
    }

    @Test
    public void addButtonCreateNewOpensTheConfigFormInCustomMode() {
        Servers_Activity custom = open("Custom");
        custom.findViewById(R.id.add_button).performClick();
        // Add, then create new, then vless starts ServerActivity with createConfigType set to
        // VLESS's value.
        ShadowDialog.getLatestDialog().findViewById(R.id.createnew).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.vless).performClick();
        ShadowLooper.idleMainLooper();
        Intent form = shadowOf(custom).getNextStartedActivity();
        assertEquals(ServerActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(EConfigType.VLESS.getValue(), form.getIntExtra("createConfigType", 0));
    }

    @Test
    public void tappedFreeServerSetsTheTypeThePackageCardChecks() {
        // The config type is VLESS beforehand. Tapping the SHADOWSOCKS free server must change it,
        // because the package card then refuses with its toast.
        STORE.setConfigMethod(ConfigMethod.Custom);
        STORE.setConfigType(EConfigType.VLESS);
        STORE.addServer("", new MyServer("Kenya", "Example ISP", "192.0.2.2", "8388", EConfigType.SHADOWSOCKS,
                "ss://YWVzLTI1Ni1nY206cGFzcw@192.0.2.2:8388", "KE", "35ms", "grpc", "", true));
        freeRow(open("Free"), 0).itemView.performClick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.package_card).findViewById(R.id.card_button).performClick();
        assertEquals("This Config Not Support For Package Based Tunnel \u2757\ufe0f", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pingAllTimesATcpConnectToEachPort() throws Exception {
        try (ServerSocket listening = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))) {
            // A port that was bound and then closed has nothing listening, so a connect to it is
            // expected to fail.
            ServerSocket closed = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
            closed.close();
            // One import of two lines stores two configs. Their guids come back in import order,
            // so index 0 is the listening port and index 1 is the closed one.
            ConfigConverter.INSTANCE.importConfig("vless://id@127.0.0.1:" + listening.getLocalPort()
                    + "\nvless://id@127.0.0.1:" + closed.getLocalPort(), "", true);
            List<String> guids = STORE.getServerGuids();
            // A stored delay keeps the rows from measuring their own.
            guids.forEach(guid -> STORE.updateTestDelay(guid, 999));
            Servers_Activity activity = open("Custom");
            activity.findViewById(R.id.add_button).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.ping_tcp).performClick();
            // Waits up to 10 s for the closed port's delay to leave 999. The failed connect is
            // stored as -1, and the listening port gets a measured time below 999.
            for (long end = System.currentTimeMillis() + 10000; delay(guids.get(1)) == 999; Thread.sleep(20)) {
                assertTrue("timed out", System.currentTimeMillis() < end);
            }
            assertEquals(-1, delay(guids.get(1)));
            assertTrue(delay(guids.get(0)) >= 0 && delay(guids.get(0)) < 999);
        }
    }

    /**
     * Stored TCP test delay in milliseconds for a guid, which is -1 after a failed connect.
     */
    private static long delay(String guid) {
        return STORE.getServerAffiliationInfo(guid).getTestDelayMillis();
    }
}
