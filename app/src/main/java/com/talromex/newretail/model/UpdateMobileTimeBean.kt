package com.talromex.newretail.model

/*
* 更新时间bean
* */
data class UpdateMobileTimeBean(
    // 更新时间
    var updateMobileTime: String,
    // 手机号码
    var mobile: String
)
