package unnamed;

import static org.junit.Assert.assertEquals;

import com.tencent.mmkv.MMKV;
import com.zenriro.alphav2ray.dto.ConfigMethod;
import com.zenriro.alphav2ray.dto.EConfigType;
import com.zenriro.alphav2ray.dto.MyServer;
import com.zenriro.alphav2ray.dto.ServerConfig;
import com.zenriro.alphav2ray.dto.V2rayConfig;
import com.zenriro.alphav2ray.util.Utils;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {
    @Test
    public void addedServerIsListedAndSelectedWhenTheStoreIsReopened() {
        MyServer server = new MyServer("Germany", "Example ISP", "10.0.0.1", "443", EConfigType.VLESS,
                "vless://id@10.0.0.1:443", "DE", "0ms", "tls", "", true);
        String guid = AppPreferences.INSTANCE.addServer(Utils.INSTANCE.newServerId(), server);

        MMKV mainDb = MMKV.mmkvWithID("MAIN_DB", MMKV.MULTI_PROCESS_MODE);
        assertEquals(guid, mainDb.decodeString("SELECTED_SERVER"));
        assertEquals(Collections.singletonList(guid), AppPreferences.INSTANCE.getServerList("tls"));
        assertEquals(server, AppPreferences.INSTANCE.getServer(mainDb.decodeString("SELECTED_SERVER")));
    }

    @Test
    public void customConfigRoundTrips() {
        ServerConfig config = new ServerConfig();
        config.setConfigType(EConfigType.TROJAN);
        config.setRemarks("my trojan");
        V2rayConfig.OutboundBean outbound = new V2rayConfig.OutboundBean();
        outbound.setServerAddress("10.0.0.2");
        outbound.setServerPort(8443);
        outbound.setPassword("secret");
        config.setProxyOutbound(outbound);

        String guid = AppPreferences.INSTANCE.addServerConfig("", config);
        String selected = MMKV.mmkvWithID("MAIN", MMKV.MULTI_PROCESS_MODE).decodeString("SELECTED_SERVER");
        AppPreferences.INSTANCE.setConfigMethod(ConfigMethod.Custom);
        ServerConfig stored = AppPreferences.INSTANCE.getServerConfig(selected);

        assertEquals(guid, selected);
        assertEquals("my trojan", stored.getRemarks());
        assertEquals(EConfigType.TROJAN, stored.getConfigType());
        assertEquals(outbound, stored.getProxyOutbound());
    }
}
