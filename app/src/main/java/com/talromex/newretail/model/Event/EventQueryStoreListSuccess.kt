package com.talromex.newretail.model.Event

/**
 * 功能:     查询门店列表成功Event
 */

class EventQueryStoreListSuccess {
}
