/*
 * Enumerates three preference kinds: discount, donation and gift.
 */
package com.talromex.newretail.model.enums

enum class PreferenceType {
    DISCOUNT,
    DONATE,
    GIFT
}
