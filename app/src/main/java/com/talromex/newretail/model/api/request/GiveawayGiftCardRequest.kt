package com.talromex.newretail.model.api.request

/**
 * 转赠
 */
data class GiveawayGiftCardRequest(val id: String?, val message: String?)
