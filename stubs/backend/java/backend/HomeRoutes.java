/*
 * Stand-in for the app's backend server, one section of it: the paths of jobs 3-13, 15, 16, 24, 58-60, 62, 74, 78: home, tabs, stores, links and push.
 * Registered on the Store, whose members and helpers it uses.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class HomeRoutes {

    private final Store store;

    HomeRoutes(Store store) {
        this.store = store;
        store.addSeed("/home-seed.json");
        // jobs 5, 8, 24, 59: a flash-sale goods of today's slot at a store, with the slot's times and whether it sells now
        store.on("GET", "newretail/api/mall/grabActivity/getActivityStoreProduct", r -> {
            String storeId = r.param("storeId");
            JsonObject activity = store.find("grabActivities", r.param("activityId"));
            if (!Store.atStore(activity, storeId)) {
                throw new Store.ApiError(Store.FAILED, "该门店没有此活动");
            }
            JsonObject grab = store.grabToday(activity, storeId);
            for (JsonElement element : grab.getAsJsonArray("products")) {
                JsonObject product = element.getAsJsonObject();
                if (Store.text(product, "productId").equals(r.param("productId"))) {
                    JsonObject answer = new JsonObject();
                    answer.add("status", grab.get("status"));
                    answer.add("startTime", grab.get("startTime"));
                    answer.add("endTime", grab.get("endTime"));
                    answer.add("product", product);
                    answer.addProperty("canBuy", "STARTED".equals(Store.text(grab, "status"))
                            && product.get("availableStockAmount").getAsInt() > 0);
                    return answer;
                }
            }
            throw new Store.ApiError(Store.FAILED, "活动商品不存在");
        });
    }
}
