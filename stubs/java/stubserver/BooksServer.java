// The replacement server: a small working stand-in for the app's server (which can't be had),
// written from the app's calls. JDK HttpServer and gson only; every answer is computed from the
// data file /stubserver/books-data.json (beside this class) and the request.
package stubserver;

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
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class BooksServer {

    private static final Pattern ARTICLE = Pattern.compile("/(article|shuji)/([0-9A-Za-z_-]+)\\.html");
    private static final Pattern PAGE = Pattern.compile("/page/([0-9A-Za-z_-]+)\\.html");
    private static final Pattern IMAGE = Pattern.compile("/img/([0-9A-Za-z_-]+)\\.png");

    private final HttpServer server;
    private final ExecutorService pool;
    private final JsonObject data;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();

    /** category id -> its rows (each row may hold "children"). */
    private final Map<String, JsonObject> categories = new HashMap<>();
    /** item id (row or child) -> item, and the kind of page its link points at. */
    private final Map<String, JsonObject> items = new HashMap<>();
    private final Map<String, String> itemPage = new HashMap<>();
    private final Map<String, String> itemCategory = new HashMap<>();

    /** users that logged in (each new and not VIP), by "phone:<phone>" or "open:<loginSource>:<openId>"; tokens -> user. */
    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> devices = new ConcurrentHashMap<>();
    private final AtomicInteger nextDevice = new AtomicInteger(100001);

    private BooksServer(int port) throws IOException {
        data = loadData();
        index();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "books-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on 127.0.0.1; port 0 takes any free port. */
    public static BooksServer start(int port) {
        try {
            return new BooksServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the books server: " + e.getMessage(), e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8086;
        BooksServer s = start(port);
        System.out.println("books server at http://127.0.0.1:" + s.port());
    }

    // ---- data

    private static JsonObject loadData() throws IOException {
        try (InputStream in = BooksServer.class.getResourceAsStream("/stubserver/books-data.json")) {
            if (in == null) {
                throw new IOException("/stubserver/books-data.json is not on the class path");
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private void index() {
        for (JsonElement c : data.getAsJsonArray("categories")) {
            JsonObject category = c.getAsJsonObject();
            String categoryId = str(category, "id");
            categories.put(categoryId, category);
            for (JsonElement r : category.getAsJsonArray("rows")) {
                JsonObject row = r.getAsJsonObject();
                put(row, str(category, "rowPage"), categoryId);
                if (row.has("children")) {
                    for (JsonElement ch : row.getAsJsonArray("children")) {
                        put(ch.getAsJsonObject(), str(category, "childPage"), categoryId);
                    }
                }
            }
        }
    }

    private void put(JsonObject item, String page, String categoryId) {
        String id = str(item, "id");
        items.put(id, item);
        itemPage.put(id, page);
        itemCategory.put(id, categoryId);
    }

    // ---- routing

    private void handle(HttpExchange ex) throws IOException {
        try {
            if (!"GET".equals(ex.getRequestMethod()) && !"HEAD".equals(ex.getRequestMethod())) {
                send(ex, 405, "text/plain; charset=utf-8", "method not allowed".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String base = "http://" + host(ex);
            JsonObject inner;
            switch (path) {
                case "/api/config":
                    inner = config(q, base);
                    break;
                case "/api/video/list":
                    inner = videoList(q, base);
                    break;
                case "/api/video/ext":
                    inner = videoExt(q, base);
                    break;
                case "/api/login":
                    inner = login(q);
                    break;
                case "/api/user/info":
                    inner = userInfo(q);
                    if (inner == null) {
                        send(ex, 401, "text/plain; charset=utf-8", "unknown token".getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                    break;
                case "/api/device/add":
                    inner = deviceAdd(q);
                    break;
                case "/api/ad/platform":
                    inner = adPlatform(q);
                    break;
                case "/api/version":
                    inner = version(base);
                    break;
                case "/api/feedback/list":
                    inner = feedback(q);
                    break;
                case "/api/product/list":
                    inner = products();
                    break;
                case "/api/relationship/systime":
                    JsonObject time = ok();
                    time.addProperty("data", String.valueOf(System.currentTimeMillis()));
                    sendJson(ex, time);
                    return;
                default:
                    servePage(ex, path, base);
                    return;
            }
            JsonObject envelope = new JsonObject();
            envelope.add("payload", inner);
            sendJson(ex, envelope);
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain; charset=utf-8", ("server error: " + e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void servePage(HttpExchange ex, String path, String base) throws IOException {
        Matcher m = ARTICLE.matcher(path);
        if (m.matches() && items.containsKey(m.group(2)) && m.group(1).equals(itemPage.get(m.group(2)))) {
            sendHtml(ex, itemHtml(items.get(m.group(2)), m.group(1), base));
            return;
        }
        m = PAGE.matcher(path);
        JsonObject pages = data.getAsJsonObject("pages");
        if (m.matches() && pages.has(m.group(1))) {
            sendHtml(ex, simplePage(pages.getAsJsonObject(m.group(1))));
            return;
        }
        m = IMAGE.matcher(path);
        if (m.matches() && items.containsKey(m.group(1))) {
            send(ex, 200, "image/png", png(m.group(1)));
            return;
        }
        send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
    }

    // ---- api answers (the inner objects; the caller puts them in the envelope)

    private JsonObject config(Map<String, String> q, String base) {
        String keyword = q.get("keyword");
        JsonArray list = new JsonArray();
        for (JsonElement c : data.getAsJsonArray("configs")) {
            JsonObject stored = c.getAsJsonObject();
            if (keyword != null && keyword.equals(str(stored, "configKey"))) {
                JsonObject entry = new JsonObject();
                for (String name : new String[]{"configKey", "configValue", "remark", "adType", "payType"}) {
                    String value = str(stored, name);
                    entry.addProperty(name, value == null ? null : value.replace("{base}", base));
                }
                list.add(entry);
            }
        }
        JsonObject answer = ok();
        answer.add("data", list);
        return answer;
    }

    private JsonObject videoList(Map<String, String> q, String base) {
        JsonObject category = categories.get(q.get("categoryId"));
        boolean ext = "1".equals(q.get("extData"));
        List<JsonObject> found = new ArrayList<>();
        if (category != null) {
            for (JsonElement r : category.getAsJsonArray("rows")) {
                JsonObject row = r.getAsJsonObject();
                JsonObject out = item(row, base);
                if (ext) {
                    JsonArray children = new JsonArray();
                    if (row.has("children")) {
                        for (JsonElement ch : row.getAsJsonArray("children")) {
                            children.add(item(ch.getAsJsonObject(), base));
                        }
                    }
                    out.add("extDataList", children);
                }
                found.add(out);
            }
        }
        return paged(found, q);
    }

    private JsonObject videoExt(Map<String, String> q, String base) {
        JsonObject category = categories.get(q.get("categoryId"));
        String search = q.get("searchVal");
        JsonArray rows = new JsonArray();
        if (category != null) {
            for (JsonElement r : category.getAsJsonArray("rows")) {
                JsonObject row = r.getAsJsonObject();
                if (!row.has("children")) {
                    continue;
                }
                boolean rowMatches = isEmpty(search) || str(row, "title").contains(search);
                for (JsonElement ch : row.getAsJsonArray("children")) {
                    JsonObject child = ch.getAsJsonObject();
                    if (rowMatches || str(child, "title").contains(search)) {
                        rows.add(item(child, base));
                    }
                }
            }
        }
        JsonObject answer = ok();
        answer.addProperty("total", String.valueOf(rows.size()));
        answer.add("rows", rows);
        return answer;
    }

    private JsonObject login(Map<String, String> q) {
        String phone = q.get("phone");
        String openId = q.get("openId");
        String source = q.get("loginSource");
        JsonObject user;
        if (!isEmpty(phone)) {
            user = users.computeIfAbsent("phone:" + phone, k -> newUser(phone, phone, "用户" + tail(phone), ""));
        } else if (!isEmpty(openId) && !isEmpty(source)) {
            String name = isEmpty(q.get("nickName")) ? ("3".equals(source) ? "QQ用户" : "微信用户") : q.get("nickName");
            String avatar = q.get("avatar") == null ? "" : q.get("avatar");
            user = users.computeIfAbsent("open:" + source + ":" + openId, k -> newUser(openId, "", name, avatar));
        } else {
            return fail("500", "登录信息不完整");
        }
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        tokens.put(token.toString(), user);
        JsonObject answer = ok();
        answer.addProperty("data", token.toString());
        return answer;
    }

    /** The token's user, or null for a token this server doesn't know (answered with HTTP 401). */
    private JsonObject userInfo(Map<String, String> q) {
        String token = q.get("token");
        JsonObject user = token == null ? null : tokens.get(token);
        if (user == null) {
            return null;
        }
        JsonObject answer = ok();
        answer.add("data", user.deepCopy());
        return answer;
    }

    private JsonObject deviceAdd(Map<String, String> q) {
        String deviceNo = q.get("deviceNo");
        if (isEmpty(deviceNo)) {
            return fail("500", "设备号为空");
        }
        String number = devices.computeIfAbsent(deviceNo, k -> String.valueOf(nextDevice.getAndIncrement()));
        JsonObject answer = ok();
        answer.addProperty("data", number);
        return answer;
    }

    private JsonObject adPlatform(Map<String, String> q) {
        String adType = q.get("adType");
        JsonObject ads = data.getAsJsonObject("ads");
        if (isEmpty(adType) || !ads.has(adType)) {
            return fail("1", "未配置该广告位");
        }
        JsonObject setting = ads.getAsJsonObject(adType).deepCopy();
        setting.addProperty("adType", adType);
        JsonObject answer = ok();
        answer.add("data", setting);
        return answer;
    }

    private JsonObject version(String base) {
        JsonObject stored = data.getAsJsonObject("version");
        JsonObject version = new JsonObject();
        version.addProperty("versionCode", stored.get("versionCode").getAsInt());
        version.addProperty("versionName", str(stored, "versionName"));
        version.addProperty("downloadUrl", str(stored, "downloadUrl").replace("{base}", base));
        version.addProperty("updateContent", str(stored, "updateContent"));
        JsonObject answer = ok();
        answer.add("data", version);
        return answer;
    }

    private JsonObject feedback(Map<String, String> q) {
        String imei = q.get("imei");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement f : data.getAsJsonArray("feedback")) {
            JsonObject stored = f.getAsJsonObject();
            if (imei != null && imei.equals(str(stored, "imei"))) {
                JsonObject row = new JsonObject();
                for (String name : new String[]{"phone", "createTime", "opinion", "reply"}) {
                    row.addProperty(name, str(stored, name));
                }
                found.add(row);
            }
        }
        return paged(found, q);
    }

    private JsonObject products() {
        JsonObject answer = ok();
        answer.add("rows", data.getAsJsonArray("products").deepCopy());
        return answer;
    }

    // ---- pieces

    private JsonObject newUser(String loginName, String phone, String userName, String avatar) {
        JsonObject user = new JsonObject();
        user.addProperty("userType", "0");
        user.addProperty("loginName", loginName);
        user.addProperty("phonenumber", phone);
        user.addProperty("endDate", "");
        user.addProperty("userName", userName);
        user.addProperty("avatar", avatar);
        return user;
    }

    /** A row or child as the app's beans read it, its links pointing at this server. */
    private JsonObject item(JsonObject stored, String base) {
        String id = str(stored, "id");
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        out.addProperty("title", str(stored, "title"));
        out.addProperty("link", base + "/" + itemPage.get(id) + "/" + id + ".html");
        out.addProperty("coverImage", base + "/img/" + id + ".png");
        out.addProperty("categoryId", itemCategory.get(id));
        out.addProperty("remark", str(stored, "remark"));
        return out;
    }

    private static JsonObject paged(List<JsonObject> all, Map<String, String> q) {
        int index = number(q.get("pageIndex"), 1);
        int size = number(q.get("pageSize"), 10);
        JsonArray rows = new JsonArray();
        long from = (long) (index - 1) * size;
        for (long i = from; i < Math.min(all.size(), from + size); i++) {
            rows.add(all.get((int) i));
        }
        JsonObject answer = ok();
        answer.addProperty("total", String.valueOf(all.size()));
        answer.add("rows", rows);
        return answer;
    }

    private String itemHtml(JsonObject stored, String kind, String base) {
        String title = esc(str(stored, "title"));
        StringBuilder body = new StringBuilder();
        body.append("<p><strong>").append(title).append("</strong></p>\n");
        if (stored.has("text")) {
            for (JsonElement p : stored.getAsJsonArray("text")) {
                body.append("<p>").append(esc(p.getAsString())).append("</p>\n");
            }
        } else if ("shuji".equals(kind)) {
            body.append("<p>【性味功效】").append(esc(str(stored, "remark"))).append("</p>\n");
            body.append("<p>【用法用量】煎服，用量请遵医嘱。</p>\n");
        } else {
            body.append("<p>").append(esc(str(stored, "remark"))).append("</p>\n");
        }
        body.append("<p onclick=\"share()\">本文仅供中医药知识科普阅读，用药请咨询执业医师。</p>\n");
        body.append("<script>function share(){}</script>\n");
        body.append("<p>更多内容见<a href=\"").append(base).append("/page/faq.html\">常见问题</a>。</p>\n");
        body.append("<span>来源：本站整理</span>\n");
        String content = "shuji".equals(kind)
                ? "<div class=\"gaishu\"><div class=\"text\">\n" + body + "</div></div>"
                : "<div id=\"contentText\">\n" + body + "</div>";
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title>"
                + "<script>var pageId='" + esc(str(stored, "id")) + "';</script></head><body>\n"
                + "<h1>" + title + "</h1>\n" + content + "\n</body></html>";
    }

    private static String simplePage(JsonObject page) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>")
                .append(esc(str(page, "title"))).append("</title></head><body>\n<h2>")
                .append(esc(str(page, "title"))).append("</h2>\n");
        for (JsonElement p : page.getAsJsonArray("text")) {
            html.append("<p>").append(esc(p.getAsString())).append("</p>\n");
        }
        return html.append("</body></html>").toString();
    }

    private static byte[] png(String id) throws IOException {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        float hue = (Math.abs(id.hashCode()) % 360) / 360f;
        int rgb = Color.HSBtoRGB(hue, 0.35f, 0.85f);
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "0");
        answer.addProperty("msg", "操作成功");
        return answer;
    }

    private static JsonObject fail(String code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }

    // ---- http helpers

    private void sendJson(HttpExchange ex, JsonObject body) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void sendHtml(HttpExchange ex, String html) throws IOException {
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private String host(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return isEmpty(host) ? "127.0.0.1:" + port() : host;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                map.putIfAbsent(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                // a badly encoded pair is skipped
            }
        }
        return map;
    }

    private static int number(String value, int fallback) {
        try {
            int n = Integer.parseInt(value.trim());
            return n > 0 ? n : fallback;
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static String str(JsonObject object, String name) {
        JsonElement e = object.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String tail(String phone) {
        return phone.length() > 4 ? phone.substring(phone.length() - 4) : phone;
    }

    private static String esc(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
