/*
 * Wraps a rider's name, phone and coordinates in a code and message envelope; either coordinate
 * may be null.
 */
package com.talromex.newretail.model.api.response

data class QueryRiderLocationResponse(
    val code: Int,
    val msg: String?,
    val data: RiderLocationBean,
) {

    data class RiderLocationBean(
        val carrierName: String?,
        val carrierPhone: String?,
        val latitude: Double?,
        val longitude: Double?
    )
}
