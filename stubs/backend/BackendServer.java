// Stand-in for the app's backend, the hosts behind Get_API_URL and the code's fixed https hosts
// (geo.example, docs.example): an HTTPS server on this machine. GET /ip answers the IP lookup for
// the caller's address from geo.json (address prefix -> country, countryCode, timezone, isp);
// every other path is the file of that name in the data folder (version, alpha.stats,
// alphanotify.json, V2ray/<protocol>.json, help/Help-<lang>.md), else 404.
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BackendServer {
    private final Path data;

    private BackendServer(Path data) {
        this.data = data;
    }

    /** Serves data on the loopback address at port, with the key and certificate in keyStore (PKCS12). */
    public static HttpsServer start(int port, Path data, Path keyStore, char[] password) throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore.toFile())) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", new BackendServer(data.toAbsolutePath().normalize())::handle);
        server.start();
        return server;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        int status = 200;
        if (path.equals("/ip")) {
            body = ipInfo(exchange.getRemoteAddress().getAddress().getHostAddress()).getBytes(StandardCharsets.UTF_8);
        } else {
            Path file = data.resolve(path.substring(1)).normalize();
            if (file.startsWith(data) && Files.isRegularFile(file)) {
                body = Files.readAllBytes(file);
            } else {
                status = 404;
                body = "Not Found".getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", path.endsWith(".json") || path.equals("/ip") ? "application/json" : "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String ipInfo(String address) throws IOException {
        for (JsonElement entry : JsonParser.parseString(Files.readString(data.resolve("geo.json"))).getAsJsonArray()) {
            JsonObject network = entry.getAsJsonObject();
            if (address.startsWith(network.get("prefix").getAsString())) {
                JsonObject answer = network.deepCopy();
                answer.remove("prefix");
                answer.addProperty("query", address);
                return answer.toString();
            }
        }
        JsonObject failure = new JsonObject();
        failure.addProperty("status", "fail");
        failure.addProperty("query", address);
        return failure.toString();
    }
}
