/*
 * Enumerates eight payment methods as bare constants, with no label field.
 */
package com.talromex.newretail.model.enums

enum class PayMethod {
    ALIPAY,
    WXPAY,
    CARDPAY,
    UNIONPAY_APP,
    COUPONPAY,
    SCOREPAY,
    SWIFTPASS_WX_NATIVE_APP,
    ANDROIDPAY
}
