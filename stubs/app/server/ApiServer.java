// Stand-in for the maker's API server (the real one is not to be had here), and for the country
// lookup's host: a small HTTP server on 127.0.0.1:8089 that serves the app's endpoints from the
// data file beside it (stations.json) and images from placeholder.png.
//   GET  /v1/pais/<pais>/last_update     {"code":200,"updated_at":"yyyy-MM-dd HH:mm:ss"}
//   GET  /v1/pais/<pais>/emisoras        {"code":200,"updated_at":...,"data":[stations]}
//   GET  /v1/pais/<pais>/favorita        {"code":200,"data":[{"idEmiFavorita","nombre","url","imagen","favorita"}]}
//        (with setListsFailing(true) both lists answer HTTP 200 whose JSON code is 500)
//   POST|DELETE /v1/pais/<pais>/favorita/<id>   one favourite more | less (recorded)
//   GET  /v1/pais/<pais>/listen/<id>     recorded
//   GET  /v1/pais/<pais>/redirect        {"active","tittle","message","url"}; inactive unless setRedirectActive(true)
//   POST /v1/error                       form body, recorded
//   GET  /images/stations/<pais>/<name>  the placeholder PNG
//   GET  /stream/<name>                  endless silent MP3 frames; /fail/<name> answers 503
//   GET  /json (the country lookup, http://ip-api.com/json reached through the JVM's HTTP proxy
//        setting, which start() points here; loopback requests bypass the proxy)
// start()/stop() are used by the tests and by the start command.
package app.server;

import com.google.gson.JsonArray;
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
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Answers the country lookup's /json with only status, country and countryCode, all taken from
 * stations.json whatever the caller's address. The public ip-api service's answer also carries
 * region, city, coordinates, timezone, ISP and the queried IP, and it is worked out from the
 * address the request comes from.
 */
public final class ApiServer {
    private static final int PORT = 8089;
    private static final String VERSION = "v1";

    private static HttpServer server;
    private static ExecutorService executor;
    private static JsonObject data;
    private static byte[] placeholder;
    private static final Map<Integer, Integer> favoriteCounts = new LinkedHashMap<>();
    private static volatile boolean redirectActive;
    private static volatile boolean listsFailing;
    private static final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private static final List<Integer> listens = Collections.synchronizedList(new ArrayList<>());
    private static final List<String> favoriteCalls = Collections.synchronizedList(new ArrayList<>());
    private static final List<Map<String, String>> errors = Collections.synchronizedList(new ArrayList<>());

    /**
     * Starts the server with the data file's state and points the JVM's HTTP proxy at it
     * (http.proxyHost/http.proxyPort, which OkHttp's default ProxySelector follows).
     */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        reset();
        HttpServer created = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "ApiServer");
            thread.setDaemon(true);
            return thread;
        });
        created.setExecutor(executor);
        created.createContext("/", ApiServer::handle);
        created.start();
        server = created;
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(PORT));
    }

    public static synchronized void stop() {
        if (server == null) {
            return;
        }
        server.stop(0);
        executor.shutdownNow();
        server = null;
        // The proxy setting stays: with the server down the country lookup fails here instead of
        // reaching the real host.
    }

    /** Back to the data file: favourite counts reloaded, records cleared, redirect inactive. */
    public static synchronized void reset() throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("stations.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        try (InputStream in = ApiServer.class.getResourceAsStream("placeholder.png")) {
            placeholder = in.readAllBytes();
        }
        synchronized (favoriteCounts) {
            favoriteCounts.clear();
            for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject("favorites").entrySet()) {
                favoriteCounts.put(Integer.parseInt(entry.getKey()), entry.getValue().getAsInt());
            }
        }
        redirectActive = false;
        listsFailing = false;
        requests.clear();
        listens.clear();
        favoriteCalls.clear();
        errors.clear();
    }

    public static void setRedirectActive(boolean active) {
        redirectActive = active;
    }

    public static void setListsFailing(boolean failing) {
        listsFailing = failing;
    }

    /** Every request as "METHOD path", in arrival order. */
    public static List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public static List<Integer> listens() {
        synchronized (listens) {
            return new ArrayList<>(listens);
        }
    }

    /** Every favourite call as "POST <id>" or "DELETE <id>". */
    public static List<String> favoriteCalls() {
        synchronized (favoriteCalls) {
            return new ArrayList<>(favoriteCalls);
        }
    }

    /** The fields of every error report. */
    public static List<Map<String, String>> errors() {
        synchronized (errors) {
            return new ArrayList<>(errors);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        requests.add(method + " " + path);
        try {
            String pais = data.get("pais").getAsString();
            String api = "/" + VERSION + "/pais/" + pais + "/";
            if (path.equals("/json")) {
                JsonObject country = new JsonObject();
                country.addProperty("status", "success");
                country.addProperty("country", data.get("country").getAsString());
                country.addProperty("countryCode", data.get("countryCode").getAsString());
                sendJson(exchange, 200, country);
            } else if (path.startsWith("/stream/")) {
                stream(exchange);
            } else if (path.startsWith("/fail/")) {
                exchange.sendResponseHeaders(503, -1);
            } else if (path.startsWith("/images/stations/" + pais + "/")) {
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                exchange.sendResponseHeaders(200, placeholder.length);
                exchange.getResponseBody().write(placeholder);
            } else if (path.equals("/" + VERSION + "/error") && method.equals("POST")) {
                errors.add(parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                sendJson(exchange, 200, ok());
            } else if (path.startsWith(api)) {
                api(exchange, method, path.substring(api.length()));
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
        } finally {
            exchange.close();
        }
    }

    private static void api(HttpExchange exchange, String method, String endpoint) throws IOException {
        String[] parts = endpoint.split("/");
        if (endpoint.equals("last_update")) {
            JsonObject answer = ok();
            answer.add("updated_at", data.get("updated_at"));
            sendJson(exchange, 200, answer);
        } else if (listsFailing && (endpoint.equals("emisoras") || endpoint.equals("favorita"))) {
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 500);
            sendJson(exchange, 200, answer);
        } else if (endpoint.equals("emisoras")) {
            JsonObject answer = ok();
            answer.add("updated_at", data.get("updated_at"));
            answer.add("data", data.getAsJsonArray("stations"));
            sendJson(exchange, 200, answer);
        } else if (endpoint.equals("favorita")) {
            sendJson(exchange, 200, favorites());
        } else if (endpoint.equals("redirect")) {
            JsonObject answer = data.getAsJsonObject("redirect").deepCopy();
            answer.addProperty("active", redirectActive);
            sendJson(exchange, 200, answer);
        } else if (parts.length == 2 && parts[0].equals("listen") && method.equals("GET")) {
            listens.add(Integer.parseInt(parts[1]));
            sendJson(exchange, 200, ok());
        } else if (parts.length == 2 && parts[0].equals("favorita")
                && (method.equals("POST") || method.equals("DELETE"))) {
            int id = Integer.parseInt(parts[1]);
            synchronized (favoriteCounts) {
                int count = favoriteCounts.getOrDefault(id, 0);
                favoriteCounts.put(id, method.equals("POST") ? count + 1 : Math.max(0, count - 1));
            }
            favoriteCalls.add(method + " " + id);
            sendJson(exchange, 200, ok());
        } else {
            exchange.sendResponseHeaders(404, -1);
        }
    }

    /** The stations with at least one favourite, most favourited first. */
    private static JsonObject favorites() {
        List<Map.Entry<Integer, Integer>> counts;
        synchronized (favoriteCounts) {
            counts = new ArrayList<>(favoriteCounts.entrySet());
        }
        counts.sort((a, b) -> b.getValue() - a.getValue());
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, Integer> entry : counts) {
            if (entry.getValue() <= 0) {
                continue;
            }
            for (JsonElement element : data.getAsJsonArray("stations")) {
                JsonObject station = element.getAsJsonObject();
                if (station.get("id").getAsInt() == entry.getKey()) {
                    JsonObject item = new JsonObject();
                    item.addProperty("idEmiFavorita", entry.getKey());
                    item.add("nombre", station.get("nombre"));
                    item.add("url", station.get("url"));
                    item.add("imagen", station.get("imagen"));
                    item.addProperty("favorita", entry.getValue());
                    list.add(item);
                }
            }
        }
        JsonObject answer = ok();
        answer.add("data", list);
        return answer;
    }

    /** Silent MPEG-1 Layer III frames (128 kbit/s, 44.1 kHz, mono) at about their real rate. */
    private static void stream(HttpExchange exchange) throws IOException {
        byte[] frame = new byte[417];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x90;
        frame[3] = (byte) 0xC4;
        ByteArrayOutputStream chunk = new ByteArrayOutputStream();
        for (int index = 0; index < 8; index++) {
            chunk.write(frame);
        }
        byte[] bytes = chunk.toByteArray();
        exchange.getResponseHeaders().set("Content-Type", "audio/mpeg");
        exchange.sendResponseHeaders(200, 0);
        OutputStream out = exchange.getResponseBody();
        try {
            while (true) {
                out.write(bytes);
                out.flush();
                Thread.sleep(200);
            }
        } catch (IOException | InterruptedException e) {
            // the listener went away or the server stopped
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        return answer;
    }

    private static void sendJson(HttpExchange exchange, int code, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        exchange.getResponseBody().write(bytes);
    }
}
