/*
 * Groups search results into three lists of one product bean type, for distribution, grab and
 * team-buy products.
 */
package com.talromex.newretail.model.api.response

import com.talromex.newretail.model.DeliveryLimitCateProductBean

data class SearchProductResponse(
    val distributionProductList : ArrayList<DeliveryLimitCateProductBean> ,
    val grabProductList : ArrayList<DeliveryLimitCateProductBean> ,
    val teamBuyProductList : ArrayList<DeliveryLimitCateProductBean> ,
)
