package com.talromex.newretail.model

/*
* 积分活动id
* */
data class ScoreIdBean (
    // ID
    var productId: String,
    // 参与积分活动ID
    var scoreExchangeId: String
)
