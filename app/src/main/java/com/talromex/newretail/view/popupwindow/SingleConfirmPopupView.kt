/*
 * Shows a centered notice with a title, a description and one confirm button whose click goes to
 * SingleConfirmPopupViewListener. Each text is kept in a field as well as in its view. This lets
 * onCreate write the latest stored value, or the default when a setter was never called.
 */
package com.talromex.newretail.view.popupwindow

import android.content.Context
import android.widget.Button
import android.widget.TextView

import com.talromex.newretail.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * 单按钮提示弹窗
 */
class SingleConfirmPopupView(context: Context) : CenterPopupView(context) {

    private var mTitleStr: String = "标题"
    private var mDescStr: String = "描述"
    private var mButtonStr: String = "我知道了"
    private var mListener: SingleConfirmPopupViewListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.popupwindow_single_confirm
    }

    override fun onCreate() {
        super.onCreate()
        // Writes the stored texts over whatever text the layout defines.
        findViewById<Button>(R.id.btn_confirm).let {
            it.text = mButtonStr
        }
        findViewById<TextView>(R.id.tv_title).let {
            it.text = mTitleStr
        }
        findViewById<TextView>(R.id.tv_content).let {
            it.text = mDescStr
        }
        findViewById<Button>(R.id.btn_confirm).setOnClickListener {
            // The button does not dismiss the popup; the listener receives it and decides what to
            // do.
            if (mListener != null) {
                mListener?.onSingleConfirmClick(this)
            }
        }
    }

    fun setOnSingleConfirmPopupViewListener(_listener: SingleConfirmPopupViewListener) {
        mListener = _listener
    }

    fun setTitleText(str: String): SingleConfirmPopupView {
        // Stores the text before writing it, so a later onCreate shows this text instead of the
        // default.
        mTitleStr = str
        findViewById<TextView>(R.id.tv_title).let {
            it.text = mTitleStr
            return this
        }
    }

    fun setDescText(str: String): SingleConfirmPopupView {
        mDescStr = str
        findViewById<TextView>(R.id.tv_content).let {
            it.text = mDescStr
            return this
        }
    }

    fun setButtonText(str: String): SingleConfirmPopupView {
        mButtonStr = str
        findViewById<Button>(R.id.btn_confirm).let {
            it.text = mButtonStr
            return this
        }
    }

    interface SingleConfirmPopupViewListener {
        fun onSingleConfirmClick(popupView: SingleConfirmPopupView)
    }
}
