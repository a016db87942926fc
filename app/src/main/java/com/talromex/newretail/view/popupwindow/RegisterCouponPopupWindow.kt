/*
 * Shows a centered popup that lists the coupons it is given in a RecyclerView, with a check button
 * and a close icon. The list comes either from the two-argument constructor, before onCreate runs,
 * or later from setData. Both paths end in initUI, which builds a new RegisterCouponAdapter each
 * time. The check button opens the login screen when PreferencesManager has no stored user and the
 * coupon screen otherwise. Either button then dismisses the popup.
 */
package com.talromex.newretail.view.popupwindow

import android.app.Activity
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.talromex.newretail.R
import com.talromex.newretail.base.IntentStart
import com.talromex.newretail.data.local.PreferencesManager
import com.talromex.newretail.model.CouponBean
import com.talromex.newretail.module.main.home.adapter.RegisterCouponAdapter
import com.talromex.newretail.view.MyLinearLayoutManager
import com.lxj.xpopup.core.CenterPopupView

/**
 * 新用户注册优惠券弹窗
 */
class RegisterCouponPopupWindow(context: FragmentActivity) : CenterPopupView(context) {

    private var mContext: FragmentActivity? = context
    private var mData: ArrayList<CouponBean>? = null
    private lateinit var registerCouponAdapter: RegisterCouponAdapter

    /**
     * Sets mData before the popup's onCreate, so the first initUI call already binds this list.
     */
    constructor(context: FragmentActivity, data: ArrayList<CouponBean>) : this(context) {
        mContext = context
        mData = data
    }

    override fun onCreate() {
        super.onCreate()
        initUI()
        initListener()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popupwindow_register_coupon
    }

    private fun initUI() {
        // When the activity is destroyed, nothing is built and the list has no adapter until a
        // later setData call on a live activity.
        if (mContext is Activity) {
            if ((mContext as Activity).isDestroyed == false) {
                //初始化适配器
                registerCouponAdapter = RegisterCouponAdapter(mContext as Activity, mData)
                //初始化布局管理者
                val layoutManager = MyLinearLayoutManager(mContext)
                //为rv设置布局管理者
                findViewById<RecyclerView>(R.id.rv_coupon).layoutManager = layoutManager
                //为rv设置适配器
                findViewById<RecyclerView>(R.id.rv_coupon).adapter = registerCouponAdapter
            }
        }
    }

    private fun initListener() {
        findViewById<TextView>(R.id.tv_check).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // A null stored user counts as logged out, so the login screen opens instead of
                // the coupon screen.
                if (PreferencesManager.getInstance(mContext).getUser() == null) {
                    IntentStart.IntentStart().startLoginActivity()
                } else {
                    IntentStart.IntentStart().startCouponActivity(mContext as Activity)
                }
                dismiss()
            }

        })
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dismiss()
            }

        })
    }

    /**
     * 设置值
     */
    fun setData(couponList: ArrayList<CouponBean>) {
        // Replaces the list and builds a new adapter rather than updating the current one.
        mData = couponList
        initUI()
    }
}
