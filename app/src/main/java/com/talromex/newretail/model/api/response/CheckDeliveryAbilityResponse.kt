/*
 * Carries a nullable integer code and nullable message, both possibly absent.
 */
package com.talromex.newretail.model.api.response

data class CheckDeliveryAbilityResponse(
        val code: Int?,
        val msg: String?
)
