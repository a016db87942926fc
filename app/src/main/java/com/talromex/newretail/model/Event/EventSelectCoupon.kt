package com.talromex.newretail.model.Event

import com.talromex.newretail.model.swagger.CouponDTO

import java.util.ArrayList

//选择了优惠券，返回页面显示
data class EventSelectCoupon(var selectCoupons: ArrayList<CouponDTO>, val isCommon: Boolean)
