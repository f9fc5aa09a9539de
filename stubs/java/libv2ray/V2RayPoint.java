// Stand-in for the V2Ray core engine (libv2ray's V2RayPoint, a native Go library): it takes the
// JSON config, "runs" (marks itself running, no proxying) and stops, and measures the delay for
// real as the time to open a TCP connection to the config's first proxy outbound server.
package libv2ray;

import java.net.InetSocketAddress;
import java.net.Socket;

import org.json.JSONArray;
import org.json.JSONObject;

public class V2RayPoint {
    private String configureFileContent = "";
    private volatile boolean running;

    public void setConfigureFileContent(String content) {
        configureFileContent = content;
    }

    public boolean getIsRunning() {
        return running;
    }

    // Fails, as the core does, when the config cannot be read or names no server.
    public void runLoop(boolean preferIPv6) throws Exception {
        server();
        running = true;
    }

    public void stopLoop() {
        running = false;
    }

    // Milliseconds to connect to the outbound server; throws when it cannot be reached.
    public long measureDelay() throws Exception {
        InetSocketAddress address = server();
        long start = System.nanoTime();
        try (Socket socket = new Socket()) {
            // Only a TCP connect with a five-second timeout is timed here. The core's delay test
            // sends a request through the proxy itself, so a server that accepts connections can
            // still fail there.
            socket.connect(address, 5000);
        }
        return (System.nanoTime() - start) / 1000000;
    }

    private InetSocketAddress server() throws Exception {
        JSONArray outbounds = new JSONObject(configureFileContent).getJSONArray("outbounds");
        for (int i = 0; i < outbounds.length(); i++) {
            JSONObject settings = outbounds.getJSONObject(i).optJSONObject("settings");
            JSONArray servers = settings == null ? null
                    : settings.has("vnext") ? settings.getJSONArray("vnext") : settings.optJSONArray("servers");
            if (servers != null && servers.length() > 0) {
                JSONObject server = servers.getJSONObject(0);
                return new InetSocketAddress(server.getString("address"), server.getInt("port"));
            }
        }
        throw new IllegalArgumentException("no outbound server in config");
    }
}
