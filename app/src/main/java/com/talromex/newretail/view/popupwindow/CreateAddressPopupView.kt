/*
 * Shows a centred dialog with a location text, a close icon and two action buttons. The text
 * defaults to the string in mLocationStr until setLocation replaces it. Confirm and create-new
 * report type 1 and type 2 to the listener. Neither action button dismisses the dialog, so the
 * listener must do that itself. Only the close icon dismisses.
 */
package com.talromex.newretail.view.popupwindow

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.talromex.newretail.R
import com.lxj.xpopup.core.CenterPopupView

class CreateAddressPopupView(context: Context) : CenterPopupView(context) {

    private var mLocationStr = "温馨提示"
    private var mContext: Context = context
    private var mListener: OnConfirmClickListener?=null

    override fun onCreate() {
        super.onCreate()
        initUi()
    }

    private fun initUi() {
        findViewById<TextView>(R.id.tv_location_address).text = mLocationStr
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tv_confirm_address).setOnClickListener {
            // Type 1 means confirm the shown address; type 2, from the next button, means create a
            // new one.
            mListener?.onConfirmClick(this,1)
        }
        findViewById<TextView>(R.id.tv_create_new).setOnClickListener {
            mListener?.onConfirmClick(this,2)
        }

    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_create_address
    }

    /**
     * Keeps the text in the field, so initUi shows it on creation, and also writes it to the view
     * immediately.
     */
    fun setLocation(location: String) {
        mLocationStr = location
        findViewById<TextView>(R.id.tv_location_address).text = mLocationStr
    }

    fun setOnConfirmClickListener(_listener: OnConfirmClickListener) {
        mListener = _listener
    }


    interface OnConfirmClickListener {
        fun onConfirmClick(popupView: CreateAddressPopupView, type: Int)
    }
}
