/*
 * Models one server page of gift card styles: paging counts, plus a nullable record list whose
 * entries may also be null.
 */
package com.talromex.newretail.model.api.response

import com.talromex.newretail.model.enums.GiftCardStatus
import java.util.Date

data class QueryGiftCardStyleResponse(
    val page: Int,
    val pageCount: Int,
    val pageSize: Int,
    val recordCount: Int,
    val records: List<Record?>?
) {
    /**
     * isSelected alone is mutable and defaults to false, so each record carries its own local
     * selection state.
     */
    data class Record(
        var isSelected: Boolean = false,//选中状态处理
        val createTime: Date,
        val creatorId: String,
        val creatorName: String,
        val giftcardName: String,
        val id: String,
        val imageUrl: String,
        val orgId: String?,
        val ruleMessage: String,
        val status: GiftCardStatus,
        val updateTime: Date,
        val updatorId: String?,
        val updatorName: String?
    )
}
