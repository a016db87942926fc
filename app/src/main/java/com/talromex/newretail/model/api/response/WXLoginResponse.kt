/*
 * Groups optional WeChat profile data with the member login response, and either part may be null.
 */
package com.talromex.newretail.model.api.response

import com.talromex.newretail.model.swagger.MemberLoginResponse

/**
 * 描述：微信登录结果的实体
 */
data class WXLoginResponse(
        val weChatInfo: WeChatInfo? = null,
        val memberLoginResponse: MemberLoginResponse? = null
) {

    /**
     * Each profile field is nullable with a null default, so an instance can be built from any
     * subset of the fields.
     */
    data class WeChatInfo(
            val unionid: String? = null,
            val province: String? = null,
            val city: String? = null,
            val openid: String? = null,
            val sex: Int? = null,
            val nickname: String? = null,
            val headimgurl: String? = null,
            val language: String? = null,
            val privilege: List<Any>? = null
    )
}
