/*
 * Carries nullable code, message, and order, delivery and refund status integers.
 */
package com.talromex.newretail.model.api.response

data class QueryExpressOrderStatusResponse(
        val code: Int?,
        val deliveryStatus: Int?,
        val msg: String?,
        val orderStatus: Int?,
        val refundStatus: Int?
)
