/*
 * Carries limit, original and total quantities; only totalQty may be null.
 */
package com.talromex.newretail.model.api.response

data class UpdateGoodsToDeliveryShoppingCartResponse(
    val limitQty: Int,
    val originalQty: Int,
    val totalQty: Int?
)
