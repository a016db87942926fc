/*
 * Carries one coupon's fields; face value and rate use BigDecimal for exact decimals, while the
 * count stays a String.
 */
package com.talromex.newretail.model

import com.talromex.newretail.model.swagger.FunctionEnum
import java.math.BigDecimal

/**
 * Every property is a var, so changing one also changes what equals and hashCode return.
 */
data class CouponBean(
    var couponFaceValue: BigDecimal,// 优惠券面值
    var couponActivityId: String,// 优惠券活动id
    var couponActivityName: String,// 优惠券活动名称
    var couponNum: String, // 优惠券数量
    var couponName: String, // 优惠券名称
    var newRegistered: Boolean, // 是否只能新用户领取
    var weCoupon: Boolean,
    var couponType: FunctionEnum, // 优惠券类型
    var rate: BigDecimal// 分摊比例
)
