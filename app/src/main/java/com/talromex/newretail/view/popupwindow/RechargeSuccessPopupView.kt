/*
 * Shows a dialog after a recharge, with a two-column grid of at most four recommended products and
 * a label and button text that depend on the recharge type. A refresh control draws a new random
 * sample of products. updateData keeps the full list in mTotalData and the sample in mData, which
 * is the same list object the adapter was built with. Refreshes change that list in place and pass
 * it back to the adapter. Tapping a product opens the goods detail screen directly. Child-view
 * clicks and the mine and use-now buttons go to the listener.
 */
package com.talromex.newretail.view.popupwindow

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.talromex.newretail.R
import com.talromex.newretail.base.IntentStart
import com.talromex.newretail.model.RechargeRecommendProductBean
import com.talromex.newretail.model.enums.PreferenceType
import com.talromex.newretail.module.gooddetail.GoodDetailActivity
import com.talromex.newretail.module.recharge.adapter.RechargeRecommendProductsAdapter
import com.lxj.xpopup.core.CenterPopupView
import org.jetbrains.anko.startActivity

/**
 * 充值成功弹窗
 */
class RechargeSuccessPopupView(context: Context) : CenterPopupView(context) {
    private var mContext: Context = context
    private var mListener: OnRechargeSuccessPopupViewListener? = null
    private var mAdapter: RechargeRecommendProductsAdapter? = null
    private var mData = mutableListOf<RechargeRecommendProductBean>()
    /**
     * Holds every item passed to updateData, while mData only ever holds up to four of them.
     */
    private var mTotalData = mutableListOf<RechargeRecommendProductBean>()
    /**
     * Drives the gift text and the mine button: GIFT means coupons, and any other type means
     * balance.
     */
    private var mType = PreferenceType.DISCOUNT

    override fun onCreate() {
        super.onCreate()

        mAdapter = RechargeRecommendProductsAdapter(mData)
        findViewById<RecyclerView>(R.id.rv_goods).layoutManager = GridLayoutManager(mContext, 2)
        findViewById<RecyclerView>(R.id.rv_goods).adapter = mAdapter
        mAdapter?.setOnItemClickListener { adapter, _, position ->
            val data = adapter.getItem(position) as RechargeRecommendProductBean

            mContext.startActivity<GoodDetailActivity>(
                IntentStart.GOODID to data.id,
                IntentStart.BUSINESS to data.business
            )
        }
        // Child-view clicks inside an item pass the tapped product to the listener, and nothing
        // happens when no listener is set.
        mAdapter?.setOnItemChildClickListener { adapter, _, position ->
            val data = adapter.getItem(position) as RechargeRecommendProductBean

            mListener?.addToShoppingCart(data)
        }

        findViewById<TextView>(R.id.tv_my_coupon).setOnClickListener {
            // Passes true for every type except GIFT, matching the balance or coupon label set in
            // updateUI.
            mListener?.onMine(mType != PreferenceType.GIFT)
        }

        findViewById<TextView>(R.id.tv_use_now).setOnClickListener {
            mListener?.onUse()
        }

        findViewById<LinearLayout>(R.id.ll_refresh).setOnClickListener {
            // Only a list of more than four items can give a different sample. With 10 items, four
            // random ones are shown; with 4 or fewer, a toast says there is nothing more.
            if (mTotalData.size > 4) {
                mData.clear()
                mData.addAll(mTotalData.shuffled().take(4))
                mAdapter?.setNewData(mData)
            } else {
                ToastUtils.showShort("没有更多了")
            }
        }

        findViewById<ImageView>(R.id.iv_cancel).setOnClickListener {
            dismiss()
        }
    }

    fun updateData(type: PreferenceType, _data: List<RechargeRecommendProductBean>) {
        mType = type
        // Refresh is shown for any non-empty list, including lists of four or fewer, where tapping
        // it only shows the toast.
        findViewById<LinearLayout>(R.id.ll_refresh).visibility =
            if (!_data.isNullOrEmpty()) View.VISIBLE else View.GONE

        updateUI()

        mTotalData.clear()
        mData.clear()
        mTotalData.addAll(_data)

        // Follows the same rule as refresh: with 6 items, four random ones are shown, and with 3,
        // all three are shown in their given order.
        if (_data.size > 4) {
            mData.addAll(_data.shuffled().take(4))
        } else {
            mData.addAll(_data)
        }
        mAdapter?.setNewData(mData)
    }

    private fun updateUI() {
        // DISCOUNT clears the gift line and DONATE uses the money text. Any other type, including
        // GIFT, uses the coupon text.
        findViewById<TextView>(R.id.tv_recharge_gift).text = when (mType) {
            PreferenceType.DISCOUNT -> ""
            PreferenceType.DONATE -> mContext.getString(R.string.recharge_success_gift_desc_with_money)
            else -> mContext.getString(R.string.recharge_success_gift_desc_with_coupon)
        }

        findViewById<TextView>(R.id.tv_my_coupon).text = mContext.getString(
            if (mType != PreferenceType.GIFT) R.string.my_balance else R.string.my_coupon
        )
    }

    fun setOnRechargeSuccessPopupViewListener(_listener: OnRechargeSuccessPopupViewListener) {
        mListener = _listener
    }

    interface OnRechargeSuccessPopupViewListener {
        fun onMine(isSendMoney: Boolean)
        fun onUse()
        fun addToShoppingCart(data: RechargeRecommendProductBean)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popupwindow_recharge_success;
    }
}
