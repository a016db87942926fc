/*
 * Stand-in for the app's backend server, one section of it: the paths of checkout and pay of every kind.
 * Registered on the Store, whose members and helpers it uses.
 */
package backend;

import static backend.Store.FAILED;
import static backend.Store.id;
import static backend.Store.text;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

class PayRoutes {

    private final Store store;
    /** The lottery draws made after orders, and the red packets shared after payments. */
    private final List<JsonObject> raffles = new ArrayList<>();

    PayRoutes(Store store) {
        this.store = store;
        store.addSeed("/pay-seed.json");
        for (java.util.Map.Entry<String, JsonElement> password : store.seed.getAsJsonObject("cardPasswords").entrySet()) {
            if (store.members.containsKey(password.getKey())) {
                store.members.get(password.getKey()).add("cardPassword", password.getValue());
            }
        }
        for (JsonObject order : store.list("advanceOrders")) {
            store.orders.add(order.deepCopy());
        }
        checkout();
        pay();
        afterPay();
    }

    // ---- after a payment: the lottery (the red packet to share and share pictures are the member section's) ----

    private void afterPay() {
        store.on("GET", "newretail/api/mall/raffleActivity/getByType", r -> {
            for (JsonObject activity : store.list("raffleActivities")) {
                if (text(activity, "type").equals(r.param("type"))) {
                    JsonObject dto = new JsonObject();
                    for (String key : new String[]{"id", "name", "type", "mbrRaffleCount"}) {
                        dto.add(key, activity.get(key));
                    }
                    return dto;
                }
            }
            return null;
        });
        // one draw for each paid order
        store.on("POST", "newretail/api/mall/raffle/create", r -> {
            JsonObject member = store.member(r);
            JsonObject order = store.order(r, text(r.json(), "orderId"));
            JsonObject activity = store.find("raffleActivities", text(r.json(), "activityId"));
            if ("CREATED".equals(text(order, "status")) || "CANCELED".equals(text(order, "status"))) {
                throw new Store.ApiError(FAILED, "订单未支付，不能抽奖");
            }
            for (JsonObject raffle : raffles) {
                if (text(raffle, "orderId").equals(id(order))) {
                    throw new Store.ApiError(FAILED, "该订单已抽过奖");
                }
            }
            JsonObject raffle = new JsonObject();
            raffle.addProperty("id", "RF" + (++store.sequence));
            raffle.addProperty("memberId", id(member));
            raffle.add("orderId", order.get("id"));
            raffle.add("activityId", activity.get("id"));
            raffles.add(raffle);
            return id(raffle);
        });
        // the draw takes the first prize still in stock; none left is no prize
        store.on("POST", "newretail/api/mall/raffle/draw", r -> {
            JsonObject raffle = raffle(r, text(r.json(), "raffleId"));
            if (raffle.has("rafflePrizeName")) {
                throw new Store.ApiError(FAILED, "已抽过奖");
            }
            raffle.addProperty("cashLotteryState", 0);
            for (JsonElement element : store.find("raffleActivities", text(raffle, "activityId")).getAsJsonArray("prizes")) {
                JsonObject prize = element.getAsJsonObject();
                if (prize.get("stock").getAsInt() > 0) {
                    prize.addProperty("stock", prize.get("stock").getAsInt() - 1);
                    raffle.add("prizeId", prize.get("id"));
                    raffle.add("rafflePrizeName", prize.get("name"));
                    return raffle;
                }
            }
            raffle.addProperty("rafflePrizeName", "");
            return null;
        });
        // cashing a prize gives its coupon
        store.on("POST", "newretail/api/mall/raffle/cash", r -> {
            JsonObject raffle = null;
            for (JsonObject candidate : raffles) {
                if (id(candidate).equals(text(r.json(), "raffleRecordId")) && text(candidate, "memberId").equals(id(store.member(r)))) {
                    raffle = candidate;
                }
            }
            if (raffle == null || !raffle.has("prizeId") || raffle.get("cashLotteryState").getAsInt() == 1) {
                throw new Store.ApiError(FAILED, "没有可兑现的奖品");
            }
            for (JsonElement element : store.find("raffleActivities", text(raffle, "activityId")).getAsJsonArray("prizes")) {
                if (id(element.getAsJsonObject()).equals(text(raffle, "prizeId"))) {
                    store.coupons.add(store.newCoupon(store.member(r), store.couponActivity(text(element.getAsJsonObject(), "couponActivityId"))));
                }
            }
            raffle.addProperty("cashLotteryState", 1);
            return "success";
        });
    }

    private JsonObject raffle(Store.Request r, String raffleId) {
        for (JsonObject raffle : raffles) {
            if (id(raffle).equals(raffleId) && text(raffle, "memberId").equals(id(store.member(r)))) {
                return raffle;
            }
        }
        throw new Store.ApiError(FAILED, "抽奖不存在");
    }

    // ---- pay ----

    private void pay() {
        // the balance card: the password opens it, the amount comes off the member's balance and goes onto the order
        store.on("POST", "gateway/api/mall/order/prepareCardPay", r -> cardPay(r, r.json().get("cardAmount").getAsBigDecimal()));
        store.on("POST", "newretail/api/mall/order/cardPay", r -> cardPay(r, null));
        store.on("POST", "gateway/api/mall/order/orderLock", r -> {
            JsonObject order = store.order(r, text(r.json(), "orderId"));
            order.addProperty("locked", true);
            return "success";
        });
        // a round of the pay result: the order once paid; 1004 while the payment is not in
        store.on("POST", "gateway/api/mall/order/getPayRound", r -> {
            JsonObject order = store.order(r, text(r.json(), "orderId"));
            if ("CREATED".equals(text(order, "status"))) {
                throw new Store.ApiError(1004, "支付结果确认中(" + text(r.json(), "nums") + ")");
            }
            return order;
        });
        store.on("POST", "newretail/api/mall/advanceSell/getBalancePaySign", r -> {
            JsonObject order = store.order(r, text(r.json(), "orderId"));
            JsonObject sale = store.find("advanceSells", text(order, "advanceId"));
            if (!"WAITPAYBALANCE".equals(text(order, "status"))) {
                throw new Store.ApiError(FAILED, "订单不是待付尾款状态");
            }
            if (Store.parse(text(sale, "balanceStartTime")).after(new java.util.Date()) || Store.parse(text(sale, "balanceEndTime")).before(new java.util.Date())) {
                throw new Store.ApiError(FAILED, "不在尾款支付时间内");
            }
            order.add("payMethod", r.json().get("payMethod"));
            return paySign(order, balanceDue(order), text(r.json(), "payMethod"));
        });
    }

    /** The order lock for a section's own orders too: one of them is locked while the pay service confirms it and answers its status; other orders go to the handler registered before, if any. */
    static void lock(Store store, List<JsonObject> orders, java.util.function.BiFunction<Store.Request, String, JsonObject> mine) {
        Store.Handler otherLock = store.routes.get("POST gateway/api/mall/order/orderLock");
        store.on("POST", "gateway/api/mall/order/orderLock", r -> {
            String orderId = text(r.json(), "orderId");
            for (JsonObject order : orders) {
                if (id(order).equals(orderId)) {
                    JsonObject locked = mine.apply(r, orderId);
                    locked.addProperty("locked", true);
                    return text(locked, "status");
                }
            }
            if (otherLock == null) {
                throw new Store.ApiError(FAILED, "订单不存在");
            }
            return otherLock.handle(r);
        });
    }

    /** The balance of an advance sale: its goods at the sale's price, less what has been paid on it (the front money). */
    BigDecimal balanceDue(JsonObject order) {
        BigDecimal price = store.find("advanceSells", text(order, "advanceId")).get("sellPrice").getAsBigDecimal();
        BigDecimal due = BigDecimal.ZERO;
        for (JsonElement line : order.getAsJsonArray("products")) {
            due = due.add(price.multiply(line.getAsJsonObject().get("productNum").getAsBigDecimal()));
        }
        for (JsonElement payment : order.getAsJsonArray("payments")) {
            due = due.subtract(payment.getAsJsonObject().get("total").getAsBigDecimal());
        }
        return due;
    }

    private Object cardPay(Store.Request r, BigDecimal amount) {
        JsonObject member = store.member(r);
        JsonObject order = store.order(r, text(r.json(), "orderId"));
        boolean balanceStage = "WAITPAYBALANCE".equals(text(order, "status"));
        if (!"CREATED".equals(text(order, "status")) && !balanceStage) {
            throw new Store.ApiError(FAILED, "订单不是待支付状态");
        }
        if (!text(member, "cardPassword").equals(text(r.json(), "password"))) {
            throw new Store.ApiError(FAILED, "支付密码错误");
        }
        BigDecimal due = balanceStage ? balanceDue(order) : due(order);
        amount = amount == null ? due : amount;
        BigDecimal balance = member.get("balance").getAsBigDecimal();
        if (amount.signum() <= 0 || amount.compareTo(due) > 0 || amount.compareTo(balance) > 0) {
            throw new Store.ApiError(FAILED, "余额不足");
        }
        member.addProperty("balance", balance.subtract(amount).setScale(2, RoundingMode.HALF_UP).toPlainString());
        order.addProperty("cardDeductTotal", due(order).negate().add(order.get("cashTotal").getAsBigDecimal()).add(amount));
        JsonObject payment = new JsonObject();
        payment.addProperty("payMethod", "CARDPAY");
        order.addProperty("payMethod", "CARDPAY");
        payment.addProperty("status", "PAID");
        payment.addProperty("total", amount);
        if (!order.has("payments")) {
            order.add("payments", new com.google.gson.JsonArray());
        }
        order.getAsJsonArray("payments").add(payment);
        if (amount.compareTo(due) == 0) {
            paid(order, member);
        }
        return "success";
    }

    /** What is left to pay on an order: its cash total less what the balance card paid. */
    static BigDecimal due(JsonObject order) {
        BigDecimal card = order.has("cardDeductTotal") ? order.get("cardDeductTotal").getAsBigDecimal() : BigDecimal.ZERO;
        return order.get("cashTotal").getAsBigDecimal().subtract(card);
    }

    /** A paid order: an advance sale waits for its balance, any other order is paid; a team buy opens its group or joins the leader's. */
    void paid(JsonObject order, JsonObject member) {
        boolean balanceDue = "CREATED".equals(text(order, "status")) && order.has("balanceTotal") && order.get("balanceTotal").getAsBigDecimal().signum() > 0;
        order.addProperty("status", balanceDue ? "WAITPAYBALANCE" : "PAID");
        if (!order.has("teamId")) {
            return;
        }
        order.addProperty("coverNewTeam", text(order, "teamLeaderRecordId").isEmpty());
        if (order.get("coverNewTeam").getAsBoolean()) {
            JsonObject team = new JsonObject();
            team.addProperty("id", String.valueOf(++store.sequence));
            team.add("teamBuyingId", order.get("teamId"));
            team.addProperty("storeId", text(order, "storeId"));
            team.add("creatorName", member.get("nickName"));
            team.add("avatar", member.get("avatar"));
            team.addProperty("openedMinutesAgo", 0);
            team.addProperty("duration", "86400");
            team.addProperty("joinMemberCount", 1);
            store.seed.getAsJsonArray("openTeams").add(team);
            order.add("teamLeaderRecordId", team.get("id"));
        } else {
            JsonObject team = store.find("openTeams", text(order, "teamLeaderRecordId"));
            team.addProperty("joinMemberCount", team.get("joinMemberCount").getAsInt() + 1);
        }
    }

    /** The pay order each service's SDK takes: Alipay's order string, WeChat's app-pay JSON, UnionPay's trade number. */
    static String paySign(JsonObject order, BigDecimal amount, String payMethod) {
        String nonce = java.util.UUID.randomUUID().toString().replace("-", "");
        if ("WXPAY".equals(payMethod)) {
            JsonObject req = new JsonObject();
            // partnerid is one fixed value for every order here, unlike WeChat Pay, where it is
            // the merchant number WeChat assigned to the merchant.
            req.addProperty("partnerid", "1900000109");
            // prepayid is made up locally from the order id and the nonce, unlike WeChat Pay,
            // where the prepay id is returned by WeChat's unified-order call.
            req.addProperty("prepayid", "wx" + id(order) + nonce.substring(0, 8));
            req.addProperty("package", "Sign=WXPay");
            req.addProperty("noncestr", nonce);
            req.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign is the Java hash code, in upper-case hex, of the order id, amount and
            // nonce. WeChat Pay instead computes it over the sorted request fields with the
            // merchant's API key, using MD5 or HMAC-SHA256.
            req.addProperty("sign", Integer.toHexString((id(order) + amount + nonce).hashCode()).toUpperCase());
            return req.toString();
        }
        if ("UNIONPAY_APP".equals(payMethod)) {
            // This trade number is derived locally from a hash of the order id and nonce, followed
            // by the order id. With UnionPay, the app's tn is issued by UnionPay's server when the
            // merchant submits the order.
            return String.valueOf(Math.abs((id(order) + nonce).hashCode())) + id(order);
        }
        // This order string carries no app_id, biz_content, sign_type or sign, unlike Alipay's
        // app-pay order string, which the merchant signs and the SDK sends on as given.
        return "out_trade_no=" + id(order) + "&total_amount=" + amount.setScale(2, RoundingMode.HALF_UP).toPlainString()
                + "&subject=" + text(order, "storeName") + "&pay_method=" + payMethod + "&nonce=" + nonce;
    }

    // ---- checkout ----

    private void checkout() {
        store.on("POST", "newretail/api/mall/deliveryAddress/checkDelivery", r -> {
            JsonObject body = r.json();
            JsonObject answer = new JsonObject();
            answer.addProperty("isSuccess", Store.delivers(store.store(text(body, "storeId")),
                    Double.parseDouble(text(body, "latitude")), Double.parseDouble(text(body, "longitude"))));
            return answer;
        });
        // the delivery company's answer: code 0 when the store's rider reaches the receiver
        store.on("POST", "thirdparty-platform/delivery/checkAbility", r -> {
            JsonObject body = r.json();
            JsonObject shop = store.storeByCode(text(body, "chainStoreCode"));
            boolean reaches = Store.delivers(shop, body.get("receiverLatitude").getAsDouble(), body.get("receiverLongitude").getAsDouble());
            JsonObject answer = new JsonObject();
            answer.addProperty("code", reaches ? 0 : FAILED);
            answer.addProperty("msg", reaches ? "可配送" : "超出配送范围");
            return answer;
        });
        store.on("GET", "newretail/api/mall/distributionFee/getDistributionFee", r -> {
            JsonObject shop = store.store(r.param("id"));
            if (r.intParam("distance", 0) > shop.get("deliveryRadius").getAsInt()) {
                throw new Store.ApiError(FAILED, "超出配送范围");
            }
            return store.seed.get("distributionFee");
        });
        store.on("GET", "newretail/api/mall/teamBuyingActivity/getStoresById", r -> {
            JsonObject team = store.find("teamBuyings", r.param("id"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject shop : store.list("stores")) {
                if (Store.atStore(team, id(shop))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("storeId", id(shop));
                    row.add("storeName", shop.get("name"));
                    found.add(row);
                }
            }
            return found;
        });
        store.on("POST", "newretail/api/mall/teamBuyingActivity/createOrder", this::teamOrder);
        store.on("POST", "newretail/api/mall/advanceSell/createOrder", this::advanceOrder);
        store.on("POST", "newretail/api/mall/scoresExchange/exchange-goods", this::scoreOrder);
        // a coupon is usable when the order's goods reach its threshold; a free-ship one only for delivery
        store.on("POST", "newretail/api/promotion/calcUsableCoupons", r -> {
            JsonObject member = store.member(r);
            JsonObject order = r.json().has("order") && r.json().get("order").isJsonObject()
                    ? r.json().getAsJsonObject("order") : r.json().getAsJsonObject("grabOrder");
            if (order.has("id") && !order.has("grabProductStoreId")) {
                // the app names a team buy's activity by the order's id here
                order.add("teamBuyingId", order.get("id"));
            }
            BigDecimal goodsTotal = goodsTotal(order);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject coupon : store.openCoupons(member)) {
                JsonObject dto = coupon.deepCopy();
                boolean freeShip = "FREESHIP".equals(text(coupon, "function"));
                dto.addProperty("canComposition", false);
                dto.addProperty("canClash", true);
                dto.addProperty("canShare", false);
                dto.addProperty("conflictDeliveryActivity", false);
                dto.addProperty("rate", BigDecimal.ZERO);
                JsonObject usable = new JsonObject();
                usable.add("coupon", dto);
                usable.addProperty("usable", freeShip ? "EXPRESS".equals(text(order, "shipmentType"))
                        : goodsTotal.compareTo(coupon.get("threshold").getAsBigDecimal()) >= 0);
                found.add(usable);
            }
            return found;
        });
        // orderAmount: the most points usable on the order, whole yuan of scoreSpace points each, up to maxRate of the price
        store.on("GET", "newretail/api/mbr/score/getScoreDeutible", r -> {
            JsonObject rule = store.seed.getAsJsonObject("scoreRule");
            BigDecimal space = rule.get("scoreSpace").getAsBigDecimal();
            BigDecimal owned = store.member(r).get("score").getAsBigDecimal();
            BigDecimal price = new BigDecimal(r.param("orderPrice"));
            BigDecimal yuan = owned.divide(space, 0, RoundingMode.DOWN)
                    .min(price.multiply(rule.get("maxRate").getAsBigDecimal()).setScale(0, RoundingMode.DOWN));
            // the points chosen (none: the most) and what they are worth
            BigDecimal chosen = r.param("orderScore") == null || new BigDecimal(r.param("orderScore")).signum() == 0
                    ? yuan.multiply(space) : new BigDecimal(r.param("orderScore"));
            if (chosen.compareTo(yuan.multiply(space)) > 0) {
                throw new Store.ApiError(FAILED, "最多可用" + yuan.multiply(space) + "积分");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("orderAmount", yuan.multiply(space));
            answer.addProperty("scoreAmount", chosen.divide(space, 2, RoundingMode.DOWN));
            answer.addProperty("scoreSpace", space);
            answer.add("scoreRule", rule.get("text"));
            return answer;
        });
    }

    /** A team-buy order (opened by its leader, or joining the leader's group). */
    private Object teamOrder(Store.Request r) {
        JsonObject body = r.json();
        JsonObject team = store.find("teamBuyings", text(body, "teamBuyingId"));
        if (!Store.atStore(team, text(body, "storeId"))) {
            throw new Store.ApiError(FAILED, "该门店不参加此拼团");
        }
        JsonObject order = (JsonObject) store.createOrder(r);
        order.add("teamId", team.get("id"));
        order.add("teamLeaderRecordId", body.get("teamLeaderRecordId"));
        return order;
    }

    /** An advance-sale order: the front money now, the balance later. */
    private Object advanceOrder(Store.Request r) {
        JsonObject order = (JsonObject) store.createOrder(r);
        BigDecimal balance = BigDecimal.ZERO;
        for (JsonElement element : r.json().getAsJsonArray("products")) {
            JsonObject line = element.getAsJsonObject();
            JsonObject sale = store.find("advanceSells", text(line, "advanceId"));
            if ("PARTIAL".equals(text(sale, "payType"))) {
                balance = balance.add(sale.get("balancePrice").getAsBigDecimal().multiply(line.get("productNum").getAsBigDecimal()));
            }
            order.add("advanceId", sale.get("id"));
        }
        order.addProperty("business", "ADVANCE_SELL");
        order.addProperty("balanceTotal", balance);
        order.addProperty("balanceEnable", false);
        return order;
    }

    /** A points exchange: the goods cost their exchange points and no money. */
    private Object scoreOrder(Store.Request r) {
        JsonObject body = r.json();
        BigDecimal points = BigDecimal.ZERO;
        for (JsonElement element : body.getAsJsonArray("products")) {
            JsonObject line = element.getAsJsonObject();
            JsonObject exchange = exchange(body, line);
            points = points.add(exchange.get("exchangeScores").getAsBigDecimal().multiply(line.get("productNum").getAsBigDecimal()));
            body.add("scoreExchangeId", exchange.get("id"));
        }
        if (!body.has("score") || body.get("score").getAsBigDecimal().compareTo(points) != 0) {
            throw new Store.ApiError(FAILED, "兑换积分不符: 需" + points + "积分");
        }
        JsonObject order = (JsonObject) store.createOrder(r);
        order.addProperty("business", "SCORE");
        order.addProperty("status", "PAID");
        return order;
    }

    JsonObject exchange(JsonObject body, JsonObject line) {
        for (JsonObject exchange : store.list("scoreExchanges")) {
            if (id(exchange).equals(text(body, "scoreExchangeId")) || text(exchange, "productId").equals(text(line, "productId"))) {
                return exchange;
            }
        }
        throw new Store.ApiError(FAILED, "该商品不可兑换");
    }

    /** The price of an order line: the team price, the advance sale's money now, nothing for an exchange, else the sell price. */
    static BigDecimal price(Store store, JsonObject body, JsonObject line, JsonObject goods) {
        if (body.has("teamBuyingId")) {
            JsonObject team = store.find("teamBuyings", text(body, "teamBuyingId"));
            if (!text(team, "productId").equals(id(goods))) {
                throw new Store.ApiError(FAILED, "拼团商品不符");
            }
            return team.get(text(body, "teamLeaderRecordId").isEmpty() ? "teamLeaderPrice" : "teamMemberPrice").getAsBigDecimal();
        }
        if (line.has("advanceId")) {
            JsonObject sale = store.find("advanceSells", text(line, "advanceId"));
            return sale.get("PARTIAL".equals(text(sale, "payType")) ? "frontPrice" : "sellPrice").getAsBigDecimal();
        }
        if ("SCORE".equals(text(goods, "business")) || body.has("scoreExchangeId")) {
            return BigDecimal.ZERO;
        }
        return goods.get("sellPrice").getAsBigDecimal();
    }

    BigDecimal goodsTotal(JsonObject order) {
        BigDecimal total = BigDecimal.ZERO;
        if (order != null && order.has("products")) {
            for (JsonElement element : order.getAsJsonArray("products")) {
                JsonObject line = element.getAsJsonObject();
                total = total.add(price(store, order, line, store.goods(text(line, "productId"))).multiply(line.get("productNum").getAsBigDecimal()));
            }
        }
        return total;
    }

    /** The points an order uses: the member must hold them; they come off the member and, as yuan, off the amount. */
    static BigDecimal useScore(Store store, JsonObject member, JsonObject body) {
        if (!body.has("score") || body.get("score").getAsBigDecimal().signum() <= 0) {
            return BigDecimal.ZERO;
        }
        BigDecimal score = body.get("score").getAsBigDecimal();
        if (score.compareTo(member.get("score").getAsBigDecimal()) > 0) {
            throw new Store.ApiError(FAILED, "积分不足");
        }
        member.addProperty("score", member.get("score").getAsBigDecimal().subtract(score));
        return score.divide(store.seed.getAsJsonObject("scoreRule").get("scoreSpace").getAsBigDecimal(), 2, RoundingMode.DOWN);
    }
}
