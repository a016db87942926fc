/*
 * Pairs a nullable nums count with a nullable order id; both are read-only.
 */
package com.talromex.newretail.model.api.request

data class GetGiftCardPayRoundRequest(val nums: Int?,
                                      val orderId: String?)
