/*
 * Mutable data holder for a punch-card award activity, with its counts, day counter and status
 * flags as Int values, plus an optional list of goods.
 */
package com.talromex.newretail.model

import java.util.ArrayList

data class AwardsActivityBean(
    var isCompleted: Int,
    var isJoin: Int,
    var isReceived: Int,
    var punchCardCount: Int,
    var remainingDays: Int,
    var remainingPunchCardCount: Int,
    var totalPunchCardCount: Int,
    var activityId: String,
    var goodsDetails: ArrayList<GoodsBean>?
) {
    /**
     * One goods entry, pairing an ERP product code with its name.
     */
    data class GoodsBean(
        var productErpCode: String,
        var productName: String
    )
}
