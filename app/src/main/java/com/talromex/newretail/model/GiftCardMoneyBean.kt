/*
 * Carries one gift-card amount option with its audit fields; num and isSelected are var with
 * defaults 0 and false, so they can change after construction and still count in equals.
 */
package com.talromex.newretail.model

import java.math.BigDecimal

data class GiftCardMoneyBean(
    val amount: BigDecimal?,
    val cashTotal: BigDecimal?,
    val createTime: String?,
    val creatorId: String?,
    val creatorName: String?,
    val id: String?,
    val orgId: String?,
    val status: String?,
    val updateTime: String?,
    val updatorId: String?,
    val updatorName: String?,
    var num: Int = 0,
    var isSelected: Boolean = false
)
