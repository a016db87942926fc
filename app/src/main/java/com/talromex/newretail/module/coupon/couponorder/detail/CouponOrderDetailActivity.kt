/*
 * Shows the detail screen for one coupon order. The screen reads the order id from the launching
 * intent, asks the injected presenter for the order, and fills the views from the reply in
 * getCouponOrderDetailSuccess. The two option buttons choose their action from the loaded status,
 * which is treated as PAID once an EventBus pay-success event arrives. For an unpaid order, a
 * one-second Rx interval counts down to the payment deadline and then cancels the order through
 * the presenter. One confirm popup serves both cancel and refund, and onDestroy stops the timer,
 * unregisters from EventBus and unsubscribes the presenter.
 */
package com.talromex.newretail.module.coupon.couponorder.detail

import android.annotation.SuppressLint
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.talromex.gomorelibrary.utils.DialogUtils
import com.talromex.gomorelibrary.view.sweetdialog.SweetAlertDialog
import com.talromex.newretail.MyApplication
import com.talromex.newretail.R
import com.talromex.newretail.base.BaseActivity
import com.talromex.newretail.base.IntentStart
import com.talromex.newretail.data.annotation.SingleClick
import com.talromex.newretail.model.Event.BackRefresh
import com.talromex.newretail.model.Event.EventPayCouponSuccess
import com.talromex.newretail.model.api.response.CouponOrderDetailResponse
import com.talromex.newretail.model.api.response.GetPopResponse
import com.talromex.newretail.model.enums.CouponOrderStatus
import com.talromex.newretail.model.swagger.FunctionEnum
import com.talromex.newretail.module.coupon.couponorder.list.CouponOrderActivity
import com.talromex.newretail.module.coupon.receivecouponcenter.ReceiveCouponActivity
import com.talromex.newretail.utils.BigDecimalUtils
import com.talromex.newretail.utils.DateUtil
import com.talromex.newretail.utils.MyDialogUtils
import com.talromex.newretail.view.popupwindow.HomeImagePopupWindow
import com.talromex.newretail.view.popupwindow.RefundConfirmPopupView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.SimpleCallback
import com.wuhenzhizao.titlebar.widget.CommonTitleBar

import de.greenrobot.event.EventBus

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_coupon_order_detail.*

import rx.Observable
import rx.Observer
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Acts as the contract's view, so the presenter reports back through the ...Success methods; it is
 * also the click listener for the title bar back button and both option buttons.
 */
class CouponOrderDetailActivity : BaseActivity(), CouponOrderDetailContract.View, View.OnClickListener {

    @Inject
    lateinit var mPresenter: CouponOrderDetailPresenter
    /**
     * Assigned only when the intent carries the id; reading it on the finish-early path would
     * throw.
     */
    private lateinit var orderId: String
    /**
     * Assigned only in getCouponOrderDetailSuccess; the option buttons get their listeners there
     * too, so their clicks always see a loaded value.
     */
    private lateinit var mData: CouponOrderDetailResponse
    lateinit var mBuilder: XPopup.Builder
    lateinit var mTipsPopupView: RefundConfirmPopupView
    private var mPopupWindows: HomeImagePopupWindow? = null
    private var isOnStop: Boolean = false
    /**
     * Set from the pay-success event; because mData is not reloaded after paying, both option
     * handlers use this to treat the order as PAID.
     */
    private var paySuccess = false // 支付成功
    private var isPaySuccess = false
    /**
     * True only when the countdown itself triggered the cancel, so cancelCouponOrderSuccess knows
     * no popup is open to dismiss.
     */
    private var isStopTimer = false
    /**
     * Counts handled pay-success events; only the first qualifying event updates the screen.
     */
    var count = 0

    companion object {
        const val INTENT_KEY_ORDER_ID = "orderId"
    }

    /**
     * Builds the Dagger graph from the application's repository component and injects mPresenter,
     * which must happen before any presenter call.
     */
    override fun initializeDependencyInjector() {
        DaggerCouponOrderDetailComponent.builder()
            .dataRepositoryComponent((application as MyApplication).repositoryComponent)
            .couponOrderDetailModule(CouponOrderDetailModule(this))
            .build()
            .inject(this)
    }

    override fun getLayoutView(): Int {

        return R.layout.activity_coupon_order_detail
    }

    override fun initalizeViewData() {

        // With no id, the screen shows a message and finishes without registering on EventBus;
        // onDestroy checks isRegistered, so nothing is unregistered.
        if (intent.getStringExtra(INTENT_KEY_ORDER_ID) == null) {
            showMessage(getString(R.string.data_is_abnormal_please_try_again_later))
            finish()
        } else {

            // Registered before the request, so pay-success events can reach onEventMainThread
            // while the order loads.
            EventBus.getDefault().register(this)
            orderId = intent.getStringExtra(INTENT_KEY_ORDER_ID)
            mPresenter.getCouponOrder(orderId)
        }
    }

    override fun initalizeViews() {

        configClickListener(
            titlebar.leftImageButton
        )

        // One builder and one popup are reused; each show replaces the popup callback, and its
        // beforeShow sets the texts.
        mBuilder = XPopup.Builder(this)
        mTipsPopupView = RefundConfirmPopupView(this)
        mTipsPopupView.setOnConfirmClickListener(object :
            RefundConfirmPopupView.OnRefundConfirmClickListener {
            override fun onConfirmClick(confirmPopupView: RefundConfirmPopupView) {
                val mConfirmStr = confirmPopupView.mConfirmStr
                // The action is chosen by comparing the popup's confirm text with string
                // resources, so the texts set in onClick must be exactly these resources.
                when (mConfirmStr) {
                    getString(R.string.confirm_refund) -> {
                        mPresenter.refundCouponOrder(mData.id, mData.couponService)
                    }
                    getString(R.string.confirm) -> {
                        mPresenter.cancelCouponOrder(orderId)
                    }
                }

            }
        })
    }

    /**
     * Null views are skipped, so callers may pass views that are absent.
     */
    fun configClickListener(vararg views: View?) {
        for (view in views) {
            view?.setOnClickListener(this)
        }

    }
    private var timerForCancel: Subscription? = null  //定时取消的 不用的时候需要取消
    /**
     * Milliseconds until the payment deadline; it is recomputed from the deadline only when the
     * order loads.
     */
    var timeCancelRemaining : Long ? = 0L  //距离过期的剩余时间

    @SingleClick
    override fun onClick(v: View?) {
        when (v?.id) {

            titlebar.leftImageButton.id -> {
                finish()
            }
            R.id.option_left -> { //取消订单or 申请退款
                // A CREATED order opens the cancel dialog; every other status, including PAID
                // after an in-screen payment, opens the refund dialog.
                when (if (paySuccess) CouponOrderStatus.PAID else mData.status) {
                    CouponOrderStatus.CREATED -> {

                        mBuilder.setPopupCallback(object : SimpleCallback() {
                            override fun beforeShow() {
                                mTipsPopupView.setConfirmText(getString(R.string.confirm))
                                mTipsPopupView.setTitleText(getString(R.string.cancel_order))
                                mTipsPopupView.setDescText(getString(R.string.has_cancel_desc))
                            }

                        }).asCustom(mTipsPopupView).show()

                    }

                    else -> { //申请退款
                        mBuilder.setPopupCallback(object : SimpleCallback() {
                            override fun beforeShow() {
                                mTipsPopupView.setConfirmText(getString(R.string.confirm_refund))
                                mTipsPopupView.setTitleText(getString(R.string.refund_tips))
                                mTipsPopupView.setDescText(getString(R.string.has_refund_desc2))
                            }

                        }).asCustom(mTipsPopupView).show()
                    }
                }
            }
            R.id.option_right -> { //去支付or 立即使用
                // CREATED goes to payment with the order id, type name and price; PAID or ACQUIRE
                // opens the coupon screen; any other status does nothing.
                when (if (paySuccess) CouponOrderStatus.PAID else mData.status) {
                    CouponOrderStatus.CREATED -> { //去支付

                        IntentStart.IntentStart().startPayCouponActivity(
                            this, orderId, mData.couponTypeName, mData.price.toString(), true
                        )
                    }
                    CouponOrderStatus.PAID, CouponOrderStatus.ACQUIRE -> { //立即使用
                        // Finishes the receive-center and order-list screens first, so going back
                        // from the coupon screen does not return to them.
                        ActivityUtils.finishActivity(ReceiveCouponActivity::class.java)
                        ActivityUtils.finishActivity(CouponOrderActivity::class.java)
                        IntentStart.IntentStart().startCouponActivity(this)
                        finish()
                    }
                    else -> {

                    }
                }
            }


        }
    }


    override fun getCouponOrderDetailSuccess(data: CouponOrderDetailResponse) {

        mData = data
        tv_status.text = mData.status?.desc
        val faceValue: BigDecimal = mData.faceValue ?: BigDecimal.ZERO

        val function: FunctionEnum? = mData.function
        val rate: BigDecimal? = mData.rate
        // For DISCOUNT or FREESHIP with a rate, the rate is shown as a tenth-based discount: 0.85
        // gives "8.5折", 0.875 gives 8.75, which HALF_DOWN turns into "8.7折", and zero or less
        // shows "免"; the money tag is hidden.
        val value = if ((function == FunctionEnum.DISCOUNT || function == FunctionEnum.FREESHIP) && rate != null) {
            val discount = when {
                BigDecimal.ZERO >= rate -> "免"//小于等于0
                else -> rate.multiply(BigDecimal.TEN).setScale(1,RoundingMode.HALF_DOWN).toString() + "折"
            }

            tv_money_tag.visibility = View.GONE
            discount

        } else {
            tv_money_tag.visibility = View.VISIBLE
            // Otherwise the face value is shown with two decimals, for example 5 shows "5.00" and
            // a null face value shows "0.00", with the money tag visible.
            faceValue.setScale(2,RoundingMode.HALF_DOWN).toString()
        }
        tv_value.text = value
        txt_use_rule.text = mData.description
        tv_date.text = mData.useRule
        txt_couponActivityName.text = mData.couponTypeName
        tv_order_num.text = mData.id
        tv_coupon_name.text = mData.name
        tv_order_time.text = mData.createTime
        // Score-paid orders show the score amount with "积分"; any other pay type shows the price
        // with "¥".
        if (mData.payType == "SCOREPAY") {
            tv_should_pay.text =
                BigDecimalUtils.forMate(BigDecimal(mData.scores)).toString() + "积分"
        } else {
            tv_should_pay.text = "¥" + BigDecimalUtils.forMate(BigDecimal(mData.price))
        }
         if (mData.status == CouponOrderStatus.CREATED) {  
             // Example: a deadline of 10:15:00 read at 10:00:00 gives 900000 ms. A deadline
             // already passed starts no timer, but the buttons still read cancel and pay.
             timeCancelRemaining = DateUtil.stringToLong(mData.payTimeDeadline, "yyyy-MM-dd HH:mm:ss")-System.currentTimeMillis()
             if(timeCancelRemaining!!>0){
                 startTimerForCancel()
             }
             option_left.text = "取消订单"
             option_right.text = "去支付"

         } else if (mData.status == CouponOrderStatus.REFUND || mData.status == CouponOrderStatus.CANCEL) {
            option_left.visibility = View.GONE
            option_right.visibility = View.GONE
            view1.visibility = View.GONE
        } else if (mData.status == CouponOrderStatus.PAID || mData.status == CouponOrderStatus.ACQUIRE) {
            option_left.text = "申请退款"
            option_right.text = "立即使用"
            tv_status_content.text = "快去购买鲜果吧～"
        } else {
            option_right.visibility = View.GONE
            option_left.text = "申请退款"

        }
        // Listeners are attached only after mData is set, which keeps onClick from reading an
        // unloaded order.
        option_left.setOnClickListener(this)
        option_right.setOnClickListener(this)
    }

    /**
     * 开始定时取消
     */
    fun startTimerForCancel() {
         // Ticks every second and subtracts 1000 from the value computed at load instead of
         // rereading the clock; 900000 ms reaches 0 after 900 ticks.
         timerForCancel= Observable.interval(1000, TimeUnit.MILLISECONDS) //间隔内产生数据,结合定时器
            .subscribeOn(Schedulers.io()) //在io线程中计时
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()) //在mainThread 执行 onNext，onError, erComplete.
            .subscribe(object : Observer<Long> { //每秒收到一次计时

                override fun onNext(t: Long?) {//利用rx不断更新时间
                    timeCancelRemaining=timeCancelRemaining!!-1000
                    showCancelTimePeriod(timeCancelRemaining!!)
                    //当timeRemaining小于1s后停止计时器
                    if (timeCancelRemaining!! < 1) {
                        stopTimerForCancel()
                        //在订单完成时间内无支付,调用取消API将订单状态改变为CANCEL
                        isStopTimer=true
                        mPresenter.cancelCouponOrder(orderId)
                        EventBus.getDefault().post(BackRefresh(true))
                    }
                }

                // Shows nothing for 0 and releases the subscription, whether the stream ends
                // normally or with an error.
                override fun onCompleted() { //执行完成
                    showCancelTimePeriod(0)
                    stopTimerForCancel()
                }

                override fun onError(e: Throwable) { //执行错误
                    showCancelTimePeriod(0)
                    stopTimerForCancel()
                }
            })
    }

    /**
     * 显示倒计时
     */
    @SuppressLint("SetTextI18n")
    fun showCancelTimePeriod(timeRemaining:Long){

        if(timeRemaining>0){
            // The remainder is formatted into minutes and hours by DateUtil and inserted into an
            // HTML string resource.
            tv_status_content.text= Html.fromHtml(getString(R.string.order_unpaid_will_auto_cancel_with_time,DateUtil.formatLongToMinAndHour(timeRemaining)))
        }

    }
    /**
     * 停止倒计时
     */
    @SuppressLint("CheckResult")
    fun stopTimerForCancel(){
        // Clears the field only while still subscribed, so a second call after a successful stop
        // finds null and does nothing.
        timerForCancel?.run {
            if (!isUnsubscribed) {
                unsubscribe()
                timerForCancel = null
            }
        }
    }

    override fun cancelCouponOrderSuccess() {
        // Dismisses the popup only after a user-confirmed cancel.
        if(!isStopTimer) {
            mTipsPopupView.dismiss()
        }
        stopTimerForCancel()
        // Stops any running countdown, marks the order cancelled, hides both buttons and posts
        // BackRefresh so other screens can reload.
        tv_status_content.text = "该订单已取消"
        tv_status.text = "订单已取消"
        option_right.visibility = View.GONE
        option_left.visibility = View.GONE
        EventBus.getDefault().post(BackRefresh(true))
    }

    override fun refundOrderSuccess() {
        // Closes the refund popup, shows the refunded state with no hint text, hides both actions
        // and posts BackRefresh.
        mTipsPopupView.dismiss()
        tv_status.text = "已退款"
        tv_status_content.text = ""
        option_right.visibility = View.GONE
        option_left.visibility = View.GONE
        EventBus.getDefault().post(BackRefresh(true))
    }

    // 支付成功
    fun onEventMainThread(paySuccessResult: EventPayCouponSuccess?) {
        if (count == 0) {
            if (paySuccessResult != null && paySuccessResult.isPaySuccess && paySuccessResult.isDetail) {
                paySuccess = paySuccessResult.isPaySuccess
                // Stops the unpaid countdown so the order is not auto-cancelled after payment.
                stopTimerForCancel()
                tv_status.text = "已支付"
                tv_status_content.text = "快去购买鲜果吧～"
                option_left.text = "申请退款"
                option_right.text = "立即使用"
                count++
            }
        }
    }


    /**
     * A popup is shown only when the image is a valid URL. Its id is reported back through
     * popCallback, and one popup window is created once and refilled with later data.
     */
    override fun getPopSuccess(data: GetPopResponse?) {
        if (data != null) {
            if (RegexUtils.isURL(data.popupImg)) {
                mPresenter.popCallback(data.id)
                if (mPopupWindows == null) {
                    mPopupWindows = HomeImagePopupWindow(this, data)
                } else {

                    mPopupWindows?.setData(data)
                }
                XPopup.Builder(this)
                    .asCustom(mPopupWindows)
                    .show()
            }
        }
    }

    override fun popCallbackSuccess() {

    }

    override fun showLoading() {
        MyDialogUtils.showLoadingDialog(this, getString(R.string.loading))
    }

    override fun hideLoading() {
        MyDialogUtils.closeLoadingDialog()
    }

    /**
     * Empty messages are dropped; the type argument is not used.
     */
    override fun showMessage(msg: String, type: Int) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg)
        }
    }

    override fun onStop() {
        isOnStop = true
        super.onStop()
    }

    private fun showReceivedSuccessDialog() {
        // Clears isPaySuccess; the confirm button opens the coupon screen and dismisses the dialog
        // only if this screen is not finishing.
        isPaySuccess = false
        DialogUtils.confirmDialog(this, getString(R.string.receive_success),
            getString(R.string.receive_success_msg),
            getString(R.string.cancel_interval),
            getString(R.string.check_coupons),
            SweetAlertDialog.OnSweetClickListener { sweetAlertDialog ->
                IntentStart.IntentStart().startCouponActivity(this)
                if (!isFinishing)
                    sweetAlertDialog.dismiss()
            }, 2)
    }

    override fun onDestroy() {
        // Stops the timer before teardown so no tick touches views or the presenter after the
        // screen is destroyed.
        stopTimerForCancel()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        mPresenter.unsubscribe()
        super.onDestroy()
    }
}
