/*
 * Shows a paged list of the user's coupon orders with pull-to-refresh and load-more, and lets the
 * user pay for, cancel or refund an order. The presenter fetches pages and calls back
 * getCouponOrderListSuccess, which fills the injected mData list and then notifies the adapter.
 * Cancel and refund share one confirmation popup. The text set on its confirm button decides which
 * presenter call runs, and mPosition carries the tapped row. EventBus events reload the list, and
 * a payment success received while the screen was stopped shows a success dialog on the next
 * resume.
 */
package com.talromex.newretail.module.coupon.couponorder.list

import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.talromex.gomorelibrary.utils.DialogUtils
import com.talromex.gomorelibrary.view.sweetdialog.SweetAlertDialog
import com.talromex.newretail.MyApplication
import com.talromex.newretail.R
import com.talromex.newretail.base.BaseActivity
import com.talromex.newretail.base.IntentStart
import com.talromex.newretail.data.annotation.SingleClick
import com.talromex.newretail.model.Event.BackRefresh
import com.talromex.newretail.model.Event.EventPayCouponSuccess
import com.talromex.newretail.model.api.response.CouponOrdersResponse
import com.talromex.newretail.model.enums.CouponOrderStatus
import com.talromex.newretail.module.coupon.couponorder.adapter.CouponOrderListAdapter
import com.talromex.newretail.module.coupon.couponorder.detail.CouponOrderDetailActivity
import com.talromex.newretail.view.popupwindow.RefundConfirmPopupView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.SimpleCallback

import de.greenrobot.event.EventBus

import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_coupon_order.*

import org.jetbrains.anko.internals.AnkoInternals

class CouponOrderActivity : BaseActivity(), CouponOrderContract.View, View.OnClickListener {
    @SingleClick
    override fun onClick(v: View?) {
        // Only the title bar's left button is handled, and it closes the screen; clicks on any
        // other view fall through the when and do nothing.
        val ID = v?.id
        val btn_left = titlebar.leftImageButton
        val btn_left_Id = btn_left.id
        if(ID != null){
            when(ID){
                btn_left_Id -> finish()
            }
        }
    }
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    @Inject
    lateinit var mPresenter: CouponOrderPresenter

    /**
     * Adapter callbacks pass row positions that are used directly as indices into this list, so it
     * must hold exactly the rows the adapter shows.
     */
    @Inject
    lateinit var mData: MutableList<CouponOrdersResponse.Result>


    @Inject
    lateinit var mAdapter: CouponOrderListAdapter

    /**
     * Set in onStop and cleared at the end of onResume, so during onResume it tells whether the
     * activity is returning from the stopped state.
     */
    private var isOnStop: Boolean = false
    private var isPaySuccess: Boolean = false

    lateinit var mBuilder: XPopup.Builder
    lateinit var mTipsPopupView: RefundConfirmPopupView

    /**
     * Row last tapped through an option button, remembered because the popup's confirm listener
     * runs later and has no position of its own.
     */
    var mPosition = 0

    override fun getLayoutView(): Int {
        return R.layout.activity_coupon_order
    }

    override fun initalizeViews() {
        EventBus.getDefault().register(this)
        configClickListener(titlebar.leftImageButton)
        mBuilder = XPopup.Builder(this)
        mTipsPopupView = RefundConfirmPopupView(this)
        // The popup is shared, so the branch is chosen by the confirm text that beforeShow wrote
        // into it: the refund text refunds the row's order with its couponService, and the plain
        // confirm text cancels it. Any other text does nothing.
        mTipsPopupView.setOnConfirmClickListener(object : RefundConfirmPopupView.OnRefundConfirmClickListener { override fun onConfirmClick(mTipsPopupView: RefundConfirmPopupView) {
            val confirmStr = mTipsPopupView.mConfirmStr
            if (confirmStr == getString(R.string.confirm_refund)) {
                mPresenter.refundCouponOrder(mData[mPosition].id, mData[mPosition].couponService)
            } else if (confirmStr == getString(R.string.confirm)) {
                mPresenter.cancelCouponOrder(mData[mPosition].id)
            }
        } })
        val inflaterEmpty = LayoutInflater.from(this)

        // Inflated against the list's parent for layout params but not attached, since the adapter
        // places it itself when it is set as the empty view.
        val emptyView = inflaterEmpty.inflate(R.layout.empty_view, coupon_order_list.parent as ViewGroup, false)

        val layoutManager = LinearLayoutManager(this)
        coupon_order_list.layoutManager = layoutManager
        mAdapter.bindToRecyclerView(coupon_order_list)
        coupon_order_list.adapter = mAdapter

        // Opens the detail screen, passing the tapped order's id under the "orderId" extra.
        mAdapter.setOnItemClickListener { _, _, p ->
            AnkoInternals.internalStartActivity(this, CouponOrderDetailActivity::class.java, arrayOf(
                    "orderId" to mData[p].id))

        }


        mAdapter.setEmptyView(emptyView)

        // Pull-to-refresh is only enabled while the list is scrolled to the top
        coupon_order_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // An offset up to 10 px still counts as the top. For example, an offset of 8
                // enables the refresh layout and an offset of 11 disables it.
                val verticalOffset = recyclerView.computeVerticalScrollOffset()
                jdly_pull_up.isEnabled = verticalOffset <= 10
            }

        })
        // Each load-more request asks the presenter for the next page (false means not a reload
        // from the first page).
        mAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener { mPresenter.getCouponOrderList(false) }, coupon_order_list)
        jdly_pull_up.disableWhenHorizontalMove(true)
        jdly_pull_up.setHeaderBackGround(ContextCompat.getColor(this, R.color.activity_bk))
        jdly_pull_up.setPtrHandler(object : PtrDefaultHandler() {
            override fun checkCanDoRefresh(frame: PtrFrameLayout?, content: View?, header: View?): Boolean {
                return true
            }

            // Load-more is switched off while a full reload runs, so the two page requests don't
            // mix. hidePullToRefreshLoading switches it back on.
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                mPresenter.getCouponOrderList(true)
                mAdapter.setEnableLoadMore(false)
            }
        })
        // First load, from page one.
        mPresenter.getCouponOrderList(true)

        mAdapter.setOnItemChildClickListener { _, view, position ->

            mPosition = position
            val couponData = mData[position]
            when (view.id) {

                // The right button acts only on unpaid (CREATED) orders, opening the pay screen
                // with the order id, type name and price as text.
                R.id.option_right -> {
                    if (couponData.status == CouponOrderStatus.CREATED) {
                        IntentStart.IntentStart().startPayCouponActivity(this, couponData.id, couponData.couponTypeName, couponData.price.toString(), true)
                    }
                }
                R.id.option_left -> {
                    // Unpaid orders can be cancelled, the others can be refunded
                    if (couponData.status == CouponOrderStatus.CREATED) {
                        // Unpaid orders get the plain confirm text, which routes the confirm
                        // listener to cancelCouponOrder.
                        mBuilder
                                .setPopupCallback(object : SimpleCallback() {
                                    override fun beforeShow() {
                                        mTipsPopupView.setConfirmText(getString(R.string.confirm))
                                        mTipsPopupView.setTitleText(getString(R.string.cancel_order))
                                        mTipsPopupView.setDescText(getString(R.string.has_cancel_desc))
                                    }
                                }).asCustom(mTipsPopupView)

                                .show()
                    } else {
                        // Every status other than CREATED gets the refund confirm text, which
                        // routes the confirm listener to refundCouponOrder.
                        mBuilder
                                .setPopupCallback(object : SimpleCallback() {
                                    override fun beforeShow() {
                                        mTipsPopupView.setConfirmText(getString(R.string.confirm_refund))
                                        mTipsPopupView.setTitleText(getString(R.string.refund_tips))
                                        mTipsPopupView.setDescText(getString(R.string.has_refund_desc2))
                                    }
                                }).asCustom(mTipsPopupView)

                                .show()

                    }
                }
            }
        }
    }

    override fun getCouponOrderListSuccess(couponOrdersResponse: CouponOrdersResponse) {

        // Page 1 replaces the list; every later page is appended.
        if (couponOrdersResponse.page == 1) {
            mData.clear()
        }

        mData.addAll(couponOrdersResponse.records)
        // With page 2, pageSize 10 and recordCount 25, 20 < 25, so more pages can load. With page
        // 3, 30 ≥ 25, so load-more ends, and passing true hides the end footer.
        if ((couponOrdersResponse.page * couponOrdersResponse.pageSize) < couponOrdersResponse.recordCount) {
            mAdapter.loadMoreComplete()
        } else {
            mAdapter.loadMoreEnd(true)
        }

        mAdapter.notifyDataSetChanged()
    }

    /**
     * Closes the popup and reloads from page one so the cancelled order shows its new status.
     */
    override fun cancelCouponOrderSuccess() {
        mTipsPopupView!!.dismiss()
        mPresenter.getCouponOrderList(true)
    }

    /**
     * Same as after a cancel: close the popup and reload so the refunded order's status is
     * current.
     */
    override fun refundOrderSuccess() {
        mTipsPopupView!!.dismiss()
        mPresenter.getCouponOrderList(true)
    }

    /**
     * greenrobot EventBus delivers events on the main thread to methods with this name. A null
     * event or a false flag is ignored.
     */
    fun onEventMainThread(backRefresh: BackRefresh?) {
        if (backRefresh != null) {
            if (backRefresh.isRefresh) {
                mPresenter.getCouponOrderList(true)
            }
        }
    }

    /**
     * Remembers the success for onResume to show the dialog, and reloads the list so the paid
     * order is updated.
     */
    fun onEventMainThread(payCouponSuccess: EventPayCouponSuccess?) {
        if (payCouponSuccess != null) {
            if (payCouponSuccess.isPaySuccess) {
                isPaySuccess = payCouponSuccess.isPaySuccess
                mPresenter.getCouponOrderList(true)
            }
        }
    }


    /**
     * Empty messages are skipped, and the type argument is not used here.
     */
    override fun showMessage(message: String, type: Int) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message)
        }
    }

    override fun showPullToRefreshLoading() {
        // Starts the refresh header after a 150 ms delay rather than at once.
        jdly_pull_up.postDelayed({ jdly_pull_up.autoRefresh(true) }, 150)
    }

    override fun hidePullToRefreshLoading() {
        jdly_pull_up.refreshComplete()
        mAdapter.setEnableLoadMore(true)
    }


    override fun initializeDependencyInjector() {
        DaggerCouponOrderComponent.builder()
                .dataRepositoryComponent((application as MyApplication).repositoryComponent)
                .couponOrderModule(CouponOrderModule(this))
                .build()
                .inject(this)
    }

    /**
     * Null views are skipped, so optional views can be passed in.
     */
    fun configClickListener(vararg views: View?) {
        for (view in views) {
            view?.setOnClickListener(this)
        }
    }

    override fun onStop() {
        isOnStop = true
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // The dialog appears only if a payment succeeded and the activity went through onStop
        // first. A success received without a stop stays pending until a later stop and resume.
        if (isOnStop && isPaySuccess) {
            showReceivedSuccessDialog()
        }
        isOnStop = false
    }

    private fun showReceivedSuccessDialog() {
        // Cleared first so the dialog shows once for each payment success.
        isPaySuccess = false
        DialogUtils.confirmDialog(this,
                getString(R.string.receive_success),
                getString(R.string.receive_success_msg),
                getString(R.string.cancel_interval),
                getString(R.string.check_coupons),
                object : SweetAlertDialog.OnSweetClickListener {
                    override fun onClick(sweetAlertDialog: SweetAlertDialog) {
                        // The confirm button goes to the coupon screen, then dismisses the dialog
                        // unless this activity is already finishing.
                        IntentStart.IntentStart().startCouponActivity(this@CouponOrderActivity)
                        if (!isFinishing) {
                            sweetAlertDialog.dismiss()
                        }
                    }
                }, 2)

    }

    override fun onDestroy() {
        // Releases the presenter's work and unregisters from EventBus, balancing the register call
        // in initalizeViews so events stop reaching a destroyed activity.
        mPresenter!!.unsubscribe()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
