package com.talromex.newretail.module.goodDetailTwo

import android.content.Context
import android.location.LocationManager
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import cn.bingoogolapple.bgabanner.BGABanner
import com.talromex.newretail.R
import com.talromex.newretail.base.BaseSwipeBackActivity
import com.talromex.newretail.base.IntentStart
import com.talromex.newretail.exception.ApiException
import com.talromex.newretail.model.Event.SelectStoreChange
import com.talromex.newretail.model.greendao.StoreDTO
import com.talromex.newretail.model.swagger.Business
import com.talromex.newretail.model.swagger.SourceEnum
import com.talromex.newretail.module.goodDetailTwo.adapter.GoodDetailTwoBannerAdapter
import com.talromex.newretail.module.gooddetail.adapter.PictureDetailAdapter
import com.talromex.newretail.module.system.SelfStoreListActivity
import com.talromex.newretail.utils.EventTotalUtils
import com.talromex.newretail.utils.StoreDTOUtils
import com.talromex.newretail.utils.ToastShowUtils
import com.talromex.newretail.utils.map.LocationUtil
import com.talromex.newretail.utils.wechart.WXMiNiProjectCodeShareUtils
import javax.inject.Inject
import org.jetbrains.anko.find
import org.jetbrains.anko.startActivity

class GoodDetailTwoActivity : BaseSwipeBackActivity(), GoodDetailTwoContract.View, View.OnClickListener, WXMiNiProjectCodeShareUtils.PictureDownLoadSuccessful {
    private var isStop = false
    private lateinit var storeDTO: StoreDTO
    private lateinit var pictureDetailAdapter: PictureDetailAdapter
    private lateinit var mGoodsDetailType: EventTotalUtils.GoodDetailType
    private var business: Business? = null

    @Inject
    lateinit var mPresenter: GoodDetailTwoPresenter
    @Inject
    lateinit var mGoodDetailTwoBannerAdapter: GoodDetailTwoBannerAdapter

    override fun selectStore(storeList: List<StoreDTO>) {
        // The store comes from StoreDTOUtils, not from storeList. If no store is selected yet,
        // nothing is shown and no query runs.
        if (StoreDTOUtils.getInstance().storeDTO != null) {
            storeDTO = StoreDTOUtils.getInstance().storeDTO
            find<TextView>(R.id.tv_store).text = storeDTO.name + " " + LocationUtil.transferDistance(storeDTO.distance)
            query()
        }
    }

    fun onEventMainThread(event: SelectStoreChange?) {
        if (event != null) {
            if (event.isChange) {
                storeDTO = StoreDTOUtils.getInstance().storeDTO
                find<TextView>(R.id.tv_store).text = storeDTO.name + " " + LocationUtil.transferDistance(storeDTO.distance)
                // A new store means a fresh query, so the ended-activity and pending-buy flags are
                // cleared before reloading.
                isStop = false
                toBuy = false
                query()
            }
        }
    }

    fun skipStoreList() {
        //判断定位是否打开
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The store list opens only when the GPS provider is on; otherwise the user is asked to
        // turn location on.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (business != null) {
                when (business) {
                    // GRAB sends the activity product's productId as both activityProductId and
                    // productId. Any of these may be null if data is not loaded.
                    Business.GRAB -> startActivity<SelfStoreListActivity>("activityId" to mPresenter.data?.activityProduct?.activityId,
                            "activityProductId" to mPresenter.data?.activityProduct?.productId,
                            "activityType" to "GRAB",
                            "productId" to mPresenter.data?.activityProduct?.productId)
                    // TEAM reads from spellGroupData. An EXPRESS business opens nothing.
                    Business.TEAM -> startActivity<SelfStoreListActivity>("activityId" to mPresenter.spellGroupData.id,
                            "activityType" to "TEAM_BUY",
                            "productId" to mPresenter.spellGroupData.productId)
                }
            }
        } else {
            showgotoLocatDialog()
        }
    }

    fun confirmClick() {
        // Every buy path needs a logged-in user, so stop here and go to login.
        if (mPresenter.user == null) {
            IntentStart.IntentStart().startLoginActivity()
            return
        }
        if (business != null) {
            when (business) {
                Business.GRAB -> {
                    val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
                    if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        // Once the grab activity has ended, buying is blocked and the countdown is
                        // swapped for the time-over label.
                        if (isStop) {
                            showMessage("", R.string.activity_finished_grab)
                            find<LinearLayout>(R.id.ll_time_count).visibility = View.GONE
                            find<TextView>(R.id.tv_time_over).visibility = View.VISIBLE
                        } else {
                            mPresenter.checkQualification(SourceEnum.BUYNOW)
                        }
                    } else {
                        // Records that a buy attempt was cut short by the location prompt; a store
                        // change clears it again.
                        toBuy = true
                        showgotoLocatDialog()
                    }
                }
                Business.TEAM -> {
                    val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
                    if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        // The flag is cleared before joinGroup is called with no group arguments.
                        isJoinGroup = false
                        joinGroup(null, null)
                    } else {
                        toBuy = true
                        showgotoLocatDialog()
                    }
                }
            }
        }
    }

    override fun showGrabFail(ex: ApiException) {
        // Only code 1 is acted on: show the server message and close the screen. Other codes are
        // ignored here.
        if (ex.code == 1) {
            ToastShowUtils.getInstance().showToastMsg(ex.msg)
            finish()
        }
    }

    private var isJoinGroup = false
    private var toBuy = false

    fun eventTotal() {
        if (business != null) {
            when (business) {
                Business.EXPRESS -> mGoodsDetailType = EventTotalUtils.GoodDetailType.deliveryLimit
                Business.GRAB -> mGoodsDetailType = EventTotalUtils.GoodDetailType.gradActivity
                Business.TEAM -> mGoodsDetailType = EventTotalUtils.GoodDetailType.teamBuying
            }
        }
        // mGoodsDetailType is lateinit, so when business is null or EXPRESS, GRAB and TEAM don't
        // match, it must already hold a value or this read throws.
        EventTotalUtils.getInstance().openProductDetail(this, mGoodsDetailType, mPresenter.goodId)
    }

    override fun showContent(currentTime: Long) {
        eventTotal()
        find<RelativeLayout>(R.id.init_layout).visibility = View.VISIBLE
        find<RelativeLayout>(R.id.layout_no_data).visibility = View.GONE
        find<RelativeLayout>(R.id.layout_fail).visibility = View.GONE
        find<BGABanner>(R.id.banner).setAdapter(mGoodDetailTwoBannerAdapter)
        // With no pictures the banner is hidden, but setData still gets the empty list.
        if (mPresenter.data.productPictures.size == 0) {
            find<BGABanner>(R.id.banner).visibility = View.GONE
        }
        find<BGABanner>(R.id.banner).setData(mPresenter.data.productPictures, null)
        initData(currentTime)
        goodTpAndProperty()
        pictureDetailAdapter.notifyDataSetChanged()
        setBalance()
    }
}
