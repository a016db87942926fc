/*
 * Holds one page of coupon order records along with its paging counters. Each record carries
 * coupon, payment, member and store details plus a typed order status.
 */
package com.talromex.newretail.model.api.response

import com.talromex.newretail.model.enums.CouponOrderStatus

/**
 * The four counters are stored exactly as given, and nothing here checks that the size of records
 * matches pageSize or recordCount.
 */
data class CouponOrdersResponse(val page: Int,
                                val pageCount: Int,
                                val pageSize: Int,
                                val recordCount: Int,
                                val records: List<Result>) {

    /**
     * Only couponCode, couponService, id, price, scores and status are non-null, and every field
     * is a var, so a record can be changed after it is built.
     */
    data class Result(
                var acquireFailedReason: String?,
                var couponActivityId: String?,
                var couponCode: String,
                var couponFlow: String?,
                var name: String?,
                var couponTypeName: String?,
                var description: String?,
                var faceValue: String?,
                var useRule: String?,
                var couponService: String,
                var externalStoreCode: String?,
                var id: String,
                var memberId: String?,
                var memberMobile: String?,
                var payFailedReason: String?,
                var payFlow: String?,
                var payTime: String?,
                var createTime: String?,
                var payType: String?,
                var price: Double,
                var scores: Double,
                var status: CouponOrderStatus,
                var storeId: String?,
                var storeName: String?
    )
}
