package com.talromex.newretail.model.enums

/**
 * valueOf() with any name outside these three throws IllegalArgumentException.
 */
enum class ShareAppType {
    WX_FRIEND, // 微信好友
    WX_CIRCLE, // 微信朋友圈
    WEIBO // 微博
}
