/*
 * Holds one gift-card history record: the action taken, the card it concerns, and the record and
 * owner ids, with the card's own details nested as GiftCard.
 */
package com.talromex.newretail.model

import com.talromex.newretail.model.enums.GiftCardAction
import com.talromex.newretail.model.enums.MyGiftCardStatus
import java.math.BigDecimal

data class GiftCardHistoryBean(
    val action: GiftCardAction?,
    val giftCard: GiftCard?,
    val id: String?,
    val ownerId: String?
) {

    /**
     * Every field is nullable except status, so code reading a GiftCard can use its status without
     * a null check.
     */
    data class GiftCard(
        val amount: BigDecimal?,
        val canDraw: Boolean?,
        val cardName: String?,
        val cardShareId: String?,
        val cashTotal: BigDecimal?,
        val createTime: String?,
        val giftId: String?,
        val holderId: String?,
        val holderMobile: String?,
        val imageUrl: String?,
        val orderId: String?,
        val redeemCode: String?,
        val status: MyGiftCardStatus,
        val useMobile: String?
    )
}
