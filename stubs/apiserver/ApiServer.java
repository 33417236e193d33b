/*
 * Stands in for the app's own API server (the host behind Constant.BASE_URL), which cannot be had.
 * A small HTTP server on 127.0.0.1 and a free port that answers the paths the network.*Controller
 * classes and the app's Retrofit interfaces call, with the same JSON shapes: accounts, logins and
 * secret keys, linked logins, events per user with their shares and comments, missions, coins and
 * gifts, the mini game, and content and remote settings read from the files in data/.
 * Everything lives in memory for as long as the process runs. No account is premium; only a test's
 * own call (approvePurchase) can make a purchase go through.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class ApiServer {
    /**
     * One path's work: reads the request, returns the object sent back as JSON.
     */
    public interface Handler {
        Object handle(Request request);
    }

    /**
     * The form fields and query parameters of a request, and the account of its secretKey.
     */
    public static class Request {
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> headers = new HashMap<>();

        public String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public int getInt(String name, int fallback) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /**
         * The account the request's secretKey was issued to, or null.
         */
        public Store.Account account() {
            return Store.sessionAccount(get("secretKey"));
        }
    }

    // error codes sent in "error"
    public static final String ERR_MISSING = "101";
    public static final String ERR_NO_ACCOUNT = "102";
    public static final String ERR_WRONG_PASSWORD = "103";
    public static final String ERR_EMAIL_USED = "104";
    public static final String ERR_PHONE_REGISTERED = "105";
    public static final String ERR_PASSWORD_MISMATCH = "106";
    public static final String ERR_NOT_VERIFIED = "107";
    public static final String ERR_NOT_ALLOWED = "108";
    public static final String ERR_NOT_FOUND = "109";
    public static final String ERR_NOT_ENOUGH_COINS = "110";
    public static final String ERR_LIMIT = "113";
    public static final String ERR_NO_TURN = "114";
    public static final String ERR_PHONE_LINKED = "088";
    public static final String ERR_USED_BY_OTHER = "099";

    private static final Map<String, Handler> HANDLERS = new LinkedHashMap<>();
    /** Remote-config values that replace config.json's while set (a test's own setting). */
    public static final Map<String, Integer> CONFIG = new HashMap<>();
    private static final Gson GSON = new Gson();
    private static HttpServer server;
    private static String baseUrl;

    public static synchronized void register(String path, Handler handler) {
        HANDLERS.put(path, handler);
    }

    /**
     * Starts the server once per process and returns its base URL, e.g. "http://127.0.0.1:40123/".
     */
    public static synchronized String start() {
        if (server == null) {
            AccountHandlers.install();
            EventHandlers.install();
            GiftHandlers.install();
            ContentHandlers.install();
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException("cannot open a port on 127.0.0.1", e);
            }
            server.createContext("/", ApiServer::serve);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "api-server");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        }
        return baseUrl;
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println(start());
        Thread.currentThread().join();
    }

    /**
     * Lets the purchase token be granted by /premium/create, as the store would confirm a real
     * purchase. Only tests call this.
     */
    public static void approvePurchase(String purchaseToken) {
        GiftHandlers.APPROVED_PURCHASES.add(purchaseToken);
    }

    /**
     * Adds an account that has a phone number but no password (as a Facebook or Google account
     * that verified its phone), and returns its id. Only tests call this.
     */
    public static synchronized int addPhoneAccount(String phone, String fullName) {
        synchronized (Store.class) {
            Store.Account account = Store.newAccount();
            account.phone = phone;
            account.fullName = fullName;
            return account.id;
        }
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Handler handler;
        synchronized (ApiServer.class) {
            handler = HANDLERS.get(path);
        }
        byte[] body;
        int code = 200;
        if (handler == null) {
            code = 404;
            body = "{}".getBytes(StandardCharsets.UTF_8);
        } else {
            Request request = new Request();
            parseForm(exchange.getRequestURI().getRawQuery(), request.params);
            parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), request.params);
            exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.get(0)));
            Object result;
            synchronized (Store.class) {
                result = handler.handle(request);
            }
            // a file's bytes go as they are, anything else as JSON
            body = result instanceof byte[] ? (byte[]) result : GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseForm(String form, Map<String, String> into) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    // ---- replies ----

    /**
     * The common envelope: status 1 and data.
     */
    public static Map<String, Object> ok(Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", 1);
        reply.put("error", new String[0]);
        if (data != null) {
            reply.put("data", data);
        }
        return reply;
    }

    public static Map<String, Object> error(String code) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", 0);
        reply.put("error", new String[]{code});
        return reply;
    }

    /**
     * The reply to a missing, unknown or logged-out secret key.
     */
    public static Map<String, Object> expired() {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", -2);
        reply.put("error", new String[]{"-2"});
        return reply;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---- data files ----

    /**
     * A JSON file of data/: stubs/apiserver/data beside the working directory unless the
     * "lichviet.serverData" property names another folder.
     */
    public static JsonElement data(String name) {
        return JsonParser.parseString(new String(dataBytes(name), StandardCharsets.UTF_8));
    }

    /**
     * The bytes of a file of data/ (a JSON file or a picture).
     */
    public static byte[] dataBytes(String name) {
        File dir = new File(System.getProperty("lichviet.serverData", "stubs/apiserver/data"));
        try {
            return Files.readAllBytes(new File(dir, name).toPath());
        } catch (IOException e) {
            throw new IllegalStateException("missing server data file " + name + " in " + dir.getAbsolutePath(), e);
        }
    }

    public static JsonArray dataArray(String name) {
        return data(name).getAsJsonArray();
    }
}
