package com.talromex.newretail.model.Event

/**
 * 功能:     开团或参团
 */

data class EventIsJoinSpellGroup(val isJoinSpellGroup: Boolean = false)
