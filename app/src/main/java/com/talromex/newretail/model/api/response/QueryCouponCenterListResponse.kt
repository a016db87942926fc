/*
 * Carries one page of coupon center activities, with paging counters; every field, records
 * included, may be null.
 */
package com.talromex.newretail.model.api.response

import com.talromex.newretail.model.swagger.CouponActivityDTO

data class QueryCouponCenterListResponse(
        val page: Int?,
        val pageCount: Int?,
        val pageSize: Int?,
        val recordCount: Int?,
        val records: List<CouponActivityDTO>?
)
