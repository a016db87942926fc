package com.talromex.newretail.model.Event

/**
 * 功能:     切换到指定分类
 */
data class GoToCategoryEvent(var categoryId : String)
