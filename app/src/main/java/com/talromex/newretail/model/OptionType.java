/*
 * Fixed entries, each pairing a Chinese title with a mipmap icon resource id. values() returns
 * them in declaration order: seven order-status entries, then eight account features, then the
 * contact entry.
 */
package com.talromex.newretail.model;

import com.talromex.newretail.R;

public enum  OptionType {
    ORDER_UNPAID("待支付",R.mipmap.ic_unpaid_order),//待支付
    ORDER_UNPICK("待自提",R.mipmap.ic_unpick_order),//待自提
    ORDER_UNEVALUATE("待评价",R.mipmap.ic_evaluate_order),//待评价
    ORDER_UNRECEIVE("待收货",R.mipmap.ic_unreceive_order),//待收货
    ORDER_REFUND("待退款",R.mipmap.ic_refund_order),//待退款
    ORDER_SCORE("积分订单",R.mipmap.ic_score_order),//积分订单
    ORDER_OFFLINE("线下订单",R.mipmap.ic_order_offline),//线下订单

    POINTS_MALL("积分商城",R.mipmap.ic_points_mall),//积分商城
    COUPONS_CENTER("领券中心",R.mipmap.ic_conpons_center),//领券中心
    MY_COUPONS("我的红包", R.mipmap.ic_my_coupons),//我的红包
    INVITE_FRIEND("邀请好友",R.mipmap.ic_invate_friend),//邀请好友
    MY_EVALUATE("我的评价",R.mipmap.ic_my_evaluate),//我的评价
    SHIPPING_ADDRESS("收货地址",R.mipmap.ic_shipping_address),//收货地址
    PAY_PASSWORD("支付密码",R.mipmap.ic_pay_password),//支付密码
    MY_GIFT_CARD("礼品卡",R.mipmap.ic_gift_card),//我的礼品卡

    CONTACT_US("联系客服",R.mipmap.ic_contact_us);//联系我们
    private  String title;
    private  int icon;

    public String getTitle() {
        return title;
    }

    /**
     * Returns an R.mipmap resource id, not an image, so it must be resolved through the app's
     * resources before it is shown.
     */
    public int getIcon() {
        return icon;
    }


    OptionType(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }
}
