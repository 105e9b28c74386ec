/*
 * Stand-in replacement for the Tunine app's own backend, which cannot be had; written from the
 * app's Retrofit calls. In-memory only; for tests and local runs on this machine.
 * This file: the in-memory state, loaded from the seed file, plus image helpers (placeholder PNGs
 * for the seed, and width/height/mime/md5/dominant colour read from uploaded bytes).
 */
package backend;

import com.google.gson.JsonObject;
import java.awt.Color;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;

final class Store {
    static final long H = 3_600_000L, D = 24 * H;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault());

    static class Official { Long officialId; String officialIcon, officialText, redirectURL, color; }
    static class User {
        long id; int gender; String phone, username, signature, avatar, avatarColor, region, channel, openId, token;
        Double vipDays; List<Official> officials = new ArrayList<>();
        transient long vip, created, active;
    }
    static class Info { Integer width, height; Long size; String mimeType, fingerprint, md5, primaryColor, colorModel; }
    static class Photo {
        long id, user, views; Long album; Integer priority, width, height; double hoursAgo;
        String title, detail, color, link, linkStr; List<String> tags = new ArrayList<>();
        transient String key; transient Info info; transient long created;
    }
    static class Album {
        long id, user, views; double daysAgo; String name, detail, cover, color;
        transient long created, updated;
    }
    static class Fav {
        long id, user; double daysAgo; String title, detail; List<Long> photos = new ArrayList<>();
        transient LinkedHashMap<Long, Long> items = new LinkedHashMap<>(); transient long created, updated;
    }
    static class Msg { long id, user; Long from; double hoursAgo; boolean read; String title, content; transient long created; }
    static class Notice { double startDays, endDays; String title, detail, cover, color, mark, contentURL; transient long start, end; }
    static class Plan { long planId, totalCash, renewalTime; double startDays, endDays; String detail; transient long start, end; }
    static class Nav { String title, detail, cover, color, link; }
    static class Page { String title, text; }
    static class Trade { String tradeNo, detail; long user, planId, cash, created; int status; }
    static class Follow { long from, to, time; Follow(long f, long t, long time) { from = f; to = t; this.time = time; } }
    static class Topic { long id, created; String text; Topic(long id, String text, long c) { this.id = id; this.text = text; created = c; } }
    static class FileData { byte[] data; String mime; long owner, time; }
    static class Sms { String phone, code, secret; long expires; boolean used; }

    // ---- seed (read by Gson) ----
    Map<String, Integer> limits = new HashMap<>();
    JsonObject config = new JsonObject();
    Map<String, Page> pages = new HashMap<>();
    String headerTitle; List<Nav> headerItems = new ArrayList<>();
    List<User> users = new ArrayList<>();
    List<Album> albums = new ArrayList<>();
    List<Photo> photos = new ArrayList<>();
    List<Fav> favorites = new ArrayList<>();
    List<Msg> userMessages = new ArrayList<>();
    List<Notice> banners = new ArrayList<>(), appMessages = new ArrayList<>();
    List<Plan> plans = new ArrayList<>();
    List<long[]> follows = new ArrayList<>();
    LinkedHashMap<String, Integer> keywords = new LinkedHashMap<>();

    // ---- runtime ----
    transient String base;
    transient Map<Long, User> userMap = new LinkedHashMap<>();
    transient Map<Long, Album> albumMap = new LinkedHashMap<>();
    transient Map<Long, Photo> photoMap = new LinkedHashMap<>();
    transient Map<Long, Fav> favMap = new LinkedHashMap<>();
    transient Map<Long, Msg> msgMap = new LinkedHashMap<>();
    transient List<Follow> followList = new ArrayList<>();
    transient Map<String, Topic> topics = new LinkedHashMap<>();
    transient Map<String, Trade> trades = new LinkedHashMap<>();
    transient Map<String, FileData> files = new ConcurrentHashMap<>();
    transient Map<String, Long> sessions = new HashMap<>(), captchas = new HashMap<>(), secrets = new HashMap<>();
    transient Map<String, Sms> sms = new HashMap<>();
    transient Map<String, String> lastCodes = new HashMap<>();
    transient long nextUser, nextAlbum, nextPhoto, nextFav, nextMsg, nextTopic;

    static Store load(Path seed, String base) {
        String text;
        try { text = Files.readString(seed); } catch (IOException e) { throw new IllegalStateException("cannot read seed " + seed.toAbsolutePath(), e); }
        Store s = Backend.GSON.fromJson(text.replace("{base}", base), Store.class);
        s.base = base;
        s.init(System.currentTimeMillis());
        return s;
    }

    private void init(long now) {
        gen("seed/avatar-default.png", 96, 96, "#9E9E9E");
        for (User u : users) {
            u.created = now - 60 * D; u.active = now - H;
            u.vip = u.vipDays == null ? 0 : now + (long) (u.vipDays * D);
            if (u.avatarColor != null) u.avatar = gen("seed/avatar-" + u.id + ".png", 96, 96, u.avatarColor);
            if (u.avatar == null) u.avatar = "seed/avatar-default.png";
            for (Official o : u.officials) if (o.color != null) o.officialIcon = gen("seed/official-" + o.officialId + ".png", 48, 48, o.color);
            userMap.put(u.id, u);
            if (u.token != null) sessions.put(u.token, u.id);
        }
        for (Album a : albums) {
            a.created = a.updated = now - (long) (a.daysAgo * D);
            if (a.color != null) a.cover = gen("seed/album-" + a.id + ".png", 300, 300, a.color);
            albumMap.put(a.id, a);
        }
        for (Photo p : photos) {
            if (p.tags == null) p.tags = new ArrayList<>();
            p.created = now - (long) (p.hoursAgo * H);
            p.key = gen("seed/" + p.id + ".png", p.width == null ? 300 : p.width, p.height == null ? 400 : p.height, p.color);
            p.info = analyze(files.get(p.key).data);
            photoMap.put(p.id, p);
        }
        List<Photo> byAge = new ArrayList<>(photos);
        byAge.sort(Comparator.comparingLong(p -> p.created));
        for (Photo p : byAge) {
            raiseTopics(p.tags, p.created);
            Album a = p.album == null ? null : albumMap.get(p.album);
            if (a != null) a.updated = Math.max(a.updated, p.created);
            User u = userMap.get(p.user);
            if (u != null) u.active = Math.max(u.active, p.created);
        }
        for (Fav f : favorites) {
            f.created = f.updated = now - (long) (f.daysAgo * D);
            f.items = new LinkedHashMap<>();
            for (Long pid : f.photos) { f.updated += 60_000; f.items.put(pid, f.updated); }
            favMap.put(f.id, f);
        }
        for (Msg m : userMessages) { m.created = now - (long) (m.hoursAgo * H); msgMap.put(m.id, m); }
        int i = 0;
        for (Notice n : concat(banners, appMessages)) {
            n.start = now + (long) (n.startDays * D); n.end = now + (long) (n.endDays * D);
            if (n.color != null) n.cover = gen("seed/notice-" + (i++) + ".png", 750, 300, n.color);
        }
        for (Plan p : plans) { p.start = now + (long) (p.startDays * D); p.end = now + (long) (p.endDays * D); }
        for (Nav n : headerItems) if (n.color != null) n.cover = gen("seed/nav-" + (i++) + ".png", 200, 200, n.color);
        i = 0;
        for (long[] f : follows) followList.add(new Follow(f[0], f[1], now - (++i) * 5 * H));
        nextUser = max(userMap.keySet(), 1000) + 1; nextAlbum = max(albumMap.keySet(), 2000) + 1;
        nextPhoto = max(photoMap.keySet(), 3000) + 1; nextFav = max(favMap.keySet(), 4000) + 1;
        nextMsg = max(msgMap.keySet(), 5000) + 1;
    }

    static <T> List<T> concat(List<T> a, List<T> b) { List<T> l = new ArrayList<>(a); l.addAll(b); return l; }
    private static long max(Collection<Long> ids, long min) { return ids.stream().mapToLong(Long::longValue).max().orElse(min); }

    /** Creates topics for new tag texts; existing topics keep their id (their score comes from the photos). */
    void raiseTopics(List<String> tags, long time) {
        for (String t : tags) {
            if (t == null || t.isBlank()) continue;
            String k = t.trim().toLowerCase(Locale.ROOT);
            if (!topics.containsKey(k)) topics.put(k, new Topic(++nextTopic, t.trim(), time));
        }
    }

    boolean isVip(User u) { return u != null && u.vip > System.currentTimeMillis(); }
    static String fmt(long ms) { return ms <= 0 ? null : TIME.format(Instant.ofEpochMilli(ms)); }

    // ---------------------------------------------------------------- images
    private static final Map<String, byte[]> PNG_CACHE = new ConcurrentHashMap<>();
    private static final Map<String, Info> INFO_CACHE = new ConcurrentHashMap<>();

    /** Stores a solid-colour PNG under key and returns the key. */
    String gen(String key, int w, int h, String color) {
        byte[] png = PNG_CACHE.computeIfAbsent(w + "x" + h + color, k -> {
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            var g = img.createGraphics();
            g.setColor(Color.decode(color));
            g.fillRect(0, 0, w, h);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try { ImageIO.write(img, "png", out); } catch (IOException e) { throw new IllegalStateException(e); }
            return out.toByteArray();
        });
        put(key, png, 0);
        return key;
    }

    FileData put(String key, byte[] data, long owner) {
        FileData f = new FileData();
        f.data = data; f.mime = sniff(data); f.owner = owner; f.time = System.currentTimeMillis();
        files.put(key, f);
        return f;
    }

    static String sniff(byte[] b) {
        if (starts(b, 0, 0x89, 'P', 'N', 'G')) return "image/png";
        if (starts(b, 0, 0xFF, 0xD8, 0xFF)) return "image/jpeg";
        if (starts(b, 0, 'G', 'I', 'F', '8')) return "image/gif";
        if (starts(b, 0, 'R', 'I', 'F', 'F') && starts(b, 8, 'W', 'E', 'B', 'P')) return "image/webp";
        if (starts(b, 0, 'B', 'M')) return "image/bmp";
        if (starts(b, 4, 'f', 't', 'y', 'p')) {
            String brand = b.length >= 12 ? new String(b, 8, 4) : "";
            return brand.startsWith("avi") ? "image/avif" : brand.startsWith("he") || brand.startsWith("mif") ? "image/heic" : "video/mp4";
        }
        if (starts(b, 0, '<', 's', 'v', 'g') || starts(b, 0, '<', '?', 'x', 'm', 'l')) return "image/svg+xml";
        return "application/octet-stream";
    }

    private static boolean starts(byte[] b, int off, int... sig) {
        if (b.length < off + sig.length) return false;
        for (int i = 0; i < sig.length; i++) if ((b[off + i] & 0xFF) != sig[i]) return false;
        return true;
    }

    static String md5(byte[] data) {
        try { return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(data)); }
        catch (Exception e) { throw new IllegalStateException(e); }
    }

    /** Reads width, height, mime type, size, md5 (also the fingerprint), dominant colour and colour model. */
    static Info analyze(byte[] data) {
        String md5 = md5(data);
        return INFO_CACHE.computeIfAbsent(md5, k -> {
            Info i = new Info();
            i.size = (long) data.length; i.mimeType = sniff(data); i.md5 = md5; i.fingerprint = md5;
            try {
                BufferedImage img = ImageIO.read(new ByteArrayInputStream(data));
                if (img != null) {
                    i.width = img.getWidth(); i.height = img.getHeight();
                    i.primaryColor = dominant(img);
                    int cs = img.getColorModel().getColorSpace().getType();
                    i.colorModel = cs == ColorSpace.TYPE_GRAY ? "GRAY" : cs == ColorSpace.TYPE_CMYK ? "CMYK" : img.getColorModel().hasAlpha() ? "RGBA" : "RGB";
                }
            } catch (Exception | LinkageError ignored) { }
            if (i.width == null || i.width <= 0 || i.height == null || i.height <= 0) { i.width = 300; i.height = 300; }
            return i;
        });
    }

    /** Most frequent 4-bit-per-channel bucket, averaged, as #RRGGBB; transparent pixels ignored. */
    static String dominant(BufferedImage img) {
        int w = img.getWidth(), h = img.getHeight(), step = Math.max(1, (int) Math.sqrt((double) w * h / 40_000));
        int[] count = new int[4096]; long[] r = new long[4096], g = new long[4096], b = new long[4096];
        for (int y = 0; y < h; y += step)
            for (int x = 0; x < w; x += step) {
                int p = img.getRGB(x, y);
                if ((p >>> 24) < 16) continue;
                int cr = p >> 16 & 0xFF, cg = p >> 8 & 0xFF, cb = p & 0xFF, k = (cr >> 4) << 8 | (cg >> 4) << 4 | cb >> 4;
                count[k]++; r[k] += cr; g[k] += cg; b[k] += cb;
            }
        int best = 0;
        for (int k = 1; k < 4096; k++) if (count[k] > count[best]) best = k;
        int n = Math.max(1, count[best]);
        return String.format("#%02X%02X%02X", r[best] / n, g[best] / n, b[best] / n);
    }

    /** Euclidean RGB distance between two #RRGGBB colours (Integer.MAX_VALUE if either is unusable). */
    static int colorDistance(String a, String b) {
        try {
            Color x = Color.decode(a), y = Color.decode(b);
            int dr = x.getRed() - y.getRed(), dg = x.getGreen() - y.getGreen(), db = x.getBlue() - y.getBlue();
            return (int) Math.sqrt(dr * dr + dg * dg + db * db);
        } catch (Exception e) { return Integer.MAX_VALUE; }
    }
}
