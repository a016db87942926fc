/*
 * Sends analytics events to the Umeng MobclickAgent through one lazily made instance. Each method
 * builds a one-entry string map and reports it under a fixed event id, one id for opening a
 * feature module and one for opening a product detail page. The two enums name the modules and
 * detail page kinds that callers pass in.
 */
package com.talromex.newretail.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class EventTotalUtils {

    private static EventTotalUtils instance;

    private final String OPENMODULE = "_OpenModule";
    private final String OPENPRODUCTDETAIL = "_OpenProductDetail";

    private EventTotalUtils() {

    }

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static EventTotalUtils getInstance() {
        if (instance == null) {
            instance = new EventTotalUtils();
        }
        return instance;
    }

    public void openModule(Context context, ModuleType moduleType) {
        Map<String, String> param = new HashMap<>();
        // Enum toString is not overridden, so the value sent is the constant name such as
        // teamBuying, not its caption.
        param.put("moduleType", moduleType.toString());
        MobclickAgent.onEvent(context, OPENMODULE, param);
    }

    public void openProductDetail(Context context, GoodDetailType type, String productName) {
        Map<String, String> param = new HashMap<>();
        // The detail type's constant name is the map key and the product name is the value, so
        // each type lands under its own key.
        param.put(type.toString(), productName);
        MobclickAgent.onEvent(context, OPENPRODUCTDETAIL, param);
    }

    /**
     * Each constant carries a display caption reachable through getCaption; the event calls above
     * send only the constant name.
     */
    public enum ModuleType implements Serializable {
        gradActivity("秒杀")
        , invatation("邀请好友")
        , teamBuying("拼团")
        , sign("签到")
        , scoreMall("积分商城")
        , couponCenter("领券中心")
        , newMbr("新用户专享")
        , advanceSell("预售")
        , memberCard("会员码")
        , recharge("储值");
        private String caption;

        ModuleType(String caption) {
            this.caption = caption;
        }

        public String getCaption() {
            return caption;
        }
    }

    public enum GoodDetailType implements Serializable {
        normal("普通商品详情")
        , gradActivity("秒杀商品详情")
        , teamBuying("拼团商品详情")
        , score("积分商品详情")
        , newMbr("新用户专享商品详情")
        , deliveryLimit("配送专场商品详情")
        , advanceSell("预售商品详情");
        private String caption;

        GoodDetailType(String caption) {
            this.caption = caption;
        }

        public String getCaption() {
            return caption;
        }
    }
}
