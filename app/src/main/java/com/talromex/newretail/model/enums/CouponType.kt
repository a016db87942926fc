/*
 * Enumerates coupon kinds: freight coupons, ordinary vouchers, and COMPOSITION.
 */
package com.talromex.newretail.model.enums

enum class CouponType {
    TRANSPORT, //运费
    COMMON, // 普通代金券
    COMPOSITION
}
