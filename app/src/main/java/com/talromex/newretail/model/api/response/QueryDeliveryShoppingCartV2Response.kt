/*
 * Holds a version-two delivery cart reply: the total price, the line items, and a selectPrice
 * amount alongside the total.
 */
package com.talromex.newretail.model.api.response

import com.talromex.newretail.model.DeliveryShoppingCartItemV2Bean

import java.math.BigDecimal

data class QueryDeliveryShoppingCartV2Response(
        val allPrice: BigDecimal,
        val items: List<DeliveryShoppingCartItemV2Bean>,
        val selectPrice: BigDecimal
)
