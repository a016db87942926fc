/*
 * Describes one gift card entry, with BigDecimal money amounts, holder and creator details, a
 * status and a payment method typed by PayOrderDTO's enum.
 */
package com.talromex.newretail.model

import com.talromex.newretail.model.swagger.PayOrderDTO
import java.math.BigDecimal

/**
 * Every field except canDraw is nullable, so callers must handle missing values, and the status
 * and timestamps stay raw strings.
 */
data class MyGiftCardListBean(
        val amount: BigDecimal?,
        val canDraw: Boolean,
        val cardName: String?,
        val cardShareId: String?,
        val cashTotal: BigDecimal?,
        val createTime: String?,
        val creatorId: String?,
        val creatorName: String?,
        val failReason: String?,
        val holderId: String?,
        val holderMobile: String?,
        val id: String?,
        val imageUrl: String?,//礼品卡背景图片
        val orderId: String?,
        val orgId: String?,
        val payMethod: PayOrderDTO.PayMethodEnum?,
        val status: String?,
        val updateTime: String?,
        val updatorId: String?,
        val updatorName: String?,
        val useMobile: String?
)
