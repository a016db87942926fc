/*
 * Holds one product line of the cart with its prices, purchase limit, quantity, activity window
 * and sales status as a Serializable value; only the selection flag can change after creation.
 */
package com.talromex.newretail.model

import com.talromex.newretail.model.enums.ProductStatus
import com.talromex.newretail.model.swagger.Business

import java.io.Serializable
import java.math.BigDecimal
import java.util.Date

/**
 * isChecked sits in the primary constructor, so toggling it changes equals and hashCode; Java
 * serialization also requires business and status to be serializable at runtime.
 */
data class DeliveryShoppingCartItemBean(
    /**
     * 信息
     */
    val business: Business,
    /**
     * 最大折扣力度
     */
    val discount: BigDecimal,
    /**
     * 分销价
     */
    val distributionPrice: BigDecimal,
    /**
     * 活动结束时间
     */
    val endTime: Date,
    /**
     * 专营店商品ID
     */
    val id: String,
    /**
     * 商品主图
     */
    val imageUrl: String?,
    /**
     * 限购
     */
    val limitQty: Int,
    /**
     * 商品名称
     */
    val name: String?,
    /**
     * 原价
     */
    val originalPrice: BigDecimal,
    /**
     * 商品ID
     */
    val productId: String,
    /**
     * 商品数量
     */
    val productNum: Int,
    val shopProductId: String,
    /**
     * 活动开始时间
     */
    val startTime: Date,
    /**
     * 动销状态
     */
    val status: ProductStatus,

    var isChecked: Boolean = true
) : Serializable
