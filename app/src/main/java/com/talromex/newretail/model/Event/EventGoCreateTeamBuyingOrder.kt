package com.talromex.newretail.model.Event

//发起拼团

class EventGoCreateTeamBuyingOrder {
}
