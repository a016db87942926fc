/*
 * Request body adding one Product to the delivery shopping cart of the store named by storeId.
 */
package com.talromex.newretail.model.api.request

data class AddGoodsToDeliveryShoppingCartRequest(
        val product: Product,
        val storeId: String?
){
        /**
         * Defaults: quantity one, selected, no activity id and no shop product id.
         */
        data class Product(
                var count: Int = 1,
                val productId: String?,
                val distributionActivityId: String? = null,
                val selected: Boolean = true,
                val shopProductId: String? = null
        )
}
