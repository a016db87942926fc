/*
 * Shows a centered confirmation dialog whose title, message and confirm text can be set before or
 * after it is built. The fields hold the text until initUi copies it into the views. Cancel
 * dismisses the popup, while confirm only calls the listener with this popup, so the listener must
 * dismiss it.
 */
package com.talromex.newretail.view.popupwindow

import android.content.Context
import android.widget.TextView
import com.talromex.newretail.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * 退款确认弹窗
 */
class RefundConfirmPopupView(context: Context) : CenterPopupView(context) {
    private var mListener: OnRefundConfirmClickListener? = null

    var mTitleStr = "提示"
    var mDescStr: String = context.getString(R.string.has_refund_desc)
    var mConfirmStr = "确认"

    override fun onCreate() {
        super.onCreate()

        initUi()
    }

    private fun initUi() {
        findViewById<TextView>(R.id.tv_content).text = mDescStr
        findViewById<TextView>(R.id.tv_title).text = mTitleStr
        findViewById<TextView>(R.id.tv_confirm).text = mConfirmStr

        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            mListener?.onConfirmClick(this)
        }
    }

    fun setOnConfirmClickListener(_listener: OnRefundConfirmClickListener) {
        mListener = _listener
    }

    /**
     * Stores the text for initUi and, through the safe call, also updates the view whenever it is
     * found, so the change shows even after the popup is built.
     */
    fun setDescText(str: String) {
        mDescStr = str
        findViewById<TextView>(R.id.tv_content)?.text = str
    }

    fun setTitleText(str: String) {
        mTitleStr = str
        findViewById<TextView>(R.id.tv_title)?.text = str
    }

    fun setConfirmText(str: String) {
        mConfirmStr = str
        findViewById<TextView>(R.id.tv_confirm)?.text = str
    }

    interface OnRefundConfirmClickListener {
        fun onConfirmClick(confirmPopupView: RefundConfirmPopupView)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popupwindow_refund_confirm;
    }
}
