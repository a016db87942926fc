/*
 * Describes one delivery activity group in the cart: activity identity and price, current and next
 * discount tiers, the goods covered and price totals; nested types carry tier values.
 */
package com.talromex.newretail.model

import com.talromex.newretail.model.enums.DeliveryActivityType

import java.math.BigDecimal

/**
 * Only activityPrice and the three totals are non-null; every other field needs a null check.
 */
data class DeliveryShoppingCartItemV2Bean(
    /**
     * 活动id
     */
    val activityId: String?,
    /**
     * 活动名称
     */
    val activityName: String?,
    /**
     * 活动价格
     */
    val activityPrice: BigDecimal,
    /**
     * 活动类型
     */
    val activityType: DeliveryActivityType?,
    val activityValue: ActivityValue?,
    /**
     * 降价活动
     */
    val discountDTO: CashDiscountDTO?,
    val nextDiscountDTO: CashDiscountDTO?,
    /**
     * 折扣数量大于0的活动
     */
    val activityList: List<CashDiscountDTO>?,
    /**
     * 商品价 * 数量
     */
    val allPrice: BigDecimal,
    /**
     * 商品原价 * 数量
     */
    val originalPrice: BigDecimal,
    val items: List<DeliveryLimitShoppingCartGoodsBean>?,
    /**
     * 商品价 * 数量
     */
    val selectPrice: BigDecimal
) {
    data class ActivityValue(
        val condition: BigDecimal?,
        val discount: BigDecimal?
    )

    /**
     * Every field is nullable, so a tier may arrive partly empty.
     */
    data class CashDiscountDTO(
        val description: BigDecimal?,
        val discount: BigDecimal?,
        val disparity: BigDecimal?
    )
}
