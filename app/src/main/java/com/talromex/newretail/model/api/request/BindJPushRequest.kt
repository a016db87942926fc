/*
 * Request body pairing a mobile number with a push registration id.
 */
package com.talromex.newretail.model.api.request

data class BindJPushRequest(
        val mobile: String,
        val registrationPushId: String
)
