/*
 * Holds one search hot word, with a value to search and a separate value to show.
 */
package com.talromex.newretail.model

data class HotWordBean(
    var id: String,
    var searchValue: String,
    var showValue: String,
    var type: Int
)
