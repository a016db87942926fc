package com.talromex.newretail.model

import com.talromex.newretail.model.enums.ProductStatus
import com.talromex.newretail.model.swagger.Business
import java.io.Serializable
import java.math.BigDecimal
import java.util.Date

/**
 * 配送 限购 购物车  item
 */
data class DeliveryLimitShoppingCartGoodsBean(
        val activityNum: Int,//提供活动数量
        val business: Business,
        val discount: BigDecimal,//折扣金额
        val distributionActivityId: String?,
        val distributionPrice: BigDecimal,//活动价
        val id: String,//购物车id
        val imageUrl: String?,//商品图片
        val limitQty: Int,//活动限购数量
        val name: String,//商品名称
        val originalNum: Int,//商品所剩数量
        val originalPrice: BigDecimal,//商品原价
        var payPrice: BigDecimal,//商品实付金额
        val startTime: Date?,
        val endTime: Date?,
        val productId: String,//商品ID
        val productNum: Int,//商品数量
        val selected: Boolean,
        val shopProductId: String,//商家与商品关联ID
        val status: ProductStatus
) : Serializable
