/*
 * Holds WeChat user profile fields, all nullable and defaulting to null; sex is an Int and
 * privilege a list of strings.
 */
package com.talromex.newretail.model.wx

data class WXUserInfoResponse(
    val country: String? = null,
    val unionid: String? = null,
    val province: String? = null,
    val city: String? = null,
    val openid: String? = null,
    val sex: Int? = null,
    val nickname: String? = null,
    val headimgurl: String? = null,
    val privilege: List<String>? = null
)
