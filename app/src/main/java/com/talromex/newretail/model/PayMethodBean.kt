/*
 * Describes one selectable payment option, pairing display text and an icon with an order pay
 * method.
 */
package com.talromex.newretail.model

import com.talromex.newretail.model.swagger.PayOrderDTO

data class PayMethodBean(
    val name: String,
    val iconRes: Int,
    val desc: String,
    val payMethod: PayOrderDTO.PayMethodEnum,
    var isChecked: Boolean
)
