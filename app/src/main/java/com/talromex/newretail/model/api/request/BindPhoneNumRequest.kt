/*
 * Phone-binding request body; every field except registerSourceType, which defaults to APP, starts
 * null.
 */
package com.talromex.newretail.model.api.request

class BindPhoneNumRequest(
        var captcha: String? = null,
        var mobile: String? = null,
        var openId: String? = null,
        var registerSourceType: String = "APP",
        var registerStoreId: String? = null
)
