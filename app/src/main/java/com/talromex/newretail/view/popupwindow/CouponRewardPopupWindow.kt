/*
 * Shows a centred popup that lists coupons, plus a check button and a close icon. onCreate fills
 * the list first and then wires the buttons. setData stores a new list and reruns the same list
 * setup, so a fresh adapter replaces the old one rather than rows being updated in place. The
 * check button sends the user to login when no user is stored, and to the coupon screen otherwise.
 * Both paths then dismiss the popup.
 */
package com.talromex.newretail.view.popupwindow

import android.app.Activity
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import com.talromex.newretail.R
import com.talromex.newretail.base.IntentStart
import com.talromex.newretail.data.local.PreferencesManager
import com.talromex.newretail.model.CouponBean
import com.talromex.newretail.module.main.mine.adapter.CouponRewardAdapter
import com.talromex.newretail.view.MyLinearLayoutManager
import com.lxj.xpopup.core.CenterPopupView

class CouponRewardPopupWindow : CenterPopupView {

    private lateinit var couponRewardAdapter: CouponRewardAdapter
    private var mData: ArrayList<CouponBean>? = null
    private lateinit var mContext: FragmentActivity

    /**
     * The activity is kept so the adapter, the layout manager and the coupon screen can use it.
     */
    constructor(context: FragmentActivity) : super(context) {
        this.mContext = context
    }

    constructor(context: FragmentActivity, data: ArrayList<CouponBean>) : this(context) {
        this.mContext = context
        this.mData = data

    }

    override fun onCreate() {
        super.onCreate()
        initUI()
        initListener()
    }

    private fun initUI() {

        if (mContext == null) {
            return
        }
        // If the host activity is already destroyed, building the list is skipped and any earlier
        // adapter is left in place.
        if(mContext is Activity){
            if ((mContext as Activity).isDestroyed) {
                return
            }
        }

        // A new adapter is built over mData on every call, so setData replaces the whole list.
        couponRewardAdapter = CouponRewardAdapter(mContext as Activity, mData)
        val linearLayoutManager = MyLinearLayoutManager(mContext)
        val rvCoupon = findViewById<RecyclerView>(R.id.rv_coupon)
        rvCoupon.layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.rv_coupon).adapter = couponRewardAdapter
    }

    private fun initListener() {
        findViewById<TextView>(R.id.tv_check).setOnClickListener {
            // The stored user decides the route, and it is read at tap time, not when the popup is
            // created.
            if (PreferencesManager.getInstance(mContext).user ==
                    null) {
                IntentStart.IntentStart().startLoginActivity()
            } else {

                IntentStart.IntentStart().startCouponActivity(mContext as Activity)
            }
            dismiss()
        }
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
    }

    /**
     * Calls initUI, which looks up the list view by id, so the popup's layout has to be in place
     * before this is called.
     */
    fun setData(couponList: ArrayList<CouponBean>) {
        mData = couponList
        initUI()
    }


    override fun getImplLayoutId() = R.layout.popupwindow_coupon_reward
}
