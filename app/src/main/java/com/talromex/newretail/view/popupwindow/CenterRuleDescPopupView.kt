/*
 * Centered XPopup dialog that shows a title and a description from the
 * popupwindow_center_rule_desc layout and is closed by its close icon.
 */
package com.talromex.newretail.view.popupwindow

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.talromex.newretail.R
import com.lxj.xpopup.core.CenterPopupView

class CenterRuleDescPopupView(context: Context) : CenterPopupView(context) {
    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
    }

    /**
     * Writes straight into the inflated view and returns this for chaining, so it needs the layout
     * to already be in the popup's view tree.
     */
    fun setTitleStr(str: String): CenterRuleDescPopupView {
        findViewById<TextView>(R.id.tv_title).text = str
        return this
    }

    fun setDescStr(str: String): CenterRuleDescPopupView {
        findViewById<TextView>(R.id.tv_desc).text = str
        return this
    }


    override fun getImplLayoutId(): Int {
        return R.layout.popupwindow_center_rule_desc
    }
}
