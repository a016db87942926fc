package com.talromex.newretail.model.api.request

/**
 * 领取
 */
data class DrawGiftCardRequest(val giftCode: String, val id: String, val shareId: String?)
