package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Replacement for the app's backend, which can't be had here: a small HTTP server on this machine
 * that serves the calls the app makes under /backend/ from places.json and images/ beside it.
 * "{server}" in the data stands for the server's own address.
 */
public class BackendServer {

    private static final Map<String, Integer> TYPES = new HashMap<>();

    static {
        TYPES.put("type_highlight", 1);
        TYPES.put("type_gas_station", 2);
        TYPES.put("type_servicepoint", 3);
        TYPES.put("getHighlights", 1);
        TYPES.put("getGasStations", 2);
        TYPES.put("getStores", 3);
    }

    /** Registered devices: identifier to token, null until a token is added. */
    public final Map<String, String> devices = new HashMap<>();

    private final File dir;
    private final HttpServer server;

    private BackendServer(File dir, int port) throws IOException {
        this.dir = dir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/backend/", this::handle);
        server.start();
    }

    /** Starts a server on the port (0 for a free one) with the data in dir. */
    public static BackendServer start(File dir, int port) throws IOException {
        return new BackendServer(dir, port);
    }

    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String name = path.substring(path.lastIndexOf('/') + 1);
        try {
            if (path.startsWith("/backend/images/")) {
                File image = new File(dir, "images/" + name);
                send(exchange, image.isFile() ? 200 : 404, image.isFile() ? Files.readAllBytes(image.toPath()) : new byte[0]);
            } else if (name.equals("getLastUpdateDate")) {
                long newest = 0;
                for (JSONObject place : places(TYPES.get(query.get("type")))) {
                    newest = Math.max(newest, place.getLong("changed"));
                }
                send(exchange, new JSONObject().put("rawPropertyValue", Long.toString(newest)).toString());
            } else if (path.startsWith("/backend/places/json/") && TYPES.containsKey(name)) {
                send(exchange, new JSONArray(places(TYPES.get(name))).toString());
            } else if (name.equals("addDeviceIdentifier")) {
                send(exchange, addDevice(query.get("deviceIdentifier")).toString());
            } else if (name.equals("addDeviceToken")) {
                synchronized (devices) {
                    devices.put(query.get("deviceIdentifier"), query.get("deviceToken"));
                }
                send(exchange, new JSONObject().put("success", true).toString());
            } else {
                send(exchange, 404, new byte[0]);
            }
        } catch (JSONException e) {
            send(exchange, 500, e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private JSONObject addDevice(String identifier) throws JSONException {
        synchronized (devices) {
            if (devices.containsKey(identifier)) {
                return new JSONObject().put("success", false).put("error",
                        new JSONObject().put("code", "999").put("message", "Device already defined"));
            }
            devices.put(identifier, null);
            return new JSONObject().put("success", true);
        }
    }

    private List<JSONObject> places(Integer type) throws IOException, JSONException {
        String data = new String(Files.readAllBytes(new File(dir, "places.json").toPath()), StandardCharsets.UTF_8);
        JSONArray all = new JSONObject(data.replace("{server}", address())).getJSONArray("places");
        List<JSONObject> places = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject place = all.getJSONObject(i);
            if (type != null && place.getJSONObject("type").getInt("id") == type) {
                places.add(place);
            }
        }
        return places;
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int split = pair.indexOf('=');
                if (split > 0) {
                    query.put(pair.substring(0, split), URLDecoder.decode(pair.substring(split + 1), "UTF-8"));
                }
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, String json) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, 200, json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
