/*
 * Promotion bill option with nullable fields and a mutable isSelected flag that starts false.
 */
package com.talromex.newretail.model

import com.talromex.newretail.model.enums.PreferenceType

data class BillRechargeBean(
    val promotionBillId: String?,
    val subject: String?,
    val preferenceType: PreferenceType?,
    var isSelected: Boolean = false
)
