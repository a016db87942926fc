/*
 * Lists coupon order states, each carrying a Chinese status label in desc.
 */
package com.talromex.newretail.model.enums

enum class CouponOrderStatus(val desc: String) {
    CREATED("待支付"),
    PAID("已支付"),
    ACQUIRE("已发券"),
    ACQUIREFAILED("发券失败"),
    REFUND("已退款"),
    CANCEL("已取消")
}
