package unnamed;

import static org.junit.Assert.assertEquals;

import com.zenriro.alphav2ray.dto.AlphaConfig;
import com.zenriro.alphav2ray.dto.ConfigMethod;
import com.zenriro.alphav2ray.dto.EConfigType;
import com.zenriro.alphav2ray.dto.MyServer;
import com.zenriro.alphav2ray.dto.ServerConfig;
import com.zenriro.alphav2ray.dto.V2rayConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerConfigMethodTest {
    private static ServerConfig config(String remarks, String address) {
        ServerConfig config = new ServerConfig();
        config.setRemarks(remarks);
        V2rayConfig.OutboundBean outbound = new V2rayConfig.OutboundBean();
        outbound.setServerAddress(address);
        outbound.setServerPort(443);
        outbound.setId("27848739-7e62-4138-9fd3-098a63964b6b");
        config.setProxyOutbound(outbound);
        return config;
    }

    @Test
    public void eachConfigMethodReadsItsOwnSource() {
        AppPreferences store = AppPreferences.INSTANCE;
        store.addServer("", new MyServer("Germany", "Example ISP", "10.0.0.1", "443", EConfigType.VLESS,
                "vless://27848739-7e62-4138-9fd3-098a63964b6b@10.0.0.1:443?security=tls&type=tcp#Germany",
                "DE", "0ms", "tls", "", true));
        String customGuid = store.addServerConfig("", config("custom", "10.0.0.2"));
        ServerConfig fileConfig = config("file", "10.0.0.3");
        store.setCustomConfig(new AlphaConfig(fileConfig, "Provider", "", "", "", "Germany", "ISP", "10.0.0.3", "443", "DE"));

        store.setConfigMethod(ConfigMethod.Default);
        assertEquals("10.0.0.1", store.getServerConfig(customGuid).getProxyOutbound().getServerAddress());
        store.setConfigMethod(ConfigMethod.Custom_SNI);
        assertEquals("10.0.0.1", store.getServerConfig(customGuid).getProxyOutbound().getServerAddress());
        store.setConfigMethod(ConfigMethod.File);
        assertEquals(fileConfig, store.getServerConfig(customGuid));
        store.setConfigMethod(ConfigMethod.Custom);
        assertEquals("10.0.0.2", store.getServerConfig(customGuid).getProxyOutbound().getServerAddress());
    }
}
