package com.talromex.newretail.model.Event

//是否分享成功
data class EventShareGiftCardSuccess(val success: Boolean)
