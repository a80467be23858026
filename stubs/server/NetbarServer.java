/*
 * Stand-in for the app's backend (which cannot be had here): a small working server on the JDK's
 * HttpServer and Gson, with its state in memory (Store, seeded from netbar-data.json). Every request
 * is a POST to a path of the app's ApiManager; its body is read as JSON whatever its content type (a
 * multipart body gives its fields and files). Replies are the envelope {success, errorMessage,
 * errorCode, message, value}. The token comes from the "token" header. SMS codes are printed on the
 * console instead of texted. GET serves uploaded avatars (/upload/...) and the update file.
 *
 *   java server.NetbarServer [host] [port]      (127.0.0.1 and 8080 by default)
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class NetbarServer {

    interface Endpoint {
        Object handle(Call call);
    }

    /** A refusal with the message the app shows. */
    static class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    /** One request: its JSON body (or form fields), its files, the caller and the server's base URL. */
    static class Call {
        JsonObject body = new JsonObject();
        Map<String, byte[]> files = new HashMap<>();
        Map<String, String> fileNames = new HashMap<>();
        Store.User user;
        String base;

        String str(String key) {
            JsonElement value = body.get(key);
            return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
        }

        long num(String key) {
            String value = str(key);
            try {
                return value.isEmpty() ? 0 : (long) Double.parseDouble(value);
            } catch (NumberFormatException e) {
                throw new Refused("参数错误: " + key);
            }
        }

        double dbl(String key) {
            String value = str(key);
            try {
                return value.isEmpty() ? 0 : Double.parseDouble(value);
            } catch (NumberFormatException e) {
                throw new Refused("参数错误: " + key);
            }
        }
    }

    final Store store;
    private final HttpServer http;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Endpoint> open = new HashMap<>();
    private final Map<String, Endpoint> withToken = new HashMap<>();

    private NetbarServer(String host, int port) throws IOException {
        try (InputStream data = NetbarServer.class.getResourceAsStream("netbar-data.json")) {
            store = new Gson().fromJson(new InputStreamReader(data, StandardCharsets.UTF_8), Store.class);
        }
        store.init();
        new AccountApi(this);
        new BarApi(this);
        new SeatApi(this);
        new OrderApi(this);
        http = HttpServer.create(new InetSocketAddress(host, port), 0);
        http.createContext("/", this::exchange);
    }

    public static NetbarServer start(String host, int port) throws IOException {
        NetbarServer server = new NetbarServer(host, port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        String host = args.length > 0 ? args[0] : "127.0.0.1";
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        NetbarServer server = start(host, port);
        System.out.println("NetbarServer on http://" + host + ":" + server.getPort() + "/");
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The SMS code last sent to the phone, as printed on the console; null when none. */
    public String codeFor(String phone) {
        synchronized (store) {
            Store.Code code = store.codes.get(phone);
            return code == null ? null : code.code;
        }
    }

    void open(String path, Endpoint endpoint) {
        open.put(path, endpoint);
    }

    void withToken(String path, Endpoint endpoint) {
        withToken.put(path, endpoint);
    }

    private void exchange(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] request = read(exchange.getRequestBody());
        if ("GET".equals(exchange.getRequestMethod())) {
            get(exchange, path);
            return;
        }
        Map<String, Object> envelope = new LinkedHashMap<>();
        try {
            Call call = new Call();
            call.base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            parse(call, exchange.getRequestHeaders().getFirst("Content-Type"), request);
            Object value;
            synchronized (store) {
                store.expireBookings(System.currentTimeMillis());
                Endpoint endpoint = open.get(path);
                if (endpoint == null && withToken.containsKey(path)) {
                    call.user = store.userByToken(exchange.getRequestHeaders().getFirst("token"));
                    if (call.user == null) {
                        throw new Refused("请先登录");
                    }
                    endpoint = withToken.get(path);
                }
                if (endpoint == null) {
                    throw new Refused("接口不存在: " + path);
                }
                value = endpoint.handle(call);
            }
            envelope.put("success", true);
            envelope.put("errorMessage", null);
            envelope.put("errorCode", 0);
            envelope.put("message", null);
            envelope.put("value", value);
        } catch (Refused | IllegalStateException | com.google.gson.JsonParseException e) {
            envelope.put("success", false);
            envelope.put("errorMessage", e.getMessage());
            envelope.put("errorCode", 1);
            envelope.put("message", e.getMessage());
            envelope.put("value", null);
        }
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private void get(HttpExchange exchange, String path) throws IOException {
        byte[] file;
        synchronized (store) {
            file = store.uploads.get(path);
        }
        if (file == null && path.equals(store.version.path)) {
            // The update is an APK archive; the real one can't be had, so it is an empty one.
            file = new byte[]{'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        }
        if (file == null) {
            send(exchange, 404, "text/plain", new byte[0]);
        } else {
            send(exchange, 200, "application/octet-stream", file);
        }
    }

    private static void parse(Call call, String contentType, byte[] request) {
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            Multipart.parse(call, contentType, request);
            return;
        }
        String text = new String(request, StandardCharsets.UTF_8).trim();
        JsonElement json = text.isEmpty() ? null : JsonParser.parseString(text);
        if (json != null && json.isJsonObject()) {
            call.body = json.getAsJsonObject();
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
