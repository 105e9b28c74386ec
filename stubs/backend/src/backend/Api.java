/*
 * Stand-in replacement for the Tunine app's own backend, which cannot be had; written from the
 * app's Retrofit calls. In-memory only; for tests and local runs on this machine.
 * This file: the 51 JSON endpoints under v1/ (envelope {code, message, data}; paged lists add
 * page, pageSize, pageCount, total), and the JSON shapes of the view objects.
 */
package backend;

import backend.Store.*;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

final class Api {
    static final String OK = "00000", AUTH = "A0011", BAD = "A0400", DENY = "A0403", MISSING = "A0404", LIMIT = "A0420", UNPAID = "B0001";
    static final Map<String, String> SOURCES = new LinkedHashMap<>(Map.of("SUGAR", "堆糖", "BAIDU", "百度", "DOG", "搜狗", "BING", "必应", "SO", "360"));

    interface Handler { Object run(Req r); }
    static final class Fail extends RuntimeException { private static final long serialVersionUID = 1L; final String code; Fail(String code, String msg) { super(msg, null, false, false); this.code = code; } }

    private final Backend app;
    private final Map<String, Handler> routes = new HashMap<>();

    Api(Backend app) {
        this.app = app;
        // album
        on("GET v1/album/collect", this::collect);
        on("GET v1/album/pull", this::albumPull);
        on("GET v1/album/getInfo", this::albumInfo);
        on("POST v1/album/create", this::albumCreate);
        on("POST v1/album", this::albumUpdate);
        on("POST v1/album/delete", this::albumDelete);
        on("POST v1/photo/shift/album", this::shiftAlbum);
        // app, captcha, sms, feed, search
        on("GET v1/app/getConfig", this::config);
        on("GET v1/app/getOSS", r -> ok(oss(me(r).id)));
        on("GET v1/app/getMessageList", r -> page(r, sortedNotices(s().appMessages), this::noticeVO));
        on("GET v1/judge/prehandle", this::prehandle);
        on("GET v1/sms/getAppSecret", this::appSecret);
        on("POST v1/user/sms/sender", this::smsSend);
        on("GET v1/feed/pull", this::feed);
        on("GET v1/search/getKeywords", r -> ok(hotKeywords(10)));
        // favorites
        on("GET v1/favorites/getList", this::favList);
        on("POST v1/favorites/create", this::favCreate);
        on("POST v1/favorites/update", this::favUpdate);
        on("POST v1/favorites/delete", this::favDelete);
        on("POST v1/favorites/join", this::favJoin);
        on("POST v1/favorites/remove", this::favRemove);
        on("GET v1/favorites/getInfo", r -> ok(favVO(fav(r.l("favoritesId")), r.uid)));
        // photo
        on("GET v1/photo/expand/get", this::expand);
        on("GET v1/photo/timeline", this::timeline);
        on("POST v1/photo/push", this::push);
        on("POST v1/photo/incr", r -> { photo(r.l("photoStatusesId")).views++; return ok("浏览已记录", null); });
        on("GET v1/photo/download/*", r -> ok(photoVO(photo(r.argId()), r.uid)));
        on("GET v1/photo/getInfo/*", r -> ok(photoVO(photo(r.argId()), r.uid)));
        on("GET v1/photo/seek/similar", this::similar);
        on("POST v1/photo/fetch/transfer", this::transfer);
        // tag
        on("GET v1/tag/getList", r -> page(r, topicsByScore(), this::tagVO));
        on("GET v1/tag/getInfo", this::tagInfo);
        // trade
        on("POST v1/trade/createMember", this::createMember);
        on("POST v1/trade/getTradeList", this::tradeList);
        on("POST v1/trade/queryTrade", this::queryTrade);
        on("POST v1/user/getPricePlanList", r -> ok(s().plans.stream().filter(this::effective).map(this::planVO).collect(Collectors.toList())));
        // user
        on("POST v1/user/sms/newLogin", this::smsLogin);
        on("POST v1/user/oauth/login", this::oauthLogin);
        on("POST v1/user/profile", this::setProfile);
        on("POST v1/user/getList", this::userList);
        on("GET v1/user/profile/*", r -> ok(userInfo(user(r.argId()), r.uid)));
        on("POST v1/user/fans/follow", this::follow);
        on("POST v1/user/fans/unfollow", this::unfollow);
        on("POST v1/user/fans/followees", r -> fans(r, true));
        on("POST v1/user/fans/followers", r -> fans(r, false));
        on("GET v1/user/getMessageList", this::messages);
        on("POST v1/user/deleteMessage", this::deleteMessage);
        on("POST v1/user/setMessageRead", this::readMessage);
    }

    private void on(String route, Handler h) { routes.put(route, h); }
    private Store s() { return app.store; }

    /** Runs a route; null when no such route. */
    Object call(String method, String path, HttpExchange ex) {
        Handler h = routes.get(method + " " + path);
        String arg = null;
        int i = path.lastIndexOf('/');
        if (h == null && i > 0) { h = routes.get(method + " " + path.substring(0, i) + "/*"); arg = Backend.decode(path.substring(i + 1)); }
        if (h == null) return null;
        try { return h.run(new Req(ex, arg, s())); }
        catch (Fail f) { return m("code", f.code, "message", f.getMessage()); }
        catch (RuntimeException e) { e.printStackTrace(); return m("code", "B0500", "message", "服务器内部错误,请稍后重试"); }
    }

    // ------------------------------------------------------------------ request
    static final class Req {
        final Map<String, String> q;
        JsonObject body = new JsonObject();
        final String arg, token;
        final Long uid;
        final HttpExchange ex;

        Req(HttpExchange ex, String arg, Store st) {
            this.ex = ex; this.arg = arg;
            q = query(ex.getRequestURI().getRawQuery());
            try {
                String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
                if (text.startsWith("{")) body = Backend.GSON.fromJson(text, JsonObject.class);
                else if (!text.isEmpty() && !text.startsWith("[")) query(text).forEach(q::putIfAbsent);
            } catch (Exception e) { throw new Fail(BAD, "请求参数格式错误"); }
            String t = ex.getRequestHeaders().getFirst("authorization");
            if (t != null && t.regionMatches(true, 0, "Bearer ", 0, 7)) t = t.substring(7);
            token = t == null ? null : t.trim();
            Long u = token == null ? null : st.sessions.get(token);
            uid = u != null && st.userMap.containsKey(u) ? u : null;
        }

        String s(String k) {
            String v = q.get(k);
            if (v == null && body.has(k) && body.get(k).isJsonPrimitive()) v = body.get(k).getAsString();
            return v;
        }
        String text(String k) { String v = s(k); return v == null || v.isBlank() || v.equals("null") ? null : v.trim(); }
        Long l(String k) { return num(s(k)); }
        int page() { Long p = l("page"); return p == null || p < 1 ? 1 : (int) Math.min(p, 1_000_000); }
        int size() { Long p = l("pageSize"); return p == null ? 20 : (int) Math.max(1, Math.min(50, p)); }
        boolean has(String k) { return q.containsKey(k) || body.has(k) && !body.get(k).isJsonNull(); }
        long argId() { Long v = num(arg); if (v == null) throw new Fail(BAD, "参数错误: " + arg); return v; }
        List<String> list(String k) {
            List<String> out = new ArrayList<>();
            JsonElement e = body.get(k);
            if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (x.isJsonPrimitive()) out.add(x.getAsString());
            return out;
        }
    }

    static Long num(String v) {
        if (v == null || v.isBlank()) return null;
        try { return new BigDecimal(v.trim()).longValue(); } catch (Exception e) { return null; }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    // ------------------------------------------------------------------ envelopes
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) r.put((String) kv[i], kv[i + 1]);
        return r;
    }
    static Map<String, Object> ok(Object data) { return ok("操作成功", data); }
    static Map<String, Object> ok(String msg, Object data) { return m("code", OK, "message", msg, "data", data); }
    static Fail fail(String code, String msg) { return new Fail(code, msg); }

    static <T> Map<String, Object> page(Req r, List<T> all, Function<T, Object> f) { return page(r.page(), r.size(), all, f); }
    static <T> Map<String, Object> page(int p, int size, List<T> all, Function<T, Object> f) {
        List<Object> data = all.stream().skip((long) (p - 1) * size).limit(size).map(f).collect(Collectors.toList());
        return m("code", OK, "message", "操作成功", "data", data, "page", (long) p, "pageSize", (long) size,
                "pageCount", Math.max(1L, (all.size() + size - 1) / size), "total", (long) all.size());
    }

    // ------------------------------------------------------------------ lookups and checks
    User me(Req r) {
        if (r.uid == null) throw fail(AUTH, "长时间未使用,请重新登录");
        return s().userMap.get(r.uid);
    }
    User user(Long id) { User u = id == null ? null : s().userMap.get(id); if (u == null) throw fail(MISSING, "用户不存在"); return u; }
    Photo photo(Long id) { Photo p = id == null ? null : s().photoMap.get(id); if (p == null) throw fail(MISSING, "图片不存在"); return p; }
    Album album(Long id) { Album a = id == null ? null : s().albumMap.get(id); if (a == null) throw fail(MISSING, "专辑不存在"); return a; }
    Fav fav(Long id) { Fav f = id == null ? null : s().favMap.get(id); if (f == null) throw fail(MISSING, "收藏夹不存在"); return f; }
    Album ownAlbum(Req r, User me) { Album a = album(r.l("albumId")); if (a.user != me.id) throw fail(DENY, "只能操作自己的专辑"); return a; }
    Fav ownFav(Req r, User me) { Fav f = fav(r.l("favoritesId")); if (f.user != me.id) throw fail(DENY, "只能操作自己的收藏夹"); return f; }

    /** Non-members are held to the seed's limits; the message names the number. */
    void limit(User u, String name, long current, String what) {
        Integer max = s().limits.get(name);
        if (max != null && !s().isVip(u) && current >= max) throw fail(LIMIT, String.format(what, max) + ",开通会员解除限制");
    }

    static String required(Req r, String k, int maxLen, String label) {
        String v = r.text(k);
        if (v == null) throw fail(BAD, "请填写" + label);
        if (v.length() > maxLen) throw fail(BAD, label + "不能超过" + maxLen + "个字");
        return v;
    }

    /** An uploaded file key; a full URL under this server's file prefix is reduced to the key. */
    String fileKey(String v) {
        if (v == null) return null;
        String prefix = app.base + "files/";
        return v.startsWith(prefix) ? Backend.decode(v.substring(prefix.length())) : v;
    }

    boolean effective(Plan p) { long now = System.currentTimeMillis(); return p.start <= now && now < p.end; }

    void countSearch(Req r, String kw) {
        if (kw != null && r.page() == 1) s().keywords.merge(kw.trim(), 1, Integer::sum);
    }

    static boolean matches(String kw, String... fields) {
        if (kw == null) return true;
        String all = Arrays.stream(fields).filter(Objects::nonNull).collect(Collectors.joining("\n")).toLowerCase(Locale.ROOT);
        return Arrays.stream(kw.toLowerCase(Locale.ROOT).split("\\s+")).allMatch(all::contains);
    }

    Set<Long> followees(long uid) { return s().followList.stream().filter(f -> f.from == uid).map(f -> f.to).collect(Collectors.toSet()); }
    boolean follows(Long a, long b) { return a != null && s().followList.stream().anyMatch(f -> f.from == a && f.to == b); }
    List<Photo> photosOf(long uid) { return s().photoMap.values().stream().filter(p -> p.user == uid).sorted(NEWEST).collect(Collectors.toList()); }
    long albumCount(Album a) { return s().photoMap.values().stream().filter(p -> Objects.equals(p.album, a.id)).count(); }

    static final Comparator<Photo> NEWEST = Comparator.comparingLong((Photo p) -> p.created).reversed().thenComparing(p -> -p.id);
    static final Comparator<Photo> NORMAL = Comparator.comparingInt((Photo p) -> p.priority == null ? 0 : p.priority).reversed()
            .thenComparing(Comparator.comparingLong((Photo p) -> p.views).reversed()).thenComparing(NEWEST);

    // ------------------------------------------------------------------ view objects
    Map<String, Object> userVO(User u, Long viewer) {
        long followers = s().followList.stream().filter(f -> f.to == u.id).count(), followees = s().followList.stream().filter(f -> f.from == u.id).count();
        List<Photo> ps = photosOf(u.id);
        return m("userId", u.id, "username", u.username, "avatar", u.avatar, "signature", u.signature, "gender", u.gender,
                "vipExpireTime", Store.fmt(u.vip), "follower", String.valueOf(followers), "followee", String.valueOf(followees),
                "followed", follows(viewer, u.id), "region", u.region == null ? "未知" : u.region,
                "heat", String.valueOf(ps.stream().mapToLong(p -> p.views).sum() + followers * 10), "latelyTime", Store.fmt(u.active),
                "statues", (long) ps.size(), "albums", s().albumMap.values().stream().filter(a -> a.user == u.id).count(),
                "createdTime", Store.fmt(u.created));
    }

    Map<String, Object> userInfo(User u, Long viewer) {
        Map<String, Object> r = userVO(u, viewer);
        r.put("officialList", u.officials.stream().map(o -> m("officialId", o.officialId, "officialIcon", o.officialIcon,
                "officialText", o.officialText, "redirectURL", o.redirectURL)).collect(Collectors.toList()));
        r.put("albumList", s().albumMap.values().stream().filter(a -> a.user == u.id).sorted(Comparator.comparingLong((Album a) -> a.created).reversed())
                .limit(10).map(a -> albumVO(a, viewer)).collect(Collectors.toList()));
        r.put("statusesList", photosOf(u.id).stream().limit(6).map(p -> photoVO(p, viewer)).collect(Collectors.toList()));
        return r;
    }

    Map<String, Object> loginVO(User u) {
        String token = UUID.randomUUID().toString().replace("-", "") + Long.toHexString(Backend.RND.nextLong());
        s().sessions.put(token, u.id);
        u.active = System.currentTimeMillis();
        Map<String, Object> r = userInfo(u, u.id);
        r.put("session_token", token);
        return r;
    }

    Map<String, Object> photoVO(Photo p, Long viewer) {
        User u = s().userMap.get(p.user);
        Album a = p.album == null ? null : s().albumMap.get(p.album);
        Info i = p.info;
        return m("photoStatusesId", p.id, "title", p.title == null ? "" : p.title, "detail", p.detail, "contentURL", p.key,
                "link", p.link, "linkStr", p.linkStr, "priority", p.priority, "fileMd5", i.md5, "tags", p.tags,
                "viewNum", String.valueOf(p.views), "createdTime", Store.fmt(p.created),
                "from", u == null ? null : userVO(u, viewer), "album", a == null ? null : albumVO(a, viewer),
                "info", m("fingerprint", i.fingerprint, "mimeType", i.mimeType, "primaryColor", i.primaryColor, "colorModel", i.colorModel,
                        "size", i.size, "width", i.width, "height", i.height));
    }

    Map<String, Object> albumVO(Album a, Long viewer) {
        String cover = a.cover;
        if (cover == null) cover = s().photoMap.values().stream().filter(p -> Objects.equals(p.album, a.id)).min(NEWEST).map(p -> p.key).orElse(null);
        User u = s().userMap.get(a.user);
        return m("albumId", a.id, "albumName", a.name, "albumDetail", a.detail == null ? "" : a.detail, "cover", cover,
                "viewNum", String.valueOf(a.views), "statuses", albumCount(a), "diffTime", diffTime(a.created),
                "createdTime", Store.fmt(a.created), "updatedTime", Store.fmt(a.updated), "from", u == null ? null : userVO(u, viewer));
    }

    Map<String, Object> favVO(Fav f, Long viewer) {
        User u = s().userMap.get(f.user);
        Photo last = f.items.keySet().stream().map(s().photoMap::get).filter(Objects::nonNull).reduce((x, y) -> y).orElse(null);
        return m("favoritesId", f.id, "title", f.title, "detail", f.detail == null ? "" : f.detail, "photoNum", (long) f.items.size(),
                "createdTime", Store.fmt(f.created), "updatedTime", Store.fmt(f.updated), "from", u == null ? null : userVO(u, viewer),
                "lastStatues", last == null ? null : photoVO(last, viewer));
    }

    List<Photo> topicPhotos(Topic t) {
        return s().photoMap.values().stream().filter(p -> p.tags.stream().anyMatch(x -> x != null && x.trim().equalsIgnoreCase(t.text)))
                .sorted(NEWEST).collect(Collectors.toList());
    }
    long score(List<Photo> ps) { return ps.stream().mapToLong(p -> p.views + 10).sum(); }

    Map<String, Object> tagVO(Topic t) {
        List<Photo> ps = topicPhotos(t);
        Photo last = ps.isEmpty() ? null : ps.get(0);
        User u = last == null ? null : s().userMap.get(last.user);
        return m("labelId", t.id, "labelText", t.text, "score", String.valueOf(score(ps)), "count", (long) ps.size(),
                "cover", last == null ? null : last.key, "lastTitle", last == null ? "" : last.title,
                "from", u == null ? null : userVO(u, null), "createdTime", Store.fmt(t.created));
    }

    List<Topic> topicsByScore() {
        return s().topics.values().stream().sorted(Comparator.comparingLong((Topic t) -> score(topicPhotos(t))).reversed()
                .thenComparingLong(t -> t.id)).collect(Collectors.toList());
    }

    Map<String, Object> noticeVO(Notice n) {
        return m("title", n.title, "detail", n.detail, "cover", n.cover, "mark", n.mark, "effectiveTime", Store.fmt(n.start),
                "failureTime", Store.fmt(n.end), "contentURL", n.contentURL);
    }
    static List<Notice> sortedNotices(List<Notice> l) {
        List<Notice> r = new ArrayList<>(l);
        r.sort(Comparator.comparingLong((Notice n) -> n.start).reversed());
        return r;
    }

    Map<String, Object> msgVO(Msg msg) {
        User f = msg.from == null ? null : s().userMap.get(msg.from);
        return m("messageId", msg.id, "title", msg.title, "content", msg.content, "createdTime", Store.fmt(msg.created),
                "fromUser", f == null ? null : userVO(f, msg.user), "unread", msg.read ? 1 : 0);
    }

    Map<String, Object> tradeVO(Trade t) {
        return m("tradeNo", t.tradeNo, "tradeDetail", t.detail, "tradeStatus", t.status, "tradeStatusMsg", t.status == 1 ? "已支付" : "待支付",
                "createdTime", Store.fmt(t.created), "totalCash", t.cash, "planId", t.planId);
    }

    Map<String, Object> planVO(Plan p) {
        return m("planId", p.planId, "detail", p.detail == null ? "" : p.detail, "totalCash", p.totalCash, "renewalTime", p.renewalTime,
                "effectiveDate", Store.fmt(p.start), "failureTime", Store.fmt(p.end));
    }

    List<Map<String, Object>> hotKeywords(int n) {
        return s().keywords.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed()).limit(n)
                .map(e -> m("keywords", e.getKey(), "searchCount", String.valueOf(e.getValue()))).collect(Collectors.toList());
    }

    static String diffTime(long t) {
        long d = Math.max(0, System.currentTimeMillis() - t) / 60_000;
        if (d < 1) return "刚刚";
        if (d < 60) return d + "分钟前";
        if ((d /= 60) < 24) return d + "小时前";
        if ((d /= 24) < 30) return d + "天前";
        return d < 365 ? d / 30 + "个月前" : d / 365 + "年前";
    }

    // ------------------------------------------------------------------ album
    Object collect(Req r) {
        long now = System.currentTimeMillis();
        List<User> users = new ArrayList<>(s().userMap.values());
        users.sort(Comparator.comparingLong((User u) -> u.active).reversed());
        return ok(m("banners", sortedNotices(s().banners).stream().filter(n -> n.end > now).map(this::noticeVO).collect(Collectors.toList()),
                "messages", sortedNotices(s().appMessages).stream().limit(5).map(this::noticeVO).collect(Collectors.toList()),
                "searchs", hotKeywords(10),
                "tags", topicsByScore().stream().limit(8).map(this::tagVO).collect(Collectors.toList()),
                "users", users.stream().limit(8).map(u -> userVO(u, r.uid)).collect(Collectors.toList()),
                "albums", page(1, 10, albumsSorted(null, null), a -> albumVO(a, r.uid))));
    }

    List<Album> albumsSorted(Long userId, String kw) {
        return s().albumMap.values().stream().filter(a -> userId == null || a.user == userId).filter(a -> matches(kw, a.name, a.detail))
                .sorted(userId != null ? Comparator.comparingLong((Album a) -> a.created).reversed() : Comparator.comparingLong((Album a) -> a.updated).reversed())
                .collect(Collectors.toList());
    }

    Object albumPull(Req r) {
        String kw = r.text("keywords");
        countSearch(r, kw);
        return page(r, albumsSorted(r.l("userId"), kw), a -> albumVO(a, r.uid));
    }

    Object albumInfo(Req r) {
        Album a = album(r.l("albumId"));
        a.views++;
        return ok(albumVO(a, r.uid));
    }

    Object albumCreate(Req r) {
        User me = me(r);
        String name = required(r, "albumName", 30, "专辑名称");
        limit(me, "albums", s().albumMap.values().stream().filter(a -> a.user == me.id).count(), "非会员最多创建%d个专辑");
        Album a = new Album();
        a.id = s().nextAlbum++; a.user = me.id; a.name = name; a.detail = r.text("albumDetail"); a.cover = cover(r);
        a.created = a.updated = System.currentTimeMillis();
        s().albumMap.put(a.id, a);
        return ok("创建成功", albumVO(a, me.id));
    }

    String cover(Req r) {
        String c = fileKey(r.text("cover"));
        if (c != null && !s().files.containsKey(c)) throw fail(MISSING, "封面文件不存在,请重新上传");
        return c;
    }

    Object albumUpdate(Req r) {
        User me = me(r);
        Album a = ownAlbum(r, me);
        if (r.has("albumName")) a.name = required(r, "albumName", 30, "专辑名称");
        if (r.has("albumDetail")) a.detail = r.text("albumDetail");
        if (r.has("cover")) a.cover = cover(r);
        a.updated = System.currentTimeMillis();
        return ok("修改成功", albumVO(a, me.id));
    }

    Object albumDelete(Req r) {
        User me = me(r);
        Album a = ownAlbum(r, me);
        s().photoMap.values().forEach(p -> { if (Objects.equals(p.album, a.id)) p.album = null; });
        s().albumMap.remove(a.id);
        return ok("删除成功", null);
    }

    Object shiftAlbum(Req r) {
        User me = me(r);
        Album a = ownAlbum(r, me);
        List<Photo> ps = new ArrayList<>();
        for (String id : r.list("photoStatusesIds")) {
            Photo p = photo(num(id));
            if (p.user != me.id) throw fail(DENY, "只能转移自己发布的图片");
            if (!Objects.equals(p.album, a.id) && !ps.contains(p)) ps.add(p);
        }
        if (r.list("photoStatusesIds").isEmpty()) throw fail(BAD, "请选择要转移的图片");
        Integer max = s().limits.get("albumPhotos");
        if (max != null && !s().isVip(me) && albumCount(a) + ps.size() > max)
            throw fail(LIMIT, "非会员每个专辑最多" + max + "张图片,开通会员解除限制");
        long now = System.currentTimeMillis();
        for (Photo p : ps) {
            if (p.album != null && s().albumMap.containsKey(p.album)) s().albumMap.get(p.album).updated = now;
            p.album = a.id;
        }
        a.updated = now;
        return ok("转移成功", albumVO(a, me.id));
    }

    // ------------------------------------------------------------------ app, feed
    Object config(Req r) {
        JsonObject c = s().config.deepCopy();
        c.add("oss", Backend.GSON.toJsonTree(oss(r.uid)));
        return ok(c);
    }

    Map<String, Object> oss(Long uid) { return m("prefix", app.base + "files/", "authToken", uid == null ? "" : app.issueUploadToken(uid)); }

    Object feed(Req r) {
        long unread = r.uid == null ? 0 : s().msgMap.values().stream().filter(x -> x.user == r.uid && !x.read).count();
        return ok(m("headerTitle", s().headerTitle == null ? "" : s().headerTitle, "headerItems",
                s().headerItems.stream().map(n -> m("title", n.title, "detail", n.detail, "cover", n.cover, "link", n.link)).collect(Collectors.toList()),
                "unread", (int) unread));
    }

    // ------------------------------------------------------------------ captcha, sms, login
    Object prehandle(Req r) {
        Long time = r.l("time");
        String token = r.text("token");
        if (time == null || token == null || !Store.md5((time + "tunine").getBytes(StandardCharsets.UTF_8)).equals(token.toLowerCase(Locale.ROOT)))
            throw fail(BAD, "验证请求无效,请重试");
        if (Math.abs(System.currentTimeMillis() - time) > 10 * 60_000) throw fail(BAD, "请求已过期,请检查手机时间后重试");
        String session = UUID.randomUUID().toString().replace("-", "");
        long expires = System.currentTimeMillis() + 5 * 60_000;
        s().captchas.put(session, expires);
        return ok(m("captcha_session", session, "expires", expires));
    }

    Object appSecret(Req r) {
        String secret = Long.toHexString(Backend.RND.nextLong()) + Long.toHexString(Backend.RND.nextLong());
        s().secrets.put(secret, System.currentTimeMillis() + 30 * 60_000);
        return ok(m("appSecret", secret));
    }

    static String normalizePhone(String p) {
        if (p == null) return null;
        String d = p.replaceAll("[\\s\\-()]", "");
        if (d.startsWith("+86")) d = d.substring(3);
        else if (d.startsWith("0086")) d = d.substring(4);
        else if (d.startsWith("86") && d.length() == 13) d = d.substring(2);
        return d;
    }

    boolean valid(Map<String, Long> issued, String key) { Long exp = key == null ? null : issued.get(key); return exp != null && exp > System.currentTimeMillis(); }

    Object smsSend(Req r) {
        String secret = r.ex.getRequestHeaders().getFirst("tunine_sms_secret");
        if (!valid(s().secrets, secret)) throw fail(BAD, "短信密钥无效,请重新获取验证码");
        if (!valid(s().captchas, r.text("authSession"))) throw fail(BAD, "人机验证已失效,请重新验证");
        String phone = normalizePhone(r.text("phoneNumber"));
        if (phone == null || !phone.matches("1\\d{10}")) throw fail(BAD, "手机号错误");
        Sms sm = new Sms();
        sm.phone = phone; sm.secret = secret; sm.expires = System.currentTimeMillis() + 10 * 60_000;
        sm.code = String.format("%06d", Backend.RND.nextInt(1_000_000));
        String smsId = UUID.randomUUID().toString().replace("-", "");
        s().sms.put(smsId, sm);
        s().lastCodes.put(phone, sm.code);
        System.out.println("[backend] SMS to " + phone + ": 验证码 " + sm.code + " (smsId " + smsId + ")");
        return ok("验证码已发送", m("smsId", smsId));
    }

    Object smsLogin(Req r) {
        String secret = r.ex.getRequestHeaders().getFirst("appSecret"), phone = normalizePhone(r.text("phoneNumber")), smsId = r.text("smsId");
        Sms sm = smsId == null ? null : s().sms.get(smsId);
        if (sm == null || !Objects.equals(sm.secret, secret)) throw fail(BAD, "验证信息无效,请重新获取验证码");
        if (!sm.phone.equals(phone)) throw fail(BAD, "手机号与验证码不匹配");
        if (sm.used || sm.expires < System.currentTimeMillis()) throw fail(BAD, "验证码已过期,请重新获取");
        if (!sm.code.equals(r.text("verifyCode"))) throw fail("A0421", "验证码错误");
        sm.used = true;
        User u = s().userMap.values().stream().filter(x -> phone.equals(normalizePhone(x.phone))).findFirst().orElse(null);
        boolean created = u == null;
        if (created) u = newUser("图友" + phone.substring(phone.length() - 4), phone, null, null);
        return ok(created ? "注册成功" : "登录成功", loginVO(u));
    }

    Object oauthLogin(Req r) {
        String channel = r.text("channel") == null ? "QQ" : r.text("channel"), openId = r.text("openId");
        if (openId == null || r.text("accessToken") == null) throw fail(BAD, "授权信息不完整,请重试");
        User u = s().userMap.values().stream().filter(x -> channel.equalsIgnoreCase(x.channel) && openId.equals(x.openId)).findFirst().orElse(null);
        boolean created = u == null;
        if (created) u = newUser(channel + "用户" + (1000 + Backend.RND.nextInt(9000)), null, channel, openId);
        return ok(created ? "注册成功" : "登录成功", loginVO(u));
    }

    User newUser(String name, String phone, String channel, String openId) {
        User u = new User();
        u.id = s().nextUser++; u.username = name; u.phone = phone; u.channel = channel; u.openId = openId;
        u.avatar = "seed/avatar-default.png"; u.signature = ""; u.region = "本地";
        u.created = u.active = System.currentTimeMillis();
        s().userMap.put(u.id, u);
        return u;
    }

    // ------------------------------------------------------------------ user
    Object setProfile(Req r) {
        User me = me(r);
        String name = r.has("username") ? required(r, "username", 20, "昵称") : null;
        String sig = r.has("signature") ? r.s("signature") : null;
        if (sig != null && sig.length() > 100) throw fail(BAD, "个性签名不能超过100个字");
        Integer gender = null;
        if (r.has("gender")) {
            String g = String.valueOf(r.text("gender")).toUpperCase(Locale.ROOT);
            gender = g.equals("MALE") || g.equals("1") ? 1 : g.equals("FEMALE") || g.equals("2") ? 2 : g.equals("NONE") || g.equals("0") ? 0 : null;
            if (gender == null) throw fail(BAD, "性别参数错误");
        }
        String avatar = fileKey(r.text("avatar"));
        if (r.has("avatar") && (avatar == null || !s().files.containsKey(avatar))) throw fail(MISSING, "头像文件不存在,请重新上传");
        if (name != null) me.username = name;
        if (sig != null) me.signature = sig.trim();
        if (gender != null) me.gender = gender;
        if (avatar != null) me.avatar = avatar;
        return ok("资料已更新", userInfo(me, me.id));
    }

    Object userList(Req r) {
        String kw = r.text("keywords");
        countSearch(r, kw);
        List<User> l = s().userMap.values().stream().filter(u -> matches(kw, u.username, u.signature))
                .sorted(Comparator.comparingLong((User u) -> s().followList.stream().filter(f -> f.to == u.id).count()).reversed().thenComparingLong(u -> u.id))
                .collect(Collectors.toList());
        return page(r, l, u -> userVO(u, r.uid));
    }

    Object follow(Req r) {
        User me = me(r), other = user(r.l("userId"));
        if (other.id == me.id) throw fail(BAD, "不能关注自己");
        if (follows(me.id, other.id)) return ok("已关注", null);
        long now = System.currentTimeMillis();
        s().followList.add(new Follow(me.id, other.id, now));
        Msg msg = new Msg();
        msg.id = s().nextMsg++; msg.user = other.id; msg.from = me.id; msg.created = now;
        msg.title = Backend.esc(me.username) + "关注了你";
        msg.content = "<a href=\"tunine://app/user?userId=" + me.id + "\">" + Backend.esc(me.username) + "</a> 关注了你, 去看看TA的主页吧";
        s().msgMap.put(msg.id, msg);
        return ok("关注成功", null);
    }

    Object unfollow(Req r) {
        User me = me(r), other = user(r.l("userId"));
        s().followList.removeIf(f -> f.from == me.id && f.to == other.id);
        return ok("已取消关注", null);
    }

    Object fans(Req r, boolean followees) {
        Long uid = r.l("userId");
        if (uid == null) uid = me(r).id;
        long id = user(uid).id;
        List<User> l = s().followList.stream().filter(f -> followees ? f.from == id : f.to == id)
                .sorted(Comparator.comparingLong((Follow f) -> f.time).reversed())
                .map(f -> s().userMap.get(followees ? f.to : f.from)).filter(Objects::nonNull).collect(Collectors.toList());
        return page(r, l, u -> userVO(u, r.uid));
    }

    Object messages(Req r) {
        User me = me(r);
        List<Msg> l = s().msgMap.values().stream().filter(x -> x.user == me.id)
                .sorted(Comparator.comparingLong((Msg x) -> x.created).reversed().thenComparingLong(x -> -x.id)).collect(Collectors.toList());
        return page(r, l, this::msgVO);
    }

    Msg ownMsg(Req r, User me) {
        Msg msg = s().msgMap.get(r.l("messageId"));
        if (msg == null || msg.user != me.id) throw fail(MISSING, "消息不存在");
        return msg;
    }

    Object deleteMessage(Req r) { s().msgMap.remove(ownMsg(r, me(r)).id); return ok("删除成功", null); }

    Object readMessage(Req r) {
        User me = me(r);
        if (r.l("messageId") == null) s().msgMap.values().forEach(x -> { if (x.user == me.id) x.read = true; });
        else ownMsg(r, me).read = true;
        return ok("已读", null);
    }

    // ------------------------------------------------------------------ favorites
    Object favList(Req r) {
        Long uid = r.l("userId");
        if (uid == null) uid = me(r).id;
        long id = user(uid).id;
        List<Fav> l = s().favMap.values().stream().filter(f -> f.user == id)
                .sorted(Comparator.comparingLong((Fav f) -> f.updated).reversed()).collect(Collectors.toList());
        return page(r, l, f -> favVO(f, r.uid));
    }

    Object favCreate(Req r) {
        User me = me(r);
        String title = required(r, "title", 30, "收藏夹名称");
        limit(me, "favorites", s().favMap.values().stream().filter(f -> f.user == me.id).count(), "非会员最多创建%d个收藏夹");
        Fav f = new Fav();
        f.id = s().nextFav++; f.user = me.id; f.title = title; f.detail = r.text("detail");
        f.created = f.updated = System.currentTimeMillis();
        s().favMap.put(f.id, f);
        return ok("创建成功", favVO(f, me.id));
    }

    Object favUpdate(Req r) {
        User me = me(r);
        Fav f = ownFav(r, me);
        if (r.has("title")) f.title = required(r, "title", 30, "收藏夹名称");
        if (r.has("detail")) f.detail = r.text("detail");
        f.updated = System.currentTimeMillis();
        return ok("修改成功", favVO(f, me.id));
    }

    Object favDelete(Req r) { s().favMap.remove(ownFav(r, me(r)).id); return ok("删除成功", null); }

    Object favJoin(Req r) {
        User me = me(r);
        Fav f = ownFav(r, me);
        Photo p = photo(r.l("photoStatusesId"));
        if (f.items.containsKey(p.id)) return ok("已在收藏夹中", null);
        join(me, f, p);
        return ok("收藏成功", null);
    }

    void join(User me, Fav f, Photo p) {
        limit(me, "favoritesPhotos", f.items.size(), "非会员每个收藏夹最多收藏%d张图片");
        f.updated = System.currentTimeMillis();
        f.items.put(p.id, f.updated);
    }

    Object favRemove(Req r) {
        User me = me(r);
        Fav f = ownFav(r, me);
        Long pid = r.l("photoStatusesId");
        if (pid == null || f.items.remove(pid) == null) throw fail(MISSING, "该图片不在收藏夹中");
        f.updated = System.currentTimeMillis();
        return ok("已移出收藏夹", null);
    }

    // ------------------------------------------------------------------ photo
    Object timeline(Req r) {
        Stream<Photo> st = s().photoMap.values().stream();
        Long follower = r.l("follower"), albumId = r.l("albumId"), favId = r.l("favoritesId"), author = r.l("userId");
        String tag = r.text("tagText"), kw = r.text("keywords"), fp = r.text("fingerprint"), color = r.text("primaryColor");
        boolean newest = "NEW".equalsIgnoreCase(r.text("sort"));
        if (follower != null) { Set<Long> f = followees(follower); st = st.filter(p -> f.contains(p.user)); }
        if (albumId != null) st = st.filter(p -> albumId.equals(p.album));
        if (author != null) st = st.filter(p -> p.user == author);
        if (tag != null) st = st.filter(p -> p.tags.stream().anyMatch(t -> t != null && t.trim().equalsIgnoreCase(tag)));
        if (kw != null) { countSearch(r, kw); st = st.filter(p -> matches(kw, p.title, p.detail, String.join(" ", p.tags))); }
        if (fp != null || color != null) st = st.filter(similarTo(fp, color));
        Comparator<Photo> order = newest ? NEWEST : NORMAL;
        if (favId != null) {
            Fav f = fav(favId);
            st = st.filter(p -> f.items.containsKey(p.id));
            if (newest) order = Comparator.comparingLong((Photo p) -> f.items.get(p.id)).reversed();
        }
        return page(r, st.sorted(order).collect(Collectors.toList()), p -> photoVO(p, r.uid));
    }

    /** Same fingerprint, or (when a colour is given) a primary colour within distance 48. */
    java.util.function.Predicate<Photo> similarTo(String fp, String color) {
        return p -> fp != null && fp.equalsIgnoreCase(p.info.fingerprint)
                || color != null && p.info.primaryColor != null && Store.colorDistance(color, p.info.primaryColor) <= 48;
    }

    Object similar(Req r) {
        String fp = r.text("fingerprint");
        if (fp == null) throw fail(BAD, "缺少图片指纹");
        Set<String> colors = s().photoMap.values().stream().filter(p -> fp.equalsIgnoreCase(p.info.fingerprint) && p.info.primaryColor != null)
                .map(p -> p.info.primaryColor).collect(Collectors.toSet());
        List<Photo> l = s().photoMap.values().stream().filter(p -> similarTo(fp, null).test(p) || colors.stream().anyMatch(c -> similarTo(null, c).test(p)))
                .sorted(Comparator.comparing((Photo p) -> !fp.equalsIgnoreCase(p.info.fingerprint)).thenComparing(NEWEST)).collect(Collectors.toList());
        return page(r, l, p -> photoVO(p, r.uid));
    }

    Object push(Req r) {
        User me = me(r);
        JsonElement infos = r.body.get("photoInfos");
        if (infos == null || !infos.isJsonArray() || infos.getAsJsonArray().size() == 0) throw fail(BAD, "请选择要发布的图片");
        Album a = r.l("albumId") == null ? null : ownAlbum(r, me);
        JsonArray arr = infos.getAsJsonArray();
        // The membership page: the album limit applies to moving photos, not to publishing them.
        List<Photo> made = new ArrayList<>();
        for (JsonElement e : arr) {
            JsonObject o = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            String key = fileKey(o.has("filepath") && o.get("filepath").isJsonPrimitive() ? o.get("filepath").getAsString() : null);
            FileData f = key == null ? null : s().files.get(key);
            if (f == null) throw fail(MISSING, "图片文件不存在,请重新上传: " + key);
            if (f.owner != 0 && f.owner != me.id) throw fail(DENY, "不能发布别人上传的文件");
            Photo p = new Photo();
            p.key = key; p.info = Store.analyze(f.data);
            p.title = o.has("title") && o.get("title").isJsonPrimitive() ? o.get("title").getAsString().trim() : "";
            p.detail = o.has("detail") && o.get("detail").isJsonPrimitive() ? o.get("detail").getAsString().trim() : "";
            if (o.has("tags") && o.get("tags").isJsonArray())
                for (JsonElement t : o.getAsJsonArray("tags")) if (t.isJsonPrimitive() && !t.getAsString().isBlank() && !p.tags.contains(t.getAsString().trim())) p.tags.add(t.getAsString().trim());
            made.add(p);
        }
        long now = System.currentTimeMillis();
        for (Photo p : made) {
            p.id = s().nextPhoto++; p.user = me.id; p.album = a == null ? null : a.id; p.created = now;
            s().photoMap.put(p.id, p);
            s().raiseTopics(p.tags, now);
        }
        if (a != null) a.updated = now;
        me.active = now;
        return ok("发布成功", made.stream().map(p -> photoVO(p, me.id)).collect(Collectors.toList()));
    }

    Object expand(Req r) {
        String type = r.text("type") == null ? "" : r.text("type").toUpperCase(Locale.ROOT);
        String label = SOURCES.get(type);
        if (label == null) throw fail(BAD, "不支持的图片来源: " + type);
        String kw = r.text("keywords");
        List<Photo> l = s().photoMap.values().stream().filter(p -> matches(kw, p.title, p.detail, String.join(" ", p.tags))).sorted(NORMAL).collect(Collectors.toList());
        int size = r.size(), p = r.page();
        Map<String, Object> pg = page(p, size, l, x -> {
            String url = app.base + "files/" + x.key;
            return m("title", x.title == null ? "" : x.title, "detail", x.detail, "from", label, "thumbnail", url, "contentURL", url,
                    "width", x.info.width, "height", x.info.height);
        });
        return ok(m("page", p, "pageCount", ((Long) pg.get("pageCount")).intValue(), "total", l.size(), "datas", pg.get("data")));
    }

    Object transfer(Req r) {
        User me = me(r);
        Fav f = ownFav(r, me);
        String url;
        try { url = new String(Base64.getMimeDecoder().decode(String.valueOf(r.text("imageURL")).replace('-', '+').replace('_', '/')), StandardCharsets.UTF_8).trim(); }
        catch (Exception e) { throw fail(BAD, "图片地址无效"); }
        String prefix = app.base + "files/";
        FileData file = url.startsWith(prefix) ? s().files.get(Backend.decode(url.substring(prefix.length()).split("[?#]")[0])) : null;
        if (file == null) throw fail(BAD, "暂不支持转存站外图片,请换一张本站图片");
        limit(me, "favoritesPhotos", f.items.size(), "非会员每个收藏夹最多收藏%d张图片");
        Photo p = new Photo();
        p.id = s().nextPhoto++; p.user = me.id; p.created = System.currentTimeMillis();
        p.key = Backend.decode(url.substring(prefix.length()).split("[?#]")[0]); p.info = Store.analyze(file.data);
        p.title = r.text("title") == null ? "转存图片" : r.text("title");
        p.detail = r.text("detail") == null ? "来自" + Objects.requireNonNullElse(r.text("fromOrigin"), "网络") : r.text("detail");
        p.tags.addAll(r.list("tags").stream().map(String::trim).filter(t -> !t.isEmpty()).distinct().collect(Collectors.toList()));
        s().photoMap.put(p.id, p);
        s().raiseTopics(p.tags, p.created);
        join(me, f, p);
        return ok("转存成功,已加入收藏夹", photoVO(p, me.id));
    }

    // ------------------------------------------------------------------ tag
    Object tagInfo(Req r) {
        Long id = r.l("tagId");
        String text = r.text("tagText");
        Topic t = s().topics.values().stream().filter(x -> id != null ? x.id == id : text != null && x.text.equalsIgnoreCase(text.trim())).findFirst().orElse(null);
        if (t == null) throw fail(MISSING, "话题不存在");
        return ok(tagVO(t));
    }

    // ------------------------------------------------------------------ trade
    Object createMember(Req r) {
        User me = me(r);
        Long planId = r.l("pricePlanId");
        Plan plan = s().plans.stream().filter(p -> planId != null && p.planId == planId).findFirst().orElse(null);
        if (plan == null) throw fail(MISSING, "会员套餐不存在");
        if (!effective(plan)) throw fail(BAD, "该会员套餐已下架");
        Trade t = new Trade();
        t.created = System.currentTimeMillis();
        t.tradeNo = DateTimeFormatter.ofPattern("yyyyMMddHHmmss").format(LocalDateTime.now()) + String.format("%06d", Backend.RND.nextInt(1_000_000));
        t.user = me.id; t.planId = plan.planId; t.cash = plan.totalCash;
        t.detail = "开通会员: " + plan.detail.replaceAll("<[^>]*>", "").trim();
        s().trades.put(t.tradeNo, t);
        return ok("订单已创建", m("qrcodeUrl", app.base + "pay/" + t.tradeNo, "totalCash", String.valueOf(t.cash), "tradeNo", t.tradeNo));
    }

    Object tradeList(Req r) {
        User me = me(r);
        List<Trade> l = s().trades.values().stream().filter(t -> t.user == me.id)
                .sorted(Comparator.comparingLong((Trade t) -> t.created).reversed().thenComparing((Trade t) -> t.tradeNo, Comparator.reverseOrder())).collect(Collectors.toList());
        return page(r, l, this::tradeVO);
    }

    Object queryTrade(Req r) {
        User me = me(r);
        Trade t = s().trades.get(String.valueOf(r.text("tradeNo")));
        if (t == null || t.user != me.id) throw fail(MISSING, "订单不存在");
        return t.status == 1 ? ok("订单已支付", tradeVO(t)) : m("code", UNPAID, "message", "订单未支付", "data", tradeVO(t));
    }

    void markPaid(String tradeNo) {
        Trade t = s().trades.get(tradeNo);
        if (t == null) throw new IllegalArgumentException("no such trade: " + tradeNo);
        if (t.status == 1) return;
        Plan plan = s().plans.stream().filter(p -> p.planId == t.planId).findFirst().orElseThrow();
        User u = user(t.user);
        t.status = 1;
        u.vip = Math.max(u.vip, System.currentTimeMillis()) + plan.renewalTime * 1000;
    }
}
