/*
 * Runs the app's activities under Robolectric against a local HTTPS server on port 443. It checks
 * how server lists, version gates, notices, help and location pages react to what that server
 * returns. Before each test the served data directory is refreshed from the source tree, so a test
 * can overwrite or delete files and only it sees the change. Tests click through dialogs and wait
 * with await, which advances the main looper while fetches finish on real threads. Assertions
 * compare lists stored in AppPreferences with the JSON arrays read back from the served files.
 */
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.tencent.mmkv.MMKV;
import com.zenriro.alphav2ray.HelpActivity;
import com.zenriro.alphav2ray.R;
import com.zenriro.alphav2ray.Servers_Activity;
import com.zenriro.alphav2ray.dto.MyServer;
import com.zenriro.alphav2ray.ui.MainActivity;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppPreferences;

/** The app against the backend stand-in (stubs/backend), started once per JVM on port 443. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {
    /**
     * Order matters because tests pick lists by index: one corrupts the first eight, and another
     * deletes indexes 1 to 4 and corrupts 5 to 11.
     */
    private static final String[] LISTS = {"daily", "quick", "lk_special", "tls", "vmess_ws", "vless_ws",
            "tcp", "vless_kcp", "vmess_kcp", "shadowsocks", "grpc", "trojan"};
    private static final AppPreferences STORE = AppPreferences.INSTANCE;
    private Path data;

    /** Serves a fresh copy of stubs/backend/data (in target/backend/data), so each test may change its own. */
    @Before
    public void startBackend() throws Exception {
        // Locking on System.class makes the check-then-start atomic. The server handle lives in
        // the JVM-wide System properties, so one server on port 443 is started once and shared by
        // every test class.
        synchronized (System.class) {
            Path keyStore = Paths.get(System.getProperty("backend.keyStore"));
            // The served directory sits next to the key store, while backend.data names the
            // pristine source that is copied into it.
            data = keyStore.resolveSibling("data");
            if (System.getProperties().get("backend.server") == null) {
                System.getProperties().put("backend.server",
                        BackendServer.start(443, data, keyStore, "changeit".toCharArray()));
            }
        }
        Path source = Paths.get(System.getProperty("backend.data"));
        try (Stream<Path> files = Files.walk(source)) {
            // Files.walk visits a directory before its contents, so createDirectories runs before
            // any copy into it. REPLACE_EXISTING undoes a previous test's writes, and a file that
            // a test deleted is copied back.
            for (Path file : (Iterable<Path>) files::iterator) {
                Path target = data.resolve(source.relativize(file).toString());
                if (Files.isDirectory(file)) Files.createDirectories(target);
                else Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // no silent reload on resume (a random one in three), so each test starts the loads it checks
        settings().encode("auto_server_reload_enabled", false);
    }

    /** Later test classes get no backend, as they expect: their background fetches fail at once. */
    @AfterClass
    public static void stopBackend() {
        Object server = System.getProperties().remove("backend.server");
        // stop(0) closes the server without waiting for open exchanges to finish.
        if (server != null) ((com.sun.net.httpserver.HttpServer) server).stop(0);
    }

    @Test
    public void firstRunLoadFillsTheListsAndTheServerCard() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        clickLoadPrompt();
        await(() -> STORE.getNowServer() != null);

        // Every list must hold as many servers as its served JSON array has entries.
        for (String list : LISTS) assertEquals(list, entries(list).size(), STORE.getServerList(list).size());
        MyServer now = STORE.getNowServer();
        String selected = MMKV.mmkvWithID("MAIN_DB", MMKV.MULTI_PROCESS_MODE).decodeString("SELECTED_SERVER");
        // The chosen server must be one of the first five in the quick list, and it must equal the
        // stored current server whose country and address the card shows.
        assertTrue(STORE.getServerList("quick").subList(0, 5).contains(selected));
        assertEquals(STORE.getServer(selected), now);
        assertEquals(now.getCountry(), cardText(activity, R.id.country_text));
        assertEquals(now.getIP() + " : " + now.getPort(), cardText(activity, R.id.address_text));
        assertEquals("Server List Reloaded", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void denyOrNewerVersionOpensTheStoreInstead() throws Exception {
        // Both a Deny body and a version above 37 send the user to the store listing with a
        // matching toast, and neither run stores any quick servers.
        for (String version : new String[] {"Deny", "38"}) {
            write("version", version);
            Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            clickLoadPrompt();
            await(() -> shadowOf(activity).peekNextStartedActivity() != null);

            Intent store = shadowOf(activity).getNextStartedActivity();
            assertEquals("market://details?id=com.zenriro.alphav2ray", store.getDataString());
            assertEquals(version.equals("Deny") ? "Please Update Your App to Latest Version"
                    : "Please Update Your App to Version : 38", ShadowToast.getTextOfLatestToast());
        }
        assertTrue(STORE.getServerList("quick").isEmpty());
    }

    @Test
    public void versionBelow37PromptReloadsTheLists() throws Exception {
        // A stored version code of 22, with the first run already done, makes the launch show a
        // dialog without any clock advance. idle runs only tasks already due, so the action button
        // can be clicked right after it.
        STORE.markNotFirstStart();
        STORE.setVersionCode(22);
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.action_button).performClick();
        await(() -> STORE.getNowServer() != null);

        assertEquals(37, STORE.getVersionCode());
        for (String list : LISTS) assertEquals(list, entries(list).size(), STORE.getServerList(list).size());
    }

    /** Launches past the first run and lets the backend's new notice show. */
    private MainActivity launchUntilNotice() throws Exception {
        STORE.markNotFirstStart();
        STORE.setVersionCode(37);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // First wait for the fetched notice to be stored, then let 2 s of looper time pass before
        // the caller looks for its dialog.
        await(() -> !STORE.getNotifyString().isEmpty());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
        return activity;
    }

    @Test
    public void newNoticeIsShownAndStoredAndTheHelpMenuShowsItAgain() throws Exception {
        MainActivity activity = launchUntilNotice();

        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals("Servers Updated", ((TextView) notice.findViewById(R.id.title)).getText().toString());
        assertEquals(read("alphanotify.json"), STORE.getNotifyString());
        // The notice is stored verbatim in AppPreferences and also as a NOTIFY entry in the
        // default shared preferences.
        assertEquals("1001", PreferenceManager.getDefaultSharedPreferences(activity).getString("NOTIFY", null));

        notice.findViewById(R.id.close_button).performClick();
        activity.findViewById(R.id.main_menu_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.help).performClick();
        // Menu, then help, then notifications: each click opens the next dialog. The last one
        // shows the stored notice in a layout whose title view is title_text rather than title.
        ShadowDialog.getLatestDialog().findViewById(R.id.notifications_item).performClick();
        Dialog stored = ShadowDialog.getLatestDialog();
        assertTrue(stored.isShowing());
        assertEquals("Servers Updated", ((TextView) stored.findViewById(R.id.title_text)).getText().toString());
    }

    @Test
    public void noticeWithALinkOffersToOpenIt() throws Exception {
        write("alphanotify.json", "{\"title\": \"News\", \"text\": \"New servers\", \"url\": \"https://app.example/news\"}");
        MainActivity activity = launchUntilNotice();

        Dialog notice = ShadowDialog.getLatestDialog();
        // A notice with a url field relabels the close button Open, and clicking it starts an
        // intent carrying that url.
        assertEquals("Open", ((TextView) notice.findViewById(R.id.close_text)).getText().toString());
        notice.findViewById(R.id.close_button).performClick();
        assertEquals("https://app.example/news", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void locationShowsTheCallersAddress() throws Exception {
        STORE.markNotFirstStart();
        STORE.setVersionCode(37);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.main_menu_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.help).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.location_item).performClick();
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.info_text) != null
                && ShadowDialog.getLatestDialog().isShowing());

        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("Sri Lanka", ((TextView) info.findViewById(R.id.country_text)).getText().toString());
        // The server answers with the address it sees the request come from, which for a local
        // connection is 127.0.0.1.
        assertTrue(((TextView) info.findViewById(R.id.info_text)).getText().toString().contains("IP Address  :\u2aa7 127.0.0.1\n"));
    }

    @Test
    public void helpPageRendersAndTheWebButtonOpensIt() throws Exception {
        // The Lang extra selects the language of the help text, and the wait ends once the text
        // starts with the expected prefix in that language.
        Intent intent = new Intent().putExtra("Lang", "si");
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
        TextView help = activity.findViewById(R.id.help_text);
        await(() -> help.getText().toString().startsWith("\u0db7\u0dcf\u0dc0\u0dd2\u0dad\u0dcf"));

        assertTrue(help.getText().toString().contains("Free Servers"));
        activity.findViewById(R.id.open_web_button).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("app.example", web.getData().getHost());
    }

    @Test
    public void freeServersReloadButtonReloads() throws Exception {
        Intent intent = new Intent().putExtra("Type", "Free").putExtra("SERVER_MESSAGE_ENABLED", false)
                .putExtra("OFFLINE_SERVERS_HIDE", false);
        Servers_Activity activity = Robolectric.buildActivity(Servers_Activity.class, intent).setup().get();
        activity.findViewById(R.id.add_button).performClick();
        // The add button on the free servers screen reloads all lists, and the screen then shows
        // as many rows as the tls list has.
        await(() -> "Server List Reloaded".equals(ShadowToast.getTextOfLatestToast()));

        for (String list : LISTS) assertEquals(list, entries(list).size(), STORE.getServerList(list).size());
        RecyclerView servers = activity.findViewById(R.id.server_list);
        assertEquals(entries("tls").size(), servers.getAdapter().getItemCount());
    }

    @Test
    public void versionIsReadAsAWholeNumberWithoutItsBlanks() throws Exception {
        // A trailing CR LF is trimmed, so 37 matches and the lists load. A later body of 3.7 is
        // not a whole number, so the reload fails.
        write("version", "37\r\n");
        Robolectric.buildActivity(MainActivity.class).setup();
        clickLoadPrompt();
        await(() -> STORE.getNowServer() != null);
        write("version", "3.7");
        Intent intent = new Intent().putExtra("Type", "Free").putExtra("SERVER_MESSAGE_ENABLED", false);
        Robolectric.buildActivity(Servers_Activity.class, intent).setup().get().findViewById(R.id.add_button).performClick();
        await(() -> "Server List Loading Failed".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void moreThanSevenUnreadableListsFailTheLoad() throws Exception {
        // Eight of the twelve lists become HTML, one over the limit of seven, which fails the
        // whole load. Even so, trojan is still stored in full and no current server is chosen.
        for (int i = 0; i < 8; i++) write("V2ray/" + LISTS[i] + ".json", "<html>busy</html>");
        Robolectric.buildActivity(MainActivity.class).setup();
        clickLoadPrompt();
        await(() -> "Server List Loading Failed".equals(ShadowToast.getTextOfLatestToast()));

        assertNull(STORE.getNowServer());
        assertEquals(entries("trojan").size(), STORE.getServerList("trojan").size());
    }

    @Test
    public void listsThatFailToDownloadAreSkipped() throws Exception {
        // quick and three more are missing (404): with seven unreadable the load still succeeds
        for (int i = 0; i < 4; i++) Files.delete(data.resolve("V2ray/" + LISTS[i + 1] + ".json"));
        // Indexes 5 to 11 are the seven lists vless_ws through trojan. With quick gone, the card
        // falls back to the first daily server, and daily is the only list left intact.
        for (int i = 5; i < 12; i++) write("V2ray/" + LISTS[i] + ".json", "<html>busy</html>");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        clickLoadPrompt();
        await(() -> "Server List Reloaded".equals(ShadowToast.getTextOfLatestToast()));

        assertTrue(STORE.getServerList("quick").isEmpty());
        assertEquals(entries("daily").size(), STORE.getServerList("daily").size());
        assertEquals(STORE.getServer(STORE.getServerList("daily").get(0).toString()).getCountry(),
                cardText(activity, R.id.country_text));
    }

    @Test
    public void offlineServersAreDroppedWhenHidden() throws Exception {
        settings().encode("dont_show_offline_servers", true);
        Robolectric.buildActivity(MainActivity.class).setup();
        clickLoadPrompt();
        await(() -> STORE.getNowServer() != null);

        for (String list : LISTS) {
            // Only entries whose working flag is true should remain in each list.
            long working = entries(list).stream().filter(e -> e.getAsJsonObject().get("working").getAsBoolean()).count();
            assertEquals(list, working, STORE.getServerList(list).size());
        }
    }

    @Test
    public void versionLongerThanTwentyCharactersLoadsTheLists() throws Exception {
        // This body is 24 characters, over the 20 that the test name gives as the limit, so it is
        // ignored and the lists load as usual.
        write("version", "<html>maintenance</html>");
        Robolectric.buildActivity(MainActivity.class).setup();
        clickLoadPrompt();
        await(() -> STORE.getNowServer() != null);

        assertEquals(entries("quick").size(), STORE.getServerList("quick").size());
    }

    private static MMKV settings() {
        // The SETTING store is opened in multi-process mode, the same mode the test uses for
        // MAIN_DB.
        return MMKV.mmkvWithID("SETTING", MMKV.MULTI_PROCESS_MODE);
    }

    /** The first-run prompt shows 1.2 s after resume; its Load button starts the load. */
    private static void clickLoadPrompt() {
        // 1300 ms of looper time passes the 1.2 s delay, and the assert fails at once if no prompt
        // is showing.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1300));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.load_button).performClick();
    }

    /** Runs the main looper (its clock too) until done: the fetches run on real threads. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // The deadline is 20 s of real time. Each round advances the looper 100 ms and sleeps 20
        // ms, and the condition is checked before each round, so a condition that is already true
        // returns at once.
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static String cardText(Activity activity, int id) {
        // Looks inside the server_card view, so ids like country_text resolve to the card's copy
        // rather than to another view with the same id.
        return ((TextView) activity.findViewById(R.id.server_card).findViewById(id)).getText().toString();
    }

    private List<JsonElement> entries(String list) throws Exception {
        // Reads the served copy in data, so files the test has rewritten are what gets counted.
        return JsonParser.parseString(read("V2ray/" + list + ".json")).getAsJsonArray().asList();
    }

    private String read(String file) throws Exception {
        return Files.readString(data.resolve(file));
    }

    private void write(String file, String body) throws Exception {
        Files.writeString(data.resolve(file), body);
    }
}
