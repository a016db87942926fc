/*
 * Shows a popup whose start area, when tapped, calls OnSlotMachineListener.startGame with the
 * popup itself; this class holds no game state.
 */
package com.talromex.newretail.view.popupwindow

import android.content.Context
import android.widget.LinearLayout

import com.talromex.newretail.R
import com.lxj.xpopup.core.BasePopupView

/**
 * 老虎机弹窗
 */
class SlotMachinePopupView(context: Context) : BasePopupView(context) {

    private var mListener: OnSlotMachineListener? = null

    override fun onCreate() {
        super.onCreate()
        findViewById<LinearLayout>(R.id.ll_draw_lottery_start).setOnClickListener {
            if (mListener != null) {
                mListener?.startGame(this@SlotMachinePopupView)
            }
        }
    }

    /**
     * Overrides getPopupLayoutId from BasePopupView, not the getImplLayoutId that the centered and
     * bottom popups here use.
     */
    override fun getPopupLayoutId(): Int {
        return R.layout.popupwindow_slot_machine
    }

    fun setOnSlotMachineListener(_listener: OnSlotMachineListener) {
        mListener = _listener
    }

    interface OnSlotMachineListener {
        fun startGame(popupView: SlotMachinePopupView)
    }
}
