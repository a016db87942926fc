/*
 * Top-level click helpers: a shared last-click record that drops repeated taps on the same view,
 * and an extension that attaches one listener to many views.
 */
package com.talromex.newretail.utils

import android.view.View

import kotlin.math.abs

private var mLastClickTime: Long = 0

private  var mLastClickViewId:Int = 0

/**
 * @param intervalMillis 点击间隔时间即判定为快速点击的时间
 * @return 是否是快速点击
 */
 fun isFastDoubleClick(v:View,intervalMillis: Long): Boolean {
     var time = intervalMillis
    val id:Int = v.id

    val currentTime = System.currentTimeMillis()
    // Returns true only for the same view id within the interval, and a hit leaves the stored time
    // untouched. With 500 ms, taps at 0 and 300 return false then true, and a tap at 600 returns
    // false.
    if(abs(currentTime- mLastClickTime)<time){
        if(id == mLastClickViewId){
            return true
        }
    }
    mLastClickTime =currentTime
    mLastClickViewId = id
    return false
}


/**
 * 设置点击事件
 */
fun View.OnClickListener.configClickListener(vararg views: View) {
    views.forEachIndexed { _, clickView ->
        clickView.setOnClickListener(this)
    }
}
