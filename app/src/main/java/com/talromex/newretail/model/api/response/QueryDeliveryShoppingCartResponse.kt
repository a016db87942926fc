/*
 * Holds a delivery shopping cart reply: the cart's total price as a BigDecimal, plus its line
 * items.
 */
package com.talromex.newretail.model.api.response

import com.talromex.newretail.model.DeliveryShoppingCartItemBean

import java.math.BigDecimal

data class QueryDeliveryShoppingCartResponse(
        val allPrice: BigDecimal,
        val items: List<DeliveryShoppingCartItemBean>
)
