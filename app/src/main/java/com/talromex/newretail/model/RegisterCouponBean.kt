package com.talromex.newretail.model

import java.util.ArrayList

/*
* 注册优惠券－判断
* */

data class RegisterCouponBean(
    // 是否新注册用户
    var newRegistered: Boolean,
    // 优惠券列表
    var newRegisteredCouponDTOList: ArrayList<CouponBean>
)
