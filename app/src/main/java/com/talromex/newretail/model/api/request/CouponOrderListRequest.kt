package com.talromex.newretail.model.api.request

/**
 * 优惠券订单列表请求体
 */
data class CouponOrderListRequest(
        var memberIdEquals:String?,
        var page:Int?,
        var pageSize:Int?,
        var searchCount:Boolean?


)
