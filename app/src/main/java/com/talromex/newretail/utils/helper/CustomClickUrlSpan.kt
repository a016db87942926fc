/*
 * A ClickableSpan that forwards each click on its text range, with the clicked view, to the
 * OnLinkClickListener given at construction.
 */
package com.talromex.newretail.utils.helper

import android.text.style.ClickableSpan
import android.view.View

/**
 *
 * 自定义url链接点击事件的
 */
class CustomClickUrlSpan(listener: OnLinkClickListener) : ClickableSpan(){

    private var mListener:OnLinkClickListener? = listener

    override fun onClick(view: View) {
        mListener?.onLinkClick(view)
    }

    interface OnLinkClickListener {
        fun onLinkClick(view: View)
    }

}
