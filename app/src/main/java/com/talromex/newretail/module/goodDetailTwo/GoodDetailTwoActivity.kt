/*
 * Shows one product's detail page for three kinds of goods: delivery (EXPRESS), flash sale (GRAB)
 * and team buying (TEAM). The kind comes from the Business value in the launching intent and
 * decides which views are built, which detail query runs and how prices, buttons and shares are
 * filled. The activity is the view side of a presenter: query starts a load, and the overridden
 * contract methods (showContent, showComment, showSpellGrouping, the cart callbacks and others)
 * read the results back from presenter fields such as data, spellGroupData and deliveryProduct.
 * Two clocks run on shared state: a Handler runnable counts the sale's time down and stops once
 * isStop is set, and a one-second Timer ages the open team list through mHandler until the list
 * empties or the page is destroyed. Delivery goods add a bottom-sheet cart; each of its add,
 * update and remove successes ends in a delivery-fee query.
 */
package com.talromex.newretail.module.goodDetailTwo

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.os.Message
import android.provider.Settings
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.CoordinatorLayout
import android.support.v4.content.ContextCompat
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import cn.bingoogolapple.bgabanner.BGABanner
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.growingio.android.sdk.autoburry.VdsAgent
import com.lxj.xpopup.XPopup
import com.talromex.gomorelibrary.utils.DensityUtil
import com.talromex.newretail.MyApplication
import com.talromex.newretail.R
import com.talromex.newretail.animation.AddToCarAnimation
import com.talromex.newretail.base.BaseSwipeBackActivity
import com.talromex.newretail.base.Constant
import com.talromex.newretail.base.IntentStart
import com.talromex.newretail.data.local.PreferencesManager
import com.talromex.newretail.data.remote.bean.response.Attachment
import com.talromex.newretail.exception.ApiException
import com.talromex.newretail.model.DeliveryLimitCateProductBean
import com.talromex.newretail.model.DeliveryLimitShoppingCartGoodsBean
import com.talromex.newretail.model.DeliveryShoppingCartItemV2Bean
import com.talromex.newretail.model.Event.EventGoodUnuseful
import com.talromex.newretail.model.Event.EventSoldOut
import com.talromex.newretail.model.Event.SelectStoreChange
import com.talromex.newretail.model.QueryComment
import com.talromex.newretail.model.ShareData
import com.talromex.newretail.model.ShoppingCartMultipleItem
import com.talromex.newretail.model.api.request.AddGoodsToDeliveryShoppingCartRequest
import com.talromex.newretail.model.api.response.MbrInfoResponse
import com.talromex.newretail.model.api.response.QueryDeliveryShoppingCartV2Response
import com.talromex.newretail.model.api.response.UpdateGoodsToDeliveryShoppingCartResponse
import com.talromex.newretail.model.greendao.StoreDTO
import com.talromex.newretail.model.swagger.BannerDTO
import com.talromex.newretail.model.swagger.Business
import com.talromex.newretail.model.swagger.DetailsProductPictureDTO
import com.talromex.newretail.model.swagger.PictureDTO
import com.talromex.newretail.model.swagger.SourceEnum
import com.talromex.newretail.model.swagger.TeamBuyingDetailsDTO
import com.talromex.newretail.module.goodDetailTwo.adapter.GoodDetailTwoBannerAdapter
import com.talromex.newretail.module.gooddetail.adapter.CommentImageViewAdapter
import com.talromex.newretail.module.gooddetail.adapter.PictureDetailAdapter
import com.talromex.newretail.module.gooddetail.adapter.PropertyDetailAdapter
import com.talromex.newretail.module.main.category.adapter.DeliveryShoppingCartV2Adapter
import com.talromex.newretail.module.spellgrouping.adapter.SpellGroupingAdapter
import com.talromex.newretail.module.system.PermissionsActivity
import com.talromex.newretail.module.system.SelfStoreListActivity
import com.talromex.newretail.utils.BigDecimalUtils
import com.talromex.newretail.utils.BussinessUtil
import com.talromex.newretail.utils.DateUtil
import com.talromex.newretail.utils.EventTotalUtils
import com.talromex.newretail.utils.FileUtils
import com.talromex.newretail.utils.JoinGroupUtils
import com.talromex.newretail.utils.MyDialogUtils
import com.talromex.newretail.utils.PermissionsChecker
import com.talromex.newretail.utils.PhotoUtils
import com.talromex.newretail.utils.RecycleBitmap
import com.talromex.newretail.utils.ResourceUrlutil
import com.talromex.newretail.utils.ShowOriginPriceUtils
import com.talromex.newretail.utils.StoreDTOUtils
import com.talromex.newretail.utils.TextUtil
import com.talromex.newretail.utils.ToastShowUtils
import com.talromex.newretail.utils.helper.getNumber
import com.talromex.newretail.utils.helper.getPrice
import com.talromex.newretail.utils.helper.setImage
import com.talromex.newretail.utils.helper.showPopup
import com.talromex.newretail.utils.map.LocationUtil
import com.talromex.newretail.utils.wechart.WXMiNiProjectCodeShareUtils
import com.talromex.newretail.utils.wechart.WXUtils
import com.talromex.newretail.view.MyGridLayoutManager
import com.talromex.newretail.view.MyLinearLayoutManager
import com.talromex.newretail.view.popupwindow.CommonConfirmPopupView
import com.talromex.newretail.view.popupwindow.FloatImagePopupWindow
import com.talromex.newretail.view.popupwindow.GroupConfirmPopupView
import com.talromex.newretail.view.popupwindow.ShareBottomPopupView
import de.greenrobot.event.EventBus
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_good_detail_two.*
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.find
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.textColor

/**
 * 商品详情
 *
 * Detail page for express, grab and team-buying goods. Which views are filled depends on business.
 */
class GoodDetailTwoActivity : BaseSwipeBackActivity(), GoodDetailTwoContract.View, View.OnClickListener, WXMiNiProjectCodeShareUtils.PictureDownLoadSuccessful {

    /**
     * Feeds the top BGABanner. initializeDependencyInjector fills it, and showContent sets it on
     * the banner before passing in productPictures, so it must be injected before the first load
     * returns.
     */
    @Inject
    lateinit var mGoodDetailTwoBannerAdapter: GoodDetailTwoBannerAdapter

    /**
     * Holds the loaded detail, team data, delivery product, picture, property and comment lists
     * that this screen reads. Most view code dereferences these presenter fields directly instead
     * of keeping its own copies, so a field the presenter leaves null shows up here when it is
     * read.
     */
    @Inject
    lateinit var mPresenter: GoodDetailTwoPresenter


    /**
     * Header opacity set by the scroll listener. It is only ever 0 or 1, because the listener
     * snaps between the two instead of fading, and the back button always gets the opposite value.
     */
    private var mAlpha: Float = 0f

    /**
     * Null when the intent has no BUSINESS extra or holds something else, because the as? cast
     * yields null. Every when on it then falls into an empty else, so no business views are shown
     * and query loads nothing.
     */
    private var business: Business? = null

    /**
     * Drives the open-team refresh once a second. startTimer creates it, and stopTimer cancels it
     * and sets it back to null, so a non-null value means a schedule is live.
     */
    internal var timer: Timer? = null
    /**
     * The countdown step built by initTime and reposted on handler every 99 ms. onDestroy clears
     * it together with handler.
     */
    private var runnable: Runnable? = null
    /**
     * Milliseconds left on the current countdown. initData sets it from the end date minus the
     * passed currentTime, and initTime subtracts 99 on each tick. Example: an end 5,000 ms away
     * takes 51 ticks to go below zero, since 51 × 99 = 5,049.
     */
    private var time: Long = 0

    /**
     * Created in showSpellGrouping, which is also the only caller of startTimer. The timer path
     * ends in notifyChange on this adapter, so the timer never runs before the adapter exists.
     */
    private lateinit var spellGroupingAdapter: SpellGroupingAdapter

    /**
     * The current store, reread from StoreDTOUtils on each store change (selectStore or a
     * SelectStoreChange event). Its name and formatted distance fill tv_store.
     */
    private lateinit var storeDTO: StoreDTO




    /**
     * Backing list for mDeliveryShoppingAdapter. queryDeliveryShoppingCartSuccess clears and
     * refills it, with one header item per cart group followed by that group's goods, and then
     * notifies the adapter.
     */
    private var mDeliveryShoppingCartList: ArrayList<ShoppingCartMultipleItem<DeliveryLimitShoppingCartGoodsBean>> = ArrayList()

    private var nearStoreList: ArrayList<StoreDTO> = ArrayList()
    private var nearStoreCodeList: ArrayList<String> = ArrayList()

    /**
     * Set by activityIsOutOrUnstart once a sale is sold out, not yet started or over. It halts the
     * countdown runnable, makes confirmClick show the finished state, and keeps
     * checkQualificationView from opening the bill. Only a SelectStoreChange event clears it
     * again.
     */
    private var isStop: Boolean = false
    /**
     * Records that the location prompt was raised by the buy button rather than by the store list.
     * onActivityResult reads it and resets it: true reloads the store list through the presenter,
     * false opens the store list.
     */
    private var toBuy: Boolean = false

    private lateinit var mWXUtils: WXUtils
    /**
     * Built on first use in disPlayBanner, one per side, and reused on later banner loads. The
     * float clicks in onClick dereference them, which holds because disPlayBanner makes a float
     * image visible only in the branch that creates its popup.
     */
    private var mFloatImagePopupWindowLeft: FloatImagePopupWindow? = null
    private var mFloatImagePopupWindow: FloatImagePopupWindow? = null


    /**
     * 活动商品名字
     */
    private var activityName: String? = null
    /**
     * 活动商品原价格
     */
    private var activityPrice: String? = null





    /**
     * Created in initalizeViewData. Only the store-list click on API level M and later uses it, to
     * check PERMISSIONS.
     */
    private var mPermissionsChecker: PermissionsChecker? = null
    /**
     * The countdown handler. initData recreates it for GRAB and TEAM, each version with its own
     * handling of end message 1. initTime posts to whichever handler is current, and a null
     * handler (for EXPRESS, or after onDestroy) makes the runnable stop.
     */
    private var handler: Handler? = null

    /**
     * Receives message 1 from the Timer's thread once a second. The handler is made while the
     * activity is being constructed on the main thread, so the list ageing in doOptionData runs
     * there and not on the timer thread.
     */
    internal var mHandler: Handler? = object : Handler() {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> {
                    // A null list stops the timer and ends the update. An empty list also stops
                    // the timer but still goes through doOptionData, which then asks the presenter
                    // to reload the teams.
                    val mSpellGroupingData = mPresenter.getMSpellGroupingData()
                    if (mSpellGroupingData == null) {
                        stopTimer()
                        return
                    }
                    if (mSpellGroupingData.size == 0) {
                        stopTimer()
                    }

                    doOptionData(mSpellGroupingData)
                }
                else -> {

                }
            }

        }
    }



    /**
     * Location and phone-state permissions checked before the store list opens. The spread
     * operator passes them to the checker and to PermissionsActivity as varargs.
     */
    internal val PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE)

    /**
     * Request code for PermissionsActivity. onActivityResult closes the page only when this
     * request comes back as PERMISSIONS_DENIED.
     */
    internal val REQUEST_CODE = 1001

    /**
     * Reads business first, because the when below, query and most later methods branch on it.
     * Registering with EventBus here pairs with the unregister in onDestroy; without it neither
     * onEventMainThread handler would ever receive the store-change or sold-out events.
     */
    override fun initalizeViewData() {
        requestTranslucentStatusBar(Color.WHITE, true)
        setFitsSystemWindows(this, true)
        mPermissionsChecker = PermissionsChecker(this)

        business = intent.getSerializableExtra(IntentStart.BUSINESS) as? Business
        // storeDTO is lateinit and comes straight from StoreDTOUtils. tv_store is filled from it
        // here and filled again by initData and by each store change.
        storeDTO = StoreDTOUtils.getInstance().storeDTO

        findViewById<TextView>(R.id.tv_store).text = "${storeDTO.name} ${LocationUtil.transferDistance(storeDTO.distance)}"

        EventBus.getDefault().register(this)

        mWXUtils = WXUtils(this)

        // 业务类型
        when (business) {
            Business.EXPRESS -> {
                findViewById<LinearLayout>(R.id.ll_express_info).visibility = View.VISIBLE
            }
            Business.GRAB -> {
                findViewById<LinearLayout>(R.id.lly_activity_goods_info).visibility = View.VISIBLE
            }
            Business.TEAM -> {
                findViewById<LinearLayout>(R.id.lly_activity_goods_info).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.good_detail_spell_group).visibility = View.VISIBLE
            }
            else -> {
            }
        }

        // Snaps the top header between hidden and shown once the scroll offset passes the header
        // height plus the status bar. Example: if 45 dp is 135 px and the status bar is 75 px, the
        // divisor is 210. An offset of 105 gives 0.5, which keeps the header hidden and the back
        // button at alpha 1. An offset of 210 gives 1, which shows the header and drops back to
        // alpha 0.
        findViewById<NestedScrollView>(R.id.swipe_target).setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->

            val scrollOffset = v.computeVerticalScrollOffset()

            val weight = scrollOffset.toFloat() / (DensityUtil.dpToPx(this, 45) + BarUtils.getStatusBarHeight())
            if (weight >= 1) {
                mAlpha = 1f

                findViewById<LinearLayout>(R.id.header_top).alpha = mAlpha

                findViewById<ImageView>(R.id.back).alpha = mAlpha - 1

            } else {
                mAlpha = 0f

                findViewById<LinearLayout>(R.id.header_top).alpha = mAlpha

                findViewById<ImageView>(R.id.back).alpha = 1 - mAlpha
            }

        })

        mPresenter.praseIntent(intent)

    }


    /**
     * Starts the detail load that fits the current business. It runs again after a store change
     * and from the fail layout's retry button. With a null business nothing is loaded.
     */
    fun query() {

        when (business) {
            Business.EXPRESS -> {
                mPresenter.getGoodById() // 快递
            }
            Business.GRAB -> {
                /**
                 * 查询活动商品
                 */
                mPresenter.queryGrabActivityDetail()
            }
            Business.TEAM -> {
                /**
                 * 拼团商品
                 */
                mPresenter.getSpellGroupDetailById()
            }
            else -> {

            }
        }

    }


    /**
     * 定时查询数据
     */
    internal var timerTask: TimerTask? = object : TimerTask() {
        override fun run() {
            // Runs on the Timer's own thread, so it only sends message 1 to mHandler and leaves
            // all list and view work to the main thread. startTimer replaces this first instance,
            // because stopTimer cancels and clears it before every schedule.
            val message = Message.obtain()
            message.what = 1
            mHandler?.sendMessage(message)
        }
    }

    /**
     * Cart total from the last cart query, or ZERO when the response has none. It is compared
     * against takeoutFare and freeFare to set the order button and the fee texts.
     */
    private var mTotalPrice: BigDecimal = BigDecimal.ZERO

    /**
     * Guards iv_goods_add. It is false from the start of the fly-to-cart animation until the
     * animation's end callback, so taps in between add nothing.
     */
    private var isAddToCarAnimationFinish: Boolean = true

    /**
     * Built only in the EXPRESS branch of initalizeViews. The cart click handlers and cart
     * callbacks below assume an EXPRESS page, because they use this adapter.
     */
    private lateinit var mDeliveryShoppingAdapter: DeliveryShoppingCartV2Adapter

    /**
     * Built on the presenter's picture list and views map. showContent notifies it after each
     * load, and recycleView later frees the bitmaps of the views kept in that map.
     */
    private lateinit var pictureDetailAdapter: PictureDetailAdapter
    /**
     * The popups are built once in initalizeViews and shown again through XPopup each time.
     * mConfirmPopupView and mLocatConfirmPopupView have their title and texts set just before each
     * show.
     */
    private lateinit var mSharePopupView: ShareBottomPopupView
    private lateinit var mConfirmPopupView: CommonConfirmPopupView
    private lateinit var mLocatConfirmPopupView: CommonConfirmPopupView
    private lateinit var mGroupConfirmPopupView: GroupConfirmPopupView


    /**
     * Cart bottom-sheet behavior, set up for EXPRESS only. With a peek height of 0, the collapsed
     * state hides the sheet completely.
     */
    private lateinit var mBehavior: BottomSheetBehavior<RelativeLayout>


    /**
     * Builds the popups for every business, then the business-specific parts, then the
     * picture-detail list. The confirm popup's button clicks btn_confirm, so confirming the
     * new-member dialog runs confirmClick again. The location popup opens the system location
     * settings with request code 0, and that result comes back through onActivityResult.
     */
    override fun initalizeViews() {
        mGroupConfirmPopupView = GroupConfirmPopupView(this)
        mGroupConfirmPopupView.setOnSingleConfirmPopupViewListener(GroupConfirmListener())

        mSharePopupView = ShareBottomPopupView(this)
        mSharePopupView.setOnShareListener(ShareListener(this))

        mConfirmPopupView = CommonConfirmPopupView(this)
        mConfirmPopupView.setOnConfirmClickListener(object : CommonConfirmPopupView.OnConfirmClickListener {
            override fun onConfirmClick(popupView: CommonConfirmPopupView) {
                findViewById<Button>(R.id.btn_confirm).performClick()
            }
        })

        mLocatConfirmPopupView = CommonConfirmPopupView(this)
        mLocatConfirmPopupView.setOnConfirmClickListener(object : CommonConfirmPopupView.OnConfirmClickListener {
            override fun onConfirmClick(popupView: CommonConfirmPopupView) {
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                startActivityForResult(intent, 0) //此为设置完成后返回到获取界面
                popupView.dismiss()
            }
        })

        business?.let { it ->
            when (it) {
                Business.EXPRESS -> {

                    // Delivery goods: show the delivery info and the cart button group
                    findViewById<LinearLayout>(R.id.ll_express_info).also { view ->
                        view.visibility = View.VISIBLE
                    }

                    findViewById<CoordinatorLayout>(R.id.coordinatorLayout).also { view ->
                        view.visibility = View.VISIBLE
                    }
                    findViewById<View>(R.id.rl_delivery_bottom_button_group).also { view ->
                        view.visibility = View.VISIBLE
                    }
                    findViewById<View>(R.id.ll_bottom_btn_group).also { view ->
                        view.visibility = View.GONE
                    }

                    // Delivery shopping cart list
                    mDeliveryShoppingAdapter = DeliveryShoppingCartV2Adapter(mDeliveryShoppingCartList)
                    mDeliveryShoppingAdapter.setOnShoppingCartAdapterListener(object : DeliveryShoppingCartV2Adapter.OnShoppingCartAdapterListener {
                        override fun onItemCountChange(count: Int, position: Int, item: DeliveryLimitShoppingCartGoodsBean) {
                        }

                        // Sends the item's current count with the new selected flag, and only
                        // while StoreDTOUtils holds a store. The cart then refreshes through
                        // updateToDeliveryShoppingCartSuccess.
                        override fun onCheckboxChange(buttonView: CompoundButton, data: DeliveryLimitShoppingCartGoodsBean, isChecked: Boolean) {
                            val storeDTO = StoreDTOUtils.getInstance().storeDTO
                            if (storeDTO != null) {
                                val product = AddGoodsToDeliveryShoppingCartRequest.Product(data.productNum,
                                        data.productId,
                                        data.distributionActivityId,
                                        isChecked,
                                        data.shopProductId)
                                mPresenter.updateToDeliveryShoppingCart(product)
                            }
                        }
                    })
                    // Plus / minus change the count, any other child opens the goods detail
                    mDeliveryShoppingAdapter.setOnItemChildClickListener { adapter, view, position ->
                        val multipleItem = adapter.getItem(position) as ShoppingCartMultipleItem<DeliveryLimitShoppingCartGoodsBean>?
                        val goodsBean = multipleItem!!.t as DeliveryLimitShoppingCartGoodsBean

                        // This bean carries just enough for startGoodDetailActivity. Its id is the
                        // shop product id, while productId is kept in its own field.
                        val bean = DeliveryLimitCateProductBean(null)
                        bean.description = ""
                        bean.distributionActivityId = goodsBean.distributionActivityId
                        bean.id = goodsBean.shopProductId//shop_product_Id
                        bean.productId = goodsBean.productId
                        bean.endTime = goodsBean.endTime
                        bean.startTime = goodsBean.startTime
                        bean.productName = goodsBean.name
                        bean.originalPrice = goodsBean.originalPrice
                        bean.distributionPrice = goodsBean.distributionPrice
                        bean.distributionPrice = goodsBean.distributionPrice

                        val product = AddGoodsToDeliveryShoppingCartRequest.Product(goodsBean.productNum,
                                goodsBean.productId,
                                goodsBean.distributionActivityId,
                                goodsBean.selected,
                                goodsBean.shopProductId)
                        // Minus and plus send productNum minus or plus one, keeping the item's
                        // current selection. Any other child opens that item's detail page as an
                        // EXPRESS good. Example: with productNum 3, minus sends 2 and plus sends
                        // 4.
                        when (view.id) {
                            R.id.iv_minus -> {
                                product.count = goodsBean.productNum - 1
                                mPresenter.updateToDeliveryShoppingCart(product)
                            }
                            R.id.iv_add -> {
                                product.count = goodsBean.productNum + 1
                                mPresenter.updateToDeliveryShoppingCart(product)
                            }
                            else -> {
                                IntentStart.IntentStart().startGoodDetailActivity(this, bean, goodsBean.productId, Business.EXPRESS)
                            }
                        }
                    }
                    findViewById<RecyclerView>(R.id.rv_shopping_cart).layoutManager = LinearLayoutManager(this)
                    findViewById<RecyclerView>(R.id.rv_shopping_cart).adapter = mDeliveryShoppingAdapter
                    // The empty view is given the cart's empty-state image, so a cleared cart
                    // shows that picture instead of a blank sheet.
                    mDeliveryShoppingAdapter.setEmptyView(R.layout.empty_view, findViewById(R.id.rv_shopping_cart))
                    mDeliveryShoppingAdapter.emptyView.findViewById<ImageView>(R.id.order_bill_no_data).setBackgroundResource(R.mipmap.shopping_car_no_data)

                    // Cart bottom sheet, collapsed with no peek height
                    mBehavior = BottomSheetBehavior.from<RelativeLayout>(findViewById(R.id.rl_shopping_cart))
                    mBehavior.peekHeight = 0
                    mBehavior.state = BottomSheetBehavior.STATE_COLLAPSED

                    // Dim the content behind the sheet while it is open
                    mBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                        // Collapsed shows the share button and hides the dim layer. Every other
                        // state (dragging, settling, expanded) hides share and shows the layer; a
                        // click on the layer collapses an expanded sheet in onClick.
                        override fun onStateChanged(bottomSheet: View, newState: Int) {
                            when (newState) {
                                BottomSheetBehavior.STATE_COLLAPSED -> {
                                    findViewById<TextView>(R.id.share).visibility = View.VISIBLE
                                    findViewById<FrameLayout>(R.id.fl_content).visibility = View.GONE
                                }
                                else -> {
                                    findViewById<TextView>(R.id.share).visibility = View.GONE
                                    findViewById<FrameLayout>(R.id.fl_content).visibility = View.VISIBLE
                                }
                            }
                        }

                        // The dim alpha rises with the slide offset, up to 40 percent of 255.
                        // Example: half open (0.5) gives alpha 51, and fully open (1.0) gives 102.
                        override fun onSlide(bottomSheet: View, slideOffset: Float) {
                            findViewById<FrameLayout>(R.id.fl_content)
                                    .setBackgroundColor(Color.argb((slideOffset * 255.0 * 0.4).toInt(), 0, 0, 0))
                        }
                    })

                    // Limits the cart container to 80 percent of the screen height minus 80 dp.
                    // Example: on a 1920 px screen where 80 dp is 240 px, that leaves 1680, so the
                    // height becomes 1344.
                    val height: Double = ((ScreenUtils.getScreenHeight() - SizeUtils.dp2px(80f)).toDouble())
                    val layoutParams = findViewById<CoordinatorLayout>(R.id.coordinatorLayout).layoutParams
                    layoutParams.height = (height*0.8).toInt()
                }
                Business.GRAB -> {
                    // Activity goods info
                    findViewById<LinearLayout>(R.id.lly_activity_goods_info).also { view ->
                        view.visibility = View.VISIBLE
                    }
                }
                Business.TEAM -> {
                    // Activity goods info
                    findViewById<LinearLayout>(R.id.lly_activity_goods_info).also { view ->
                        view.visibility = View.VISIBLE
                    }

                    // Group buying uses the green theme
                    findViewById<LinearLayout>(R.id.lly_info).also { view ->
                        view.backgroundDrawable = ContextCompat.getDrawable(this, R.drawable.bg_radius_5_color_green)
                    }

                    // Team goods switch the sale block to green text colors for the sell count,
                    // the countdown title and digits, the over label and the description.
                    findViewById<TextView>(R.id.tv_activity_sell_count).also { view ->
                        view.textColor = Color.parseColor("#1DA862")
                    }
                    findViewById<TextView>(R.id.tv_time_count_title).also { view ->
                        view.textColor = Color.parseColor("#008341")
                    }
                    findViewById<TextView>(R.id.tv_time_over).also { view ->
                        view.textColor = Color.parseColor("#008341")
                    }

                    findViewById<TextView>(R.id.group_hour).also { view ->
                        view.textColor = Color.parseColor("#008341")
                    }
                    findViewById<TextView>(R.id.group_minute).also { view ->
                        view.textColor = Color.parseColor("#008341")
                    }
                    findViewById<TextView>(R.id.group_second).also { view ->
                        view.textColor = Color.parseColor("#008341")
                    }

                    findViewById<TextView>(R.id.tv_good_desc).also { view ->
                        view.textColor = Color.parseColor("#00C562")
                    }
                    // drawLeft sets the drawable's bounds first, so the team icon shows at its own
                    // minimum size beside the sell count.
                    findViewById<TextView>(R.id.tv_activity_sell_count).also { view ->
                        drawLeft(view, ContextCompat.getDrawable(this, R.mipmap.ic_team_count)!!)
                    }
                }
                else -> {
                }
            }
        }

        // showContent calls notifyDataSetChanged after each load, so this adapter shows whatever
        // the presenter's picture list holds at that point.
        pictureDetailAdapter = PictureDetailAdapter(this, mPresenter.getImageDetailList(), mPresenter.getViewsMap())
        val myLinearLayoutManager = MyLinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = myLinearLayoutManager
        findViewById<RecyclerView>(R.id.recycler_view).adapter = pictureDetailAdapter
    }

    /**
     * 左侧浮窗图片
     */
    private lateinit var mLeftBannerDTO: BannerDTO
    /**
     * 右侧侧浮窗图片
     */
    private lateinit var mRightBannerDTO: BannerDTO



    override fun onClick(v: View?) {
        when (v?.id) {
            // Opens the full team list. The flag sends joinGroup down its first branch, and that
            // branch clears the flag again.
            R.id.view_more->{
                isCheckAllSpellGroup = true
                joinGroup(null,null)
            }
            com.talromex.newretail.R.id.top_back -> finish()
            R.id.back -> finish()
            R.id.share -> {//分享
                // Sharing needs the WX app. Without it a toast is shown and the share popup stays
                // closed.
                if (!mWXUtils.wxIsInstalled(this)) {
                    showMessage(getString(com.talromex.newretail.R.string.not_installed_wx), 0)
                    return
                }
                XPopup.Builder(this).asCustom(mSharePopupView).show()
            }
            /**
             * 更多门店, 跳转门店列表
             */
            com.talromex.newretail.R.id.tv_more_store -> {
                // Before API level M, permissions are granted at install, so only M and later go
                // through PermissionsActivity. Its result comes back to onActivityResult with
                // REQUEST_CODE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (mPermissionsChecker!!.lacksPermissions(*PERMISSIONS)) {
                        PermissionsActivity.startActivityForResult(this, REQUEST_CODE, *PERMISSIONS)
                    } else {
                        skipStoreList()
                    }
                } else {
                    skipStoreList()
                }
            }
            R.id.btn_confirm -> confirmClick()

            // fl_content is the dim layer, visible only while the sheet is not collapsed. Tapping
            // it closes an expanded cart.
            R.id.fl_content -> {
                if (mBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                    mBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
            R.id.tv_view_more_comment -> {
                // Opens all comments for this product, querying them by the product id from the
                // loaded detail.
                var comment = QueryComment()
                comment.queryType = QueryComment.QueryType.procductId
                comment.value = mPresenter.data.id
                IntentStart.IntentStart().startViewAllCommentActivity(this, comment)
            }
            R.id.iv_delete -> {
                // Joins the ids of selected goods rows with commas and drops the trailing comma.
                // Example: selected ids 3 and 7 give "3,7". With nothing selected, an empty string
                // is sent.
                var deleteIds = StringBuffer()
                mDeliveryShoppingAdapter.data.forEach { item ->
                    if (!item.isHeader && item.t!=null && item.t.selected) {
                        deleteIds.append(item.t.id)
                        deleteIds.append(",")
                    }
                }
                if (deleteIds.isNotEmpty()) {
                    deleteIds = deleteIds.deleteCharAt(deleteIds.length - 1)
                }
                mPresenter.removeShoppingCartItemByProductIds(deleteIds.toString())
            }
            // Needs a logged-in member and a non-empty cart. The total is parsed back from
            // tv_total_price, which queryDeliveryShoppingCartSuccess writes as "0" or the
            // formatted total. activityName and activityPrice from the last cart query go along
            // with the order, as does the express store id.
            R.id.rl_go_create_order -> {
                if (mPresenter.user == null || mPresenter.user?.member == null) {
                    IntentStart.IntentStart().startLoginActivity()
                    return
                }
                var tvTotalPrice = findViewById<TextView>(com.talromex.newretail.R.id.tv_total_price).text.toString()
                var totalPrice = BigDecimal(tvTotalPrice)
                if (mDeliveryShoppingAdapter.data == null || mDeliveryShoppingAdapter.data.size == 0) {//购物车为空
                    ToastShowUtils.getInstance().showToastMsg("购物车商品为空，无法创建订单")
                    return
                }
                IntentStart.IntentStart().startCreateDeliveryLimitOrderActivity(this, totalPrice, mDeliveryShoppingAdapter.data as ArrayList<ShoppingCartMultipleItem<DeliveryLimitShoppingCartGoodsBean>>, StoreDTOUtils.getInstance().expressStoreDTO.id!!.toString(),activityName,activityPrice)
            }
            com.talromex.newretail.R.id.rl_gift -> {
                // Toggles the cart: collapsed opens it fully, and any other state collapses it.
                if (mBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                    mBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                } else {
                    mBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
            R.id.iv_goods_add -> {
                // Taps are ignored until the add-to-cart animation has finished.
                if (!isAddToCarAnimationFinish)
                    return
                if (mPresenter.deliveryProduct == null)
                    return
                // Adds one unit of the presenter's deliveryProduct, marked selected, with its
                // activity and shop product ids. The success callback starts the animation and
                // refreshes the fee.
                val deliveryProduct = mPresenter.deliveryProduct
                val productId = deliveryProduct?.productId
                val activityId = deliveryProduct?.distributionActivityId
                val product = AddGoodsToDeliveryShoppingCartRequest.Product(1, productId, activityId, true, deliveryProduct?.id)
                mPresenter.addToDeliveryShoppingCart(product)
            }

            R.id.iv_float_left -> {
                // Each float opens its popup with the banner last stored for that side by
                // disPlayBanner.
                showPopup(this@GoodDetailTwoActivity, mFloatImagePopupWindowLeft!!, mLeftBannerDTO)
            }
            R.id.iv_float -> {
                showPopup(this@GoodDetailTwoActivity, mFloatImagePopupWindow!!, mRightBannerDTO)
            }
        }
    }

    /**
     * Every result except a denied permission request falls through to the same logic. If toBuy
     * was set by the buy button, the store list is reloaded; otherwise skipStoreList opens the
     * list, or raises the location prompt again if GPS is still off. Results for other request
     * codes, such as 0 from the settings screen, take this path too.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE && resultCode == PermissionsActivity.PERMISSIONS_DENIED) {//权限申请页面
            finish()
        } else {
            if (toBuy) {
                toBuy = false
                mPresenter.queryStoreList()
            } else {
                skipStoreList()
            }
        }
    }

    /**
     * Set by eventTotal from business just before it is reported. Being lateinit, it must be set
     * before openProductDetail reads it.
     */
    private lateinit var mGoodsDetailType: EventTotalUtils.GoodDetailType


    /**
     * Ignores storeList. Only a non-null current store in StoreDTOUtils updates tv_store and
     * reloads the detail.
     */
    override fun selectStore(storeList: List<StoreDTO>) {
        if (StoreDTOUtils.getInstance().storeDTO != null) {
            storeDTO = StoreDTOUtils.getInstance().storeDTO
            find<TextView>(R.id.tv_store).text = storeDTO.name + " " + LocationUtil.transferDistance(storeDTO.distance)
            query()
        }
    }

    /**
     * EventBus calls this on the main thread for each SelectStoreChange post. A real change resets
     * isStop and toBuy, so the new store's sale starts from a clean state, and then reloads.
     */
    fun onEventMainThread(event: SelectStoreChange?) {
        if (event != null) {
            if (event.isChange) {
                storeDTO = StoreDTOUtils.getInstance().storeDTO
                find<TextView>(R.id.tv_store).text = storeDTO.name + " " + LocationUtil.transferDistance(storeDTO.distance)
                isStop = false
                toBuy = false
                query()
            }
        }
    }

    /**
     * Opens SelfStoreListActivity with the ids of the current sale. GRAB passes the activity
     * product's productId both as activityProductId and as productId, and TEAM passes the team id
     * and product. EXPRESS or a null business opens nothing. With GPS off, the location prompt is
     * shown instead.
     */
    fun skipStoreList() {
        //判断定位是否打开
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (business != null) {
                when (business) {
                    Business.GRAB -> startActivity<SelfStoreListActivity>("activityId" to mPresenter.data?.activityProduct?.activityId,
                            "activityProductId" to mPresenter.data?.activityProduct?.productId,
                            "activityType" to "GRAB",
                            "productId" to mPresenter.data?.activityProduct?.productId)
                    Business.TEAM -> startActivity<SelfStoreListActivity>("activityId" to mPresenter.spellGroupData.id,
                            "activityType" to "TEAM_BUY",
                            "productId" to mPresenter.spellGroupData.productId)
                    else -> {}
                }
            }
        } else {
            showgotoLocatDialog()
        }
    }

    /**
     * Login comes first. Both sale types then need the GPS provider; when it is off, toBuy is set
     * so that coming back from settings reloads the store list. GRAB reports the end once isStop
     * is set, and otherwise asks the presenter for a qualification check, whose answer arrives in
     * checkQualificationView. TEAM clears isJoinGroup so that joinGroup opens a new group.
     */
    fun confirmClick() {
        if (mPresenter.user == null) {
            IntentStart.IntentStart().startLoginActivity()
            return
        }
        if (business != null) {
            when (business) {
                Business.GRAB -> {
                    val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
                    if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        if (isStop) {
                            // showMessage ignores an empty text, so this branch only swaps the
                            // countdown for the over label.
                            showMessage("", R.string.activity_finished_grab)
                            find<LinearLayout>(R.id.ll_time_count).visibility = View.GONE
                            find<TextView>(R.id.tv_time_over).visibility = View.VISIBLE
                        } else {
                            mPresenter.checkQualification(SourceEnum.BUYNOW)
                        }
                    } else {
                        toBuy = true
                        showgotoLocatDialog()
                    }
                }
                Business.TEAM -> {
                    val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
                    if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        isJoinGroup = false
                        joinGroup(null, null)
                    } else {
                        toBuy = true
                        showgotoLocatDialog()
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Only code 1 is handled: its message is toasted and the page closes. Other codes are left
     * alone here.
     */
    override fun showGrabFail(ex: ApiException) {
        if (ex.code == 1) {
            ToastShowUtils.getInstance().showToastMsg(ex.msg)
            finish()
        }
    }


    /**
     * Maps business to the analytics detail type and reports the product page opening with the
     * good id.
     */
    fun eventTotal() {
        if (business != null) {
            when (business) {
                Business.EXPRESS -> mGoodsDetailType = EventTotalUtils.GoodDetailType.deliveryLimit
                Business.GRAB -> mGoodsDetailType = EventTotalUtils.GoodDetailType.gradActivity
                Business.TEAM -> mGoodsDetailType = EventTotalUtils.GoodDetailType.teamBuying
                else -> {}
            }
        }
        EventTotalUtils.getInstance().openProductDetail(this, mGoodsDetailType, mPresenter.getGoodId())
    }

    /**
     * Runs after a detail load succeeds. The banner adapter is set before setData, initData fills
     * prices and starts the countdown, and setBalance runs last so that its sold-out state
     * replaces the button text initData set.
     */
    override fun showContent(currentTime: Long) {
        eventTotal()
        find<RelativeLayout>(R.id.init_layout).visibility = View.VISIBLE
        find<RelativeLayout>(R.id.layout_no_data).visibility = View.GONE
        find<RelativeLayout>(R.id.layout_fail).visibility = View.GONE
        find<BGABanner>(R.id.banner).setAdapter(mGoodDetailTwoBannerAdapter)
        // An empty picture list hides the banner, though setData still receives that empty list.
        if (mPresenter.data.productPictures.size == 0) {
            find<BGABanner>(R.id.banner).visibility = View.GONE
        }
        find<BGABanner>(R.id.banner).setData(mPresenter.data.productPictures, null)
        initData(currentTime)
        goodTpAndProperty()
        pictureDetailAdapter.notifyDataSetChanged()
        setBalance()
    }

    private lateinit var memberPrice: String
    private lateinit var leaderPrice: String

    /**
     * Fills the block for the current business from the presenter and starts the countdown. Start
     * and end checks use the passed currentTime, so countdowns measure against that value and not
     * the device clock.
     */
    private fun initData(currentTime: Long) {
        tv_store.text = StoreDTOUtils.getInstance().storeDTO.name + " " + LocationUtil.transferDistance(StoreDTOUtils.getInstance().storeDTO.distance)
        // 设置中划线
        tv_activity_original_price.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        tv_activity_original_price.paint.isAntiAlias = true// 抗锯齿

        tv_express_original_price.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        tv_express_original_price.paint.isAntiAlias = true// 抗锯齿
        when (business) {
            Business.EXPRESS -> {
                tv_express_goods_name.text = mPresenter.data?.name
                tv_express_goods_desc.text = mPresenter.data?.description
                tv_express_goods_desc.visibility = if (TextUtils.isEmpty(mPresenter.data?.description)) View.GONE else View.VISIBLE
                tv_express_sell_count.text = "累计销量：${mPresenter.data?.soldCount!!.toInt()}件"
                // A missing price counts as zero. Example: distributionPrice 8 and originalPrice
                // 10 show 8 with a struck-through 10, while equal prices, or both missing, hide
                // the original price.
                val distributionPrice = if (mPresenter.deliveryProduct?.distributionPrice == null) BigDecimal.ZERO else mPresenter.deliveryProduct?.distributionPrice
                val originalPrice = if (mPresenter.deliveryProduct?.originalPrice == null) BigDecimal.ZERO else mPresenter.deliveryProduct?.originalPrice
                // 设置公价样式
                tv_express_price.text = getPrice(BigDecimalUtils.forMate(distributionPrice).toString(), 18f)

                // 判断市场价是否显示
                if (distributionPrice!! >= originalPrice!!) {
                    tv_express_original_price.visibility = View.GONE
                } else {
                    tv_express_original_price.visibility = View.VISIBLE
                    tv_express_original_price.text = BigDecimalUtils.forMate(originalPrice).toString()
                }
            }
            // The checks run in order: sold out, not started, ended. The first one that matches
            // marks the activity stopped, disables the button with its own text, and returns
            // before any countdown is set up.
            Business.GRAB -> {
                tv_activity_sell_count.text = "累计销量：${mPresenter.data?.soldCount!!.toInt()}件"
                tv_good_name.text = mPresenter.data?.activityProduct?.productName
                tv_good_desc.text = mPresenter.data?.activityProduct!!.grabDescribe
                tv_good_desc.visibility = if (TextUtils.isEmpty(mPresenter.data?.activityProduct!!.grabDescribe)) View.GONE else View.VISIBLE
                tv_good_type.text = "限时抢购"

                // 设置公价样式
                tv_activity_price.text = getPrice(BigDecimalUtils.forMate(mPresenter.data.activityProduct.price).toString(), 18f)
                tv_activity_original_price.text = BigDecimalUtils.forMate(mPresenter.data.activityProduct.originalPrice).toString()
                ShowOriginPriceUtils.getInstance().isShowOriginPrice(tv_activity_price, tv_activity_original_price)

                btn_confirm.text = getString(R.string.buy_now)
                btn_confirm.isEnabled = true

                tv_self_time.text = "${DateUtil.dateToString(mPresenter.data.activityProduct.selfStartTime, "yyyy年MM月dd日")}~${DateUtil.dateToString(mPresenter.data.activityProduct.selfEndTime, "yyyy年MM月dd日")}"

                if (mPresenter.data.activityProduct.availableStockAmount != null) {
                    if (mPresenter.data.activityProduct.availableStockAmount.toInt() < 1) {
                        activityIsOutOrUnstart()
                        btn_confirm.isEnabled = false
                        btn_confirm.text = getString(R.string.goods_sell_out)
                        return
                    }
                }
                if (mPresenter.data.activityProduct.activityStartDate != null) {
                    if (mPresenter.data.activityProduct.activityStartDate.time > currentTime) {
                        activityIsOutOrUnstart()
                        btn_confirm.isEnabled = false
                        btn_confirm.text = getString(R.string.activity_unstart_tips)
                        return
                    }
                }
                // With no end date, time stays at 1 ms. The first countdown tick then takes it
                // below zero, and the handler marks the activity finished.
                time = 1L
                if (mPresenter.data.activityProduct.activityEndDate != null) {
                    if (mPresenter.data.activityProduct.activityEndDate.time < currentTime) {
                        activityIsOutOrUnstart()
                        btn_confirm.isEnabled = false
                        btn_confirm.text = getString(R.string.activity_finished_grab)
                        ll_time_count.visibility = View.GONE
                        tv_time_over.visibility = View.VISIBLE
                        return
                    }
                    time = mPresenter.data.activityProduct.activityEndDate.time - currentTime
                }

                // Message 1 comes from the countdown runnable once time runs out. It sets isStop
                // through activityIsOutOrUnstart and shows the finished state.
                handler = object : Handler() {
                    override fun handleMessage(msg: Message) {
                        super.handleMessage(msg)
                        if (msg.what == 1) {
                            activityIsOutOrUnstart()
                            btn_confirm.isEnabled = false
                            btn_confirm.text = getString(R.string.activity_finished_grab)
                            ll_time_count.visibility = View.GONE
                            tv_time_over.visibility = View.VISIBLE
                        }
                    }
                }
                // A store outside the sale gets the red "not joined" badge and a disabled button,
                // and its pickup dates are hidden.
                if (!mPresenter.grabActivityProduct!!.canBuy) {
                    tv_activities.backgroundDrawable = ContextCompat.getDrawable(this, R.drawable.bg_radius_1_color_red)
                    tv_activities.textColor = Color.parseColor("#FF6858")
                    tv_activities.text = "未参与活动"
                    btn_confirm.isEnabled = false
                    btn_confirm.text = "当前门店未参与活动"
                    ll_self_time.visibility = View.GONE
                } else {
                    tv_activities.backgroundDrawable = ContextCompat.getDrawable(this, R.drawable.bg_radius_1_color_green)
                    tv_activities.textColor = Color.parseColor("#60B630")
                    tv_activities.text = "已参与活动"
                    ll_self_time.visibility = View.VISIBLE
                }
                initTime()
            }
            Business.TEAM -> {
                // 团购的
                val joinGradeName = mPresenter.spellGroupData.joinGradeName
                // For every name except the last, "会员" is replaced with a list mark. Example:
                // ["黄金会员", "白金会员"] becomes "黄金、白金会员".
                if (joinGradeName != null && joinGradeName.isNotEmpty()) {
                    tv_group_limit.visibility = View.VISIBLE

                    var names = ""
                    joinGradeName.forEachIndexed { index, value ->
                        if (index < joinGradeName.lastIndex) {
                            names += value.replace("会员", "、")
                        } else {
                            names += value
                        }
                    }
                    tv_group_limit.text = "可参与拼团会员等级：$names"
                }

                tv_activity_sell_count.text = "累计销量：${mPresenter.data?.soldCount!!.toInt()}件"
                tv_good_name.text = mPresenter.spellGroupData?.name
                tv_self_time.text = "${DateUtil.dateToString(mPresenter.spellGroupData?.selfStartTime, "yyyy年MM月dd日")}~${DateUtil.dateToString(mPresenter.spellGroupData?.selfEndTime, "yyyy年MM月dd日")}"
                tv_good_desc.text = mPresenter.data?.description
                tv_good_desc.visibility = if (TextUtils.isEmpty(mPresenter.data?.description)) View.GONE else View.VISIBLE

                // 设置公价样式
                // 团长价，团员价
                memberPrice = BigDecimalUtils.forMate(mPresenter.spellGroupData.teamMemberPrice).toString()
                leaderPrice = BigDecimalUtils.forMate(mPresenter.spellGroupData.teamLeaderPrice).toString()
                // Without a team type, the leader price is shown without the getPrice styling.
                // THOUSAND teams show the member price, and every other type shows the leader
                // price, both on the label and on the join button.
                if (mPresenter.spellGroupData?.teamBuyingType == null) {
                    tv_activity_price.text = leaderPrice
                    btn_confirm.text = String.format(getString(R.string.join_group_now), if (leaderPrice != null) leaderPrice else memberPrice)
                } else {
                    when (mPresenter.spellGroupData?.teamBuyingType) {
                        TeamBuyingDetailsDTO.TeamBuyingTypeEnum.THOUSAND -> {
                            // 千人团显示团员价格
                            tv_activity_price.text = getPrice(memberPrice, 18f)
                            btn_confirm.text = String.format(getString(R.string.join_group_now), if (memberPrice != null) memberPrice else leaderPrice)
                        }
                        else -> {
                            tv_activity_price.text = getPrice(leaderPrice, 18f)
                            btn_confirm.text = String.format(getString(R.string.join_group_now), if (leaderPrice != null) leaderPrice else memberPrice)
                        }
                    }
                }
                btn_confirm.isEnabled = true
                // 原价
                tv_activity_original_price.text = BigDecimalUtils.forMate(BigDecimal(mPresenter.spellGroupData.originalPrice)).toString()
                ShowOriginPriceUtils.getInstance().isShowOriginPrice(tv_activity_price, tv_activity_original_price)

                // Picks the size label from the member count. Example: 12000 gives 万人拼团, 1500
                // gives 千人拼团, 500 gives 百人拼团, and 50 gives getNumber(50) followed by 人拼团.
                if (mPresenter.spellGroupData?.teamMemberCount != null) {
                    val type = when {
                        mPresenter.spellGroupData?.teamMemberCount!!.toInt() >= 10000 -> "万人拼团"
                        mPresenter.spellGroupData?.teamMemberCount!!.toInt() >= 1000 -> "千人拼团"
                        mPresenter.spellGroupData?.teamMemberCount!!.toInt() >= 100 -> "百人拼团"
                        else -> "${getNumber(mPresenter.spellGroupData?.teamMemberCount!!.toInt())}人拼团"
                    }
                    tv_good_type.text = type
                }
                // time stays 0 without an end time. A negative or zero value still starts
                // initTime, whose first tick goes below zero and sends the end message at once; a
                // negative value also hides the digits right here.
                time = 0L
                if (mPresenter.spellGroupData?.endTime != null) {
                    time = mPresenter.spellGroupData?.endTime!!.time - currentTime
                }
                // THOUSAND teams hide view_more, since joinGroup sends them straight into the
                // first open team.
                view_more.visibility = if (mPresenter.spellGroupData?.teamBuyingType == TeamBuyingDetailsDTO.TeamBuyingTypeEnum.THOUSAND) View.GONE else View.VISIBLE
                if (time < 0) {
                    ll_time_count.visibility = View.GONE
                    tv_time_over.visibility = View.VISIBLE
                }

                handler = object : Handler() {
                    override fun handleMessage(msg: Message) {
                        super.handleMessage(msg)
                        if (msg.what == 1) {
                            activityIsOutOrUnstart()
                            btn_confirm.isEnabled = false
                            btn_confirm.text = getString(R.string.activity_finished_team)
                            ll_time_count.visibility = View.GONE
                            tv_time_over.visibility = View.VISIBLE
                            good_detail_spell_group.visibility = View.GONE
                        }
                    }
                }
                // Three states: the store is outside the sale (red badge, button off, team list
                // hidden), the team is DELETED (green badge but marked ended), or the team is
                // running (team list and pickup dates shown).
                if (!mPresenter.spellGroupData?.canBuy!!) {
                    tv_activities.backgroundDrawable = ContextCompat.getDrawable(this, R.drawable.bg_radius_1_color_red)
                    tv_activities.textColor = Color.parseColor("#FF6858")
                    tv_activities.text = "未参与活动"
                    btn_confirm.isEnabled = false
                    btn_confirm.text = "当前门店未参与活动"
                    ll_self_time.visibility = View.GONE
                    good_detail_spell_group.visibility = View.GONE
                } else {
                    if (mPresenter.spellGroupData.statusForPc == TeamBuyingDetailsDTO.StatusForPc.DELETED) {
                        tv_activities.backgroundDrawable = ContextCompat.getDrawable(this, R.drawable.bg_radius_1_color_green)
                        tv_activities.textColor = Color.parseColor("#60B630")
                        tv_activities.text = "已参与活动"
                        btn_confirm.isEnabled = false
                        btn_confirm.text = "活动已结束"
                        ll_self_time.visibility = View.GONE
                        good_detail_spell_group.visibility = View.GONE
                    } else {
                        tv_activities.backgroundDrawable = ContextCompat.getDrawable(this, R.drawable.bg_radius_1_color_green)
                        tv_activities.textColor = Color.parseColor("#60B630")
                        good_detail_spell_group.visibility = View.VISIBLE
                        tv_activities.text = "已参与活动"
                        ll_self_time.visibility = View.VISIBLE
                    }
                }
                initTime()
            }
            else -> {}
        }
    }

    /**
     * Each tick takes 99 ms off time, splits the formatted string at ":" and writes the first
     * three parts into the hour, minute and second views, with a trailing colon on the first two.
     * At or below zero it sends message 1 instead of reposting. Setting isStop, or clearing
     * handler, ends the loop on the next tick.
     */
    private fun initTime() {
        runnable = object : Runnable {
            override fun run() {
                if (isStop || handler == null) {
                    return
                }
                time -= 99
                val timeStr = DateUtil.formatLongToMillsStr(time)
                val split = timeStr.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                for (i in split.indices) {
                    if (i == 0) {
                        val view = findViewById(
                                R.id.group_hour) as TextView
                        view.setText(split[i] + ":")
                    }
                    if (i == 1) {
                        val view = findViewById(
                                R.id.group_minute) as TextView
                        view.setText(split[i] + ":")
                    }
                    if (i == 2) {
                        val view = findViewById(
                                R.id.group_second) as TextView
                        view.setText(split[i])
                    }
                }
                if (time > 0) {
                    handler?.postDelayed(this, 99)
                } else {
                    val message = android.os.Message.obtain()
                    message.what = 1
                    handler?.sendMessage(message)
                }
            }
        }
        handler?.postDelayed(runnable, 99)
    }


    private fun goodTpAndProperty() {
        // Leaves the property list untouched when the presenter has no properties. Otherwise a new
        // adapter is set on each load.
        if (mPresenter.propertyList!!.size == 0) {
            return
        }
        val layoutManager = LinearLayoutManager(this)
        (findViewById(R.id.recycler_view_property) as RecyclerView).layoutManager = layoutManager
        val propertyDetailAdapter = PropertyDetailAdapter(this, mPresenter.propertyList)
        (findViewById(R.id.recycler_view_property) as RecyclerView).adapter = propertyDetailAdapter
    }

    /**
     * Acts only when spellGroupData can buy and is APPROVED. A balance above zero enables
     * btn_confirm; a missing or zero balance hides the team list and shows sold out. Example: a
     * balance of 0 compares equal to ZERO, not below it, so it falls through to sold out.
     */
    private fun setBalance() {
        if (mPresenter.data != null) {
            val canBuy = mPresenter.spellGroupData!!.canBuy
            if (canBuy) {
                if (mPresenter.spellGroupData!!.statusForPc !== TeamBuyingDetailsDTO.StatusForPc.APPROVED)
                    return
                if (mPresenter.data!!.balance != null) {
                    if (BigDecimal.ZERO.compareTo(mPresenter.data!!.balance!!) < 0) {
                        (findViewById(R.id.btn_confirm) as Button).setEnabled(true)
                        return
                    }
                }
                val spellGroupLayout = findViewById(R.id.good_detail_spell_group) as LinearLayout
                spellGroupLayout.setVisibility(View.GONE)
                // Each VdsAgent call repeats the visibility change it follows, so the tracking SDK
                // records the same state as the plain setter.
                VdsAgent.onSetViewVisibility(spellGroupLayout as View, android.view.View.GONE)
                (findViewById(R.id.btn_confirm) as Button).setEnabled(false)
                (findViewById(R.id.btn_confirm) as Button).setText(getString(R.string.goods_sell_out))
            }
        }
    }

    /**
     * Sets isStop before anything else. That ends the countdown on its next tick and blocks
     * buying, and the digits show "--" instead of a frozen time.
     */
    private fun activityIsOutOrUnstart() {
        isStop = true
        val hourView = findViewById(R.id.group_hour) as TextView
        hourView.setText("--")
        val minuteView = findViewById(R.id.group_minute) as TextView
        minuteView.setText("--")
        val secondView = findViewById(R.id.group_second) as TextView
        secondView.setText("--")


    }

    /**
     * Shows only the first comment, with a masked phone, its star rating and its text; an empty
     * list hides the whole block. Pictures go into a four-column grid, and a tap opens the image
     * viewer at the same position, since imgs is built in the same order as pictureDTOS.
     */
    override fun showComment() {
        if (mPresenter.commentList!!.size == 0) {
            val layout_comment = findViewById<View>(R.id.layout_comment)
            layout_comment.setVisibility(View.GONE)
            VdsAgent.onSetViewVisibility(layout_comment, android.view.View.GONE)
            return
        } else {
            val layout_comment = findViewById<View>(R.id.layout_comment)
            layout_comment.setVisibility(View.VISIBLE)
            VdsAgent.onSetViewVisibility(layout_comment, android.view.View.VISIBLE)
            val view = findViewById(R.id.tv_view_more_comment) as TextView
            view.setText("全部" + mPresenter.getCommentCounts() + "条评价")
            val commentDTO = mPresenter.commentList!![0]
            if (!TextUtils.isEmpty(commentDTO.mobile)) {
                val mobile = getPhone(commentDTO.mobile)
                (findViewById(R.id.tv_name) as TextView).setText(mobile)
            }
            (findViewById(R.id.rating_bar) as RatingBar).numStars = 5
            (findViewById(R.id.rating_bar) as RatingBar).stepSize = 1f
            // A missing star count shows as zero stars. The bar is set to an indicator, so users
            // cannot change it.
            if (commentDTO.star != null) {
                (findViewById(R.id.rating_bar) as RatingBar).rating = commentDTO.star!!.toFloat()
            } else {
                (findViewById(R.id.rating_bar) as RatingBar).rating = 0f
            }
            (findViewById(R.id.rating_bar) as RatingBar).setIsIndicator(true)
            if (!TextUtils.isEmpty(commentDTO.content)) {
                (findViewById(R.id.tv_comment) as TextView).setText(commentDTO.content)
            } else {
                (findViewById(R.id.tv_comment) as TextView).setText("暂无数据")
            }
            // A comment without pictures returns before the grid is touched.
            if (commentDTO.pictures == null || commentDTO.pictures!!.size == 0) {
                return
            }
            val pictureDTOS = ArrayList<PictureDTO>()
            if (commentDTO.pictures != null) {
                pictureDTOS.addAll(commentDTO.pictures!!)
            }
            val commentImageViewAdapter = CommentImageViewAdapter(this,
                    R.layout.comment_image_item, pictureDTOS)
            val myGridLayoutManager = MyGridLayoutManager(this, 4)
            (findViewById(R.id.rv_goods) as RecyclerView).layoutManager = myGridLayoutManager
            (findViewById(R.id.rv_goods) as RecyclerView).adapter = commentImageViewAdapter
            val imgs = ArrayList<Attachment>()
            for (pictureDTO in pictureDTOS) {
                val attachment = Attachment()
                attachment.url = pictureDTO.url
                imgs.add(attachment)
            }
            commentImageViewAdapter.setOnItemClickListener { adapter, view, position -> IntentStart.IntentStart().startImageViewerActivity(this@GoodDetailTwoActivity, imgs, position) }

        }
    }


    /**
     * Treats an empty result as a good that can no longer be used. It shows the no-data layout,
     * posts EventGoodUnuseful with outUse set for any subscriber, and closes the page.
     */
    override fun showNoData() {

        val initLayout = findViewById(R.id.init_layout) as RelativeLayout
        initLayout.visibility = View.GONE
        VdsAgent.onSetViewVisibility(initLayout as View, android.view.View.GONE)
        val layoutNoData = findViewById(R.id.layout_no_data) as RelativeLayout
        layoutNoData.visibility = View.VISIBLE
        VdsAgent.onSetViewVisibility(layoutNoData as View, android.view.View.VISIBLE)
        val layoutFail = findViewById(R.id.layout_fail) as RelativeLayout
        layoutFail.visibility = View.GONE
        VdsAgent.onSetViewVisibility(layoutFail as View, android.view.View.GONE)
        runOnUiThread { }
        val event = EventGoodUnuseful()
        event.setOutUse(true)
        EventBus.getDefault().post(event)
        finish()

    }

    /**
     * Shows the fail layout. Its try-again button reruns query with the same business and store.
     */
    override fun showContentFail() {
        val initLayout = findViewById(R.id.init_layout) as RelativeLayout
        initLayout.visibility = View.GONE
        VdsAgent.onSetViewVisibility(initLayout as View, android.view.View.GONE)
        val layoutNoData = findViewById(R.id.layout_no_data) as RelativeLayout
        layoutNoData.visibility = View.GONE
        VdsAgent.onSetViewVisibility(layoutNoData as View, android.view.View.GONE)
        val layoutFail = findViewById(R.id.layout_fail) as RelativeLayout
        layoutFail.visibility = View.VISIBLE
        VdsAgent.onSetViewVisibility(layoutFail as View, android.view.View.VISIBLE)
        val view = findViewById(R.id.try_again) as TextView
        view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                VdsAgent.onClick(this, view)
                query()
            }
        })
    }

    private var isCheckAllSpellGroup: Boolean = false //是否查看全部
    private var isJoinGroup: Boolean = false  //是否加入列表中已有的团

    /**
     * Builds the team list from the presenter's open groups. An empty list shows the no-group text
     * and stops the timer, while a non-empty one starts the one-second ageing. Joining a listed
     * group sets isJoinGroup, so joinGroup takes its join-existing branch.
     */
    override fun showSpellGrouping() {
        val linearLayoutManager = MyLinearLayoutManager(this@GoodDetailTwoActivity)
        findViewById<RecyclerView>(R.id.spell_group_recycler_view).layoutManager = linearLayoutManager
        spellGroupingAdapter = SpellGroupingAdapter(this@GoodDetailTwoActivity, mPresenter.getSpellGroupingData())
        findViewById<RecyclerView>(R.id.spell_group_recycler_view).adapter = spellGroupingAdapter
        if (spellGroupingAdapter.data.size == 0) {
            findViewById<LinearLayout>(R.id.ll_spell_group_recycler_view).visibility = View.GONE
            findViewById<TextView>(R.id.tv_no_grouping).visibility = View.VISIBLE
            stopTimer()
        } else {
            findViewById<LinearLayout>(R.id.ll_spell_group_recycler_view).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_no_grouping).visibility = View.GONE
            startTimer()
        }

        spellGroupingAdapter.setJoinGroupClickListener(object : SpellGroupingAdapter.JoinGroupClickListener {
            override fun JoinGroupClick(view: View?, groupID: String?, teamLeaderRecordId: String?, mTeamBuyingDetails: TeamBuyingDetailsDTO?) {
                isJoinGroup = true
                joinGroup(groupID, teamLeaderRecordId)
            }
        })
    }

    /**
     * Saves the fresh grade name into the stored user. If the team limits grades, can be bought
     * and is APPROVED, a grade missing from joinGradeName disables the button. Example: with
     * joinGradeName ["黄金会员"], a user graded "白金会员" sees the grade-mismatch text.
     */
    override fun updatembrInfo(mbrInfoResponse: MbrInfoResponse) {
        var gradeName: String? = mbrInfoResponse.gradeName
        var user = PreferencesManager.getInstance(this@GoodDetailTwoActivity).user
        user!!.member.gradeName = mbrInfoResponse.gradeName
        PreferencesManager.getInstance(this@GoodDetailTwoActivity).saveUser(user)
        if (mPresenter.spellGroupData.joinGradeName != null && mPresenter.spellGroupData.joinGradeName.size > 0 && mPresenter.spellGroupData.canBuy && mPresenter.spellGroupData.statusForPc == TeamBuyingDetailsDTO.StatusForPc.APPROVED) {
            if (!mPresenter.spellGroupData.joinGradeName.contains(gradeName)) {
                findViewById<Button>(R.id.btn_confirm).text = "会员等级不符合"
                findViewById<Button>(R.id.btn_confirm).setTextColor(Color.parseColor("#7FFFFFFF"))
                findViewById<Button>(R.id.btn_confirm).isEnabled = false
            }
        }
    }


    /**
     * 前台展示悬浮的广告图片
     */
    override fun disPlayBanner(banners: List<BannerDTO>) {
        // Both floats are hidden first. Then position 1 fills the left float and position 9 the
        // right; other positions are ignored. When several banners share a position, the last one
        // becomes the DTO its click shows.
        if (banners.size > 0) {
            //如果有悬浮广告图片
            findViewById<ImageView>(R.id.iv_float_left).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_float).visibility = View.GONE
            for (dto in banners) {
                if (dto.position == 1) {
                    findViewById<ImageView>(R.id.iv_float_left).visibility = View.VISIBLE
                    setImage(this@GoodDetailTwoActivity, dto, findViewById<ImageView>(R.id.iv_float_left))
                    if (mFloatImagePopupWindowLeft == null) {
                        mFloatImagePopupWindowLeft = FloatImagePopupWindow(this@GoodDetailTwoActivity)
                    }
                    mLeftBannerDTO = dto
                } else if (dto.position == 9) {
                    findViewById<ImageView>(R.id.iv_float).visibility = View.VISIBLE
                    setImage(this@GoodDetailTwoActivity, dto, findViewById<ImageView>(R.id.iv_float))
                    if (mFloatImagePopupWindow == null) {
                        mFloatImagePopupWindow = FloatImagePopupWindow(this@GoodDetailTwoActivity)
                    }
                    mRightBannerDTO = dto
                }
            }
        } else {
            findViewById<ImageView>(R.id.iv_float_left).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_float).visibility = View.GONE
        }
    }

    /**
     * The flags choose the path. A view-all flag opens the full team list. Joining a listed group
     * checks old-bring-new teams with the presenter first, and opens the group dialog directly for
     * other types. A new purchase goes to JoinGroupUtils, except for THOUSAND teams, which join
     * the first open group or show a toast when none are left.
     */
    fun joinGroup(groupId: String?, teamLeaderRecordId: String?) {
        if (isCheckAllSpellGroup) {
            isCheckAllSpellGroup = false
            if (mPresenter.spellGroupData != null && TextUtil.isValid(mPresenter.spellGroupData.productId)) {
                val productId = mPresenter.spellGroupData.productId
                IntentStart.IntentStart().startSpellGroupingActivity(this@GoodDetailTwoActivity, productId, mPresenter.getGoodId())
            }
        } else {
            if (isJoinGroup) {
                if (business == Business.TEAM && mPresenter.spellGroupData?.teamBuyingType == TeamBuyingDetailsDTO.TeamBuyingTypeEnum.OLDBELTNEW) {
                    //老带新团，先校验能否加入
                    mPresenter.canJoinNewMbrGroup(groupId!!, teamLeaderRecordId!!)
                } else {
                    IntentStart.IntentStart().startSpellGroupDetailDialogActivity(this@GoodDetailTwoActivity, groupId, teamLeaderRecordId,
                            false)
                }
            } else {
                if (mPresenter.spellGroupData.teamBuyingType == null) {
                    JoinGroupUtils.getInstance().joinGroup(mPresenter.spellGroupData, 1, this@GoodDetailTwoActivity, true)
                    return
                }
                when (mPresenter.spellGroupData.teamBuyingType) {
                    TeamBuyingDetailsDTO.TeamBuyingTypeEnum.THOUSAND -> if (mPresenter.getSpellGroupingData().size == 0) {
                        showMessage(getString(R.string.no_group_can_enjoy), Toast.LENGTH_SHORT)
                    } else {
                        val dto = mPresenter.getSpellGroupingData()[0]
                        IntentStart.IntentStart().startSpellGroupDetailDialogActivity(this@GoodDetailTwoActivity, dto.id, dto.teamLeaderRecordId, false)
                    }
                    else -> JoinGroupUtils.getInstance().joinGroup(mPresenter.spellGroupData, 1, this@GoodDetailTwoActivity, true)
                }
            }
        }
    }

    /**
     * The presenter's answer to the old-bring-new check. If the user may join, the group dialog
     * opens; otherwise the new-member dialog is shown, and confirming it opens a group through
     * btn_confirm.
     */
    override fun canJoinNewMbrGroup(canJoin: Boolean?, groupId: String, teamLeaderRecordId: String) {
        if (canJoin!!) {
            IntentStart.IntentStart().startSpellGroupDetailDialogActivity(this@GoodDetailTwoActivity, groupId, teamLeaderRecordId, false)
        } else {
            showIsNotNewMemberDialog()
        }
    }

    // Fills the delivery cart list, the discount hints, the totals and the delivery fee views.
    override fun queryDeliveryShoppingCartSuccess(response: QueryDeliveryShoppingCartV2Response) {

        // A missing total counts as zero, and the list is cleared before it is rebuilt, so a
        // failed or empty response leaves an empty cart.
        mTotalPrice = response.allPrice ?: BigDecimal.ZERO
        mDeliveryShoppingCartList.clear()

        var buyNum = 0
        var usedNum = 0
        if (response.items != null && !response.items.isEmpty()) {

            // The first group without an activity decides whether the reduction hints are shown
            for (shopCart in response.items.indices) {
                val deliveryShoppingCartItemV2Bean = response.items[shopCart]
                // Groups with an activityId are skipped, except that the last one hides the hints.
                // Example: groups [act, plain-with-list] show the hints, [act, act] hide them, and
                // [plain-without-list, ...] hide them at the first group.
                if (deliveryShoppingCartItemV2Bean.activityId != null) {
                    if (shopCart == response.items.size - 1) {
                        findViewById<TextView>(R.id.tv_detail_tips).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_detail_tip).visibility = View.GONE
                        mDeliveryShoppingAdapter.setHasReduction(false)
                    }
                } else if (deliveryShoppingCartItemV2Bean.activityList != null&&deliveryShoppingCartItemV2Bean.activityList!!.size>0) {
                    findViewById<TextView>(R.id.tv_detail_tips).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_detail_tip).visibility = View.VISIBLE
                    mDeliveryShoppingAdapter.setHasReduction(true)
                    break
                } else {
                    findViewById<TextView>(R.id.tv_detail_tips).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_detail_tip).visibility = View.GONE
                    mDeliveryShoppingAdapter.setHasReduction(false)
                    break
                }
            }

            // Flattens the response into header rows and goods rows. buyNum counts every unit, and
            // usedNum counts only the units of selected goods.
            for (deliveryShoppingCart in response.items) {
                mDeliveryShoppingCartList.add(ShoppingCartMultipleItem<DeliveryLimitShoppingCartGoodsBean>(true, deliveryShoppingCart.activityType, deliveryShoppingCart.activityName))
                if (deliveryShoppingCart.items != null && !deliveryShoppingCart.items!!.isEmpty()) {
                    for (child in deliveryShoppingCart.items!!) {
                        mDeliveryShoppingCartList.add(ShoppingCartMultipleItem<DeliveryLimitShoppingCartGoodsBean>(child))
                        buyNum +=child.productNum
                        if (child.selected) {
                            usedNum +=child.productNum
                        }
                    }
                }
                // Reduction hints come from groups without an activity that have an activity list.
                // The three cases are: fully reduced, not yet reduced, and reduced with a further
                // step available. Both hint views get the same text.
                if (deliveryShoppingCart.activityId == null&& deliveryShoppingCart.activityList!=null&&deliveryShoppingCart.activityList!!.size>0) {
                    if (deliveryShoppingCart.nextDiscountDTO == null && deliveryShoppingCart.discountDTO!=null) {
                        var hint = "已减"+deliveryShoppingCart.discountDTO!!.discount?.stripTrailingZeros()?.toPlainString()+"元"
                        findViewById<TextView>(R.id.tv_detail_tips).text =hint
                        findViewById<TextView>(R.id.tv_detail_tip).text=hint
                    }

                    if (deliveryShoppingCart.nextDiscountDTO != null&&deliveryShoppingCart.discountDTO == null) {
                        // Example: description 100, discount 10 and disparity 20 give
                        // "满100减10,还差20元". stripTrailingZeros drops ".00", so 100.00 prints as
                        // 100.
                        var hint ="满"+deliveryShoppingCart.nextDiscountDTO!!.description?.stripTrailingZeros()?.toPlainString()+"减"+deliveryShoppingCart.nextDiscountDTO!!.discount?.stripTrailingZeros()?.toPlainString()+",还差"+deliveryShoppingCart.nextDiscountDTO!!.disparity?.stripTrailingZeros()?.toPlainString()+"元"
                        findViewById<TextView>(R.id.tv_detail_tips).setText(hint)
                        findViewById<TextView>(R.id.tv_detail_tip).text=hint
                    }

                    if (deliveryShoppingCart.nextDiscountDTO != null && deliveryShoppingCart.discountDTO != null){
                        // Example: discount 5, next disparity 30 and next discount 10 give
                        // "已减5元，再买30元减10元".
                        var hint =  "已减"+deliveryShoppingCart.discountDTO!!.discount?.stripTrailingZeros()?.toPlainString()+"元，再买"+deliveryShoppingCart.nextDiscountDTO!!.disparity?.stripTrailingZeros()?.toPlainString()+"元减"+deliveryShoppingCart.nextDiscountDTO!!.discount?.stripTrailingZeros()?.toPlainString()+"元"
                        findViewById<TextView>(R.id.tv_detail_tips).setText(hint)
                        findViewById<TextView>(R.id.tv_detail_tip).text=hint
                    }

                    if (deliveryShoppingCart.discountDTO != null){
                        // These go with the order from rl_go_create_order. Example: description
                        // 100 and discount 10 give activityName "满100-10" and activityPrice "10".
                        // They keep the last matching group's values.
                        activityName ="满"+deliveryShoppingCart.discountDTO!!.description+"-"+deliveryShoppingCart.discountDTO!!.discount
                        activityPrice ="${deliveryShoppingCart.discountDTO!!.discount}"
                    }
                }
            }
        } else {
            findViewById<TextView>(R.id.tv_detail_tips).visibility = View.GONE
            findViewById<TextView>(R.id.tv_detail_tip).visibility = View.GONE
        }
        mDeliveryShoppingAdapter.notifyDataSetChanged()

        // The badge shows the unit count, capped at 99. Example: 150 units show 99, and 0 units
        // hide the badge.
        if (buyNum < 1) {
            findViewById<TextView>(R.id.tv_shopping_cart_count).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_shopping_cart_count).visibility = View.VISIBLE
            var number: Int = buyNum
            if (number >= 99) {
                number = 99
            }
            findViewById<TextView>(R.id.tv_shopping_cart_count).text ="${number}" + ""
        }

        findViewById<TextView>(R.id.tv_detail_total_choose).text ="当前已勾选${usedNum}件商品"

        // A zero total prints as "0" rather than a formatted amount, and rl_go_create_order later
        // parses this text back.
        if (mTotalPrice.compareTo(BigDecimal.ZERO)==0){
            findViewById<TextView>(R.id.tv_total_price).text = "0"
        }else{
            findViewById<TextView>(R.id.tv_total_price).text =  "${BigDecimalUtils.forMate(mTotalPrice)}"
        }

        // Ordering is blocked until the total reaches takeoutFare, and the fee text is cleared
        // once the total reaches freeFare. Without a fee DTO, the order button is simply enabled.
        if (mPresenter.baseDistributionFeeDTO != null) {

            val baseDistributionFeeDTO = mPresenter.baseDistributionFeeDTO
            val freeFare = baseDistributionFeeDTO.freeFare

            var takeoutFare = if (baseDistributionFeeDTO.takeoutFare == null) {
                BigDecimal.ZERO
            } else {
                baseDistributionFeeDTO.takeoutFare
            }

            findViewById<TextView>(R.id.tv_delivery_fee).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_delivery_fee_des).visibility = View.VISIBLE
            // Trailing zeros are dropped, so 5.00 shows as 5 and 3.50 as 3.5.
            findViewById<TextView>(R.id.tv_delivery_fee).text = "(另需" + "${BigDecimalUtils.forMate(baseDistributionFeeDTO.baseFare ?: BigDecimal.ZERO)!!.stripTrailingZeros().toPlainString()}" + "元配送费)"

            // Example: takeoutFare 20 and total 12.5 disable ordering, show the button at half
            // alpha, and name the 7.5 still missing. A total of 20 or more enables it.
            if (takeoutFare!!.compareTo(mTotalPrice) > 0) {
                findViewById<RelativeLayout>(R.id.rl_go_create_order).isEnabled = false
                findViewById<RelativeLayout>(R.id.rl_go_create_order).alpha=0.5f
                findViewById<TextView>(R.id.tv_go_check).text = getString(R.string.delivery_condition_with_money, "${BigDecimalUtils.forMate(takeoutFare.subtract(mTotalPrice)).stripTrailingZeros().toPlainString()}")
            }else{
                findViewById<RelativeLayout>(R.id.rl_go_create_order).alpha=1f
                findViewById<TextView>(R.id.tv_go_check).text = getString(R.string.go_to_check)
                findViewById<RelativeLayout>(R.id.rl_go_create_order).isEnabled = true
            }

            if (freeFare!=null){
                findViewById<TextView>(R.id.tv_delivery_fee_des).text ="满"+freeFare.stripTrailingZeros().toPlainString()+"元免配送费"
                // Example: freeFare 39 with a total of 39 clears the fee line and shows that the
                // fee is waived; a total of 38.9 keeps the base fee shown.
                if (freeFare!!.compareTo(mTotalPrice) <= 0) {
                    findViewById<TextView>(R.id.tv_delivery_fee).text = ""
                    findViewById<TextView>(R.id.tv_delivery_fee_des).text = "已满减运费"
                }
            }else{
                findViewById<TextView>(R.id.tv_delivery_fee_des).visibility=View.GONE
            }

        } else {
            findViewById<TextView>(R.id.tv_delivery_fee).text = "" + ""
            findViewById<TextView>(R.id.tv_delivery_fee_des).text = "已满减运费" + ""

            findViewById<RelativeLayout>(R.id.rl_go_create_order).isEnabled = true
        }

    }

    /**
     * The fly-to-cart animation runs from the add button to the badge inside shellLayout, and then
     * the fee is queried again.
     */
    override fun addToDeliveryShoppingCartSuccess(data: UpdateGoodsToDeliveryShoppingCartResponse) {
        startAnimationCar(
            findViewById<ImageView>(R.id.iv_goods_add),
            findViewById<TextView>(R.id.tv_shopping_cart_count),
            findViewById<RelativeLayout>(R.id.shellLayout))
        mPresenter.queryBaseDistributionFeeDTO()
    }

    /**
     * Count and selection changes only trigger the fee query again, with no animation.
     */
    override fun updateToDeliveryShoppingCartSuccess(data: UpdateGoodsToDeliveryShoppingCartResponse) {
        mPresenter.queryBaseDistributionFeeDTO()
    }

    override fun removeShoppingCartItemByProductIdsSuccess() {
        mPresenter.queryBaseDistributionFeeDTO()
    }

    /**
     * Opens the bill for BUYNOW only, and only while the sale is not stopped. The grab time from
     * JoinGroupUtils and the activity product's id and name go with it; an empty id is passed as
     * null.
     */
    override fun checkQualificationView(scourceEnum: SourceEnum) {
        val activityProduct = mPresenter.data.activityProduct
        when(scourceEnum){
            SourceEnum.BUYNOW->{
                if(!isStop){
                    if(mPresenter.data!=null){
                        if(mPresenter.data.activityProduct!=null){
                           var time = JoinGroupUtils.getInstance().getGrabTime(activityProduct)
                            IntentStart.IntentStart().startCreateBillActivity(
                                this@GoodDetailTwoActivity,
                                mPresenter.data.shoppingCartProductFromActivityProduct,
                                mPresenter.data.activityProduct.price,
                                null,
                                SourceEnum.BUYNOW,
                                null,
                                time,
                                if(activityProduct !=null &&!TextUtils.isEmpty(activityProduct.id)){activityProduct.id}else{null},
                                activityProduct!!.productName)
                        }
                    }
                }

            }
            else -> {}
        }

    }

    override fun showLoading() {
        // Shows the shared loading dialog, which hideLoading closes again.
        MyDialogUtils.showLoadingDialog(this@GoodDetailTwoActivity, getString(R.string.loading))
    }

    override fun hideLoading() {
        MyDialogUtils.closeLoadingDialog()
    }

    override fun showMessage(msg: String, type: Int) {
        // type is ignored, and an empty message shows no toast at all.
        if(!TextUtils.isEmpty(msg)){ ToastUtils.showShort(msg)}
    }



    private fun startAnimationCar(startView:View,endView:View,viewGroup:ViewGroup){
        // Clears the flag before the animation starts, and the end callback sets it back, so only
        // one add runs at a time.
        isAddToCarAnimationFinish = false
        val addToCarAnimation = AddToCarAnimation()
        addToCarAnimation.startAnimation(this,startView,endView,0,viewGroup
        ) { isAddToCarAnimationFinish = true }
    }


    /*显示弹窗*/
    fun showIsNotNewMemberDialog(){
       // Its confirm button was wired in initalizeViews to click btn_confirm, so confirming starts
       // a new group through confirmClick.
       mConfirmPopupView.setTitleText(getString(R.string.not_satisfied_group_condition)).setContentText(getString(R.string.does_not_satisfied_old_with_new_group_condition_desc))
       .setConfirmText(getString(R.string.open_group)).let { XPopup.Builder(this).asCustom(mConfirmPopupView).show(); }
    }

    fun showgotoLocatDialog(){
        // Raised when GPS is off. Its confirm button opens the location settings, and the result
        // returns through onActivityResult.
        mLocatConfirmPopupView
            .setTitleText(getString(R.string.tips_sweet))
            .setContentText("去开启位置权限")
            .setConfirmText(getString(R.string.confirm)).let { XPopup.Builder(this).asCustom(mLocatConfirmPopupView).show(); }
    }






    /**
     * Takes one second off each team's duration string and removes teams at zero or below.
     * Example: "5" becomes "4", and "1" becomes "0", which is removed. An empty result stops the
     * timer and reloads the teams. The presenter list is then refilled with at most the first two
     * teams.
     */
    private fun doOptionData(list :MutableList<TeamBuyingDetailsDTO>){
        val iterator = list.iterator()
        while (iterator.hasNext()){
            val dto = iterator.next()
            dto.duration=(BigDecimal(dto.duration) .subtract(BigDecimal(1))).toString()
            if(BigDecimal(dto.duration).toInt() <=0){
                iterator.remove()
            }
        }
        if(list.size==0){
            stopTimer()
            mPresenter.querySpellGrouping(true)
        }
        mPresenter.getSpellGroupingData().clear()
        if(list.size<=2&&list.size>0){
            mPresenter.getSpellGroupingData().addAll(list)
        }else if(list.size>2){
            mPresenter.getSpellGroupingData().addAll(list.subList(0,2))
        }
        notifyChange()


    }
    private fun notifyChange() {
        // post queues the notify on the main thread after any layout pass already running, rather
        // than changing data in the middle of one.
        findViewById<RecyclerView>(R.id.spell_group_recycler_view).post {
            spellGroupingAdapter.notifyDataSetChanged()
        }
    }


    /**
     * A TimerTask can be scheduled only once, so a restart first calls stopTimer, which nulls both
     * fields.
     */
    private fun startTimer() {
            // A cancelled Timer cannot schedule again, so stopTimer always runs first and a fresh
            // Timer and TimerTask are built. The first tick comes after 1 s and then once every
            // second.
            stopTimer()
            if (timer == null) {
                timer = Timer()
            } else {
                timer!!.purge()
            }
            if (null == timerTask) {
                timerTask = object : TimerTask() {
                    override fun run() {
                        var message :Message= Message.obtain()
                            message.what=1
                            mHandler?.sendMessage(message)
                    }
                }
            }

            timer?.schedule(timerTask, 1000, 1000)  // timeTask, 延时, 间隔

    }

     /**
      * Timer.cancel ends the timer thread and drops its queued tasks. Both fields are set to null
      * so that the next start builds new objects.
      */
     private fun stopTimer() {
        timer?.let { it.cancel();timer=null }
        timerTask?.let {
            it.cancel();timerTask=null
        }
    }
    /**
     * Numbers shorter than 11 characters are returned as they are. Longer ones are cut to 11, then
     * the middle four digits are hidden. Example: "12345678901" becomes "123****8901".
     */
    private fun getPhone(mobile:String):String{
        if (mobile.length < 11) {
            return mobile
        }
        var phone = mobile
        if (phone.length > 11) {
            phone = phone.substring(0,11)
        }
        return phone.substring(0, 3) + "****" + phone.substring(7, 11)
    }

    fun onEventMainThread(eventSoldOut: EventSoldOut?) {
    // A sold-out event reloads the delivery detail, so the page shows the new stock.
    eventSoldOut?.apply {
        if (eventSoldOut.isSoldOut){ mPresenter.getGoodById() }
    }
    }

    private lateinit var fileName: String



    /**
     * Runs the download and merge on a new thread, because the download blocks on the network
     * and decoding can be slow.
     */
    override fun success(imageUrl: String) {
        // fileName is the name set by miNiShare just before the code picture was requested. This
        // path is where that picture was saved.
        val path = FileUtils.getUrlByFileName("bichooser", fileName)
        val task =
            Thread(Runnable {
                var bitmap: Bitmap? = null

                if (TextUtil.isValid(imageUrl)) {
                    try {
                        if (ResourceUrlutil.findResource(imageUrl)) {
                            bitmap = PhotoUtils.getBitMBitmap(imageUrl)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // A download that fails or is skipped ends the share with a toast and closes the
                // loading dialog.
                if (bitmap == null) {
                    showMessage(getString(R.string.share_fail), 0)
                    hideLoading()
                    return@Runnable
                }

                val screenW = DensityUtil.getScreenW(this)
                // Scales the product picture to screen width and keeps its aspect ratio. Example:
                // a 540 × 720 picture on a 1080 px screen becomes 1080 × 1440. The code picture is
                // then loaded at the same width.
                bitmap = Bitmap.createScaledBitmap(bitmap, screenW, bitmap.height * screenW / bitmap.width, true)
                var codeBitmap = PhotoUtils.getBitmapFromFile(path, bitmap!!.width)

                try {
                    // compressSizeBitmap is the same scaled bitmap. It and the code bitmap are
                    // recycled once the merged file exists.
                    val compressSizeBitmap = bitmap

                    val shareData = ShareData()
                    shareData.shareType = getShareType()
                    shareData.title = getTitles()
                    shareData.description = getDescription()
                    shareData.salePrice = sellPrice
                    shareData.originalPrice = originalPrice
                    shareData.saveImageUrl = path
                    shareData.groupNUmber = groupNumber
                    // merges the product picture with the code picture and returns the saved file path
                    val sharePath = PhotoUtils.getmergeBitmap(this, compressSizeBitmap, codeBitmap!!, shareData)
                    PhotoUtils.recyclerBitmap(compressSizeBitmap)
                    PhotoUtils.recyclerBitmap(codeBitmap)
                    mWXUtils.sharePictureToFriendCircle(getString(R.string.app_name), sharePath, 1)
                } catch (e: Exception) {
                    e.printStackTrace()
                    showMessage(getString(R.string.share_fail), 0)
                }

                hideLoading()
            })
        task.start()
    }


    /**
     * The download of the code picture failed, so the share ends with a toast and the loading
     * dialog closes.
     */
    override fun fail() {
        showMessage(getString(R.string.share_fail), 0)
        hideLoading()
    }

    /**
     * 普通分享
     */
    private fun normalShare(flag: Int) {
        //门店id
        val storeId =
            if (mPresenter.data.activityProduct != null)
                // The store id comes from the sale if there is one, and otherwise from the current
                // store. An empty id ends the share before any link is built.
                mPresenter.data.activityProduct.storeId
            else {
                if (StoreDTOUtils.getInstance().storeDTO != null) StoreDTOUtils.getInstance().storeDTO.id!!.toString() else ""
            }
        if (TextUtils.isEmpty(storeId)) {
            return
        }
        val app_name = getString(R.string.app_name)
        //详情地址
        if (business == Business.TEAM) {
            if (mPresenter.spellGroupData == null) {
                return
            }
            if (mPresenter.spellGroupData.productId == null) {
                return
            }
            if (mPresenter.spellGroupData.productDetails == null) {
                return
            }
            if (mPresenter.spellGroupData.productDetails.business == null) {
                return
            }
            // TEAM links carry the store, product, good id, collage detail type and the product's
            // business. Every nested field must be present, or the share does nothing. The title
            // is the price text already on screen plus the team name.
            val shareFormart = getString(R.string.good_goods)
            val url = String.format("http://shop.retail.example/newretail-admin/#/goodsDetails?storeid=%s&productid=%s&collageid=%s&detailType=%s&projectname=%s&business=%s", storeId,
                mPresenter.spellGroupData.productId, mPresenter.getGoodId(), Constant.GoodDetailType.collage.toString(), "XF".toLowerCase(), mPresenter.spellGroupData.productDetails.business.toString())
            mWXUtils.shareUrl(flag, url, (findViewById<TextView>(R.id.tv_activity_price).text.toString() + "元-" + mPresenter.spellGroupData.name), String.format(shareFormart, app_name), mPresenter.spellGroupData.picture)
        } else if (business == Business.GRAB) {
            //抢购
            if (mPresenter.data.activityProduct == null) {
                return
            }
            if (mPresenter.data.activityProduct.startTime == null) {
                return
            }
            if (mPresenter.data.activityProduct.endTime == null) {
                return
            }
            if (mPresenter.data == null) {
                return
            }
            // GRAB links carry the sale's start and end times instead of a product id. The title
            // uses the sale price shown in tv_activity_price.
            val shareFormart = getString(R.string.good_goods)
            val url = String.format("http://shop.retail.example/newretail-admin/#/shareGrab?storeid=%s&starttime=%s&endtime=%s&projectname=%s", storeId,
                mPresenter.data.activityProduct.startTime, mPresenter.data.activityProduct.endTime, "XF".toLowerCase())
            mWXUtils.shareUrl(flag, url, (findViewById<TextView>(R.id.tv_activity_price).text.toString() + "元-" + mPresenter.data.name), String.format(shareFormart, app_name), mPresenter.data.imageUrl)
        } else if (business == Business.EXPRESS) {
            //普通
            if (mPresenter.data == null) {
                return
            }
            if (mPresenter.data.business == null) {
                return
            }
            // EXPRESS links carry the good id, the normal detail type and the detail's business.
            // The title uses tv_express_price, since the sale price view is not filled for
            // delivery goods.
            val shareFormart = getString(R.string.good_goods)
            val url = String.format("http://shop.retail.example/newretail-admin/#/goodsDetails?storeid=%s&productid=%s&detailType=%s&projectname=%s&business=%s", storeId,
                mPresenter.getGoodId(), Constant.GoodDetailType.normal.toString(), "XF".toLowerCase(), mPresenter.data.business.toString())
            mWXUtils.shareUrl(flag, url, (findViewById<TextView>(R.id.tv_express_price).text.toString() + "元-" + mPresenter.data.name), String.format(shareFormart, app_name), mPresenter.data.imageUrl)
        }
    }

    /**
     * Index 0 shares the mini-program page directly. Any other index first downloads a code
     * picture for the page: it shows loading, names the file, registers this activity as listener
     * and requests a token, and then success or fail continues the flow.
     */
    internal fun miNiShare(index: Int) {
        val page: String = this.getPage(index)
        val url: String = this.getImageUrl()
        if (index == 0) {
            val titles: String = this.getTitles()
            val description: String = this.getDescription()
            this.mWXUtils.shareMiniProgramObject(page, url, 0, titles, description)
        } else {
            this.showLoading()
            val scene: String = this.getScene()
            this.fileName = BussinessUtil.getId() + ".png"
            WXMiNiProjectCodeShareUtils.getInstance().setPictureDownLoadSuccessfulListener(this)
            WXMiNiProjectCodeShareUtils.getInstance().getToken(page, scene, url, this.fileName)
        }
    }

    private fun getPage(index: Int): String {
        // Index 0 gives the detail page of the good itself: a GRAB page with its activity and
        // product ids, a TEAM page, a delivery page whose act flag is 1 when the product has a
        // distribution activity, or a normal page. Other indexes give the page used for the code
        // picture.
        return if (index == 0) {
            if (this.business === Business.GRAB) {
                String.format("/pages/mallModule/goods/goodsDetail/goodsDetail?activityId=%1\$s&productId=%2\$s&type=%3\$s", mPresenter.data.activityProduct.activityId, mPresenter.data.activityProduct.productId, "secondkill")
            } else if (this.business === Business.TEAM) {
                String.format("/pages/mallModule/goods/goodsDetail/goodsDetail?productId=%1\$s&type=%2\$s", mPresenter.getGoodId(), "group")
            } else {
                if (mPresenter.deliveryProduct != null) {
                    val deliveryProduct: DeliveryLimitCateProductBean? = mPresenter.deliveryProduct
                    String.format("pages/mallModule/goods/deliveryGoodsDetail/index?id=%1\$s&act=%2\$s", deliveryProduct?.id, if (TextUtil.isValid(deliveryProduct?.distributionActivityId)) 1 else 0)
                } else {
                    String.format("/pages/mallModule/goods/goodsDetail/goodsDetail?productId=%1\$s&type=%2\$s", mPresenter.getGoodId(), "normal")
                }
            }
        } else {
            if (this.business === Business.GRAB) {
                "pages/mallModule/activity/seckill/seckill"
            } else {
                "pages/mallModule/goods/goodsDetail/goodsDetail"
            }
        }
    }

    /**
     * The scene sent with the code request is "noId" for GRAB and otherwise the good id plus its
     * type. Example: good id 42 on a team page gives "42,group".
     */
    private fun getScene(): String {
        return if (this.business === Business.GRAB) {
            "noId"
        } else if (this.business === Business.TEAM) {
            "${mPresenter.getGoodId()},group"
        } else {
            "${mPresenter.getGoodId()},normal"
        }
    }

    /**
     * Starts from the first product picture, and "demo" when there is none. A team or sale share
     * picture returns early. Otherwise a present deliveryProduct's share picture replaces the
     * value chosen so far.
     */
    private fun getImageUrl(): String {
        var url = "demo"
        if (mPresenter.data.productPictures != null && mPresenter.data.productPictures.size > 0) {
            val data: DetailsProductPictureDTO = mPresenter.data.productPictures[0] as DetailsProductPictureDTO
            if (TextUtil.isValid(data.url)) {
                url = data.url
            }
        }
        if (this.business === Business.TEAM && mPresenter.spellGroupData != null) {
            if (TextUtil.isValid(mPresenter.spellGroupData.sharePicture)) {
                return mPresenter.spellGroupData.sharePicture
            }
        }
        if (this.business === Business.GRAB && mPresenter.data.activityProduct != null) {
            if (TextUtil.isValid(mPresenter.data.activityProduct.sharePicture)) {
                return mPresenter.data.activityProduct.sharePicture
            }
        }
        if (mPresenter.deliveryProduct != null) {
            url = mPresenter.deliveryProduct!!.sharePicture
        }
        return url
    }

    /**
     * Falls back to the app name. Example: a team of 10 with 3 joined and a member price of 9.9
     * gives a title that starts "仅剩7人，我" and names that price. Sale and delivery titles reuse the
     * price text shown on screen.
     */
    private fun getTitles(): String {
        var titles: String = this.getString(R.string.app_name)
        if (this.business === Business.TEAM) {
            if (mPresenter.spellGroupData != null && mPresenter.spellGroupData.productName != null) {
                var num = 0
                num = if (mPresenter.spellGroupData.joinMemberCount != null) {
                    mPresenter.spellGroupData.joinMemberCount
                } else {
                    0
                }

                val teamMemberCount: Int = mPresenter.spellGroupData.teamMemberCount.toInt() - num
                titles = "仅剩$teamMemberCount" + "人，我" + BigDecimalUtils.forMate(mPresenter.spellGroupData.teamMemberPrice) + "元拼了" + mPresenter.spellGroupData.productName
            }
        } else if (this.business === Business.GRAB) {
            if (mPresenter.data.activityProduct != null && mPresenter.data.activityProduct.productName != null) {
                titles = findViewById<TextView>(R.id.tv_activity_price).getText().toString() + "元-" + mPresenter.data.activityProduct.productName
            }
        } else if (mPresenter.data != null && mPresenter.data.name != null) {
            titles = findViewById<TextView>(R.id.tv_express_price).getText().toString() + "元-" + mPresenter.data.name
        }
        return titles
    }


    /**
     * The default is the good_goods text formatted with the app name. Team shares use the team
     * description, and every other business uses the detail description.
     */
    private fun getDescription(): String {
        var description: String = this.getString(R.string.good_goods)
        description = String.format(description, this.getString(R.string.app_name))
        if (this.business === Business.TEAM) {
            if (mPresenter.spellGroupData != null && mPresenter.spellGroupData.description != null) {
                description = mPresenter.spellGroupData.description
            }
        } else if (mPresenter.data != null && mPresenter.data.description != null) {
            description = mPresenter.data.description
        }
        return description
    }

    /**
     * 分享类型
     */
    private fun getShareType(): Constant.ShareType {
        // GRAB maps to secondKill, TEAM to group, and everything else, null included, to normal.
        return if (this.business === Business.GRAB) {
            Constant.ShareType.secondKill
        } else {
            if (this.business === Business.TEAM) Constant.ShareType.group else Constant.ShareType.normal
        }
    }

    /**
     * 获取售卖价格
     */
    private val sellPrice: String
        get() {
            // Defaults to "¥0.00". TEAM uses the leader price rather than the member price, and
            // every other business uses the detail's sellPrice.
            var price = "¥0.00"
            when (business) {
                Business.GRAB -> if (mPresenter.data.activityProduct != null) {
                    if (mPresenter.data.activityProduct.price != null) {
                        price = "¥" + mPresenter.data.activityProduct.price.toString()
                    }
                }
                Business.TEAM -> if (null != mPresenter.spellGroupData) {
                    if (mPresenter.spellGroupData.teamLeaderPrice != null) {// 团长价格
                        price = "¥" + mPresenter.spellGroupData.teamLeaderPrice.toString()
                    }
                }
                else -> if (null != mPresenter.data) {
                    if (mPresenter.data.sellPrice != null) {
                        price = "¥" + mPresenter.data.sellPrice.toString()
                    }
                }
            }
            return price
        }

    /**
     * 获取原价
     */
    private val originalPrice: String
        get() {
            // Same fallbacks as sellPrice, but taken from the original-price fields.
            var price = "¥0.00"
            when (business) {
                Business.GRAB -> if (mPresenter.data.activityProduct != null) {
                    if (mPresenter.data.activityProduct.originalPrice != null) {
                        price = "¥" + mPresenter.data.activityProduct.originalPrice.toString()
                    }
                }
                Business.TEAM -> if (null != mPresenter.spellGroupData) {
                    if (mPresenter.spellGroupData.originalPrice != null) {
                        price = "¥" + mPresenter.spellGroupData.originalPrice
                    }
                }
                else -> if (null != mPresenter.data) {
                    if (mPresenter.data.originalPrice != null) {
                        price = "¥" + mPresenter.data.originalPrice.toString()
                    }
                }
            }
            return price
        }

    /**
     * 获取成团人数
     */
    private val groupNumber: String
        get() {
            // Only team goods give a real count. Example: teamMemberCount 5 gives "5人团", and
            // everything else gives "0人团".
            return if (business === Business.TEAM) {
                if (null != mPresenter.spellGroupData) {
                    if (mPresenter.spellGroupData.teamMemberCount != null) {
                        mPresenter.spellGroupData.teamMemberCount!!.toString() + "人团"
                    } else {
                        "0人团"
                    }
                } else {
                    "0人团"
                }
            } else {
                "0人团"
            }
        }

    /**
     * Fills the injected banner adapter and presenter from the application's repository component.
     * Both are read by the view code, so this must run before they are used.
     */
    override fun initializeDependencyInjector() {
        DaggerGoodDetailTwoComponent.builder()
                .dataRepositoryComponent((application as MyApplication).repositoryComponent)
                .goodDetailTwoModule(GoodDetailTwoModule(this))
                .build()
                .inject(this)
    }


    /**
     * Clearing handler and runnable makes a pending countdown tick return at once, and stopTimer
     * ends the team timer before the views are torn down. Bitmaps held in the presenter's views
     * map are recycled, and the drawables under shellLayout are unbound before super.onDestroy.
     */
    override fun onDestroy() {

        if (mWXUtils != null)
            mWXUtils.unregister()
        EventBus.getDefault().unregister(this)
        if (mPresenter != null) {
            mPresenter.unsubscribe()
        }
        if (handler != null) {
            handler = null
        }
        if (runnable != null) {
            runnable = null
        }

        if (mHandler != null) {
            mHandler = null
        }

        stopTimer()
        recycleView()
        Glide.get(this).clearMemory()
        if (null != findViewById<View>(R.id.shellLayout)) {
            val layout = findViewById(R.id.shellLayout) as RelativeLayout
            unbindDrawables(layout)
        }
        System.gc()
        super.onDestroy()
    }

    private fun recycleView() {
        // Recycles the bitmaps of each view the picture adapter stored in the presenter's map. An
        // empty map is skipped.
        if (mPresenter.getViewsMap().size == 0) {
            return
        }
        for (s in mPresenter.getViewsMap().keys) {
            val view = mPresenter.getViewsMap()[s]
            RecycleBitmap.recycleView(view)
        }
    }

    /**
     * 清理Drawable，释放资源
     */
    private fun unbindDrawables(view: View) {
        // Clears each background's callback so the drawable no longer points at its view, then
        // walks the children. AdapterView is left out because its removeAllViews throws
        // UnsupportedOperationException.
        if (view.background != null) {
            view.background.callback = null
        }
        if (view is ViewGroup && view !is AdapterView<*>) {
            for (i in 0 until view.childCount) {
                unbindDrawables(view.getChildAt(i))
            }
            view.removeAllViews()
        }
    }

    /**
     * 设置drawableLeft大小
     */
    private fun drawLeft(tv: TextView, drawable: Drawable) {
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; otherwise the icon would not show.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        tv.setCompoundDrawables(drawable, null, null, null)
    }

    /**
     * The layout that the base activity inflates; the kotlinx synthetic view fields used in
     * initData come from it.
     */
    override fun getLayoutView(): Int {
        return R.layout.activity_good_detail_two
    }
}
