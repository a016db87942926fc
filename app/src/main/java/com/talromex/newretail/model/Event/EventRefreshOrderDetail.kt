package com.talromex.newretail.model.Event

//刷新订单详情
class EventRefreshOrderDetail {
}
