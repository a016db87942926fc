package com.talromex.newretail.model.Event

import com.talromex.newretail.model.enums.PreferenceType

//选择了充值的类型

data class EventChooseRechargeType(var type : PreferenceType)
