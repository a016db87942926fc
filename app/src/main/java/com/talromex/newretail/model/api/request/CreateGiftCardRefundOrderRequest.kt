/*
 * Carries a single nullable giftId for creating a gift card refund order.
 */
package com.talromex.newretail.model.api.request

data class CreateGiftCardRefundOrderRequest(val giftId: String?)
