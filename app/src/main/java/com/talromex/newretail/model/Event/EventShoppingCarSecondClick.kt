package com.talromex.newretail.model.Event

/**
 * 功能:     购物车中第二次进行点击
 */

class EventShoppingCarSecondClick {
}
