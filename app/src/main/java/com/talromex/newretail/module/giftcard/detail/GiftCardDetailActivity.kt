/*
 * Shows the detail of one gift card order and lets the user refund it, move it into balance, give
 * it to a friend or copy its redeem code. The order id comes from the intent. initalizeViewData
 * asks the presenter for the detail. queryGiftCardDetailSuccess fills the views and caches the
 * response in mCardDetail, which the transfer and gift actions read. One RefundConfirmPopupView
 * serves both refund and transfer: onClick writes its confirm text before showing it, and the
 * confirm listener picks the presenter call by comparing that text. After either action succeeds,
 * the popup closes and the detail is fetched again.
 */
package com.talromex.newretail.module.giftcard.detail

import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.talromex.newretail.MyApplication
import com.talromex.newretail.R
import com.talromex.newretail.base.BaseActivity
import com.talromex.newretail.data.annotation.SingleClick
import com.talromex.newretail.model.HandselGiftCardDetail
import com.talromex.newretail.model.api.request.TransferToBalanceRequest
import com.talromex.newretail.model.api.response.QueryGiftCardDetailResponse
import com.talromex.newretail.model.enums.MyGiftCardStatus
import com.talromex.newretail.module.giftcard.handsel.HandselGiftCardActivity
import com.talromex.newretail.utils.BigDecimalUtils
import com.talromex.newretail.utils.MyDialogUtils
import com.talromex.newretail.utils.configClickListener
import com.talromex.newretail.view.popupwindow.RefundConfirmPopupView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.SimpleCallback
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_gift_card_detail.*
import org.jetbrains.anko.startActivity

/**
 * 类    名：GiftCardDetailActivity
 *
 *
 * 功    能：礼品卡详情
 */
class GiftCardDetailActivity : BaseActivity(), GiftCardDetailContract.View, View.OnClickListener {
    /**
     * Filled by the Dagger component built in initializeDependencyInjector, so injection must
     * happen before initalizeViewData or any click uses it.
     */
    @Inject
    lateinit var mPresenter: GiftCardDetailPresenter
    /**
     * Assigned only after the intent check passes; every presenter call reads it.
     */
    private lateinit var mOrderId: String

    lateinit var mBuilder: XPopup.Builder
    /**
     * Created once in initalizeViews and reused for both the refund and the transfer confirmation.
     */
    lateinit var mTipsPopupView: RefundConfirmPopupView

    /**
     * Stays null until the first non-null detail arrives; transfer and gift-to-friend do nothing
     * useful without it.
     */
    private var mCardDetail: QueryGiftCardDetailResponse? = null

    override fun initalizeViewData() {
        // A missing or empty order id closes the screen with a message, because every request is
        // keyed by it.
        if (TextUtils.isEmpty(intent.getStringExtra(INTENT_KEY_ORDER_ID))) {
            //数据异常，请稍后再试
            showMessage(getString(R.string.data_is_abnormal_please_try_again_later))
            finish()
            return
        }

        mOrderId = intent.getStringExtra(INTENT_KEY_ORDER_ID)

        // The answer comes back through queryGiftCardDetailSuccess.
        mPresenter.queryGiftCardDetail(mOrderId)
    }

    override fun initalizeViews() {
        configClickListener(titlebar.leftImageButton, tv_refund, tv_transfer, tv_gift_other, tv_copy_code)

        mBuilder = XPopup.Builder(this)
        mTipsPopupView = RefundConfirmPopupView(this)
        // The branch is chosen by the confirm text set in onClick's beforeShow, so both places
        // must use the same string resources; any other text makes confirm do nothing.
        mTipsPopupView!!.setOnConfirmClickListener(object : RefundConfirmPopupView.OnRefundConfirmClickListener {
            override fun onConfirmClick(confirmPopupView: RefundConfirmPopupView) {
                if (confirmPopupView.mConfirmStr == getString(R.string.confirm_refund)) {
                    mPresenter.createGiftCardRefundOrder(mOrderId)
                } else if (confirmPopupView.mConfirmStr == getString(R.string.confirm_transfer_in)) {
                    // The redeem code is read from the displayed text, so it is whatever the last
                    // detail load put there, or empty if none loaded.
                    mPresenter.transferToBalance(TransferToBalanceRequest(mOrderId, tv_code.text.toString()))
                }
            }
        })

    }


    override fun queryGiftCardDetailSuccess(response: QueryGiftCardDetailResponse?) {
        // A null response leaves the views and mCardDetail as they were.
        if (null != response) {
            mCardDetail = response
            Glide.with(this).load(response!!.imageUrl)
                    .apply(RequestOptions()
                            .placeholder(R.mipmap.placeholder_rectangle)
                            .error(R.mipmap.placeholder_rectangle))
                    .into(iv_card)
            tv_card_name.text = response!!.cardName
            tv_order_num.text = response!!.orderId
            tv_purchased_date.text = "购买时间：" + response!!.createTime
            // A null amount is shown as zero, e.g. "¥" plus the formatted BigDecimal.ZERO.
            tv_card_amount.text = "¥" + BigDecimalUtils.forMate(response!!.amount ?: BigDecimal.ZERO)
            tv_amount.text = "¥" + BigDecimalUtils.forMate(response!!.cashTotal ?: BigDecimal.ZERO)

            tv_use_status.text = response!!.status.desc
            // A null code becomes empty text, which the copy button then refuses.
            tv_code.text = response!!.redeemCode ?: ""

            // The refund button is hidden when canDraw is true and shown otherwise.
            tv_refund.visibility = if (response!!.canDraw) View.GONE else View.VISIBLE

            // The bottom action bar appears only for UNUSED cards.
            ll_bottom.visibility = if (response!!.status == MyGiftCardStatus.UNUSED) View.VISIBLE else View.GONE

        }
    }

    override fun createGiftCardRefundOrderSuccess() {
        //退款成功
        showMessage(getString(R.string.refund_success))
        mTipsPopupView?.dismiss()
        // Reloads the detail so status and buttons match the server after the refund.
        mPresenter.queryGiftCardDetail(mOrderId)
    }

    override fun transferToBalanceSuccess() {
        //转入余额成功
        showMessage(getString(R.string.transfer_in_balance_success))
        mTipsPopupView?.dismiss()
        mPresenter.queryGiftCardDetail(mOrderId)
    }

    override fun initializeDependencyInjector() {
        // Takes repository bindings from the application's component and gives the module this
        // activity as the view.
        DaggerGiftCardDetailComponent.builder().dataRepositoryComponent((application as MyApplication).repositoryComponent)
                .giftCardDetailModule(GiftCardDetailModule(this)).build().inject(this)
    }


    override fun showLoading() {
        MyDialogUtils.showLoadingDialog(this, getString(R.string.loading))
    }

    override fun hideLoading() {
        MyDialogUtils.closeLoadingDialog()
    }

    /**
     * The type argument is ignored and empty messages are dropped.
     */
    override fun showMessage(msg: String, type: Int) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg)
        }
    }

    @SingleClick
    override fun onClick(v: View?) {
        when (v?.id) {
            titlebar.leftImageButton.id -> {//finish
                finish()
            }
            R.id.tv_refund -> {//退款
                // Each tap installs a new callback on the shared builder; beforeShow sets the
                // texts just before display so the popup's confirm text matches this action.
                mBuilder.setPopupCallback(object : SimpleCallback() {
                    override fun beforeShow() {
                        mTipsPopupView!!.setConfirmText(getString(R.string.confirm_refund))
                        mTipsPopupView!!.setTitleText(getString(R.string.refund_tips))
                        mTipsPopupView!!.setDescText(getString(R.string.has_refund_desc))
                    }
                }).asCustom(mTipsPopupView).show()
            }

            R.id.tv_transfer -> {//转入余额
                // Before the detail loads, the tap is ignored without a message, unlike
                // gift-to-friend.
                if (mCardDetail != null) {
                    mBuilder.setPopupCallback(object : SimpleCallback() {
                        override fun beforeShow() {
                            mTipsPopupView!!.setConfirmText(getString(R.string.confirm_transfer_in))
                            mTipsPopupView!!.setTitleText(getString(R.string.transfer_in_balance_tips))
                            mTipsPopupView!!.setDescText(getString(R.string.transfer_in_balance_desc_with_price, BigDecimalUtils.forMate(mCardDetail!!.amount).toString()))
                        }
                    }).asCustom(mTipsPopupView).show()
                }
            }

            R.id.tv_gift_other -> {//送朋友
                if (mCardDetail != null) {
                    // Copies the cached fields into HandselGiftCardDetail, which is passed under
                    // the key "cardDetail".
                    val detail = HandselGiftCardDetail(mCardDetail!!.cardName, mCardDetail!!.cardShareId,
                            mCardDetail!!.amount, mCardDetail!!.createTime, mCardDetail!!.imageUrl)
                    this.startActivity<HandselGiftCardActivity>("cardDetail" to detail)
                } else {
                    showMessage(getString(R.string.data_is_abnormal_please_try_again_later))
                }
            }

            R.id.tv_copy_code -> {//复制兑换码
                // Copying is allowed only when the shown code is non-empty and is not exactly "/".
                if (!TextUtils.isEmpty(tv_code.text.toString()) && "/" != tv_code.text.toString()) {
                    val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    cm.text = tv_code.text.toString() // 将内容放入粘贴管理器,在别的地方长按选择"粘贴"即可
                    showMessage(getString(R.string.copy_redemption_code_success))

                } else {
                    showMessage(getString(R.string.redemption_code_invalid))
                }
            }
        }
    }

    override fun getLayoutView(): Int = R.layout.activity_gift_card_detail

    companion object {
        /**
         * Extra key under which callers must put the order id.
         */
        const val INTENT_KEY_ORDER_ID = "orderId"
    }
}
