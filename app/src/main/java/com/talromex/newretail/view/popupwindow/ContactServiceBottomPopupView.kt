/*
 * Shows a centred popup with two text rows, online and phone, and forwards each tap to the
 * registered listener along with the popup itself. The popup does not dismiss itself; the listener
 * decides what to do.
 */
package com.talromex.newretail.view.popupwindow

import android.content.Context
import android.widget.TextView
import com.talromex.newretail.R
import com.lxj.xpopup.core.CenterPopupView

class ContactServiceBottomPopupView(context: Context) : CenterPopupView(context) {

    private var mListener: OnContactServiceClickListener? = null

    override fun onCreate() {
        super.onCreate()
        // Until a listener is set, both rows ignore taps. The listener can be set before or after
        // the popup is created.
        findViewById<TextView>(R.id.tv_cs_online).setOnClickListener {
            mListener?.let {
                it.onOnlineClick(this);
            }
        }
        findViewById<TextView>(R.id.tv_cs_tel).setOnClickListener {

            mListener?.let {
                it.onTelClick(this);
            }
        }

    }


    fun setOnContactServiceClickListener(_listener: OnContactServiceClickListener) {
        mListener = _listener;
    }

    interface OnContactServiceClickListener {
        fun onOnlineClick(popup: ContactServiceBottomPopupView)
        fun onTelClick(popup: ContactServiceBottomPopupView)

    }


    override fun getImplLayoutId() = R.layout.popupwindow_bottom_contact_service
}
