/*
 * Runs the limited-time delivery screen: a banner carousel, a three-column grid of delivery
 * products and a cart in a bottom sheet with a checked-total check against the minimum order
 * amount. Loading is chained: initalizeViewData asks only for the base distribution fee, and
 * queryBaseDistributionFeeSuccess then asks the presenter for products, banners and the cart.
 * Results come back through the public *Success methods. Every cart change (add, update, remove)
 * ends by querying the cart again, and queryDeliveryShoppingCartSuccess rebuilds the cart list,
 * badge and totals. While the bottom sheet is open, taps on the banner and products only close it,
 * and the back key does the same.
 */
package com.talromex.newretail.module.deliverylimit

import android.graphics.Color
import android.support.design.widget.BottomSheetBehavior
import android.support.v4.content.ContextCompat
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.talromex.newretail.R
import com.talromex.newretail.animation.AddToCarAnimation
import com.talromex.newretail.base.BaseSwipeBackActivity
import com.talromex.newretail.base.Constant
import com.talromex.newretail.base.IntentStart
import com.talromex.newretail.data.annotation.SingleClick
import com.talromex.newretail.model.DeliveryProductBean
import com.talromex.newretail.model.DeliveryShoppingCartItemBean
import com.talromex.newretail.model.Event.SelectStoreChange
import com.talromex.newretail.model.api.request.AddGoodsToDeliveryShoppingCartRequest
import com.talromex.newretail.model.api.response.QueryDeliveryShoppingCartResponse
import com.talromex.newretail.model.api.response.UpdateGoodsToDeliveryShoppingCartResponse
import com.talromex.newretail.model.enums.ProductStatus
import com.talromex.newretail.model.greendao.StoreDTO
import com.talromex.newretail.model.swagger.BannerDTO
import com.talromex.newretail.model.swagger.Business
import com.talromex.newretail.utils.BigDecimalUtils
import com.talromex.newretail.utils.MyDialogUtils
import com.talromex.newretail.utils.PictureGoToUtils
import com.talromex.newretail.utils.StoreDTOUtils
import com.talromex.newretail.utils.TextUtil
import com.talromex.newretail.utils.configClickListener
import com.talromex.newretail.view.recyclerview.DividerItemDecoration
import com.ms.banner.Transformer
import com.ms.banner.listener.OnBannerClickListener

import de.greenrobot.event.EventBus

import kotlinx.android.synthetic.main.activity_delivery_limit.*

import java.math.BigDecimal

import javax.inject.Inject

/**
 * Serves as the view for DeliveryLimitPresenter: it starts presenter queries and exposes the
 * *Success callbacks, which repaint the views from the results.
 */
class DeliveryLimitActivity : BaseSwipeBackActivity(), View.OnClickListener {

    /**
     * Set in initalizeViews and read by every click handler and by onBackPressed. With a peek
     * height of 0, STATE_COLLAPSED means the cart sheet is fully hidden.
     */
    lateinit var mBehavior: BottomSheetBehavior<NestedScrollView>

    @Inject
    lateinit var mPresenter: DeliveryLimitPresenter
    @Inject
    lateinit var mProductAdapter: DeliveryLimitProductAdapter
    /**
     * Refilled in place by queryDeliveryProductsSuccess, followed by notifyDataSetChanged on
     * mProductAdapter. The list is cleared and refilled rather than replaced.
     */
    @Inject
    lateinit var mProductList: MutableList<DeliveryProductBean>
    @Inject
    lateinit var mShoppingCartAdapter: DeliveryShoppingCartAdapter
    /**
     * Cart items minus DELETED ones. Each item's isChecked flag drives the totals, the delete
     * action and the list handed to the order screen.
     */
    @Inject
    lateinit var mShoppingCartItemList: MutableList<DeliveryShoppingCartItemBean>
    @Inject
    lateinit var mBannerList: ArrayList<BannerDTO>

    /**
     * Taken from StoreDTOUtils at setup and on store change, or replaced by
     * getStoreDetailByIdSuccess. When null, the EXPRESS checks are skipped.
     */
    private var mStoreDto: StoreDTO? = null

    /**
     * Allows only one fly-to-cart animation at a time. It is cleared by the animation's end
     * callback.
     */
    private var isAddToCarAnimationFinish = true
    /**
     * Sum of the checked items' discount values, last set by updatePriceAndTips and passed to the
     * order screen.
     */
    private var mTotalPrice = BigDecimal.ZERO

    override fun getLayoutView(): Int = R.layout.activity_delivery_limit

    override fun initializeDependencyInjector() {
    }

    /**
     * Only the fee is queried here. Products, banners and the cart load from
     * queryBaseDistributionFeeSuccess, so they wait on the fee result.
     */
    override fun initalizeViewData() {
        EventBus.getDefault().register(this)

        mPresenter.queryBaseDistributionFee()
    }

    override fun initalizeViews() {
        configClickListener(titlebar.leftImageButton, rl_gift_box, tv_current_store, iv_delete, rl_go_create_order)

        // The fee label shows only if the fee was already loaded when the views were set up.
        // Otherwise it stays hidden until the fee loads.
        if (mPresenter.baseDistributionFeeDTO != null) {
            tv_delivery_fee.text = "配送费¥${BigDecimalUtils.forMate(mPresenter.baseDistributionFeeDTO?.disBaseFare
                    ?: BigDecimal.ZERO)}"
        } else {
            tv_delivery_fee.visibility = View.GONE
        }

        // Banner taps open the banner's target only while the cart sheet is closed. Otherwise the
        // tap just closes the sheet.
        banner.setOnBannerClickListener(object : OnBannerClickListener {
            override fun onBannerClick(list: MutableList<out Any>?, position: Int) {
                val bannerListDTO = list!![position] as BannerDTO
                if (mBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                    bannerToModule(bannerListDTO)
                } else {
                    mBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
        })

        // 底部展开的购物车
        mBehavior = BottomSheetBehavior.from(sv_shopping_cart)
        // A peek height of 0 hides a collapsed sheet entirely, so collapsed is used as "closed"
        // throughout this class.
        mBehavior.setPeekHeight(0)
        mBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        mBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Dims the content as the sheet opens, with alpha = 255 × offset × 0.4. Offset 0.5
                // gives 51 and a fully open sheet gives 102, which is about 40% black.
                fl_content.setBackgroundColor(Color.argb((255 * slideOffset * 0.4).toInt(), 0, 0, 0))
            }
        })

        // Looks up a notch height dimension by name. If none exists, the identifier is 0 and the
        // notch counts as 0 px.
        val identifier: Int = this.resources.getIdentifier("notch_height", "dimen", "android");
        var notchHeightPX: Float = if (identifier > 0) this.resources.getDimensionPixelSize(identifier).toFloat() else 0F
        var bannerHeightPX = SizeUtils.getMeasuredHeight(banner)
        var titlebarHeightPX = SizeUtils.getMeasuredHeight(titlebar)
        var notchStatusHeightPX = BarUtils.getStatusBarHeight()
        // Gives the coordinator layout the screen height left below the top views. For example,
        // 1920 − (0 + 144 + 480 + 72) = 1224 px.
        var recyclerViewHeightPX = ScreenUtils.getScreenHeight() - (notchHeightPX + titlebarHeightPX + bannerHeightPX + notchStatusHeightPX)
        coordinatorLayout.layoutParams.height = recyclerViewHeightPX.toInt()

        mStoreDto = StoreDTOUtils.getInstance().storeDTO
        tv_current_store.text = getString(R.string.current_store_is, mStoreDto?.name ?: "")

        // Three columns. Nested scrolling is turned off so the grid scrolls with its parent rather
        // than on its own.
        rv_product.layoutManager = GridLayoutManager(this, 3)
        rv_product.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.BOTH_SET, 1, ContextCompat.getColor(this, R.color.color_f5)))
        rv_product.setHasFixedSize(true)
        rv_product.itemAnimator = DefaultItemAnimator()
        rv_product.isNestedScrollingEnabled = false
        rv_product.adapter = mProductAdapter
        mProductAdapter.setEmptyView(R.layout.empty_view, rv_product)
        (mProductAdapter.emptyView.findViewById(R.id.order_bill_no_data) as ImageView).setBackgroundResource(R.mipmap.ic_no_delivery_activity)
        (mProductAdapter.emptyView.findViewById(com.qiyukf.unicorn.R.id.tv_empty) as TextView).text = getString(R.string.current_store_no_delivery_activity)

        // A child tap adds one unit of the product and animates from the tapped view to the cart
        // badge. If the sheet is open, it only closes the sheet.
        mProductAdapter.setOnItemChildClickListener { adapter, view, position ->
            var deliveryProductBean = adapter.getItem(position) as DeliveryProductBean
            if (mBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                // Count 1, the product id and the bean's id, which is the same slot where the cart
                // code passes shopProductId.
                mPresenter.addGoodsToShoppingCart(AddGoodsToDeliveryShoppingCartRequest.Product(1, deliveryProductBean.productId, deliveryProductBean.id))
                startAnimationCar(view, tv_shopping_cart_count, rl_content)
            } else {
                mBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
        // Tapping the item itself opens the goods detail screen, unless the sheet is open, in
        // which case it only closes the sheet.
        mProductAdapter.setOnItemClickListener { adapter, _, position ->
            var deliveryProductBean = adapter.getItem(position) as DeliveryProductBean
            if (mBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                IntentStart.IntentStart().startGoodDetailActivity(this, deliveryProductBean, deliveryProductBean.productId, Business.RETAIL)
            } else {
                mBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }

        // 弹出购物车
        rv_item.layoutManager = LinearLayoutManager(this)
        rv_item.setHasFixedSize(true)
        rv_item.isNestedScrollingEnabled = false
        rv_item.adapter = mShoppingCartAdapter
        mShoppingCartAdapter.setOnShoppingCartAdapterListener(object : DeliveryShoppingCartAdapter.OnShoppingCartAdapterListener {
            override fun onCheckboxChange(buttonView: CompoundButton, position: Int, isChecked: Boolean) {
                // An out-of-range position is ignored, but the totals are still recomputed.
                if (position < mShoppingCartItemList.size)
                    mShoppingCartItemList[position].isChecked = isChecked
                updatePriceAndTips()
            }

            override fun onItemCountChange(productCount: Int, position: Int, deliveryShoppingCartItemBean: DeliveryShoppingCartItemBean) {
            }
        })
        mShoppingCartAdapter.setEmptyView(R.layout.empty_view, rv_item)
        (mShoppingCartAdapter.emptyView.findViewById(R.id.order_bill_no_data) as ImageView).setBackgroundResource(R.mipmap.shopping_car_no_data)
        mShoppingCartAdapter.setOnItemChildClickListener { adapter, view, position ->
            var item = adapter.getItem(position) as DeliveryShoppingCartItemBean
            // Builds a minimal DeliveryProductBean from the cart item so the detail screen can
            // open. The fields a cart item lacks are left null.
            var productBean = DeliveryProductBean(item.distributionPrice, item.shopProductId,
                    limitQty = 1, originalPrice = item.originalPrice, productId = item.productId,
                    endTime = item.endTime, startTime = item.startTime, distributionActivityId = null, productImageUrl = null,
                    productName = null, productNumber = null, surplusQuantity = null, totalQuantity = null)
            // Starts from the current cart quantity. Minus and add change it and send the new
            // absolute count as an update.
            var product = AddGoodsToDeliveryShoppingCartRequest.Product(item.productNum, item.productId, item.shopProductId)
            when (view.id) {
                R.id.iv_product -> {
                    IntentStart.IntentStart().startGoodDetailActivity(this, productBean, productBean.productId, Business.RETAIL)
                }
                R.id.iv_minus -> {
                    // Minus stops at 1, so an item can reach zero only through the delete button.
                    if (product.count > 1) {
                        product.count--
                        mPresenter.updateGoodsToShoppingCart(product)
                    }
                }
                R.id.iv_add -> {
                    // Going over limitQty only shows a warning; the update still goes out. With
                    // limitQty 2 and count 2, count becomes 3 and is sent.
                    if (product.count + 1 > item.limitQty) {
                        showMessage(getString(R.string.max_discount_num_is_holder_will_restore_to_origin_price, item.limitQty.toString()))
                    }
                    product.count++
                    mPresenter.updateGoodsToShoppingCart(product)
                }
            }
        }

        // Pull-to-refresh reloads products, banners and the cart, but not the fee.
        swipeRefreshLayout.setOnRefreshListener {
            queryAllData()
        }
    }

    /**
     * Sums productNum and discount over checked items, then compares the total with takeoutFare.
     * With a takeoutFare of 20 and a total of 15.5, the gap is 4.5 and ordering is disabled. If
     * the fee has not loaded, the button is left as it was.
     */
    private fun updatePriceAndTips() {
        var totalPrice = BigDecimal.ZERO
        var totalCount = 0
        mShoppingCartItemList.forEach {
            if (it.isChecked) {
                totalCount += it.productNum
                // The total adds each item's discount field, not price times count.
                totalPrice = totalPrice.add(it.discount)
            }
        }
        mTotalPrice = totalPrice
        tv_price_tips.text = "当前已勾选${totalCount}件商品"

        if (mPresenter.baseDistributionFeeDTO != null) {
            val takeoutFare = mPresenter.baseDistributionFeeDTO?.takeoutFare ?: BigDecimal.ZERO
            if (totalPrice >= takeoutFare) {
                rl_go_create_order.isEnabled = true
                tv_go_check.text = getString(R.string.go_to_check)
            } else {
                val gap = takeoutFare.subtract(totalPrice)
                rl_go_create_order.isEnabled = false
                tv_go_check.text = "差${BigDecimalUtils.forMate(gap)}起送"
            }
        }
    }

    /**
     * hideRefreshLoading runs as soon as the three query calls return, so the spinner is cleared
     * without waiting on any Success callback.
     */
    private fun queryAllData() {
        showRefreshLoading()
        mPresenter.queryDeliveryProducts()
        mPresenter.queryBanner()
        mPresenter.queryDeliveryShoppingCart()
        hideRefreshLoading()
    }

    /**
     * 查询基础配送费成功
     */
    fun queryBaseDistributionFeeSuccess() {
        // Shows the fee label, which may have been hidden at setup, and then loads the rest of the
        // screen's data.
        if (mPresenter.baseDistributionFeeDTO != null) {
            tv_delivery_fee.text = "配送费¥${BigDecimalUtils.forMate(mPresenter.baseDistributionFeeDTO?.disBaseFare
                    ?: BigDecimal.ZERO)}"
            tv_delivery_fee.visibility = View.VISIBLE
        }
        queryAllData()
    }

    /**
     * 查询商品成功
     */
    fun queryDeliveryProductsSuccess(data: ArrayList<DeliveryProductBean>?) {
        // Null counts as a failed query. A toast is shown and the current product list is kept.
        if (data == null) {
            showMessage(getString(R.string.query_goods_fail))
            return
        }
        mProductList.clear()
        // Products are listed only when the store's shipmentTypes contains "EXPRESS", ignoring
        // case. A null store leaves the list empty, so the empty view shows.
        if (mStoreDto != null && mStoreDto?.shipmentTypes!!.contains("EXPRESS", true))
            mProductList.addAll(data)
        mProductAdapter.notifyDataSetChanged()
    }

    /**
     * 查询自动切换banner图成功
     */
    fun queryBannerSuccess(data: List<BannerDTO>?) {
        if (data == null) return
        mBannerList.clear()
        mBannerList.addAll(data)
        // Restarts the carousel with the new pages each time, using banner style 0 and the Scale
        // transformer.
        banner.setPages(data, DeliveryLimitBannerViewHolder()).setBannerStyle(0).setBannerAnimation(Transformer.Scale).start()
    }

    /**
     * 查询购物车成功
     */
    fun queryDeliveryShoppingCartSuccess(data: QueryDeliveryShoppingCartResponse?) {
        if (data == null) return
        // The total price label comes from the server's allPrice, not from the checked-item sum.
        tv_total_price.text = BigDecimalUtils.forMate(data.allPrice).toString()
        // 购物车角标
        var cartCount = 0
        // The badge adds up productNum over all returned items, including DELETED ones, and caps
        // the sum at 99. Items of 60 and 50 give 110, so the badge shows 99 and the loop stops.
        if (!data.items.isNullOrEmpty()) {
            for (cartItem in data.items!!) {
                cartCount += cartItem.productNum!!
                if (cartCount >= 99) {
                    cartCount = 99
                    break
                }
            }
            tv_shopping_cart_count.text = cartCount.toString()
            tv_shopping_cart_count.visibility = View.VISIBLE
        } else {
            tv_shopping_cart_count.text = "0"
            tv_shopping_cart_count.visibility = View.INVISIBLE
        }
        // Every reload checks all non-deleted items again, so any items the user unchecked become
        // checked after each cart change.
        var list = data.items.orEmpty().filter { item -> item.status != ProductStatus.DELETED }
        mShoppingCartItemList.clear()
        mShoppingCartItemList.addAll(list)
        mShoppingCartItemList.forEach { it.isChecked = true }
        mShoppingCartAdapter.notifyDataSetChanged()
        updatePriceAndTips()
    }

    /**
     * Replaces the store used by the EXPRESS checks in product loading and ordering.
     */
    fun getStoreDetailByIdSuccess(data: StoreDTO?) {
        if (data == null) return
        mStoreDto = data
    }

    fun addGoodsToShoppingCartSuccess(data: UpdateGoodsToDeliveryShoppingCartResponse?) {
        if (data == null) return
        // When the response reports originalQty above zero, the limit message is shown with the
        // response's limitQty.
        if (data.originalQty > 0) {
            showMessage(getString(R.string.max_discount_num_is_holder_will_restore_to_origin_price, data.limitQty.toString()))
        }
        // Re-queries the cart so the badge, list and totals pick up the added item.
        mPresenter.queryDeliveryShoppingCart()
    }


    fun updateGoodsToShoppingCartSuccess(data: UpdateGoodsToDeliveryShoppingCartResponse?) {
        if (data == null) return
        mPresenter.queryDeliveryShoppingCart()
    }

    fun removeShoppingCartItemByProductIdsSuccess() {
        mPresenter.queryDeliveryShoppingCart()
    }

    /**
     * If an animation is already running, this tap gets no animation, but the add request was
     * already sent by the caller.
     */
    private fun startAnimationCar(startView: View, endView: View, viewGroup: ViewGroup) {
        if (isAddToCarAnimationFinish) {
            isAddToCarAnimationFinish = false
            val addToCarAnimation = AddToCarAnimation()
            addToCarAnimation.startAnimation(this, startView, endView, 0, viewGroup, object : AddToCarAnimation.AnimationListener {
                override fun animationEnd() {
                    isAddToCarAnimationFinish = true
                }
            })
        }
    }

    /**
     * 显示普通loading弹框
     */
    fun showLoading() {
        MyDialogUtils.showLoadingDialog(this, getString(R.string.loading))
    }

    /**
     * 关闭普通loading弹框
     */
    fun hideLoading() {
        MyDialogUtils.closeLoadingDialog()
    }

    /**
     * Empty or null-free empty strings are dropped, so only non-empty messages reach a toast.
     */
    fun showMessage(msg: String, type: Int = 2) {
        if (!TextUtils.isEmpty(msg)) ToastUtils.showShort(msg)
    }

    fun showRefreshLoading() {
        swipeRefreshLayout.isRefreshing = true
    }

    fun hideRefreshLoading() {
        swipeRefreshLayout.isRefreshing = false
    }

    @SingleClick
    override fun onClick(v: View?) {
        when (v?.id) {
            titlebar.leftImageButton.id -> {
                finish()
            }
            R.id.rl_gift_box -> {
                if (mBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                    // The gift box toggles the cart sheet: a closed sheet expands, and any other
                    // state collapses it.
                    mBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                } else {
                    mBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
            R.id.tv_current_store -> {
                IntentStart.IntentStart().startStoreListActivity(this, true)
            }
            R.id.iv_delete -> {
                // Collects the shopProductId of each checked item and joins them with ", ". If
                // nothing is checked, an empty string is sent.
                var productIds = ArrayList<Any?>()
                mShoppingCartItemList.forEach {
                    if (it.isChecked)
                        productIds.add(it.shopProductId)
                }
                mPresenter.removeShoppingCartItemByProductIds(productIds.joinToString())
            }
            R.id.rl_go_create_order -> {
                // Ordering needs an EXPRESS-capable store (checked only when a store is known), a
                // non-empty cart and at least one checked item, tested in that order.
                if (mStoreDto != null && !mStoreDto?.shipmentTypes!!.contains("EXPRESS", true)) {
                    showMessage(getString(R.string.store_not_transport))
                    return
                }
                if (mShoppingCartItemList.isEmpty()) {
                    showMessage(getString(R.string.please_select_goods))
                    return
                }
                val list = mShoppingCartItemList.filter { it.isChecked }.toMutableList()
                if (list.isEmpty()) {
                    showMessage(getString(R.string.please_select_goods))
                    return
                }
                // The cast works because toMutableList returns an ArrayList. mTotalPrice is the sum of
                // checked items that updatePriceAndTips computes.
                IntentStart.IntentStart().startCreateDeliveryLimitOrderActivity(this, list as ArrayList<DeliveryShoppingCartItemBean>, mTotalPrice, StoreDTOUtils.getInstance().storeDTO?.id?.toString())
            }
        }
    }

    /**
     * Back closes an open cart sheet first. Only when the sheet is closed does back leave the
     * screen.
     */
    override fun onBackPressed() {
        if (mBehavior.state != BottomSheetBehavior.STATE_COLLAPSED) {
            mBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            return
        }
        super.onBackPressed()
    }


    /**
     * 切换门店
     */
    fun onEventMainThread(event: SelectStoreChange?) {
        // Re-queries the fee, whose success reloads all data, then refreshes the store label and
        // tells the presenter the store changed.
        if (event != null && event.isChange) {
            mPresenter.queryBaseDistributionFee()
            mStoreDto = StoreDTOUtils.getInstance().storeDTO
            tv_current_store.text = getString(R.string.current_store_is, (mStoreDto?.name ?: ""))
            mPresenter.updateStore()
        }
    }


    /**
     * Refreshes the cart on every return to this screen. On first start this runs alongside the
     * fee-triggered load.
     */
    override fun onResume() {
        super.onResume()
        mPresenter.queryDeliveryShoppingCart()
    }

    override fun onDestroy() {
        // Undoes the registration done in initalizeViewData, then releases the banner and the
        // presenter's subscriptions before the base teardown.
        EventBus.getDefault().unregister(this)
        banner?.releaseBanner()
        mPresenter.unsubscribe() //取消网络请求订阅
        super.onDestroy()
    }

    /**
     * banner跳转
     */
    private fun bannerToModule(bannerListDTO: BannerDTO?) {
        // Maps the banner's link type to a link string. GRADPRODUCT needs both grabActivityId and
        // productId valid and joins them as "grab,product", otherwise null. APP opens the module
        // given by appReturnType. Unmatched types reach goTo with a null link.
        if (bannerListDTO == null || bannerListDTO.linkType == null) {
            return
        }
        var goToUtils = PictureGoToUtils.getInstance()
        var link: String? = null
        var app = false
        when (bannerListDTO.linkType) {
            Constant.PictureGoToType.PRODUCT -> link = bannerListDTO.productId //单个产品
            Constant.PictureGoToType.GRADPRODUCT -> link =
                    if (TextUtil.isValid(bannerListDTO.grabActivityId) && TextUtil.isValid(bannerListDTO.productId))
                        "${bannerListDTO.grabActivityId},${bannerListDTO.productId}"
                    else
                        null//秒杀产品
            Constant.PictureGoToType.TEAMPRODUCT -> link = bannerListDTO.teamActivityId //拼团产品
            Constant.PictureGoToType.URL -> link = bannerListDTO.link //H5链接
            Constant.PictureGoToType.APP -> app = true //APP模块
            else -> {}
        }
        if (app) {
            goToUtils.goToAppModule(this, bannerListDTO.appReturnType)
        } else {
            goToUtils.goTo(this, bannerListDTO.linkType, link, bannerListDTO.business)
        }
    }

    companion object {
    }
}
