package com.talromex.newretail.model.api.response

import java.math.BigDecimal

/**
 * Every field is nullable, so callers must handle absent values. Money fields use BigDecimal to
 * avoid floating-point rounding, while times stay as unparsed strings.
 */
data class GetGiftCardPayRoundResponse(
        val balance: BigDecimal?, // 储值卡余额
        val buyCount: BigDecimal?, // 循环购买份数
        val cardName: String?, // 储值卡名称
        val createTime: String?, // 创建时间
        val creatorId: String?, // 创建者ID
        val creatorName: String?, // 创建者名称
        val failedReason: String?, // 循环购的失败原因
        val id: String?, // 主键ID
        val imageUrl: String?, // 会员卡图片
        val memberId: String?, // 会员ID
        val mobile: String?, // 手机号
        val orgId: String?, // 组织ID
        val payAmount: BigDecimal?, // 付款金额
        val payFailedReason: String?, // 支付的失败原因
        val payFlowNo: String?, // 支付流水
        val payMethod: String?, // 支付方式
        val status: String?, // 主状态
        val storeId: String?, // 门店ID
        val total: BigDecimal?, // 循环购的总金额
        val updateTime: String?, // 更新时间
        val updatorId: String?, // 更新者ID
        val updatorName: String? // 更新者名称
)
