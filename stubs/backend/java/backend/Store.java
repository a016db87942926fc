/*
 * Stand-in for the app's backend server: the in-memory store behind BackendServer and the handlers
 * of the app's paths (HttpApi). Seeded from backend-seed.json; members, SMS codes, tokens, carts,
 * orders and coupons change as the app calls it. Field names are the JSON names of the app's DTOs.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class Store {

    /** The code the app reads as "login no longer valid" (RxSubscriber.TOKEN_INVALID). */
    static final int TOKEN_INVALID = 20;
    static final int FAILED = 1;
    static final long ACCESS_SECONDS = 2 * 60 * 60;
    static final long REFRESH_SECONDS = 30L * 24 * 60 * 60;
    static final String DATE = "yyyy-MM-dd HH:mm:ss";

    interface Handler {
        Object handle(Request request);
    }

    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static class Request {
        final String method;
        final String path;
        final Map<String, List<String>> query;
        final JsonElement body;
        final String token;

        Request(String method, String path, Map<String, List<String>> query, JsonElement body, String token) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.token = token;
        }

        String param(String name) {
            List<String> values = query.get(name);
            return values == null || values.isEmpty() || values.get(0).isEmpty() ? null : values.get(0);
        }

        List<String> params(String name) {
            List<String> values = new ArrayList<>();
            for (String value : query.getOrDefault(name, new ArrayList<>())) {
                for (String part : value.split(",")) {
                    if (!part.isEmpty()) {
                        values.add(part);
                    }
                }
            }
            return values;
        }

        int intParam(String name, int fallback) {
            String value = param(name);
            return value == null ? fallback : Integer.parseInt(value);
        }

        JsonObject json() {
            return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }
    }

    static class Session {
        final String memberId;
        final long expiresAt;

        Session(String memberId, long expiresAt) {
            this.memberId = memberId;
            this.expiresAt = expiresAt;
        }
    }

    final Map<String, Handler> routes = new HashMap<>();
    final JsonObject seed;
    final Map<String, JsonObject> members = new LinkedHashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, Session> accessTokens = new HashMap<>();
    final Map<String, Session> refreshTokens = new HashMap<>();
    /** memberId + "/" + storeId → cart lines (productId, count, selected, distributionActivityId). */
    final Map<String, List<JsonObject>> carts = new HashMap<>();
    final List<JsonObject> orders = new ArrayList<>();
    final List<JsonObject> coupons = new ArrayList<>();
    /** The goods section, which keeps the store (catering) carts. */
    final GoodsRoutes goodsRoutes;
    final SecureRandom random = new SecureRandom();
    int sequence = 1000;

    Store() {
        try (Reader reader = new InputStreamReader(Store.class.getResourceAsStream("/backend-seed.json"), StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(reader).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException("backend-seed.json unreadable", e);
        }
        for (JsonElement member : seed.getAsJsonArray("members")) {
            JsonObject copy = member.getAsJsonObject().deepCopy();
            for (JsonElement activityId : copy.getAsJsonArray("couponActivityIds")) {
                coupons.add(newCoupon(copy, couponActivity(activityId.getAsString())));
            }
            members.put(copy.get("id").getAsString(), copy);
        }
        for (JsonObject order : list("orders")) {
            orders.add(order.deepCopy());
        }
        startAndTabs();
        categoryAndCart();
        mine();
        storesSearchAndGroups();
        couponsRechargeAndAddresses();
        goodsAndOrders();
        checkoutAndPay();
        // the other sections, each in its own file
        goodsRoutes = new GoodsRoutes(this);
        new PayRoutes(this);
        new OrderRoutes(this);
        new CouponRoutes(this);
        new MemberRoutes(this);
    }

    /** Adds a section's seed file to the seed: its lists are appended to the seed's lists of the same name. */
    void addSeed(String resource) {
        try (Reader reader = new InputStreamReader(Store.class.getResourceAsStream(resource), StandardCharsets.UTF_8)) {
            JsonObject more = new JsonParser().parse(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : more.entrySet()) {
                if (seed.has(entry.getKey()) && seed.get(entry.getKey()).isJsonArray() && entry.getValue().isJsonArray()) {
                    seed.getAsJsonArray(entry.getKey()).addAll(entry.getValue().getAsJsonArray());
                } else {
                    seed.add(entry.getKey(), entry.getValue());
                }
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(resource + " unreadable", e);
        }
    }

    String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** Publishes an app version (AppVersionDTO's fields); the version check answers the highest versionCode of its type. */
    void publishVersion(JsonObject version) {
        seed.getAsJsonArray("appVersions").add(version);
    }

    void on(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    // ---- start chain, main screen; login ----

    private void startAndTabs() {
        on("GET", "newretail/api/mall/banner/getBannerList", r -> {
            String type = r.param("bannerType");
            String storeId = r.param("storeId");
            List<JsonObject> banners = new ArrayList<>();
            for (JsonObject banner : list("banners")) {
                if (text(banner, "bannerType").equals(type) && atStore(banner, storeId)) {
                    banners.add(banner);
                }
            }
            banners.sort(Comparator.comparingInt(b -> b.get("position").getAsInt()));
            return banners;
        });
        on("GET", "newretail/api/sys/options/query", r -> seed.get("options"));
        on("GET", "newretail/api/mall/homeFunctionImage/query", r -> {
            List<JsonObject> images = new ArrayList<>();
            for (JsonObject image : list("homeFunctionImages")) {
                if (r.param("type") == null || text(image, "functionType").equals(r.param("type"))) {
                    images.add(image);
                }
            }
            images.sort(Comparator.comparingInt(i -> i.get("orderNumber").getAsInt()));
            return images;
        });
        on("GET", "newretail/api/sys/app/version/getLastest", r -> {
            JsonObject latest = null;
            for (JsonObject version : list("appVersions")) {
                if (text(version, "type").equals(r.param("type"))
                        && (latest == null || version.get("versionCode").getAsInt() > latest.get("versionCode").getAsInt())) {
                    latest = version;
                }
            }
            return latest;
        });
        on("POST", "newretail/api/sms/sendSms", r -> {
            String mobile = text(r.json(), "mobile");
            if (!mobile.matches("1\\d{10}")) {
                throw new ApiError(FAILED, "手机号格式不正确");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(mobile, code);
            System.out.println("SMS to " + mobile + ": " + code);
            return "验证码已发送";
        });
        on("POST", "newretail/api/mbr/member/login", r -> {
            JsonObject body = r.json();
            String mobile = text(body, "mobile");
            String code = smsCodes.get(mobile);
            if (code == null || !code.equals(text(body, "captcha"))) {
                throw new ApiError(FAILED, "验证码错误");
            }
            smsCodes.remove(mobile);
            JsonObject member = memberByMobile(mobile);
            if (member == null) {
                member = new JsonObject();
                member.addProperty("id", "M" + (++sequence));
                member.addProperty("mobile", mobile);
                member.addProperty("nickName", mobile.substring(0, 3) + "****" + mobile.substring(7));
                member.add("registerStoreId", body.get("registerStoreId"));
                member.add("registerSourceType", body.get("registerSourceType"));
                member.addProperty("createTime", format(new Date()));
                member.addProperty("newMember", "true");
                member.addProperty("score", 0);
                member.addProperty("balance", "0.00");
                member.addProperty("redPacketBalance", "0.00");
                member.add("addresses", new JsonArray());
                members.put(member.get("id").getAsString(), member);
            }
            member.addProperty("lastLoginTime", format(new Date()));
            return issueTokens(member);
        });
        on("POST", "newretail/api/mbr/member/refreshToken", r -> {
            Session session = refreshTokens.remove(text(r.json(), "refreshToken"));
            if (session == null || session.expiresAt < System.currentTimeMillis()) {
                throw new ApiError(TOKEN_INVALID, "登录已过期，请重新登录");
            }
            return issueTokens(members.get(session.memberId));
        });
        on("POST", "newretail/api/mbr/member/logout", r -> {
            member(r);
            accessTokens.remove(r.token);
            return "已退出";
        });
        on("POST", "newretail/api/mbr/member/bindJPush", r -> {
            JsonObject member = member(r);
            JsonObject body = r.json();
            if (!text(member, "mobile").equals(text(body, "mobile"))) {
                throw new ApiError(FAILED, "手机号与登录会员不符");
            }
            member.addProperty("registrationPushId", text(body, "registrationPushId"));
            return null;
        });
        on("GET", "newretail/api/mbr/promotion/getNewRegisteredCouponList", r -> {
            JsonObject member = member(r);
            JsonObject answer = new JsonObject();
            JsonArray given = new JsonArray();
            boolean isNew = "true".equals(text(member, "newMember"));
            if (isNew) {
                for (JsonObject activity : list("couponActivities")) {
                    if (activity.get("newRegistered").getAsBoolean()) {
                        coupons.add(newCoupon(member, activity));
                        given.add(couponBean(activity));
                    }
                }
                member.addProperty("newMember", "false");
            }
            answer.addProperty("newRegistered", isNew);
            answer.add("newRegisteredCouponDTOList", given);
            return answer;
        });
        on("POST", "newretail/api/mall/order/getByPendingOrExpire", r -> {
            String memberId = id(member(r));
            for (JsonObject order : orders) {
                String status = text(order, "status");
                if (memberId.equals(text(order, "memberId")) && (status.equals("CREATED") || status.equals("PENDING"))) {
                    return true;
                }
            }
            return false;
        });
        on("GET", "newretail/api/mbr/coupon/query", r -> {
            JsonObject member = member(r);
            String mobile = r.param("memberMobileEquals");
            String memberId = r.param("memberIdEquals");
            if ((mobile != null && !mobile.equals(text(member, "mobile"))) || (memberId != null && !memberId.equals(id(member)))) {
                throw new ApiError(FAILED, "只能查询本人的优惠券");
            }
            List<String> functions = r.params("functionEquals");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject coupon : coupons) {
                expire(coupon);
                if (text(coupon, "memberId").equals(id(member))
                        && (r.param("statusEquals") == null || text(coupon, "status").equals(r.param("statusEquals")))
                        && (functions.isEmpty() || functions.contains(text(coupon, "function")))) {
                    found.add(coupon);
                }
            }
            Comparator<JsonObject> byAssign = Comparator.comparing(c -> text(c, "assignTime"));
            found.sort("asc".equals(r.param("orderDirection")) ? byAssign : byAssign.reversed());
            return page(found, r.intParam("page", 1), r.intParam("pageSize", 0));
        });
        on("PUT", "newretail/api/mbr/coupon/visited", r -> {
            String memberId = id(member(r));
            int seen = 0;
            for (JsonElement couponId : r.body.getAsJsonArray()) {
                for (JsonObject coupon : coupons) {
                    if (id(coupon).equals(couponId.getAsString()) && text(coupon, "memberId").equals(memberId)) {
                        coupon.addProperty("visited", true);
                        seen++;
                    }
                }
            }
            return String.valueOf(seen);
        });
        on("POST", "newretail/api/mbr/coupon/assign", r -> {
            JsonObject member = member(r);
            JsonObject activity = couponActivity(text(r.json(), "activityId"));
            for (JsonObject coupon : coupons) {
                if (text(coupon, "memberId").equals(id(member)) && text(coupon, "couponActivityId").equals(id(activity))) {
                    throw new ApiError(FAILED, "已领取过该优惠券");
                }
            }
            JsonObject coupon = newCoupon(member, activity);
            coupons.add(coupon);
            return id(coupon);
        });

        // ---- home ----
        on("GET", "newretail/api/mall/store/queryForApp", r -> {
            JsonObject all = new JsonObject();
            String version = text(seed, "storesVersion");
            all.add("list", version.equals(r.param("version")) ? new JsonArray() : seed.get("stores"));
            all.addProperty("version", version);
            return all;
        });
        on("GET", "newretail/api/mall/store/query", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject store : list("stores")) {
                if ((r.param("nameLike") == null || text(store, "name").contains(r.param("nameLike")))
                        && (r.param("status") == null || text(store, "status").equals(r.param("status")))) {
                    found.add(store);
                }
            }
            return page(found, r.intParam("page", 1), r.intParam("pageSize", 0));
        });
        on("GET", "newretail/api/mall/store/getById", r -> store(r.param("id")));
        on("GET", "newretail/api/mall/store/getDistributionStore", r -> {
            for (JsonObject store : list("stores")) {
                if (store.has("distributionStore") && store.get("distributionStore").getAsBoolean()) {
                    return store;
                }
            }
            throw new ApiError(FAILED, "没有配送门店");
        });
        on("GET", "newretail/api/mall/adsListTab/queryTab", r -> {
            List<JsonObject> tabs = new ArrayList<>();
            for (JsonObject tab : list("tabs")) {
                if (atStore(tab, r.param("storeId")) && tab.get("type").getAsInt() == r.intParam("type", 0)) {
                    JsonObject title = new JsonObject();
                    title.add("id", tab.get("id"));
                    title.add("title", tab.get("title"));
                    title.add("subtitle", tab.get("subtitle"));
                    tabs.add(title);
                }
            }
            return tabs;
        });
        on("GET", "newretail/api/mall/adsListContent/homeQuery", r -> {
            JsonObject tab = find("tabs", r.param("tabId"));
            String storeId = r.param("storeId");
            int cursor = r.intParam("cursor", 0);
            int pageSize = r.intParam("pageSize", 20);
            JsonArray records = new JsonArray();
            int position = 0;
            int last = cursor;
            for (JsonElement productId : tab.getAsJsonArray("productIds")) {
                JsonObject goods = goods(productId.getAsString());
                if (!atStore(goods, storeId) || ++position <= cursor || records.size() >= pageSize) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.addProperty("id", id(tab) + "-" + position);
                item.addProperty("cursor", position);
                item.addProperty("type", 3);
                item.addProperty("orderNumber", position);
                item.addProperty("linkType", "PRODUCT");
                item.add("productId", goods.get("id"));
                item.add("productName", goods.get("name"));
                item.add("imageName", goods.get("name"));
                item.add("description", goods.get("description"));
                item.add("imageUrl", goods.get("imageUrl"));
                item.add("productImageUrl", goods.get("imageUrl"));
                item.add("thumbnailPicture", goods.get("imageUrl"));
                item.add("sharePicture", goods.get("imageUrl"));
                item.add("price", goods.get("sellPrice"));
                item.add("originalPrice", goods.get("originalPrice"));
                records.add(item);
                last = position;
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("currentCursor", cursor);
            answer.addProperty("lastCursor", last);
            answer.addProperty("pageSize", pageSize);
            answer.add("records", records);
            return answer;
        });
        on("GET", "newretail/api/mall/activity/query", r -> {
            String storeId = r.param("storeId");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject activity : list("activities")) {
                if (!atStore(activity, storeId)) {
                    continue;
                }
                JsonObject copy = activity.deepCopy();
                JsonArray products = new JsonArray();
                for (JsonElement productId : activity.getAsJsonArray("productIds")) {
                    JsonObject goods = goods(productId.getAsString());
                    if (atStore(goods, storeId)) {
                        products.add(goods);
                    }
                }
                copy.add("products", products);
                found.add(copy);
            }
            found.sort(Comparator.comparingInt(a -> a.get("orderNumber").getAsInt()));
            return found;
        });
        on("GET", "newretail/api/mall/grabActivity/query", r -> {
            String storeId = r.param("storeIdEquals");
            List<String> states = r.params("stateIn");
            Date from = parse(r.param("beginTime"));
            Date to = parse(r.param("endTime"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject activity : list("grabActivities")) {
                JsonObject grab = grabToday(activity, storeId);
                Date start = parse(text(grab, "startTime"));
                Date end = parse(text(grab, "endTime"));
                if (atStore(activity, storeId) && (states.isEmpty() || states.contains(text(grab, "status")))
                        && (from == null || end.after(from)) && (to == null || start.before(to))) {
                    found.add(grab);
                }
            }
            Comparator<JsonObject> byStart = Comparator.comparing(g -> text(g, "startTime"));
            found.sort("desc".equals(r.param("orderDirection")) ? byStart.reversed() : byStart);
            return page(found, r.intParam("page", 1), r.intParam("pageSize", 0));
        });
        on("POST", "newretail/api/mbr/signin", r -> {
            JsonObject member = member(r);
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));
            int days = member.has("signDays") ? member.get("signDays").getAsInt() : 0;
            if (today.equals(text(member, "lastSignDate"))) {
                throw new ApiError(20010, "今日已签到:(" + days + ")");
            }
            days = yesterday.equals(text(member, "lastSignDate")) ? days + 1 : 1;
            BigDecimal score = seed.get("signScore").getAsBigDecimal();
            member.addProperty("signDays", days);
            member.addProperty("lastSignDate", today);
            member.addProperty("score", member.get("score").getAsBigDecimal().add(score));
            JsonObject answer = new JsonObject();
            answer.addProperty("daysCount", days);
            answer.addProperty("score", score);
            return answer;
        });
        on("GET", "newretail/api/mall/popup/app/getPop", r -> {
            JsonObject member = member(r);
            for (JsonObject popup : list("popups")) {
                if (popup.get("popupTiming").getAsInt() == r.intParam("popupTiming", -1)
                        && shown(member, id(popup)) < popup.get("popupShow").getAsInt()) {
                    return popup;
                }
            }
            return null;
        });
        on("GET", "newretail/api/mall/popup/app/callback", r -> {
            JsonObject member = member(r);
            String popupId = id(find("popups", r.param("id")));
            if (!member.has("popupsShown")) {
                member.add("popupsShown", new JsonObject());
            }
            int shown = shown(member, popupId) + 1;
            member.getAsJsonObject("popupsShown").addProperty(popupId, shown);
            return shown;
        });
        on("GET", "newretail/api/mall/order/queryPendingOrderCount", r -> {
            String memberId = id(member(r));
            int count = 0;
            for (JsonObject order : orders) {
                if (memberId.equals(text(order, "memberId")) && "PENDING".equals(text(order, "status"))) {
                    count++;
                }
            }
            return count;
        });

        // ---- group buying ----
        on("GET", "newretail/api/mall/teamBuyingActivity/getStartedTeamBuyingByStoreId", r -> {
            String storeId = r.param("storeId");
            String teamId = r.param("teambuyingId");
            Date now = new Date();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject team : list("teamBuyings")) {
                if (atStore(team, storeId) && (teamId == null || teamId.equals(id(team)))
                        && parse(text(team, "endTime")).after(now)) {
                    JsonObject goods = goods(text(team, "productId"));
                    JsonObject copy = team.deepCopy();
                    copy.addProperty("business", "TEAM");
                    copy.add("picture", goods.get("imageUrl"));
                    copy.add("productPicture", goods.get("imageUrl"));
                    copy.add("sharePicture", goods.get("imageUrl"));
                    copy.addProperty("originalPrice", goods.get("originalPrice").getAsString());
                    found.add(copy);
                }
            }
            return found;
        });
    }

    // ---- delivery category and its cart; order ----

    private void categoryAndCart() {
        on("POST", "thirdparty-platform/delivery/getAvailableStoreList", r -> {
            JsonObject body = r.json();
            double lat = Double.parseDouble(text(body, "receiverLatitude"));
            double lng = Double.parseDouble(text(body, "receiverLongitude"));
            List<String> codes = new ArrayList<>();
            if (body.has("storeCodes") && body.get("storeCodes").isJsonArray()) {
                for (JsonElement code : body.getAsJsonArray("storeCodes")) {
                    codes.add(code.getAsString());
                }
            }
            List<JsonObject> reachable = new ArrayList<>();
            for (JsonObject store : list("stores")) {
                if ((codes.isEmpty() || codes.contains(text(store, "code"))) && delivers(store, lat, lng)) {
                    reachable.add(store);
                }
            }
            reachable.sort(Comparator.comparingDouble(store -> distance(store, lat, lng)));
            List<String> nearestFirst = new ArrayList<>();
            for (JsonObject store : reachable) {
                nearestFirst.add(text(store, "code"));
            }
            return nearestFirst;
        });
        on("GET", "newretail/api/mall/deliveryAddress/getDefaultAddress", r -> {
            for (JsonElement element : member(r).getAsJsonArray("addresses")) {
                JsonObject address = element.getAsJsonObject();
                if (address.get("defaultAddress").getAsBoolean()) {
                    JsonObject copy = address.deepCopy();
                    JsonArray stores = new JsonArray();
                    for (JsonObject store : list("stores")) {
                        if (delivers(store, Double.parseDouble(text(address, "latitude")), Double.parseDouble(text(address, "longitude")))) {
                            stores.add(store);
                        }
                    }
                    copy.add("storeList", stores);
                    return copy;
                }
            }
            return null;
        });
        on("GET", "newretail/api/mall/distributionFee/get", r -> seed.get("distributionFee"));
        on("GET", "newretail/api/mall/distribution/getAllCategory", r -> {
            String storeId = id(storeByCode(r.param("storeCode")));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject category : list("categories")) {
                JsonArray products = new JsonArray();
                for (JsonObject goods : list("goods")) {
                    if (text(goods, "categoryId").equals(id(category)) && atStore(goods, storeId)) {
                        products.add(deliveryProduct(goods, null));
                    }
                }
                if (products.size() > 0) {
                    JsonObject copy = category.deepCopy();
                    copy.add("children", new JsonArray());
                    copy.add("productResultDTOS", products);
                    found.add(copy);
                }
            }
            return found;
        });
        on("GET", "newretail/api/mall/distribution/activity/list", r -> {
            String storeCode = r.param("storeCode");
            String storeId = id(storeByCode(storeCode));
            JsonArray activities = new JsonArray();
            for (JsonObject activity : list("deliveryActivities")) {
                if (!atStore(activity, storeId)) {
                    continue;
                }
                JsonObject copy = activity.deepCopy();
                JsonArray products = deliveryProducts(activity, storeId);
                boolean running = parse(text(activity, "startTime")).before(new Date()) && parse(text(activity, "endTime")).after(new Date());
                copy.addProperty("status", running ? "STARTED" : "NOT_STARTED");
                copy.addProperty("timeStatus", running ? "STARTED" : "NOT_STARTED");
                copy.addProperty("goodsNum", products.size());
                copy.addProperty("isDelete", 0);
                copy.add("resultDTOList", products);
                activities.add(copy);
            }
            JsonObject answer = new JsonObject();
            answer.add("menuName", seed.get("deliveryMenuName"));
            answer.add("activityDTOS", activities);
            return answer;
        });
        on("GET", "newretail/api/mall/distribution/activity/products", r ->
                deliveryProducts(find("deliveryActivities", r.param("activityId")), id(storeByCode(r.param("storeCode")))));
        on("POST", "newretail/api/mall/distribution/shoppingcart/add", r -> changeCart(r, true));
        on("POST", "newretail/api/mall/distribution/shoppingcart/update", r -> changeCart(r, false));
        on("DELETE", "newretail/api/mall/distribution/shoppingcart/removeByProductIdsV2", r -> {
            List<String> productIds = new ArrayList<>();
            for (String ids : r.params("productIds")) {
                productIds.addAll(Arrays.asList(ids.split(",")));
            }
            String memberId = id(member(r));
            String prefix = memberId + "/";
            for (Map.Entry<String, List<JsonObject>> cart : carts.entrySet()) {
                if (cart.getKey().startsWith(prefix)) {
                    // the app names a line by its product or by the line's id in the cart view
                    cart.getValue().removeIf(line -> productIds.contains(text(line, "productId"))
                            || productIds.contains(memberId + "-" + text(line, "productId") + "-" + text(line, "distributionActivityId")));
                }
            }
            return null;
        });
        on("GET", "newretail/api/mall/distribution/getV2", r -> cartView(member(r), r.param("storeId")));
        on("POST", "newretail/api/mall/distribution/order/createV2", this::createOrder);
        on("POST", "newretail/api/mall/order/create", this::createOrder);
    }

    Object changeCart(Request r, boolean add) {
        JsonObject member = member(r);
        JsonObject body = r.json();
        JsonObject product = body.getAsJsonObject("product");
        String storeId = text(body, "storeId");
        store(storeId);
        JsonObject goods = goods(text(product, "productId"));
        if (!atStore(goods, storeId)) {
            throw new ApiError(FAILED, "该门店没有此商品");
        }
        String activityId = text(product, "distributionActivityId");
        List<JsonObject> cart = carts.computeIfAbsent(id(member) + "/" + storeId, k -> new ArrayList<>());
        JsonObject line = null;
        for (JsonObject candidate : cart) {
            if (text(candidate, "productId").equals(id(goods)) && text(candidate, "distributionActivityId").equals(activityId)) {
                line = candidate;
            }
        }
        int count = product.has("count") ? product.get("count").getAsInt() : 1;
        int before = line == null ? 0 : line.get("count").getAsInt();
        int after = add ? before + count : count;
        int limit = goods.get("limitQty").getAsInt();
        if (limit > 0 && after > limit) {
            throw new ApiError(FAILED, "每人限购" + limit + "件");
        }
        if (after > goods.get("stock").getAsInt()) {
            throw new ApiError(FAILED, "库存不足");
        }
        if (line == null) {
            line = new JsonObject();
            line.addProperty("productId", id(goods));
            line.addProperty("distributionActivityId", activityId);
            cart.add(line);
        }
        line.addProperty("count", after);
        line.addProperty("selected", !product.has("selected") || product.get("selected").getAsBoolean());
        if (after <= 0) {
            cart.remove(line);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("limitQty", limit);
        answer.addProperty("originalQty", limit > 0 ? Math.max(0, after - limit) : 0);
        answer.addProperty("totalQty", Math.max(after, 0));
        return answer;
    }

    JsonObject cartView(JsonObject member, String storeId) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        BigDecimal all = BigDecimal.ZERO;
        BigDecimal selected = BigDecimal.ZERO;
        for (JsonObject line : carts.getOrDefault(id(member) + "/" + storeId, new ArrayList<>())) {
            JsonObject goods = goods(text(line, "productId"));
            String activityId = text(line, "distributionActivityId");
            JsonObject group = groups.get(activityId);
            if (group == null) {
                group = new JsonObject();
                if (!activityId.isEmpty()) {
                    JsonObject activity = find("deliveryActivities", activityId);
                    group.addProperty("activityId", activityId);
                    group.add("activityName", activity.get("activityName"));
                    group.add("activityType", activity.get("activityType"));
                    group.add("activityValue", activity.get("activityValue"));
                }
                group.add("items", new JsonArray());
                group.addProperty("allPrice", BigDecimal.ZERO);
                group.addProperty("selectPrice", BigDecimal.ZERO);
                groups.put(activityId, group);
            }
            int count = line.get("count").getAsInt();
            boolean isSelected = line.get("selected").getAsBoolean();
            BigDecimal price = goods.get("sellPrice").getAsBigDecimal();
            BigDecimal amount = price.multiply(BigDecimal.valueOf(count));
            JsonObject item = new JsonObject();
            item.addProperty("id", id(member) + "-" + id(goods) + "-" + activityId);
            item.add("productId", goods.get("id"));
            item.add("shopProductId", goods.get("id"));
            item.add("name", goods.get("name"));
            item.add("imageUrl", goods.get("imageUrl"));
            item.addProperty("business", "DISTRIBUTION");
            item.addProperty("status", "NORMAL");
            item.addProperty("productNum", count);
            item.addProperty("originalNum", count);
            item.addProperty("activityNum", activityId.isEmpty() ? 0 : count);
            item.add("limitQty", goods.get("limitQty"));
            item.add("originalPrice", goods.get("originalPrice"));
            item.addProperty("distributionPrice", price);
            item.addProperty("payPrice", amount);
            item.addProperty("discount", BigDecimal.ZERO);
            item.addProperty("selected", isSelected);
            item.addProperty("distributionActivityId", activityId.isEmpty() ? null : activityId);
            group.getAsJsonArray("items").add(item);
            group.addProperty("allPrice", group.get("allPrice").getAsBigDecimal().add(amount));
            if (isSelected) {
                group.addProperty("selectPrice", group.get("selectPrice").getAsBigDecimal().add(amount));
            }
        }
        JsonArray items = new JsonArray();
        for (JsonObject group : groups.values()) {
            all = all.add(group.get("selectPrice").getAsBigDecimal());
            BigDecimal groupAll = group.get("allPrice").getAsBigDecimal();
            BigDecimal groupSelected = group.get("selectPrice").getAsBigDecimal().subtract(discount(group));
            group.addProperty("originalPrice", groupAll);
            group.addProperty("activityPrice", groupSelected);
            group.addProperty("selectPrice", groupSelected);
            selected = selected.add(groupSelected);
            items.add(group);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("allPrice", all);
        answer.addProperty("selectPrice", selected);
        answer.add("items", items);
        return answer;
    }

    /** A Reduction activity takes its discount off once the selected amount reaches its condition. */
    static BigDecimal discount(JsonObject group) {
        JsonElement value = group.get("activityValue");
        if (value == null || !value.isJsonObject() || !"Reduction".equals(text(group, "activityType"))) {
            return BigDecimal.ZERO;
        }
        BigDecimal condition = value.getAsJsonObject().get("condition").getAsBigDecimal();
        return group.get("selectPrice").getAsBigDecimal().compareTo(condition) >= 0
                ? value.getAsJsonObject().get("discount").getAsBigDecimal() : BigDecimal.ZERO;
    }

    /** Creates an order from its lines: prices come from the store (a store-cart line's from the cart), coupons are used up, the lines leave the cart. */
    Object createOrder(Request r) {
        JsonObject member = member(r);
        JsonObject body = r.json();
        JsonObject store = store(text(body, "storeId"));
        JsonArray lines = body.has("products") ? body.getAsJsonArray("products") : new JsonArray();
        if (lines.size() == 0) {
            throw new ApiError(FAILED, "订单没有商品");
        }
        BigDecimal goodsTotal = BigDecimal.ZERO;
        JsonArray products = new JsonArray();
        List<String> productIds = new ArrayList<>();
        Map<String, BigDecimal> byActivity = new LinkedHashMap<>();
        BigDecimal fromCart = BigDecimal.ZERO;
        boolean catering = r.path.contains("catering");
        for (JsonElement element : lines) {
            JsonObject line = element.getAsJsonObject();
            JsonObject goods = goods(text(line, "productId"));
            int count = line.get("productNum").getAsInt();
            if (count <= 0 || !atStore(goods, id(store))) {
                throw new ApiError(FAILED, "商品不可购买: " + text(goods, "name"));
            }
            if (count > goods.get("stock").getAsInt()) {
                throw new ApiError(FAILED, "库存不足: " + text(goods, "name"));
            }
            String activityId = text(line, "activityId");
            String cartLineId = text(line, "shoppingCartItemId");
            BigDecimal price = catering && !cartLineId.isEmpty() ? goodsRoutes.cartPrice(r, id(store), cartLineId)
                    : catering && !activityId.isEmpty() ? grabPrice(activityId, id(store), id(goods)) : PayRoutes.price(this, body, line, goods);
            BigDecimal lineTotal = price.multiply(BigDecimal.valueOf(count));
            goodsTotal = goodsTotal.add(lineTotal);
            // a store (catering) order's line names its flash sale there, no delivery activity
            if (!activityId.isEmpty() && !catering) {
                byActivity.merge(activityId, lineTotal, BigDecimal::add);
            }
            if (!cartLineId.isEmpty() && !"true".equals(text(line, "usePromotionPrice"))) {
                fromCart = fromCart.add(lineTotal);
            }
            JsonObject product = new JsonObject();
            product.add("productId", goods.get("id"));
            product.add("name", goods.get("name"));
            product.add("description", goods.get("description"));
            product.add("imageUrl", goods.get("imageUrl"));
            product.addProperty("price", price);
            product.addProperty("productNum", count);
            product.addProperty("returnProductNum", 0);
            products.add(product);
            productIds.add(id(goods));
        }
        // the store's promotion comes off the store cart's lines, as calcDiscount takes it off in that cart
        BigDecimal activityTotal = catering ? GoodsRoutes.promotion(this, id(store), fromCart) : BigDecimal.ZERO;
        for (Map.Entry<String, BigDecimal> activity : byActivity.entrySet()) {
            JsonObject group = find("deliveryActivities", activity.getKey()).deepCopy();
            group.addProperty("selectPrice", activity.getValue());
            activityTotal = activityTotal.add(discount(group));
        }
        String shipmentType = body.has("shipmentType") ? text(body, "shipmentType") : "SELF";
        BigDecimal shipment = BigDecimal.ZERO;
        if ("EXPRESS".equals(shipmentType)) {
            JsonObject fee = seed.getAsJsonObject("distributionFee");
            if (goodsTotal.compareTo(fee.get("freeFare").getAsBigDecimal()) < 0) {
                shipment = fee.get("distributionFee").getAsBigDecimal();
            }
        }
        List<JsonObject> used = new ArrayList<>();
        BigDecimal couponTotal = BigDecimal.ZERO;
        if (body.has("couponIds") && body.get("couponIds").isJsonArray()) {
            for (JsonElement couponId : body.getAsJsonArray("couponIds")) {
                JsonObject coupon = null;
                for (JsonObject candidate : coupons) {
                    if (id(candidate).equals(couponId.getAsString()) && text(candidate, "memberId").equals(id(member))) {
                        coupon = candidate;
                    }
                }
                if (coupon == null || !"OPEN".equals(text(expire(coupon), "status"))) {
                    throw new ApiError(FAILED, "优惠券不可用");
                }
                BigDecimal threshold = coupon.has("threshold") ? coupon.get("threshold").getAsBigDecimal() : BigDecimal.ZERO;
                if (goodsTotal.compareTo(threshold) < 0) {
                    throw new ApiError(FAILED, "未达到优惠券使用门槛");
                }
                couponTotal = couponTotal.add(coupon.get("faceValue").getAsBigDecimal());
                used.add(coupon);
            }
        }
        BigDecimal scoreTotal = PayRoutes.useScore(this, member, body);
        for (JsonObject coupon : used) {
            coupon.addProperty("status", "USED");
        }
        for (JsonElement element : lines) {
            JsonObject goods = goods(text(element.getAsJsonObject(), "productId"));
            goods.addProperty("stock", goods.get("stock").getAsInt() - element.getAsJsonObject().get("productNum").getAsInt());
        }
        List<JsonObject> cart = carts.get(id(member) + "/" + id(store));
        if (cart != null) {
            cart.removeIf(line -> productIds.contains(text(line, "productId")));
        }
        BigDecimal amount = goodsTotal.add(shipment).subtract(activityTotal).subtract(couponTotal).subtract(scoreTotal).max(BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP);
        JsonObject order = new JsonObject();
        order.addProperty("id", String.valueOf(++sequence));
        order.addProperty("memberId", id(member));
        order.addProperty("status", "CREATED");
        order.addProperty("business", r.path.contains("distribution") ? "DISTRIBUTION" : "RETAIL");
        order.addProperty("shipmentType", shipmentType);
        order.addProperty("shipmentAmount", shipment);
        order.addProperty("cashDeductTotal", couponTotal.add(activityTotal));
        order.addProperty("cardDeductTotal", BigDecimal.ZERO);
        order.addProperty("orderAmount", amount);
        order.addProperty("cashTotal", amount);
        order.add("storeId", store.get("id"));
        order.add("storeName", store.get("name"));
        order.add("storeAddress", store.get("address"));
        order.add("receiverMobile", body.has("receiverMobile") ? body.get("receiverMobile") : member.get("mobile"));
        if (!text(body, "deliveryAddressId").isEmpty()) {
            JsonObject address = MemberRoutes.address(member, text(body, "deliveryAddressId"));
            order.add("contacts", address.get("contacts"));
            order.add("province", address.get("province"));
            order.add("city", address.get("city"));
            order.add("district", address.get("county"));
            order.add("address", address.get("detailedAddress"));
        }
        order.add("remark", body.get("remark"));
        if (text(body, "selfTimeScope").contains("~")) {
            // a pickup's time window, "begin~end"
            order.addProperty("selfPickBeginTime", text(body, "selfTimeScope").split("~")[0]);
            order.addProperty("selfPickEndTime", text(body, "selfTimeScope").split("~")[1]);
        }
        order.addProperty("createTime", format(new Date()));
        order.add("products", products);
        orders.add(order);
        return order;
    }

    // ---- mine ----

    private void mine() {
        on("GET", "newretail/api/mbr/member/getMbrInfo", r -> profile(member(r)));
        on("GET", "newretail/api/mbr/score/getBalance", r -> {
            JsonObject member = member(r);
            if (r.param("memberMobile") != null && !r.param("memberMobile").equals(text(member, "mobile"))) {
                throw new ApiError(FAILED, "只能查询本人的积分");
            }
            return member.get("score").getAsString();
        });
        on("GET", "newretail/api/mbr/member/getMbrBalance", r -> text(member(r), "balance"));
        on("GET", "newretail/api/mbr/old/redPacket/getBalance", r -> member(r).get("redPacketBalance").getAsBigDecimal());
        on("GET", "newretail/api/mbr/coupon/getMbrUnUseCouponCount", r -> openCoupons(member(r)).size());
        on("GET", "newretail/api/mbr/coupon/getUnUseExpireCouponCount", r -> {
            long soon = System.currentTimeMillis() + 3L * 24 * 60 * 60 * 1000;
            for (JsonObject coupon : openCoupons(member(r))) {
                if (parse(text(coupon, "bytimeEnd")).getTime() < soon) {
                    return true;
                }
            }
            return false;
        });
        on("GET", "newretail/api/mall/order/getStatusCount", r -> {
            String memberId = id(member(r));
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonObject order : orders) {
                if (memberId.equals(text(order, "memberId"))) {
                    counts.merge(text(order, "status"), 1, Integer::sum);
                }
            }
            List<JsonObject> found = new ArrayList<>();
            for (Map.Entry<String, Integer> count : counts.entrySet()) {
                JsonObject status = new JsonObject();
                status.addProperty("status", count.getKey());
                status.addProperty("num", count.getValue());
                found.add(status);
            }
            return found;
        });
        on("GET", "newretail/api/mall/inStoreRewardActivity/memberActivityList", r -> {
            JsonObject member = member(r);
            String storeId = r.param("storeId");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject activity : list("rewardActivities")) {
                if (!atStore(activity, storeId)) {
                    continue;
                }
                int punched = punched(member, activity);
                int total = activity.get("totalPunchCardCount").getAsInt();
                JsonObject copy = activity.deepCopy();
                copy.addProperty("activityId", id(activity));
                copy.addProperty("isJoin", 1);
                copy.addProperty("punchCardCount", punched);
                copy.addProperty("remainingPunchCardCount", Math.max(0, total - punched));
                copy.addProperty("isCompleted", punched >= total ? 1 : 0);
                copy.addProperty("isReceived", received(member).contains(id(activity)) ? 1 : 0);
                copy.addProperty("remainingDays", Math.max(0, (int) ((parse(text(activity, "endTime")).getTime() - System.currentTimeMillis()) / 86400000L)));
                found.add(copy);
            }
            return found;
        });
        on("GET", "newretail/api/mall/inStoreRewardActivity/memberRewardList", r -> {
            JsonObject member = member(r);
            JsonObject activity = find("rewardActivities", r.param("activityId"));
            if (punched(member, activity) < activity.get("totalPunchCardCount").getAsInt()) {
                throw new ApiError(FAILED, "打卡次数未达到");
            }
            if (received(member).contains(id(activity))) {
                throw new ApiError(FAILED, "奖励已领取");
            }
            List<JsonObject> given = new ArrayList<>();
            for (JsonElement couponActivityId : activity.getAsJsonArray("couponActivityIds")) {
                JsonObject couponActivity = couponActivity(couponActivityId.getAsString());
                coupons.add(newCoupon(member, couponActivity));
                given.add(couponBean(couponActivity));
            }
            if (!member.has("rewardsReceived")) {
                member.add("rewardsReceived", new JsonArray());
            }
            member.getAsJsonArray("rewardsReceived").add(id(activity));
            return given;
        });
    }

    // ---- coupon centre, recharge, member card, addresses ----

    private void couponsRechargeAndAddresses() {
        on("GET", "newretail/api/mbr/couponActivity/getCouponAndExternalActivitiesByFilter", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject activity : list("couponActivities")) {
                if (activity.get("newRegistered").getAsBoolean() || !atStore(activity, r.param("storeIdEquals"))) {
                    continue;
                }
                JsonObject dto = new JsonObject();
                for (String key : new String[]{"id", "name", "faceValue", "function", "useRule"}) {
                    dto.add(key, activity.get(key));
                }
                dto.addProperty("bytimeMode", "APPOINTEDDAY");
                dto.add("bytimeDays", activity.get("validDays"));
                dto.addProperty("service", "GM");
                found.add(dto);
            }
            return page(found, r.intParam("page", 1), r.intParam("pageSize", 0));
        });
        on("GET", "newretail/api/mbr/recharge/query", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject money : list("rechargeMoneys")) {
                if (atStore(money, r.param("storeId"))) {
                    found.add(money);
                }
            }
            return found;
        });
        // a member's pay code: 66, the mobile's last eight digits, eight fresh ones; valid for 60 s
        on("GET", "newretail/api/mbr/member/getMbrCode", r -> {
            JsonObject code = payCode(member(r));
            code.addProperty("codeType", "BARCODE");
            return code;
        });
        on("GET", "newretail/api/mbr/member/getPayCode", r -> payCode(member(r)));
        // storeList comes empty: the app adds the stores that can deliver there (getAvailableStoreList)
        on("GET", "newretail/api/mall/deliveryAddress/query", r -> {
            JsonArray found = new JsonArray();
            for (JsonElement address : member(r).getAsJsonArray("addresses")) {
                JsonObject copy = address.getAsJsonObject().deepCopy();
                copy.add("storeList", new JsonArray());
                found.add(copy);
            }
            return found;
        });
        on("POST", "newretail/api/mall/deliveryAddress/create", r -> {
            JsonObject member = member(r);
            JsonObject address = r.json().deepCopy();
            for (String key : new String[]{"contacts", "contactsMobile", "detailedAddress", "latitude", "longitude"}) {
                if (text(address, key).isEmpty()) {
                    throw new ApiError(FAILED, "地址信息不完整: " + key);
                }
            }
            address.remove("userId");
            address.addProperty("id", "AD" + (++sequence));
            if (address.has("defaultAddress") && address.get("defaultAddress").getAsBoolean()) {
                for (JsonElement other : member.getAsJsonArray("addresses")) {
                    other.getAsJsonObject().addProperty("defaultAddress", false);
                }
            }
            member.getAsJsonArray("addresses").add(address);
            return id(address);
        });
    }

    JsonObject payCode(JsonObject member) {
        JsonObject code = new JsonObject();
        code.addProperty("code", "66" + text(member, "mobile").substring(3) + String.format("%08d", random.nextInt(100000000)));
        code.addProperty("integer", 60);
        return code;
    }

    // ---- goods detail, order lists, in-store orders ----

    private void goodsAndOrders() {
        on("GET", "newretail/api/mall/product/store/getDetails", r -> {
            JsonObject goods = goods(r.param("productId"));
            if (!atStore(goods, r.param("storeId"))) {
                throw new ApiError(FAILED, "该门店没有此商品");
            }
            JsonObject details = goods.deepCopy();
            details.remove("categoryId");
            details.remove("storeIds");
            details.add("balance", goods.get("stock"));
            details.remove("stock");
            details.addProperty("storeProductState", goods.get("stock").getAsInt() > 0 ? "NORMAL" : "SOLDOUT");
            JsonObject picture = new JsonObject();
            picture.add("url", goods.get("imageUrl"));
            JsonArray pictures = new JsonArray();
            pictures.add(picture);
            details.add("productPictures", pictures);
            details.add("productDetails", new JsonArray());
            details.add("labels", new JsonArray());
            details.add("productProperties", new JsonArray());
            return details;
        });
        on("GET", "newretail/api/mall/order/query", r -> {
            List<String> statuses = r.params("orderStatusList");
            List<JsonObject> mine = new ArrayList<>();
            for (int i = orders.size() - 1; i >= 0; i--) {
                JsonObject order = orders.get(i);
                if (text(order, "memberId").equals(id(member(r))) && (statuses.isEmpty() || statuses.contains(text(order, "status")))
                        && !OrderRoutes.history(order)) {
                    mine.add(orderListItem(order));
                }
            }
            return page(mine, r.intParam("page", 1), r.intParam("pageSize", 10));
        });
        on("POST", "erp-proxy/erp/offline/order", r -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject order : list("offlineOrders")) {
                if (text(order, "memberId").equals(id(member(r)))) {
                    JsonObject item = order.deepCopy();
                    item.remove("memberId");
                    mine.add(item);
                }
            }
            JsonObject body = r.json();
            int pageNo = body.has("page") ? body.get("page").getAsInt() : 1;
            int pageSize = body.has("pageSize") ? body.get("pageSize").getAsInt() : 20;
            JsonObject paged = page(mine, pageNo, pageSize);
            JsonObject answer = new JsonObject();
            answer.addProperty("page", pageNo);
            answer.addProperty("pageSize", pageSize);
            answer.add("resultList", paged.get("records"));
            answer.addProperty("totalSize", mine.size());
            return answer;
        });
    }

    /** An order as OrderListDTO: its totals, its goods count and one image per line. */
    static JsonObject orderListItem(JsonObject order) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"id", "business", "status", "shipmentType", "cashTotal", "shipmentAmount"}) {
            item.add(key, order.get(key));
        }
        JsonArray images = new JsonArray();
        int count = 0;
        for (JsonElement element : order.getAsJsonArray("products")) {
            JsonObject product = element.getAsJsonObject();
            JsonObject image = new JsonObject();
            image.add("productId", product.get("productId"));
            image.add("productNum", product.get("productNum"));
            image.add("url", product.get("imageUrl"));
            images.add(image);
            count += product.get("productNum").getAsInt();
        }
        item.add("images", images);
        item.addProperty("buyNumber", count);
        // as on the detail: the list shows an order without canRefund as one in refund
        item.addProperty("canRefund", !"RETURNING".equals(text(order, "status")));
        return item;
    }

    // ---- store choice, pickup stores, open groups, search ----

    private void storesSearchAndGroups() {
        long started = System.currentTimeMillis();
        on("PUT", "newretail/api/mbr/member/visitStore", r -> {
            member(r).addProperty("visitedStoreId", id(store(r.param("storeId"))));
            return "success";
        });
        on("GET", "newretail/api/mall/store/getMemberVisitStore", r -> {
            JsonObject member = member(r);
            return member.has("visitedStoreId") ? store(text(member, "visitedStoreId")) : null;
        });
        on("POST", "newretail/api/mall/store/queryActivityStore", r -> {
            JsonObject query = r.json();
            JsonObject activity = find("GRAB".equals(text(query, "activityType")) ? "grabActivities" : "teamBuyings", text(query, "activityId"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject store : list("stores")) {
                if (atStore(activity, id(store)) && text(store, "shipmentTypes").contains("SELF")
                        && text(store, "name").contains(text(query, "name"))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("storeId", id(store));
                    row.addProperty("distance", query.has("latitude") && query.has("longitude")
                            ? Math.round(distance(store, query.get("latitude").getAsDouble(), query.get("longitude").getAsDouble())) : 0);
                    for (String name : new String[]{"name", "address", "tel", "latitude", "longitude"}) {
                        row.add(name, store.get(name));
                    }
                    found.add(row);
                }
            }
            return found;
        });
        on("GET", "newretail/api/mall/product/query/queryByName", r -> {
            String storeId = r.param("storeId");
            String name = r.param("productName") == null ? "" : r.param("productName");
            JsonArray delivery = new JsonArray();
            for (JsonObject goods : list("goods")) {
                if (text(goods, "name").contains(name) && atStore(goods, storeId)) {
                    delivery.add(deliveryProduct(goods, null));
                }
            }
            JsonArray grab = new JsonArray();
            for (JsonObject activity : list("grabActivities")) {
                for (JsonElement product : grabToday(activity, storeId).getAsJsonArray("products")) {
                    if (text(product.getAsJsonObject(), "productName").contains(name)) {
                        // the search's rows read startTime and endTime as dates
                        product.getAsJsonObject().add("startTime", product.getAsJsonObject().get("activityStartDate"));
                        product.getAsJsonObject().add("endTime", product.getAsJsonObject().get("activityEndDate"));
                        grab.add(product);
                    }
                }
            }
            JsonArray team = new JsonArray();
            for (JsonObject teamBuying : list("teamBuyings")) {
                JsonObject goods = goods(text(teamBuying, "productId"));
                if (text(goods, "name").contains(name) && atStore(teamBuying, storeId)) {
                    JsonObject product = deliveryProduct(goods, null);
                    product.add("id", teamBuying.get("id"));
                    product.add("price", teamBuying.get("teamMemberPrice"));
                    product.add("teamMemberCount", teamBuying.get("teamMemberCount"));
                    product.addProperty("selfStartTime", format(new Date()));
                    product.add("selfEndTime", teamBuying.get("endTime"));
                    team.add(product);
                }
            }
            JsonObject found = new JsonObject();
            found.add("distributionProductList", delivery);
            found.add("grabProductList", grab);
            found.add("teamBuyProductList", team);
            return found;
        });
        on("GET", "newretail/api/mall/teamBuyingActivity/getDetails", r -> {
            JsonObject teamBuying = find("teamBuyings", r.param("id"));
            JsonObject details = teamDetails(teamBuying);
            // the store asked about takes part while the group buying runs
            details.addProperty("canBuy", atStore(teamBuying, r.param("storeId")) && parse(text(teamBuying, "endTime")).after(new Date()));
            if (r.param("teamLeaderRecordId") != null) {
                details = openTeam(details, find("openTeams", r.param("teamLeaderRecordId")), started);
            }
            return details;
        });
        on("GET", "newretail/api/mall/teamBuyingActivity/getOpenTeamBuyings", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject open : list("openTeams")) {
                JsonObject teamBuying = find("teamBuyings", text(open, "teamBuyingId"));
                if ((r.param("teamBuyingId") == null || r.param("teamBuyingId").equals(id(teamBuying)))
                        && (r.param("productId") == null || r.param("productId").equals(text(teamBuying, "productId")))
                        && (r.param("storeId") == null || r.param("storeId").equals(text(open, "storeId")))) {
                    found.add(openTeam(teamDetails(teamBuying), open, started));
                }
            }
            return found;
        });
    }

    /** TeamBuyingDetailsDTO of a team-buying activity, with its goods. */
    JsonObject teamDetails(JsonObject teamBuying) {
        JsonObject goods = goods(text(teamBuying, "productId"));
        JsonObject details = teamBuying.deepCopy();
        details.add("productName", goods.get("name"));
        details.add("picture", goods.get("imageUrl"));
        details.addProperty("originalPrice", text(goods, "originalPrice"));
        details.add("productDetails", goods);
        return details;
    }

    /** A group opened by a leader: it runs for its duration (seconds) from its opening, counted from the server's start. */
    static JsonObject openTeam(JsonObject details, JsonObject open, long started) {
        details.add("teamLeaderRecordId", open.get("id"));
        details.add("creatorName", open.get("creatorName"));
        details.add("avatar", open.get("avatar"));
        details.add("duration", open.get("duration"));
        details.add("joinMemberCount", open.get("joinMemberCount"));
        details.addProperty("openTeamTime", format(new Date(started - open.get("openedMinutesAgo").getAsLong() * 60000)));
        return details;
    }

    // ---- checkout and pay ----

    private void checkoutAndPay() {
        on("POST", "newretail/api/catering/order/create", this::createOrder);
        on("GET", "newretail/api/catering/order/getDetailsById", r -> {
            JsonObject details = order(r, r.param("orderId")).deepCopy();
            details.remove("memberId");
            // the detail screen shows an order without canRefund as one in refund
            details.addProperty("canRefund", !"RETURNING".equals(text(details, "status")));
            // a delivered express order may be refunded in part
            details.addProperty("canPartRefund", "EXPRESS".equals(text(details, "shipmentType"))
                    && ("RECEIVED".equals(text(details, "status")) || "FINISHED".equals(text(details, "status"))));
            if (!details.has("payments")) {
                details.add("payments", new JsonArray());
            }
            return details;
        });
        on("GET", "newretail/api/mall/order/getAutoCancelPeriod", r -> text(seed, "autoCancelPeriod"));
        on("POST", "gateway/api/mall/order/getPaySign", r -> {
            JsonObject order = order(r, text(r.json(), "orderId"));
            if (!"CREATED".equals(text(order, "status"))) {
                throw new ApiError(FAILED, "订单不是待支付状态");
            }
            String payMethod = text(r.json(), "payMethod");
            order.addProperty("payMethod", payMethod);
            return PayRoutes.paySign(order, PayRoutes.due(order), payMethod);
        });
    }

    /** The member's own order of the id given. */
    JsonObject order(Request r, String orderId) {
        for (JsonObject order : orders) {
            if (id(order).equals(orderId) && text(order, "memberId").equals(id(member(r)))) {
                return order;
            }
        }
        throw new ApiError(FAILED, "订单不存在");
    }

    /** A punch is an order at the activity's store that was not cancelled, of the goods it names (by their ERP code) if it names any. */
    int punched(JsonObject member, JsonObject activity) {
        List<String> codes = new ArrayList<>();
        if (activity.has("goodsDetails")) {
            for (JsonElement goods : activity.getAsJsonArray("goodsDetails")) {
                codes.add(text(goods.getAsJsonObject(), "productErpCode"));
            }
        }
        int punched = 0;
        for (JsonObject order : orders) {
            if (id(member).equals(text(order, "memberId")) && atStore(activity, text(order, "storeId"))
                    && !"CANCELED".equals(text(order, "status"))) {
                boolean designated = codes.isEmpty();
                for (JsonElement product : order.getAsJsonArray("products")) {
                    designated |= codes.contains(text(goods(text(product.getAsJsonObject(), "productId")), "productNumber"));
                }
                punched += designated ? 1 : 0;
            }
        }
        return punched;
    }

    static List<String> received(JsonObject member) {
        List<String> ids = new ArrayList<>();
        if (member.has("rewardsReceived")) {
            for (JsonElement id : member.getAsJsonArray("rewardsReceived")) {
                ids.add(id.getAsString());
            }
        }
        return ids;
    }

    // ---- members and coupons ----

    JsonObject member(Request r) {
        Session session = r.token == null ? null : accessTokens.get(r.token);
        if (session == null || session.expiresAt < System.currentTimeMillis()) {
            throw new ApiError(TOKEN_INVALID, "登录已失效，请重新登录");
        }
        return members.get(session.memberId);
    }

    static int shown(JsonObject member, String popupId) {
        JsonElement counts = member.get("popupsShown");
        return counts == null || !counts.getAsJsonObject().has(popupId) ? 0 : counts.getAsJsonObject().get(popupId).getAsInt();
    }

    JsonObject memberByMobile(String mobile) {
        for (JsonObject member : members.values()) {
            if (text(member, "mobile").equals(mobile)) {
                return member;
            }
        }
        return null;
    }

    JsonObject issueTokens(JsonObject member) {
        long now = System.currentTimeMillis();
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, new Session(id(member), now + ACCESS_SECONDS * 1000));
        refreshTokens.put(refresh, new Session(id(member), now + REFRESH_SECONDS * 1000));
        JsonObject answer = new JsonObject();
        answer.addProperty("accessToken", access);
        answer.addProperty("expiresIn", ACCESS_SECONDS);
        answer.addProperty("refreshToken", refresh);
        answer.addProperty("refreshExpiresIn", REFRESH_SECONDS);
        answer.add("member", profile(member));
        return answer;
    }

    /** The member as LoginMember / MbrInfoResponse: without the account data kept beside it. */
    static JsonObject profile(JsonObject member) {
        JsonObject profile = member.deepCopy();
        for (String key : new String[]{"balance", "redPacketBalance", "addresses", "couponActivityIds", "registrationPushId", "signDays", "lastSignDate", "popupsShown", "rewardsReceived", "cardPassword"}) {
            profile.remove(key);
        }
        return profile;
    }

    JsonObject couponActivity(String id) {
        return find("couponActivities", id);
    }

    JsonObject newCoupon(JsonObject member, JsonObject activity) {
        Date now = new Date();
        JsonObject coupon = new JsonObject();
        coupon.addProperty("id", "CP" + (++sequence));
        coupon.addProperty("cardNum", String.valueOf(10000000 + random.nextInt(90000000)));
        coupon.add("memberId", member.get("id"));
        coupon.add("memberMobile", member.get("mobile"));
        coupon.add("couponActivityId", activity.get("id"));
        coupon.add("couponActivityName", activity.get("name"));
        coupon.add("couponTypeName", activity.get("name"));
        coupon.add("faceValue", activity.get("faceValue"));
        coupon.add("threshold", activity.get("threshold"));
        coupon.add("function", activity.get("function"));
        coupon.add("useRule", activity.get("useRule"));
        coupon.addProperty("status", "OPEN");
        coupon.addProperty("visited", false);
        coupon.addProperty("allProduct", true);
        coupon.addProperty("assignTime", format(now));
        coupon.addProperty("bytimeStart", format(now));
        coupon.addProperty("bytimeEnd", format(new Date(now.getTime() + activity.get("validDays").getAsLong() * 86400000L)));
        return coupon;
    }

    static JsonObject couponBean(JsonObject activity) {
        JsonObject bean = new JsonObject();
        bean.add("couponActivityId", activity.get("id"));
        bean.add("couponActivityName", activity.get("name"));
        bean.add("couponName", activity.get("name"));
        bean.add("couponFaceValue", activity.get("faceValue"));
        bean.addProperty("couponNum", "1");
        bean.add("newRegistered", activity.get("newRegistered"));
        bean.addProperty("weCoupon", false);
        bean.add("couponType", activity.get("function"));
        bean.addProperty("rate", BigDecimal.ONE);
        return bean;
    }

    static JsonObject expire(JsonObject coupon) {
        if ("OPEN".equals(text(coupon, "status")) && parse(text(coupon, "bytimeEnd")).before(new Date())) {
            coupon.addProperty("status", "EXPIRE");
        }
        return coupon;
    }

    List<JsonObject> openCoupons(JsonObject member) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject coupon : coupons) {
            if (text(coupon, "memberId").equals(id(member)) && "OPEN".equals(text(expire(coupon), "status"))) {
                found.add(coupon);
            }
        }
        return found;
    }

    // ---- stores and goods ----

    JsonObject store(String id) {
        for (JsonObject store : list("stores")) {
            if (id(store).equals(id)) {
                return store;
            }
        }
        throw new ApiError(FAILED, "门店不存在: " + id);
    }

    /** The category tab sends a store's id where the path names a storeCode, so either is taken. */
    JsonObject storeByCode(String code) {
        for (JsonObject store : list("stores")) {
            if (text(store, "code").equals(code) || id(store).equals(code)) {
                return store;
            }
        }
        throw new ApiError(FAILED, "门店不存在: " + code);
    }

    JsonObject goods(String id) {
        return find("goods", id);
    }

    /** Score-mall goods are exchanged for points: only the score mall lists them. */
    static boolean forScore(JsonObject goods) {
        return "SCORE".equals(text(goods, "business"));
    }

    /** A goods row, store activity, tab or banner without storeIds is at every store. */
    static boolean atStore(JsonObject item, String storeId) {
        if (!item.has("storeIds") || storeId == null) {
            return true;
        }
        for (JsonElement id : item.getAsJsonArray("storeIds")) {
            if (id.getAsString().equals(storeId)) {
                return true;
            }
        }
        return false;
    }

    /** A store delivers to a point within its deliveryRadius (metres). */
    static boolean delivers(JsonObject store, double lat, double lng) {
        return distance(store, lat, lng) <= store.get("deliveryRadius").getAsDouble();
    }

    /** Great-circle distance in metres from a store to a point. */
    static double distance(JsonObject store, double lat, double lng) {
        double lat1 = Math.toRadians(Double.parseDouble(text(store, "latitude")));
        double lat2 = Math.toRadians(lat);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(lng - Double.parseDouble(text(store, "longitude")));
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    JsonObject deliveryProduct(JsonObject goods, JsonObject activity) {
        JsonObject product = new JsonObject();
        product.add("id", goods.get("id"));
        product.add("productId", goods.get("id"));
        product.add("productName", goods.get("name"));
        product.add("description", goods.get("description"));
        product.add("productNumber", goods.get("productNumber"));
        product.add("productImageUrl", goods.get("imageUrl"));
        product.add("thumbnailPicture", goods.get("imageUrl"));
        product.add("sharePicture", goods.get("imageUrl"));
        product.add("categoryId", goods.get("categoryId"));
        product.add("originalPrice", goods.get("originalPrice"));
        product.add("price", goods.get("sellPrice"));
        product.add("distributionPrice", goods.get("sellPrice"));
        product.add("limitQty", goods.get("limitQty"));
        product.add("surplusQuantity", goods.get("stock"));
        product.add("totalQuantity", goods.get("stock"));
        product.addProperty("type", "DISTRIBUTION");
        if (activity != null) {
            product.add("distributionActivityId", activity.get("id"));
            product.add("activityId", activity.get("id"));
            product.add("activityName", activity.get("activityName"));
            product.add("startTime", activity.get("startTime"));
            product.add("endTime", activity.get("endTime"));
        }
        return product;
    }

    JsonArray deliveryProducts(JsonObject activity, String storeId) {
        JsonArray products = new JsonArray();
        for (JsonElement productId : activity.getAsJsonArray("productIds")) {
            JsonObject goods = goods(productId.getAsString());
            if (atStore(goods, storeId)) {
                products.add(deliveryProduct(goods, activity));
            }
        }
        return products;
    }

    /** A flash sale's price of the goods at a store, or null where it does not sell them. */
    BigDecimal grabPrice(String activityId, String storeId, String productId) {
        for (JsonElement product : grabToday(find("grabActivities", activityId), storeId).getAsJsonArray("products")) {
            if (text(product.getAsJsonObject(), "productId").equals(productId)) {
                return product.getAsJsonObject().get("price").getAsBigDecimal();
            }
        }
        return null;
    }

    /** A flash sale runs daily between the times of day its seed gives; its status follows the clock. */
    JsonObject grabToday(JsonObject activity, String storeId) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        Date start = parse(today + " " + text(activity, "startTime"));
        Date end = parse(today + " " + text(activity, "endTime"));
        Date now = new Date();
        JsonObject grab = new JsonObject();
        grab.add("id", activity.get("id"));
        grab.add("name", activity.get("name"));
        grab.addProperty("storeId", storeId);
        grab.addProperty("startTime", format(start));
        grab.addProperty("endTime", format(end));
        grab.addProperty("status", now.before(start) ? "ENABLED" : now.before(end) ? "STARTED" : "FINISHED");
        JsonArray products = new JsonArray();
        for (JsonElement element : activity.getAsJsonArray("products")) {
            JsonObject line = element.getAsJsonObject();
            JsonObject goods = goods(text(line, "productId"));
            JsonObject product = new JsonObject();
            product.addProperty("id", id(activity) + "-" + id(goods));
            product.add("activityId", activity.get("id"));
            product.add("productId", goods.get("id"));
            product.addProperty("storeId", storeId);
            product.add("productName", goods.get("name"));
            product.add("thumbnailPicture", goods.get("imageUrl"));
            product.add("sharePicture", goods.get("imageUrl"));
            product.addProperty("business", "GRAB");
            product.add("price", line.get("price"));
            product.add("originalPrice", goods.get("originalPrice"));
            product.add("totalStockAmount", line.get("stock"));
            product.addProperty("availableStockAmount", Math.min(line.get("stock").getAsInt(), goods.get("stock").getAsInt()));
            product.addProperty("activityStartDate", format(start));
            product.addProperty("activityEndDate", format(end));
            // picked up at the store on the day of the sale
            product.addProperty("selfStartTime", format(start));
            product.addProperty("selfEndTime", format(end));
            product.add("startTime", activity.get("startTime"));
            product.add("endTime", activity.get("endTime"));
            products.add(product);
        }
        grab.add("products", products);
        return grab;
    }

    // ---- helpers ----

    List<JsonObject> list(String name) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement element : seed.getAsJsonArray(name)) {
            items.add(element.getAsJsonObject());
        }
        return items;
    }

    JsonObject find(String list, String id) {
        for (JsonObject item : list(list)) {
            if (id(item).equals(id)) {
                return item;
            }
        }
        throw new ApiError(FAILED, "不存在: " + id);
    }

    /** PageRecords: page counts from 1; a pageSize of 0 or less means all records. */
    static JsonObject page(List<JsonObject> all, int page, int pageSize) {
        int size = pageSize <= 0 ? Math.max(all.size(), 1) : pageSize;
        int from = Math.min(all.size(), (Math.max(page, 1) - 1) * size);
        JsonArray records = new JsonArray();
        for (JsonObject item : all.subList(from, Math.min(all.size(), from + size))) {
            records.add(item);
        }
        JsonObject result = new JsonObject();
        result.addProperty("page", Math.max(page, 1));
        result.addProperty("pageCount", (all.size() + size - 1) / size);
        result.addProperty("pageSize", pageSize);
        result.addProperty("recordCount", all.size());
        result.add("records", records);
        return result;
    }

    static String id(JsonObject item) {
        return text(item, "id");
    }

    static String text(JsonObject item, String name) {
        JsonElement value = item.get(name);
        return value == null || value instanceof JsonNull ? "" : value.getAsString();
    }

    static String format(Date date) {
        return new SimpleDateFormat(DATE).format(date);
    }

    static Date parse(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return new SimpleDateFormat(DATE).parse(text);
        } catch (ParseException e) {
            throw new ApiError(FAILED, "时间格式应为 " + DATE + ": " + text);
        }
    }
}
