/*
 * Lists gift card states, including refund in progress, each with a desc label.
 */
package com.talromex.newretail.model.enums

enum class MyGiftCardStatus(val desc: String) {
    UNUSED("未使用"),
    USED("已使用"),
    IN_REFUND("退款中"),
    REFUND("已退款"),
    FAIL("已失败")
}
