/*
 * Drives a delivery shopping screen with a category list, a product list and a shopping cart that
 * sits in a bottom sheet below the screen. The fragment asks DeliveryLimitPresenter for
 * categories, products, banners and the cart. The presenter answers through the
 * DeliveryLimitContract.View callbacks, which refill the injected lists in place and notify their
 * adapters. Every cart change (add, update or remove) ends by querying the whole cart again, and
 * each cart reload rebuilds the checked rows, the badge and the price tips. Injection in
 * initalizeData must run before mPresenter or the injected lists are used, and the EventBus
 * registration made there is undone in onDestroy.
 */
package com.talromex.newretail.module.deliverylimit

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.support.design.widget.BottomSheetBehavior
import android.support.v4.content.ContextCompat
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RelativeLayout

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talromex.newretail.MyApplication
import com.talromex.newretail.R
import com.talromex.newretail.animation.AddToCarAnimation
import com.talromex.newretail.base.BaseFragmentV4
import com.talromex.newretail.base.Constant
import com.talromex.newretail.base.Constant.PictureGoToType
import com.talromex.newretail.base.IntentStart
import com.talromex.newretail.data.annotation.SingleClick
import com.talromex.newretail.model.DeliveryActivityBean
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
import com.talromex.newretail.model.swagger.ProductCategoryDTO
import com.talromex.newretail.module.main.category.adapter.GoodsCategoryAdapter
import com.talromex.newretail.utils.BigDecimalUtils
import com.talromex.newretail.utils.MyDialogUtils
import com.talromex.newretail.utils.PictureGoToUtils
import com.talromex.newretail.utils.StoreDTOUtils
import com.talromex.newretail.utils.TextUtil
import com.talromex.newretail.utils.configClickListener

import de.greenrobot.event.EventBus

import kotlinx.android.synthetic.main.fragment_delivery_limit.*

import java.math.BigDecimal

import javax.inject.Inject

class DeliveryLimitFragment : BaseFragmentV4(), View.OnClickListener, DeliveryLimitContract.View {
    /**
     * 轮播图数据
     */
    @Inject
    lateinit var mBannerList: ArrayList<BannerDTO>
    /**
     * 分类数据
     */
    @Inject
    lateinit var mCategoryAdapter: GoodsCategoryAdapter
    /**
     * 商品列表数据
     */
    @Inject
    lateinit var mProductList: MutableList<DeliveryProductBean>
    /**
     * Adapter for rv_product; its child click adds one unit to the cart and its item click opens
     * the product detail, but each acts only while the cart sheet is collapsed.
     */
    @Inject
    lateinit var mProductAdapter: DeliveryLimitProductAdapter
    /**
     * 购物车商品
     */
    @Inject
    lateinit var mShoppingCartItemList: MutableList<DeliveryShoppingCartItemBean>
    /**
     * Adapter for the cart rows in rv_item; its add, minus and image children are handled in
     * initalizeViews, and checkbox changes are written back into mShoppingCartItemList by
     * position.
     */
    @Inject
    lateinit var mShoppingCartAdapter: DeliveryShoppingCartAdapter
    /**
     * 门店信息
     */
    private var mStoreDto: StoreDTO? = null
    /**
     * 加入购物车动画是否已结束
     */
    private var isAddToCarAnimationFinish = true
    /**
     *总价格
     */
    private var mTotalPrice = BigDecimal.ZERO
    /**
     * 底部弹层
     */
    lateinit var mBehavior: BottomSheetBehavior<NestedScrollView>

    /**
     * Set by initInjector; query results come back through the View callbacks below, not as return
     * values.
     */
    @Inject
    lateinit var mPresenter: DeliveryLimitPresenter

    companion object {
        @JvmStatic
        fun newInstance(): DeliveryLimitFragment {
            return DeliveryLimitFragment()
        }
    }

    override fun getLayoutView(): Int {
        return R.layout.fragment_delivery_limit
    }

    fun initInjector() {
        DaggerDeliveryLimitComponent
                .builder()
                .dataRepositoryComponent((this.activity?.application as MyApplication).repositoryComponent)
                .deliveryLimitModule(DeliveryLimitModule(this))
                .build()
                .inject(this)
    }

    /**
     * Injection comes first because queryAllData already calls mPresenter; registering with
     * EventBus lets onEventMainThread receive store changes.
     */
    override fun initalizeData() {
        initInjector()
        EventBus.getDefault().register(this)
        queryAllData()
    }

    @SuppressLint("RestrictedApi")
    override fun initalizeViews() {
        initStatusBar()
        /**
         * 点击事件
         */
        configClickListener(
                rl_gift_box,
                iv_delete,
                rl_go_create_order,
                store_name,
                ll_search,
                iv_qr_code,
                fl_content,
                tv_tips
        )
        // The fee label is shown only when the presenter already holds a base fee; otherwise this
        // method hides it.
        if (mPresenter.baseDistributionFeeDTO != null) {
            tv_delivery_fee.text = "配送费¥${BigDecimalUtils.forMate(mPresenter.baseDistributionFeeDTO?.disBaseFare
                    ?: BigDecimal.ZERO)}"
        } else {
            tv_delivery_fee.visibility = View.GONE
        }
        // With peekHeight 0 the collapsed cart is fully off screen, so STATE_COLLAPSED is the
        // "cart closed" state that the click handlers test before acting.
        mBehavior = BottomSheetBehavior.from(sv_shopping_cart) as BottomSheetBehavior<NestedScrollView>
        mBehavior.peekHeight = 0
        mBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        mBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Dims the overlay in step with the slide: slideOffset 0 gives alpha 0, 0.5 gives
                // 255*0.5*0.4 = 51, and 1 gives 102.
                fl_content.setBackgroundColor(Color.argb((255 * slideOffset * 0.4).toInt(), 0, 0, 0))//40%透明度
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // The overlay is visible only while the sheet is not collapsed, so a tap on it
                // (handled in onClick) can close the cart.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    fl_content.visibility = View.GONE
                } else {
                    fl_content.visibility = View.VISIBLE
                }
            }
        })
        // Uses the platform notch height when that resource exists, else 0.
        val resourceId = resources.getIdentifier("notch_height", "dimen", "android")
        val notchHeight = if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId).toFloat()
        } else {
            0F
        }
        val layoutHeight = SizeUtils.getMeasuredHeight(layout_search_header)
        val heightStatus = BarUtils.getStatusBarHeight()
        // The coordinator layout gets the space left under the header; for example, screen 2340,
        // notch 0, header 150 and status bar 80 give 2340-0-150-80 = 2110 px.
        val coordinatorlayoutHeigth = ScreenUtils.getScreenHeight() - notchHeight - layoutHeight - heightStatus
        coordinatorLayout.layoutParams.height = coordinatorlayoutHeigth.toInt()

        // The store comes from the shared StoreDTOUtils holder; getStoreDetailByIdSuccess or a
        // SelectStoreChange event can replace it later.
        mStoreDto = StoreDTOUtils.getInstance().storeDTO
        store_name.text = mStoreDto?.name ?: "未知门店"

        // Shows the home page's hot search key as the hint, falling back to the search string; the
        // ll_search click relies on this to tell a real key from the default text.
        tv_search_key.text = if (TextUtils.isEmpty(Constant.HOME_HOT_SEARCH_KEY)) getString(R.string.search) else Constant.HOME_HOT_SEARCH_KEY

        rv_cate.layoutManager = LinearLayoutManager(activity)
        rv_cate.setHasFixedSize(true)
        rv_cate.itemAnimator = DefaultItemAnimator()
        rv_cate.isNestedScrollingEnabled = false
        rv_cate.adapter = mCategoryAdapter
        rv_product.layoutManager = LinearLayoutManager(activity)
        rv_product.adapter = mProductAdapter
        // Single selection: the clicked category, matched by id, becomes the only checked one and
        // the whole list is redrawn; products are not queried again here.
        mCategoryAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, BaseViewHolder>, view: View, position: Int) {
                val category = adapter.getItem(position) as ProductCategoryDTO
                val datas = adapter.data as ArrayList<ProductCategoryDTO>
                datas.forEach {
                    it.isChecked = it.id == category.id
                }
                adapter.notifyDataSetChanged()
            }

        }

        mProductAdapter.onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, BaseViewHolder>, view: View, position: Int) {
                val data = adapter.getItem(position) as DeliveryProductBean
                // A tap while the cart sheet is open only closes it; with the sheet closed it adds
                // one unit and plays the fly-to-cart animation toward the badge.
                if (mBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                    mPresenter.addGoodsToShoppingCart(AddGoodsToDeliveryShoppingCartRequest.Product(
                            count = 1,
                            productId = data.productId,
                            shopProductId = data.id
                    ))
                    startAnimationCar(view, tv_shopping_cart_count, rl_content)
                } else {
                    mBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }

        }

        mProductAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, BaseViewHolder>, view: View, position: Int) {
                val data = adapter.getItem(position) as DeliveryProductBean
                // Same rule as the add button: the detail screen opens only when the sheet is
                // closed, otherwise the tap just closes it.
                if (mBehavior.state == BottomSheetBehavior.STATE_COLLAPSED)
                    IntentStart.IntentStart().startGoodDetailActivity(activity, data, data.productId, Business.RETAIL)
                else {
                    mBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }

        }

        rv_item.layoutManager = LinearLayoutManager(activity)
        rv_item.setHasFixedSize(true)
        rv_item.isNestedScrollingEnabled = false
        rv_item.adapter = mShoppingCartAdapter
        // onItemCountChange does nothing; quantities change only through the iv_add and iv_minus
        // child clicks below.
        mShoppingCartAdapter.setOnShoppingCartAdapterListener(object : DeliveryShoppingCartAdapter.OnShoppingCartAdapterListener {
            override fun onItemCountChange(count: Int, position: Int, item: DeliveryShoppingCartItemBean) {
            }

            override fun onCheckboxChange(buttonView: CompoundButton, position: Int, checked: Boolean) {
                // The bounds check skips a position that no longer exists in the list, and the
                // totals are recomputed either way.
                if (position < mShoppingCartItemList.size) {
                    mShoppingCartItemList[position].isChecked = checked
                }
                updatePriceAndTips()
            }

        })

        // When the cart is empty, the adapter shows the shared empty layout with the cart image
        // swapped in.
        mShoppingCartAdapter.setEmptyView(R.layout.empty_view, rv_item)
        val imgContent = mShoppingCartAdapter.emptyView.findViewById<ImageView>(R.id.order_bill_no_data)
        imgContent.setBackgroundResource(R.mipmap.shopping_car_no_data)
        mShoppingCartAdapter.onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, BaseViewHolder>, view: View, position: Int) {
                val data = adapter.getItem(position) as DeliveryShoppingCartItemBean
                // Builds a minimal product bean from the cart row so the detail screen can open
                // from the cart; the fields it does not need are null.
                val productBean = DeliveryProductBean(data.distributionPrice, data.shopProductId, null, 1, data.originalPrice, data.productId, null, null, null, null, data.endTime, data.startTime, null)
                // Starts from the row's current quantity; add and minus change this copy and send
                // it as the new absolute count.
                val product = AddGoodsToDeliveryShoppingCartRequest.Product(
                        productId = data.productId,
                        shopProductId = data.shopProductId,
                        count = data.productNum
                )
                when (view.id) {
                    R.id.iv_add -> {
                        // Going past limitQty only warns, and the increment is still sent; with
                        // limitQty 3 and productNum 3, 4 > 3 shows the notice and a count of 4 is
                        // sent.
                        if (product.count + 1 > data.limitQty) {
                            showMessage(getString(R.string.max_discount_num_is_holder_will_restore_to_origin_price, data.limitQty.toString()))
                        }
                        product.count = product.count + 1
                        mPresenter.updateGoodsToShoppingCart(product)
                    }
                    R.id.iv_minus -> {
                        // Minus stops at 1; a row is removed only through iv_delete.
                        if (product.count > 1) {
                            product.count = product.count - 1
                            mPresenter.updateGoodsToShoppingCart(product)
                        }
                    }
                    R.id.iv_product -> {
                        IntentStart.IntentStart().startGoodDetailActivity(activity, productBean, productBean.productId, Business.RETAIL)
                    }
                }
            }

        }

        // Pull to refresh reloads all four data sets.
        swipe_refresh_layout.setOnRefreshListener { queryAllData() }
    }

    /**
     * Totals only the checked rows: the count adds productNum, but the price adds each row's
     * discount field as it is, without multiplying by quantity. For example, checked rows with
     * productNum 2 and 1 and discounts 10.00 and 5.50 give 3 items and 15.50.
     */
    private fun updatePriceAndTips() {
        var totalPrice = BigDecimal.ZERO
        var totalCount = 0
        mShoppingCartItemList.forEach {
            if (it.isChecked) {
                totalCount += it.productNum
                totalPrice = totalPrice.add(it.discount)
            }


        }
        mTotalPrice = totalPrice
        tv_price_tips.text = "当前已勾选${totalCount}件商品"
        // Minimum order rule: the order button is enabled only when the checked total reaches
        // takeoutFare, with a missing fare counted as 0. For example, takeoutFare 20 and a total
        // of 15.50 disable it and show a gap of 4.50. With no fee data, the button and label keep
        // their previous state.
        if (mPresenter.baseDistributionFeeDTO != null) {
            if (totalPrice >= (mPresenter.baseDistributionFeeDTO?.takeoutFare
                            ?: BigDecimal.ZERO)) {
                rl_go_create_order.isEnabled = true
                tv_go_check.text = getString(R.string.go_to_check)
            } else {
                val diff = (mPresenter.baseDistributionFeeDTO?.takeoutFare
                        ?: BigDecimal.ZERO).subtract(totalPrice)
                rl_go_create_order.isEnabled = false
                tv_go_check.text = "差${BigDecimalUtils.forMate(diff)}起送"
            }
        }
    }

    /**
     * The four queries answer through separate callbacks in any order, and hideRefreshLoading runs
     * right after they are sent rather than when they finish.
     */
    private fun queryAllData() {
        showRefreshLoading()
        mPresenter.queryCategory()
        mPresenter.queryDeliveryProducts()
        mPresenter.queryBanner()
        mPresenter.queryDeliveryShoppingCart()
        hideRefreshLoading()
    }

    /**
     * When the base fee arrives, for example after a store change, everything is reloaded so
     * products and cart match the new store.
     */
    override fun queryBaseDistributionFeeSuccess() {
        /**
         * 刷新商品，计算配送距离
         */
        queryAllData()
    }

    override fun queryDeliveryProductsSuccess(products: ArrayList<DeliveryProductBean>?) {
        if (products == null) {
            showMessage(getString(R.string.query_goods_fail))
            return
        }
        mProductList.clear()
        // Products are listed only for a known store whose shipmentTypes contains "EXPRESS",
        // ignoring case; with no store or no express delivery the list is left empty.
        if (mStoreDto != null) {
            val shipmentTypes = mStoreDto!!.shipmentTypes
            if (shipmentTypes.contains("EXPRESS", true)) {
                mProductList.addAll(products)
            }
        }

        mProductAdapter.notifyDataSetChanged()
    }

    /**
     * The banner list is refilled in place; nothing here notifies a view of the change.
     */
    override fun queryBannerSuccess(data: List<BannerDTO>?) {
        if (data == null) {
            return
        }
        mBannerList.clear()
        mBannerList.addAll(data)
    }

    override fun queryDeliveryShoppingCartSuccess(data: QueryDeliveryShoppingCartResponse?) {
        if (data == null) {
            return
        }
        /**
         * 设置余额数量和钱数
         */
        tv_total_price.text = BigDecimalUtils.forMate(data.allPrice).toString()
        // The badge sums productNum over all returned items, including deleted ones, and stops at
        // 99; quantities 60, 30 and 20 give 60, then 90, then 110, which is clamped to 99 and ends
        // the loop.
        if (data.items != null && !data.items.isEmpty()) {
            var count = 0
            // The labelled run block lets return@breaking leave forEach early, since forEach has
            // no break.
            run breaking@{
                data.items?.forEach {
                    count += it.productNum
                    if (count >= 99) {
                        count = 99
                        return@breaking
                    }
                }
            }
            tv_shopping_cart_count.text = "$count"
            tv_shopping_cart_count.visibility = View.VISIBLE
        } else {
            // An empty cart makes the badge INVISIBLE rather than GONE, so it keeps its layout
            // space, and its text is reset to 0.
            tv_shopping_cart_count.text = "0"
            tv_shopping_cart_count.visibility = View.INVISIBLE
        }

        // Rows with status DELETED are left out of the visible cart.
        val delData = ArrayList<DeliveryShoppingCartItemBean>()
        data.items.orEmpty().forEach {
            if (it.status != ProductStatus.DELETED)
                delData.add(it)
        }
        mShoppingCartItemList.clear()
        mShoppingCartItemList.addAll(delData)
        // Every reload checks all rows again, so unchecked boxes are reset after each add, update,
        // remove or resume.
        mShoppingCartItemList.forEach {
            it.isChecked = true
        }
        mShoppingCartAdapter.notifyDataSetChanged()


        // Recomputes the totals for the freshly checked list.
        updatePriceAndTips();
    }

    /**
     * Only stores the new store; nothing on screen is updated here.
     */
    override fun getStoreDetailByIdSuccess(data: StoreDTO?) {
        if (data == null) {
            return
        }
        mStoreDto = data
    }

    override fun queryCategorySuccess(data: ArrayList<ProductCategoryDTO>?) {
        // Only the children of the first top-level category are used, and those whose name
        // contains "配送" are dropped; the first remaining child starts selected. If that first
        // category has no children, the list becomes empty while the empty view stays hidden.
        if (!data.isNullOrEmpty()) {
            fl_empty_view.visibility = View.GONE
            val categorys = ArrayList<ProductCategoryDTO>()
            data.first().children?.forEach {
                if (!it.name.contains("配送")) {
                    categorys.add(it)
                }
            }
            categorys.firstOrNull()?.isChecked = true
            mCategoryAdapter.setNewData(categorys)
        } else {
            fl_empty_view.visibility = View.VISIBLE
        }
    }

    override fun addGoodsToShoppingCartSuccess(data: UpdateGoodsToDeliveryShoppingCartResponse?) {
        if (data == null) {
            return
        }
        // A positive originalQty triggers the same limitQty notice that iv_add uses; the cart is
        // reloaded in both cases.
        if (data.originalQty > 0) {
            showMessage(getString(R.string.max_discount_num_is_holder_will_restore_to_origin_price, data.limitQty.toString()))
        }
        mPresenter.queryDeliveryShoppingCart()
    }

    /**
     * A null response skips the reload, so the cart on screen keeps its old quantities.
     */
    override fun updateGoodsToShoppingCartSuccess(data: UpdateGoodsToDeliveryShoppingCartResponse?) {
        if (data == null) {
            return
        }
        mPresenter.queryDeliveryShoppingCart()
    }

    /**
     * After a removal the cart is queried again rather than edited locally.
     */
    override fun removeShoppingCartItemByProductIdsSuccess() {
        mPresenter.queryDeliveryShoppingCart()
    }

    /**
     * Both activity callbacks return early on empty input and otherwise do nothing with the data.
     */
    override fun queryDeliveryActivitiesSuccess(data: ArrayList<DeliveryActivityBean>?) {
        if (data.isNullOrEmpty()) {
            return
        }
    }

    override fun queryDeliveryGoodsByActivityIdSuccess(data: ArrayList<DeliveryProductBean>?) {
        if (data.isNullOrEmpty()) {
            return
        }
    }


    /**
     * 启动加入购物车动画
     *
     * @param startView     开始点
     * @param endView       结束点
     * @param viewGroup     最外层布局
     */
    private fun startAnimationCar(startView: View, endView: View, viewGroup: ViewGroup) {
        // Only one fly-to-cart animation runs at a time; taps during an animation still add to the
        // cart but show no animation.
        if (isAddToCarAnimationFinish) {
            isAddToCarAnimationFinish = false
            val addToCarAnimation = AddToCarAnimation()
            addToCarAnimation.startAnimation(
                    activity, startView, endView, 0, viewGroup,
                    object : AddToCarAnimation.AnimationListener {
                        override fun animationEnd() {
                            isAddToCarAnimationFinish = true
                        }

                    }
            )
        }

    }

    /**
     * Sizes the spacer view to the status bar height and paints it white; it is visible only from
     * Lollipop on.
     */
    private fun initStatusBar() {
        val statusBarHeight = BarUtils.getStatusBarHeight()
        val lp = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight)
        system_status_view.layoutParams = lp
        system_status_view.findViewById<View>(R.id.system_status_view).setBackgroundColor(ContextCompat.getColor(activity!!, R.color.white))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            system_status_view.visibility = View.VISIBLE
        } else {
            system_status_view.visibility = View.INVISIBLE
        }
    }

    /**
     * The isAdded check means getString is reached only while the fragment is attached.
     */
    override fun showLoading() {
        if (isAdded)
            MyDialogUtils.showLoadingDialog(activity, getString(R.string.loading))
    }

    override fun hideLoading() {

        MyDialogUtils.closeLoadingDialog()
    }

    /**
     * messageType is ignored and empty messages are dropped.
     */
    override fun showMessage(msg: String, messageType: Int) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg)
        }
    }

    override fun showRefreshLoading() {

    }

    override fun hideRefreshLoading() {

    }

    /**
     * Maps a banner's link type to a target id: PRODUCT uses productId, GRADPRODUCT joins
     * grabActivityId and productId with a comma only when both are valid, TEAMPRODUCT uses
     * teamActivityId and URL uses link. APP opens an app module by appReturnType, and any other
     * type passes a null id to goTo.
     */
    private fun bannerToModule(bannerListDTO: BannerDTO?) {
        bannerListDTO ?: return
        bannerListDTO.linkType ?: return
        var flag = false
        var modelId: String? = null
        when (bannerListDTO.linkType) {
            PictureGoToType.PRODUCT -> {
                modelId = bannerListDTO.productId
            }
            PictureGoToType.GRADPRODUCT -> {
                if (TextUtil.isValid(bannerListDTO.grabActivityId) && TextUtil.isValid(bannerListDTO.productId)) {
                    modelId = "${bannerListDTO.grabActivityId},${bannerListDTO.productId}"
                }
            }
            PictureGoToType.TEAMPRODUCT -> {
                modelId = bannerListDTO.teamActivityId
            }
            PictureGoToType.URL -> {
                modelId = bannerListDTO.link
            }
            PictureGoToType.APP -> {
                flag = true
            }
            else -> {}
        }
        if (flag) {
            PictureGoToUtils.getInstance().goToAppModule(activity, bannerListDTO.appReturnType)
        } else {
            PictureGoToUtils.getInstance().goTo(activity, bannerListDTO.linkType, modelId, bannerListDTO.business)
        }
    }

    /**
     * Receives the views registered through configClickListener in initalizeViews, dispatched by
     * view id.
     */
    @SingleClick
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rl_gift_box -> {
                // The gift box toggles the cart sheet between closed and fully expanded.
                if (mBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                    mBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                } else {
                    mBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }

            }

            R.id.tv_current_store -> {
                IntentStart.IntentStart().startStoreListActivity(activity, true)
            }

            // Tapping the dim overlay closes an expanded cart.
            R.id.fl_content -> {
                if (mBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                    mBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }

            R.id.iv_delete -> {
                // Sends the shopProductIds of all checked rows as one string joined with
                // joinToString's default ", " separator; the cart reloads in
                // removeShoppingCartItemByProductIdsSuccess.
                val removeProductIds = ArrayList<String>()
                mShoppingCartItemList.forEach {
                    if (it.isChecked) {
                        removeProductIds.add(it.shopProductId)
                    }
                }
                mPresenter.removeShoppingCartItemByProductIds(removeProductIds.joinToString())
            }

            R.id.rl_go_create_order -> {
                // Checks run in this order: the store must allow EXPRESS (skipped when no store is
                // known), the cart must not be empty, and at least one row must be checked. The
                // minimum amount is already enforced by the button's enabled state.
                if (mStoreDto != null) {
                    val shipmentTypes = mStoreDto!!.shipmentTypes
                    if (!shipmentTypes.contains("EXPRESS", true)) {
                        showMessage(getString(R.string.store_not_transport))
                        return
                    }
                }
                if (mShoppingCartItemList.isEmpty()) {
                    showMessage(getString(R.string.please_select_goods))
                    return
                }
                val selectList = ArrayList<DeliveryShoppingCartItemBean>()
                mShoppingCartItemList.forEach {
                    if (it.isChecked) {
                        selectList.add(it)
                    }
                }
                if (selectList.isEmpty()) {
                    showMessage(getString(R.string.please_select_goods))
                    return
                }
                // mTotalPrice is the sum of checked items that updatePriceAndTips computes.
                IntentStart.IntentStart().startCreateDeliveryLimitOrderActivity(activity, selectList, mTotalPrice, (StoreDTOUtils.getInstance().storeDTO?.id)?.toString())
            }

            R.id.store_name -> {
                IntentStart.IntentStart().startStoreListActivity(activity, false)
            }

            R.id.ll_search -> {
                // The hint text becomes the search key unless it is empty or equals the default
                // search string, in which case null is passed.
                var searchKey: String? = null
                tv_search_key.let {
                    if (!TextUtils.isEmpty(it.text)) {
                        if (getString(R.string.search) != it.text)
                            searchKey = tv_search_key.text.toString()
                    }
                }
                IntentStart.IntentStart().startSearchActivity(activity, searchKey, "express", false)
            }

            R.id.iv_qr_code -> {
                // Without a user record, the QR button opens login instead of the member page.
                if (mPresenter.queryUserInfo() == null) {
                    IntentStart.IntentStart().startLoginActivity()
                } else {
                    IntentStart.IntentStart().startMemberActivity(activity)
                }
            }
        }
    }

    /**
     * 更新门店信息
     */
    fun onEventMainThread(event: SelectStoreChange?) {
        /**
         * 需要整体更新
         */
        if (event != null) {
            // Only events with isChange set act. The fee query's success calls queryAllData, which
            // reloads products and cart for the new store, while the name label updates at once
            // from the shared store holder.
            if (event.isChange) {
                /**
                 * 刷新商品，计算配送距离
                 */
                mPresenter.queryBaseDistributionFee()
                mStoreDto = StoreDTOUtils.getInstance().storeDTO
                store_name.text = mStoreDto?.name ?: "未知门店"
                mPresenter.updateStore()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The cart is queried on every resume, so changes made on other screens show up here and
        // all rows are checked again.
        mPresenter.queryDeliveryShoppingCart()
    }

    override fun onDestroy() {
        // Unregisters and unsubscribes before super.onDestroy, so no event or presenter callback
        // reaches a destroyed view.
        EventBus.getDefault().unregister(this)
        mPresenter.unsubscribe()
        super.onDestroy()
    }
}
