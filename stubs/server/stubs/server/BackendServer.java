// Stand-in for the vendor's backend server (it can't be had): an in-memory HTTP server on
// 127.0.0.1 that answers every path the app calls (Constants.API_URL_* and getNewVersion).
// Sign-in codes are printed to this log instead of being sent by SMS; payments always stay unpaid
// (only test code may make a user VIP through setVip); pictures get the marked region filled from
// the surrounding pixels. Video and PDF erasing outgrow a stand-in: an uploaded video becomes a task
// that runningTasks reports finished on the next poll, with the uploaded file as its download, and
// a PDF comes back as uploaded. A link resolves only to a file this server itself serves.
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadLocalRandom;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class BackendServer {
    public static final int FREE_CONVERSIONS_PER_DAY = 3;

    private record Upload(String name, byte[] bytes) {
    }

    private static HttpServer server;
    private static ExecutorService executor;
    private static int port;
    private static String base;

    private static final Map<String, String> codes = new HashMap<>();         // phone -> SMS code
    private static final Map<String, JSONObject> users = new HashMap<>();     // phone -> user
    private static final Map<String, String> tokens = new HashMap<>();        // token -> phone
    private static final Map<String, Integer> conversions = new HashMap<>();  // phone@day -> count
    private static final Map<String, JSONObject> orders = new HashMap<>();
    private static final Map<String, String> tasks = new HashMap<>();         // task id -> file name
    private static final Map<String, byte[]> files = new HashMap<>();         // served under /files/
    private static final List<JSONObject> feedback = new ArrayList<>();
    private static final Map<String, String> settings = new HashMap<>(Map.of(
            "qq", "客服小林|800012345,客服小周|800067890",
            "alipayAppId", "2021000000000000", "wxAppId", "wx0000000000000000", "wxMchId", "1900000000",
            "wxKey", UUID.randomUUID().toString().replace("-", "")));
    private static final JSONArray catalogue = JSON.parseArray("["
            + "{id:'1',name:'月度会员',desc:'一个月内不限次数',price:18,originalPrice:30,goodsType:'vip',siteId:'DefaultSite',saleNum:0},"
            + "{id:'3',name:'半年度会员',desc:'半年内不限次数',price:68,originalPrice:180,goodsType:'vip',siteId:'DefaultSite',saleNum:0},"
            + "{id:'11',name:'永久会员',desc:'永久不限次数',price:128,originalPrice:360,goodsType:'vip',siteId:'DefaultSite',saleNum:0}]");
    private static final JSONArray paymentMethods = JSON.parseArray("["
            + "{key:'appAliPay',name:'支付宝',desc:'支付宝安全支付'},{key:'appWeixinPay',name:'微信支付',desc:'微信安全支付'}]");
    private static JSONObject version;
    private static int lastUserId = 10000;

    private BackendServer() {
    }

    /** Starts the server (again on the same port after stop), points the app at it, returns its base URL. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            System.setProperty("java.awt.headless", "true");
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", BackendServer::handle);
            executor = Executors.newCachedThreadPool();
            server.setExecutor(executor);
            server.start();
            port = server.getAddress().getPort();
            base = "http://127.0.0.1:" + port;
            System.setProperty("api.server.url", base);
            System.out.println("[backend] listening on " + base);
        }
        return base;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** Test code only (no HTTP path leads here): makes the user of a phone VIP of a catalogue level. */
    public static synchronized void setVip(String phone, int level) {
        LocalDate today = LocalDate.now();
        users.get(phone).fluentPut("vipLevel", level).fluentPut("vipStartTime", today.toString())
                .fluentPut("vipTerminateTime", today.plusMonths(level == 1 ? 1 : level == 3 ? 6 : 1200).toString());
    }

    /** The SMS code last sent to a phone, as printed to the log (for tests and scripted starts). */
    public static synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** The feedback stored so far, each {userId, content} (for tests). */
    public static synchronized List<JSONObject> feedbackReceived() {
        return new ArrayList<>(feedback);
    }

    /** Puts a file on the server and returns the loopback URL it is served at. */
    public static synchronized String putFile(String name, byte[] bytes) {
        files.put(name, bytes);
        return base + "/files/" + name;
    }

    /** Stores the newest app version, with its APK served by this server. */
    public static synchronized void setVersion(int versionCode, String versionName, String upgradeDesc, byte[] apk, int isForce) {
        String url = putFile("app-" + versionName + ".apk", apk);
        version = new JSONObject().fluentPut("versionCode", versionCode).fluentPut("versionName", versionName)
                .fluentPut("upgradeDesc", upgradeDesc).fluentPut("url", url).fluentPut("size", (apk.length + 1023) / 1024)
                .fluentPut("isForce", isForce).fluentPut("enable", 1);
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        System.out.println("[backend] " + ex.getRequestMethod() + " " + ex.getRequestURI());
        Object answer;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, Object> p = params(ex, body);
            synchronized (BackendServer.class) {
                answer = route(path.substring(path.lastIndexOf('/') + 1), path, p, ex.getRequestHeaders().getFirst("access_token"));
            }
        } catch (Exception e) {
            System.out.println("[backend] fault: " + e);
            if (!(e instanceof IllegalArgumentException)) {
                e.printStackTrace();
            }
            answer = new JSONObject().fluentPut("success", false).fluentPut("resultCode", -222).fluentPut("message", String.valueOf(e));
        }
        byte[] out = answer instanceof byte[] b ? b : JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8);
        String type = answer instanceof byte[] ? URLConnection.guessContentTypeFromName(path) : "application/json; charset=utf-8";
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Object route(String name, String path, Map<String, Object> p, String token) throws IOException {
        String phone = token == null ? null : tokens.get(token);
        JSONObject user = phone == null ? null : users.get(phone);
        if (path.startsWith("/files/")) {
            byte[] file = files.get(name);
            if (file == null) {
                throw new IllegalArgumentException("no file " + name);
            }
            return file;
        }
        switch (path) {
            case "/taskcenter/api/sms/sendVerifyCode": {
                String to = str(p, "phone");
                if (!to.matches("1\\d{10}")) {
                    return fail("手机号码有误");
                }
                String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1000000));
                codes.put(to, code);
                System.out.println("[backend] SMS code for " + to + ": " + code);
                return ok(null);
            }
            case "/centro/api/auth/app/authorize": {
                String from = str(p, "phone");
                if (str(p, "code").isEmpty() || !str(p, "code").equals(codes.get(from))) {
                    return fail("验证码错误");
                }
                codes.remove(from);
                users.computeIfAbsent(from, k -> new JSONObject().fluentPut("id", String.valueOf(++lastUserId))
                        .fluentPut("phone", k).fluentPut("loginName", k).fluentPut("nickName", "用户" + k.substring(7)).fluentPut("vipLevel", 0));
                String newToken = UUID.randomUUID().toString();
                tokens.put(newToken, from);
                return ok(login(newToken, users.get(from)));
            }
            case "/centro/api/auth/autoLogin2":
                if (user == null || (p.containsKey("userId") && !str(p, "userId").equals(user.getString("id")))) {
                    return fail("登录已失效");
                }
                return ok(login(token, user));
            case "/centro/api/user/delete":
                if (user == null || !"true".equals(str(p, "deleteAccount"))) {
                    return fail("注销失败");
                }
                users.remove(phone);
                tokens.values().removeIf(phone::equals);
                return ok(null);
            case "/centro/api/feedback/save":
                if (str(p, "content").isBlank()) {
                    return fail("内容为空");
                }
                feedback.add(new JSONObject().fluentPut("userId", user == null ? null : user.get("id")).fluentPut("content", str(p, "content")));
                return ok(null);
            case "/centro/api/site/customservice/settings":
                return ok(new JSONObject().fluentPut("qq", settings.get("qq")));
            case "/centro/api/viplevel/onSalesList":
                return ok(catalogue);
            case "/payment/api/sitePaymentMethod/getAvaliablePaymentMethods":
                return ok(paymentMethods);
            case "/payment/api/shopping/checkout":
                return checkout(p, user);
            case "/payment/api/shopping/createPayment":
                return createPayment(p, user);
            case "/zhangyi/api/eraseWaterMark/exceedConvertTimes":
                return user == null ? fail("未登录") : ok(new JSONObject().fluentPut("exceed", !mayConvert(user))
                        .fluentPut("used", conversions.getOrDefault(phone + "@" + LocalDate.now(), 0)));
            case "/centro/api/upgradecenter/getNewVersion":
                JSONObject answer = ok(null);
                if (version != null && version.getIntValue("versionCode") > Integer.parseInt(str(p, "versionCode"))) {
                    answer.put("data", version);
                }
                return answer;
            default:
                if (!path.startsWith("/zhangyi/api/eraseWaterMark/")) {
                    throw new IllegalArgumentException("unknown path");
                }
                return convert(name, p, user);
        }
    }

    // The erase endpoints: each conversion counts against the user's daily quota.
    private static Object convert(String name, Map<String, Object> p, JSONObject user) throws IOException {
        if (!List.of("eraseFromImage2", "eraseFromImage", "convertFromVideo", "runningTasks", "erasePDFWatermark",
                "convertFromLink").contains(name)) {
            throw new IllegalArgumentException("unknown path");
        }
        if (name.equals("runningTasks")) {
            JSONArray states = new JSONArray();
            for (String id : str(p, "taskIds").split(",")) {
                String file = tasks.get(id.trim());
                states.add(new JSONObject().fluentPut("taskId", id.trim()).fluentPut("status", file == null ? -1 : 2)
                        .fluentPut("downloadUrl", file == null ? null : base + "/files/" + file));
            }
            return ok(states);
        }
        if (user == null || !mayConvert(user)) {
            return fail(user == null ? "未登录" : "次数已用完");
        }
        Upload file = (Upload) p.get("file");
        Object answer;
        switch (name) {
            case "eraseFromImage2":
            case "eraseFromImage": {
                BufferedImage image = ImageIO.read(new ByteArrayInputStream(file.bytes()));
                if (image == null) {
                    return fail("图片无法识别");
                }
                int w = image.getWidth(), h = image.getHeight();
                boolean[] mask = name.equals("eraseFromImage") ? maskFromPng(str(p, "maskRectArrays"), w, h)
                        : maskFromBoxes(JSON.parseArray(str(p, "boundingBox")), JSON.parseObject(str(p, "targetSize")), w, h);
                fill(image, mask);
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(image, "png", png);
                answer = png.toByteArray();
                break;
            }
            case "convertFromVideo": {
                String id = UUID.randomUUID().toString().replace("-", "");
                String ext = file.name().contains(".") ? file.name().substring(file.name().lastIndexOf('.')) : ".mp4";
                files.put(id + ext, file.bytes());
                tasks.put(id, id + ext);
                answer = ok(id);
                break;
            }
            case "erasePDFWatermark":
                if (!new String(file.bytes(), 0, Math.min(5, file.bytes().length), StandardCharsets.ISO_8859_1).equals("%PDF-")) {
                    return fail("不是PDF");
                }
                answer = file.bytes();
                break;
            default: { // convertFromLink
                URI link;
                try {
                    link = URI.create(str(p, "link").trim());
                } catch (IllegalArgumentException e) {
                    return fail("链接无效");
                }
                String path = link.getPath() == null ? "" : link.getPath();
                if (!("127.0.0.1".equals(link.getHost()) || "localhost".equals(link.getHost())) || link.getPort() != port
                        || !path.startsWith("/files/") || !files.containsKey(path.substring(7))) {
                    return fail("链接中没有视频");
                }
                answer = ok(new JSONObject().fluentPut("url", base + path));
            }
        }
        conversions.merge(user.getString("phone") + "@" + LocalDate.now(), 1, Integer::sum);
        return answer;
    }

    private static Object checkout(Map<String, Object> p, JSONObject user) {
        JSONArray items = p.get("items") instanceof JSONArray a ? a : new JSONArray();
        if (user == null || items.isEmpty() || paymentMethods.stream().noneMatch(m -> ((JSONObject) m).getString("key").equals(str(p, "paymentMethod")))) {
            return fail("订单无效");
        }
        BigDecimal total = BigDecimal.ZERO;
        for (Object o : items) {
            JSONObject item = (JSONObject) o;
            JSONObject product = (JSONObject) catalogue.stream().filter(c -> ((JSONObject) c).getString("id").equals(item.getString("goodsId")))
                    .findFirst().orElse(null);
            if (product == null) {
                return fail("商品不存在");
            }
            total = total.add(product.getBigDecimal("price").multiply(BigDecimal.valueOf(Math.max(1, item.getIntValue("count")))));
        }
        String orderId = String.valueOf(System.currentTimeMillis()) + ThreadLocalRandom.current().nextInt(1000, 10000);
        orders.put(orderId, new JSONObject().fluentPut("orderId", orderId).fluentPut("phone", user.getString("phone"))
                .fluentPut("items", items).fluentPut("total", total).fluentPut("paymentMethod", str(p, "paymentMethod")).fluentPut("paid", false));
        return ok(orderId);
    }

    private static Object createPayment(Map<String, Object> p, JSONObject user) {
        JSONObject order = orders.get(str(p, "orderId"));
        if (user == null || order == null || !order.getString("phone").equals(user.getString("phone"))) {
            return fail("订单不存在");
        }
        String subject = ((JSONObject) order.getJSONArray("items").get(0)).getString("goodsName");
        if ("appAliPay".equals(order.getString("paymentMethod"))) {
            String biz = new JSONObject(true).fluentPut("out_trade_no", order.getString("orderId"))
                    .fluentPut("total_amount", order.getBigDecimal("total").toPlainString()).fluentPut("subject", subject).toJSONString();
            // The order string holds only app_id, method, charset and biz_content, without the
            // sign, sign_type, timestamp and version fields that an Alipay app payment order
            // carries.
            return ok(new JSONObject().fluentPut("paymentOrderInfo", "app_id=" + settings.get("alipayAppId")
                    + "&method=alipay.trade.app.pay&charset=utf-8&biz_content=" + URLEncoder.encode(biz, StandardCharsets.UTF_8)));
        }
        JSONArray fields = new JSONArray();
        Map<String, String> values = Map.of("result_code", "SUCCESS", "appid", settings.get("wxAppId"), "mch_id", settings.get("wxMchId"),
                "prepay_id", "wx" + order.getString("orderId"), "nonce_str", UUID.randomUUID().toString().replace("-", ""),
                "privateKey", settings.get("wxKey"));
        values.forEach((k, v) -> fields.add(new JSONObject().fluentPut("key", k).fluentPut("value", v)));
        return ok(new JSONObject().fluentPut("fields", fields));
    }

    private static boolean mayConvert(JSONObject user) {
        String end = user.getString("vipTerminateTime");
        boolean vip = user.getIntValue("vipLevel") > 0 && end != null && !LocalDate.parse(end).isBefore(LocalDate.now());
        return vip || conversions.getOrDefault(user.getString("phone") + "@" + LocalDate.now(), 0) < FREE_CONVERSIONS_PER_DAY;
    }

    private static JSONObject login(String token, JSONObject user) {
        // expires_in reports 30 days (2592000 s), but nothing here checks a token's age: a token
        // stays valid until its account is deleted.
        JSONObject result = new JSONObject().fluentPut("access_token", token).fluentPut("authorization_code", "")
                .fluentPut("expires_in", "2592000").fluentPut("openid", user.getString("id")).fluentPut("refresh_token", "");
        return new JSONObject().fluentPut("loginResult", result).fluentPut("user", user);
    }

    private static JSONObject ok(Object data) {
        JSONObject answer = new JSONObject().fluentPut("success", true);
        return data == null ? answer : answer.fluentPut("data", data);
    }

    private static JSONObject fail(String message) {
        return new JSONObject().fluentPut("success", false).fluentPut("message", message);
    }

    private static String str(Map<String, Object> p, String key) {
        Object value = p.get(key);
        return value == null ? "" : value.toString();
    }

    // Query string, then a JSON body or multipart form fields (a file part as an Upload).
    private static Map<String, Object> params(HttpExchange ex, byte[] body) {
        Map<String, Object> p = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (type.startsWith("multipart/form-data") && boundary.find()) {
            byte[] delimiter = ("\r\n--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0);
            while (at >= 0 && at + delimiter.length + 2 <= body.length && body[at + delimiter.length - 2] != '-') {
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), at);
                int next = indexOf(body, delimiter, headersEnd + 4);
                String headers = new String(body, at, headersEnd - at, StandardCharsets.UTF_8);
                Matcher name = Pattern.compile(" name=\"([^\"]*)\"").matcher(headers);
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next);
                if (name.find()) {
                    p.put(name.group(1), file.find() ? new Upload(file.group(1), content) : new String(content, StandardCharsets.UTF_8));
                }
                at = next + 2;
            }
        } else if (body.length > 0 && type.contains("json")) {
            p.putAll(JSON.parseObject(new String(body, StandardCharsets.UTF_8)));
        }
        return p;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // Non-transparent pixels of the Base64 PNG (drawn at the scaled size) mark the region.
    private static boolean[] maskFromPng(String base64, int w, int h) throws IOException {
        BufferedImage m = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(base64.substring(base64.indexOf(',') + 1))));
        boolean[] mask = new boolean[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                mask[y * w + x] = (m.getRGB(x * m.getWidth() / w, y * m.getHeight() / h) >>> 24) != 0;
            }
        }
        return mask;
    }

    // The inner box areas, given in targetSize pixels, scaled to the picture.
    private static boolean[] maskFromBoxes(JSONArray boxes, JSONObject target, int w, int h) {
        double sx = target == null ? 1 : (double) w / target.getIntValue("width");
        double sy = target == null ? 1 : (double) h / target.getIntValue("height");
        boolean[] mask = new boolean[w * h];
        for (Object o : boxes) {
            JSONObject r = ((JSONObject) o).getJSONObject("innerBoxArea");
            for (int y = Math.max(0, (int) (r.getIntValue("top") * sy)); y < Math.min(h, Math.ceil(r.getIntValue("bottom") * sy)); y++) {
                for (int x = Math.max(0, (int) (r.getIntValue("left") * sx)); x < Math.min(w, Math.ceil(r.getIntValue("right") * sx)); x++) {
                    mask[y * w + x] = true;
                }
            }
        }
        return mask;
    }

    // Fills the marked pixels from the border inward: each pass gives the marked pixels that touch
    // known ones the average of those neighbours, until nothing marked is left.
    private static void fill(BufferedImage image, boolean[] mask) {
        int w = image.getWidth(), h = image.getHeight(), x0 = w, y0 = h, x1 = -1, y1 = -1;
        for (int i = 0; i < mask.length; i++) {
            if (mask[i]) {
                x0 = Math.min(x0, i % w);
                x1 = Math.max(x1, i % w);
                y0 = Math.min(y0, i / w);
                y1 = Math.max(y1, i / w);
            }
        }
        List<int[]> layer = new ArrayList<>();
        do {
            layer.clear();
            for (int y = y0; y <= y1; y++) {
                for (int x = x0; x <= x1; x++) {
                    if (!mask[y * w + x]) {
                        continue;
                    }
                    int n = 0, a = 0, r = 0, g = 0, b = 0;
                    for (int dy = -1; dy <= 1; dy++) {
                        for (int dx = -1; dx <= 1; dx++) {
                            int nx = x + dx, ny = y + dy;
                            if (nx >= 0 && ny >= 0 && nx < w && ny < h && !mask[ny * w + nx]) {
                                int c = image.getRGB(nx, ny);
                                n++;
                                a += c >>> 24;
                                r += (c >> 16) & 0xff;
                                g += (c >> 8) & 0xff;
                                b += c & 0xff;
                            }
                        }
                    }
                    if (n > 0) {
                        layer.add(new int[]{x, y, (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n)});
                    }
                }
            }
            for (int[] px : layer) {
                image.setRGB(px[0], px[1], px[2]);
                mask[px[1] * w + px[0]] = false;
            }
        } while (!layer.isEmpty());
    }
}
