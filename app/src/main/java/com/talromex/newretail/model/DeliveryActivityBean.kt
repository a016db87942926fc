/*
 * Describes one delivery activity and its product list; ActivityValue, which may itself be null,
 * pairs a condition with a discount, and either may be null.
 */
package com.talromex.newretail.model

import java.math.BigDecimal
import java.util.ArrayList
import java.util.Date

/**
 * Only isChecked and isDelete are var, so selection state can change in place while the other
 * properties stay fixed.
 */
data class DeliveryActivityBean(
    val activityName: String,
    val activityType: String?,//活动类型
    val activityValue: ActivityValue?,
    val endTime: Date,
    val goodsNum: Int,
    val id: String,//活动id
    val startTime: Date,
    var isChecked: Boolean,
    var isDelete: Int,//清空选项方式
    val resultDTOList: ArrayList<DeliveryLimitCateProductBean>,
    val status: String,
    val subsidy: Int,//补贴
    val timeStatus: String
) {
    /**
     * 活动参数：条件与优惠值
     */
    data class ActivityValue(
        val condition: BigDecimal?,
        val discount: BigDecimal?
    )
}
