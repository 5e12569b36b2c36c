/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on a loopback port
 * that answers the endpoints of com.obsalia.ymjnex.http.APP. Its state lives in memory, seeded
 * from stubs/server/seed.json; every answer is worked out from the request and that state.
 * Wire: form fields (or multipart with a "file" part) posted to /<APP path>, the logged-in token in
 * the "token" header; answers are {"code":"Y"|"N","msg":...,"data":...}. SMS codes are printed on
 * this console instead of being texted.
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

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
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

public class StubServer {
    public interface Handler {
        /** Returns the whole answer, usually ok(data). */
        JsonObject handle(Req r) throws Exception;
    }

    /** Refuses the request with the server's message. */
    public static class Fail extends RuntimeException {
        public Fail(String msg) { super(msg); }
    }

    public class Req {
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public final Map<String, String> fileNames = new HashMap<>();
        String token;

        public String param(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        public int intParam(String name, int def) {
            try { return Integer.parseInt(param(name).trim()); } catch (NumberFormatException e) { return def; }
        }

        /** The logged-in user, or a refusal when the token is unknown. */
        public JsonObject user() {
            String id = token == null ? null : tokens.get(token);
            JsonObject u = id == null ? null : find("users", id);
            if (u == null) throw new Fail("请先登录");
            return u;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    public final JsonObject db;
    /** phone -> the SMS code last sent to it, good for one check */
    public final Map<String, String> codes = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, Handler> routes = new HashMap<>();
    final Map<String, byte[]> stored = new HashMap<>();
    /** The name each upload came with, by id. */
    final Map<String, String> names = new HashMap<>();
    final AtomicInteger ids = new AtomicInteger(1000);
    private final HttpServer http;

    public StubServer(int port, File seed) throws IOException {
        db = JsonParser.parseString(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::serve);
        LoginApi.register(this);
        FileApi.register(this);
        MineApi.register(this);
        YuyueApi.register(this);
        NewsApi.register(this);
        NodeApi.register(this);
        NodeApi.registerLaterSteps(this);
    }

    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port, new File(System.getProperty("stub.seed", "stubs/server/seed.json")));
        s.http.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server on " + s.url());
    }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public void stop() { http.stop(0); }

    public void on(String path, Handler h) { routes.put("/" + path, h); }

    // ---------------------------------------------------------------- helpers for the APIs

    public static JsonObject ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "Y");
        o.addProperty("msg", "成功");
        o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    public String newId() { return String.valueOf(ids.incrementAndGet()); }

    public String newToken(JsonObject user) {
        String t = java.util.UUID.randomUUID().toString();
        tokens.put(t, user.get("id").getAsString());
        return t;
    }

    public JsonArray table(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    public JsonObject find(String table, String id) {
        return first(table, o -> str(o, "id").equals(id));
    }

    public JsonObject first(String table, Predicate<JsonObject> p) {
        List<JsonObject> l = where(table, p);
        return l.isEmpty() ? null : l.get(0);
    }

    public List<JsonObject> where(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) if (p.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    /** One page of a list: startSize is the page index, pageSize its length. */
    public static JsonArray page(List<JsonObject> all, Req r) {
        int size = r.intParam("pageSize", 10), from = r.intParam("startSize", 0) * size;
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) out.add(all.get(i));
        return out;
    }

    public static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** Checks the code last sent to the phone, once. */
    public void checkCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(codes.remove(phone))) throw new Fail("验证码错误");
    }

    public String store(byte[] bytes, String name) {
        String id = newId() + "_" + name.replaceAll("[^A-Za-z0-9._-]", "");
        stored.put(id, bytes);
        names.put(id, name);
        return id;
    }

    public String fileUrl(String id) { return url() + "files/" + id; }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body;
        String type = "application/json;charset=utf-8";
        int status = 200;
        try {
            if (path.startsWith("/files/")) {
                body = stored.get(path.substring(7));
                if (body == null) { status = 404; throw new Fail("文件不存在"); }
                type = path.endsWith(".pdf") ? "application/pdf" : path.endsWith(".mp4") ? "video/mp4" : "image/png";
            } else {
                Handler h = routes.get(path);
                if (h == null) { status = 404; throw new Fail("没有这个接口"); }
                Req r = read(ex);
                JsonObject answer;
                synchronized (this) {
                    answer = h.handle(r);
                }
                body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Fail f) {
            JsonObject o = new JsonObject();
            o.addProperty("code", "N");
            o.addProperty("msg", f.getMessage());
            body = GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    private Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.token = ex.getRequestHeaders().getFirst("token");
        byte[] raw = ex.getRequestBody().readAllBytes();
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) form(query, r.params);
        if (ct.startsWith("multipart/form-data")) multipart(raw, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""), r);
        else form(new String(raw, StandardCharsets.UTF_8), r.params);
        return r;
    }

    private static void form(String s, Map<String, String> into) {
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void multipart(byte[] raw, String boundary, Req r) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(raw, sep, 0);
        while (at >= 0) {
            int start = at + sep.length + 2; // past the boundary and its CRLF
            int next = indexOf(raw, sep, start);
            if (next < 0) break;
            int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(raw, headEnd + 4, next - 2);
            String name = attr(head, "name"), file = attr(head, "filename");
            if (file != null) { r.files.put(name, content); r.fileNames.put(name, file); }
            else if (name != null) r.params.put(name, new String(content, StandardCharsets.UTF_8));
            at = next;
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
