/*
 * Centered XPopup confirm dialog with title, content, confirm and cancel texts. The setters only
 * store strings, and initUi copies them into the views once during onCreate, so they must be
 * called before the popup is shown; later calls do not change what is displayed. Cancel dismisses
 * the popup, while confirm only calls the listener, which receives the popup so it can dismiss it.
 */
package com.talromex.newretail.view.popupwindow

import android.content.Context
import android.widget.TextView

import com.talromex.newretail.R
import com.lxj.xpopup.core.CenterPopupView

class CommonConfirmPopupView(context: Context) : CenterPopupView(context) {
    private var mListener: OnConfirmClickListener? = null

    /**
     * Any text not set before onCreate is displayed as this initial value.
     */
    private var mTitleText = ""
    private var mConfirmText = ""
    private var mContentText = ""

    override fun onCreate() {
        super.onCreate()
        initUi()
    }

    private fun initUi() {
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        // With no listener set, tapping confirm does nothing and the popup stays open.
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            if (mListener != null) {
                mListener!!.onConfirmClick(this)
            }
        }
        findViewById<TextView>(R.id.tv_title).apply {
            text = mTitleText
        }
        findViewById<TextView>(R.id.tv_confirm).apply {
            text = mConfirmText
        }
        findViewById<TextView>(R.id.tv_content).apply {
            text = mContentText
        }
    }

    fun setTitleText(str: String): CommonConfirmPopupView {
        mTitleText = str
        return this
    }

    fun setConfirmText(str: String): CommonConfirmPopupView {
        mConfirmText = str
        return this
    }

    fun setContentText(str: String): CommonConfirmPopupView {
        mContentText = str
        return this
    }


    fun setOnConfirmClickListener(_listener: OnConfirmClickListener) {
        this.mListener = _listener
    }

    interface OnConfirmClickListener {
        fun onConfirmClick(popupView: CommonConfirmPopupView)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popupwindow_common_confirm
    }
}
