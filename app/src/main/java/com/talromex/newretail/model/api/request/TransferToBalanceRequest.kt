/*
 * Holds a nullable gift id and a non-null redeem code.
 */
package com.talromex.newretail.model.api.request

data class TransferToBalanceRequest(val giftId: String?, val redeemCode: String)
