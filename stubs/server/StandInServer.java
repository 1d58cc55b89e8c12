// Stands in for the app's backend server: a small working API server on 127.0.0.1 (JDK HttpServer).
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Answers each API path with {code, msg, data} (code 0 success, 1 failure, 1001 token expired,
 * 1002 token missing or unknown). Users, tokens, codes, orders and feedback live in
 * memory; app info, config and goods come from app-data.json in the folder named by the system
 * property server.data.dir (default stubs/server), with "{base}" replaced by this server's address.
 * Also serves policy.html, agreement.html, the upgrade file (/upgrade/...) and, for any other
 * path ending in .apk, the model archive. The static methods below the handlers are test hooks.
 */
public final class StandInServer {
    public static final int DEFAULT_PORT = 18080;
    static final int OK = 0, FAIL = 1, TOKEN_EXPIRED = 1001, TOKEN_INVALID = 1002;
    static final long DAY = 24L * 3600 * 1000;
    static final long TOKEN_LIFETIME = 30 * DAY;
    static final long CODE_LIFETIME = 5 * 60 * 1000;

    static final class User {
        int id;
        String username;
        transient String password;
        String nickname;
        Long vipExpires;
    }

    static final class Order {
        String orderId;
        int userId;
        int goodsId;
        String status = "unpaid";
    }

    private static final Object[] NOT_FOUND = {FAIL, "not found"};
    private static final Gson gson = new Gson();
    private static final SecureRandom random = new SecureRandom();
    private static HttpServer http;
    private static String base;
    private static JsonObject data;
    private static final Map<String, User> users = new HashMap<>();
    /** token -> [user id, expiry millis] */
    private static final Map<String, long[]> tokens = new HashMap<>();
    /** phone -> [code, expiry millis] */
    private static final Map<String, String[]> codes = new HashMap<>();
    private static final Map<String, Order> orders = new LinkedHashMap<>();
    private static final List<String> feedback = new ArrayList<>();
    private static int nextId = 1;
    private static int activeReports;

    private StandInServer() {
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Stand-in server on " + base);
    }

    /**
     * Starts on 127.0.0.1:port (once) and loads the data file. Sets the system properties
     * api.base.url (read by api-lib) and http.redirect.host (read by com.github.http.j) to this
     * server, so the app's API calls and the downloads from fixed URLs come here.
     */
    public static synchronized void start(int port) throws IOException {
        if (http != null) {
            return;
        }
        base = "http://127.0.0.1:" + port;
        Path file = dataDir().resolve("app-data.json");
        data = JsonParser.parseString(Files.readString(file).replace("{base}", base)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", StandInServer::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        System.setProperty("api.base.url", base);
        System.setProperty("http.redirect.host", "127.0.0.1:" + port);
    }

    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    private static Path dataDir() {
        return Paths.get(System.getProperty("server.data.dir", "stubs/server"));
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.endsWith(".html")) {
                Path page = dataDir().resolve(path.substring(path.lastIndexOf('/') + 1));
                if (Files.isRegularFile(page)) {
                    send(ex, 200, "text/html; charset=utf-8", Files.readAllBytes(page));
                } else {
                    send(ex, 404, "text/plain", new byte[0]);
                }
                return;
            }
            if (path.startsWith("/upgrade/")) {
                send(ex, 200, "application/vnd.android.package-archive", zip("AndroidManifest.xml", 1));
                return;
            }
            if (path.endsWith(".apk")) {
                send(ex, 200, "application/vnd.android.package-archive", zip(
                        "assets/face_det_super.mnn", 2, "assets/face_alignment.mnn", 3, "assets/seg.mnn", 4,
                        "assets/cartoon.mnn", 5, "assets/pho2cart.mnn", 6));
                return;
            }
            Map<String, String> p = params(ex);
            Object[] answer;
            synchronized (StandInServer.class) {
                answer = api(path, p, ex.getRequestHeaders().getFirst("token"));
            }
            JsonObject resp = new JsonObject();
            resp.addProperty("code", (Integer) answer[0]);
            resp.addProperty("msg", (String) answer[1]);
            if (answer.length > 2 && answer[2] != null) {
                resp.add("data", answer[2] instanceof JsonElement ? (JsonElement) answer[2] : gson.toJsonTree(answer[2]));
            }
            send(ex, answer == NOT_FOUND ? 404 : 200, "application/json; charset=utf-8",
                    resp.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Object[] ok(Object data) {
        return new Object[]{OK, "成功", data};
    }

    private static Object[] fail(String msg) {
        return new Object[]{FAIL, msg};
    }

    /** Computes {code, msg, data} for one API call; data may be absent. */
    private static Object[] api(String path, Map<String, String> p, String token) {
        String username = p.get("username");
        User user = username == null ? null : users.get(username);
        switch (path) {
            case "/sendCode": {
                String phone = p.get("phone");
                if (phone == null || !phone.matches("1\\d{10}")) return fail("手机号格式不正确");
                return ok(issueCode(phone));
            }
            case "/register": {
                if (empty(username) || empty(p.get("password"))) return fail("手机号和密码不能为空");
                if (user != null) return fail("该手机号已注册");
                return ok(login(newUser(username, p.get("password"))));
            }
            case "/userExists":
                return user != null ? ok(null) : fail("用户不存在");
            case "/loginByPassword":
                if (user == null) return fail("用户不存在");
                if (user.password == null || !user.password.equals(p.get("password"))) return fail("密码错误");
                return ok(login(user));
            case "/codeLogin": {
                String error = useCode(username, p.get("code"));
                if (error != null) return fail(error);
                return ok(login(user != null ? user : newUser(username, null)));
            }
            case "/resetPasswordByCode": {
                if (user == null) return fail("用户不存在");
                if (empty(p.get("password"))) return fail("密码不能为空");
                String error = useCode(username, p.get("code"));
                if (error != null) return fail(error);
                user.password = p.get("password");
                return ok(null);
            }
            case "/loginByToken":
            case "/checkTokenExpires": {
                User owner = owner(token);
                if (owner == null) return fail(tokens.containsKey(token) ? "登录已过期" : "未登录");
                if (!"true".equals(p.get("checkOnly"))) tokens.get(token)[1] = System.currentTimeMillis() + TOKEN_LIFETIME;
                return ok(loginData(token, owner));
            }
            case "/logout":
                tokens.remove(token);
                return ok(null);
            case "/getAppInfo":
                return ok(data.get("appInfo"));
            case "/getAppConfig":
                return ok(data.get("appConfig"));
            case "/getGoodsList":
                return ok(data.get("goods"));
            case "/submitFeedback": {
                String content = p.get("content");
                if (empty(content)) return fail("反馈内容不能为空");
                feedback.add(content);
                return ok(null);
            }
            case "/reportActive":
                activeReports++;
                return ok(null);
            default:
                return authed(path, p, token);
        }
    }

    /** Calls that need a live token. */
    private static Object[] authed(String path, Map<String, String> p, String token) {
        if (token == null || !tokens.containsKey(token)) {
            return isApi(path) ? new Object[]{TOKEN_INVALID, "未登录"} : NOT_FOUND;
        }
        User me = owner(token);
        if (me == null) return new Object[]{TOKEN_EXPIRED, "登录已过期，请重新登录"};
        switch (path) {
            case "/getUserInfo":
                return ok(me);
            case "/changePassword":
                if (p.get("username") != null && !p.get("username").equals(me.username)) return fail("用户名不匹配");
                if (me.password == null || !me.password.equals(p.get("oldPassword"))) return fail("原密码错误");
                if (empty(p.get("newPassword"))) return fail("新密码不能为空");
                me.password = p.get("newPassword");
                return ok(null);
            case "/deleteAccount":
                users.remove(me.username);
                tokens.values().removeIf(t -> t[0] == me.id);
                return ok(null);
            case "/placeOrder": {
                JsonObject goods = goods(p.get("goodsId"));
                if (goods == null) return fail("商品不存在");
                Order order = new Order();
                order.orderId = "O" + System.currentTimeMillis() + nextId++;
                order.userId = me.id;
                order.goodsId = goods.get("id").getAsInt();
                orders.put(order.orderId, order);
                JsonObject result = new JsonObject();
                result.addProperty("orderId", order.orderId);
                return ok(result);
            }
            case "/queryOrderStatus":
            case "/cancelOrder": {
                Order order = orders.get(p.get("orderId"));
                if (order == null || order.userId != me.id) return fail("订单不存在");
                if (path.equals("/cancelOrder") && order.status.equals("unpaid")) order.status = "cancelled";
                return ok(order.status);
            }
            default:
                return NOT_FOUND;
        }
    }

    private static boolean isApi(String path) {
        return List.of("/getUserInfo", "/changePassword", "/deleteAccount", "/placeOrder", "/queryOrderStatus",
                "/cancelOrder").contains(path);
    }

    private static User newUser(String username, String password) {
        User user = new User();
        user.id = nextId++;
        user.username = username;
        user.nickname = username;
        user.password = password;
        users.put(username, user);
        return user;
    }

    private static JsonObject login(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, new long[]{user.id, System.currentTimeMillis() + TOKEN_LIFETIME});
        return loginData(token, user);
    }

    private static JsonObject loginData(String token, User user) {
        JsonObject result = new JsonObject();
        result.addProperty("token", token);
        result.add("userInfo", gson.toJsonTree(user));
        return result;
    }

    /** The live user of a token, or null if it is unknown or expired. */
    private static User owner(String token) {
        long[] t = token == null ? null : tokens.get(token);
        if (t == null || t[1] < System.currentTimeMillis()) return null;
        for (User u : users.values()) {
            if (u.id == t[0]) return u;
        }
        return null;
    }

    /** Checks and uses up the code sent to phone; returns the error, or null when it is right. */
    private static String useCode(String phone, String code) {
        String[] issued = phone == null ? null : codes.get(phone);
        if (issued == null || !issued[0].equals(code)) return "验证码错误";
        if (Long.parseLong(issued[1]) < System.currentTimeMillis()) return "验证码已过期";
        codes.remove(phone);
        return null;
    }

    private static JsonObject goods(String id) {
        for (JsonElement e : data.getAsJsonArray("goods")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    /** Query and form parameters together. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        decode(ex.getRequestURI().getRawQuery(), p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            decode(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void decode(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** A zip of the given entries, each filled with 4 KB derived from its seed. */
    private static byte[] zip(Object... entries) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (int i = 0; i < entries.length; i += 2) {
                zip.putNextEntry(new ZipEntry((String) entries[i]));
                byte[] content = new byte[4096];
                new java.util.Random((Integer) entries[i + 1]).nextBytes(content);
                zip.write(content);
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- test hooks ----

    /** Issues a new code for phone, valid for five minutes (what the SMS stand-in calls). */
    public static synchronized String issueCode(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + CODE_LIFETIME)});
        return code;
    }

    /** The code last issued for phone and not yet used, or null. */
    public static synchronized String codeOf(String phone) {
        String[] issued = codes.get(phone);
        return issued == null ? null : issued[0];
    }

    public static synchronized void expireCode(String phone) {
        String[] issued = codes.get(phone);
        if (issued != null) issued[1] = "0";
    }

    /** Registers a user, as /register does. */
    public static synchronized void addUser(String username, String password) {
        newUser(username, password);
    }

    /** Makes every token of the user expired. */
    public static synchronized void expireTokens(String username) {
        User user = users.get(username);
        for (long[] t : tokens.values()) {
            if (user != null && t[0] == user.id) t[1] = 0;
        }
    }

    /** Marks the order paid and extends its user's VIP by the goods' vipDays. */
    public static synchronized void markOrderPaid(String orderId) {
        Order order = orders.get(orderId);
        order.status = "paid";
        for (User u : users.values()) {
            if (u.id == order.userId) {
                long from = Math.max(System.currentTimeMillis(), u.vipExpires == null ? 0 : u.vipExpires);
                u.vipExpires = from + goods(String.valueOf(order.goodsId)).get("vipDays").getAsLong() * DAY;
            }
        }
    }

    /** The orders placed so far, oldest first. */
    public static synchronized List<String> orderIds() {
        return new ArrayList<>(orders.keySet());
    }

    /** Sets one field of the app info; value is JSON, "{base}" is replaced. */
    public static synchronized void setAppInfoField(String name, String json) {
        data.getAsJsonObject("appInfo").add(name, JsonParser.parseString(json.replace("{base}", base)));
    }

    /** Sets one field of the app config; value is JSON. */
    public static synchronized void setAppConfigField(String name, String json) {
        data.getAsJsonObject("appConfig").add(name, JsonParser.parseString(json));
    }

    public static synchronized List<String> feedback() {
        return new ArrayList<>(feedback);
    }

    public static synchronized int activeReports() {
        return activeReports;
    }
}
