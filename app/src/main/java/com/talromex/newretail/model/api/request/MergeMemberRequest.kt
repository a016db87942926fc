/*
 * Pairs an org mobile and captcha with a to mobile and captcha.
 */
package com.talromex.newretail.model.api.request

data class MergeMemberRequest(val orgCaptcha: String, val orgMobile: String, val toCaptcha: String, val toMobile: String)
