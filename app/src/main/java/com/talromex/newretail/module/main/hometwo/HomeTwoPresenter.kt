/*
 * Drives the home screen: it finds the store for the current location, then starts network
 * requests for banners, activity sections, tabs, function icons, popups and member counts, and
 * hands each result to the view. The chain starts in prepareInitData, or in refresh when a store
 * is already held. A store-list success starts the banner, adsense, popup and coupon requests, and
 * their replies in turn start the function-icon, grab, tab and pending-order requests. Each
 * request runs on the io scheduler, reports on the main thread and is added to mSubscriptions. The
 * activity list, the chosen grab activity, its index and the remaining seconds are shared with a
 * one-second countdown that calls refresh when it reaches zero.
 */
package com.talromex.newretail.module.main.hometwo

import android.text.TextUtils

import com.amap.api.location.AMapLocation
import com.amap.api.maps2d.model.LatLng
import com.talromex.newretail.R
import com.talromex.newretail.base.Constant
import com.talromex.newretail.data.DataRepository
import com.talromex.newretail.data.remote.bean.WrapperResponseEntity
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc
import com.talromex.newretail.data.remote.retrofit.RxSubscriber
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc
import com.talromex.newretail.data.remote.retrofit.ServerResponseFuncT
import com.talromex.newretail.exception.ApiException
import com.talromex.newretail.model.Event.EventQueryStoreListSuccess
import com.talromex.newretail.model.HomeBottomTitleBean
import com.talromex.newretail.model.HomeQueryGoodsBean
import com.talromex.newretail.model.api.response.GetPopResponse
import com.talromex.newretail.model.greendao.StoreDTO
import com.talromex.newretail.model.swagger.ActivityDTO
import com.talromex.newretail.model.swagger.BannerDTO
import com.talromex.newretail.model.swagger.BannerType
import com.talromex.newretail.model.swagger.GrabActivityDTO
import com.talromex.newretail.model.swagger.HomeFunctionImageDTO
import com.talromex.newretail.model.swagger.MemberLoginResponse
import com.talromex.newretail.model.swagger.MemberSigninDTO
import com.talromex.newretail.model.swagger.PageResultGrabActivityDTO
import com.talromex.newretail.model.swagger.StoreProductDTO
import com.talromex.newretail.module.main.MainActivity
import com.talromex.newretail.utils.DateUtil
import com.talromex.newretail.utils.StoreDTOUtils
import com.talromex.newretail.utils.StoreListQueryRank

import de.greenrobot.event.EventBus

import java.util.Collections

import javax.inject.Inject

import rx.Observable
import rx.Observer
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

/**
 * Every result goes to mView, and mSubscriptions owns every request subscription except the
 * countdown's.
 */
class HomeTwoPresenter @Inject
constructor(private val mDataRepository: DataRepository, private val mSubscriptions: CompositeSubscription, private val mView: HomeTwoContract.View) : HomeTwoContract.Presenter {
    // Being lateinit, reading it through getLatLng before setLatLng or a successful location fix
    // throws UninitializedPropertyAccessException.
    private lateinit var mLatLng: LatLng
    // Index in activityDTOList of the grab section whose countdown runs. It is set in queryGrab
    // and passed with every updateGrabView tick.
    private var mposition: Int = 0
    // Countdown subscription from startTimer, null until the first start.
    private var subscribe: Subscription? = null
    // Seconds left until the grab activity ends. queryGrab sets it, the timer decrements it once a
    // second and stopTimer resets it to 0.
    private var time: Long = 0
    private var mHotProductList: List<StoreProductDTO> = ArrayList()
    // Sorted activity sections shown by disPlayAdsense. Each queryAdsense reply clears and refills
    // this list in place.
    private var activityDTOList :MutableList<ActivityDTO> = arrayListOf()
    // Holds an empty instance until queryGrab finds a started grab activity with products.
    private var mGrabActivityDTO: GrabActivityDTO = GrabActivityDTO()

    fun getLatLng(): LatLng {
        return mLatLng
    }

    fun setLatLng(latLng: LatLng) {
        this.mLatLng = latLng
    }

    // Returns the backing mutable list itself, so whoever holds it sees the later clear and addAll
    // calls from queryAdsense.
    fun getData(): List<ActivityDTO> {
        return activityDTOList
    }

    fun getGrabData(): GrabActivityDTO {
        return mGrabActivityDTO
    }

    override fun prepareInitData() {
        queryStoreList()
    }

    private fun queryStoreList() {
        mView.showLoading()
        // The call to getStoreListForLocation at the end starts the lookup, and its results arrive
        // in these callbacks.
        StoreListQueryRank(object : StoreListQueryRank.MyQueryStoreListCallBackListener {
            // The fix is saved, turned into mLatLng and posted on the default EventBus. A null
            // location only hides loading.
            override fun locationSucceed(location: AMapLocation?) {
                mView.hideLoading()
                if (location != null) {
                    mDataRepository.saveLocation(location)
                    mLatLng = LatLng(location.latitude, location.longitude)
                    EventBus.getDefault().post(location)
                }
            }

            // The store shown and used by the later requests is the one held by StoreDTOUtils, not
            // one picked from storeList. If none is held, the banner and adsense requests below
            // return without sending anything.
            override fun onSucceed(storeList: List<StoreDTO>) {
                mView.hideLoading()
                if (StoreDTOUtils.getInstance().storeDTO != null) {
                    mView.disPlayStore(StoreDTOUtils.getInstance().storeDTO)
                }
                EventBus.getDefault().post(EventQueryStoreListSuccess())
                getBannerList(BannerType.HOME)
                getBannerList(BannerType.FLOAT_LAYER)
                queryAdsense()
                // Popups are only requested for a logged-in user, while queryCouPon does its own
                // login check.
                if (getLoginInfo() != null) {
                    getPop(6)
                }
                queryCouPon()
            }

            override fun onFailure(msg: String) {
                mView.hideLoading()
                mView.showMessage(msg, R.string.empty)
            }
        }).getStoreListForLocation(true, false)
    }

    // The reply is delayed by 1.5 seconds and then passed, even when null, to getPopSuccess.
    // Errors go through HttpResponseFunc and RxSubscriber with no extra handling here.
    override fun getPop(popupTiming: Int) {

        val subscription = mDataRepository.getPop(popupTiming)
                .delay(1500, java.util.concurrent.TimeUnit.MILLISECONDS)
                .map(ServerResponseFunc<GetPopResponse>())
                .onErrorResumeNext(HttpResponseFunc<GetPopResponse>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : RxSubscriber<GetPopResponse>() {
                    override fun onNext(getPopResponse: GetPopResponse?) {
                        super.onNext(getPopResponse)
                        mView.getPopSuccess(getPopResponse)
                    }
                })
        mSubscriptions.add(subscription)
    }

    // Sends the popup id back after the same 1.5-second delay. The reply is not used.
    override fun popCallback(id: String) {
        val subscription = mDataRepository.popCallback(id)
                .delay(1500, java.util.concurrent.TimeUnit.MILLISECONDS)
                .map(ServerResponseFunc<Any>())
                .onErrorResumeNext(HttpResponseFunc<Any>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : RxSubscriber<Any>() {
                    override fun onNext(aObject: Any) {
                        super.onNext(aObject)
                    }
                })
        mSubscriptions.add(subscription)
    }

    // With no user nothing is sent, and queryPendingOrderCount is not reached from here either,
    // since it is only started from this reply.
    override fun queryCouPon() {
        if (getLoginInfo() == null) {
            return
        }
        val subscription = mDataRepository.mbrUnUseCouponCount
                .map(ServerResponseFunc<Int>())
                .onErrorResumeNext(HttpResponseFunc<Int>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : RxSubscriber<Int>() {
                    override fun onNext(integer: Int?) {
                        super.onNext(integer)
                        // The pending-order request starts only after the coupon count arrives, so
                        // a failed coupon request skips it.
                        queryPendingOrderCount()
                        // A null count is shown as "0".
                        if (integer == null) {
                            mView.showPopcon(0.toString())
                        } else {
                            mView.showPopcon(integer.toString())
                        }
                    }

                    override fun onError(ex: ApiException) {
                        super.onError(ex)
                        // Token-invalid errors are not shown here, while any other error shows its
                        // message.
                        if (ex.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showMessage(ex.msg, R.string.empty)
                        }
                    }
                })
        mSubscriptions.add(subscription)
    }

    override fun queryPendingOrderCount() {
        if (getLoginInfo() == null) {
            return
        }
        val subscription = mDataRepository.queryPendingOrderCount()
                .map(ServerResponseFunc<Int>())
                .onErrorResumeNext(HttpResponseFunc<Int>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : RxSubscriber<Int>() {
                    override fun onNext(integer: Int?) {
                        super.onNext(integer)
                        // As with the coupon count, a null value is shown as "0".
                        if (integer == null) {
                            mView.showPendingOrderCount(0.toString())
                        } else {
                            mView.showPendingOrderCount(integer.toString())
                        }
                    }

                    override fun onError(ex: ApiException) {
                        super.onError(ex)
                        if (ex.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showMessage(ex.msg, R.string.empty)
                        }
                    }
                })
        mSubscriptions.add(subscription)
    }

    // Without a held store that has an id, this returns without a request and, for HOME, without
    // reaching queryHomeFunction.
    override fun getBannerList(bannerType: BannerType) {
        if (StoreDTOUtils.getInstance().storeDTO == null || StoreDTOUtils.getInstance().storeDTO.id == null) {
            return
        }
        val subscription = mDataRepository
                .queryBanner(bannerType.toString(), StoreDTOUtils.getInstance().storeDTO.id!!.toString())
                .map(ServerResponseFunc<List<BannerDTO>>())
                .onErrorResumeNext(HttpResponseFunc<List<BannerDTO>>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : RxSubscriber<List<BannerDTO>>() {
                    override fun onNext(bannerList: List<BannerDTO>?) {
                        super.onNext(bannerList)
                        if (bannerList != null) {
                            // Only a HOME reply starts queryHomeFunction, while FLOAT_LAYER only
                            // displays. A null list displays nothing and starts nothing.
                            when (bannerType) {
                                BannerType.HOME -> {
                                    mView.disPlayBanner(bannerList, bannerType)
                                    queryHomeFunction()
                                }

                                else -> mView.disPlayBanner(bannerList, bannerType)
                            }
                        }
                    }

                    override fun onError(ex: ApiException) {
                        super.onError(ex)
                        if (ex.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showMessage(ex.msg, R.string.empty)
                        }
                        // Any banner error, HOME or FLOAT_LAYER, still starts queryHomeFunction,
                        // so the function icons load even when banners fail. If both banner
                        // requests fail, it runs twice.
                        queryHomeFunction()
                    }

                })
        mSubscriptions.add(subscription)
    }

    // Returns when no store is held. doAfterTerminate below hides loading after either a reply or
    // an error.
    override fun queryAdsense() {
        if (StoreDTOUtils.getInstance().storeDTO == null) {
            return
        }
        val subscription = mDataRepository
                .queryStoreActivity(StoreDTOUtils.getInstance().storeDTO.id!!.toString())
                .map(ServerResponseFunc<List<ActivityDTO>>())
                .onErrorResumeNext(HttpResponseFunc<List<ActivityDTO>>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate { mView.hideLoading() }
                .subscribe(object : RxSubscriber<List<ActivityDTO>>() {
                    override fun onNext(activityDTOs: List<ActivityDTO>?) {
                        super.onNext(activityDTOs)
                        if (activityDTOs != null) {
                            activityDTOList.clear()
                            // The comparator writes 0 into any null orderNumber on the DTOs
                            // themselves, then orders ascending. Collections.sort is stable, so
                            // equal numbers keep server order. Example: orders null, 2, 1 become
                            // 0, 1, 2.
                            Collections.sort(activityDTOs) { dto, dto1 ->
                                if (dto.orderNumber == null) {
                                    dto.orderNumber = 0
                                }
                                if (dto1.orderNumber == null) {
                                    dto1.orderNumber = 0
                                }
                                dto.orderNumber!!.compareTo(dto1.orderNumber!!)
                            }
                            activityDTOList.addAll(activityDTOs)
                            // It gets the sorted list, so the index it passes on to queryGrab
                            // matches the position in activityDTOList.
                            dealWithGrabAndGroup(activityDTOs)
                            mView.disPlayAdsense()
                        } else {
                            activityDTOList.clear()
                            mView.disPlayAdsense()
                        }
                    }

                    override fun onError(ex: ApiException) {
                        super.onError(ex)
                        if (ex.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showMessage(ex.msg, R.string.empty)
                        }
                    }
                })
        mSubscriptions.add(subscription)
    }

    // Single pass over the sorted sections. Null types become NORMAL. The first GRAB section
    // starts queryGrab with its index, and each later GRAB section gets an empty product list, so
    // at most one grab query runs per reply. queryTab runs after the loop, even for an empty list.
    private fun dealWithGrabAndGroup(activityDTOs: List<ActivityDTO>) {
        var isGrab = false
        val size = activityDTOs.size
        for (i in 0 until size) {
            val dto = activityDTOs[i]
            if (dto.activityTypeEnum == null) {
                dto.activityTypeEnum = ActivityDTO.ActivityTypeEnum.NORMAL
            } else {
                if (dto.activityTypeEnum === ActivityDTO.ActivityTypeEnum.GRAB) {
                    if (!isGrab) {
                        isGrab = true
                        queryGrab(dto, i)
                    } else {
                        dto.grabActivityProductDTOS = ArrayList()
                    }
                }
            }
        }
        queryTab()
    }

    override fun queryTab() {
        // This subscription is added to mSubscriptions, so unsubscribe() cancels it.
        // It needs a current store with a non-null id, otherwise the !! throws.
        val subscription = mDataRepository
                .queryTab(StoreDTOUtils.getInstance().storeDTO.id!!.toString(), 0)
                .map(ServerResponseFunc<ArrayList<HomeBottomTitleBean>>())
                .onErrorResumeNext(HttpResponseFunc<ArrayList<HomeBottomTitleBean>>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : RxSubscriber<List<HomeBottomTitleBean>>() {
                    override fun onNext(data: List<HomeBottomTitleBean>) {
                        super.onNext(data)
                        mView.queryTabSuccess(data)
                    }
                })
        mSubscriptions.add(subscription)
    }

    override fun homeQuery(cursor: Int, tabId: String) {

        // Pages of 100. Like queryTab, this subscription is tracked, and it needs a store id.
        val subscription = mDataRepository
                .homeQuery(cursor, 100, StoreDTOUtils.getInstance().storeDTO.id!!.toString(), tabId)
                .map(ServerResponseFunc<HomeQueryGoodsBean>())
                .onErrorResumeNext(HttpResponseFunc<HomeQueryGoodsBean>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : RxSubscriber<HomeQueryGoodsBean>() {
                    // The page is passed to homeQuerySuccess even when null. The cursor and tabId
                    // come unchanged from the caller.
                    override fun onNext(data: HomeQueryGoodsBean?) {
                        super.onNext(data)
                        mView.homeQuerySuccess(data)
                    }
                })
        mSubscriptions.add(subscription)
    }

    // Returns without a request when no store or store id is held. The query covers today's start
    // through the next day's end and asks for start_time in descending order.
    private fun queryGrab(activityDTO: ActivityDTO, position: Int) {
        val storeDTO = StoreDTOUtils.getInstance().storeDTO
         storeDTO?.id ?: return
        if (TextUtils.isEmpty(storeDTO.id!!.toString())) {
            return
        }
        val start = DateUtil.getTodayStartTime()
        val end = DateUtil.getNextDayEndTime()
        val subscription = mDataRepository
                .grabActivityQuery(1, 0, GrabActivityDTO.getStartedSecondKillStatus(), start
                        , end, storeDTO.id!!.toString(), Constant.OrderField.start_time.toString(), Constant.OrderDirection.desc.toString())
                .map(ServerResponseFuncT<PageResultGrabActivityDTO>())
                .onErrorResumeNext(HttpResponseFunc<WrapperResponseEntity<PageResultGrabActivityDTO>>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : RxSubscriber<WrapperResponseEntity<PageResultGrabActivityDTO>>() {
                    override fun onNext(response: WrapperResponseEntity<PageResultGrabActivityDTO>?) {
                        super.onNext(response)
                        if (response == null) {
                            return
                        }
                        // Records are re-sorted by GrabActivityDTO's own ordering, then the first
                        // STARTED record with products is copied onto the section and the loop
                        // stops. Later records are ignored.
                        if (response.data.records != null && response.data.records.size > 0) {
                            Collections.sort(response.data.records)
                             for (dto in response.data.records) {
                                 if (dto != null && dto.products != null && dto.status === GrabActivityDTO.StatusEnum.STARTED) {
                                     mGrabActivityDTO = dto
                                     activityDTO.grabActivityProductDTOS = mGrabActivityDTO.products
                                     activityDTO.startTime = mGrabActivityDTO.startTime
                                     activityDTO.endTime = mGrabActivityDTO.endTime
                                     // Remaining time is measured from the server's timestamp, not
                                     // the device clock, and integer division truncates. Example:
                                     // an end time 90,500 ms after the timestamp gives 90.
                                     time = (mGrabActivityDTO.endTime.time - response.timestamp!!) / 1000
                                     mposition = position
                                     // The view gets the full remaining time first with true, and
                                     // the timer's ticks follow with false.
                                     mView.updateGrabView(time, position, true)
                                     // An activity that has already ended stops any running timer
                                     // instead of starting one.
                                     if (time > 0) {
                                         startTimer()
                                     } else {
                                         stopTimer()
                                     }
                                     break
                                 }
                             }
                        }
                    }
                })
        mSubscriptions.add(subscription)
    }

    // Requests the JIN_GANG function images and sorts them like queryAdsense, writing 0 into null
    // orderNumber values and ordering ascending, before shoModule. A null list shows nothing.
    override fun queryHomeFunction() {
        val subscription = mDataRepository.getHomeFunctionImage(HomeFunctionImageDTO.FunctionType.JIN_GANG.toString())
                .map(ServerResponseFunc<List<HomeFunctionImageDTO>>())
                .onErrorResumeNext(HttpResponseFunc<List<HomeFunctionImageDTO>>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : RxSubscriber<List<HomeFunctionImageDTO>>() {
                    override fun onNext(homeFunctionImageDTOS: List<HomeFunctionImageDTO>?) {
                        super.onNext(homeFunctionImageDTOS)
                        if (homeFunctionImageDTOS != null) {
                            Collections.sort(homeFunctionImageDTOS) { dto, dto1 ->
                                if (dto.orderNumber == null) {
                                    dto.orderNumber = 0
                                }
                                if (dto1.orderNumber == null) {
                                    dto1.orderNumber = 0
                                }
                                dto.orderNumber!!.compareTo(dto1.orderNumber!!)
                            }
                        }
                        if (homeFunctionImageDTOS != null) {
                            mView.shoModule(homeFunctionImageDTOS)
                        }
                    }

                    override fun onError(ex: ApiException) {
                        super.onError(ex)
                        if (ex.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showMessage(ex.msg, R.string.empty)
                        }
                    }
                })
        mSubscriptions.add(subscription)
    }

    // Loading stays shown until a reply or error. A reply is only shown when both daysCount and
    // score are present, and then TO_MINE_IS_REFRESH is set on MainActivity.
    override fun sign() {
        mView.showLoading()
        val subscription = mDataRepository.getSign()
                .map(ServerResponseFunc<MemberSigninDTO>())
                .onErrorResumeNext(HttpResponseFunc<MemberSigninDTO>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : RxSubscriber<MemberSigninDTO>() {
                    override fun onNext(memberSigninDTO: MemberSigninDTO?) {
                        super.onNext(memberSigninDTO)
                        mView.hideLoading()
                        if (memberSigninDTO == null) {
                            return
                        }
                        if (memberSigninDTO.daysCount != null && memberSigninDTO.score != null) {
                            mView.showSign(false, memberSigninDTO.daysCount!!.toString(), memberSigninDTO.score!!.toString())
                            MainActivity.TO_MINE_IS_REFRESH = true
                        }
                    }

                    override fun onError(ex: ApiException) {
                        super.onError(ex)
                        mView.hideLoading()
                        // Error code 20010 goes to showSign with true, a day-count text and no
                        // score, instead of a message.
                        if (ex.code == 20010) {
                            // The message carries the signed-in day count after the ':'
                            val parts = ex.msg?.split(":".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
                            if (parts == null || parts.size < 2 || parts[1] == null) {
                                return
                            }
                            // Keeps the text between the first and second ':' and drops its first
                            // and last characters. Example: "x:[5]" splits into "x" and "[5]" and
                            // shows "5". Text after a second ':' is ignored.
                            mView.showSign(true, parts[1].substring(1, parts[1].length - 1),null)
                        } else {
                            if (ex.code != RxSubscriber.TOKEN_INVALID) {
                                mView.showMessage(ex.msg, R.string.empty)
                            }
                        }
                    }
                })
        mSubscriptions.add(subscription)
    }

    // Stops the countdown first so any new grab query starts from a stopped timer. With a held
    // store, it reruns the banner and adsense chain without the store-list lookup, and popups and
    // coupons need both a user and its member. With no store, it falls back to the full
    // queryStoreList path.
    override fun refresh() {
        stopTimer()
        if (StoreDTOUtils.getInstance().storeDTO != null) {
            mView.disPlayStore(StoreDTOUtils.getInstance().storeDTO)
            getBannerList(BannerType.HOME)
            getBannerList(BannerType.FLOAT_LAYER)
            queryAdsense()
            if (mDataRepository.user != null && mDataRepository.user.member != null) {
                getPop(6)
                queryCouPon()
            }
        } else {
            queryStoreList()
        }
    }

    fun startTimer() {
        // This subscription is kept in subscribe, not in mSubscriptions, so unsubscribe() does not
        // end it. Only stopTimer(), the next startTimer(), completion or an error does.
        subscribe?.unsubscribe()
        // Ticks once a second and is observed on the main thread, so the map below changes time
        // only there.
        subscribe = Observable.interval(1, java.util.concurrent.TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map<Long> {
                    // Postfix decrement, so each tick carries the value before the decrement.
                    // Example: with time 3, the ticks carry 3, 2, 1, 0.
                    time--
                }
                .subscribe(object : Observer<Long> {
                    override fun onCompleted() {
                        stopTimer()
                    }

                    override fun onError(e: Throwable) {
                        stopTimer()
                    }

                    override fun onNext(aLong: Long?) {
                        // At 0, refresh runs, which calls stopTimer and so ends this subscription,
                        // and reloads the sections. The zero is still passed to updateGrabView
                        // afterwards.
                        if (aLong!! <= 0) {
                            refresh()
                        }
                        mView.updateGrabView(aLong, mposition, false)
                    }
                })
    }

    // Resets time to 0 and unsubscribes, while subscribe keeps the old, now unsubscribed,
    // reference.
    fun stopTimer() {
        time = 0
        if (subscribe != null) {
            subscribe!!.unsubscribe()
        }
    }

    // Null means no logged-in user. queryStoreList, queryCouPon and queryPendingOrderCount use
    // this as their login check.
    fun getLoginInfo(): MemberLoginResponse? {
        return mDataRepository.user
    }

    override fun subscribe() {

    }

    override fun unsubscribe() {
        // clear() unsubscribes the tracked requests but leaves the composite usable for later
        // requests. The countdown timer is not affected.
        mSubscriptions.clear()
    }
}
