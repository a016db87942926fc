/*
 * Shows a centered, non-cancelable error message dialog whose layout is inflated and wired up in
 * the constructor through initView. Callers set the text with setErrorMsg, which writes to the
 * TextView bound during construction. The only way to close the dialog is the Confirm button,
 * which calls dismiss.
 */
package com.talromex.newretail.view.dialog

import android.app.Dialog
import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.widget.Button
import android.widget.TextView

import com.talromex.newretail.R

open class ErrorDialog(context: Context) : Dialog(context, R.style.dialog_dark_bg) {
    lateinit var tvMsg: TextView
    var mContext: Context = context

    init {
        initView()
    }

    private fun initView() {
        val inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.dialog_error_msg, null)
        //获取Dialog所在的窗体
        val dialogWindow = this.window!!
        //设置Dialog背景样式，设为透明
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent)
        //设置Dialog无标题
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE)
        dialogWindow.setGravity(Gravity.CENTER)
        //点击外部不消失
        this.setCanceledOnTouchOutside(false)
        //点击物理返回键不消失
        this.setCancelable(false)
        //获取Dialog的布局参数
        val lp = dialogWindow.attributes
        //纵向偏移10dp
        lp.y = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, mContext.resources.displayMetrics).toInt()

        tvMsg = view.findViewById(R.id.tvMsg)
        val btnConfirm = view.findViewById<Button>(R.id.btnConfirm)
        btnConfirm.setOnClickListener {
            dismiss()
        }
        setContentView(view)
    }

    fun setErrorMsg(msg: String) {
        tvMsg.text = msg
    }
}
