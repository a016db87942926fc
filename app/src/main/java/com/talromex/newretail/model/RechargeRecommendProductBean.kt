/*
 * Holds one product's data as immutable value objects, with a nested label type that the product
 * lists and a nested name–value property pair; data classes give value-based equality and copy.
 */
package com.talromex.newretail.model

import com.talromex.newretail.model.swagger.Business
import java.math.BigDecimal

/**
 * Only business, id and name are non-null, so callers must handle a missing price, count, weight
 * or label list; the three prices are kept as separate BigDecimal fields.
 */
data class RechargeRecommendProductBean(val balance: Int?,
                                        val business: Business,
                                        val description: String?,
                                        val exchangeScores: Int?,
                                        val hot: Boolean?,
                                        val id: String,
                                        val imageUrl: String?,
                                        val labels: List<Label>?,
                                        val name: String,
                                        val originalPrice: BigDecimal?,
                                        val productNumber: String?,
                                        val promotionPrice: BigDecimal?,
                                        val sellPrice: BigDecimal?,
                                        val soldCount: Int?,
                                        val unit: String?,
                                        val weight: Double?) {
    /**
     * Every field is nullable, and labels may be null or empty as a whole.
     */
    data class Label(val color: String?,
                     val imageUrl: String?,
                     val labelDetails: String?,
                     val labelName: String?,
                     val pictureHeight: Int?,
                     val pictureWidth: Int?,
                     val type: String?)

    /**
     * 产品属性
     */
    data class ProductProperty(val propertyName: String?, // 属性名称
                               val propertyValue: String?)  // 属性值
}
