/*
 * Lets the user pick a gift card style from a banner carousel and a denomination with a quantity
 * from a list, then hands the resulting order request to a PayBillFragment for payment. At startup
 * the pay fragment is added to the layout, the request is created, and the presenter is asked for
 * styles and denominations. Its success callbacks fill the injected lists, select the first entry
 * of each and seed the request. After that, banner page changes and list clicks keep the selection
 * flags, the indicator dots, the totals text and the request fields in step.
 */
package com.talromex.newretail.module.giftcard.choose

import android.graphics.Typeface
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.talromex.newretail.MyApplication
import com.talromex.newretail.R
import com.talromex.newretail.base.BaseActivity
import com.talromex.newretail.base.IntentStart
import com.talromex.newretail.data.annotation.SingleClick
import com.talromex.newretail.inf.InstallCallBackListener
import com.talromex.newretail.model.GiftCardMoneyBean
import com.talromex.newretail.model.api.request.CreateGiftCardOrderRequest
import com.talromex.newretail.model.api.response.QueryGiftCardStyleResponse
import com.talromex.newretail.model.swagger.Business
import com.talromex.newretail.module.giftcard.my.MyGiftCardActivity
import com.talromex.newretail.module.paybill.PayBillFragment
import com.talromex.newretail.utils.BigDecimalUtils
import com.talromex.newretail.utils.MyDialogUtils
import com.talromex.newretail.utils.StoreDTOUtils
import com.talromex.newretail.utils.configClickListener
import com.ms.banner.Transformer

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_choose_gift_card.*

import org.jetbrains.anko.startActivity

class ChooseGiftCardActivity : BaseActivity() , ChooseGiftCardContract.View, View.OnClickListener, PayBillFragment.OnPayBillFragmentClickListener, InstallCallBackListener {

    @Inject
    lateinit var mAdapter: GiftCardDenomAdapter

    /**
     * Denomination entries; the item-click handler reads this list by adapter position, so its
     * order must match the adapter's rows.
     */
    @Inject
    lateinit var mCardDenomList: MutableList<GiftCardMoneyBean>

    @Inject
    lateinit var mPresenter: ChooseGiftCardPresenter

    /**
     * Card styles shown in the banner; after a page change only the style of the current page has
     * isSelected set.
     */
    @Inject
    lateinit var mCardStyleList: MutableList<QueryGiftCardStyleResponse.Record>

    lateinit var mGiftCardStyleAdapter: GiftCardStyleAdapter

    private lateinit var payBillFragment: PayBillFragment

    /**
     * Filled in step by step: storeId at start, cardName and imageUrl from the current style, and
     * count, faceId, payAmount and total from the current denomination; it reaches the pay
     * fragment as a Parcelable.
     */
    private lateinit var mCreateOrderRequest: CreateGiftCardOrderRequest

    /**
     * Page whose indicator dot was last set to selected, so the next page change can reset it.
     */
    private var lastPosition: Int = 0

    /**
     * One dot per style, added by initIndicator in the same order as mCardStyleList.
     */
    private val indicatorImages = ArrayList<ImageView>()

    private val mIndicatorSelectedResId = R.drawable.bg_banner_point_selected

    private val mIndicatorUnselectedResId = R.drawable.bg_banner_point_default

    /**
     * Given to the banner as its page holder; updateView is told the current page after each page
     * change.
     */
    private var mGiftCardStyleVH: GiftCardViewHolder = GiftCardViewHolder()

    override fun initalizeViewData() {
        val fragmentTransaction = fragmentManager.beginTransaction()
        payBillFragment = PayBillFragment.getInstance()
        fragmentTransaction.setCustomAnimations(R.anim.dialog_enter, R.anim.dialog_exit)
        FragmentUtils.add(fragmentManager, payBillFragment, cn.taltatix.app.xfsg.xfsgapp.R.id.fl_content, true)
        // Created before the two queries start, because both success callbacks write into it.
        mCreateOrderRequest = CreateGiftCardOrderRequest()
        if (StoreDTOUtils.getInstance() != null) {
            mCreateOrderRequest.storeId = StoreDTOUtils.getInstance().storeDTO?.id
        }
        mPresenter.queryGiftCardStyles()
        mPresenter.queryGiftCardMoney()
    }

    override fun initalizeViews() {
        configClickListener(titlebar.leftImageButton,
                titlebar.rightTextView, tv_buy_now)
        titlebar.centerTextView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        //轮播图更新回调
        banner.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // Marks only the shown style as selected and moves the dot highlight. The modulo keeps
            // the dot index in range: with 3 styles, position 3 maps to (3 + 3) % 3 = 0.
            override fun onPageSelected(position: Int) {
                for (i in 0 until mCardStyleList.size) {
                    mCardStyleList[i].isSelected = i == position
                }
                indicatorImages[(lastPosition + mCardStyleList.size) % mCardStyleList.size].setImageResource(mIndicatorUnselectedResId)
                indicatorImages[(position + mCardStyleList.size) % mCardStyleList.size].setImageResource(mIndicatorSelectedResId)
                //记录上一次的位置
                lastPosition = position
                // Only positions inside the style list update the description and the request's
                // card name and image.
                if (position < mCardStyleList.size) {
                    val record = mCardStyleList[position]
                    tv_gift_card_desc.text = record.ruleMessage
                    mCreateOrderRequest.cardName = record.giftcardName
                    mCreateOrderRequest.imageUrl = record.imageUrl
                }
                mGiftCardStyleVH.updateView(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }
        })

        rv_cards_denom.layoutManager = LinearLayoutManager(this)
        rv_cards_denom.adapter = mAdapter
        // Single selection: the tapped row gets count 1 and every other row is reset to 0. Tapping
        // the row that is already selected returns early, so its current count is not reset to 1.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val bean = adapter.getItem(position) as GiftCardMoneyBean
            if (mCardDenomList[position].isSelected) {
                return@setOnItemClickListener
            }
            var index = 0
            mCardDenomList.forEach {
                it.isSelected = index == position
                if (!it.isSelected) {
                    it.num = 0
                } else {
                    it.num = 1
                }
                index++
            }
            adapter.notifyDataSetChanged()
            fillRequestAndUi(bean)
        }
        // Plus and minus keep the count between 1 and 50; at 50 the plus button shows a message
        // instead of adding, and at 1 the minus button does nothing.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as GiftCardMoneyBean
            if (view.id == R.id.iv_add) {
                if (bean.num < 50) {
                    bean.num += 1
                } else {
                    showMessage("礼品卡一次最多选择50张哦～")
                }
            } else {
                if (bean.num > 1) {
                    bean.num -= 1
                }
            }
            adapter.notifyItemChanged(position)
            fillRequestAndUi(bean)
        }
    }

    /**
     * Total price is count times cashTotal, formatted by BigDecimalUtils.forMate; for example 3
     * cards at 100 give a payAmount of 300. cashTotal must be non-null, or the !! throws.
     */
    fun fillRequestAndUi(data: GiftCardMoneyBean){
        tv_total_count.text = "总共${data.num}件卡片"
        tv_total_price.text = "¥${BigDecimalUtils.forMate(data.num.toBigDecimal() * data.cashTotal!!)}"
        mCreateOrderRequest.buyCount = data.num      //购买数量
        mCreateOrderRequest.faceId = data.id        //面值Id
        mCreateOrderRequest.payAmount = BigDecimalUtils.forMate(data.num.toBigDecimal() * data.cashTotal!!)     //购买总金额
        mCreateOrderRequest.total = data.cashTotal
    }

    @SingleClick
    override fun onClick(v: View?) {
        when (v?.id) {
            titlebar.leftImageButton.id -> {
                finish()
            }
            titlebar.rightTextView.id -> {
                startActivity<MyGiftCardActivity>()
            }

            // Buying needs a selected denomination and a payAmount, which fillRequestAndUi sets;
            // the business type, total and request go to the pay fragment as arguments before it
            // is shown.
            cn.taltatix.app.xfsg.xfsgapp.R.id.tv_buy_now -> {
                if (mCardDenomList.any { it.isSelected } && mCreateOrderRequest.payAmount != null) {
                    val bundle = Bundle()
                    bundle.putSerializable("businessEnum", Business.GIFT_CARD)
                    bundle.putSerializable(IntentStart.TOTAL, mCreateOrderRequest.payAmount)
                    bundle.putParcelable(IntentStart.CREATE_GIFT_CARD_REQUEST, mCreateOrderRequest)
                    payBillFragment.arguments = bundle
                    FragmentUtils.show(payBillFragment)
                } else {
                    showMessage(getString(R.string.have_not_chosen_any_gift_card_money))
                }

            }

        }
    }

    /**
     * An empty result leaves the previous styles, dots and banner as they were. The dots are built
     * before the first style is selected and the banner starts, so the first dot starts out
     * highlighted.
     */
    override fun queryGiftCardStylesSuccess(data: MutableList<QueryGiftCardStyleResponse.Record>) {
        if (data.isNotEmpty()) {
            mCardStyleList.clear()
            mCardStyleList.addAll(data)
            initIndicator()
            mCardStyleList.first().isSelected = true
            tv_gift_card_desc.text = mCardStyleList.first().ruleMessage
            mCreateOrderRequest.cardName = mCardStyleList.first().giftcardName
            mCreateOrderRequest.imageUrl = mCardStyleList.first().imageUrl
            banner.setPages(mCardStyleList, mGiftCardStyleVH).setBannerStyle(0)
                    .setBannerAnimation(Transformer.ScaleRight)
                    .start()
            mGiftCardStyleVH.updateView(0)
        }
    }

    /**
     * The list is replaced even when the result is empty. Otherwise the first denomination is
     * selected with count 1, which fills the request so a purchase can start without any tap.
     */
    override fun queryGiftCardMoneySuccess(data: MutableList<GiftCardMoneyBean>) {
        mCardDenomList.clear()
        mCardDenomList.addAll(data)
        if (mCardDenomList.isNotEmpty()) {
            mCardDenomList.first().isSelected = true
            mCardDenomList.first().num = 1
            fillRequestAndUi(mCardDenomList.first())
        }
        //默认填充数据选中第一个
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Only an empty or null order id is reported here; a non-empty id causes no action in this
     * method.
     */
    override fun createGiftCardOrderSuccess(orderId: String?) {
        if (TextUtils.isEmpty(orderId)) {
            showMessage(getString(R.string.create_gift_order_fail))
        }
    }

    override fun getLayoutView(): Int {
        return R.layout.activity_choose_gift_card
    }

    override fun initializeDependencyInjector() {
        // Builds the Dagger component from the application's repository component and a module
        // given this activity, then fills the @Inject fields.
        DaggerChooseGiftCardComponent.builder()
                .dataRepositoryComponent((application as MyApplication).repositoryComponent)
                .chooseGiftCardModule(ChooseGiftCardModule(this))
                .build()
                .inject(this)
    }

    override fun showLoading() {
        MyDialogUtils.showLoadingDialog(this@ChooseGiftCardActivity, getString(R.string.loading))
    }

    override fun hideLoading() {
        MyDialogUtils.closeLoadingDialog()
    }

    /**
     * Empty messages are dropped, and the type argument is not used.
     */
    override fun showMessage(msg: String, type: Int) {
        if (!TextUtils.isEmpty(msg)) ToastUtils.showShort(msg)
    }

    /**
     * Adds one dot per style to the indicator layout, with the first one selected. Each dot has a
     * 2.5dp margin on each side, so neighbouring dots sit 5dp apart.
     */
    private fun initIndicator() {
        if (mCardStyleList.isEmpty()) return
        var params: LinearLayout.LayoutParams?
        for (i in 0 until mCardStyleList.size) {
            val imageView = ImageView(this)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params!!.leftMargin = SizeUtils.dp2px(2.5f)
            params!!.rightMargin = SizeUtils.dp2px(2.5f)

            if (i == 0) {
                imageView.setImageResource(mIndicatorSelectedResId)
            } else {
                imageView.setImageResource(mIndicatorUnselectedResId)
            }
            indicatorImages.add(imageView)
            indicator!!.addView(imageView, params)
        }
    }

    /**
     * Hides the pay sheet.
     */
    override fun onPayBillClick() {
        FragmentUtils.hide(payBillFragment)
    }

    /**
     * Hides the pay sheet whether or not payment succeeded.
     */
    override fun onCloseClick(isSuccess: Boolean) {
        FragmentUtils.hide(payBillFragment)
    }

    override fun onBackPressed() {
        // When the pay fragment handles the back press, only the sheet is hidden and the activity
        // stays open; otherwise back proceeds as usual.
        if (FragmentUtils.dispatchBackPress(payBillFragment)) {
            FragmentUtils.hide(payBillFragment)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Hides the pay sheet.
     */
    override fun goToOrderDetailModule() {
        FragmentUtils.hide(payBillFragment)
    }

    override fun showUninstallDialog() {

    }
}
