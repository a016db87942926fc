package com.talromex.newretail.model.Event

//是否刷新优惠券页面的已使用或已过期的

class EventRefreshHistoryCoupon {
}
