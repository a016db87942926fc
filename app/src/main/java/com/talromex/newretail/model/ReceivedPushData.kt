/*
 * Carries a push message's optional jump URL and the app module it targets, chosen from the nested
 * enum.
 */
package com.talromex.newretail.model

/**
 *功能 : 推送透传jsonString的转换实体
 */
data class ReceivedPushData(val jumpUrl: String? = null,
                            val moduleType: ReceivedPushData.Module) {
    /**
     * Each constant pairs a module key with a readable Chinese description.
     */
    enum class Module(val desc: String) {
        HOME("首页"),
        SCOREMALL("积分商城"),
        MIAOSHA("秒杀模块"),
        TEAM_BUYING("拼团模块"),
        ADVANCE_SELL_PRODUCT("预售商品"),
        RECEIVECOUPON("领券中心"),
        RECHARGE("充值中心"),
        H5("H5"),
        MEMBER_CARD("储值卡"),
        MY_COUPON("我的券")
    }
}
