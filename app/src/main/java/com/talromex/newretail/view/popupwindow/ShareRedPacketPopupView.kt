/*
 * Shows a centered popup with a title, a description and one share button. Tapping the button
 * calls OnShareRedPacketPopupViewListener.onShare. The three setters write straight into the views
 * and, unlike those in RoundConfirmPopupView, return nothing, so they cannot be chained.
 */
package com.talromex.newretail.view.popupwindow

import android.content.Context
import android.widget.TextView

import com.talromex.newretail.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * 分享领红包弹窗
 */
class ShareRedPacketPopupView(context: Context) : CenterPopupView(context) {

    private var mListener: OnShareRedPacketPopupViewListener? = null

    override fun onCreate() {
        super.onCreate()
        // The tap does not dismiss the popup or pass it to the listener, so closing it is left to
        // the caller's own reference.
        findViewById<TextView>(R.id.tv_share).setOnClickListener {
            if (mListener != null) {
                mListener?.onShare()
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popupwindow_share_red_packet
    }

    /**
     * 设置标题
     */
    fun setTitleText(str: String) {
        findViewById<TextView>(R.id.tv_title).text = str
    }

    /**
     * 设置内容
     */
    fun setDescText(str: String) {
        findViewById<TextView>(R.id.tv_desc).text = str
    }

    /**
     * 设置按钮内容
     */
    fun setButtonText(str: String) {
        findViewById<TextView>(R.id.tv_share).text = str
    }

    fun setOnShareRedPacketPopupViewListener(_listener: OnShareRedPacketPopupViewListener) {
        mListener = _listener
    }

    interface OnShareRedPacketPopupViewListener {
        fun onShare()
    }
}
