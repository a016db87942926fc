/*
 * Centered XPopup offering eight text options, each of which reports a fixed string key to the
 * registered listener along with the popup itself. The close icon dismisses the popup, but
 * choosing an option does not, so the listener decides whether to dismiss through the popup it
 * receives. The listener can be set at any time, since each click reads mListener when it fires.
 */
package com.talromex.newretail.view.popupwindow

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.talromex.newretail.R
import com.lxj.xpopup.core.CenterPopupView

class ChangeUrlPopupView(context: Context) : CenterPopupView(context) {
    /**
     * Stays null until setOnConfirmClickListener runs; clicks on options are ignored while it is
     * null.
     */
    private var mListener: OnConfirmClickListener? = null

    override fun onCreate() {
        super.onCreate()
        initUi()
    }

    private fun initUi() {
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tv_dev).setOnClickListener {
            if (mListener != null) {
                mListener!!.onConfirmClick(this, "dev")
            }
        }
        findViewById<TextView>(R.id.tv_test).setOnClickListener {
            if (mListener != null) {
                mListener!!.onConfirmClick(this, "test")
            }
        }
        findViewById<TextView>(R.id.tv_release).setOnClickListener {
            if (mListener != null) {
                mListener!!.onConfirmClick(this, "release")
            }
        }
        findViewById<TextView>(R.id.tv_shiying).setOnClickListener {
            if (mListener != null) {
                mListener!!.onConfirmClick(this, "shiying")
            }
        }
        findViewById<TextView>(R.id.tv_qifan).setOnClickListener {
            if (mListener != null) {
                mListener!!.onConfirmClick(this, "qifan")
            }
        }
        findViewById<TextView>(R.id.tv_yufabu).setOnClickListener {
            if (mListener != null) {
                mListener!!.onConfirmClick(this, "yufabu")
            }
        }
        findViewById<TextView>(R.id.tv_yanghui).setOnClickListener {
            if (mListener != null) {
                mListener!!.onConfirmClick(this, "yanghui")
            }
        }
        findViewById<TextView>(R.id.tv_shenhui).setOnClickListener {
            if (mListener != null) {
                mListener!!.onConfirmClick(this, "shenhui")
            }
        }
    }

    fun setOnConfirmClickListener(_listener: OnConfirmClickListener) {
        this.mListener = _listener
    }

    /**
     * type is exactly one of dev, test, release, shiying, qifan, yufabu, yanghui or shenhui,
     * matching the view that was tapped.
     */
    interface OnConfirmClickListener {
        fun onConfirmClick(popupView: ChangeUrlPopupView, type: String)
    }

    /**
     * XPopup inflates this layout for the popup body; it must contain all nine ids looked up in
     * initUi.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.popupwindow_change_url
    }
}
