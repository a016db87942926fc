/*
 * Wraps a single nullable popupTiming integer in a read-only data class.
 */
package com.talromex.newretail.model.api.request

data class GetPopRequest(
    val popupTiming: Int?

)
