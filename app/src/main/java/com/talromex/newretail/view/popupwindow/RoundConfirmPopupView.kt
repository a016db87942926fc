/*
 * Shows a centered confirm dialog with a title, content text and two buttons. Both button clicks
 * go to one OnConfirmClickListener. The text setters write straight into the views and return the
 * popup so calls can be chained. Clicks never dismiss the popup by themselves; the listener
 * receives the popup and decides what to do.
 */
package com.talromex.newretail.view.popupwindow

import android.content.Context
import android.widget.TextView

import com.talromex.newretail.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * 圆角确认弹窗
 */
class RoundConfirmPopupView(context: Context) : CenterPopupView(context) {

    private var mListener: OnConfirmClickListener? = null

    override fun onCreate() {
        super.onCreate()
        initUi()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popupwindow_round_confirm
    }

    private fun initUi() {
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener() {
            // With no listener set, tapping cancel does nothing and does not close the dialog.
            mListener?.let {
                it.onCancelClick(this)
            }
        }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener() {
            mListener?.let {
                it.onConfirmClick(this)
            }
        }
    }

    /**
     * 设置标题
     */
    fun setTitleText(str: String): RoundConfirmPopupView {
        // Unlike SingleConfirmPopupView, this class does not store the text, so it exists only in
        // the view.
        findViewById<TextView>(R.id.tv_title).let {
            it.text = str
            return this
        }
    }

    /**
     * 设置确认按钮文字
     */
    fun setConfirmText(str: String): RoundConfirmPopupView {
        findViewById<TextView>(R.id.tv_confirm).let {
            it.text = str
            return this
        }
    }

    /**
     * 设置取消按钮文字
     */
    fun setCancelText(str: String): RoundConfirmPopupView {
        findViewById<TextView>(R.id.tv_cancel).let {
            it.text = str
            return this
        }
    }

    /**
     * 设置内容
     */
    fun setContentText(str: CharSequence): RoundConfirmPopupView {
        // Unlike the other setters, this one takes a CharSequence, so styled text can be shown as
        // content.
        findViewById<TextView>(R.id.tv_content).let {
            it.text = str
            return this
        }
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setOnConfirmClickListener(_listener: OnConfirmClickListener){
        mListener = _listener
    }

    interface OnConfirmClickListener {
        fun onConfirmClick(popupView: RoundConfirmPopupView)
        fun onCancelClick(popupView: RoundConfirmPopupView)
    }
}
