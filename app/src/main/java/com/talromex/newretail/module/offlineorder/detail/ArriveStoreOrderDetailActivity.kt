/*
 * Shows one offline order taken from the start intent: header texts and amounts are written
 * straight onto views, and the product rows go through the injected adapter. Dagger supplies the
 * presenter, the adapter and its list from the application's repository component and this
 * screen's module. The lateinit fields throw if read before initializeDependencyInjector has
 * injected them. initalizeViews relies on initalizeViewData having read the order first. The
 * presenter is used here only to unsubscribe when the screen is destroyed.
 */
package com.talromex.newretail.module.offlineorder.detail

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.talromex.newretail.MyApplication
import com.talromex.newretail.R
import com.talromex.newretail.base.BaseActivity
import com.talromex.newretail.model.api.response.QueryOfflineOrdersResponse
import com.talromex.newretail.utils.BigDecimalUtils
import com.talromex.newretail.utils.MyDialogUtils
import com.wuhenzhizao.titlebar.widget.CommonTitleBar

import javax.inject.Inject

/**
 * 到店订单详情: the order handed over as the "orderDetail" extra by ArriveStoreOrdersActivity,
 * with its amounts, payments and product rows.
 */
class ArriveStoreOrderDetailActivity : BaseActivity(), ArriveStoreOrderDetailContract.View {

    @Inject lateinit var mPresenter: ArriveStoreOrderDetailPresenter
    /**
     * The scoped list the adapter was built with, so filling it and notifying shows the rows.
     */
    @Inject lateinit var mProductList: MutableList<QueryOfflineOrdersResponse.Result.Product>
    @Inject lateinit var mAdapter: ArriveStoreOrderDetailAdapter

    /**
     * Null until initalizeViewData runs, and stays null when the intent has no such extra.
     */
    private var mOrder: QueryOfflineOrdersResponse.Result? = null

    override fun getLayoutView(): Int = R.layout.activity_arrive_store_order_detail

    override fun initializeDependencyInjector() {
        DaggerArriveStoreOrderDetailComponent.builder()
                .dataRepositoryComponent((application as MyApplication).repositoryComponent)
                .arriveStoreOrderDetailModule(ArriveStoreOrderDetailModule(this))
                .build().inject(this)
    }

    override fun initalizeViewData() {
        // getParcelableExtra returns null when the extra is absent; initalizeViews then leaves the
        // texts as the layout defines them.
        mOrder = intent.getParcelableExtra("orderDetail")
    }

    override fun initalizeViews() {
        findViewById<CommonTitleBar>(R.id.titlebar)!!.leftImageButton.setOnClickListener { finish() }
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)!!
        // The list is wired before the early return, so even without an order the RecyclerView has
        // an adapter, showing no rows.
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = mAdapter
        val order = mOrder ?: return
        findViewById<TextView>(R.id.tv_store_name)!!.text = order.storeName
        findViewById<TextView>(R.id.tv_order_no)!!.text = "订单编号：${order.orderNo}"
        findViewById<TextView>(R.id.tv_create_time)!!.text = "下单时间：${order.createTime}"
        findViewById<TextView>(R.id.tv_should_pay)!!.text = "¥${BigDecimalUtils.forMate(order.shouldPaymentAmount)}"
        // The minus sign is written here, not taken from the amount's own formatting.
        findViewById<TextView>(R.id.tv_discount)!!.text = "-¥${BigDecimalUtils.forMate(order.discountAmount)}"
        findViewById<TextView>(R.id.tv_actual_pay)!!.text = "¥${BigDecimalUtils.forMate(order.actualPaymentAmount)}"
        // One line per payment, e.g. "微信支付 ¥12.50"; a payment without a method shows the amount only.
        findViewById<TextView>(R.id.tv_pay_info)!!.text = order.payInfos.joinToString("\n") {
            "${it.payMethod ?: ""} ¥${BigDecimalUtils.forMate(it.payAmount)}".trim()
        }
        // Clearing first keeps rows from an earlier call from stacking. Mutating the shared list
        // in place, rather than assigning a new one, is what lets notifyDataSetChanged reach the
        // adapter.
        mProductList.clear()
        mProductList.addAll(order.products)
        mAdapter.notifyDataSetChanged()
    }

    override fun showLoading() {
        MyDialogUtils.showLoadingDialog(this, getString(R.string.loading))
    }

    override fun hideLoading() {
        MyDialogUtils.closeLoadingDialog()
    }

    /**
     * The type argument is ignored; every message becomes a short toast.
     */
    override fun showMessage(msg: String, type: Int) {
        ToastUtils.showShort(msg)
    }

    override fun onDestroy() {
        // Unsubscribes before super.onDestroy so the presenter stops delivering to this view
        // before it is torn down.
        mPresenter.unsubscribe()
        super.onDestroy()
    }
}
