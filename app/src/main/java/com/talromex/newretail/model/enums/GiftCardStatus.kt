package com.talromex.newretail.model.enums

/**
 * Going by the inline notes, only COMMIT marks a usable card.
 */
enum class GiftCardStatus {
    COMMIT,// 可用
    UNCOMMIT,// 未参与活动创建
    OBSOLETE// 已作废
}
