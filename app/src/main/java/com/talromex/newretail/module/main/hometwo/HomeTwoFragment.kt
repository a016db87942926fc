/*
 * Builds the store home screen and serves as the View side of HomeTwoContract: the injected
 * presenter fetches banners, floating images, the function grid, activity rows, category tabs and
 * goods, and calls back into the display methods here. initalizeData must run first, because the
 * presenter and injected lists are only set by initInjector, which initalizeViews then relies on
 * to wire adapters and call prepareInitData. One tab adapter and its list are shared by two tab
 * rows, and selecting a tab triggers a goods query for that tab. EventBus events (login, logout,
 * store change, address, sign-in, dialog closing) re-enter the presenter or reset labels.
 */
package com.talromex.newretail.module.main.hometwo

import android.content.Context.LOCATION_SERVICE
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.provider.Settings
import android.support.v4.content.ContextCompat
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.StaggeredGridLayoutManager
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import cn.bingoogolapple.bgabanner.BGABanner

import com.amap.api.maps2d.model.LatLng
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.RegexUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talromex.gomorelibrary.utils.DensityUtil
import com.talromex.newretail.MyApplication
import com.talromex.newretail.R
import com.talromex.newretail.base.BaseFragmentV4
import com.talromex.newretail.base.Constant
import com.talromex.newretail.base.Constant.BillType
import com.talromex.newretail.base.Constant.MenuType
import com.talromex.newretail.base.IntentStart
import com.talromex.newretail.data.annotation.SingleClick
import com.talromex.newretail.model.Event.EventCloseNewPersonDialog
import com.talromex.newretail.model.Event.EventLogin
import com.talromex.newretail.model.Event.EventLogout
import com.talromex.newretail.model.Event.EventMenuClick
import com.talromex.newretail.model.Event.EventQueryVersionSuccess
import com.talromex.newretail.model.Event.EventSign
import com.talromex.newretail.model.Event.SelectStoreChange
import com.talromex.newretail.model.HomeBottomTitleBean
import com.talromex.newretail.model.HomeQueryGoodsBean
import com.talromex.newretail.model.api.response.GetPopResponse
import com.talromex.newretail.model.greendao.StoreDTO
import com.talromex.newretail.model.swagger.BannerDTO
import com.talromex.newretail.model.swagger.BannerType
import com.talromex.newretail.model.swagger.DeliveryAddressListDTO
import com.talromex.newretail.model.swagger.GrabActivityProductDTO
import com.talromex.newretail.model.swagger.HomeFunctionImageDTO
import com.talromex.newretail.module.main.MainActivity
import com.talromex.newretail.module.main.home.adapter.HomeBannerAdapter
import com.talromex.newretail.module.main.home.adapter.ModuleTypeAdapter
import com.talromex.newretail.module.main.hometwo.adapter.HomeActivityAdapter
import com.talromex.newretail.module.main.hometwo.adapter.HomeBottomTitleAdapter
import com.talromex.newretail.module.main.hometwo.adapter.HomeGoodsAdapter
import com.talromex.newretail.utils.MyDialogUtils
import com.talromex.newretail.utils.ToastShowUtils
import com.talromex.newretail.utils.configClickListener
import com.talromex.newretail.utils.helper.bannerToModule
import com.talromex.newretail.utils.helper.jumpByType
import com.talromex.newretail.utils.helper.setImage
import com.talromex.newretail.utils.helper.showPopup
import com.talromex.newretail.utils.map.LocationUtil
import com.talromex.newretail.view.MyGridLayoutManager
import com.talromex.newretail.view.MyLinearLayoutManager
import com.talromex.newretail.view.popupwindow.CommonConfirmPopupView
import com.talromex.newretail.view.popupwindow.FloatImagePopupWindow
import com.talromex.newretail.view.popupwindow.HomeImagePopupWindow
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.SimpleCallback

import de.greenrobot.event.EventBus

import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_home_two.*

class HomeTwoFragment : BaseFragmentV4(), View.OnClickListener, HomeTwoContract.View {

    // Deep link taken from the fragment arguments; disPlayStore opens it once and then clears it,
    // so it never fires twice.
    private var uri: Uri? = null
    // Read from arguments only while still 0, so a later initalizeData call keeps the first value.
    private var endXLength: Int = 0
    // Created on the first valid pop response and reused afterwards; the dialog-closing events
    // dismiss it if it exists.
    private var mPopupWindows: HomeImagePopupWindow? = null

    @Inject
    lateinit var mHomeBannerAdapter: HomeBannerAdapter

    @Inject
    lateinit var mPresenter: HomeTwoPresenter
    private lateinit var mHomeGoodsAdapter: HomeGoodsAdapter
    private lateinit var homeActivityAdapter: HomeActivityAdapter
    // This one adapter backs both rv_tab and rv_top_tab, so the inline tabs and the floating top
    // tabs always show the same items and checked state.
    lateinit var mHomeBottomAdapter: HomeBottomTitleAdapter
    private var mDeliveryAddressList: DeliveryAddressListDTO? = null
    // Replaced by the list from queryTabSuccess; changeDataByPosition indexes it by adapter
    // position to get the tab id to query.
    private var mHomeBottomTitleList: MutableList<HomeBottomTitleBean> = mutableListOf()
    // Created by disPlayBanner only when a floating banner with position 9 arrives; the iv_float
    // click dereferences it with !!.
    private var mFloatImagePopupWindow: FloatImagePopupWindow? = null
    // Same as above for the position 1 banner shown in iv_float_left.
    private var mFloatImagePopupWindowLeft: FloatImagePopupWindow? = null
    private var isFirstVisibleToUser = true
    // Built in initalizeViews; showgotoLocatDialog reuses this instance, so it must not run before
    // initalizeViews.
    private lateinit var mLocatConfirmPopupView: CommonConfirmPopupView
    // Splash ad passed in the activity intent; disPlayStore opens it once and sets it back to
    // null.
    private var splashBanner: BannerDTO? = null

    @Inject
    lateinit var grabActivityProductList: ArrayList<GrabActivityProductDTO>

    // The adapter starts with this injected list, but homeQuerySuccess replaces the reference with
    // each query's records.
    @Inject
    lateinit var homeGoodsBeanList: ArrayList<HomeQueryGoodsBean.HomeGoodsBean>

    // lateinit, set only by disPlayBanner for a position 9 banner; reading it earlier throws
    // UninitializedPropertyAccessException.
    private lateinit var mRightBannerDTO: BannerDTO

    // Set only for a position 1 banner; same lateinit rule as the right banner.
    private lateinit var mLeftBannerDTO: BannerDTO

    // Must precede initalizeViews: it injects mPresenter and the lists, sizes the status-bar
    // spacer and registers this fragment for the onEventMainThread handlers below.
    override fun initalizeData() {
        initInjector()
        initStatusBar()
        EventBus.getDefault().register(this)
        if (arguments != null) {
            uri = arguments!!.getParcelable<Uri>("Uri")
            if (endXLength == 0) {
                endXLength = arguments!!.getInt(MainActivity.SHOPPINGCARLENGTH)
            }
        }
        // The cast is to a nullable type, so a missing extra just leaves splashBanner null.
        if (activity!!.intent != null) {
            splashBanner =
                    activity!!.intent.getSerializableExtra("SplashBanner") as BannerDTO?
        }
    }

    override fun initalizeViews() {

        // Shows the hot search keyword, or the default search label when it is empty; onClick
        // compares against that same label to decide whether a keyword is passed on.
        tv_search.text = if (TextUtils.isEmpty(Constant.HOME_HOT_SEARCH_KEY)) getString(R.string.search) else Constant.HOME_HOT_SEARCH_KEY

        // Horizontal moves don't start a pull; a vertical pull calls refresh, and queryTabSuccess
        // later ends the refresh indicator.
        jdly_pull_up.disableWhenHorizontalMove(true)
        jdly_pull_up.setPtrHandler(object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                mPresenter.refresh()
            }
        })
        // Confirming opens the system location settings with request code 0; onActivityResult
        // checks GPS again on return.
        mLocatConfirmPopupView = CommonConfirmPopupView(this!!.context!!)
        mLocatConfirmPopupView
                .setOnConfirmClickListener(object : CommonConfirmPopupView.OnConfirmClickListener {
                    override fun onConfirmClick(popupView: CommonConfirmPopupView) {
                        popupView.dismiss()
                        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                        startActivityForResult(intent, 0)
                    }
                })
        initAdapter()
        // Starts the presenter's loading; results arrive through the display callbacks further
        // down.
        mPresenter.prepareInitData()
    }

    // Sizes the spacer to the status bar height; on API 21 and above it is visible, API 21 and 22
    // also get a half-transparent fill, and below 21 it is INVISIBLE, which still keeps its space.
    private fun initStatusBar() {
        val statusBarHeight = BarUtils.getStatusBarHeight()
        val params = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                statusBarHeight)
        system_status_view.setLayoutParams(params)
        if (SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            system_status_view.visibility = View.VISIBLE
            if (SDK_INT < Build.VERSION_CODES.M) {
                // findViewById on a view also matches the view itself, so this resolves to
                // system_status_view.
                system_status_view.findViewById<View>(R.id.system_status_view)
                        .setBackgroundColor(ContextCompat.getColor(activity!!, R.color.half_transparent))
            }
        } else {
            system_status_view.visibility = View.INVISIBLE
        }
    }

    private fun initAdapter() {
        val mViewOnClickListeners = arrayOf(iv_search, tv_search, tv_address
                , tv_home1, tv_home2, tv_home3, tv_home4, iv_float, iv_float_left)
        configClickListener(*mViewOnClickListeners)
        banner.setAdapter(mHomeBannerAdapter)
        banner.setDelegate(object : BGABanner.Delegate<View, Any> {
            override fun onBannerItemClick(banner: BGABanner, itemView: View, model: Any?, position: Int) {
                // Only BannerDTO models are routed; any other model type is ignored.
                if (model != null && model is BannerDTO) {
                    bannerToModule(activity, model)
                }
            }
        })
        // The adapter holds the presenter's own list, and disPlayAdsense/updateGrabView only
        // notify it, so updates must change that same list instance.
        homeActivityAdapter = HomeActivityAdapter(activity!!, mPresenter.getData())
        val linearLayoutManager = MyLinearLayoutManager(activity)
        activity_list_view.layoutManager = linearLayoutManager
        activity_list_view.adapter = homeActivityAdapter

        mHomeBottomAdapter = HomeBottomTitleAdapter(mHomeBottomTitleList)
        mHomeBottomAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                changeDataByPosition(position)
            }
        })
        rv_tab.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        rv_tab.adapter = mHomeBottomAdapter

        rv_top_tab.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        rv_top_tab.adapter = mHomeBottomAdapter
        // Derives two ratios from the scroll offset: one fades the floating search bar in, the
        // other decides when the floating tab row appears.
        nsl_view.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                //获取滑动距离
                val scrollY = nsl_view.computeVerticalScrollOffset()
                //顶部布局的高度
                val rvTopHeight = rv_top.measuredHeight
                //tab栏的高度
                val rvTabHeight = rv_tab.measuredHeight

                val llTopHeight = lly_top.measuredHeight
                LogUtils.d(scrollY, llTopHeight)
                //view滑动时的比例值
                val headerBannerAlpha = rvTopHeight - DensityUtil.dpToPx(activity, 52)
                //滑动距离超过这个值时显示顶部悬浮的tab栏
                val splitHeight = llTopHeight - rvTabHeight - DensityUtil.dpToPx(activity, 52)
                val bannerScrollRatio = scrollY.toFloat() / headerBannerAlpha
                val tabScrollRatio = scrollY.toFloat() / splitHeight
                //搜索框透明度随着滑动距离的增大而增大
                if (bannerScrollRatio == 0F) {
                    llSearch.visibility = View.GONE
                } else {
                    llSearch.visibility = View.VISIBLE
                }
                val searchAlpha = if (bannerScrollRatio >= 1) 1F else bannerScrollRatio
                llSearch.alpha = searchAlpha
                if (tabScrollRatio >= 1) {
                    rv_top_tab.visibility = View.VISIBLE

                } else {
                    rv_top_tab.visibility = View.GONE
                }
            }


        })

        mHomeGoodsAdapter = HomeGoodsAdapter(activity!!, homeGoodsBeanList)
        // Whole-item clicks and child-view clicks both cast the item to HomeGoodsBean and go
        // through jumpByType.
        mHomeGoodsAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                jumpByType(activity, adapter.getItem(position) as HomeQueryGoodsBean.HomeGoodsBean)
            }
        }

        mHomeGoodsAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                jumpByType(activity, adapter.getItem(position) as HomeQueryGoodsBean.HomeGoodsBean)
            }
        })
        // Two-column staggered grid; the animator is removed so whole-list replacements via
        // setNewData don't animate.
        val gridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        goods_list.layoutManager = gridLayoutManager
        goods_list.itemAnimator = null
        goods_list.adapter = mHomeGoodsAdapter
    }

    // Checks every tab whose title equals the tapped tab's title, so duplicate titles would all
    // show as checked, then reloads page 0 of goods for the tapped tab's id.
    private fun changeDataByPosition(position: Int) {
        val homeBottomTitleBean = mHomeBottomAdapter.getItem(position) as HomeBottomTitleBean
        val mData = mHomeBottomAdapter.data
        for (bean in mData) {
            bean.isChecked = bean.title == homeBottomTitleBean.title
        }
        // Keeps the floating tab row scrolled to the same tab as the inline row.
        rv_top_tab.scrollToPosition(position)
        mHomeBottomAdapter.notifyDataSetChanged()
        mPresenter.homeQuery(0, mHomeBottomTitleList[position].id)
    }

    // Shows "name distance", or an empty string when the store has no name.
    override fun disPlayStore(store: StoreDTO) {
        val address = store.name + " " + LocationUtil.transferDistance(store.distance)
        tv_address.text = if (store.name == null) "" else address
        // A pending deep link and splash ad only open once a store has been displayed, and each
        // opens only once.
        if (uri != null) {
            IntentStart.IntentStart().startActivityByModuleType(activity, uri)
            uri = null
        }
        //开屏广告
        splashBanner?.let {
            bannerToModule(activity, it)
            splashBanner = null
        }

    }

    // Ignored when the fragment is detached, data is null or popupImg is not a URL; otherwise the
    // pop id is reported through popCallback before the popup is shown.
    override fun getPopSuccess(data: GetPopResponse?) {
        if (isAdded && data != null) {
            if (!RegexUtils.isURL(data.popupImg)) {
                return
            }
            mPresenter.popCallback(data.id)
            // The window is built with the first response only; beforeShow pushes the current data
            // into it on every show.
            if (mPopupWindows == null) {
                mPopupWindows = HomeImagePopupWindow(activity!!, data)
            }

            // Touching outside does not close it; the close events below dismiss it.
            XPopup.Builder(activity)
                    .dismissOnTouchOutside(false)
                    .setPopupCallback(object : SimpleCallback() {
                        override fun beforeShow() {
                            mPopupWindows!!.setData(data)
                        }
                    })
                    .asCustom(mPopupWindows)
                    .show()
        }
    }

    // A count of "0" shows the bare label; "3" shows 优惠券(3). Logout resets the label through
    // EventLogout.
    override fun showPopcon(count: String) {
        tv_home3.text = if (count == "0") {
            "优惠券"
        } else {
            "优惠券($count)"
        }
    }

    // Same pattern as the coupon label, for orders waiting for self-pickup.
    override fun showPendingOrderCount(count: String) {
        tv_home4.text = if (count == "0") {
            "待自提"
        } else {
            "待自提($count)"
        }
    }

    // HOME banners fill the carousel or hide it when empty; FLOAT_LAYER banners hide both float
    // icons, then show position 1 on the left and position 9 on the right. Other positions are
    // skipped, and if two banners share a position the later one wins.
    override fun disPlayBanner(banners: List<BannerDTO>, bannerType: BannerType) {
        if (bannerType == BannerType.HOME) {
            if (banners.size == 0) {
                banner.visibility = View.GONE
                return
            }
            banner.visibility = View.VISIBLE
            banner.setData(banners, null)
        } else if (bannerType == BannerType.FLOAT_LAYER) {
            if (banners.size > 0) {
                iv_float_left.visibility = View.GONE
                iv_float.visibility = View.GONE
                for (dto in banners) {
                    if (dto.position == 1) {
                        iv_float_left.visibility = View.VISIBLE
                        setImage(activity!!, dto, iv_float_left)
                        if (mFloatImagePopupWindowLeft == null) {
                            mFloatImagePopupWindowLeft = FloatImagePopupWindow(activity!!)
                        }
                        mLeftBannerDTO = dto
                    } else if (dto.position == 9) {
                        iv_float.visibility = View.VISIBLE
                        setImage(activity!!, dto, iv_float)
                        if (mFloatImagePopupWindow == null)
                            mFloatImagePopupWindow = FloatImagePopupWindow(activity!!)
                        mRightBannerDTO = dto
                    }
                }
            } else {
                iv_float_left.visibility = View.GONE
                iv_float.visibility = View.GONE
            }
        }
    }

    // Only the GPS provider is checked; if it is off, the location dialog is shown instead of the
    // store list.
    private fun gotoStoreList() {
        val lm: LocationManager = this.context!!.getSystemService(LOCATION_SERVICE) as LocationManager
        // 是否开启了GPS
        if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // 定位服务已经开启
            IntentStart.IntentStart().startStoreListActivity(activity, true)
        } else {
            showgotoLocatDialog()
        }
    }

    override fun onDestroy() {
        // Unsubscribes the presenter before the base class tears down, so pending results are not
        // delivered afterwards.
        mPresenter.unsubscribe()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 0 is the location-settings launch, so on return the GPS check repeats:
        // store list if enabled, dialog again if not.
        if (requestCode == 0) {
            gotoStoreList()
        }
    }

    fun showgotoLocatDialog() {
        val tipsStr: String = getString(R.string.tips_sweet)
        mLocatConfirmPopupView.setTitleText(tipsStr)
                .setContentText("去开启位置权限")
                .setConfirmText(getString(R.string.confirm))
        XPopup.Builder(this.context)
                .asCustom(mLocatConfirmPopupView)
                .show()
    }

    // Hides the grid when empty; otherwise builds a new adapter each call with span = min(5,
    // size), e.g. 3 items give 3 columns and 7 items give 5 columns over two rows.
    override fun shoModule(homeFunctionImageDTOS: List<HomeFunctionImageDTO>) {
        if (homeFunctionImageDTOS.size == 0) {
            module_list.visibility = View.GONE
            return
        }
        module_list.visibility = View.VISIBLE
        val moduleTypeAdapter = ModuleTypeAdapter(activity, homeFunctionImageDTOS)
        var span = 5
        if (homeFunctionImageDTOS.size < span) {
            span = homeFunctionImageDTOS.size
        }
        val gridLayoutManager = MyGridLayoutManager(activity, span)
        module_list.layoutManager = gridLayoutManager
        module_list.adapter = moduleTypeAdapter
    }

    override fun disPlayAdsense() {
        homeActivityAdapter.notifyDataSetChanged()
    }

    // A full refresh redraws every activity row; otherwise only the given row's countdown time is
    // updated.
    override fun updateGrabView(time: Long, position: Int, updateAll: Boolean) {
        if (updateAll) {
            homeActivityAdapter.notifyDataSetChanged()
        } else {
            homeActivityAdapter.updateTime(time, position, updateAll)
        }
    }

    // Ends the pull-to-refresh first; the null check covers a synthetic view lookup that finds no
    // view.
    override fun queryTabSuccess(data: List<HomeBottomTitleBean>) {
        if (this.jdly_pull_up != null) {
            jdly_pull_up.refreshComplete()
        }
        // With tabs: the first is marked checked and page 0 of its goods is queried; with none:
        // tabs and goods are both cleared.
        if (data.size > 0) {
            data[0].isChecked = true
            mHomeBottomTitleList = data as MutableList<HomeBottomTitleBean>
            mHomeBottomAdapter.setNewData(mHomeBottomTitleList)
            mPresenter.homeQuery(0, mHomeBottomTitleList.get(0).id)
        } else {
            mHomeBottomTitleList.clear()
            mHomeBottomAdapter.setNewData(mHomeBottomTitleList)
            homeGoodsBeanList.clear()
            mHomeGoodsAdapter.setNewData(homeGoodsBeanList)
        }

    }

    // Replaces the list reference with the new records; null data leaves the current goods on
    // screen.
    override fun homeQuerySuccess(data: HomeQueryGoodsBean?) {
        if (data != null) {
            this.homeGoodsBeanList = data.records
            mHomeGoodsAdapter.setNewData(homeGoodsBeanList)
        }
    }

    override fun showSign(isSign: Boolean, totalDay: String, score: String?) {
        // Skips the dialog when the fragment is detached or its activity is finishing.
        if (activity == null || !isAdded || activity!!.isFinishing) return
        var str = getString(R.string.you_had_sign_total)
        // Inserts the total day count into the format string resource.
        str = String.format(str, totalDay)
        MyDialogUtils.showSignDialog(activity, str, score, isSign)
    }

    @SingleClick
    override fun onClick(v: View?) {
        // Search and the four shortcuts send logged-out users to login first.
        when (v?.id) {
            R.id.iv_search, R.id.tv_search ->
                if (mPresenter.getLoginInfo() == null) {
                    IntentStart.IntentStart().startLoginActivity()
                } else {
                    // The keyword is passed only when the text is a real hot keyword; the default
                    // search label or empty text passes null.
                    val tv_search_text: String? =
                            if (TextUtils.isEmpty(tv_search.text) || getString(R.string.search) == tv_search.text)
                                null
                            else
                                tv_search.text.toString()
                    IntentStart.IntentStart().startSearchActivity(activity, tv_search_text, "home", false)
                }
            // These float clicks depend on disPlayBanner having created the popup and set the
            // banner DTO; the icons stay hidden until then.
            R.id.iv_float_left -> {
                showPopup(activity!!, mFloatImagePopupWindowLeft!!, mLeftBannerDTO)
            }
            R.id.iv_float -> {
                showPopup(activity!!, mFloatImagePopupWindow!!, mRightBannerDTO)
            }
            R.id.tv_address -> gotoStoreList()
            R.id.tv_home1 ->
                if (mPresenter.getLoginInfo() == null) {
                    IntentStart.IntentStart().startLoginActivity()

                } else {
                    IntentStart.IntentStart().startMemberActivity(activity)
                }
            R.id.tv_home2 ->
                if (mPresenter.getLoginInfo() == null) {
                    IntentStart.IntentStart().startLoginActivity()
                } else {
                    IntentStart.IntentStart().startTopUpActivity(activity)
                }
            R.id.tv_home3 ->
                if (mPresenter.getLoginInfo() == null) {
                    IntentStart.IntentStart().startLoginActivity()

                } else {
                    IntentStart.IntentStart().startCouponActivity(activity)
                }


            R.id.tv_home4 ->
                if (mPresenter.getLoginInfo() == null) {
                    IntentStart.IntentStart().startLoginActivity()
                } else {
                    IntentStart.IntentStart().startOrderBillActivity(activity, BillType.waitbyself, true)
                }
        }

    }


    // A tap on the home menu reloads only the floating banners; menu types are compared through
    // toString.
    fun onEventMainThread(eventMenuClick: EventMenuClick?) {
        if (eventMenuClick == null) return
        if (eventMenuClick.menuType.toString() == MenuType.home.toString()) {
            mPresenter.getBannerList(BannerType.FLOAT_LAYER)
        }
    }

    // A real store change reloads the whole screen through refresh.
    fun onEventMainThread(event: SelectStoreChange?) {
        if (event != null && event.isChange) {
            mPresenter.refresh()
        }
    }

    // After logout the coupon and pickup labels lose their counts.
    fun onEventMainThread(eventLogout: EventLogout) {
        if (eventLogout.isLogoutSuccess) {
            tv_home3.text = "优惠券"
            tv_home4.text = "待自提"
        }
    }

    fun onEventMainThread(eventSign: EventSign?) {
        if (eventSign != null && eventSign.isSign) {
            mPresenter.sign()
        }
    }

    // The address is kept even if its coordinates don't parse; in that case the exception is
    // swallowed and the presenter's location stays unchanged.
    fun onEventMainThread(address: DeliveryAddressListDTO) {
        mDeliveryAddressList = address
        try {
            val latitude = address.latitude.toDouble()
            val longitude = address.longitude.toDouble()
            mPresenter.setLatLng(LatLng(latitude, longitude))
        } catch (e: Exception) {

        }

    }

    // Any login event asks the presenter for the pop with argument 6.
    fun onEventMainThread(eventLogin: EventLogin?) {
        if (eventLogin != null) {
            mPresenter.getPop(6)
        }
    }

    fun onEventMainThread(eventCloseNewPersonDialog: EventCloseNewPersonDialog?) {
        if (eventCloseNewPersonDialog == null) return
        if (eventCloseNewPersonDialog!!.isCloseDaialog) {
            MyDialogUtils.closeAdvertisementDialog()
        }

        // The pop window is dismissed whatever isCloseDaialog says.
        mPopupWindows?.dismiss()
    }

    // A successful version query closes the ad and coupon dialogs and the pop so they don't stack.
    fun onEventMainThread(event: EventQueryVersionSuccess) {
        MyDialogUtils.closeAdvertisementDialog()
        MyDialogUtils.closeReceiveCouponDialog()
        mPopupWindows?.dismiss()
    }


    // Reads the platform's status_bar_height dimension, returning 0 when the resource id is not
    // found.
    fun getStatusBarHeight(): Int {
        val resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android")
        var statusBarHeight = 0
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId)
        }
        return statusBarHeight
    }

    fun initInjector() {
        // Builds the Dagger component from the application's repository component and fills the
        // @Inject fields; it needs an attached activity whose application is MyApplication.
        DaggerHomeTwoComponent.builder().dataRepositoryComponent((activity?.application as MyApplication).repositoryComponent)
                .homeTwoModule(HomeTwoModule(this)).build().inject(this)
    }

    override fun showLoading() {
        // Loading, hiding and toasts are skipped while the fragment is not added.
        if (isAdded) {
            MyDialogUtils.showLoadingDialog(activity,
                    resources.getString(R.string.loading))
        }
    }

    override fun hideLoading() {
        if (isAdded) {
            MyDialogUtils.closeLoadingDialog()
        }
    }

    override fun showMessage(msg: String, msgId: Int) {
        if (isAdded) {
            ToastShowUtils.getInstance().showToastMsg(msg);
        }
    }

    override fun getLayoutView(): Int {
        return R.layout.fragment_home_two
    }
}
