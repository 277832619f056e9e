// Stand-in for the app's HTTP server: every endpoint the app calls, with in-memory state seeded from seed.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves the client's JSON endpoints from a JDK HttpServer bound to the loopback address, with
 * state held in a Store built from the seed file and served by daemon threads, so start must be
 * called after construction and stop ends both the server and the pool. Each request goes through
 * handle, which builds a Req (query map, a base URL taken from the Host header, and the user found
 * by the sid cookie), reads the whole body, drops one trailing slash and then switches on the
 * path; write endpoints answer 405 unless the method is POST, and unmatched paths fall through to
 * media for images, uploads and HTML pages. Replies pass through json, which swaps Store.BASE for
 * the request's own base URL, and error sends the shape with a message array, error and
 * error_code, to which handle falls back with 500 when an exception escapes. The public post,
 * comments and feedback methods let a caller inspect the same store, with BASE swapped for a
 * localhost URL on the bound port.
 */
public final class StubServer {

    public static final int PORT = 8089;
    private static final String FF = "/stat/export/iphone/funny_football/";
    private static final String V1 = "/stat/export/iphone/v1/funny_football/";
    private static final String JSON = "application/json; charset=utf-8";
    private static final String HTML = "text/html; charset=utf-8";
    private static final String COOKIE = "sid";

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private boolean verbose;

    /** Seeds from stubs/server/seed.json under the working directory. */
    public StubServer(int port) throws IOException {
        this(port, Paths.get("stubs/server/seed.json"));
    }

    public StubServer(int port, Path seed) throws IOException {
        store = new Store(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : PORT,
                Paths.get(args.length > 1 ? args[1] : "stubs/server/seed.json"));
        server.verbose = true;
        server.start();
        System.out.println("Stub server at http://localhost:" + server.port() + "/ (Ctrl+C stops it)");
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The post as blog_post.json serves it (counters as they stand), or null. */
    public JsonObject post(int id) {
        return resolve(store.post(id, false));
    }

    /** The comments of a post, newest first, as blog_post_comments.json serves them; null for no post. */
    public JsonObject comments(int postId) {
        return resolve(store.comments(postId, "new", 0, Integer.MAX_VALUE, false));
    }

    /** Feedback received so far: subject, message and the image's name and size when one came. */
    public List<JsonObject> feedback() {
        return store.feedback();
    }

    private JsonObject resolve(JsonObject o) {
        return o == null ? null : new JsonParser().parse(Store.OUT.toJson(o)
                .replace(Store.BASE, "http://localhost:" + port() + "/")).getAsJsonObject();
    }

    // --- dispatch ---

    private static final class Req {
        final HttpExchange ex;
        final Map<String, String> query;
        final String base;
        final Store.User user;
        byte[] body;

        Req(HttpExchange ex, Store store) {
            this.ex = ex;
            query = form(ex.getRequestURI().getRawQuery());
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host != null ? host : "localhost:" + ex.getLocalAddress().getPort()) + "/";
            String cookies = ex.getRequestHeaders().getFirst("Cookie");
            String sid = null;
            if (cookies != null) {
                for (String c : cookies.split(";")) {
                    String[] kv = c.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals(COOKIE)) sid = kv[1];
                }
            }
            user = store.user(sid);
        }

        String type() {
            String t = ex.getRequestHeaders().getFirst("Content-Type");
            return t == null ? "" : t.toLowerCase();
        }

        Map<String, String> form() {
            return form(new String(body, StandardCharsets.UTF_8));
        }

        JsonObject json() {
            JsonElement e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        /** Lenient: the older client sends form values without URL-encoding them. */
        static Map<String, String> form(String s) {
            Map<String, String> m = new HashMap<>();
            if (s == null) return m;
            for (String kv : s.split("&")) {
                if (kv.isEmpty()) continue;
                int i = kv.indexOf('=');
                m.put(decode(i < 0 ? kv : kv.substring(0, i)), decode(i < 0 ? "" : kv.substring(i + 1)));
            }
            return m;
        }

        static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (IllegalArgumentException | IOException e) {
                return s;
            }
        }
    }

    private void handle(HttpExchange ex) {
        int code = 0;
        try (InputStream in = ex.getRequestBody()) {
            Req r = new Req(ex, store);
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            r.body = buf.toByteArray();
            String path = ex.getRequestURI().getPath();
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            boolean post = "POST".equals(ex.getRequestMethod());
            switch (path) {
                case FF + "blog_posts.json": code = posts(r, false); break;
                case FF + "ugc_blog_posts.json": code = posts(r, true); break;
                case FF + "blog_post.json": code = post(r); break;
                case FF + "blog_post_comments.json": code = comments(r); break;
                case FF + "get_random_anon_user.json": code = anonUser(r); break;
                case V1 + "config.json": code = json(r, 200, store.config); break;
                case "/stat/export/iphone/apps.json": code = json(r, 200, store.apps); break;
                case "/api/comment/funny_football/add.json": code = post ? addComment(r) : notAllowed(r); break;
                case "/rate/plus": code = post ? rate(r, true) : notAllowed(r); break;
                case "/rate/fuuu": code = post ? rate(r, false) : notAllowed(r); break;
                case "/core/post/social/shares": code = post ? share(r) : notAllowed(r); break;
                case V1 + "upload_image.json": code = post ? upload(r) : notAllowed(r); break;
                case V1 + "create_post.json": code = post ? createPost(r) : notAllowed(r); break;
                case "/stat/export/iphone/sendfeedback": code = post ? feedback(r) : notAllowed(r); break;
                default: code = media(r, path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                code = error(null, ex, 500, "Server error: " + e, null);
            } catch (IOException ignored) {
                // the connection is gone
            }
        } finally {
            ex.close();
            if (verbose) System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + code);
        }
    }

    // --- replies ---

    private static int send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        if (head) ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
        ex.sendResponseHeaders(code, head || body.length == 0 ? -1 : body.length);
        if (!head) ex.getResponseBody().write(body);
        return code;
    }

    private static int json(Req r, int code, JsonElement body) throws IOException {
        String s = Store.OUT.toJson(body).replace(Store.BASE, r.base);
        return send(r.ex, code, JSON, s.getBytes(StandardCharsets.UTF_8));
    }

    /** The error shape both clients read (ErrorModel: message[], error, error_code), plus extra keys. */
    private static int error(Req r, HttpExchange ex, int code, String message, JsonObject extra) throws IOException {
        JsonObject o = extra != null ? extra : new JsonObject();
        JsonArray m = new JsonArray();
        m.add(message);
        o.add("message", m);
        o.addProperty("error", message);
        o.addProperty("error_code", String.valueOf(code));
        return r != null ? json(r, code, o) : send(ex, code, JSON, Store.OUT.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static int error(Req r, int code, String message, JsonObject extra) throws IOException {
        return error(r, r.ex, code, message, extra);
    }

    private static int notAllowed(Req r) throws IOException {
        return error(r, 405, "Use POST", null);
    }

    private static int num(Map<String, String> m, String key, int def) {
        try {
            return Integer.parseInt(m.get(key).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static long lnum(Map<String, String> m, String key) {
        try {
            return Long.parseLong(m.get(key).trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static int count(Map<String, String> m) {
        return Math.max(1, Math.min(100, num(m, "count", 20)));
    }

    // --- endpoints ---

    /** order_by ("rate"/"desc") keeps the newest-first order: the client pages by the last row's posted_time. */
    private int posts(Req r, boolean ugc) throws IOException {
        boolean popular = "popular".equals(r.query.get("filter"));
        return json(r, 200, store.page(ugc, popular, lnum(r.query, "last_timestamp"), count(r.query), r.user != null));
    }

    private int post(Req r) throws IOException {
        JsonObject p = store.post(num(r.query, "id", -1), r.user != null);
        return p == null ? error(r, 404, "No such post", null) : json(r, 200, p);
    }

    private int comments(Req r) throws IOException {
        JsonObject c = store.comments(num(r.query, "id", -1), r.query.get("order"), lnum(r.query, "last_id"),
                count(r.query), r.user != null);
        return c == null ? error(r, 404, "No such post", null) : json(r, 200, c);
    }

    private int anonUser(Req r) throws IOException {
        Store.User u = store.newUser();
        r.ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + store.session(u) + "; Path=/; HttpOnly");
        JsonObject o = new JsonObject();
        o.addProperty("result", true);
        o.addProperty("nick", u.nick);
        o.addProperty("avatar", u.avatar);
        return json(r, 200, o);
    }

    private int addComment(Req r) throws IOException {
        JsonObject fail = new JsonObject();
        fail.addProperty("status", "fail");
        if (r.user == null) return error(r, 403, "Log in to comment", fail);
        Map<String, String> f = r.form();
        String content = f.getOrDefault("content", "");
        if (content.trim().isEmpty()) return error(r, 400, "The comment is empty", fail);
        JsonObject c = store.addComment(r.user, num(f, "object_id", -1), num(f, "parent_comment_id", 0), content);
        if (c == null) return error(r, 404, "No such post", fail);
        JsonObject data = new JsonObject();
        data.addProperty("isModerator", false);
        data.addProperty("style", "");
        data.addProperty("user_id", String.valueOf(r.user.id));
        data.add("comment", c);
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.add("message", new JsonArray());
        o.add("data", data);
        return json(r, 200, o);
    }

    /** Needs the session of an anonymous user; a refusal still carries the counters as they stand. */
    private int rate(Req r, boolean plus) throws IOException {
        Map<String, String> f = r.form();
        String type = f.get("type");
        int id = num(f, "id", -1);
        JsonObject now = store.rate(type, id, r.user != null, plus);
        if (now == null) return error(r, 404, "Nothing to rate", null);
        if (r.user == null) return error(r, 403, "Log in to vote", now);
        now.addProperty("message_ok", plus ? "Liked" : "Disliked");
        return json(r, 200, now);
    }

    private int share(Req r) throws IOException {
        JsonObject req = r.json();
        if (!req.has("id") || !req.has("network")) return error(r, 400, "id and network are needed", null);
        try {
            Store.Share s = store.share(req.get("id").getAsInt(), req.get("network").getAsString());
            return s == null ? error(r, 404, "No such post", null) : json(r, 200, Store.OUT.toJsonTree(s));
        } catch (ReflectiveOperationException e) {
            return error(r, 400, "Unknown network", null);
        }
    }

    /** Checks the image against the UGC rules of config.json, keeps it and serves it under /uploads/. */
    private int upload(Req r) throws IOException {
        Media.Part part = Media.multipart(r.body, r.type()).get("image");
        if (part == null || part.data.length == 0) return error(r, 400, "No image", null);
        Media.Probe p = Media.probe(part.data);
        if (p == null) return error(r, 400, "Not an image", null);
        JsonObject ugc = store.config.getAsJsonObject("ugc");
        if (p.width < ugc.get("min_width").getAsInt() || p.width > ugc.get("max_width").getAsInt()
                || p.height < ugc.get("min_height").getAsInt() || p.height > ugc.get("max_height").getAsInt())
            return error(r, 400, "Image size " + p.width + "x" + p.height + " is out of bounds", null);
        if (part.data.length > ugc.get("max_size").getAsLong() * 1024 * 1024) return error(r, 400, "Image too large", null);
        Store.Upload u = new Store.Upload();
        u.data = part.data;
        u.mime = p.mime;
        u.width = p.width;
        u.height = p.height;
        String name = store.addUpload(u, p.format);
        JsonObject image = new JsonObject();
        image.addProperty("url", Store.BASE + "uploads/" + name);
        image.addProperty("width", p.width);
        image.addProperty("height", p.height);
        JsonObject o = new JsonObject();
        o.add("image", image);
        return json(r, 200, o);
    }

    private int createPost(Req r) throws IOException {
        JsonObject req = r.json();
        JsonObject image = req.has("image") && req.get("image").isJsonObject() ? req.getAsJsonObject("image") : null;
        String url = image != null && image.has("url") ? image.get("url").getAsString() : "";
        String name = url.substring(url.lastIndexOf('/') + 1);
        if (!url.contains("/uploads/") || store.upload(name) == null) return error(r, 400, "Upload the image first", null);
        String title = req.has("title") && !req.get("title").isJsonNull() ? req.get("title").getAsString() : null;
        Store.Post p = store.createPost(r.user, title, name);
        JsonObject o = new JsonObject();
        o.addProperty("post_id", String.valueOf(p.id));
        o.addProperty("blog_id", p.blogId);
        return json(r, 200, o);
    }

    /** Form (subject, message) or multipart with an optional "image" part. */
    private int feedback(Req r) throws IOException {
        String subject, message, image = null;
        int size = 0;
        if (r.type().startsWith("multipart/")) {
            Map<String, Media.Part> parts = Media.multipart(r.body, r.type());
            subject = parts.containsKey("subject") ? parts.get("subject").text() : "";
            message = parts.containsKey("message") ? parts.get("message").text() : "";
            Media.Part img = parts.get("image");
            if (img != null && img.data.length > 0) {
                image = img.filename;
                size = img.data.length;
            }
        } else {
            Map<String, String> f = r.form();
            subject = f.getOrDefault("subject", "");
            message = f.getOrDefault("message", "");
        }
        JsonObject o = new JsonObject();
        if (message.trim().isEmpty()) {
            o.addProperty("result", false);
            o.addProperty("info", "The message is empty");
            return error(r, 400, "The message is empty", o);
        }
        store.addFeedback(subject, message, image, size);
        o.addProperty("result", true);
        o.addProperty("info", "Thank you for the feedback");
        return json(r, 200, o);
    }

    /** Placeholder images, uploads, the seed's web pages and a page per post. */
    private int media(Req r, String path) throws IOException {
        byte[] img = Media.image(path);
        if (img != null) return send(r.ex, 200, path.endsWith(".gif") ? "image/gif" : "image/png", img);
        if (path.startsWith("/uploads/")) {
            Store.Upload u = store.upload(path.substring("/uploads/".length()));
            if (u != null) return send(r.ex, 200, u.mime, u.data);
        } else if (path.startsWith("/web/") && path.endsWith(".html")) {
            String page = store.pages.get(path.substring(5, path.length() - 5));
            if (page != null) return send(r.ex, 200, HTML, page.replace(Store.BASE, r.base).getBytes(StandardCharsets.UTF_8));
        } else if (path.matches("/post/\\d+\\.html")) {
            JsonObject p = store.post(Integer.parseInt(path.substring(6, path.length() - 5)), false);
            if (p != null) {
                String title = p.get("title").getAsString();
                String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                        + ("0".equals(title) ? "" : title) + "</h1>" + p.get("content").getAsString() + "<p>"
                        + p.get("user_name").getAsString() + "</p></body></html>";
                return send(r.ex, 200, HTML, page.replace(Store.BASE, r.base).getBytes(StandardCharsets.UTF_8));
            }
        }
        return error(r, 404, "Not found", null);
    }
}
