package com.talromex.newretail.base;

import com.talromex.newretail.model.swagger.OptionsDTO;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

/**
 * App-wide constants and enums. The upper-case settings that are not final are the server's
 * options: setOptions copies each option whose name names one of them into it, so the values
 * below are only what holds before the options have been read.
 */
public class Constant {

    /**
     * 订单列表类型
     */
    public enum BillType {
        all, waitpay, waitpayfinal, paid, deliver, express, waitbyself, ungroup, refound,
        received, refundorder, payfinal, cancel
    }

    /**
     * 订单操作类型
     */
    public enum OptionOrderBillType {
        cancel, payfinal, received, refundorder
    }

    /**
     * 底部菜单
     */
    public enum MenuType {
        home, category, teambuying_activity, grab_activity, shoppingcar, meal, mine
    }

    /**
     * 图片跳转类型
     */
    public enum PictureGoToType {
        PRODUCT, GRADPRODUCT, TEAMPRODUCT, URL, APP, NEW, NEWMBR, COUPONACTIVITYDETAILS,
        DISTRIBUTION_CATEGORY, DELIVERY, LOGIN_DONATE_COUPON, SCORE_GOODS, ENTERPRISE_WECHAT_QR_CODE,
        BACK, ACTIVITYAREA, ACTIVITYDETAILS, AREAPRODUCT, COUPON, COUPONAREA, COUPONDETAILS,
        MBRCHARGE, MSGDETAILS, MSGIUST, ORDERDETAILS, PRODUCTKIND, ROTATIONSIDE, SCAN
    }

    /**
     * H5链接打开的模块
     */
    public enum H5ModuleType {
        productdetail, groupdetail, collagedetail, killlist
    }

    /**
     * 支付方式
     */
    public enum PayMethod {
        card, wx, ali, union, android
    }

    /**
     * 分享类型
     */
    public enum ShareType {
        normal, group, groupDetail, secondKill, advancesell, score, invite, redPackage, drawlottery
    }

    /**
     * 优惠券菜单
     */
    public enum CouponMenuType {
        canuse, haduse, outdate
    }

    /**
     * 排序字段
     */
    public enum OrderField {
        tranTime, assign_time, start_time
    }

    /**
     * 排序方向
     */
    public enum OrderDirection {
        asc, desc
    }

    /**
     * 配送方式
     */
    public enum ShipmentType {
        EXPRESS, SELF, TAKEMEALNOW
    }

    /**
     * 送货方式
     */
    public enum TransportStyle {
        EXPRESS, SELF
    }

    /**
     * 商品详情类型
     */
    public enum GoodDetailType {
        normal, collage
    }

    public enum AdvanceSellStatus {
        STARTED
    }

    public enum SpellGroupStatus {
        SUBMIT
    }

    public enum TeamBuyingStatus {
        STARTED
    }

    /**
     * 会员码类型
     */
    public static final String QRCODE = "QRCODE";

    /**
     * 门店最后查询时间
     */
    public static final String QueryStoreLastTime = "";

    /**
     * 调试模式: 打开后可查看接口数据
     */
    public static boolean isOpenInterfaceData = false;

    /**
     * 预售商品付尾款后的发货天数
     */
    public static Integer ADVANCE_SELL_AFTER_DAYS = 0;

    // 以下为服务端配置项
    public static String HOME_HOT_SEARCH_KEY = "";
    public static String PHONE_NUMBER = "";
    public static int INTERVAL = 0;
    public static int DAYS = 1;
    public static float SPACES = 1;
    public static boolean IS_ALL_DISCOUNTS = false;
    public static boolean IS_MART_DISTRIBUTION = false;
    public static boolean IS_MEAL = false;
    public static String DELIVERY_NOTE = "";
    public static String DELIVERY_LOGN = "";
    public static String NO_DEFALUT_ADDRESS = "";
    public static double TRANPORTDISTANCE = 0;
    public static double MEMBER_ASCRIPTION_STORE_DISTANCE = 0;
    public static boolean SUPPORT_EXTERNAL_COUPONS = false;
    public static boolean SUPPORT_PART_RETURN = false;
    public static boolean IS_PARKING_MATERIAL_PRODUCT = false;
    public static boolean IS_STORED = false;
    public static boolean IS_CAN_UNION_PAY = false;
    public static String UNION_PAY_LABEL = "FALSE";
    public static boolean IS_GIFT_CARD = false;
    public static boolean IS_COUPON_DIALOG = false;
    public static boolean IS_MEMBER_LEVEL = false;
    public static boolean IS_SHOW_NEARBY_STORE = false;
    public static boolean HAS_RED_PACKAGE = false;
    public static String PAY_SUCCESS_MARKET_CONTENT = "";
    public static String RECEIVED_COUPON_CENTER_RULE_DESC = "";

    /**
     * Copies the server's options into the settings above. An option's name is the name of the
     * setting and its value the text of the value ("TRUE"/"FALSE" for a switch). Options with an
     * unknown name or a value that does not parse are left out.
     */
    public static void setOptions(List<OptionsDTO> options) {
        if (options == null) {
            return;
        }
        for (OptionsDTO option : options) {
            if (option == null || option.getName() == null || option.getValue() == null) {
                continue;
            }
            try {
                Field field = Constant.class.getField(option.getName());
                if (Modifier.isFinal(field.getModifiers())) {
                    continue;
                }
                String value = option.getValue().trim();
                Class<?> type = field.getType();
                if (type == boolean.class) {
                    field.setBoolean(null, "TRUE".equalsIgnoreCase(value));
                } else if (type == int.class || type == Integer.class) {
                    field.set(null, Integer.valueOf(value));
                } else if (type == float.class) {
                    field.setFloat(null, Float.parseFloat(value));
                } else if (type == double.class) {
                    field.setDouble(null, Double.parseDouble(value));
                } else if (type == String.class) {
                    field.set(null, value);
                }
            } catch (NoSuchFieldException | IllegalAccessException | NumberFormatException e) {
                // not one of the settings above
            }
        }
    }
}
