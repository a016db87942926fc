/*
 * Stand-in for the app's backend server, one section of it: the paths of orders and after-sales.
 * Registered on the Store, whose members and helpers it uses.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class OrderRoutes {

    /** Minutes a rider takes from the store to the receiver. */
    static final double RIDE_MINUTES = 30;

    private final Store store;
    /** Uploaded files by id: what dfs/upload kept, served again by dfs/file. */
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<JsonObject> refunds = new ArrayList<>();
    private final long started = System.currentTimeMillis();

    OrderRoutes(Store store) {
        this.store = store;
        store.addSeed("/order-seed.json");
        for (JsonElement order : store.seed.getAsJsonArray("orders")) {
            if (!contains(order.getAsJsonObject())) {
                JsonObject copy = order.getAsJsonObject().deepCopy();
                // an unpaid order is made just before, so its time to pay has not run out
                if (copy.has("createdMinutesAgo")) {
                    copy.addProperty("createTime", Store.format(new Date(started - copy.remove("createdMinutesAgo").getAsLong() * 60000)));
                    // picked up at the store from an hour on, for the rest of the day's hours
                    copy.addProperty("selfPickBeginTime", Store.format(new Date(started + 3600000)));
                    copy.addProperty("selfPickEndTime", Store.format(new Date(started + 4 * 3600000)));
                }
                store.orders.add(copy);
            }
        }
        ordersAndHistory();
        tracking();
        commentsAndUploads();
        refunds();
    }

    private boolean contains(JsonObject order) {
        for (JsonObject held : store.orders) {
            if (Store.id(held).equals(Store.id(order))) {
                return true;
            }
        }
        return false;
    }

    // ---- lists, history, cancel, confirm, detail ----

    private void ordersAndHistory() {
        store.on("GET", "newretail/api/mall/order/queryForHis", r -> {
            List<String> statuses = r.params("orderStatusList");
            List<JsonObject> mine = new ArrayList<>();
            for (int i = store.orders.size() - 1; i >= 0; i--) {
                JsonObject order = store.orders.get(i);
                if (Store.text(order, "memberId").equals(Store.id(store.member(r))) && history(order)
                        && (statuses.isEmpty() || statuses.contains(Store.text(order, "status")))) {
                    mine.add(Store.orderListItem(order));
                }
            }
            return Store.page(mine, r.intParam("page", 1), r.intParam("pageSize", 10));
        });
        store.on("PUT", "newretail/api/mall/order/cancel", r -> {
            JsonObject order = store.order(r, r.param("orderId"));
            if (!"CREATED".equals(Store.text(order, "status"))) {
                throw new Store.ApiError(Store.FAILED, "订单当前状态不能取消");
            }
            order.addProperty("status", "CANCELED");
            order.addProperty("cancelTime", Store.format(new Date()));
            return "订单已取消";
        });
        store.on("PUT", "newretail/api/mall/order/confirm", r -> {
            JsonObject order = store.order(r, r.param("orderId"));
            String status = Store.text(order, "status");
            if (!"SHIPPED".equals(status) && !"PENDING".equals(status)) {
                throw new Store.ApiError(Store.FAILED, "订单当前状态不能确认收货");
            }
            order.addProperty("status", "RECEIVED");
            order.addProperty("receiveTime", Store.format(new Date()));
            return "已确认收货";
        });
        // an order of any business has the same detail as a catering one
        store.on("GET", "newretail/api/mall/order/getDetailsById", store.routes.get("GET newretail/api/catering/order/getDetailsById"));
        store.on("GET", "newretail/api/mall/order/getPromotionResult", r -> {
            JsonObject order = store.order(r, r.param("orderId"));
            BigDecimal saved = order.get("cashDeductTotal").getAsBigDecimal();
            return "订单已核销，实付¥" + order.get("cashTotal").getAsBigDecimal().setScale(2).toPlainString()
                    + (saved.signum() > 0 ? "，共优惠¥" + saved.setScale(2).toPlainString() : "");
        });
    }

    /** An order made more than three months ago is a history order. */
    static boolean history(JsonObject order) {
        Calendar limit = Calendar.getInstance();
        limit.add(Calendar.MONTH, -3);
        return Store.parse(Store.text(order, "createTime")).before(limit.getTime());
    }

    // ---- the express and the detail's rider: express steps, the rider's place ----

    private void tracking() {
        store.on("GET", "newretail/api/mall/order/getOrderTrackingNumAndCom", r -> {
            JsonObject order = store.order(r, r.param("orderId"));
            JsonArray found = new JsonArray();
            if (order.has("trackingNumber")) {
                JsonObject tracking = new JsonObject();
                tracking.add("trackingNumber", order.get("trackingNumber"));
                JsonObject company = new JsonObject();
                company.add("code", order.get("trackingCom"));
                company.add("name", order.get("trackingCompanyName"));
                tracking.add("trackingCompany", company);
                tracking.add("shipDetailses", order.get("shipDetails"));
                found.add(tracking);
            }
            return found;
        });
        store.on("GET", "newretail/api/mall/order/getOrderShipDetails", r -> {
            for (JsonObject order : store.orders) {
                if (Store.text(order, "trackingCom").equals(r.param("trackingCom"))
                        && Store.text(order, "trackingNumber").equals(r.param("trackingNumber"))) {
                    JsonObject details = new JsonObject();
                    details.add("shipdetails", order.get("shipDetails"));
                    return details;
                }
            }
            throw new Store.ApiError(Store.FAILED, "未查到该运单的物流信息");
        });
        store.on("GET", "newretail/api/mall/delivery/getRideLocation", r -> {
            JsonObject order = store.order(r, r.param("orderId"));
            double[] place = riderPlace(order);
            JsonObject location = new JsonObject();
            location.addProperty("lat", place[0]);
            location.addProperty("lng", place[1]);
            // the rider's view: waiting for a rider, a rider on the way to the store, or on the way to the receiver
            int status = deliveryStatus(order);
            location.addProperty("deliveryStatus", status == 0 ? "WAITDISPATCH" : status == 1 ? "CREATE" : "SHIP");
            return location;
        });
        // path: getRiderLocation/{orderId}/{storeCode}; getFmOrderStatus/{orderId}
        store.on("GET", "thirdparty-platform/delivery/getRiderLocation", r -> {
            JsonObject order = store.order(r, r.query.get("path").get(0));
            if (!Store.text(store.store(Store.text(order, "storeId")), "code").equals(r.query.get("path").get(1))) {
                throw new Store.ApiError(Store.FAILED, "订单不属于该门店");
            }
            double[] place = riderPlace(order);
            JsonObject rider = new JsonObject();
            rider.add("carrierName", order.get("carrierName"));
            rider.add("carrierPhone", order.get("carrierPhone"));
            rider.addProperty("latitude", place[0]);
            rider.addProperty("longitude", place[1]);
            return platformAnswer(rider);
        });
        store.on("GET", "thirdparty-platform/delivery/getFmOrderStatus", r -> {
            JsonObject order = store.order(r, r.query.get("path").get(0));
            JsonObject answer = platformAnswer(null);
            answer.addProperty("deliveryStatus", deliveryStatus(order));
            answer.addProperty("orderStatus", "CANCELED".equals(Store.text(order, "status")) ? 2 : 1);
            answer.addProperty("refundStatus", "RETURNING".equals(Store.text(order, "status")) ? 1 : 0);
            return answer;
        });
    }

    private static JsonObject platformAnswer(JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("msg", "success");
        answer.add("data", data);
        return answer;
    }

    /** The delivery platform's status: 0 taken, 1 fetching, 2 cancelled, 3 on the way, 4 delivered. */
    private int deliveryStatus(JsonObject order) {
        switch (Store.text(order, "status")) {
            case "CANCELED":
                return 2;
            case "SHIPPED":
                return progress() < 1 ? 3 : 4;
            case "RECEIVED":
            case "FINISHED":
                return 4;
            case "WAITSHIPPED":
                return 1;
            default:
                return 0;
        }
    }

    /** How far the rider is from the store to the receiver, by the time since the order left. */
    private double progress() {
        return Math.min(1, (System.currentTimeMillis() - started) / 60000.0 / RIDE_MINUTES);
    }

    private double[] riderPlace(JsonObject order) {
        if (!order.has("lat")) {
            throw new Store.ApiError(Store.FAILED, "该订单没有配送");
        }
        JsonObject from = store.store(Store.text(order, "storeId"));
        double lat = Double.parseDouble(Store.text(from, "latitude"));
        double lng = Double.parseDouble(Store.text(from, "longitude"));
        double done = "SHIPPED".equals(Store.text(order, "status")) ? progress() : deliveryStatus(order) == 4 ? 1 : 0;
        return new double[]{lat + (order.get("lat").getAsDouble() - lat) * done, lng + (order.get("lng").getAsDouble() - lng) * done};
    }

    // ---- comments, and the uploads of comments and refunds ----

    private void commentsAndUploads() {
        store.on("POST", "newretail/api/dfs/upload", r -> {
            store.member(r);
            JsonObject part = r.json();
            byte[] data = Base64.getDecoder().decode(Store.text(part, "file"));
            if (data.length == 0) {
                throw new Store.ApiError(Store.FAILED, "上传的文件为空");
            }
            String id = String.valueOf(++store.sequence);
            files.put(id, data);
            JsonObject oss = new JsonObject();
            oss.addProperty("id", Long.parseLong(id));
            oss.addProperty("url", "http://" + Store.text(part, "host") + "/newretail/api/dfs/file?id=" + id);
            return oss;
        });
        store.on("GET", "newretail/api/dfs/file", r -> {
            byte[] data = files.get(r.param("id"));
            if (data == null) {
                throw new Store.ApiError(Store.FAILED, "文件不存在");
            }
            return data;
        });
        store.on("POST", "newretail/api/mall/product/comment/create", r -> {
            JsonObject member = store.member(r);
            List<JsonObject> made = new ArrayList<>();
            List<JsonObject> commented = new ArrayList<>();
            for (JsonElement element : r.body.getAsJsonArray()) {
                JsonObject line = element.getAsJsonObject();
                JsonObject order = store.order(r, Store.text(line, "orderId"));
                String status = Store.text(order, "status");
                if (!"RECEIVED".equals(status) && !"FINISHED".equals(status) || order.has("commented")) {
                    throw new Store.ApiError(Store.FAILED, "该订单不能评价");
                }
                int star = line.has("star") ? line.get("star").getAsInt() : 0;
                if (star < 1 || star > 5) {
                    throw new Store.ApiError(Store.FAILED, "请为商品评分");
                }
                product(order, Store.text(line, "productId"));
                JsonObject comment = new JsonObject();
                comment.addProperty("id", "PC" + (++store.sequence));
                comment.add("memberId", member.get("id"));
                String mobile = Store.text(member, "mobile");
                comment.addProperty("mobile", mobile.substring(0, 3) + "****" + mobile.substring(7));
                comment.add("orderId", order.get("id"));
                comment.add("productId", line.get("productId"));
                comment.addProperty("star", star);
                comment.add("content", line.get("content"));
                comment.addProperty("createTime", Store.format(new Date()));
                JsonArray pictures = new JsonArray();
                for (JsonElement picture : line.has("pictures") ? line.getAsJsonArray("pictures") : new JsonArray()) {
                    JsonObject shown = new JsonObject();
                    for (String key : new String[]{"url", "width", "height"}) {
                        shown.add(key, picture.getAsJsonObject().get(key));
                    }
                    pictures.add(shown);
                }
                comment.add("pictures", pictures);
                made.add(comment);
                commented.add(order);
            }
            for (JsonObject comment : made) {
                store.seed.getAsJsonArray("comments").add(comment);
            }
            for (JsonObject order : commented) {
                order.addProperty("status", "FINISHED");
                order.addProperty("commented", true);
            }
            return "评价成功";
        });
        // the goods' comments, unless the goods section answers them
        if (!store.routes.containsKey("GET newretail/api/mall/product/comment/query")) {
            store.on("GET", "newretail/api/mall/product/comment/query", r -> {
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject comment : store.list("comments")) {
                    if ((r.param("productId") == null || Store.text(comment, "productId").equals(r.param("productId")))
                            && (r.param("memberId") == null || Store.text(comment, "memberId").equals(r.param("memberId")))) {
                        found.add(0, comment);
                    }
                }
                return Store.page(found, r.intParam("page", 1), r.intParam("pageSize", 10));
            });
        }
    }

    private static JsonObject product(JsonObject order, String productId) {
        for (JsonElement product : order.getAsJsonArray("products")) {
            if (Store.text(product.getAsJsonObject(), "productId").equals(productId)) {
                return product.getAsJsonObject();
            }
        }
        throw new Store.ApiError(Store.FAILED, "订单中没有该商品");
    }

    // ---- refunds ----

    private void refunds() {
        store.on("POST", "newretail/api/mall/refund/create", r -> {
            JsonObject body = r.json();
            JsonObject order = store.order(r, Store.text(body, "orderId"));
            if (Store.text(body, "applyReason").trim().isEmpty()) {
                throw new Store.ApiError(Store.FAILED, "请填写退款原因");
            }
            List<String> refundable = List.of("PAID", "PENDING", "WAITSHIPPED", "SHIPPED", "RECEIVED", "FINISHED");
            if (!refundable.contains(Store.text(order, "status"))) {
                throw new Store.ApiError(Store.FAILED, "该订单当前不能申请退款");
            }
            JsonArray asked = body.has("refundDetails") && body.get("refundDetails").isJsonArray() ? body.getAsJsonArray("refundDetails") : new JsonArray();
            if (asked.size() == 0) {
                for (JsonElement line : order.getAsJsonArray("products")) {
                    JsonObject whole = new JsonObject();
                    whole.add("productId", line.getAsJsonObject().get("productId"));
                    whole.addProperty("productNumber", line.getAsJsonObject().get("productNum").getAsInt()
                            - line.getAsJsonObject().get("returnProductNum").getAsInt());
                    asked.add(whole);
                }
            }
            BigDecimal balance = BigDecimal.ZERO;
            JsonArray details = new JsonArray();
            for (JsonElement element : asked) {
                JsonObject line = element.getAsJsonObject();
                JsonObject product = product(order, Store.text(line, "productId"));
                int number = line.get("productNumber").getAsInt();
                int left = product.get("productNum").getAsInt() - product.get("returnProductNum").getAsInt();
                if (number < 1 || number > left) {
                    throw new Store.ApiError(Store.FAILED, "退款数量超出可退数量");
                }
                balance = balance.add(product.get("price").getAsBigDecimal().multiply(BigDecimal.valueOf(number)));
                JsonObject detail = new JsonObject();
                detail.add("productId", product.get("productId"));
                detail.add("productName", product.get("name"));
                detail.addProperty("productNumber", number);
                detail.add("url", product.get("imageUrl"));
                details.add(detail);
            }
            boolean whole = true;
            for (JsonElement element : details) {
                JsonObject product = product(order, Store.text(element.getAsJsonObject(), "productId"));
                product.addProperty("returnProductNum", product.get("returnProductNum").getAsInt() + element.getAsJsonObject().get("productNumber").getAsInt());
            }
            for (JsonElement product : order.getAsJsonArray("products")) {
                whole &= product.getAsJsonObject().get("returnProductNum").getAsInt() >= product.getAsJsonObject().get("productNum").getAsInt();
            }
            // the whole order back: what was paid, freight and deductions included
            if (whole && refundsOf(Store.id(order)).isEmpty()) {
                balance = order.get("cashTotal").getAsBigDecimal();
            }
            JsonObject refund = new JsonObject();
            refund.addProperty("id", "R" + (++store.sequence));
            refund.add("orderId", order.get("id"));
            refund.add("memberId", order.get("memberId"));
            refund.addProperty("status", "CREATED");
            refund.addProperty("applyTime", Store.format(new Date()));
            refund.add("applyReason", body.get("applyReason"));
            refund.add("descriptionImageUrls", body.get("descriptionImageUrls"));
            refund.addProperty("refundBalance", balance);
            refund.addProperty("refundMethod", order.has("payMethod") ? Store.text(order, "payMethod") : "原路退回");
            refund.add("refundDetails", details);
            refunds.add(refund);
            order.addProperty("status", "RETURNING");
            order.addProperty("hasRefund", true);
            return Store.id(refund);
        });
        store.on("GET", "newretail/api/mall/refund/getByOrder", r -> refundsOf(Store.id(store.order(r, r.param("orderId")))));
        store.on("GET", "newretail/api/mall/refund/query", r -> {
            String memberId = Store.id(store.member(r));
            List<JsonObject> found = new ArrayList<>();
            for (int i = refunds.size() - 1; i >= 0; i--) {
                JsonObject refund = refunds.get(i);
                if (Store.text(refund, "memberId").equals(memberId)
                        && (r.param("orderId") == null || Store.text(refund, "orderId").equals(r.param("orderId")))) {
                    found.add(refund);
                }
            }
            return Store.page(found, r.intParam("page", 1), r.intParam("pageSize", 10));
        });
    }

    private List<JsonObject> refundsOf(String orderId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject refund : refunds) {
            if (Store.text(refund, "orderId").equals(orderId)) {
                found.add(refund);
            }
        }
        return found;
    }
}
