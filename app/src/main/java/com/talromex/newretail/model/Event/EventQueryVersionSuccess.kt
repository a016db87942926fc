package com.talromex.newretail.model.Event

//查询版本成功

class EventQueryVersionSuccess {
}
