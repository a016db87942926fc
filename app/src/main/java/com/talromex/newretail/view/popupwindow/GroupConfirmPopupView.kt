/*
 * Shows a centred confirm popup with a title, a message and one button, and gives all three
 * Chinese defaults. The text setters may be called before or after the popup is created. A
 * registered listener receives the button taps.
 */
package com.talromex.newretail.view.popupwindow

import android.content.Context
import android.widget.Button
import android.widget.TextView

import com.talromex.newretail.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * 描述：拼团提示弹窗
 */
class GroupConfirmPopupView : CenterPopupView {

    constructor(context: Context) : super(context) {

    }

    private var mTitleStr = "温馨提示"
    private var mButtonStr = "我知道了"
    private var mDescStr = "该活动仅限指定等级会员参与先看看其他拼团吧"

    private var mListener: SingleConfirmPopupViewListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.popupwindow_group_confirm
    }

    /**
     * Re-applies the stored texts, so values set before the view existed still appear once it is
     * built.
     */
    override fun onCreate() {
        super.onCreate()
        findViewById<Button>(R.id.btn_confirm).setText(mButtonStr)
        findViewById<TextView>(R.id.tv_title).setText(mTitleStr)
        findViewById<TextView>(R.id.tv_content).setText(mDescStr)

        // The popup does not dismiss itself, and with no listener set a tap on the button does
        // nothing.
        findViewById<Button>(R.id.btn_confirm).setOnClickListener() {
            if (mListener != null) {
                mListener!!.onSingleConfirmClick(this)
            }
        }

    }

    fun setOnSingleConfirmPopupViewListener(_listener: SingleConfirmPopupViewListener) {
        mListener = _listener
    }

    /**
     * Each text setter updates both the stored text and the view, then returns this for chaining.
     */
    fun setTitleText(str: String): GroupConfirmPopupView {
        mTitleStr = str
        findViewById<TextView>(R.id.tv_title).setText(mTitleStr)
        return this
    }

    fun setDescText(str: String): GroupConfirmPopupView {
        mDescStr = str
        findViewById<TextView>(R.id.tv_content).setText(mDescStr)
        return this
    }


    fun setButtonText(str: String): GroupConfirmPopupView {
        mButtonStr = str
        findViewById<Button>(R.id.btn_confirm).setText(mButtonStr)
        return this
    }


    /**
     * 只有一个按钮
     */
    interface SingleConfirmPopupViewListener {
        fun onSingleConfirmClick(popupView: GroupConfirmPopupView)
    }

}
