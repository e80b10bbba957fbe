/*
 * Stand-in for the app's backend, which can't be had: a small HTTP server on this machine that
 * answers every endpoint the app calls (see AppConstants) from a JSON data file of categories,
 * goods, section banners and users. Changes (logins, browse records, bindings, nicknames, feedback,
 * codes) are held in memory while the server runs.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class BackendServer implements HttpHandler {
    private static final int PAGE_SIZE = 10;
    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final JsonArray categories;
    private final List<JsonObject> goods = new ArrayList<JsonObject>();
    private final JsonObject banners;
    private final byte[] png;
    private final Map<String, JsonObject> users = new LinkedHashMap<String, JsonObject>();
    // user id -> browse records {num_iid, time}, newest first, one per item
    private final Map<String, List<String[]>> history = new HashMap<String, List<String[]>>();
    private final Map<String, List<String>> feedback = new HashMap<String, List<String>>();
    // user id + "/" + phone -> issued code
    private final Map<String, String> phoneCodes = new HashMap<String, String>();
    // share code -> num_iid
    private final Map<String, String> shareCodes = new HashMap<String, String>();
    private final Random random = new Random();
    // "http://host:port" of the request being answered; images and pages are served under it
    private String base;

    private BackendServer(File dataFile) throws IOException {
        String text = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8);
        JsonObject data = JsonParser.parseString(text).getAsJsonObject();
        categories = data.getAsJsonArray("categories");
        for (JsonElement e : data.getAsJsonArray("goods")) {
            goods.add(e.getAsJsonObject());
        }
        banners = data.getAsJsonObject("banners");
        for (JsonElement e : data.getAsJsonArray("users")) {
            users.put(e.getAsJsonObject().get("user_id").getAsString(), e.getAsJsonObject());
        }
        png = Files.readAllBytes(new File(dataFile.getAbsoluteFile().getParentFile(), "goods.png").toPath());
    }

    /** Starts a server on localhost (port 0: any free port) with the data file loaded afresh. */
    public static HttpServer start(int port) throws IOException {
        File dataFile = new File(System.getProperty("meltevel.data", "stubs/server/data.json"));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new BackendServer(dataFile));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.getInteger("meltevel.port", 8090));
        System.out.println("http://localhost:" + server.getAddress().getPort());
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String host = ex.getRequestHeaders().getFirst("Host");
        base = "http://" + (host != null ? host : "localhost:" + ex.getLocalAddress().getPort());
        try {
            if (path.equals("/images/goods.png")) {
                send(ex, 200, "image/png", png);
            } else if (path.equals("/soukeAppService/h5/html/help.html")) {
                sendHtml(ex, "帮助中心", "<h3>如何领券购物？</h3><p>在商品列表点击商品，登录并授权淘宝后即可领券下单。</p>"
                        + "<h3>佣金什么时候到账？</h3><p>确认收货后结算，可在钱包中查看。</p>");
            } else if (path.equals("/soukeProductInformation/h5/improve.html")) {
                String query = ex.getRequestURI().getQuery();
                String userId = query != null && query.startsWith("userId=") ? query.substring(7).split("&")[0] : "";
                JsonObject user = users.get(userId);
                sendHtml(ex, "完善资料", user == null ? "<p>未找到用户 " + escapeHtml(userId) + "</p>"
                        : "<p>用户：" + escapeHtml(text(user, "nick")) + "（ID " + escapeHtml(userId) + "）</p><p>手机：" + escapeHtml(text(user, "phone")) + "</p>");
            } else {
                JsonElement body = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8));
                JsonObject reply = api(path, body.isJsonObject() ? body.getAsJsonObject() : new JsonObject());
                sendJson(ex, reply == null ? 404 : 200, reply == null ? reply(404, "no such path: " + path) : reply);
            }
        } finally {
            ex.close();
        }
    }

    private JsonObject api(String path, JsonObject q) {
        String userId = text(q, "user_id");
        JsonObject user = users.get(userId);
        switch (path) {
            case "/api/login":
                return login(text(q, "phone"));
            case "/api/category":
                return ok(withImages(categories));
            case "/api/section/banner":
                JsonArray src = banners.getAsJsonArray(String.valueOf(number(q, "section_id")));
                JsonObject bannerData = new JsonObject();
                bannerData.add("advert_banner", withImages(src != null ? src : new JsonArray()));
                return ok(bannerData);
            case "/api/section/items":
                List<JsonObject> inSection = new ArrayList<JsonObject>();
                for (JsonObject g : goods) {
                    if (g.getAsJsonArray("sections").contains(new JsonPrimitive(number(q, "section_id")))) {
                        inSection.add(g);
                    }
                }
                return itemsPage(inSection, number(q, "page"));
            case "/api/category/goods":
                return categoryGoods(q);
            case "/api/taokouling":
                return shareCode(findGoods(text(q, "num_iid")));
            case "/api/taokouling/parse":
                JsonObject shared = findGoods(shareCodes.get(text(q, "password").trim()));
                if (shared == null) {
                    return reply(404, "未找到该商品");
                }
                JsonObject parsed = reply(200, "成功");
                parsed.addProperty("result_share_context", text(shared, "title"));
                parsed.addProperty("result_share_pic", absoluteUrl(text(shared, "pic_url")));
                parsed.addProperty("result_share_url", "https://item.taobao.com/item.htm?id=" + text(shared, "num_iid"));
                return parsed;
            case "/api/item/convert":
                JsonObject item = findGoods(text(q, "item_id"));
                if (item == null) {
                    return reply(500, "转链失败：商品不存在");
                }
                JsonObject converted = reply(200, "成功");
                converted.addProperty("result_data", "https://uland.taobao.com/item/edetail?id=" + text(item, "num_iid")
                        + "&user_id=" + userId);
                return converted;
            default:
                if (!path.startsWith("/api/user/") && !path.equals("/api/item/view")) {
                    return null;
                }
                if (user == null) {
                    return reply(404, "用户不存在");
                }
                return userApi(path, q, user);
        }
    }

    private JsonObject userApi(String path, JsonObject q, JsonObject user) {
        String userId = text(user, "user_id");
        switch (path) {
            case "/api/user/info":
                JsonObject info = new JsonObject();
                for (String k : new String[]{"user_id", "nick", "phone", "alipay"}) {
                    info.addProperty(k, text(user, k));
                }
                info.addProperty("head", absoluteUrl(text(user, "head")));
                JsonObject r = reply(200, "成功");
                r.add("result_user", info);
                return r;
            case "/api/item/view":
                JsonObject viewed = findGoods(text(q, "num_iid"));
                if (viewed == null) {
                    return reply(404, "商品不存在");
                }
                List<String[]> records = listOf(history, userId);
                for (int i = 0; i < records.size(); i++) {
                    if (records.get(i)[0].equals(text(viewed, "num_iid"))) {
                        records.remove(i);
                        break;
                    }
                }
                String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
                records.add(0, new String[]{text(viewed, "num_iid"), now});
                return reply(200, "成功");
            case "/api/user/history":
                JsonArray rows = new JsonArray();
                for (String[] rec : page(listOf(history, userId), number(q, "page"))) {
                    JsonObject g = findGoods(rec[0]);
                    JsonObject row = new JsonObject();
                    row.addProperty("num_iid", rec[0]);
                    row.addProperty("pic_url", absoluteUrl(text(g, "pic_url")));
                    row.addProperty("item_name", text(g, "title"));
                    row.addProperty("last_browse_time", rec[1]);
                    rows.add(row);
                }
                return ok(rows);
            case "/api/user/commission":
                JsonObject c = new JsonObject();
                for (String k : new String[]{"cash_commission", "total_quota", "outstand_amount"}) {
                    c.addProperty(k, user.get(k).getAsDouble());
                }
                return ok(c);
            case "/api/user/wallet":
                JsonObject w = reply(200, "成功");
                w.addProperty("result_today", money("%.3f", user, "today"));
                w.addProperty("result_deposit", money("%.2f", user, "deposit"));
                w.addProperty("result_wallet", money("%.2f", user, "wallet"));
                w.addProperty("result_profit", money("%.2f", user, "profit"));
                w.addProperty("result_count", user.get("count").getAsInt());
                w.addProperty("result_rate", money("%.2f", user, "rate"));
                return w;
            case "/api/user/alipay":
                user.addProperty("alipay", text(q, "user_alipay"));
                user.addProperty("realname", text(q, "user_realname"));
                return reply(200, "支付宝绑定成功");
            case "/api/user/nick":
                if (!text(q, "token_text").equals(text(user, "token"))) {
                    return reply(401, "登录已失效，请重新登录");
                }
                String nick = new String(text(q, "user_nick").getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                user.addProperty("nick", nick);
                return reply(200, "昵称修改成功");
            case "/api/user/feedback":
                String text = text(q, "user_text").trim();
                if (text.isEmpty()) {
                    return reply(400, "反馈内容不能为空");
                }
                listOf(feedback, userId).add(text);
                return reply(200, "感谢您的反馈");
            case "/api/user/phone/code":
                if (!text(q, "phone").matches("1\\d{10}")) {
                    return reply(400, "手机号格式不正确");
                }
                String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
                phoneCodes.put(userId + "/" + text(q, "phone"), code);
                JsonObject sent = reply(200, "验证码已发送");
                sent.addProperty("result_data", code);
                return sent;
            case "/api/user/phone/bind":
                String phone = text(q, "phone");
                String issued = phoneCodes.get(userId + "/" + phone);
                if (issued == null || !issued.equals(text(q, "code"))) {
                    return reply(400, "验证码错误");
                }
                JsonObject owner = userByPhone(phone);
                if (owner != null && owner != user) {
                    return reply(400, "该手机号已绑定其他账号");
                }
                phoneCodes.remove(userId + "/" + phone);
                user.addProperty("phone", phone);
                if (!text(q, "user_nick").isEmpty()) {
                    user.addProperty("nick", text(q, "user_nick"));
                }
                if (!text(q, "user_ava").isEmpty()) {
                    user.addProperty("head", text(q, "user_ava"));
                }
                return reply(200, "手机号绑定成功");
            default:
                return null;
        }
    }

    private JsonObject login(String phone) {
        if (!phone.matches("1\\d{10}")) {
            return reply(400, "手机号格式不正确");
        }
        JsonObject user = userByPhone(phone);
        if (user == null) {
            int last = 1000;
            for (String id : users.keySet()) {
                last = Math.max(last, Integer.parseInt(id));
            }
            String id = String.valueOf(last + 1);
            user = new JsonObject();
            user.addProperty("user_id", id);
            user.addProperty("phone", phone);
            user.addProperty("token", "token-" + id);
            user.addProperty("nick", "乐购用户" + phone.substring(7));
            user.addProperty("head", "/images/goods.png");
            user.addProperty("alipay", "");
            user.addProperty("realname", "");
            for (String k : new String[]{"today", "deposit", "wallet", "profit", "count", "rate",
                    "cash_commission", "total_quota", "outstand_amount"}) {
                user.addProperty(k, 0);
            }
            users.put(id, user);
        }
        JsonObject r = reply(200, "登录成功");
        r.addProperty("user_id", text(user, "user_id"));
        r.addProperty("token", text(user, "token"));
        return r;
    }

    private JsonObject categoryGoods(JsonObject q) {
        int classId = number(q, "class_id");
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject g : goods) {
            if (classId == 0 || g.get("class_id").getAsInt() == classId) {
                list.add(g);
            }
        }
        final String field = text(q, "find_type");
        if (field.equals("volume") || field.equals("zk_final_price") || field.equals("coupon_info")) {
            final int sign = text(q, "sort_order").equalsIgnoreCase("DESC") ? -1 : 1;
            Collections.sort(list, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return sign * Double.compare(a.get(field).getAsDouble(), b.get(field).getAsDouble());
                }
            });
        }
        return itemsPage(list, number(q, "page"));
    }

    private JsonObject itemsPage(List<JsonObject> list, int page) {
        JsonArray items = new JsonArray();
        for (JsonObject g : page(list, page)) {
            JsonObject item = new JsonObject();
            for (String k : new String[]{"num_iid", "title", "price", "zk_final_price", "shop_title"}) {
                item.addProperty(k, text(g, k));
            }
            item.addProperty("pic_url", absoluteUrl(text(g, "pic_url")));
            item.addProperty("volume", g.get("volume").getAsInt());
            item.addProperty("coupon_info", g.get("coupon_info").getAsInt());
            items.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("items", items);
        return ok(data);
    }

    private JsonObject shareCode(JsonObject g) {
        if (g == null) {
            return reply(404, "商品不存在");
        }
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            code.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
        }
        shareCodes.put(code.toString(), text(g, "num_iid"));
        JsonObject r = reply(200, "成功");
        r.addProperty("result_share_context", "【" + text(g, "title") + "】复制这条信息￥" + code + "￥后打开手机淘宝");
        r.addProperty("result_share_pic", absoluteUrl(text(g, "pic_url")));
        return r;
    }

    private static <T> List<T> page(List<T> list, int page) {
        int from = (page - 1) * PAGE_SIZE;
        if (page < 1 || from >= list.size()) {
            return Collections.emptyList();
        }
        return list.subList(from, Math.min(from + PAGE_SIZE, list.size()));
    }

    private static <T> List<T> listOf(Map<String, List<T>> map, String userId) {
        if (!map.containsKey(userId)) {
            map.put(userId, new ArrayList<T>());
        }
        return map.get(userId);
    }

    /** Copies of the entries with their "image" path made a URL under this server. */
    private JsonArray withImages(JsonArray src) {
        JsonArray list = new JsonArray();
        for (JsonElement e : src) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("image", absoluteUrl(text(o, "image")));
            list.add(o);
        }
        return list;
    }

    private JsonObject findGoods(String numIid) {
        for (JsonObject g : goods) {
            if (text(g, "num_iid").equals(numIid)) {
                return g;
            }
        }
        return null;
    }

    private JsonObject userByPhone(String phone) {
        for (JsonObject u : users.values()) {
            if (text(u, "phone").equals(phone)) {
                return u;
            }
        }
        return null;
    }

    /** A stored image path ("/images/...") becomes a URL under this server; full URLs stay. */
    private String absoluteUrl(String path) {
        return path.startsWith("/") ? base + path : path;
    }

    private static String money(String format, JsonObject user, String key) {
        return String.format(Locale.US, format, user.get(key).getAsDouble());
    }

    /** A field as text ("" when absent or null; numbers as sent). */
    private static String text(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A field as an int (-1 when absent or not a number). */
    private static int number(JsonObject o, String key) {
        try {
            return (int) Double.parseDouble(text(o, key));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static JsonObject reply(int code, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("result_code", code);
        r.addProperty("result_message", message);
        return r;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject r = reply(200, "成功");
        r.add("result_data", data);
        return r;
    }

    private static String escapeHtml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void sendJson(HttpExchange ex, int status, JsonObject reply) throws IOException {
        // UTF-8 bytes labelled ISO-8859-1 on purpose: the app re-decodes the string it gets as UTF-8.
        send(ex, status, "application/json; charset=ISO-8859-1", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void sendHtml(HttpExchange ex, String title, String body) throws IOException {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h2>"
                + title + "</h2>" + body + "</body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
