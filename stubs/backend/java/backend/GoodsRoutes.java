/*
 * Stand-in for the app's backend server, one section of it: the paths of goods, carts and search.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class GoodsRoutes {

    private final Store store;
    /** memberId + "/" + storeId → store (catering) cart lines: id, productId, count, grabActivityId, newmbrActivityId, parts. */
    private final Map<String, List<JsonObject>> cateringCarts = new HashMap<>();

    GoodsRoutes(Store store) {
        this.store = store;
        store.addSeed("/goods-seed.json");
        cateringCart();
        store.on("GET", "newretail/api/mbr/member/isNewMbr", r -> newMember(store.member(r)));
        search();
        goodsDetail();
        advanceSaleAndNewMembers();
        // the goods' category tree, each category with its goods (StoreProductDTO)
        store.on("GET", "newretail/api/mall/product/category/getAllCategory", r -> {
            List<String> childIds = new ArrayList<>();
            for (JsonObject category : store.list("categories")) {
                if (category.has("childIds")) {
                    for (JsonElement childId : category.getAsJsonArray("childIds")) {
                        childIds.add(childId.getAsString());
                    }
                }
            }
            JsonArray roots = new JsonArray();
            for (JsonObject category : store.list("categories")) {
                if (!childIds.contains(Store.id(category))) {
                    roots.add(categoryTree(category));
                }
            }
            return roots;
        });
        // the store's goods for delivery within the store's hours today
        store.on("GET", "newretail/api/mall/distribution/list", r -> {
            JsonObject shop = store.storeByCode(r.param("storeCode"));
            JsonArray products = new JsonArray();
            for (JsonObject goods : store.list("goods")) {
                if (Store.atStore(goods, Store.id(shop)) && !"MEALS".equals(Store.text(goods, "style")) && !Store.forScore(goods)
                        && (r.param("categoryId") == null || r.param("categoryId").equals(Store.text(goods, "categoryId")))) {
                    products.add(withHours(store.deliveryProduct(goods, null), shop));
                }
            }
            return products;
        });
        // the delivery cart as the older shop reads it, one list of lines
        store.on("GET", "newretail/api/mall/distribution/get", r -> {
            JsonObject shop = store.store(r.param("storeId"));
            JsonObject cart = store.cartView(store.member(r), Store.id(shop));
            JsonArray items = new JsonArray();
            for (JsonElement group : cart.getAsJsonArray("items")) {
                for (JsonElement item : group.getAsJsonObject().getAsJsonArray("items")) {
                    items.add(withHours(item.getAsJsonObject(), shop));
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("allPrice", cart.get("allPrice"));
            answer.add("items", items);
            return answer;
        });
        // a meal set's groups of parts, each part priced within the set and offered while the store has it
        store.on("GET", "newretail/api/catering/meal/getDetailsById", r -> {
            String storeId = Store.id(store.store(r.param("storeId")));
            JsonObject goods = store.goods(r.param("productId"));
            JsonObject meal = goods.deepCopy();
            meal.remove("storeIds");
            JsonArray groups = new JsonArray();
            for (JsonElement element : store.find("meals", Store.id(goods)).getAsJsonArray("groups")) {
                JsonObject group = element.getAsJsonObject().deepCopy();
                for (JsonElement detail : group.getAsJsonArray("mealDetails")) {
                    JsonObject part = store.goods(Store.text(detail.getAsJsonObject(), "productId"));
                    detail.getAsJsonObject().add("productName", part.get("name"));
                    detail.getAsJsonObject().add("url", part.get("imageUrl"));
                    detail.getAsJsonObject().addProperty("exist", Store.atStore(part, storeId) && part.get("stock").getAsInt() > 0);
                }
                groups.add(group);
            }
            meal.add("cateringGroupProducts", groups);
            return meal;
        });
    }

    // ---- advance sale (a deposit now, the balance later) and the new-member zone ----

    private void advanceSaleAndNewMembers() {
        store.on("GET", "newretail/api/mall/advanceSell/query", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject advance : store.list("advanceSells")) {
                JsonObject shown = advanceSell(advance);
                if ((r.param("enable") == null || r.param("enable").equals(Store.text(advance, "enable")))
                        && (r.param("status") == null || r.param("status").equals(Store.text(shown, "status")))) {
                    found.add(shown);
                }
            }
            return Store.page(found, r.intParam("page", 1), r.intParam("pageSize", 10));
        });
        store.on("GET", "newretail/api/mall/advanceSell/getByIds", r -> {
            JsonObject advance = advanceSell(store.find("advanceSells", r.param("advanceId")));
            if (r.param("productId") != null && !Store.text(advance, "productId").equals(r.param("productId"))) {
                throw new Store.ApiError(Store.FAILED, "预售活动没有此商品");
            }
            return advance;
        });
        store.on("GET", "newretail/api/mall/newmbrActivity/getAll", r -> {
            String storeId = Store.id(store.store(r.param("storeId")));
            JsonArray found = new JsonArray();
            for (JsonObject activity : store.list("newMbrActivities")) {
                if (!Store.atStore(activity, storeId)) {
                    continue;
                }
                JsonObject shown = new JsonObject();
                shown.add("id", activity.get("id"));
                Date now = new Date();
                shown.addProperty("status", Store.parse(Store.text(activity, "startTime")).after(now) ? "CREATED"
                        : Store.parse(Store.text(activity, "endTime")).after(now) ? "STARTED" : "FINISHED");
                JsonArray products = new JsonArray();
                for (JsonElement element : activity.getAsJsonArray("products")) {
                    JsonObject goods = store.goods(Store.text(element.getAsJsonObject(), "productId"));
                    JsonObject product = new JsonObject();
                    product.add("activityId", activity.get("id"));
                    product.add("productId", goods.get("id"));
                    product.addProperty("storeId", storeId);
                    product.add("productName", goods.get("name"));
                    product.add("productDescription", goods.get("description"));
                    product.add("imageUrl", goods.get("imageUrl"));
                    product.add("price", element.getAsJsonObject().get("price"));
                    product.add("originalPrice", goods.get("sellPrice"));
                    product.addProperty("totalStockAmount", Math.min(element.getAsJsonObject().get("stock").getAsInt(), goods.get("stock").getAsInt()));
                    products.add(product);
                }
                shown.add("products", products);
                found.add(shown);
            }
            return found;
        });
    }

    /** An advance sale as AdvanceSellActivityDetailsDTO: its status follows the deposit period, its goods come from the store. */
    private JsonObject advanceSell(JsonObject advance) {
        JsonObject goods = store.goods(Store.text(advance, "productId"));
        JsonObject shown = advance.deepCopy();
        Date now = new Date();
        shown.addProperty("status", Store.parse(Store.text(advance, "frontStartTime")).after(now) ? "CREATED"
                : Store.parse(Store.text(advance, "frontEndTime")).after(now) ? "STARTED" : "FINISHED");
        int sold = 0;
        for (JsonObject order : store.orders) {
            if (Store.id(advance).equals(Store.text(order, "advanceId")) && !"CANCELED".equals(Store.text(order, "status"))) {
                for (JsonElement product : order.getAsJsonArray("products")) {
                    sold += product.getAsJsonObject().get("productNum").getAsInt();
                }
            }
        }
        shown.addProperty("advanceBalance", advance.get("advanceAmount").getAsInt() - sold);
        shown.add("productName", goods.get("name"));
        shown.add("productDescription", goods.get("description"));
        shown.add("imageUrl", goods.get("imageUrl"));
        JsonObject product = goods.deepCopy();
        product.remove("storeIds");
        JsonObject picture = new JsonObject();
        picture.add("url", goods.get("imageUrl"));
        JsonArray pictures = new JsonArray();
        pictures.add(picture);
        product.add("productPictures", pictures);
        shown.add("product", product);
        return shown;
    }

    // ---- flash-sale goods of a store, the qualification to buy one, comments ----

    private void goodsDetail() {
        store.on("GET", "newretail/api/mall/grabActivity/getActivityStoreProduct", r -> {
            String storeId = Store.id(store.store(r.param("storeId")));
            JsonObject grab = store.grabToday(store.find("grabActivities", r.param("activityId")), storeId);
            for (JsonElement product : grab.getAsJsonArray("products")) {
                if (Store.text(product.getAsJsonObject(), "productId").equals(r.param("productId"))) {
                    JsonObject answer = new JsonObject();
                    answer.add("status", grab.get("status"));
                    answer.add("startTime", grab.get("startTime"));
                    answer.add("endTime", grab.get("endTime"));
                    answer.add("product", product);
                    answer.addProperty("canBuy", "STARTED".equals(Store.text(grab, "status"))
                            && product.getAsJsonObject().get("availableStockAmount").getAsInt() > 0);
                    return answer;
                }
            }
            throw new Store.ApiError(Store.FAILED, "该门店没有此秒杀商品");
        });
        // a member may buy a flash-sale goods while its sale runs and it is in stock
        store.on("GET", "newretail/api/mall/grabActivity/checkQualification", r -> {
            store.member(r);
            JsonObject activity = store.find("grabActivities", r.param("activityId"));
            for (JsonElement element : store.grabToday(activity, null).getAsJsonArray("products")) {
                JsonObject product = element.getAsJsonObject();
                if (!Store.text(product, "productId").equals(r.param("productId"))) {
                    continue;
                }
                if (!"STARTED".equals(Store.text(store.grabToday(activity, null), "status"))) {
                    throw new Store.ApiError(Store.FAILED, "秒杀活动未开始或已结束");
                }
                if (product.get("availableStockAmount").getAsInt() <= 0) {
                    throw new Store.ApiError(Store.FAILED, "秒杀商品已抢完");
                }
                return "success";
            }
            throw new Store.ApiError(Store.FAILED, "没有此秒杀商品");
        });
        // a goods' comments, or a member's own (the member's evaluations), newest first
        store.on("GET", "newretail/api/mall/product/comment/query", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject comment : store.list("comments")) {
                if ((r.param("productId") == null || r.param("productId").equals(Store.text(comment, "productId")))
                        && (r.param("memberId") == null || r.param("memberId").equals(Store.text(comment, "memberId")))) {
                    found.add(comment);
                }
            }
            found.sort(Comparator.comparing(comment -> Store.text((JsonObject) comment, "createTime")).reversed());
            return Store.page(found, r.intParam("page", 1), r.intParam("pageSize", 10));
        });
    }

    // ---- search: hot words ranked by how often they are searched, guess-you-like goods ----

    private void search() {
        Store.Handler byName = store.routes.get("GET newretail/api/mall/product/query/queryByName");
        store.on("GET", "newretail/api/mall/product/query/queryByName", r -> {
            for (JsonObject word : store.list("hotWords")) {
                if (Store.text(word, "searchValue").equals(r.param("productName"))) {
                    word.addProperty("searchCount", word.get("searchCount").getAsInt() + 1);
                }
            }
            return byName.handle(r);
        });
        store.on("GET", "newretail/api/mall/hotWords/queryTop", r -> {
            List<JsonObject> words = new ArrayList<>();
            for (JsonObject word : store.list("hotWords")) {
                if (Store.atStore(word, Store.id(store.store(r.param("storeId"))))) {
                    words.add(word);
                }
            }
            words.sort(Comparator.comparingInt(word -> -word.get("searchCount").getAsInt()));
            return words.subList(0, Math.min(10, words.size()));
        });
        // the store's goods, most sold first, from the cursor on
        store.on("GET", "newretail/api/mall/product/query/queryForEnjoy", r -> {
            String storeId = Store.id(store.store(r.param("storeId")));
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject candidate : store.list("goods")) {
                if (Store.atStore(candidate, storeId) && !Store.forScore(candidate)) {
                    goods.add(candidate);
                }
            }
            goods.sort(Comparator.comparingInt(candidate -> -candidate.get("soldCount").getAsInt()));
            int cursor = r.intParam("cursor", 0);
            JsonArray records = new JsonArray();
            for (JsonObject candidate : goods.subList(Math.min(cursor, goods.size()), Math.min(cursor + r.intParam("pageSize", 20), goods.size()))) {
                JsonObject item = store.deliveryProduct(candidate, null);
                item.addProperty("type", 3);
                item.add("imageUrl", candidate.get("imageUrl"));
                records.add(item);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("lastCursor", cursor + records.size());
            answer.addProperty("pageSize", r.intParam("pageSize", 20));
            answer.add("enjoyProductList", records);
            answer.add("productList", new JsonArray());
            return answer;
        });
    }

    // ---- the store (catering) cart and its discount ----

    private void cateringCart() {
        store.on("POST", "newretail/api/catering/shoppingCart/create", r -> addLines(r));
        store.on("POST", "newretail/api/catering/shoppingCart/sync", r -> addLines(r));
        store.on("GET", "newretail/api/catering/shoppingCart/get", r -> {
            String storeId = Store.id(store.store(r.param("storeId")));
            JsonArray items = new JsonArray();
            BigDecimal all = BigDecimal.ZERO;
            for (JsonObject line : cateringCart(r, storeId)) {
                JsonObject item = cartItem(line, storeId);
                all = all.add(price(item).multiply(item.get("productNum").getAsBigDecimal()));
                items.add(item);
            }
            JsonObject cart = new JsonObject();
            cart.addProperty("allPrice", all);
            cart.add("items", items);
            return cart;
        });
        store.on("PUT", "newretail/api/catering/shoppingCart/update", r -> {
            JsonObject body = r.json();
            List<JsonObject> cart = cateringCart(r, Store.id(store.store(Store.text(body, "storeId"))));
            JsonObject line = null;
            for (JsonObject candidate : cart) {
                line = Store.id(candidate).equals(Store.text(body, "shoppingItemId")) ? candidate : line;
            }
            if (line == null) {
                throw new Store.ApiError(Store.FAILED, "购物车没有此商品");
            }
            int count = body.get("count").getAsInt();
            if (count <= 0) {
                cart.remove(line);
            } else {
                line.addProperty("count", checked(store.goods(Store.text(line, "productId")), count));
            }
            return "success";
        });
        store.on("DELETE", "newretail/api/catering/shoppingCart/remove", r -> {
            List<String> ids = r.params("shoppingItems");
            if (ids.isEmpty()) {
                throw new Store.ApiError(Store.FAILED, "请选择要删除的商品");
            }
            String prefix = Store.id(store.member(r)) + "/";
            for (Map.Entry<String, List<JsonObject>> cart : cateringCarts.entrySet()) {
                if (cart.getKey().startsWith(prefix)) {
                    cart.getValue().removeIf(line -> ids.contains(Store.id(line)));
                }
            }
            return "success";
        });
        store.on("POST", "newretail/api/promotion/calcDiscount", r -> {
            JsonObject body = r.json();
            String storeId = Store.id(store.store(Store.text(body, "storeId")));
            BigDecimal total = BigDecimal.ZERO;
            List<JsonObject> lines = new ArrayList<>(cateringCart(r, storeId));
            for (JsonElement element : body.getAsJsonArray("products")) {
                JsonObject product = element.getAsJsonObject();
                JsonObject goods = store.goods(Store.text(product, "productId"));
                if (Store.atStore(goods, storeId)) {
                    // the cart's line of these goods and activities, priced as the cart prices it
                    JsonObject line = null;
                    for (JsonObject candidate : lines) {
                        line = line == null && Store.text(candidate, "productId").equals(Store.id(goods))
                                && Store.text(candidate, "grabActivityId").equals(Store.text(product, "activityId"))
                                && Store.text(candidate, "newmbrActivityId").equals(Store.text(product, "newmbrActivityId")) ? candidate : line;
                    }
                    lines.remove(line);
                    BigDecimal price = line == null ? goods.get("sellPrice").getAsBigDecimal() : price(cartItem(line, storeId));
                    total = total.add(price.multiply(product.get("productNum").getAsBigDecimal()));
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("discount", promotion(store, storeId, total));
            return result;
        });
        // an order made from the store cart takes its lines out of it
        Store.Handler create = store.routes.get("POST newretail/api/catering/order/create");
        store.on("POST", "newretail/api/catering/order/create", r -> {
            Object order = create.handle(r);
            List<String> ids = new ArrayList<>();
            for (JsonElement product : r.json().getAsJsonArray("products")) {
                ids.add(Store.text(product.getAsJsonObject(), "shoppingCartItemId"));
            }
            cateringCart(r, Store.id(store.store(Store.text(r.json(), "storeId")))).removeIf(line -> ids.contains(Store.id(line)));
            return order;
        });
    }

    /** What the store's promotions take off a total that reaches their condition. */
    static BigDecimal promotion(Store store, String storeId, BigDecimal total) {
        BigDecimal discount = BigDecimal.ZERO;
        for (JsonObject promotion : store.list("promotions")) {
            if (Store.atStore(promotion, storeId) && total.compareTo(promotion.get("condition").getAsBigDecimal()) >= 0) {
                discount = discount.add(promotion.get("discount").getAsBigDecimal());
            }
        }
        return discount;
    }

    /** A cart item's price each, as the cart shows it: the new-member price, else the flash-sale price, else its own (a meal set's parts'). */
    private static BigDecimal price(JsonObject item) {
        return (item.has("newmbrPrice") ? item.get("newmbrPrice") : item.has("grabPrice") ? item.get("grabPrice") : item.get("sellPrice")).getAsBigDecimal();
    }

    /** The price each of a line of the member's store cart, as the cart shows it. */
    BigDecimal cartPrice(Store.Request r, String storeId, String lineId) {
        for (JsonObject line : cateringCart(r, storeId)) {
            if (Store.id(line).equals(lineId)) {
                return price(cartItem(line, storeId));
            }
        }
        throw new Store.ApiError(Store.FAILED, "购物车没有此商品");
    }

    /** A member who has made no order yet is new, and may join a group or buy goods kept for new members. */
    private boolean newMember(JsonObject member) {
        for (JsonObject order : store.orders) {
            if (Store.text(order, "memberId").equals(Store.id(member))) {
                return false;
            }
        }
        return true;
    }

    /** The member's store cart at a store. */
    List<JsonObject> cateringCart(Store.Request r, String storeId) {
        return cateringCarts.computeIfAbsent(Store.id(store.member(r)) + "/" + storeId, k -> new ArrayList<>());
    }

    /** Adds the lines of an InsertMealShoppingItemDTO to the cart: the same goods with the same activity and parts adds up. */
    private Object addLines(Store.Request r) {
        JsonObject body = r.json();
        String storeId = Store.id(store.store(Store.text(body, "storeId")));
        List<JsonObject> cart = cateringCart(r, storeId);
        for (JsonElement element : body.getAsJsonArray("lists")) {
            JsonObject wanted = element.getAsJsonObject();
            JsonObject goods = store.goods(Store.text(wanted, "productId"));
            if (!Store.atStore(goods, storeId)) {
                throw new Store.ApiError(Store.FAILED, "该门店没有此商品");
            }
            if (!Store.text(wanted, "newmbrActivityId").isEmpty() && !newMember(store.member(r))) {
                throw new Store.ApiError(Store.FAILED, "新人专享商品仅限新用户购买");
            }
            JsonArray parts = wanted.has("lists") && wanted.get("lists").isJsonArray() ? wanted.getAsJsonArray("lists") : new JsonArray();
            for (JsonElement chosen : parts) {
                JsonObject part = store.goods(Store.text(mealPart(Store.id(goods), chosen.getAsJsonObject()), "productId"));
                if (!Store.atStore(part, storeId) || part.get("stock").getAsInt() <= 0) {
                    throw new Store.ApiError(Store.FAILED, Store.text(part, "name") + "已售罄");
                }
            }
            JsonObject line = null;
            for (JsonObject candidate : cart) {
                if (Store.text(candidate, "productId").equals(Store.id(goods))
                        && Store.text(candidate, "grabActivityId").equals(Store.text(wanted, "grabActivityId"))
                        && Store.text(candidate, "newmbrActivityId").equals(Store.text(wanted, "newmbrActivityId"))
                        && candidate.get("parts").equals(parts)) {
                    line = candidate;
                }
            }
            int count = wanted.has("count") ? wanted.get("count").getAsInt() : 1;
            if (line == null) {
                line = new JsonObject();
                line.addProperty("id", String.valueOf(++store.sequence));
                line.add("productId", goods.get("id"));
                line.addProperty("count", 0);
                line.addProperty("grabActivityId", Store.text(wanted, "grabActivityId"));
                line.addProperty("newmbrActivityId", Store.text(wanted, "newmbrActivityId"));
                line.add("parts", parts);
                cart.add(line);
            }
            line.addProperty("count", checked(goods, line.get("count").getAsInt() + count));
        }
        return "success";
    }

    /** A count the goods allow: within its purchase limit and its stock. */
    static int checked(JsonObject goods, int count) {
        int limit = goods.get("limitQty").getAsInt();
        if (limit > 0 && count > limit) {
            throw new Store.ApiError(Store.FAILED, "每人限购" + limit + "件");
        }
        if (count > goods.get("stock").getAsInt()) {
            throw new Store.ApiError(Store.FAILED, "库存不足");
        }
        return count;
    }

    /** A category with its children and its goods. */
    private JsonObject categoryTree(JsonObject category) {
        JsonObject copy = category.deepCopy();
        copy.remove("childIds");
        JsonArray children = new JsonArray();
        if (category.has("childIds")) {
            for (JsonElement childId : category.getAsJsonArray("childIds")) {
                children.add(categoryTree(store.find("categories", childId.getAsString())));
            }
        }
        JsonArray products = new JsonArray();
        for (JsonObject goods : store.list("goods")) {
            if (Store.text(goods, "categoryId").equals(Store.id(category))) {
                JsonObject product = goods.deepCopy();
                product.remove("storeIds");
                product.add("balance", product.remove("stock"));
                products.add(product);
            }
        }
        copy.add("children", children);
        copy.add("products", products);
        return copy;
    }

    /** A delivery line with the times it is delivered today: the store's hours. */
    private static JsonObject withHours(JsonObject line, JsonObject shop) {
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String[] hours = Store.text(shop, "storeHours").split("-");
        line.addProperty("startTime", today + " " + hours[0] + ":00");
        line.addProperty("endTime", today + " " + hours[1] + ":00");
        return line;
    }

    /** The part a meal line chose (groupId, groupProductId), as the meal's group offers it. */
    private JsonObject mealPart(String mealId, JsonObject chosen) {
        for (JsonElement group : store.find("meals", mealId).getAsJsonArray("groups")) {
            for (JsonElement detail : group.getAsJsonObject().getAsJsonArray("mealDetails")) {
                if (Store.text(group.getAsJsonObject(), "groupId").equals(Store.text(chosen, "groupId"))
                        && Store.text(detail.getAsJsonObject(), "productId").equals(Store.text(chosen, "groupProductId"))) {
                    return detail.getAsJsonObject();
                }
            }
        }
        throw new Store.ApiError(Store.FAILED, "套餐没有此选项");
    }

    /** A cart line as ProductShoppingCartItemDTO, priced from the store's goods. */
    private JsonObject cartItem(JsonObject line, String storeId) {
        JsonObject goods = store.goods(Store.text(line, "productId"));
        JsonObject item = new JsonObject();
        item.add("id", line.get("id"));
        item.add("productId", goods.get("id"));
        item.add("name", goods.get("name"));
        item.add("description", goods.get("description"));
        item.add("imageUrl", goods.get("imageUrl"));
        item.add("originalPrice", goods.get("originalPrice"));
        item.add("sellPrice", goods.get("sellPrice"));
        item.add("productNum", line.get("count"));
        item.add("business", goods.get("business"));
        item.addProperty("status", Store.atStore(goods, storeId) && goods.get("stock").getAsInt() > 0 ? "NORMAL" : "DELETED");
        if (line.getAsJsonArray("parts").size() > 0) {
            BigDecimal price = BigDecimal.ZERO;
            List<String> names = new ArrayList<>();
            for (JsonElement chosen : line.getAsJsonArray("parts")) {
                price = price.add(mealPart(Store.id(goods), chosen.getAsJsonObject()).get("price").getAsBigDecimal());
                names.add(Store.text(store.goods(Store.text(chosen.getAsJsonObject(), "groupProductId")), "name"));
            }
            item.addProperty("sellPrice", price);
            item.addProperty("mealDetails", "(" + String.join("+", names) + ")");
        }
        if (!Store.text(line, "newmbrActivityId").isEmpty()) {
            item.add("newmbrActivityId", line.get("newmbrActivityId"));
            for (JsonElement product : store.find("newMbrActivities", Store.text(line, "newmbrActivityId")).getAsJsonArray("products")) {
                if (Store.text(product.getAsJsonObject(), "productId").equals(Store.id(goods))) {
                    item.add("newmbrPrice", product.getAsJsonObject().get("price"));
                }
            }
        }
        if (!Store.text(line, "grabActivityId").isEmpty()) {
            item.add("grabActivityId", line.get("grabActivityId"));
            BigDecimal grabPrice = store.grabPrice(Store.text(line, "grabActivityId"), storeId, Store.id(goods));
            if (grabPrice != null) {
                item.addProperty("grabPrice", grabPrice);
            }
        }
        return item;
    }
}
