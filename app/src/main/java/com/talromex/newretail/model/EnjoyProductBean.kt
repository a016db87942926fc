/*
 * Carries one page of product data as a mutable data class: two Int paging fields and two lists of
 * home-goods entries, with a nested class describing a single product record.
 */
package com.talromex.newretail.model

import java.math.BigDecimal

data class EnjoyProductBean (
        var lastCursor:Int,
        var pageSize:Int,
        var enjoyProductList:ArrayList<HomeQueryGoodsBean.HomeGoodsBean>,
        var productList:ArrayList<HomeQueryGoodsBean.HomeGoodsBean>,

)
{
    /**
     * BigDecimal.equals compares scale, so two otherwise identical records priced 1.0 and 1.00 are
     * unequal under the generated equals.
     */
    data class ProductQueryResultBean(
            var activityId: String,
            var description: String,

            var id: String,
            var originalPrice: BigDecimal,
            var price: BigDecimal,
            var productId: String,
            var productImageUrl: String,
            var productName: String,
            var productNumber: String,
            var sharePicture: String,
            var thumbnailPicture: String,
            var type: String
    )
}
