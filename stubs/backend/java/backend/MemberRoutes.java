/*
 * Stand-in for the app's backend server, one section of it: the paths of member, points, recharge and account.
 * Registered on the Store, whose members and helpers it uses.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

class MemberRoutes {

    private final Store store;
    /** The members' account records: recharges and balance moves ("cardPays"), points ("scoreHsts"), red packets ("redPacketHsts"). */
    private final List<JsonObject> cardPays = new ArrayList<>();
    private final List<JsonObject> scoreHsts = new ArrayList<>();
    private final List<JsonObject> redPacketHsts = new ArrayList<>();
    private final List<JsonObject> rechargeOrders = new ArrayList<>();
    private final List<JsonObject> feedbacks = new ArrayList<>();
    private final List<JsonObject> uploads = new ArrayList<>();

    MemberRoutes(Store store) {
        this.store = store;
        store.addSeed("/member-seed.json");
        for (JsonObject member : store.list("moreMembers")) {
            JsonObject copy = member.deepCopy();
            for (JsonElement activityId : copy.getAsJsonArray("couponActivityIds")) {
                store.coupons.add(store.newCoupon(copy, store.couponActivity(activityId.getAsString())));
            }
            store.members.put(Store.id(copy), copy);
        }
        for (JsonObject order : store.list("scoreOrders")) {
            store.orders.add(order.deepCopy());
        }
        copy("cardPays", cardPays);
        copy("scoreHsts", scoreHsts);
        copy("redPacketHsts", redPacketHsts);
        recharge();
        memberCard();
        points();
        addresses();
        account();
    }

    private void copy(String name, List<JsonObject> into) {
        for (JsonObject item : store.list(name)) {
            into.add(item.deepCopy());
        }
    }

    // ---- recharge ----

    private void recharge() {
        store.on("POST", "newretail/api/mbr/recharge/createOrder", r -> {
            JsonObject member = store.member(r);
            JsonObject body = r.json();
            JsonObject money = null;
            for (JsonObject candidate : store.list("rechargeMoneys")) {
                if (Store.text(candidate, "rechangeMoneyId").equals(Store.text(body, "rechangeMoneyId"))) {
                    money = candidate;
                }
            }
            if (money == null) {
                throw new Store.ApiError(Store.FAILED, "充值金额不存在");
            }
            BigDecimal pay = money.get("amount").getAsBigDecimal();
            if ("DISCOUNT".equals(Store.text(body, "preferenceType"))) {
                pay = pay.subtract(money.get("discountAmount").getAsBigDecimal());
            }
            JsonObject order = new JsonObject();
            order.addProperty("id", String.valueOf(++store.sequence));
            order.addProperty("memberId", Store.id(member));
            order.addProperty("status", "CREATED");
            order.addProperty("payTotal", pay.setScale(2));
            order.add("rechangeMoneyId", money.get("rechangeMoneyId"));
            order.add("preferenceType", body.get("preferenceType"));
            order.addProperty("createTime", Store.format(new Date()));
            rechargeOrders.add(order);
            return shown(order);
        });
        store.on("GET", "newretail/api/mbr/recharge/getOrderById", r -> shown(rechargeOrder(r, r.param("orderId"))));
        store.on("POST", "gateway/api/mbr/recharge/getPaySign", r -> {
            JsonObject order = rechargeOrder(r, Store.text(r.json(), "orderId"));
            if (!"CREATED".equals(Store.text(order, "status"))) {
                throw new Store.ApiError(Store.FAILED, "订单不是待支付状态");
            }
            String payMethod = Store.text(r.json(), "payMethod");
            order.addProperty("payMethod", payMethod);
            return PayRoutes.paySign(order, order.get("payTotal").getAsBigDecimal(), payMethod);
        });
        PayRoutes.lock(store, rechargeOrders, this::rechargeOrder);
        // the store's best sellers
        store.on("GET", "newretail/api/mall/product/store/getRechargeIntroductionProduct", r -> hot(r.param("storeId"), 4));
        store.on("GET", "newretail/api/mall/product/store/getStoreHotProduct", r -> hot(r.param("storeId"), 6));
        store.on("GET", "newretail/api/mbr/cardPay/query", r -> history(r, cardPays));
    }

    JsonObject rechargeOrder(Store.Request r, String id) {
        for (JsonObject order : rechargeOrders) {
            if (Store.id(order).equals(id) && Store.text(order, "memberId").equals(Store.id(store.member(r)))) {
                return order;
            }
        }
        throw new Store.ApiError(Store.FAILED, "订单不存在");
    }

    static JsonObject shown(JsonObject order) {
        JsonObject dto = new JsonObject();
        for (String key : new String[]{"id", "status", "payTotal", "payMethod", "locked"}) {
            dto.add(key, order.get(key));
        }
        return dto;
    }

    List<JsonObject> hot(String storeId, int count) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject goods : store.list("goods")) {
            if (Store.atStore(goods, storeId) && !Store.forScore(goods) && goods.get("stock").getAsInt() > 0) {
                found.add(product(goods));
            }
        }
        found.sort(Comparator.comparingInt((JsonObject g) -> g.get("soldCount").getAsInt()).reversed());
        return found.subList(0, Math.min(count, found.size()));
    }

    /** A store's goods as StoreProductDTO: its stock is the balance. */
    static JsonObject product(JsonObject goods) {
        JsonObject product = goods.deepCopy();
        product.add("balance", goods.get("stock"));
        product.remove("storeIds");
        return product;
    }

    /** The member's own records of a history, newest first, as a page. */
    JsonObject history(Store.Request r, List<JsonObject> all) {
        JsonObject member = store.member(r);
        String mobile = r.param("memberMobileEquals");
        if (mobile != null && !mobile.equals(Store.text(member, "mobile"))) {
            throw new Store.ApiError(Store.FAILED, "只能查询本人的记录");
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject record : all) {
            if (Store.text(record, "memberId").equals(Store.id(member))) {
                JsonObject copy = record.deepCopy();
                copy.remove("memberId");
                mine.add(copy);
            }
        }
        mine.sort(Comparator.comparing((JsonObject h) -> Store.text(h, "tranTime")).reversed());
        return Store.page(mine, r.intParam("page", 1), r.intParam("pageSize", 0));
    }

    void record(List<JsonObject> history, JsonObject member, String amountName, BigDecimal amount, String text) {
        JsonObject record = new JsonObject();
        record.addProperty("memberId", Store.id(member));
        record.addProperty("tranTime", Store.format(new Date()));
        record.addProperty(amountName, amount);
        record.addProperty(history == scoreHsts ? "remark" : "action", text);
        history.add(record);
    }

    // ---- member card, red packets, share pictures ----

    private void memberCard() {
        // a red-packet activity to share: the member can join each one once
        store.on("GET", "newretail/api/mbr/redPacketActivity/checkNewCanJoin", r -> canJoin(r, "redPacketActivities", "redPacketsShared",
                activity -> Store.text(activity, "business").equals(r.param("business"))));
        store.on("GET", "newretail/api/mbr/redPacket/share", r ->
                Store.id(join(r, "redPacketActivities", "redPacketsShared", "已分享过该红包")) + "-" + Store.id(store.member(r)));
        // a red packet to open: each activity once, its amount goes to the member's red-packet balance
        store.on("GET", "newretail/api/mbr/old/redPacketActivity/checkCanJoin", r -> canJoin(r, "oldRedPacketActivities", "redPacketsOpened", activity -> true));
        store.on("GET", "newretail/api/mbr/old/redPacket/openRedPacket", r -> {
            JsonObject activity = join(r, "oldRedPacketActivities", "redPacketsOpened", "红包已领取");
            JsonObject member = store.member(r);
            BigDecimal amount = activity.get("amount").getAsBigDecimal();
            member.addProperty("redPacketBalance", member.get("redPacketBalance").getAsBigDecimal().add(amount));
            record(redPacketHsts, member, "occurTotal", amount, Store.text(activity, "name"));
            return amount;
        });
        store.on("GET", "newretail/api/mbr/old/redPacket/queryRedPacketHst", r -> history(r, redPacketHsts));
        store.on("GET", "newretail/api/mall/sharePictures/getByModelType", r -> {
            for (JsonObject picture : store.list("sharePictures")) {
                if (Store.text(picture, "modelType").equals(r.param("modelType"))) {
                    return picture;
                }
            }
            throw new Store.ApiError(Store.FAILED, "没有分享图片");
        });
    }

    /** Whether the member can join an activity of the list (those the filter lets through) not marked yet: the last such one. */
    JsonObject canJoin(Store.Request r, String activities, String marks, Predicate<JsonObject> filter) {
        JsonObject member = store.member(r);
        JsonObject answer = new JsonObject();
        answer.addProperty("canJoin", false);
        for (JsonObject activity : store.list(activities)) {
            if (filter.test(activity) && !done(member, marks, Store.id(activity))) {
                answer.add("acyivityId", activity.get("id"));
                answer.addProperty("canJoin", true);
            }
        }
        return answer;
    }

    /** The member joins the activity of the list asked for, once: marked now, refused if marked already. */
    JsonObject join(Store.Request r, String activities, String marks, String refusal) {
        JsonObject member = store.member(r);
        JsonObject activity = store.find(activities, r.param("id"));
        if (done(member, marks, Store.id(activity))) {
            throw new Store.ApiError(Store.FAILED, refusal);
        }
        mark(member, marks, Store.id(activity));
        return activity;
    }

    static boolean done(JsonObject member, String list, String id) {
        return member.has(list) && member.getAsJsonArray(list).contains(new com.google.gson.JsonPrimitive(id));
    }

    static void mark(JsonObject member, String list, String id) {
        if (!member.has(list)) {
            member.add(list, new JsonArray());
        }
        member.getAsJsonArray(list).add(id);
    }

    // ---- points ----

    private void points() {
        store.on("GET", "newretail/api/mbr/score/queryHst", r -> history(r, scoreHsts));
        store.on("GET", "newretail/api/mall/scoresExchange/score-exchange-record", r -> {
            String memberId = Store.id(store.member(r));
            List<JsonObject> mine = new ArrayList<>();
            for (int i = store.orders.size() - 1; i >= 0; i--) {
                JsonObject order = store.orders.get(i);
                if (memberId.equals(Store.text(order, "memberId")) && "SCORE".equals(Store.text(order, "business"))) {
                    JsonObject item = Store.orderListItem(order);
                    JsonObject first = order.getAsJsonArray("products").get(0).getAsJsonObject();
                    item.add("orderId", order.get("id"));
                    item.add("name", first.get("name"));
                    item.add("url", first.get("imageUrl"));
                    item.add("score", order.get("scoreTotal"));
                    item.add("exchangeTime", order.get("createTime"));
                    mine.add(item);
                }
            }
            return Store.page(mine, r.intParam("page", 1), r.intParam("pageSize", 10));
        });
        // the store's goods of one business (the score mall's: SCORE), hot ones first
        store.on("GET", "newretail/api/mall/product/store/query", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject goods : store.list("goods")) {
                if (Store.atStore(goods, r.param("storeIdEquals"))
                        && (r.param("business") == null || r.param("business").equals(Store.text(goods, "business")))
                        && (r.param("nameLikes") == null || Store.text(goods, "name").contains(r.param("nameLikes")))) {
                    found.add(product(goods));
                }
            }
            found.sort(Comparator.comparingInt((JsonObject g) -> g.get("soldCount").getAsInt()).reversed());
            return Store.page(found, r.intParam("page", 1), r.intParam("pageSize", 0));
        });
    }

    // ---- addresses ----

    private void addresses() {
        store.on("PUT", "newretail/api/mall/deliveryAddress/update", r -> {
            JsonObject member = store.member(r);
            JsonObject changed = r.json();
            JsonObject address = address(member, Store.id(changed));
            for (String key : new String[]{"contacts", "contactsMobile", "detailedAddress", "latitude", "longitude"}) {
                if (changed.has(key) && Store.text(changed, key).isEmpty()) {
                    throw new Store.ApiError(Store.FAILED, "地址信息不完整: " + key);
                }
            }
            for (String key : changed.keySet()) {
                if (!key.equals("userId") && !key.equals("id") && !key.equals("storeList")) {
                    address.add(key, changed.get(key));
                }
            }
            if (changed.has("defaultAddress") && changed.get("defaultAddress").getAsBoolean()) {
                for (JsonElement other : member.getAsJsonArray("addresses")) {
                    other.getAsJsonObject().addProperty("defaultAddress", other.getAsJsonObject() == address);
                }
            }
            return Store.id(address);
        });
        store.on("DELETE", "newretail/api/mall/deliveryAddress/removeById", r -> {
            JsonObject member = store.member(r);
            member.getAsJsonArray("addresses").remove(address(member, r.param("id")));
            return r.param("id");
        });
    }

    static JsonObject address(JsonObject member, String id) {
        for (JsonElement address : member.getAsJsonArray("addresses")) {
            if (Store.id(address.getAsJsonObject()).equals(id)) {
                return address.getAsJsonObject();
            }
        }
        throw new Store.ApiError(Store.FAILED, "地址不存在");
    }

    // ---- phone, pay password, merging, feedback, profile ----

    /** Checks the SMS code last sent to a mobile, and uses it up if asked. */
    void checkCode(String mobile, String captcha, boolean useUp) {
        String code = store.smsCodes.get(mobile);
        if (code == null || !code.equals(captcha)) {
            throw new Store.ApiError(Store.FAILED, "验证码错误");
        }
        if (useUp) {
            store.smsCodes.remove(mobile);
        }
    }

    private void account() {
        store.on("POST", "newretail/api/mbr/member/checkCode", r -> {
            JsonObject member = store.member(r);
            String mobile = Store.text(r.json(), "mobile");
            if (!mobile.equals(Store.text(member, "mobile"))) {
                throw new Store.ApiError(Store.FAILED, "手机号与登录会员不符");
            }
            checkCode(mobile, Store.text(r.json(), "captcha"), true);
            member.addProperty("phoneVerified", true);
            return null;
        });
        store.on("POST", "newretail/api/mbr/member/resetCardPassword", r -> {
            JsonObject member = store.member(r);
            String password = Store.text(r.json(), "newPassword");
            if (!member.has("phoneVerified")) {
                throw new Store.ApiError(Store.FAILED, "请先验证手机号");
            }
            if (!password.matches("\\d{6}")) {
                throw new Store.ApiError(Store.FAILED, "密码应为6位数字");
            }
            member.remove("phoneVerified");
            member.addProperty("cardPassword", password);
            return "密码已重置";
        });
        // a WeChat user binds a mobile: the member of that mobile (a new one if none) gets the openId and is logged in
        store.on("POST", "newretail/api/mbr/member/binding", r -> {
            JsonObject body = r.json();
            String mobile = Store.text(body, "mobile");
            if (Store.text(body, "openId").isEmpty()) {
                throw new Store.ApiError(Store.FAILED, "缺少微信授权");
            }
            String captcha = Store.text(body, "captcha");
            checkCode(mobile, captcha, false);
            Object login = store.routes.get("POST newretail/api/mbr/member/login").handle(r);
            store.memberByMobile(mobile).add("openId", body.get("openId"));
            return login;
        });
        // WeChat's code stands for its account (the openId): the member bound to it is logged in, an unknown one is to bind a mobile
        store.on("GET", "newretail/api/mbr/member/weChatLogin", r -> {
            JsonObject answer = new JsonObject();
            for (JsonObject member : store.members.values()) {
                if (Store.text(member, "openId").equals(r.param("code"))) {
                    answer.add("memberLoginResponse", store.issueTokens(member));
                    return answer;
                }
            }
            JsonObject weChatInfo = new JsonObject();
            weChatInfo.addProperty("openid", r.param("code"));
            answer.add("weChatInfo", weChatInfo);
            return answer;
        });
        // a mobile changed can be changed again after 30 days
        store.on("GET", "newretail/api/mbr/member/getLastUpdateMobileTime", r -> {
            JsonObject member = store.member(r);
            JsonObject answer = new JsonObject();
            answer.add("mobile", member.get("mobile"));
            answer.addProperty("updateMobileTime", member.has("mobileChangedAt")
                    ? Store.format(new Date(Store.parse(Store.text(member, "mobileChangedAt")).getTime() + 30L * 86400000L)) : "");
            return answer;
        });
        store.on("POST", "newretail/api/mbr/member/updateMemberMobile", r -> {
            JsonObject member = store.member(r);
            String mobile = Store.text(r.json(), "mobile");
            if (member.has("mobileChangedAt") && Store.parse(Store.text(member, "mobileChangedAt")).getTime() + 30L * 86400000L > System.currentTimeMillis()) {
                throw new Store.ApiError(Store.FAILED, "30天内只能修改一次手机号");
            }
            if (store.memberByMobile(mobile) != null) {
                throw new Store.ApiError(Store.FAILED, "该手机号已注册");
            }
            checkCode(mobile, Store.text(r.json(), "captcha"), true);
            member.addProperty("mobile", mobile);
            member.addProperty("mobileChangedAt", Store.format(new Date()));
            return mobile;
        });
        store.on("POST", "newretail/api/mbr/member/validateNoRemove", r -> {
            JsonObject from = outAccount(store.member(r), Store.text(r.json(), "mobile"));
            checkCode(Store.text(from, "mobile"), Store.text(r.json(), "captcha"), false);
            JsonObject answer = new JsonObject();
            answer.add("balance", from.get("balance"));
            answer.add("score", from.get("score"));
            return answer;
        });
        // the other mobile's balance, points and open coupons move to the logged-in member
        store.on("POST", "newretail/api/mbr/member/mergeMember", r -> {
            JsonObject to = store.member(r);
            JsonObject body = r.json();
            JsonObject from = outAccount(to, Store.text(body, "orgMobile"));
            if (!Store.text(body, "toMobile").equals(Store.text(to, "mobile"))) {
                throw new Store.ApiError(Store.FAILED, "转入账户应为当前登录账户");
            }
            checkCode(Store.text(from, "mobile"), Store.text(body, "orgCaptcha"), false);
            checkCode(Store.text(to, "mobile"), Store.text(body, "toCaptcha"), true);
            store.smsCodes.remove(Store.text(from, "mobile"));
            BigDecimal balance = from.get("balance").getAsBigDecimal();
            BigDecimal score = from.get("score").getAsBigDecimal();
            to.addProperty("balance", to.get("balance").getAsBigDecimal().add(balance).setScale(2).toPlainString());
            to.addProperty("score", to.get("score").getAsBigDecimal().add(score));
            from.addProperty("balance", "0.00");
            from.addProperty("score", 0);
            for (JsonObject coupon : store.openCoupons(from)) {
                coupon.add("memberId", to.get("id"));
                coupon.add("memberMobile", to.get("mobile"));
            }
            record(cardPays, to, "occurTotal", balance, "账户合并转入");
            record(cardPays, from, "occurTotal", balance.negate(), "账户合并转出");
            record(scoreHsts, to, "occur", score, "账户合并转入");
            return Store.text(to, "mobile");
        });
        store.on("POST", "newretail/api/mbr/feedback/create", r -> {
            JsonObject member = store.member(r);
            JsonObject feedback = r.json().deepCopy();
            if (Store.text(feedback, "advice").trim().isEmpty()) {
                throw new Store.ApiError(Store.FAILED, "请填写反馈内容");
            }
            if (feedback.has("imageUrls") && feedback.get("imageUrls").isJsonArray()) {
                for (JsonElement url : feedback.getAsJsonArray("imageUrls")) {
                    if (uploads.stream().noneMatch(u -> Store.text(u, "url").equals(url.getAsString()))) {
                        throw new Store.ApiError(Store.FAILED, "图片未上传: " + url.getAsString());
                    }
                }
            }
            feedback.addProperty("id", "FB" + (++store.sequence));
            feedback.add("memberId", member.get("id"));
            feedback.addProperty("createTime", Store.format(new Date()));
            feedbacks.add(feedback);
            return Store.id(feedback);
        });
        store.on("GET", "newretail/api/mbr/feedback/query", r -> {
            String memberId = Store.id(store.member(r));
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject feedback : feedbacks) {
                if (Store.text(feedback, "memberId").equals(memberId)) {
                    mine.add(feedback);
                }
            }
            return mine;
        });
        // the orders section keeps the file; its answer is noted as this member's upload
        Store.Handler upload = store.routes.get("POST newretail/api/dfs/upload");
        store.on("POST", "newretail/api/dfs/upload", r -> {
            JsonObject kept = (JsonObject) upload.handle(r);
            uploads.add(kept);
            return kept;
        });
        store.on("PUT", "newretail/api/mbr/member/update", r -> {
            JsonObject member = store.member(r);
            JsonObject changed = r.json();
            if (changed.has("id") && !Store.text(changed, "id").equals(Store.id(member))) {
                throw new Store.ApiError(Store.FAILED, "只能修改本人的资料");
            }
            if (changed.has("nickName") && Store.text(changed, "nickName").trim().isEmpty()) {
                throw new Store.ApiError(Store.FAILED, "昵称不能为空");
            }
            for (String key : new String[]{"nickName", "photo", "gender", "birthday"}) {
                if (changed.has(key) && !changed.get(key).isJsonNull()) {
                    member.add(key.equals("photo") ? "avatar" : key, changed.get(key));
                }
            }
            return Store.id(member);
        });
    }

    /** Another member's account, to move out of. */
    JsonObject outAccount(JsonObject member, String mobile) {
        JsonObject from = store.memberByMobile(mobile);
        if (from == null) {
            throw new Store.ApiError(Store.FAILED, "该手机号不是会员");
        }
        if (from == member) {
            throw new Store.ApiError(Store.FAILED, "不能合并当前账户");
        }
        return from;
    }
}
