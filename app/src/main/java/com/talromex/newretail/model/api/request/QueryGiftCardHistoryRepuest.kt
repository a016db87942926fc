package com.talromex.newretail.model.api.request

/**
 * 查询礼品卡历史记录请求对象
 *
 * @param [memberId] 会员ID
 */
data class QueryGiftCardHistoryRepuest(val memberId: String?, val page:Int?, val pageSize: Int?)
