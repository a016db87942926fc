/*
 * Links an OptionType to a mutable message count that starts at zero.
 */
package com.talromex.newretail.model

data class MyProfileOptionItem(var msgCount: Int = 0, val optionType: OptionType)
