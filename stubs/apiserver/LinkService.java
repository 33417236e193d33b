/*
 * Stands in for the link service the app's shares take their links from (Branch's API), which
 * cannot be had: an HTTPS server on 127.0.0.1 and a free port (the service's SDK talks HTTPS only),
 * answering the calls the SDK makes for a link. A session's start (v1/install, v1/open) checks the
 * app's key and issues a session and an identity; a link's creation (v1/url) for a known identity
 * answers with a link on this server carrying the link's channel, feature and data. Its certificate
 * is made for 127.0.0.1 when it starts, and this machine's HTTPS connections are made to trust it,
 * as a device trusts the real service's.
 */
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class LinkService {
    private static HttpsServer server;
    private static String baseUrl;
    /** The identities issued at a session's start. */
    private static final Set<String> IDENTITIES = new HashSet<>();
    private static long lastId;

    /**
     * Starts the service once per process, whichever class loader asks (the property
     * "lichviet.linkService" tells it runs), and returns its API address, e.g. "https://127.0.0.1:40124/".
     */
    public static synchronized String start() {
        if (System.getProperty("lichviet.linkService") != null) {
            return System.getProperty("lichviet.linkService");
        }
        if (server == null) {
            try {
                SSLContext ssl = sslContext();
                server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                server.setHttpsConfigurator(new HttpsConfigurator(ssl));
                server.createContext("/", LinkService::serve);
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "link-service");
                    t.setDaemon(true);
                    return t;
                }));
                server.start();
                HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
            } catch (Exception e) {
                throw new IllegalStateException("cannot start the link service on 127.0.0.1", e);
            }
            baseUrl = "https://127.0.0.1:" + server.getAddress().getPort() + "/";
            System.setProperty("lichviet.linkService", baseUrl);
        }
        return baseUrl;
    }

    /** A key pair and certificate for 127.0.0.1 made by the JDK's keytool, trusted as well as served. */
    private static SSLContext sslContext() throws Exception {
        File dir = Files.createTempDirectory("link-service").toFile();
        File store = new File(dir, "link.p12");
        char[] password = UUID.randomUUID().toString().toCharArray();
        Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(), "-genkeypair",
                "-alias", "link", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=127.0.0.1",
                "-ext", "san=ip:127.0.0.1", "-storetype", "PKCS12", "-keystore", store.getPath(),
                "-storepass", new String(password), "-keypass", new String(password))
                .redirectErrorStream(true).start();
        keytool.getInputStream().readAllBytes();
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool could not make the certificate");
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, password);
        }
        store.delete();
        dir.delete();
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(keys);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        return ssl;
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject request = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        JsonObject reply = new JsonObject();
        int code = 200;
        String key = request.has("branch_key") ? request.get("branch_key").getAsString() : "";
        synchronized (LinkService.class) {
            if (!key.startsWith("key_")) {
                code = 400;
                reply.addProperty("error", "missing or invalid key");
            } else if (path.equals("/v1/install") || path.equals("/v1/open")) {
                String identity = request.has("identity_id") && IDENTITIES.contains(request.get("identity_id").getAsString())
                        ? request.get("identity_id").getAsString() : String.valueOf(++lastId);
                IDENTITIES.add(identity);
                reply.addProperty("session_id", String.valueOf(++lastId));
                reply.addProperty("identity_id", identity);
                reply.addProperty("device_fingerprint_id", identity);
                reply.addProperty("link", baseUrl + "link?identity=" + identity);
                JsonObject data = new JsonObject();
                data.addProperty("+clicked_branch_link", false);
                data.addProperty("+is_first_session", path.equals("/v1/install"));
                reply.addProperty("data", data.toString());
            } else if (path.equals("/v1/url")) {
                if (!request.has("identity_id") || !IDENTITIES.contains(request.get("identity_id").getAsString())) {
                    code = 400;
                    reply.addProperty("error", "no session");
                } else {
                    // the link carries its channel and feature and the data the app put in it
                    Map<String, String> query = new TreeMap<>();
                    for (String field : new String[]{"channel", "feature"}) {
                        if (request.has(field)) {
                            query.put(field, request.get(field).getAsString());
                        }
                    }
                    if (request.has("data")) {
                        JsonElement data = request.get("data");
                        JsonObject fields = data.isJsonObject() ? data.getAsJsonObject() : JsonParser.parseString(data.getAsString()).getAsJsonObject();
                        for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                            // the service's own fields start with $, + or ~
                            if (field.getValue().isJsonPrimitive() && !"$+~".contains(field.getKey().substring(0, 1)) && !field.getKey().equals("source")) {
                                query.put(field.getKey(), field.getValue().getAsString());
                            }
                        }
                    }
                    StringBuilder url = new StringBuilder(baseUrl).append("link");
                    for (Map.Entry<String, String> field : query.entrySet()) {
                        url.append(url.indexOf("?") < 0 ? '?' : '&').append(URLEncoder.encode(field.getKey(), "UTF-8"))
                                .append('=').append(URLEncoder.encode(field.getValue(), "UTF-8"));
                    }
                    reply.addProperty("url", url.toString());
                }
            } else {
                code = 404;
            }
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
