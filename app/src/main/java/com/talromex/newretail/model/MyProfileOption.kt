/*
 * Pairs an Int icon and a title with an Int type code.
 */
package com.talromex.newretail.model

data class MyProfileOption(val icon: Int, val optionTitle: String, val type: Int)
