package com.talromex.newretail.model.Event

/**
 * 功能:     查询配置项成功Event
 */

class EventQueryOptionsSuccess {
}
