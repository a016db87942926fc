/*
 * Stand-in for the servers of the older program (xfsgapp): its member service (SMS code, login, member data, coupons,
 * points and their history, the points rule, shop assessments and their upload token), its basis/base/device services
 * (activities, the points mall, nearest shops, a shop, app version), its order service (addresses, points exchange)
 * and its mall API (menu tree and flash-sale blocks, goods by name or label, pictures and detail, cart lines, orders:
 * create, pay, pay check, cancel, lists per status and status stream, the servers' time). They can't be had here. A
 * plain HTTP server on 127.0.0.1; xfsgapp sends every host to it when its preference "backendUrl" is set. Shops,
 * products, activities, the welcome gift and the mall's coupons come from xfsg-seed.json; members, carts, orders,
 * coupons and addresses live in memory. No pay provider or shop staff stand here: paid(oid) and finished(oid) are
 * their notices, for tests.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Answers as xfsgapp's beans read them: {"errcode":..,"errmsg":..,"data":..}, errcode 0 for the member and basis
 * services and 100 for the mall API, as the program checks. Paths are matched by their tail.
 * <pre>
 *   XfsgServer server = new XfsgServer();
 *   int port = server.start(0);            // 0 picks a free port
 *   server.smsCode("13800000000");         // the last code sent to that mobile
 * </pre>
 */
public class XfsgServer {
    private static final Gson GSON = new Gson();
    /** the member service's Qiniu account, for the assessment photos' upload tokens */
    private static final String QINIU_ACCESS_KEY = "standin-access-key", QINIU_SECRET_KEY = "standin-secret-key",
            QINIU_BUCKET = "xfsg-assess";

    private final JsonObject seed;
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, JsonObject> members = new LinkedHashMap<>();
    /** cart lines by member id and shop id: product id -> number */
    private final Map<String, Map<String, Integer>> carts = new HashMap<>();
    /** by member id */
    private final Map<String, List<JsonObject>> coupons = new HashMap<>();
    private final Map<String, List<JsonObject>> addresses = new HashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final List<JsonObject> assessments = new ArrayList<>();
    /** points changes by member id, oldest first */
    private final Map<String, List<JsonObject>> scoreHistory = new HashMap<>();
    private final Random random = new Random();
    private long time;
    private int lastId = 1000;
    private HttpServer server;
    private ExecutorService executor;
    private boolean verbose;

    public XfsgServer() {
        seed = new JsonParser().parse(new InputStreamReader(
                XfsgServer.class.getResourceAsStream("/xfsg-seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        seed.getAsJsonArray("assessments").forEach(a -> assessments.add(a.getAsJsonObject()));
    }

    /** Binds 127.0.0.1:port (0 picks a free port), starts serving and returns the bound port. */
    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.start();
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** The address to give xfsgapp's "backendUrl" preference. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The last SMS code sent to a mobile (what the user reads on the phone), or null. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** Sets the servers' clock (ms since 1970); 0 lets it follow this machine's clock. */
    public synchronized void setTime(long millis) {
        time = millis;
    }

    private long now() {
        return time == 0 ? System.currentTimeMillis() : time;
    }

    private String format(long millis) {
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new java.util.Date(millis));
    }

    /**
     * The pay provider's notice that an order was paid (there is none here, so every order stays unpaid unless a
     * test says so): the order is paid and waits to be sent, or taken at the store.
     */
    public synchronized void paid(String oid) {
        JsonObject order = order(oid);
        order.addProperty("payStatus", 2);
        order.addProperty("status", 3);
        order.addProperty("payDate", format(now()));
        stream(order, 3, "支付成功", "等待门店发货");
    }

    /** Starts the server on the port of the first argument, else 8081. */
    public static void main(String[] args) throws IOException {
        XfsgServer server = new XfsgServer();
        server.verbose = true;
        server.start(Integer.parseInt(args.length > 0 ? args[0] : "8081"));
        System.out.println("xfsgapp backend stand-in serving " + server.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject json = new JsonObject();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/json") && !text.isEmpty()) {
            json = new JsonParser().parse(text).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    params.put(e.getKey(), e.getValue().getAsString());
                }
            }
        } else {
            parseForm(text, params);
        }
        JsonObject answer;
        synchronized (this) {
            answer = route(path, params, json);
        }
        if (verbose) {
            System.out.println(exchange.getRequestMethod() + " " + path + " " + params.get("op") + " -> " + answer.get("errcode"));
        }
        byte[] body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static JsonObject answer(int errcode, String errmsg, Object data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("errcode", errcode);
        answer.addProperty("errmsg", errmsg);
        answer.add("data", data == null ? null : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return answer;
    }

    private JsonObject route(String path, Map<String, String> params, JsonObject json) {
        String op = params.getOrDefault("op", "");
        if (path.endsWith("/member/service/restful/sms")) {
            return sendSms(params.get("mobile"));
        } else if (path.endsWith("/member/service/restful/appMember") && op.equals("saveMember")) {
            return login(params.get("mobile"), params.get("validCode"));
        } else if (path.endsWith("/member/service/restful/appMember") && op.equals("getMember")) {
            JsonObject member = members.get(params.get("code"));
            if (member != null) {
                member.addProperty("couponNum", coupons(member.get("memberId").getAsString(), "0", Integer.MAX_VALUE).size());
            }
            return member == null ? answer(1, "会员不存在", null) : answer(0, "", member);
        } else if (path.endsWith("/appMember") && (op.equals("getCouponList") || op.equals("getCouponListForOrder"))) {
            if (memberById(params.get("memberId")) == null) {
                return answer(1, "会员不存在", null);
            }
            List<JsonObject> list = coupons(params.get("memberId"), params.getOrDefault("state", "0"),
                    op.equals("getCouponList") ? Integer.MAX_VALUE : (int) parseDouble(params.get("price")));
            JsonObject data = new JsonObject();
            data.addProperty("count", list.size());
            data.add("records", GSON.toJsonTree(list));
            return answer(0, "", data);
        } else if (path.endsWith("/appMember") && op.equals("getMemberQiniuToken")) {
            JsonObject data = new JsonObject();
            data.addProperty("token", uploadToken());
            return answer(0, "", data);
        } else if (path.endsWith("/appMember") && op.equals("addStoreAccessment")) {
            return assess(params);
        } else if (path.endsWith("/appMember") && op.equals("storeAccessmentList")) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject assessment : assessments) {
                if (assessment.get("storeCode").getAsString().equals(params.get("storeCode"))) {
                    list.add(0, assessment);
                }
            }
            int size = parse(params.get("pageSize"), 10);
            int from = Math.min(list.size(), (parse(params.get("pageNo"), 1) - 1) * size);
            JsonObject data = new JsonObject();
            data.add("results", GSON.toJsonTree(list.subList(from, Math.min(list.size(), from + size))));
            return answer(0, "", data);
        } else if (path.endsWith("/appMember") && op.equals("scoreHistoryList")) {
            if (memberById(params.get("memberId")) == null) {
                return answer(1, "会员不存在", null);
            }
            List<JsonObject> list = new ArrayList<>(scoreHistory.get(params.get("memberId")));
            java.util.Collections.reverse(list);
            int size = parse(params.get("pageSize"), 10);
            int from = Math.min(list.size(), parse(params.get("pageNo"), 0) * size); // this list's pages count from 0
            JsonObject data = new JsonObject();
            data.addProperty("count", list.size());
            data.addProperty("pageCount", (list.size() + size - 1) / size);
            data.add("results", GSON.toJsonTree(list.subList(from, Math.min(list.size(), from + size))));
            return answer(0, "", data);
        } else if (path.endsWith("/appMember") && op.equals("getScoreDeductionRule")) {
            return answer(0, "", seed.get("scoreRule"));
        } else if (path.endsWith("/service/restful/base") && op.equals("getShop")) {
            JsonObject shop = seedEntry("shops", "storeCode", params.get("storeCode"));
            if (shop == null) {
                return answer(1, "门店不存在", null);
            }
            JsonObject data = shop.deepCopy();
            data.add("fullName", shop.get("storeName"));
            return answer(0, "", data);
        } else if (path.endsWith("/order/service/restful/order") && op.equals("getReceiveInfoListByMemberId")) {
            return addressList(params.get("memberId"), seedEntry("shops", "storeCode", params.get("storeCode")));
        } else if (path.endsWith("/order/service/restful/order") && op.equals("saveAPPReceiveInfo")) {
            return saveAddress(params);
        } else if (path.endsWith("/order/service/restful/order") && op.equals("deleteReceiveInfo")) {
            for (List<JsonObject> list : addresses.values()) {
                if (list.removeIf(a -> a.get("id").getAsString().equals(params.get("receiveId")))) {
                    return answer(0, "", null);
                }
            }
            return answer(1, "地址不存在", null);
        } else if (path.endsWith("/Query/Order/GetNowTime")) {
            JsonObject data = new JsonObject();
            data.addProperty("timestamp", now());
            return answer(100, "", data);
        } else if (path.endsWith("/Query/Order/GetById")) {
            JsonObject order = order(params.get("orderId"));
            return order == null ? answer(1, "订单不存在", null) : answer(100, "", order);
        } else if (path.endsWith("/Order/Pay")) {
            JsonObject order = order(params.get("orderId"));
            if (order == null || order.get("status").getAsInt() == 6 || order.get("payStatus").getAsInt() != 1) {
                return answer(1, order == null ? "订单不存在" : "订单不能支付", null);
            }
            String prepay = "wx" + order.get("oid").getAsString() + random.nextInt(1000);
            order.addProperty("prepayId", prepay);
            JsonObject payOrder = new JsonObject();
            payOrder.addProperty("appid", "wx0xfsgstandin");
            payOrder.addProperty("mch_id", "1900000109");
            payOrder.addProperty("prepay_id", prepay);
            payOrder.addProperty("package", "Sign=WXPay");
            payOrder.addProperty("nonce_str", Integer.toHexString(random.nextInt()));
            payOrder.addProperty("timestamp", String.valueOf(now() / 1000));
            // Unlike the sign that WeChat Pay checks, which is an MD5 or HMAC-SHA256 digest of the
            // sorted fields made with the merchant's key, this sign is only the upper-case hex of
            // a Java string hash of the prepay id and amount, so WeChat would not accept a payment
            // started with these fields.
            payOrder.addProperty("sign", Integer.toHexString((prepay + order.get("amount")).hashCode()).toUpperCase());
            JsonObject data = new JsonObject();
            data.addProperty("biz_content", "out_trade_no=" + order.get("oid").getAsString() + "&total_amount="
                    + order.get("amount").getAsInt() / 100.0 + "&subject=" + order.get("shopName").getAsString());
            data.add("pay_order", payOrder);
            return answer(100, "", data);
        } else if (path.endsWith("/Order/PayAccess")) {
            JsonObject order = order(params.get("orderId"));
            if (order == null || order.get("payStatus").getAsInt() != 2) {
                return answer(1, order == null ? "订单不存在" : "订单未支付", null);
            }
            JsonObject data = new JsonObject();
            data.add("payDate", order.get("payDate"));
            data.add("totalAmount", order.get("amount"));
            return answer(100, "", data);
        } else if (path.endsWith("/Order/Create")) {
            return createOrder(json);
        } else if (path.endsWith("/service/restful/basis") && op.equals("couponList")) {
            JsonArray list = seed.getAsJsonArray("scoreCoupons");
            int size = parse(params.get("pageSize"), 10);
            int from = Math.min(list.size(), (parse(params.get("pageNo"), 1) - 1) * size);
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(list.size(), from + size); i++) {
                JsonObject coupon = list.get(i).getAsJsonObject().deepCopy();
                coupon.addProperty("startTime", format(now()));
                coupon.addProperty("endTime", format(now() + coupon.get("days").getAsLong() * 86400000L));
                page.add(coupon);
            }
            JsonObject data = new JsonObject();
            data.addProperty("count", list.size());
            data.add("results", page);
            return answer(0, "", data);
        } else if (path.endsWith("/order/service/restful/order") && op.equals("placeOrder")) {
            return exchange(json.has("data") ? json.getAsJsonObject("data") : new JsonObject());
        } else if (path.endsWith("/service/restful/basis") && op.equals("activityList")) {
            JsonArray records = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("activities")) {
                if (text(e.getAsJsonObject(), "type").equals(params.get("type"))) {
                    records.add(e);
                }
            }
            JsonObject data = new JsonObject();
            data.add("records", records);
            return answer(0, "", data);
        } else if (path.endsWith("/service/restful/device") && op.equals("FindAppUpdatePos")) {
            JsonObject data = new JsonObject();
            data.addProperty("lastVersionCode", seed.get("latestVersionCode").getAsString());
            return answer(0, "", data);
        } else if (path.endsWith("/service/restful/base") && op.equals("getNearShop")) {
            return nearShops(params);
        } else if (path.endsWith("/Query/Shop/GetMenuTree") && seedEntry("shops", "storeCode", shopOf(params.get("shopId"))) == null) {
            return answer(1, "门店不存在", null);
        } else if (path.endsWith("/Query/Shop/GetMenuTree") && "9".equals(params.get("sequence"))) {
            return comboTree(shopOf(params.get("shopId")));
        } else if (path.endsWith("/Query/Shop/GetMenuTree")) {
            return menuTree(shopOf(params.get("shopId")));
        } else if (path.endsWith("/ShoppingCart/AddProduct")) {
            return changeCart(params.get("userId"), shopOf(params.get("linkId")), params.get("productId"), parse(params.get("number"), 1));
        } else if (path.endsWith("/ShoppingCart/DelProduct") || path.endsWith("/ShoppingCart/DelProducts")) {
            Map<String, Integer> lines = cartById(params.get("shoppingCartId"));
            if (lines == null) {
                return answer(1, "购物车不存在", null);
            }
            lines.remove(params.getOrDefault("productId", ""));
            if (json.has("productIds")) {
                for (JsonElement pid : json.getAsJsonArray("productIds")) {
                    lines.remove(pid.getAsString());
                }
            }
            return answer(100, "", null);
        } else if (path.endsWith("/ShoppingCart/SetNumber")) {
            Map<String, Integer> lines = cartById(params.get("shoppingCartId"));
            int number = parse(params.get("number"), 0);
            if (lines == null || !lines.containsKey(params.get("productId")) || number < 1) {
                return answer(1, lines == null ? "购物车不存在" : "数量不正确", null);
            }
            lines.put(params.get("productId"), number);
            return answer(100, "", null);
        } else if (path.endsWith("/Query/Shop/ListProductByName") || path.endsWith("/Query/Shop/ListProductByLabelName")) {
            String shop = shopOf(params.get("shopId"));
            String name = params.getOrDefault("productName", "");
            String label = params.get("labelName");
            JsonArray products = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("products")) {
                JsonObject product = product(shop, e.getAsJsonObject().get("pid").getAsString());
                if (product != null && product.get("name").getAsString().contains(name)
                        && (label == null || product.get("labelNames").toString().contains("\"" + label + "\""))) {
                    products.add(product);
                }
            }
            int size = parse(params.get("pagesize"), products.size());
            int from = (parse(params.get("pagenumber"), 1) - 1) * size;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(products.size(), from + size); i++) {
                page.add(products.get(i));
            }
            JsonObject data = new JsonObject();
            data.add("products", page);
            boolean known = seedEntry("shops", "storeCode", shop) != null;
            return answer(known ? 100 : 1, known ? "" : "门店不存在", data);
        } else if (path.endsWith("/Query/Product/ListPicture") || path.endsWith("/Query/Product/GetDetail")) {
            JsonObject product = seedEntry("products", "pid", params.get("productId"));
            if (product == null) {
                return answer(1, "商品不存在", null);
            }
            JsonArray pictures = new JsonArray();
            product.getAsJsonArray("pictures").forEach(url -> {
                JsonObject picture = new JsonObject();
                picture.add("url", url);
                pictures.add(picture);
            });
            JsonObject detail = new JsonObject();
            detail.add("detailText", product.get("detailText"));
            return answer(100, "", path.endsWith("ListPicture") ? pictures : detail);
        } else if (path.endsWith("/Query/ShoppingCart/ListByShopDetail")) {
            return cart(params.get("userId"), shopOf(params.get("shopId")));
        } else if (path.endsWith("/Query/Order/GetAllStatusCount")) {
            JsonObject data = new JsonObject();
            String[] keys = {"allOrders", "readyTake", "readyPay", "readySend", "readyComment", "alReadySend", "refundAfter"};
            for (int kind = 0; kind < keys.length; kind++) {
                data.addProperty(keys[kind], orders(params.get("userId"), kind).size());
            }
            return answer(100, "", data);
        } else if (path.contains("/Query/Order/List")) {
            String[] lists = {"ListPageByUser", "ListStatusTypeOrders", "ListByUserStatus", "", "ListCommentStatus", "", "ListReadyRefundStatus"};
            int kind = java.util.Arrays.asList(lists).indexOf(path.substring(path.lastIndexOf('/') + 1));
            if (kind == 2) {
                kind = parse(params.get("status"), 2) == 4 ? 5 : parse(params.get("status"), 2);
            }
            if (kind < 0 || memberById(params.get("userId")) == null) {
                return answer(1, kind < 0 ? "查询类型不正确" : "请先登录", null);
            }
            List<JsonObject> list = orders(params.get("userId"), kind);
            int size = parse(params.get("pagesize"), 10);
            int from = Math.min(list.size(), (parse(params.get("pagenumber"), 1) - 1) * size);
            JsonObject data = new JsonObject();
            data.add("orders", GSON.toJsonTree(list.subList(from, Math.min(list.size(), from + size))));
            return answer(100, "", data);
        } else if (path.endsWith("/Query/Order/GetListOrderStream")) {
            JsonObject order = order(params.get("orderId"));
            return order == null ? answer(1, "订单不存在", null) : answer(100, "", order.get("stream"));
        } else if (path.endsWith("/Order/Cancel")) {
            return cancel(order(params.get("orderId")));
        }
        return answer(404, "no such path: " + path + (op.isEmpty() ? "" : " op=" + op), null);
    }

    private static int parse(String number, int otherwise) {
        try {
            return Integer.parseInt(number);
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    /**
     * An upload token as Qiniu's SDK reads it: the access key, the sign (URL-safe base64 of the HMAC-SHA1 of the
     * encoded policy with the secret key) and the URL-safe base64 of the put policy (the bucket as scope, good for an
     * hour of the servers' clock), joined by ':'.
     */
    private String uploadToken() {
        String policy = Base64.getUrlEncoder().encodeToString(("{\"scope\":\"" + QINIU_BUCKET + "\",\"deadline\":"
                + (now() / 1000 + 3600) + "}").getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(QINIU_SECRET_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return QINIU_ACCESS_KEY + ":" + Base64.getUrlEncoder().encodeToString(mac.doFinal(policy.getBytes(StandardCharsets.UTF_8)))
                    + ":" + policy;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The shop code at the end of an id such as "YOUR_PARTNER_ID_1001". */
    private static String shopOf(String id) {
        return id == null ? "" : id.substring(id.lastIndexOf('_') + 1);
    }

    private JsonObject sendSms(String mobile) {
        if (mobile == null || !mobile.matches("1[3-9]\\d{9}")) {
            return answer(1, "手机号格式不正确", null);
        }
        smsCodes.put(mobile, String.format("%06d", random.nextInt(1000000)));
        return answer(0, "", null);
    }

    private JsonObject login(String mobile, String code) {
        String sent = smsCodes.get(mobile);
        if (sent == null || !sent.equals(code)) {
            return answer(1, "验证码错误", null);
        }
        smsCodes.remove(mobile);
        boolean first = !members.containsKey(mobile);
        if (first) {
            JsonObject member = new JsonObject();
            member.addProperty("memberId", String.valueOf(10000 + members.size() + 1));
            member.addProperty("name", mobile);
            member.addProperty("score", seed.getAsJsonObject("welcome").get("score").getAsInt());
            member.addProperty("moneyIncent", 0);
            members.put(mobile, member);
            List<JsonObject> gifts = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonObject("welcome").getAsJsonArray("coupons")) {
                JsonObject coupon = e.getAsJsonObject().deepCopy();
                String id = String.valueOf(++lastId);
                coupon.addProperty("id", id);
                coupon.addProperty("couponCode", id);
                long days = coupon.remove("days").getAsLong() * 86400000L;
                coupon.addProperty("startTime", format(Math.min(now(), now() + days) - 86400000L * 30));
                coupon.addProperty("endTime", format(now() + days));
                coupon.addProperty("ends", now() + days);
                coupon.addProperty("used", false);
                gifts.add(coupon);
            }
            coupons.put(member.get("memberId").getAsString(), gifts);
            addScore(member, member.get("score").getAsInt(), "新人礼", "注册赠送");
        }
        JsonObject data = new JsonObject();
        data.addProperty("memberId", members.get(mobile).get("memberId").getAsString());
        data.addProperty("firstLogin", first);
        return answer(0, "", data);
    }

    /** Shops by distance from the given place (all of them in seed order when no place is given). */
    private JsonObject nearShops(Map<String, String> params) {
        List<JsonObject> shops = new ArrayList<>();
        String name = params.get("storeName");
        double lon = parseDouble(params.get("longitude"));
        double lat = parseDouble(params.get("latitude"));
        boolean located = lon != 0 || lat != 0;
        for (JsonElement e : seed.getAsJsonArray("shops")) {
            JsonObject shop = e.getAsJsonObject().deepCopy();
            if (name != null && !shop.get("storeName").getAsString().contains(name)) {
                continue;
            }
            double metres = located ? distance(lat, lon, shop.get("latitude").getAsDouble(), shop.get("longitude").getAsDouble()) : 0;
            shop.addProperty("distance", located ? String.valueOf(Math.round(metres)) : "");
            shop.addProperty("metres", metres);
            shops.add(shop);
        }
        shops.sort((a, b) -> Double.compare(a.get("metres").getAsDouble(), b.get("metres").getAsDouble()));
        int size = parse(params.get("pageSize"), 10);
        int from = Math.min(shops.size(), (parse(params.get("pageNo"), 1) - 1) * size);
        JsonArray list = new JsonArray();
        for (JsonObject shop : shops.subList(from, Math.min(shops.size(), from + size))) {
            shop.remove("metres");
            list.add(shop);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return answer(0, "", data);
    }

    private static double parseDouble(String text) {
        try {
            return Double.parseDouble(text);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private JsonObject memberById(String memberId) {
        for (JsonObject member : members.values()) {
            if (member.get("memberId").getAsString().equals(memberId)) {
                return member;
            }
        }
        return null;
    }

    /** The seed's entry in a list (shops, products) whose field holds the value, or null. */
    private JsonObject seedEntry(String list, String field, String value) {
        for (JsonElement e : seed.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    /** The member's coupons in a state (0 usable, 1 expired, 2 used), usable ones only for an order of that many cents. */
    private List<JsonObject> coupons(String memberId, String state, int cents) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject coupon : coupons.getOrDefault(memberId, new ArrayList<>())) {
            String is = coupon.get("used").getAsBoolean() ? "2" : coupon.get("ends").getAsLong() < now() ? "1" : "0";
            if (is.equals(state) && (!is.equals("0") || coupon.get("priceA").getAsDouble() * 100 <= cents)) {
                list.add(coupon);
            }
        }
        return list;
    }

    /** The member's addresses, each with its distance from the shop and the shop's delivery radius. */
    private JsonObject addressList(String memberId, JsonObject shop) {
        if (memberById(memberId) == null) {
            return answer(1, "会员不存在", null);
        }
        JsonArray results = new JsonArray();
        for (JsonObject address : addresses.getOrDefault(memberId, new ArrayList<>())) {
            JsonObject row = address.deepCopy();
            if (shop != null) {
                row.addProperty("distance", Math.round(distance(parseDouble(text(address, "latitude")), parseDouble(text(address, "longitude")),
                        shop.get("latitude").getAsDouble(), shop.get("longitude").getAsDouble())));
                row.add("deliveryRadius", shop.get("deliveryRadius"));
            }
            results.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("results", results);
        return answer(0, "", data);
    }

    /** Adds an address, or changes the one named by receiveId. */
    private JsonObject saveAddress(Map<String, String> params) {
        if (memberById(params.get("memberId")) == null) {
            return answer(1, "会员不存在", null);
        }
        for (String name : new String[]{"reciveName", "reciveMobile", "receiveAddress", "longitude", "latitude"}) {
            if (params.getOrDefault(name, "").trim().isEmpty()) {
                return answer(1, "收货信息不完整", null);
            }
        }
        List<JsonObject> list = addresses.computeIfAbsent(params.get("memberId"), k -> new ArrayList<>());
        JsonObject address = null;
        for (JsonObject saved : list) {
            if (saved.get("id").getAsString().equals(params.get("receiveId"))) {
                address = saved;
            }
        }
        if (address == null) {
            if (!params.getOrDefault("receiveId", "").isEmpty()) {
                return answer(1, "地址不存在", null);
            }
            address = new JsonObject();
            address.addProperty("id", String.valueOf(++lastId));
            list.add(address);
        }
        for (String name : new String[]{"reciveName", "reciveMobile", "receiveAddress", "longitude", "latitude"}) {
            address.addProperty(name, params.get(name));
        }
        for (String name : new String[]{"label", "sex", "isDefault"}) {
            address.addProperty(name, parse(params.get(name), 0));
        }
        if (address.get("isDefault").getAsInt() == 2) {
            for (JsonObject saved : list) {
                saved.addProperty("isDefault", saved == address ? 2 : 1);
            }
        }
        return answer(0, "", null);
    }

    /**
     * An order from its lines at the shop's prices, less a usable coupon of the member's and points at the points rule,
     * plus the shop's delivery fee when it is delivered; the coupon is used and the points are taken.
     */
    private JsonObject createOrder(JsonObject request) {
        JsonObject member = memberById(text(request, "userId"));
        String code = shopOf(text(request, "shopId"));
        JsonObject shop = seedEntry("shops", "storeCode", code);
        if (member == null || shop == null) {
            return answer(1, member == null ? "请先登录" : "门店不存在", null);
        }
        if (!request.has("products") || request.getAsJsonArray("products").size() == 0 || text(request, "address").isEmpty()) {
            return answer(1, text(request, "address").isEmpty() ? "请选择收货方式" : "请选择商品", null);
        }
        int goods = 0;
        JsonArray products = new JsonArray();
        for (JsonElement e : request.getAsJsonArray("products")) {
            JsonObject product = product(code, text(e.getAsJsonObject(), "productId"));
            int number = parse(text(e.getAsJsonObject(), "number"), 0);
            if (product == null || number < 1) {
                return answer(1, product == null ? "商品不存在" : "数量不正确", null);
            }
            product.addProperty("productNumber", number);
            products.add(product);
            goods += product.get("finalPrice").getAsInt() * number;
        }
        JsonArray accounts = new JsonArray();
        JsonObject coupon = null;
        int points = 0;
        int pay = goods;
        JsonObject rule = seed.getAsJsonObject("scoreRule");
        for (JsonElement e : request.has("accounts") ? request.getAsJsonArray("accounts") : new JsonArray()) {
            JsonObject line = e.getAsJsonObject();
            int type = parse(text(line, "type"), 0);
            int price;
            if (type == 5) {
                for (JsonObject usable : coupons(member.get("memberId").getAsString(), "0", goods)) {
                    if (usable.get("couponCode").getAsString().equals(text(line, "accountId"))) {
                        coupon = usable;
                    }
                }
                if (coupon == null) {
                    return answer(1, "优惠券不可用", null);
                }
                price = -(int) Math.round(coupon.get("priceB").getAsDouble() * 100);
            } else if (type == 4) {
                points = (int) parseDouble(text(line, "number"));
                if (points <= 0 || points > member.get("score").getAsInt() || points % rule.get("deductScore").getAsInt() != 0) {
                    return answer(1, "积分不足", null);
                }
                price = -points / rule.get("deductScore").getAsInt() * rule.get("deductAmount").getAsInt() * 100;
            } else if (type == 1) {
                price = "1".equals(text(request, "type")) ? shop.get("deliveryPrice").getAsInt() : 0;
            } else {
                continue;
            }
            JsonObject account = new JsonObject();
            account.addProperty("type", type);
            account.addProperty("price", price);
            accounts.add(account);
            pay += price;
        }
        JsonObject order = new JsonObject();
        if (coupon != null) {
            coupon.addProperty("used", true);
            order.addProperty("couponCode", coupon.get("couponCode").getAsString());
        }
        if (points > 0) {
            addScore(member, -points, "订单抵扣", shop.get("storeName").getAsString());
        }
        order.addProperty("points", points);
        order.addProperty("oid", 20260000L + (++lastId));
        order.addProperty("userId", member.get("memberId").getAsString());
        order.addProperty("shopId", text(request, "shopId"));
        order.addProperty("shopName", shop.get("storeName").getAsString());
        order.addProperty("amount", Math.max(pay, 0));
        order.addProperty("type", parse(text(request, "type"), 1));
        order.addProperty("status", 1);
        order.addProperty("payStatus", 1);
        order.addProperty("evaluateStatus", 1);
        order.addProperty("gmtCreate", format(now()));
        for (String name : new String[]{"remark", "address", "userName", "phone", "gmtAccept", "longitude", "latitude"}) {
            order.addProperty(name, text(request, name));
        }
        order.add("products", products);
        order.add("accounts", accounts);
        order.add("stream", new JsonArray());
        stream(order, 1, "订单已提交", "请尽快支付");
        orders.add(order);
        JsonObject data = new JsonObject();
        data.add("oid", order.get("oid"));
        return answer(100, "", data);
    }

    /**
     * The member's orders, newest first, of a kind: 0 all, 1 paid and waiting at the store, 2 unpaid, 3 paid and waiting
     * to be sent, 4 done and not assessed, 5 on the way, 6 refunded.
     */
    private List<JsonObject> orders(String memberId, int kind) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject order : orders) {
            int status = order.get("status").getAsInt();
            int pay = order.get("payStatus").getAsInt();
            boolean pickup = order.get("type").getAsInt() == 4;
            boolean[] kinds = {true, pay == 2 && pickup && (status == 3 || status == 4), pay == 1 && status != 6,
                    pay == 2 && !pickup && status == 3, pay == 2 && status == 5 && order.get("evaluateStatus").getAsInt() == 1,
                    pay == 2 && !pickup && status == 4, pay == 3 || pay == 4};
            if (order.get("userId").getAsString().equals(memberId) && kinds[kind]) {
                list.add(0, order);
            }
        }
        return list;
    }

    /** Cancels an unpaid order, or refunds a paid one not yet sent; the coupon and points come back. */
    private JsonObject cancel(JsonObject order) {
        if (order == null || order.get("status").getAsInt() == 6 || order.get("status").getAsInt() >= 4) {
            return answer(1, order == null ? "订单不存在" : "订单不能取消", null);
        }
        boolean paid = order.get("payStatus").getAsInt() == 2;
        order.addProperty("status", 6);
        order.addProperty("payStatus", paid ? 3 : 1);
        stream(order, 6, paid ? "已退款" : "已取消", paid ? "款项将原路退回" : "订单已取消");
        JsonObject member = memberById(order.get("userId").getAsString());
        if (order.get("points").getAsInt() > 0) {
            addScore(member, order.get("points").getAsInt(), "订单取消退还", order.get("shopName").getAsString());
        }
        for (JsonObject coupon : coupons.get(order.get("userId").getAsString())) {
            if (coupon.get("couponCode").getAsString().equals(text(order, "couponCode"))) {
                coupon.addProperty("used", false);
            }
        }
        return answer(100, "", null);
    }

    /** Points exchanged for coupons of the points mall: the member gets the coupons, the mall has fewer left. */
    private JsonObject exchange(JsonObject order) {
        JsonObject member = memberById(text(order, "memberId"));
        if (member == null || !order.has("orderCoupons") || order.getAsJsonArray("orderCoupons").size() == 0) {
            return answer(1, member == null ? "会员不存在" : "请选择兑换的优惠券", null);
        }
        int points = 0;
        List<JsonObject[]> chosen = new ArrayList<>();
        for (JsonElement e : order.getAsJsonArray("orderCoupons")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject offer = null;
            for (JsonElement scoreCoupon : seed.getAsJsonArray("scoreCoupons")) {
                if (scoreCoupon.getAsJsonObject().get("id").getAsString().equals(text(line, "couponId"))) {
                    offer = scoreCoupon.getAsJsonObject();
                }
            }
            int quantity = Math.max(1, parse(text(line, "quantity"), 1));
            if (offer == null || offer.get("leftCount").getAsInt() < quantity) {
                return answer(1, offer == null ? "优惠券不存在" : "优惠券已兑完", null);
            }
            points += offer.get("priceScore").getAsInt() * quantity;
            for (int i = 0; i < quantity; i++) {
                chosen.add(new JsonObject[]{offer});
            }
        }
        if (points > member.get("score").getAsInt()) {
            return answer(1, "积分不足", null);
        }
        for (JsonObject[] offer : chosen) {
            offer[0].addProperty("leftCount", offer[0].get("leftCount").getAsInt() - 1);
            JsonObject coupon = new JsonObject();
            String id = String.valueOf(++lastId);
            coupon.addProperty("id", id);
            coupon.addProperty("couponCode", id);
            for (String name : new String[]{"couponName", "priceA", "priceB", "remark"}) {
                coupon.add(name, offer[0].get(name));
            }
            long ends = now() + offer[0].get("days").getAsLong() * 86400000L;
            coupon.addProperty("startTime", format(now()));
            coupon.addProperty("endTime", format(ends));
            coupon.addProperty("ends", ends);
            coupon.addProperty("used", false);
            coupons.get(member.get("memberId").getAsString()).add(coupon);
        }
        addScore(member, -points, "积分兑换", "积分商城");
        return answer(0, "", null);
    }

    /** Changes a member's points (the first change, at signup, is already in them) and logs the change. */
    private void addScore(JsonObject member, int change, String subject, String remark) {
        List<JsonObject> log = scoreHistory.computeIfAbsent(member.get("memberId").getAsString(), k -> new ArrayList<>());
        if (!log.isEmpty()) {
            member.addProperty("score", member.get("score").getAsInt() + change);
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("tranTime", format(now()));
        entry.addProperty("scoreSubject", subject);
        entry.addProperty("occurScore", change);
        entry.addProperty("remark", remark);
        log.add(entry);
    }

    /** A member's assessment of a done order of theirs, kept for the shop's list; the order is then assessed. */
    private JsonObject assess(Map<String, String> params) {
        JsonObject member = members.get(params.get("mobile"));
        JsonObject order = order(params.get("orderNo"));
        if (member == null || order == null || !order.get("userId").equals(member.get("memberId"))) {
            return answer(1, member == null ? "请先登录" : "订单不存在", null);
        }
        if (order.get("status").getAsInt() != 5 || order.get("evaluateStatus").getAsInt() != 1) {
            return answer(1, "该订单不能评价", null);
        }
        if (params.getOrDefault("accessment", "").trim().isEmpty()) {
            return answer(1, "评论不能为空", null);
        }
        JsonObject assessment = new JsonObject();
        assessment.addProperty("storeCode", shopOf(order.get("shopId").getAsString()));
        assessment.addProperty("mobile", params.get("mobile").substring(0, 3) + "****" + params.get("mobile").substring(7));
        assessment.addProperty("createTime", format(now()));
        assessment.addProperty("starFlag", Math.max(1, Math.min(5, parse(params.get("starLevel"), 5))));
        assessment.addProperty("accessment", params.get("accessment"));
        assessment.addProperty("orderNo", params.get("orderNo"));
        for (String url : new String[]{"url1", "url2", "url3"}) {
            if (params.containsKey(url)) {
                assessment.addProperty(url, params.get(url));
            }
        }
        assessments.add(assessment);
        order.addProperty("evaluateStatus", 2);
        return answer(0, "", null);
    }

    /** The shop's part (there is none here, so a test does it): the order was delivered, or taken at the store. */
    public synchronized void finished(String oid) {
        JsonObject order = order(oid);
        order.addProperty("status", 5);
        stream(order, 5, "已完成", "订单已送达");
    }

    private JsonObject order(String oid) {
        for (JsonObject order : orders) {
            if (order.get("oid").getAsString().equals(oid)) {
                return order;
            }
        }
        return null;
    }

    /** Adds a step to an order's status stream. */
    private void stream(JsonObject order, int status, String name, String desc) {
        JsonObject step = new JsonObject();
        step.addProperty("status", status);
        step.addProperty("statusName", name);
        step.addProperty("desc", desc);
        step.addProperty("statusTime", format(now()));
        order.getAsJsonArray("stream").add(step);
    }

    private JsonObject product(String shop, String pid) {
        for (JsonElement e : seed.getAsJsonArray("products")) {
            JsonObject product = e.getAsJsonObject();
            if (product.get("pid").getAsString().equals(pid) && product.getAsJsonArray("shops").contains(GSON.toJsonTree(shop))) {
                JsonObject copy = product.deepCopy();
                copy.remove("shops");
                copy.remove("pictures");
                copy.remove("detailText");
                return copy;
            }
        }
        return null;
    }

    /** The shop's categories in seed order, each with the shop's products of that category. */
    private JsonObject menuTree(String shop) {
        JsonArray categories = new JsonArray();
        for (JsonElement name : seed.getAsJsonArray("categories")) {
            JsonArray children = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("products")) {
                JsonObject product = product(shop, e.getAsJsonObject().get("pid").getAsString());
                if (product != null && product.get("categoryName").equals(name)) {
                    JsonObject child = new JsonObject();
                    child.add("resultModel", product);
                    children.add(child);
                }
            }
            if (children.size() > 0) {
                JsonObject node = new JsonObject();
                node.addProperty("name", name.getAsString());
                JsonObject category = new JsonObject();
                category.add("nodeModel", node);
                category.add("children", children);
                categories.add(category);
            }
        }
        JsonObject data = new JsonObject();
        data.add("children", categories);
        return answer(100, "", data);
    }

    /** The shop's flash-sale time blocks of the day, each with its goods at the shop, and the servers' time. */
    private JsonObject comboTree(String shop) {
        JsonArray blocks = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("combos")) {
            JsonArray children = new JsonArray();
            for (JsonElement pid : e.getAsJsonObject().getAsJsonArray("products")) {
                JsonObject product = product(shop, pid.getAsString());
                if (product != null) {
                    JsonObject child = new JsonObject();
                    child.add("resultModel", product);
                    children.add(child);
                }
            }
            JsonObject block = new JsonObject();
            JsonObject model = new JsonObject();
            model.add("name", e.getAsJsonObject().get("name"));
            block.add("resultModel", model);
            block.add("children", children);
            blocks.add(block);
        }
        JsonObject data = new JsonObject();
        data.addProperty("time", format(now()));
        data.add("children", blocks);
        return answer(100, "", data);
    }

    private boolean isMember(String memberId) {
        for (JsonObject member : members.values()) {
            if (member.get("memberId").getAsString().equals(memberId)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject changeCart(String memberId, String shop, String pid, int number) {
        if (!isMember(memberId)) {
            return answer(1, "请先登录", null);
        }
        if (product(shop, pid) == null) {
            return answer(1, "商品不存在", null);
        }
        Map<String, Integer> lines = carts.computeIfAbsent(memberId + "/" + shop, k -> new LinkedHashMap<>());
        lines.merge(pid, number, Integer::sum);
        return answer(100, "", null);
    }

    /** A cart by the id that cart() gives it. */
    private Map<String, Integer> cartById(String id) {
        for (Map.Entry<String, Map<String, Integer>> cart : carts.entrySet()) {
            if (String.valueOf(Math.abs(cart.getKey().hashCode())).equals(id)) {
                return cart.getValue();
            }
        }
        return null;
    }

    private JsonObject cart(String memberId, String shop) {
        if (!isMember(memberId)) {
            return answer(1, "请先登录", null);
        }
        JsonArray products = new JsonArray();
        for (Map.Entry<String, Integer> line : carts.getOrDefault(memberId + "/" + shop, new LinkedHashMap<>()).entrySet()) {
            JsonObject product = product(shop, line.getKey());
            product.addProperty("productNumber", line.getValue());
            products.add(product);
        }
        JsonObject data = new JsonObject();
        data.addProperty("scid", Math.abs((memberId + "/" + shop).hashCode()));
        data.add("products", products);
        return answer(100, "", data);
    }
}
