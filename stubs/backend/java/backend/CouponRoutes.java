/*
 * Stand-in for the app's backend server, one section of it: the paths of coupons and gift cards.
 * Registered on the Store, whose members and helpers it uses.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.UUID;

class CouponRoutes {

    private final Store store;
    /** The members' coupons of the outside coupon service (HD), known by their externalCardNum. */
    final List<JsonObject> externalCoupons = new ArrayList<>();
    /** Bought (and free HD) coupon orders: CREATED until paid, then ACQUIRE with their coupons given. */
    final List<JsonObject> couponOrders = new ArrayList<>();
    /** Gift cards: holderId, received (given by another member), giving (handed to a friend, not yet drawn), status. */
    final List<JsonObject> giftCards = new ArrayList<>();
    final List<JsonObject> giftCardOrders = new ArrayList<>();
    /** What happened to the members' gift cards: ownerId, action (DRAW, RECHARGE, REFUND), giftId. */
    final List<JsonObject> giftCardHistory = new ArrayList<>();

    CouponRoutes(Store store) {
        this.store = store;
        store.addSeed("/coupon-seed.json");
        // coupons the members had before: given, then used or run out
        for (JsonObject had : store.list("memberCoupons")) {
            JsonObject coupon = store.newCoupon(store.members.get(Store.text(had, "memberId")), store.couponActivity(Store.text(had, "couponActivityId")));
            for (String key : had.keySet()) {
                coupon.add(key, had.get(key));
            }
            (isExternal(store.couponActivity(Store.text(had, "couponActivityId"))) ? externalCoupons : store.coupons).add(external(coupon));
        }
        for (JsonObject order : store.list("couponOrders")) {
            JsonObject copy = order.deepCopy();
            couponOrders.add(copy);
            if ("PAID".equals(Store.text(copy, "status"))) {
                acquire(copy);
            }
        }
        for (JsonObject card : store.list("giftCards")) {
            giftCards.add(card.deepCopy());
        }
        for (JsonObject entry : store.list("giftCardHistory")) {
            giftCardHistory.add(entry.deepCopy());
        }
        for (JsonObject member : store.list("giftCardMembers")) {
            store.members.putIfAbsent(Store.id(member), member.deepCopy());
        }
        coupons();
        couponOrders();
        giftCards();
    }

    // ---- my coupons, external ones, refund of a bought coupon ----

    private void coupons() {
        store.on("GET", "newretail/api/mbr/coupon/queryExternalCoupons", r -> {
            JsonObject member = store.member(r);
            if (r.param("memberId") != null && !r.param("memberId").equals(Store.id(member))) {
                throw new Store.ApiError(Store.FAILED, "只能查询本人的优惠券");
            }
            boolean unused = "UNUSED".equals(r.param("state"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject coupon : externalCoupons) {
                if (Store.text(coupon, "memberId").equals(Store.id(member)) && unused == "UNUSED".equals(Store.text(expire(coupon), "status"))) {
                    found.add(coupon);
                }
            }
            found.sort(Comparator.comparing((JsonObject c) -> Store.text(c, "assignTime")).reversed());
            int size = r.intParam("pageSize", found.size());
            int from = Math.min(found.size(), (r.intParam("page", 1) - 1) * size);
            return found.subList(from, Math.min(found.size(), from + size));
        });
        // a bought coupon not yet used is refunded: by its id (couponCode) or, from the outside service, its externalCardNum
        store.on("POST", "newretail/api/mall/refund/createCouponOrder", r -> {
            JsonObject member = store.member(r);
            String code = Store.text(r.json(), "couponCode");
            String cardNum = Store.text(r.json(), "externalCardNum");
            for (JsonObject coupon : code.isEmpty() ? externalCoupons : store.coupons) {
                if (Store.text(coupon, "memberId").equals(Store.id(member))
                        && (code.isEmpty() ? !cardNum.isEmpty() && cardNum.equals(Store.text(coupon, "externalCardNum")) : code.equals(Store.id(coupon)))) {
                    return refund(coupon);
                }
            }
            throw new Store.ApiError(Store.FAILED, "优惠券不存在");
        });
    }

    private String refund(JsonObject coupon) {
        String status = Store.text(expire(coupon), "status");
        if (!coupon.has("price") || coupon.get("price").getAsBigDecimal().signum() <= 0
                || !(status.equals("OPEN") || status.equals("UNUSED") || status.equals("EXPIRE"))) {
            throw new Store.ApiError(Store.FAILED, "该优惠券不能退款");
        }
        coupon.addProperty("status", "CANCEL");
        for (JsonObject order : couponOrders) {
            if (Store.id(order).equals(Store.text(coupon, "couponOrderId"))) {
                order.addProperty("status", "REFUND");
            }
        }
        return "RF" + (++store.sequence);
    }

    JsonObject expire(JsonObject coupon) {
        if ("UNUSED".equals(Store.text(coupon, "status")) && Store.parse(Store.text(coupon, "bytimeEnd")).before(new Date())) {
            coupon.addProperty("status", "EXPIRE");
        }
        return Store.expire(coupon);
    }

    static boolean isExternal(JsonObject activity) {
        return "HD".equals(Store.text(activity, "service"));
    }

    /** A coupon of the outside service is UNUSED until used, and known there by its card number. */
    JsonObject external(JsonObject coupon) {
        if (isExternal(store.couponActivity(Store.text(coupon, "couponActivityId")))) {
            if ("OPEN".equals(Store.text(coupon, "status"))) {
                coupon.addProperty("status", "UNUSED");
            }
            coupon.addProperty("couponServiceType", "HD");
            coupon.add("externalCardNum", coupon.get("cardNum"));
        }
        return coupon;
    }

    // ---- coupon centre, coupon orders, their pay sign ----

    /** An activity as the coupon centre shows it: price, how many are left of its total, its service. */
    JsonObject activity(JsonObject activity) {
        JsonObject dto = new JsonObject();
        for (String key : new String[]{"id", "name", "faceValue", "function", "useRule", "description", "price", "total", "dlyCouponActivityId"}) {
            if (activity.has(key)) {
                dto.add(key, activity.get(key));
            }
        }
        dto.addProperty("balance", balance(activity));
        dto.addProperty("bytimeMode", "APPOINTEDDAY");
        dto.add("bytimeDays", activity.get("validDays"));
        dto.addProperty("service", isExternal(activity) ? "HD" : "GM");
        dto.addProperty("status", "COMMIT");
        return dto;
    }

    /** How many of an activity's total are left: each coupon given of it, and each unpaid order for it, takes one. */
    int balance(JsonObject activity) {
        int taken = 0;
        for (List<JsonObject> list : List.of(store.coupons, externalCoupons)) {
            for (JsonObject coupon : list) {
                if (Store.id(activity).equals(Store.text(coupon, "couponActivityId")) && !coupon.has("couponOrderId")) {
                    taken++;
                }
            }
        }
        for (JsonObject order : couponOrders) {
            String status = Store.text(order, "status");
            if (Store.id(activity).equals(Store.text(order, "couponActivityId")) && !status.equals("CANCEL") && !status.equals("REFUND")) {
                taken++;
            }
        }
        return Math.max(0, (activity.has("total") ? activity.get("total").getAsInt() : 0) - taken);
    }

    List<JsonObject> children(JsonObject activity) {
        List<JsonObject> children = new ArrayList<>();
        if (activity.has("childIds")) {
            for (JsonElement id : activity.getAsJsonArray("childIds")) {
                children.add(store.couponActivity(id.getAsString()));
            }
        } else {
            children.add(activity);
        }
        return children;
    }

    /** A paid (or free) order gets its coupons: one per activity of a package, each bought at its share of the price. */
    void acquire(JsonObject order) {
        JsonObject member = store.members.get(Store.text(order, "memberId"));
        List<JsonObject> children = children(store.couponActivity(Store.text(order, "couponActivityId")));
        BigDecimal share = order.get("price").getAsBigDecimal().divide(BigDecimal.valueOf(children.size()), 2, RoundingMode.DOWN);
        for (JsonObject child : children) {
            JsonObject coupon = external(store.newCoupon(member, child));
            coupon.addProperty("price", share);
            coupon.add("couponOrderId", order.get("id"));
            (isExternal(child) ? externalCoupons : store.coupons).add(coupon);
            if (Store.text(order, "couponCode").isEmpty()) {
                order.add("couponCode", coupon.get(isExternal(child) ? "externalCardNum" : "id"));
            }
        }
        order.addProperty("status", "ACQUIRE");
    }

    JsonObject couponOrder(Store.Request r, String orderId) {
        for (JsonObject order : couponOrders) {
            if (Store.id(order).equals(orderId) && Store.text(order, "memberId").equals(Store.id(store.member(r)))) {
                return order;
            }
        }
        throw new Store.ApiError(Store.FAILED, "订单不存在");
    }

    private void couponOrders() {
        Store.Handler centre = store.routes.get("GET newretail/api/mbr/couponActivity/getCouponAndExternalActivitiesByFilter");
        store.on("GET", "newretail/api/mbr/couponActivity/getCouponAndExternalActivitiesByFilter", r -> {
            JsonObject page = (JsonObject) centre.handle(r);
            JsonArray records = new JsonArray();
            for (JsonElement record : page.getAsJsonArray("records")) {
                records.add(activity(store.couponActivity(Store.id(record.getAsJsonObject()))));
            }
            page.add("records", records);
            return page;
        });
        store.on("GET", "newretail/api/mbr/couponActivity/getCouponActivitiesByFilter", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject activity : store.list("couponActivities")) {
                if (!activity.get("newRegistered").getAsBoolean() && !isExternal(activity) && Store.atStore(activity, r.param("storeIdEquals"))) {
                    found.add(activity(activity));
                }
            }
            return Store.page(found, r.intParam("page", 1), r.intParam("pageSize", 0));
        });
        store.on("GET", "newretail/api/mbr/couponActivity/getExternalCouponActivities", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject activity : store.list("couponActivities")) {
                if (isExternal(activity) && Store.atStore(activity, r.param("storeId"))) {
                    found.add(activity(activity));
                }
            }
            return found;
        });
        store.on("GET", "newretail/api/mbr/couponActivity/getById", r -> activity(store.couponActivity(r.param("id"))));
        store.on("GET", "newretail/api/mbr/couponActivity/getPackageById", r -> {
            JsonObject activity = store.couponActivity(r.param("id"));
            JsonObject dto = activity(activity);
            JsonArray children = new JsonArray();
            for (JsonObject child : children(activity)) {
                children.add(activity(child));
            }
            dto.add("childCouponActivity", children);
            dto.addProperty("childCouponActivityCount", children.size());
            return dto;
        });
        // a coupon (or package) is bought: an order to pay, or, when free, its coupons at once
        store.on("PUT", "newretail/api/mbr/couponActivity/createCouponOrder", r -> {
            JsonObject member = store.member(r);
            JsonObject activity = null;
            for (JsonObject candidate : store.list("couponActivities")) {
                if (Store.id(candidate).equals(r.param("couponActivityId"))
                        || (r.param("externalCouponActivityId") != null && r.param("externalCouponActivityId").equals(Store.text(candidate, "dlyCouponActivityId")))) {
                    activity = candidate;
                }
            }
            if (activity == null) {
                throw new Store.ApiError(Store.FAILED, "券活动不存在");
            }
            if (balance(activity) <= 0) {
                throw new Store.ApiError(Store.FAILED, "优惠券已抢光");
            }
            BigDecimal price = activity.has("price") ? activity.get("price").getAsBigDecimal() : BigDecimal.ZERO;
            for (JsonObject order : couponOrders) {
                if (price.signum() == 0 && Store.id(activity).equals(Store.text(order, "couponActivityId")) && Store.id(member).equals(Store.text(order, "memberId"))) {
                    throw new Store.ApiError(Store.FAILED, "已领取过该优惠券");
                }
            }
            JsonObject order = new JsonObject();
            order.addProperty("id", String.valueOf(++store.sequence));
            order.add("memberId", member.get("id"));
            order.add("memberMobile", member.get("mobile"));
            order.add("couponActivityId", activity.get("id"));
            for (String key : new String[]{"name", "faceValue", "function", "useRule", "description"}) {
                if (activity.has(key)) {
                    order.add(key, activity.get(key));
                }
            }
            order.add("couponTypeName", activity.get("name"));
            order.addProperty("couponService", isExternal(activity) ? "HD" : "GM");
            order.addProperty("couponCode", "");
            order.addProperty("price", price.setScale(2, RoundingMode.HALF_UP));
            order.addProperty("scores", 0);
            order.addProperty("createTime", Store.format(new Date()));
            order.addProperty("payTimeDeadline", Store.format(new Date(System.currentTimeMillis() + 15 * 60000L)));
            if (r.param("storeId") != null) {
                order.addProperty("storeId", r.param("storeId"));
                order.add("storeName", store.store(r.param("storeId")).get("name"));
            }
            order.addProperty("status", "CREATED");
            couponOrders.add(order);
            if (price.signum() == 0) {
                acquire(order);
            }
            return order;
        });
        store.on("POST", "newretail/api/mbr/couponActivity/getCouponOrderList", r -> {
            String memberId = Store.id(store.member(r));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject order : couponOrders) {
                if (memberId.equals(Store.text(order, "memberId"))) {
                    found.add(0, order);
                }
            }
            return Store.page(found, r.json().has("page") ? r.json().get("page").getAsInt() : 1,
                    r.json().has("pageSize") ? r.json().get("pageSize").getAsInt() : 0);
        });
        store.on("GET", "newretail/api/mbr/couponActivity/getCouponOrderById", r -> couponOrder(r, r.param("orderId")));
        store.on("PUT", "newretail/api/mbr/couponActivity/cancelCouponOrder", r -> {
            JsonObject order = couponOrder(r, r.param("orderId"));
            if (!"CREATED".equals(Store.text(order, "status"))) {
                throw new Store.ApiError(Store.FAILED, "订单不是待支付状态");
            }
            order.addProperty("status", "CANCEL");
            return null;
        });
        // a bought order is refunded with all its coupons, unless one of them was used
        store.on("PUT", "newretail/api/mall/refund/createCouponOrderNew", r -> {
            JsonObject order = couponOrder(r, r.param("orderId"));
            List<JsonObject> bought = new ArrayList<>();
            for (List<JsonObject> list : List.of(store.coupons, externalCoupons)) {
                for (JsonObject coupon : list) {
                    if (Store.id(order).equals(Store.text(coupon, "couponOrderId"))) {
                        bought.add(coupon);
                    }
                }
            }
            if (!"ACQUIRE".equals(Store.text(order, "status")) || bought.isEmpty()) {
                throw new Store.ApiError(Store.FAILED, "订单不能退款");
            }
            for (JsonObject coupon : bought) {
                String status = Store.text(expire(coupon), "status");
                if (!(status.equals("OPEN") || status.equals("UNUSED") || status.equals("EXPIRE"))) {
                    throw new Store.ApiError(Store.FAILED, "优惠券已使用，不能退款");
                }
            }
            String refundId = null;
            for (JsonObject coupon : bought) {
                refundId = refund(coupon);
            }
            return refundId;
        });
        store.on("POST", "gateway/api/mbr/couponActivity/getCouponPaySign", r -> {
            JsonObject order = couponOrder(r, Store.text(r.json(), "orderId"));
            if (!"CREATED".equals(Store.text(order, "status"))) {
                throw new Store.ApiError(Store.FAILED, "订单不是待支付状态");
            }
            String payMethod = Store.text(r.json(), "payMethod");
            if (payMethod.isEmpty()) {
                throw new Store.ApiError(Store.FAILED, "请选择支付方式");
            }
            order.addProperty("payType", payMethod);
            return PayRoutes.paySign(order, order.get("price").getAsBigDecimal(), payMethod);
        });
        PayRoutes.lock(store, couponOrders, this::couponOrder);
    }

    // ---- gift cards ----

    JsonObject giftCard(String memberId, String id) {
        for (JsonObject card : giftCards) {
            if ((Store.id(card).equals(id) || Store.text(card, "cardShareId").equals(id)) && Store.text(card, "holderId").equals(memberId)) {
                return card;
            }
        }
        throw new Store.ApiError(Store.FAILED, "礼品卡不存在");
    }

    /** A card as the app reads it (MyGiftCardListBean, QueryGiftCardDetailResponse). */
    JsonObject giftCardView(JsonObject card) {
        JsonObject view = card.deepCopy();
        view.add("giftId", card.get("id"));
        view.addProperty("canDraw", card.has("received") && card.get("received").getAsBoolean());
        view.add("holderMobile", store.members.get(Store.text(card, "holderId")).get("mobile"));
        view.remove("received");
        view.remove("giving");
        return view;
    }

    void history(JsonObject card, String action) {
        JsonObject entry = new JsonObject();
        entry.addProperty("id", "GH" + (++store.sequence));
        entry.add("ownerId", card.get("holderId"));
        entry.addProperty("action", action);
        entry.add("giftId", card.get("id"));
        giftCardHistory.add(0, entry);
    }

    private void giftCards() {
        store.on("GET", "newretail/api/mbr/giftCardType/queryGiftCardType", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject style : store.list("giftCardStyles")) {
                if (r.param("status") == null || r.param("status").equals(Store.text(style, "status"))) {
                    found.add(style);
                }
            }
            return Store.page(found, 1, 0);
        });
        store.on("GET", "newretail/api/mbr/giftCardMoney/queryGiftCardMoney", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject money : store.list("giftCardMoneys")) {
                if (r.param("status") == null || r.param("status").equals(Store.text(money, "status"))) {
                    found.add(money);
                }
            }
            return found;
        });
        // an order for some cards of one face value: what it costs is computed from the face's price
        store.on("POST", "newretail/api/mbr/giftCard/order/create", r -> {
            JsonObject member = store.member(r);
            JsonObject body = r.json();
            JsonObject money = store.find("giftCardMoneys", Store.text(body, "faceId"));
            int count = body.has("buyCount") ? body.get("buyCount").getAsInt() : 0;
            if (count < 1 || count > 50) {
                throw new Store.ApiError(Store.FAILED, "礼品卡一次最多选择50张");
            }
            boolean styled = false;
            for (JsonObject style : store.list("giftCardStyles")) {
                styled |= Store.text(style, "giftcardName").equals(Store.text(body, "cardName"));
            }
            if (!styled) {
                throw new Store.ApiError(Store.FAILED, "请选择礼品卡样式");
            }
            BigDecimal payAmount = money.get("cashTotal").getAsBigDecimal().multiply(BigDecimal.valueOf(count)).setScale(2, RoundingMode.HALF_UP);
            if (!body.has("payAmount") || body.get("payAmount").getAsBigDecimal().compareTo(payAmount) != 0) {
                throw new Store.ApiError(Store.FAILED, "支付金额有误");
            }
            JsonObject order = new JsonObject();
            order.addProperty("id", "GO" + (++store.sequence));
            order.add("memberId", member.get("id"));
            order.add("mobile", member.get("mobile"));
            order.add("cardName", body.get("cardName"));
            order.add("imageUrl", body.get("imageUrl"));
            order.add("faceId", money.get("id"));
            order.addProperty("buyCount", count);
            order.add("balance", money.get("amount"));
            order.add("total", money.get("cashTotal"));
            order.addProperty("payAmount", payAmount);
            order.add("payMethod", body.get("payMethod"));
            order.add("storeId", body.get("storeId"));
            order.addProperty("createTime", Store.format(new Date()));
            order.addProperty("status", "CREATED");
            giftCardOrders.add(order);
            return Store.id(order);
        });
        // WeChat's app-pay request for the order; the app's own WeChat app id is used
        store.on("POST", "gateway/api/mbr/giftCard/order/getPaySign", r -> {
            JsonObject order = giftCardOrder(r, Store.text(r.json(), "orderId"));
            if (!"CREATED".equals(Store.text(order, "status"))) {
                throw new Store.ApiError(Store.FAILED, "订单不是待支付状态");
            }
            order.add("payMethod", r.json().get("payMethod"));
            // WeChat app pay takes a prepayid issued by WeChat's unified order and a sign that
            // digests these fields with the merchant key. This stub instead builds the prepayid
            // from the order id and the clock, and signs with a String hash of the order id and
            // pay amount, so WeChat itself would not accept this request.
            JsonObject sign = new JsonObject();
            sign.addProperty("partnerid", "1900000109");
            sign.addProperty("prepayid", "wx" + Store.id(order) + System.currentTimeMillis());
            sign.addProperty("package", "Sign=WXPay");
            sign.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            sign.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            sign.addProperty("sign", Integer.toHexString((Store.id(order) + order.get("payAmount")).hashCode()).toUpperCase());
            return sign.toString();
        });
        store.on("POST", "gateway/api/mbr/giftCard/order/getPayRound", r -> giftCardOrder(r, Store.text(r.json(), "orderId")));
        store.on("GET", "newretail/api/mbr/giftCard/queryMyGiftCard", r -> {
            String memberId = Store.id(store.member(r));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject card : giftCards) {
                String status = Store.text(card, "status");
                if (memberId.equals(Store.text(card, "holderId")) && !card.has("giving") && (status.equals("UNUSED") || status.equals("IN_REFUND"))
                        && (r.param("canDraw") == null || Boolean.parseBoolean(r.param("canDraw")) == card.get("received").getAsBoolean())
                        && (r.param("stateEquals") == null || r.param("stateEquals").equals(status))) {
                    found.add(giftCardView(card));
                }
            }
            return r.param("page") == null ? found : Store.page(found, r.intParam("page", 1), r.intParam("pageSize", 0));
        });
        store.on("GET", "newretail/api/mbr/giftCard/getGiftCardInfoDetails",
                r -> giftCardView(giftCard(Store.id(store.member(r)), r.param("giftCardId"))));
        // a bought card not used is refunded; one received from a friend is not
        store.on("POST", "newretail/api/mall/refund/createGiftCardRefundOrder", r -> {
            JsonObject card = giftCard(Store.id(store.member(r)), Store.text(r.json(), "giftId"));
            if (!"UNUSED".equals(Store.text(card, "status")) || card.get("received").getAsBoolean() || card.has("giving")) {
                throw new Store.ApiError(Store.FAILED, "该礼品卡不能退款");
            }
            card.addProperty("status", "REFUND");
            history(card, "REFUND");
            return "RF" + (++store.sequence);
        });
        // a card's money goes to the member's balance: the member's card with its redeem code, or any unused card by its code
        store.on("POST", "newretail/api/mbr/giftCard/TransferBalance", r -> {
            JsonObject member = store.member(r);
            String code = Store.text(r.json(), "redeemCode");
            JsonObject card = null;
            for (JsonObject candidate : giftCards) {
                if (code.equals(Store.text(candidate, "redeemCode")) && (Store.text(r.json(), "giftId").isEmpty()
                        || (Store.id(candidate).equals(Store.text(r.json(), "giftId")) && Store.id(member).equals(Store.text(candidate, "holderId"))))) {
                    card = candidate;
                }
            }
            if (code.isEmpty() || card == null) {
                throw new Store.ApiError(Store.FAILED, "兑换码无效");
            }
            if (!"UNUSED".equals(Store.text(card, "status")) || card.has("giving")) {
                throw new Store.ApiError(Store.FAILED, "礼品卡已使用");
            }
            BigDecimal balance = new BigDecimal(Store.text(member, "balance")).add(card.get("amount").getAsBigDecimal());
            member.addProperty("balance", balance.setScale(2, RoundingMode.HALF_UP).toPlainString());
            card.add("holderId", member.get("id"));
            card.addProperty("status", "USED");
            card.add("useMobile", member.get("mobile"));
            history(card, "RECHARGE");
            return Store.text(member, "balance");
        });
        // handed to a friend: it leaves the giver's list until the friend draws it (from WeChat's mini program)
        store.on("POST", "newretail/api/mbr/giftCard/giveaway", r -> {
            JsonObject card = giftCard(Store.id(store.member(r)), Store.text(r.json(), "id"));
            if (!"UNUSED".equals(Store.text(card, "status")) || card.get("received").getAsBoolean() || card.has("giving")) {
                throw new Store.ApiError(Store.FAILED, "该礼品卡不能赠送");
            }
            card.addProperty("giving", Store.text(r.json(), "message"));
            return null;
        });
        store.on("POST", "newretail/api/mbr/giftCard/draw", r -> {
            JsonObject member = store.member(r);
            for (JsonObject card : giftCards) {
                if (card.has("giving") && Store.text(card, "cardShareId").equals(Store.text(r.json(), "shareId"))) {
                    card.remove("giving");
                    card.add("holderId", member.get("id"));
                    card.addProperty("received", true);
                    history(card, "DRAW");
                    return null;
                }
            }
            throw new Store.ApiError(Store.FAILED, "礼品卡已被领取");
        });
        store.on("POST", "newretail/api/mbr/giftCard/getHsts", r -> {
            String memberId = Store.id(store.member(r));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject entry : giftCardHistory) {
                if (memberId.equals(Store.text(entry, "ownerId"))) {
                    JsonObject view = entry.deepCopy();
                    for (JsonObject card : giftCards) {
                        if (Store.id(card).equals(Store.text(entry, "giftId"))) {
                            view.add("giftCard", giftCardView(card));
                        }
                    }
                    found.add(view);
                }
            }
            JsonObject body = r.json();
            return Store.page(found, body.has("page") ? body.get("page").getAsInt() : 1, body.has("pageSize") ? body.get("pageSize").getAsInt() : 0);
        });
        // the older card screen: the card with its rule, where it can be used and until when
        store.on("GET", "newretail/api/mbr/giftCard/queryMyGiftCardDetails", r -> {
            JsonObject card = giftCard(Store.id(store.member(r)), r.param("cardNo"));
            JsonObject dto = new JsonObject();
            dto.add("id", card.get("id"));
            dto.add("cardNo", card.get("redeemCode"));
            dto.add("name", card.get("cardName"));
            dto.add("imageUrl", card.get("imageUrl"));
            dto.add("balance", "UNUSED".equals(Store.text(card, "status")) ? card.get("amount") : new JsonPrimitive(0));
            dto.add("state", card.get("status"));
            dto.add("created", card.get("createTime"));
            dto.add("beginDate", card.get("createTime"));
            JsonObject rule = store.find("giftCardStyles", Store.text(card, "styleId")).getAsJsonObject("useRule").deepCopy();
            dto.addProperty("endDate", Store.format(new Date(Store.parse(Store.text(card, "createTime")).getTime() + rule.get("validity").getAsLong() * 365 * 86400000L)));
            JsonObject stores = new JsonObject();
            stores.addProperty("limit", true);
            JsonArray at = new JsonArray();
            for (JsonObject shop : store.list("stores")) {
                if (Store.atStore(rule, Store.id(shop))) {
                    at.add(shop);
                }
            }
            stores.add("stores", at);
            rule.add("storeRange", stores);
            rule.remove("storeIds");
            JsonObject details = new JsonObject();
            details.add("myGiftCardDTO", dto);
            details.add("useRule", rule);
            return details;
        });
    }

    JsonObject giftCardOrder(Store.Request r, String orderId) {
        for (JsonObject order : giftCardOrders) {
            if (Store.id(order).equals(orderId) && Store.text(order, "memberId").equals(Store.id(store.member(r)))) {
                return order;
            }
        }
        throw new Store.ApiError(Store.FAILED, "订单不存在");
    }
}
