package com.talromex.newretail.model.Event

/**
 * 功能:     极光推送注册ID
 */

data class RegisterJPushEvent(val regId: String)
