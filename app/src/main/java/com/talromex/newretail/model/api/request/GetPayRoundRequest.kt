/*
 * A plain class rather than a data class, so it has no generated equals or copy; nums stays
 * mutable.
 */
package com.talromex.newretail.model.api.request

class GetPayRoundRequest(val orderId: String?,
                         var nums: Int)
