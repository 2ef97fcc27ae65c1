/*
 * STAND-IN for the app's backend server (not part of the app): a small HTTP server on this machine,
 * built on the JDK's HTTP server and Gson. It answers the form and multipart POSTs the app sends,
 * from the seed data files beside it (seed*.json), and does the real work: it checks logins, filters
 * and pages, keeps uploads and serves them back, records confirmations and deletions. Every answer
 * has the envelope the app reads: {"code":0,"msg":..,"data":..}; a refusal has a non-zero code.
 * Run: java standin.backend.Backend [port]   (or -Djhome.backend.port; default 8090, the app's default BASE_URL)
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class Backend {
    /** One POST path's work: reads the request, returns the envelope's data or throws Refusal. */
    public interface Route {
        Object handle(Request request) throws Refusal;
    }

    /** A refusal: sent as a non-zero code with this message. */
    public static class Refusal extends Exception {
        public Refusal(String msg) {
            super(msg);
        }
    }

    /** An uploaded file, kept in memory and served back at its url. */
    public static class Upload {
        public String name;
        public String filename;
        public byte[] bytes;
        public String url;
    }

    /** The request's form fields or multipart text parts (a JSON body is the field "body"), its files and headers. */
    public static class Request {
        public final Map<String, String> fields = new LinkedHashMap<>();
        public final List<Upload> files = new ArrayList<>();
        public final Map<String, String> headers = new HashMap<>();

        public String get(String name) {
            return fields.get(name);
        }

        /** A required field: refused when it is missing or empty. */
        public String need(String name) throws Refusal {
            String v = fields.get(name);
            if (v == null || v.isEmpty()) throw new Refusal("缺少参数 " + name);
            return v;
        }
    }

    public final Gson gson = new Gson();
    public final JsonObject seed;
    private final HttpServer server;
    private final String base;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private int uploads;

    public Backend(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        seed = new JsonObject();
        for (String name : new String[]{"seed.json", "seed-projects.json", "seed-construct.json", "seed-material.json",
                "seed-progress.json", "seed-camera.json"}) {
            InputStream in = Backend.class.getResourceAsStream(name);
            if (in == null) continue;
            String text = new String(readAll(in), StandardCharsets.UTF_8).replace("{base}", base);
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                seed.add(e.getKey(), e.getValue());
            }
        }
        AccountRoutes.register(this);
        ProjectListRoutes.register(this);
        ProjectRoutes.register(this);
        ProgressRoutes.register(this);
        ConstructRoutes.register(this);
        MaterialRoutes.register(this);
        CameraRoutes.register(this);
        server.createContext("/", this::serve);
    }

    public static Backend start(int port) throws IOException {
        Backend backend = new Backend(port);
        backend.server.start();
        return backend;
    }

    public static void main(String[] args) throws IOException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("jhome.backend.port", 8090));
        System.out.println("stand-in backend at " + backend.base);
    }

    public void stop() {
        server.stop(0);
    }

    /** This server's address, ending in "/". */
    public String base() {
        return base;
    }

    /** Serves the path with the route; gives the route it replaces, if any. */
    public Route route(String path, Route route) {
        return routes.put(path, route);
    }

    /** A seed array by name (an empty one is made when the seed has none). */
    public JsonArray table(String name) {
        if (!seed.has(name)) seed.add(name, new JsonArray());
        return seed.getAsJsonArray(name);
    }

    /** The first object of a seed array whose field equals the value, or null. */
    public JsonObject find(String table, String field, String value) {
        JsonArray found = filter(table, field, value);
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    /** Every object of a seed array whose field equals the value. */
    public JsonArray filter(String table, String field, String value) {
        return filter(table(table), field, value);
    }

    /** Every object of the rows whose field equals the value. */
    public static JsonArray filter(JsonArray rows, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) out.add(o);
        }
        return out;
    }

    /** Refuses a user id the seed has not. */
    public void user(String userId) throws Refusal {
        if (find("users", "user_id", userId) == null) throw new Refusal("该用户不存在");
    }

    /** The customer id, refused when the seed has no such customer. */
    public String customer(String customId) throws Refusal {
        if (find("customers", "custom_id", customId) == null) throw new Refusal("客户不存在");
        return customId;
    }

    /** Keeps an upload and gives it the url it is served at. */
    public synchronized String store(Upload upload) {
        String name = "uploads/" + (++uploads) + "-" + upload.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put("/" + name, upload.bytes);
        upload.url = base + name;
        return upload.url;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if ("GET".equals(ex.getRequestMethod())) {
                byte[] body = files.get(path);
                if (body == null && path.startsWith("/img/")) body = placeholder(path);
                send(ex, body == null ? 404 : 200, path.endsWith(".png") ? "image/png" : "image/jpeg",
                        body == null ? new byte[0] : body);
                return;
            }
            Route route = routes.get(path.substring(1));
            if (route == null) {
                send(ex, 404, "text/plain", ("no route " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Request request = parse(ex);
            JsonObject reply = new JsonObject();
            try {
                Object data = route.handle(request);
                reply.addProperty("code", 0);
                reply.addProperty("msg", "ok");
                reply.addProperty("message", "ok");
                reply.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
            } catch (Refusal r) {
                reply.addProperty("code", 1);
                reply.addProperty("msg", r.getMessage());
                reply.addProperty("message", r.getMessage());
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** A solid square whose colour comes from the path, so that each seeded picture shows as itself. */
    private static byte[] placeholder(String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.6f, 0.85f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private Request parse(HttpExchange ex) throws IOException {
        Request request = new Request();
        ex.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.get(0)));
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(request.headers.get("content-type"));
        if (type.startsWith("multipart/")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), request);
        } else if (type.startsWith("application/json")) {
            request.fields.put("body", new String(body, StandardCharsets.UTF_8));
        } else {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                request.fields.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return request;
    }

    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private void parseMultipart(byte[] body, String boundary, Request request) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.UTF_8);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length + 2; // past the delimiter and its CRLF
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.UTF_8), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            Matcher name = NAME.matcher(head);
            Matcher filename = FILENAME.matcher(head);
            if (filename.find()) {
                Upload upload = new Upload();
                upload.name = name.find() ? name.group(1) : "";
                upload.filename = filename.group(1);
                upload.bytes = content;
                store(upload);
                request.files.add(upload);
            } else if (name.find()) {
                request.fields.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
