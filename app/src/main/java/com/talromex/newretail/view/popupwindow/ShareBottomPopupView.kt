/*
 * Shows a bottom sheet with a close icon and two share targets, circle and friends. Each target
 * reports its ShareAppType to a single OnShareListener. Tapping a share target does not dismiss
 * the sheet; only the close icon does, or the listener through the popup it receives.
 * setAppVisibility hides either target on request.
 */
package com.talromex.newretail.view.popupwindow

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.talromex.newretail.R
import com.talromex.newretail.base.Constant
import com.talromex.newretail.model.enums.ShareAppType
import com.lxj.xpopup.core.BottomPopupView

/**
 * 分享应用图弹窗
 */
class ShareBottomPopupView(context: Context) : BottomPopupView(context) {

    private var mListener: OnShareListener? = null
    var shareType: Constant.ShareType? = null

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.iv_close).setOnClickListener() {
            dismiss()
        }
        findViewById<TextView>(R.id.tv_wechat_circle).setOnClickListener() {
            if (mListener != null) {
                // Passes the popup itself so the listener can act on it, for example to dismiss
                // it.
                mListener?.onShareClick(ShareAppType.WX_CIRCLE, this)
            }
        }
        findViewById<TextView>(R.id.tv_wechat_friends).setOnClickListener() {
            if (mListener != null) {
                mListener?.onShareClick(ShareAppType.WX_FRIEND, this)
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popupwindow_bottom_share
    }

    fun setOnShareListener(_listener: OnShareListener) {
        mListener = _listener
    }

    /**
     * When isGone is true the view is set to GONE, so the hidden entry also gives up its space;
     * false sets it back to VISIBLE.
     */
    fun setAppVisibility(type: ShareAppType, isGone: Boolean) {
        when (type) {
            ShareAppType.WX_CIRCLE -> {
                findViewById<TextView>(R.id.tv_wechat_circle).let {
                    it.visibility = if (isGone) View.GONE else View.VISIBLE
                }
            }
            ShareAppType.WX_FRIEND -> {
                findViewById<TextView>(R.id.tv_wechat_friends).let {
                    it.visibility = if (isGone) View.GONE else View.VISIBLE
                }
            }
            else -> {}
        }
    }

    interface OnShareListener {
        fun onShareClick(type: ShareAppType, popupView: ShareBottomPopupView)
    }
}
