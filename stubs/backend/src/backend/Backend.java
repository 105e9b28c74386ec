/*
 * Stand-in replacement for the Tunine app's own backend, which cannot be had; written from the
 * app's Retrofit calls. In-memory only; for tests and local runs on this machine.
 * This file: the HTTP server (JDK HttpServer), start/stop/reset and test hooks, file serving
 * (/files/<key>), small HTML pages, and the Qiniu-compatible form upload that the Qiniu Android
 * SDK posts to (POST / with multipart fields file, key, token, crc32) plus its zone query (/v2/query).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Runs at most one HTTP server per JVM, bound to 127.0.0.1. start builds the server, loads the
 * Store from the seed file and sends every request through handle. handle serves files, the HTML
 * pages, the multipart upload and the zone answer itself, and passes every other path to Api.call.
 * A null result from Api.call becomes a 404 JSON error, and any throwable is answered, if still
 * possible, with a 500. Api calls, reset, the test hooks and the upload's store write all run
 * under the shared LOCK. The static hooks need start to have run first, or current throws
 * IllegalStateException. Upload tokens are signed with a random key made per instance, so a token
 * does not survive a restart.
 */
public final class Backend {
    static { System.setProperty("java.awt.headless", "true"); }
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final Object LOCK = new Object();
    static final String ACCESS_KEY = "tunine-local", BUCKET = "tunine";
    static final SecureRandom RND = new SecureRandom();
    private static Backend running;

    private final HttpServer server;
    private final ExecutorService pool;
    private final byte[] secretKey = new byte[20];
    final String base;
    final Path seed;
    final Api api;
    Store store;

    private Backend(int port) throws IOException {
        RND.nextBytes(secretKey);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 64);
        String url = System.getProperty("backend.publicUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        base = url.endsWith("/") ? url : url + "/";
        seed = Path.of(System.getProperty("backend.seed", "stubs/backend/seed.json"));
        store = Store.load(seed, base);
        api = new Api(this);
        pool = Executors.newFixedThreadPool(8, r -> { Thread t = new Thread(r, "backend-http"); t.setDaemon(true); return t; });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0].trim()) : 18080);
        System.out.println("[backend] listening on " + b.base + "  (seed " + b.seed.toAbsolutePath() + ", files under " + b.base + "files/)");
        try { Thread.currentThread().join(); } catch (InterruptedException ignored) { } // runs until killed
    }

    /** Starts the server once per JVM; later calls return the running instance. */
    public static synchronized Backend start(int port) {
        if (running == null) {
            try { running = new Backend(port); } catch (IOException e) { throw new UncheckedIOException(e); }
        }
        return running;
    }

    public static synchronized void stop() {
        if (running != null) { running.server.stop(0); running.pool.shutdownNow(); running = null; }
    }

    /** Reloads the seed: every user, photo, upload, session and trade goes back to the seed state. */
    public static void reset() { Backend b = current(); synchronized (LOCK) { b.store = Store.load(b.seed, b.base); } }

    /** Test hook: the latest SMS code made for that phone number (null if none). */
    public static String lastSmsCode(String phoneNumber) {
        Backend b = current();
        synchronized (LOCK) { return b.store.lastCodes.get(Api.normalizePhone(phoneNumber)); }
    }

    /** Test hook: marks the trade paid and extends its user's membership by the plan's renewalTime. */
    public static void markTradePaid(String tradeNo) {
        Backend b = current();
        synchronized (LOCK) { b.api.markPaid(tradeNo); }
    }

    /** Test hook: sets one field of the app config by its dotted path (e.g. "app.version.latest"); null removes it. */
    public static void setConfig(String path, String value) {
        Backend b = current();
        synchronized (LOCK) {
            JsonObject o = b.store.config;
            String[] keys = path.split("\\.");
            for (int i = 0; i < keys.length - 1; i++) o = o.getAsJsonObject(keys[i]);
            if (value == null) o.remove(keys[keys.length - 1]); else o.addProperty(keys[keys.length - 1], value);
        }
    }

    public static String baseUrl() { return current().base; }

    private static synchronized Backend current() {
        if (running == null) throw new IllegalStateException("backend not started");
        return running;
    }

    // ------------------------------------------------------------------ dispatch
    private void handle(HttpExchange ex) {
        try {
            String m = ex.getRequestMethod(), path = ex.getRequestURI().getRawPath();
            if (path.startsWith("/files/") && (m.equals("GET") || m.equals("HEAD"))) serveFile(ex, decode(path.substring(7)));
            else if (path.equals("/") && m.equals("POST")) upload(ex);
            else if (path.equals("/v2/query")) send(ex, 200, "application/json", GSON.toJson(zone()).getBytes(StandardCharsets.UTF_8));
            else if (path.startsWith("/page/")) page(ex, decode(path.substring(6)));
            else if (path.startsWith("/pay/")) payPage(ex, decode(path.substring(5)));
            else if (path.equals("/v1/view/examine")) captchaPage(ex);
            else if (path.equals("/")) html(ex, 200, "Tunine 本地后端", "本地测试后端正在运行。接口根地址: " + base);
            else {
                Object res;
                synchronized (LOCK) { res = api.call(m, path.substring(1), ex); }
                int status = res == null ? 404 : 200;
                if (res == null) res = Api.m("code", "A0404", "message", "接口不存在: " + m + " " + path);
                send(ex, status, "application/json; charset=utf-8", GSON.toJson(res).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Throwable e) {
            e.printStackTrace();
            try { send(ex, 500, "application/json; charset=utf-8", GSON.toJson(Api.m("code", "B0500", "message", "服务器内部错误")).getBytes(StandardCharsets.UTF_8)); }
            catch (Exception ignored) { }
        } finally { ex.close(); }
    }

    static String decode(String s) { return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8); }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, head ? -1 : body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) ex.getResponseBody().write(body);
    }

    private void serveFile(HttpExchange ex, String key) throws IOException {
        Store.FileData f = store.files.get(key);
        if (f == null) { html(ex, 404, "文件不存在", "没有找到文件: " + key); return; }
        ex.getResponseHeaders().set("Cache-Control", "public, max-age=86400");
        ex.getResponseHeaders().set("ETag", "\"" + Store.md5(f.data) + "\"");
        send(ex, 200, f.mime, f.data);
    }

    // ------------------------------------------------------------------ HTML pages
    static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;"); }

    static void html(HttpExchange ex, int status, String title, String bodyHtml) throws IOException {
        String doc = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + esc(title) + "</title><style>body{font-family:sans-serif;padding:16px;line-height:1.6}button{font-size:16px;padding:8px 16px;margin:6px}</style>"
                + "</head><body><h3>" + esc(title) + "</h3><p>" + bodyHtml + "</p></body></html>";
        send(ex, status, "text/html; charset=utf-8", doc.getBytes(StandardCharsets.UTF_8));
    }

    private void page(HttpExchange ex, String name) throws IOException {
        Store.Page p;
        synchronized (LOCK) { p = store.pages.get(name); }
        if (p == null) html(ex, 404, "页面不存在", "没有这个页面: " + esc(name));
        else html(ex, 200, p.title, esc(p.text));
    }

    private void payPage(HttpExchange ex, String tradeNo) throws IOException {
        Store.Trade t;
        synchronized (LOCK) { t = store.trades.get(tradeNo); }
        if (t == null) { html(ex, 404, "订单不存在", "没有找到订单 " + esc(tradeNo)); return; }
        html(ex, 200, "订单支付", "订单 " + esc(t.tradeNo) + " (" + esc(t.detail) + ", ¥" + String.format("%.2f", t.cash / 100.0)
                + ")<br>本地测试环境不提供在线支付, 无法在此付款。");
    }

    /** The captcha page the app's CaptchaWebFragmentDialog loads; "通过验证" hands the session back via tunineClient. */
    private void captchaPage(HttpExchange ex) throws IOException {
        String q = ex.getRequestURI().getRawQuery(), session = Api.query(q).getOrDefault("captcha_session", "");
        boolean known;
        synchronized (LOCK) { Long exp = store.captchas.get(session); known = exp != null && exp > System.currentTimeMillis(); }
        String js = esc(GSON.toJson(session));
        html(ex, 200, "安全验证", known
                ? "本地测试环境的人机验证: 点击下方按钮即可通过。<br><button onclick=\"window.tunineClient&&tunineClient.success(" + js + ")\">我不是机器人</button>"
                  + "<button onclick=\"window.tunineClient&&tunineClient.close('')\">取消</button>"
                : "验证会话无效或已过期, 请关闭后重试。<br><button onclick=\"window.tunineClient&&tunineClient.fail('expired')\">关闭</button>");
    }

    // ------------------------------------------------------------------ Qiniu-compatible upload
    /** Qiniu upload token: accessKey:urlsafeBase64(hmacSha1(policy)):urlsafeBase64(policy JSON {scope, deadline, endUser}). */
    String issueUploadToken(long userId) {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", BUCKET);
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        policy.addProperty("endUser", String.valueOf(userId));
        String encoded = b64(GSON.toJson(policy).getBytes(StandardCharsets.UTF_8));
        return ACCESS_KEY + ":" + b64(hmac(encoded)) + ":" + encoded;
    }

    private byte[] hmac(String s) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secretKey, "HmacSHA1"));
            return mac.doFinal(s.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    static String b64(byte[] b) { return Base64.getUrlEncoder().encodeToString(b); }

    private void qiniuReply(HttpExchange ex, int status, Object body) throws IOException {
        ex.getResponseHeaders().set("X-Reqid", Long.toHexString(RND.nextLong()));
        send(ex, status, "application/json", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private void upload(HttpExchange ex) throws IOException {
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int bi = ct.indexOf("boundary=");
        if (!ct.startsWith("multipart/form-data") || bi < 0) { qiniuReply(ex, 400, Map.of("error", "invalid multipart format: no boundary")); return; }
        String len = ex.getRequestHeaders().getFirst("Content-Length");
        if (len != null && len.matches("\\d{1,18}") && Long.parseLong(len) > (64L << 20)) { qiniuReply(ex, 413, Map.of("error", "file too large")); return; }
        byte[] body = ex.getRequestBody().readAllBytes();
        Map<String, byte[]> parts = multipart(body, ct.substring(bi + 9).replace("\"", "").split(";")[0].trim());
        if (parts == null) { qiniuReply(ex, 400, Map.of("error", "invalid multipart format")); return; }
        String token = str(parts.get("token")), key = parts.containsKey("key") ? str(parts.get("key")) : null;
        byte[] file = parts.get("file");
        String[] tp = token == null ? new String[0] : token.split(":");
        JsonObject policy = null;
        try {
            if (tp.length == 3 && ACCESS_KEY.equals(tp[0]) && MessageDigest.isEqual(b64(hmac(tp[2])).getBytes(StandardCharsets.UTF_8), tp[1].getBytes(StandardCharsets.UTF_8)))
                policy = GSON.fromJson(new String(Base64.getUrlDecoder().decode(tp[2]), StandardCharsets.UTF_8), JsonObject.class);
        } catch (Exception ignored) { }
        // This stub refuses a policy without endUser, and further down it also refuses an endUser
        // that is not a known user id. In Qiniu, endUser is an optional put-policy field that does
        // not decide whether an upload is accepted.
        if (policy == null || !policy.has("deadline") || !policy.has("endUser")) { qiniuReply(ex, 401, Map.of("error", "bad token")); return; }
        if (policy.get("deadline").getAsLong() < System.currentTimeMillis() / 1000) { qiniuReply(ex, 401, Map.of("error", "expired token")); return; }
        if (file == null || file.length == 0) { qiniuReply(ex, 400, Map.of("error", "file is empty")); return; }
        String crc = str(parts.get("crc32"));
        if (crc != null && !crc.isBlank()) {
            CRC32 c = new CRC32(); c.update(file);
            if (!crc.trim().equals(String.valueOf(c.getValue()))) { qiniuReply(ex, 406, Map.of("error", "crc32 not match")); return; }
        }
        String hash = etag(file), scope = policy.get("scope").getAsString();
        if (key == null) key = hash;
        if (scope.contains(":") && !scope.substring(scope.indexOf(':') + 1).equals(key)) { qiniuReply(ex, 403, Map.of("error", "key doesn't match with scope")); return; }
        synchronized (LOCK) {
            long uid;
            try { uid = Long.parseLong(policy.get("endUser").getAsString()); } catch (Exception e) { uid = -1; }
            if (!store.userMap.containsKey(uid)) { qiniuReply(ex, 401, Map.of("error", "bad token")); return; }
            Store.FileData old = store.files.get(key);
            if (old != null && !Arrays.equals(old.data, file)) { qiniuReply(ex, 614, Map.of("error", "file exists")); return; }
            if (old == null) store.put(key, file, uid);
        }
        qiniuReply(ex, 200, Map.of("hash", hash, "key", key));
    }

    /** Qiniu etag: 0x16 + sha1 for files up to 4 MiB, else 0x96 + sha1 of the 4 MiB block sha1s; url-safe base64. */
    static String etag(byte[] data) {
        try {
            int block = 4 << 20;
            MessageDigest outer = MessageDigest.getInstance("SHA-1");
            if (data.length <= block) return b64(concat((byte) 0x16, outer.digest(data)));
            for (int off = 0; off < data.length; off += block) {
                MessageDigest in = MessageDigest.getInstance("SHA-1");
                in.update(data, off, Math.min(block, data.length - off));
                outer.update(in.digest());
            }
            return b64(concat((byte) 0x96, outer.digest()));
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    private static byte[] concat(byte head, byte[] rest) {
        byte[] r = new byte[rest.length + 1]; r[0] = head; System.arraycopy(rest, 0, r, 1, rest.length); return r;
    }

    private static String str(byte[] b) { return b == null ? null : new String(b, StandardCharsets.UTF_8); }

    /** Minimal multipart/form-data parser: field name to raw bytes; null if malformed. */
    static Map<String, byte[]> multipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, byte[]> out = new HashMap<>();
        int pos = indexOf(body, delim, 0);
        if (pos < 0) return null;
        while (true) {
            pos += delim.length;
            if (pos + 1 < body.length && body[pos] == '-' && body[pos + 1] == '-') return out;
            int hs = pos + 2, he = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), hs);
            if (he < 0) return null;
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), he + 4);
            if (next < 0) return null;
            String headers = new String(body, hs, he - hs, StandardCharsets.UTF_8);
            java.util.regex.Matcher nm = java.util.regex.Pattern.compile("(?i)[;\\s]name=\"([^\"]*)\"").matcher(headers);
            if (nm.find()) out.put(nm.group(1), Arrays.copyOfRange(body, he + 4, next));
            pos = next + 2;
        }
    }

    private static int indexOf(byte[] a, byte[] p, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (a[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Answer of the SDK's zone query (GET /v2/query?ak=&bucket=): every upload host is this server. */
    private Map<String, Object> zone() {
        String host = base.replaceFirst("^https?://", "").replaceAll("/+$", "");
        Map<String, Object> hosts = Map.of("main", List.of(host), "backup", List.of());
        return Map.of("ttl", 86400, "up", Map.of("acc", hosts, "src", hosts, "old_acc", hosts, "old_src", hosts), "io", Map.of("src", Map.of("main", List.of(host))));
    }
}
