/*
 * Request body naming the coupon order to cancel by its orderId.
 */
package com.talromex.newretail.model.api.request

data class CancelCouponOrderRequest (var orderId : String )
