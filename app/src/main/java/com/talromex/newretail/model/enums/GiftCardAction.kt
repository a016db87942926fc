/*
 * Enumerates gift card actions, each carrying a Chinese label in desc.
 */
package com.talromex.newretail.model.enums

enum class GiftCardAction(val desc: String) {
    RECHARGE("已使用"),
    DRAW("已领取"),
    REFUND("已退款")
}
