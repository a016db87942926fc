package com.talromex.newretail.model.api.request

/**
 * 查询线下订单记录请求参数类
 *
 * @param [memberId] 会员标识
 * @param [page] 页码
 * @param [pageSize] 每页大小
 */
data class QueryOfflineOrdersRequest(val memberId: String?, val page: Int, val pageSize: Int)
