package com.talromex.newretail.model

/**
 * 分页后的数据
 */

open class PageRecords<T>(
    /**
     * 当前页
     */
    var page: Int,
    /**
     * 总页数
     */
    var pageCount: Int,
    /**
     * 每页大小
     */
    var pageSize: Int,
    /**
     * 总记录数
     */
    var recordCount: Int,
    /**
     * 当前页的数据记录
     */
    var records: MutableList<T>
)
