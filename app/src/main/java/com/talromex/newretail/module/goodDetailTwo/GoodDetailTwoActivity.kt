package com.talromex.newretail.module.goodDetailTwo

import android.Manifest
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.support.design.widget.BottomSheetBehavior
import android.support.v4.widget.NestedScrollView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.BarUtils
import com.talromex.gomorelibrary.utils.DensityUtil
import com.talromex.newretail.R
import com.talromex.newretail.base.BaseSwipeBackActivity
import com.talromex.newretail.base.IntentStart
import com.talromex.newretail.model.DeliveryLimitShoppingCartGoodsBean
import com.talromex.newretail.model.ShoppingCartMultipleItem
import com.talromex.newretail.model.greendao.StoreDTO
import com.talromex.newretail.model.swagger.BannerDTO
import com.talromex.newretail.model.swagger.Business
import com.talromex.newretail.module.goodDetailTwo.adapter.GoodDetailTwoBannerAdapter
import com.talromex.newretail.module.gooddetail.adapter.PictureDetailAdapter
import com.talromex.newretail.module.main.category.adapter.DeliveryShoppingCartV2Adapter
import com.talromex.newretail.module.spellgrouping.adapter.SpellGroupingAdapter
import com.talromex.newretail.utils.EventTotalUtils
import com.talromex.newretail.utils.PermissionsChecker
import com.talromex.newretail.utils.StoreDTOUtils
import com.talromex.newretail.utils.map.LocationUtil
import com.talromex.newretail.utils.wechart.WXMiNiProjectCodeShareUtils
import com.talromex.newretail.utils.wechart.WXUtils
import com.talromex.newretail.view.popupwindow.CommonConfirmPopupView
import com.talromex.newretail.view.popupwindow.FloatImagePopupWindow
import com.talromex.newretail.view.popupwindow.GroupConfirmPopupView
import com.talromex.newretail.view.popupwindow.ShareBottomPopupView

import de.greenrobot.event.EventBus

import java.math.BigDecimal
import java.util.Timer
import java.util.TimerTask

import javax.inject.Inject

/**
 * 商品详情
 */
class GoodDetailTwoActivity : BaseSwipeBackActivity(), GoodDetailTwoContract.View, View.OnClickListener, WXMiNiProjectCodeShareUtils.PictureDownLoadSuccessful {

    @Inject
    lateinit var mGoodDetailTwoBannerAdapter: GoodDetailTwoBannerAdapter

    @Inject
    lateinit var mPresenter: GoodDetailTwoPresenter

    private var mBehavior: BottomSheetBehavior<RelativeLayout>? = null

    private var mAlpha: Float = 0f

    private var business: Business? = null

    internal var timer: Timer? = null
    private var runnable: Runnable? = null
    private var time: Long = 0

    private lateinit var spellGroupingAdapter: SpellGroupingAdapter

    private lateinit var storeDTO: StoreDTO

    private var mSharePopupView: ShareBottomPopupView? = null
    private var pictureDetailAdapter: PictureDetailAdapter? = null
    private var mLocatConfirmPopupView: CommonConfirmPopupView? = null
    /**
     * 商品类型
     */
    private var mGoodsDetailType: EventTotalUtils.GoodDetailType? = null

    private var mDeliveryShoppingAdapter: DeliveryShoppingCartV2Adapter? = null


    private var mDeliveryShoppingCartList: ArrayList<ShoppingCartMultipleItem<DeliveryLimitShoppingCartGoodsBean>> = ArrayList()

    private var nearStoreList: ArrayList<StoreDTO> = ArrayList()
    private var nearStoreCodeList: ArrayList<String> = ArrayList()

    private var fileName: String? = null
    private var isStop: Boolean = false
    private var toBuy: Boolean = false

    private lateinit var mWXUtils: WXUtils
    private var mLeftBannerDTO: BannerDTO? = null
    private var mRightBannerDTO: BannerDTO? = null
    private var mFloatImagePopupWindowLeft: FloatImagePopupWindow? = null
    private var mFloatImagePopupWindow: FloatImagePopupWindow? = null

    private var mConfirmPopupView: CommonConfirmPopupView? = null

    /**
     * 活动商品名字
     */
    private var activityName: String? = null
    /**
     * 活动商品原价格
     */
    private var activityPrice: String? = null

    /**
     * 团长价格
     */
    private var leaderPrice: String? = null

    /**
     * 跟团价格
     */
    private var memberPrice: String? = null

    private var isCheckAllSpellGroup: Boolean = false
    private var isJoinGroup: Boolean = false

    private var mGroupConfirmPopupView: GroupConfirmPopupView? = null

    private var mPermissionsChecker: PermissionsChecker? = null
    private var handler: Handler? = null

    /**
     * Messages to this handler run on that looper, so UI work from timer ticks is safe to do here.
     */
    internal var mHandler: Handler? = object : Handler() {

        // Only what == 1 is handled, and it is posted by timerTask. Null data stops polling and
        // renders nothing. An empty list also stops polling but still goes through doOptionData,
        // so the empty state is drawn once.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> {
                    val mSpellGroupingData = mPresenter.mSpellGroupingData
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



    internal val PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE)

    internal val REQUEST_CODE = 1001

    override fun initalizeViewData() {
        requestTranslucentStatusBar(Color.WHITE, true)
        setFitsSystemWindows(this, true)
        mPermissionsChecker = PermissionsChecker(this)

        // This is null when the extra is absent or not a Business. The when below then shows no
        // business section, and query() sends no request.
        business = intent.getSerializableExtra(IntentStart.BUSINESS) as? Business
        // storeDTO is lateinit, so it must be set before the store label below reads it.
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
            // Team-buy goods reuse the activity info block and also show the spell-group section.
            Business.TEAM -> {
                findViewById<LinearLayout>(R.id.lly_activity_goods_info).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.good_detail_spell_group).visibility = View.VISIBLE
            }
            else -> {
            }
        }

        findViewById<NestedScrollView>(R.id.swipe_target).setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->

            val scrollY1 = v.computeVerticalScrollOffset()

            // Scroll distance as a fraction of the header height, 45dp plus the status bar. With
            // 45dp = 135px and a 72px status bar, the switch happens at a 207px offset. Any value
            // of 1 or more snaps the header fully on; anything below snaps it fully off.
            val weight = scrollY1.toFloat() / (DensityUtil.dpToPx(this, 45) + BarUtils.getStatusBarHeight())
            if (weight >= 1) {
                mAlpha = 1f

                findViewById<LinearLayout>(R.id.header_top).alpha = mAlpha

                // Always 0 here, since mAlpha is 1. The back icon is shown only while the header
                // is hidden, and the two never fade together.
                findViewById<ImageView>(R.id.back).alpha = mAlpha - 1

            } else {
                mAlpha = 0f

                findViewById<LinearLayout>(R.id.header_top).alpha = mAlpha

                findViewById<ImageView>(R.id.back).alpha = 1 - mAlpha
            }

        })

        // This runs last, after business, storeDTO and the business views are already set up.
        mPresenter.praseIntent(intent)

    }


    /**
     * Picks the detail request by business. A null or unlisted business queries nothing.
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
            val message = Message.obtain()
            message.what = 1
            // run() executes on the Timer's thread. The message hands the work to mHandler, whose
            // no-argument Handler is bound to the looper of the thread that built the activity.
            mHandler!!.sendMessage(message)
        }
    }

    private var mTotalPrice: BigDecimal = BigDecimal.ZERO

    private var isAddToCarAnimationFinish: Boolean = true
}
