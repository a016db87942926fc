/*
 * Keeps the library's loading popup behaviour and only swaps in the app's own popupwindow_loading
 * layout.
 */
package com.talromex.newretail.view.popupwindow

import android.content.Context

import com.talromex.newretail.R

/**
 * 描述：加载中弹窗
 *
 */
class LoadingPopupView : com.lxj.xpopup.impl.LoadingPopupView {

    constructor(context: Context) : super(context) {

    }


    override fun getImplLayoutId(): Int {
        return R.layout.popupwindow_loading
    }
}
