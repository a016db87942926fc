/*
 * Holds WeChat access token response fields; each is a nullable String defaulting to null,
 * expires_in included.
 */
package com.talromex.newretail.model.wx

data class WXAccessTokenResponse(
    val access_token: String? = null,
    val expires_in: String? = null,
    val refresh_token: String? = null,
    val openid: String? = null,
    val scope: String? = null,
    val unionid: String? = null
)
