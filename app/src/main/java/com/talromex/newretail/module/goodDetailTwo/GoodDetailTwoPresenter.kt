/*
 * Drives a product detail screen for several kinds of business. It reads the launch Intent, picks
 * a loading path by Business, fetches the store product details, then fans out to comments,
 * group-buy lists and delivery-cart state, and hands each result to GoodDetailTwoContract.View on
 * the main thread. Nearly every request uses the same Rx chain: a repository call on an io thread,
 * server-response mapping, error mapping to ApiException, delivery on the main thread, and
 * registration in the shared CompositeSubscription. Loaded data is kept in fields that the view
 * reads back through the getters at the end. praseIntent must run first, because the ids it sets
 * gate most requests.
 */
package com.talromex.newretail.module.goodDetailTwo

import android.content.Intent
import android.text.TextUtils
import android.widget.ImageView

import com.amap.api.location.AMapLocation
import com.talromex.newretail.R
import com.talromex.newretail.base.IntentStart
import com.talromex.newretail.data.DataRepository
import com.talromex.newretail.data.remote.bean.WrapperResponseEntity
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc
import com.talromex.newretail.data.remote.retrofit.RxSubscriber
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc
import com.talromex.newretail.data.remote.retrofit.ServerResponseFuncT
import com.talromex.newretail.exception.ApiException
import com.talromex.newretail.model.DeliveryLimitCateProductBean
import com.talromex.newretail.model.Event.EventAddShoppingSuccess
import com.talromex.newretail.model.api.request.AddGoodsToDeliveryShoppingCartRequest
import com.talromex.newretail.model.api.response.MbrInfoResponse
import com.talromex.newretail.model.api.response.QueryDeliveryShoppingCartV2Response
import com.talromex.newretail.model.api.response.UpdateGoodsToDeliveryShoppingCartResponse
import com.talromex.newretail.model.greendao.StoreDTO
import com.talromex.newretail.model.swagger.BannerDTO
import com.talromex.newretail.model.swagger.BannerType
import com.talromex.newretail.model.swagger.Business
import com.talromex.newretail.model.swagger.DetailsProductPictureDTO
import com.talromex.newretail.model.swagger.DistributionFeeDTO
import com.talromex.newretail.model.swagger.GrabActivityProductDTO
import com.talromex.newretail.model.swagger.GrabActivityStoreProductDTO
import com.talromex.newretail.model.swagger.InsertMealShoppingItem
import com.talromex.newretail.model.swagger.InsertMealShoppingItemDTO
import com.talromex.newretail.model.swagger.MemberLoginResponse
import com.talromex.newretail.model.swagger.PageResultProductCommentDTO
import com.talromex.newretail.model.swagger.ProductCommentDTO
import com.talromex.newretail.model.swagger.ProductLabelDTO
import com.talromex.newretail.model.swagger.ProductPropertyDTO
import com.talromex.newretail.model.swagger.SourceEnum
import com.talromex.newretail.model.swagger.StoreProductDetailsDTO
import com.talromex.newretail.model.swagger.TeamBuyingDetailsDTO
import com.talromex.newretail.utils.DateUtil
import com.talromex.newretail.utils.StoreDTOUtils
import com.talromex.newretail.utils.StoreListQueryRank
import com.talromex.newretail.utils.TextUtil
import com.talromex.newretail.utils.ToastShowUtils

import de.greenrobot.event.EventBus

import java.math.BigDecimal
import java.text.ParseException
import java.util.Collections
import java.util.Comparator
import java.util.Date

import javax.inject.Inject

import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

/**
 * All collaborators come in through constructor injection. Each Rx subscription created here is
 * added to mSubscriptions, so one unsubscribe call cancels every pending request.
 */
class GoodDetailTwoPresenter @Inject constructor(dataRepository: DataRepository, compositeSubscription: CompositeSubscription, view: GoodDetailTwoContract.View) : GoodDetailTwoContract.Presenter {

    private val mDataRepository: DataRepository = dataRepository
    private val mSubscriptions: CompositeSubscription = compositeSubscription
    private val mView: GoodDetailTwoContract.View = view

    private var goodId: String? = null
    private var business: Business? = null
    private var grabActivityId: String? = null

    /**
     * Like the other list fields declared without an initializer, this is created empty in init.
     * The getters therefore never return null, even before any data has loaded.
     */
    private var imageDetailList: MutableList<DetailsProductPictureDTO>
    private var grabActivityStoreProduct: GrabActivityStoreProductDTO? = null
    private var activityProduct: GrabActivityProductDTO? = null
    /**
     * Set only by a successful detail response (or from the group-buy response). Reading it
     * earlier throws UninitializedPropertyAccessException, and this applies to shoppingCarAdd and
     * the data getter as well.
     */
    private lateinit var mStoreProductDetailsDTO: StoreProductDetailsDTO
    /**
     * Starts as an empty object, so spellGroupData is never null. Before getSpellGroupDetailById
     * succeeds, though, its fields are unset.
     */
    private var mTeamBuyingDetailsDTO: TeamBuyingDetailsDTO = TeamBuyingDetailsDTO() //拼团实体Bean
    private var productPropertyDTOList: MutableList<ProductPropertyDTO>
    private var productCommentDTOList: MutableList<ProductCommentDTO>
    private var productLabelDTOList: MutableList<ProductLabelDTO>
    private var bannerList: MutableList<String>
    private var mDeliveryProductBean: DeliveryLimitCateProductBean? = null
    /**
     * Total comment count taken from the server's recordCount. It can be larger than the number of
     * comments held in productCommentDTOList, which receives only the first page of five.
     */
    private var commentCounts = 0
    /**
     * Holds the full group list after the expired groups are filtered out and the rest are sorted
     * by joined members.
     */
    private var mSpellGroupingBeanList: MutableList<TeamBuyingDetailsDTO>//拼团实体Bean List
    /**
     * Holds at most the first two entries of mSpellGroupingBeanList, which are the groups with the
     * most members.
     */
    private var spellGroupingBeanList: MutableList<TeamBuyingDetailsDTO>//筛选拼团实体Bean List
    /**
     * This class never writes to the map. Callers fill it through getViewsMap.
     */
    private var viewMap = HashMap<String, ImageView>()


    init {
        productPropertyDTOList = ArrayList()
        productCommentDTOList = ArrayList()
        productLabelDTOList = ArrayList()
        bannerList=ArrayList()
        imageDetailList = ArrayList()
        mSpellGroupingBeanList = ArrayList()
        spellGroupingBeanList = ArrayList()
    }

    /**
     * The order matters: every extra is read before the dispatch on business. For GRAB, goodId is
     * then replaced by the product id inside the activity extra. An extra that is missing or has
     * the wrong type becomes null through the is-check. If business is null, or is a value the
     * when does not handle, only the float-layer banners are requested.
     */
    override fun praseIntent(intent: Intent) {
        goodId = intent.getStringExtra(IntentStart.GOODID)
        business = if (intent.getSerializableExtra(IntentStart.BUSINESS) is Business) (intent.getSerializableExtra(IntentStart.BUSINESS) as Business) else null
        activityProduct = if (intent.getSerializableExtra("GrabActivityProduct") is GrabActivityProductDTO) (intent.getSerializableExtra("GrabActivityProduct") as GrabActivityProductDTO) else null
        mDeliveryProductBean = if (intent.getSerializableExtra("deliveryLimitProductBean") is DeliveryLimitCateProductBean) (intent.getSerializableExtra("deliveryLimitProductBean") as DeliveryLimitCateProductBean) else null
        getBannerList(BannerType.FLOAT_LAYER)
        business?.let {
            when (it) {
                Business.EXPRESS -> getGoodById()
                Business.TEAM -> getSpellGroupDetailById()
                Business.GRAB -> {
                    // For a grab activity, the product and activity ids come from the serialized
                    // GrabActivityProductDTO rather than from the GOODID extra. A missing activity
                    // extra leaves grabActivityId null, and queryGrabActivityDetail then returns
                    // at once.
                    goodId = activityProduct?.productId
                    grabActivityId = activityProduct?.activityId
                    queryGrabActivityDetail()
                }
                else -> {
                }
            }
        }

    }

    override fun getSpellGroupDetailById() {//拼团详情
        // These guards return before showLoading, so an early exit leaves the view state
        // unchanged.
        if (StoreDTOUtils.getInstance().storeDTO == null) return
        if (StoreDTOUtils.getInstance().storeDTO.id == null) return
        if (TextUtils.isEmpty(goodId)) return
        mView.showLoading()
        val subscription = mDataRepository.getSpellGroupProductDetail(goodId as String, null, StoreDTOUtils.getInstance().storeDTO.id).map<WrapperResponseEntity<TeamBuyingDetailsDTO>>(ServerResponseFuncT<TeamBuyingDetailsDTO>()).onErrorResumeNext(HttpResponseFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : RxSubscriber<WrapperResponseEntity<TeamBuyingDetailsDTO>>() {
            override fun onNext(response: WrapperResponseEntity<TeamBuyingDetailsDTO>?) {
                super.onNext(response)
                if (null != response && null != response.data) {
                    // The team DTO is stored even when productDetails is null. querySpellGrouping
                    // later reads its productId and teamBuyingType.
                    mTeamBuyingDetailsDTO = response.data
                    if (null != response.data.productDetails) {//productDetails  表示拼团已存在
                        // 已经开团
                        mStoreProductDetailsDTO = response.data.productDetails
                        // The details embedded in the team response are shown only briefly.
                        // queryGoodDetail fetches full details by the team's productId and
                        // overwrites mStoreProductDetailsDTO, then continues into the shared tail
                        // of comments, groups and cart. The member level is fetched in parallel.
                        queryGoodDetail(mTeamBuyingDetailsDTO.productId, StoreDTOUtils.getInstance().storeDTO.id!!.toString())
                        getMbrInfo()
                    } else {//productDetails  null  表示无拼团
                        // 还没有上市拼团商品
                        mView.hideLoading()
                        mView.showNoData()
                    }
                    // The return keeps the null-response fallback below from running a second time
                    // after a handled response.
                    return
                }
                mView.hideLoading()
                mView.showNoData()
            }

            override fun onError(e: ApiException) {
                super.onError(e)
                mView.hideLoading()
                mView.showContentFail()
            }
        })

        mSubscriptions.add(subscription)
    }

    /**
     * Runs only when grabActivityId is set. The store id falls back to an empty string when no
     * store is selected, and a selected store is assumed to carry a non-null id. This method shows
     * no loading itself; getGoodById does that once the activity is known.
     */
    override fun queryGrabActivityDetail() {
        if (TextUtils.isEmpty(grabActivityId))
            return
        var id: String? = ""
        if (StoreDTOUtils.getInstance().storeDTO != null) {
            id = StoreDTOUtils.getInstance().storeDTO.id!!.toString()
        }
        val subscription = mDataRepository.getGrabActivityStoreProduct(grabActivityId, goodId, id).map(ServerResponseFuncT<GrabActivityStoreProductDTO>()).onErrorResumeNext(HttpResponseFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : RxSubscriber<WrapperResponseEntity<GrabActivityStoreProductDTO>>() {
            override fun onNext(response: WrapperResponseEntity<GrabActivityStoreProductDTO>?) {
                if (null != response && null != response.data) {
                    grabActivityStoreProduct = response.data
                    // The server's product replaces the activityProduct from the Intent. Its start
                    // and end dates are copied over from the activity wrapper, so the detail model
                    // built in getGoodById carries the activity window.
                    activityProduct = response.data.product
                    activityProduct?.activityEndDate = response.data.endTime
                    activityProduct?.activityStartDate = response.data.startTime
                    // The request is chained so that getGoodById can attach the refreshed
                    // activityProduct. A response with null data stops here with nothing shown.
                    getGoodById()
                }
            }

            override fun onError(e: ApiException) {
                super.onError(e)
                mView.showGrabFail(e)
            }
        })

        mSubscriptions.add(subscription)
    }

    /**
     * For the EXPRESS business the product is looked up in the express store, and for every other
     * business in the selected store. Either store, and its id, must be present, because the id is
     * read with a non-null assertion.
     */
    override fun getGoodById() {
        mView.showLoading()
        var id = ""
        if (Business.EXPRESS == business) {
            id = StoreDTOUtils.getInstance().expressStoreDTO.id!!.toString()
        } else {
            id = StoreDTOUtils.getInstance().storeDTO.id!!.toString()
        }

        // If goodId is empty, no request is made.
        if (!TextUtils.isEmpty(goodId)) {
            val subscription = mDataRepository.getProductDetailsById(id, goodId!!).map<WrapperResponseEntity<StoreProductDetailsDTO>>(ServerResponseFuncT<StoreProductDetailsDTO>()).onErrorResumeNext(HttpResponseFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : RxSubscriber<WrapperResponseEntity<StoreProductDetailsDTO>>() {
                override fun onNext(storeProductDetailsDTOWrapperResponseEntity: WrapperResponseEntity<StoreProductDetailsDTO>?) {
                    super.onNext(storeProductDetailsDTOWrapperResponseEntity)
                    if (null != storeProductDetailsDTOWrapperResponseEntity && null != storeProductDetailsDTOWrapperResponseEntity.data) {
                        mStoreProductDetailsDTO = storeProductDetailsDTOWrapperResponseEntity.data
                        // Attaching the activity product lets shoppingCarAdd send the grab
                        // activity id along with the cart item.
                        if (activityProduct != null) {
                            mStoreProductDetailsDTO.activityProduct = activityProduct
                        }
                        doOption()
                        // Content is shown before comments and groups load, using the server
                        // timestamp, which must be non-null here.
                        mView.showContent(storeProductDetailsDTOWrapperResponseEntity.timestamp!!)
                        queryComment(mStoreProductDetailsDTO.id)
                        // The order of these three calls does not matter, because each starts an
                        // independent request. queryByIsSpellGroup is the call that ends the
                        // loading state, either directly or after the group list arrives.
                        queryByIsSpellGroup()
                        queryShoppingCarNum()
                    } else {
                        mView.hideLoading()
                        mView.showNoData()
                    }
                }

                override fun onError(e: ApiException) {
                    super.onError(e)
                    mView.hideLoading()
                    mView.showContentFail()
                }
            })
            mSubscriptions.add(subscription)
        }
    }

    /**
     * 由拼团model转到详情model获取详情值的时候用到
     */
    private fun queryGoodDetail(productId: String, storeId: String) {
        if (StoreDTOUtils.getInstance()
                        .storeDTO == null)
            return
        if (StoreDTOUtils.getInstance()
                        .storeDTO.id == null)
            return

        val subscription = mDataRepository.getProductDetailsById(storeId,
                productId)
                .map<WrapperResponseEntity<StoreProductDetailsDTO>>(
                        ServerResponseFuncT<StoreProductDetailsDTO>())
                .onErrorResumeNext(HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : RxSubscriber<WrapperResponseEntity<StoreProductDetailsDTO>>() {
                    override fun onNext(storeProductDetailsDTOWrapperResponseEntity: WrapperResponseEntity<StoreProductDetailsDTO>?) {
                        super.onNext(storeProductDetailsDTOWrapperResponseEntity)
                        if (null != storeProductDetailsDTOWrapperResponseEntity && null != storeProductDetailsDTOWrapperResponseEntity.data) {
                            mStoreProductDetailsDTO = storeProductDetailsDTOWrapperResponseEntity.data
                            doOption()
                            mView.showContent(storeProductDetailsDTOWrapperResponseEntity.timestamp!!)
                            queryComment(mStoreProductDetailsDTO.id)
                            queryByIsSpellGroup()
                            queryShoppingCarNum()
                        } else {
                            mView.hideLoading()
                            mView.showNoData()
                        }
                    }

                    override fun onError(e: ApiException) {
                        super.onError(e)
                        mView.hideLoading()
                        mView.showContentFail()
                    }
                })
        mSubscriptions.add(subscription)
    }

    /**
     * Copies the parts of mStoreProductDetailsDTO into the presenter's lists: non-empty picture
     * URLs into bannerList, and detail images, labels and properties into their own lists. Lists
     * are only appended to, and nothing in this class clears them, so each successful detail load
     * adds its items again.
     */
    private fun doOption() {
        mStoreProductDetailsDTO.productPictures?.let {
            mStoreProductDetailsDTO.productPictures?.forEach {
                it?.let {
                    if (!TextUtils.isEmpty(it.url))
                        bannerList?.add(it.url)
                }

            }

        }
        mStoreProductDetailsDTO.productDetails?.let {
            imageDetailList?.addAll(mStoreProductDetailsDTO.productDetails)

        }

        mStoreProductDetailsDTO.labels?.let {
            productLabelDTOList?.addAll(mStoreProductDetailsDTO.labels)
        }
        mStoreProductDetailsDTO.productProperties?.let {
            productPropertyDTOList?.addAll(mStoreProductDetailsDTO.productProperties)
        }
    }

    /**
     * Asks for page 1 with a page size of 5 for the given product id; the remaining arguments are
     * passed as literals. recordCount updates commentCounts only when present. Records are
     * appended. showComment is called for any response, even a null one. A failure is left to the
     * RxSubscriber base class and shows nothing here.
     */
    override fun queryComment(id: String) {
        val subscription = mDataRepository.queryProductComments(1, 5, id, null, "true", null, null, null)
                .map(ServerResponseFunc<PageResultProductCommentDTO>())
                .onErrorResumeNext(HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : RxSubscriber<PageResultProductCommentDTO>() {
                    override fun onNext(productCommentDTOPageResultProductCommentDTO: PageResultProductCommentDTO?) {
                        super.onNext(productCommentDTOPageResultProductCommentDTO)
                        if (null != productCommentDTOPageResultProductCommentDTO) {
                            productCommentDTOPageResultProductCommentDTO.recordCount?.let {
                                commentCounts = productCommentDTOPageResultProductCommentDTO.recordCount
                            }
                            productCommentDTOPageResultProductCommentDTO.records?.let {
                                productCommentDTOList?.addAll(productCommentDTOPageResultProductCommentDTO.records)
                            }
                        }
                        mView.showComment()
                    }

                    override fun onError(e: ApiException) {
                        super.onError(e)
                    }
                })
        mSubscriptions.add(subscription)
    }

    //判断是否有拼团
    private fun queryByIsSpellGroup() {
        if (business == Business.TEAM) {
            querySpellGrouping(false)
        } else {
            mView.hideLoading()
        }
    }

    /**
     * A true argument shows loading itself, for a refresh started from the view. With false, the
     * loading state started by the detail load is still showing. Nothing is requested unless the
     * selected store has an id and the team DTO has a valid productId.
     */
    override fun querySpellGrouping(isCloseDialog: Boolean) { //查询拼团
        if (isCloseDialog)
            mView.showLoading()
        if (StoreDTOUtils.getInstance().storeDTO == null)
            return
        if (StoreDTOUtils.getInstance().storeDTO.id == null)
            return
        if (StoreDTOUtils.getInstance().storeDTO.id!!.toString() == null)
            return
        val storeId = StoreDTOUtils.getInstance().storeDTO.id!!.toString()
        val data = spellGroupData
        data?.let {
            var productId: String?
            productId = data.productId
            if (!TextUtil.isValid(productId))
                return
            productId?.let {
                // storeId, the team productId and goodId are converted with toLong before the
                // request starts. A non-numeric value throws NumberFormatException, and a null
                // goodId fails its assertion.
                val subscription = mDataRepository.getProductSpellingGroup(storeId.toLong(), it.toLong(), goodId!!.toLong())
                        .map(ServerResponseFuncT<List<TeamBuyingDetailsDTO>>())
                        .onErrorResumeNext(HttpResponseFunc())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : RxSubscriber<WrapperResponseEntity<List<TeamBuyingDetailsDTO>>>() {
                            override fun onNext(listWrapperResponseEntity: WrapperResponseEntity<List<TeamBuyingDetailsDTO>>?) {
                                super.onNext(listWrapperResponseEntity)
                                // The server timestamp serves as "now", so the remaining times
                                // follow the server clock rather than the device clock.
                                val currentTime = Date(listWrapperResponseEntity!!.timestamp)
                                for (item in listWrapperResponseEntity!!.data) {
                                    try {
                                        if (!TextUtils.isEmpty(item.duration) && !TextUtils.isEmpty(item.openTeamTime)) {
                                            val duration = item.duration.toLong()
                                            // The parsed open time is handled as milliseconds,
                                            // since it is divided by 1000 to get seconds, the unit
                                            // of duration.
                                            val openTeamTime = DateUtil.stringToLong(item.openTeamTime, "yyyy-MM-dd HH:mm:ss")
                                            val time = currentTime.time / 1000
                                            var effectiveTime = openTeamTime / 1000 + duration//开团时间+持续时间
                                            val endTime = if (item.endTime != null) item.endTime.time / 1000 else 0L
                                            // The deadline is the earlier of the open time plus
                                            // duration and the group's endTime, and an endTime of
                                            // 0 means there is none. Example in seconds: open
                                            // 1000, duration 3600, so the deadline is 4600. An
                                            // endTime of 4000 makes the deadline 4000. With now at
                                            // 3000, duration becomes "1000".
                                            effectiveTime = if (endTime == 0L || endTime >= effectiveTime) effectiveTime else endTime
                                            // Duration is rewritten to the seconds left while the
                                            // deadline is still ahead. Otherwise it is set to 0,
                                            // so sortList drops the group.
                                            if (time < effectiveTime)
                                                item.duration = (effectiveTime - time).toString() + ""
                                            else
                                                item.duration = "0"
                                        }
                                    } catch (e: ParseException) {
                                        // An open time that cannot be parsed leaves that item's
                                        // duration as the server sent it.
                                        e.printStackTrace()
                                    }

                                }
                                mTeamBuyingDetailsDTO?.let {
                                    // For the OLDBELTNEW team type only the short list is cleared,
                                    // and mSpellGroupingBeanList keeps whatever it held before.
                                    // Every other type rebuilds both lists from the response.
                                    if (mTeamBuyingDetailsDTO!!.teamBuyingType != TeamBuyingDetailsDTO.TeamBuyingTypeEnum.OLDBELTNEW) {
                                        // sortList removes entries from this list and reorders it
                                        // in place, so the copies below see only the unexpired
                                        // groups, largest first.
                                        sortList(listWrapperResponseEntity.data as MutableList<TeamBuyingDetailsDTO>)
                                        spellGroupingBeanList?.clear()
                                        mSpellGroupingBeanList?.clear()
                                        mSpellGroupingBeanList?.addAll(listWrapperResponseEntity.data)

                                        // Example: 0 groups leave the short list empty, 2 groups
                                        // copy both, and 5 groups copy the first two while the
                                        // full list holds all 5.
                                        if (listWrapperResponseEntity.data.size <= 2 && listWrapperResponseEntity.data.size > 0) {

                                            spellGroupingBeanList?.addAll(listWrapperResponseEntity.data)
                                        } else if (listWrapperResponseEntity.data.size > 2) {
                                            spellGroupingBeanList?.addAll(listWrapperResponseEntity.data.subList(0, 2))
                                        }
                                    } else {
                                        spellGroupingBeanList?.clear()
                                    }
                                    mView.showSpellGrouping()
                                }

                                // This runs after any successful response, including one for the
                                // OLDBELTNEW type, so loading ends whichever branch was taken.
                                mView.hideLoading()
                            }

                            override fun onError(e: ApiException) {
                                super.onError(e)
                                mView.hideLoading()
                            }
                        })
                mSubscriptions.add(subscription)
            }

        }

    }

    /**
     * Removes groups with no duration, takes 1 second off each remaining duration and removes
     * those at or below 0, then sorts by joinMemberCount from most to fewest. Example: "1000"
     * becomes "999" and stays, while "1" becomes "0" and is removed.
     */
    private fun sortList(listWrapperResponseEntity: MutableList<TeamBuyingDetailsDTO>) {
        var iter = listWrapperResponseEntity.iterator()
        while (iter.hasNext()) {
            val item = iter.next()
            if (TextUtils.isEmpty(item.duration)) {
                iter.remove()
                continue
            }
            item.duration = item.duration.toBigDecimal().subtract(BigDecimal(1)).toString() + ""
            if (item.duration.toBigDecimal().toInt() <= 0)
                iter.remove()
        }
        // A null joinMemberCount is written back as 0 on the item itself. The comparator returns 1
        // when o2 has more members, which puts larger teams first. Example: counts 3, null and 5
        // end up ordered 5, 3, 0.
        Collections.sort(listWrapperResponseEntity, Comparator<TeamBuyingDetailsDTO> { o1, o2 ->
            if (null == o1.joinMemberCount)
                o1.joinMemberCount = 0
            if (null == o2.joinMemberCount)
                o2.joinMemberCount = 0
            if (o2.joinMemberCount > o1.joinMemberCount)
                1
            else if (o2.joinMemberCount == o1.joinMemberCount) 0 else -1
        })
    }

    /**
     * Without a logged-in user this does nothing. It gives no feedback to the view.
     */
    override fun addToShoppingCar() {
        if (mDataRepository.user != null) {
            shoppingCarAdd()
        }
    }

    /**
     * Sends a single item with count 1, tagged with the grab activity id when the details carry
     * one. DISTRIBUTION products go to the mart store, and if there is none, storeId stays unset.
     * Every other product goes to the selected store.
     */
    fun shoppingCarAdd() {
        if (mStoreProductDetailsDTO != null) {
            val dataDTO = InsertMealShoppingItemDTO()
            val list = ArrayList<InsertMealShoppingItem>()
            val item = InsertMealShoppingItem()
            item.count = 1
            item.productId = mStoreProductDetailsDTO.id
            if (mStoreProductDetailsDTO.activityProduct != null && mStoreProductDetailsDTO.activityProduct?.activityId != null) {
                item.grabActivityId = mStoreProductDetailsDTO.activityProduct?.activityId
            }
            list.add(item)
            dataDTO.lists = list
            if (mStoreProductDetailsDTO.business != null && mStoreProductDetailsDTO.business == Business.DISTRIBUTION) {
                if (martStore != null) {
                    dataDTO.storeId = martStore?.id!!.toString()
                }
            } else if (StoreDTOUtils.getInstance()
                            .storeDTO != null) {
                dataDTO.storeId = StoreDTOUtils.getInstance()
                        .storeDTO.id!!.toString()
            }
            val subscription = mDataRepository.cateringsShoppingCartCreate(dataDTO)
                    .map(ServerResponseFunc<String>())
                    .onErrorResumeNext(HttpResponseFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : RxSubscriber<String>() {
                        override fun onNext(success: String) {
                            super.onNext(success)
                            // The saved shopping tab follows the product's business, DISTRIBUTION
                            // or RETAIL. Only after that is the success event posted, so listeners
                            // see the matching tab.
                            if (mStoreProductDetailsDTO.business != null && mStoreProductDetailsDTO.business == Business.DISTRIBUTION) {
                                //配送
                                mDataRepository.saveShoppingTab(Business.DISTRIBUTION)
                            } else {
                                //非配送
                                mDataRepository.saveShoppingTab(Business.RETAIL)
                            }
                            EventBus.getDefault()
                                    .post(EventAddShoppingSuccess(true))
                            queryShoppingCarNum()

                        }

                        override fun onError(e: ApiException) {
                            super.onError(e)
                            // Token-invalid errors show no message here, and the same rule applies
                            // in the other cart and member calls below.
                            if (e.code != RxSubscriber.TOKEN_INVALID)
                                mView.showMessage(e.msg, R.string.empty)
                        }
                    })
            mSubscriptions.add(subscription)
        }
    }

    /**
     * Acts only for pages opened with a deliveryLimitProductBean extra. The chain then runs: the
     * fee is fetched and cached, the delivery cart is queried, and finally the view is called
     * back.
     */
    override fun queryShoppingCarNum() {
        deliveryProduct?.let {
            queryBaseDistributionFeeDTO()
        }

    }

    /**
     * Requires a user with a member record. The cart is queried for the express store, or with an
     * empty store id when no express store is set.
     */
    override fun queryDeliveryShoppingCart() {
        if (mDataRepository.user != null) {
            mDataRepository.user.member?.let {
                var storeId=""

                if(StoreDTOUtils.getInstance().expressStoreDTO!=null){
                    storeId= StoreDTOUtils.getInstance().expressStoreDTO.id!!.toString()
                }
                val subscription = mDataRepository.queryDeliveryShoppingCartV2(storeId)
                        .map(ServerResponseFunc<QueryDeliveryShoppingCartV2Response>())
                        .onErrorResumeNext(HttpResponseFunc())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : RxSubscriber<QueryDeliveryShoppingCartV2Response>() {
                            override fun onNext(response: QueryDeliveryShoppingCartV2Response) {
                                mView.queryDeliveryShoppingCartSuccess(response)
                            }

                            override fun onError(e: ApiException) {
                                super.onError(e)
                                if (e.code != RxSubscriber.TOKEN_INVALID)
                                    mView.showMessage(e.msg, R.string.empty)
                            }
                        })
                mSubscriptions.add(subscription)
            }
        }
    }

    /**
     * The store id is taken from the express store, or is empty. Both subscribeOn calls name io,
     * so the request runs on an io thread.
     */
    override fun addToDeliveryShoppingCart(product: AddGoodsToDeliveryShoppingCartRequest.Product) {
        var storeId=""
        if(StoreDTOUtils.getInstance().expressStoreDTO!=null){
            storeId=StoreDTOUtils.getInstance().expressStoreDTO.id!!.toString()
        }

        val subscription = mDataRepository.addGoodsToDeliveryShoppingCart(AddGoodsToDeliveryShoppingCartRequest(product, storeId))
                .map(ServerResponseFunc<UpdateGoodsToDeliveryShoppingCartResponse>())
                .onErrorResumeNext(HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : RxSubscriber<UpdateGoodsToDeliveryShoppingCartResponse>() {
                    override fun onNext(response: UpdateGoodsToDeliveryShoppingCartResponse) {
                        mView.addToDeliveryShoppingCartSuccess(response)
                    }

                    override fun onError(e: ApiException) {
                        super.onError(e)
                        if (e.code != RxSubscriber.TOKEN_INVALID)
                            mView.showMessage(e.msg, R.string.empty)
                    }
                })
        mSubscriptions.add(subscription)
    }

    override fun updateToDeliveryShoppingCart(product: AddGoodsToDeliveryShoppingCartRequest.Product) {
        var storeId=""
        if(StoreDTOUtils.getInstance().expressStoreDTO!=null){
            storeId=StoreDTOUtils.getInstance().expressStoreDTO.id!!.toString()
        }
        // The subscribeOn(io) nearest the source keeps the request on io. The later
        // subscribeOn(mainThread) makes the doOnSubscribe that shows loading run on the main
        // thread. doAfterTerminate hides loading after either success or error.
        val subscription = mDataRepository.updateGoodsToDeliveryShoppingCart(AddGoodsToDeliveryShoppingCartRequest(product, storeId))
                .map(ServerResponseFunc<UpdateGoodsToDeliveryShoppingCartResponse>())
                .onErrorResumeNext(HttpResponseFunc()).subscribeOn(Schedulers.io()).doOnSubscribe(object : Action0 {
            override fun call() {
                mView.showLoading()
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(object : Action0 {
            override fun call() {
                mView.hideLoading()
            }
        })
                .subscribe(object : RxSubscriber<UpdateGoodsToDeliveryShoppingCartResponse>() {
                    override fun onNext(response: UpdateGoodsToDeliveryShoppingCartResponse) {
                        mView.updateToDeliveryShoppingCartSuccess(response)
                    }

                    override fun onError(e: ApiException) {
                        super.onError(e)
                        if (e.code != RxSubscriber.TOKEN_INVALID)
                            mView.showMessage(e.msg, R.string.empty)
                    }
                })
        mSubscriptions.add(subscription)
    }

    /**
     * The ids string is passed to the repository unchanged.
     */
    override fun removeShoppingCartItemByProductIds(ids: String) {
        val subscription = mDataRepository.removeShoppingCartItemByProductIds(ids)
                .map(ServerResponseFunc<Any>())
                .onErrorResumeNext(HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : RxSubscriber<Any>() {
                    override fun onNext(success: Any?) {
                        mView.removeShoppingCartItemByProductIdsSuccess()
                    }

                    override fun onError(e: ApiException) {
                        super.onError(e)
                        if (e.code != RxSubscriber.TOKEN_INVALID)
                            mView.showMessage(e.msg, R.string.empty)
                    }
                })
        mSubscriptions.add(subscription)
    }

    /**
     * Returns the fee that the repository has cached, which queryBaseDistributionFeeDTO stores on
     * success. Before that first success it holds whatever the repository already had.
     */
    override val baseDistributionFeeDTO: DistributionFeeDTO
        get() {
            return mDataRepository.distributionFeeDTO
        }

    
    /**
     * A null fee stops the chain, so the delivery cart is not queried. Errors are left to the base
     * subscriber.
     */
    override fun queryBaseDistributionFeeDTO() {
        val subscription = mDataRepository.distributionFee
                .map<DistributionFeeDTO>(ServerResponseFunc<DistributionFeeDTO>())
                .onErrorResumeNext(HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : RxSubscriber<DistributionFeeDTO>() {
                    override fun onNext(data: DistributionFeeDTO?) {
                        if (null != data) {
                            mDataRepository.saveDistributionFeeDTO(data)
                            queryDeliveryShoppingCart()
                        }
                    }

                    override fun onError(e: ApiException) {
                        super.onError(e)
                    }
                })
        mSubscriptions.add(subscription)
    }


    /**
     * Unlike most calls here, a failure shows a toast for every error code, token-invalid
     * included.
     */
    override fun getMbrInfo() {//等级查询
        val subscription = mDataRepository.mbrInfo.map(ServerResponseFunc<MbrInfoResponse>()).onErrorResumeNext(HttpResponseFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : RxSubscriber<MbrInfoResponse>() {
            override fun onNext(data: MbrInfoResponse?) {
                super.onNext(data)
                if (null != data) {
                    mView.updatembrInfo(data)
                }
            }

            override fun onError(e: ApiException) {
                super.onError(e)
                ToastShowUtils.getInstance().showToastErrorMsg(e.msg)
            }
        })
        mSubscriptions.add(subscription)


    }

    /**
     * The result, which may be null, is passed to the view along with the group and team-leader
     * record ids, which are forwarded untouched.
     */
    override fun canJoinNewMbrGroup(groupId: String, teamLeaderRecordId: String) {
        var subscription = mDataRepository.isNewMbr().map(ServerResponseFunc<Boolean>()).onErrorResumeNext(HttpResponseFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : RxSubscriber<Boolean>() {
            override fun onNext(t: Boolean?) {
                super.onNext(t)
                mView.canJoinNewMbrGroup(t, groupId, teamLeaderRecordId)
            }

            override fun onError(e: ApiException) {
                super.onError(e)
                if (e.code != RxSubscriber.TOKEN_INVALID) {
                    mView.showMessage(e.msg, R.string.empty)
                }
            }
        })
        mSubscriptions.add(subscription)
    }

    /**
     * Products without an activity skip the server check. For activity products the view is told
     * to proceed only after the server accepts the ids. On error it shows a message and does not
     * proceed.
     */
    override fun checkQualification(scourceEnum: SourceEnum) {

        if (activityProduct == null) {
            mView.checkQualificationView(scourceEnum)
        } else {

            var subscription = mDataRepository.checkQualification(activityProduct!!.id, activityProduct!!.activityId, activityProduct!!.productId)
                    .map(ServerResponseFunc<String>())
                    .onErrorResumeNext(HttpResponseFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : RxSubscriber<String>() {
                        override fun onNext(s: String?) {
                            super.onNext(s)
                            mView.checkQualificationView(scourceEnum)
                        }

                        override fun onError(e: ApiException) {
                            super.onError(e)
                            if (e.code != RxSubscriber.TOKEN_INVALID)
                                mView.showMessage(e.msg, R.string.empty)
                        }
                    })
            mSubscriptions.add(subscription)
        }


    }

    /**
     * This path does not use Rx and is not added to mSubscriptions, so unsubscribe does not cancel
     * it. Each of the three callbacks hides loading.
     */
    override fun queryStoreList() {
        mView.showLoading()
        StoreListQueryRank(object : StoreListQueryRank.MyQueryStoreListCallBackListener {
            override fun onSucceed(storeList: List<StoreDTO>) {
                mView.hideLoading()
                mView.selectStore(storeList)
            }

            override fun onFailure(errorMessage: String) {
                mView.hideLoading()
                mView.showMessage(errorMessage, R.string.empty)

            }

            override fun locationSucceed(location: AMapLocation?) {
                mView.hideLoading()
                if (location != null) {
                    // The location is saved first and then posted on the default EventBus, so
                    // subscribers that read the repository on that event see the new value.
                    mDataRepository.saveLocation(location)
                    EventBus.getDefault()
                            .post(location)
                }
            }
        }).getStoreListForLocation(true,true)
    }

    /**
     * Needs a selected store with an id, and otherwise requests nothing. The callback parameter
     * named bannerList shadows the field, so the field filled by doOption is left untouched.
     */
    override fun getBannerList(bannerType: BannerType) {
        if (StoreDTOUtils.getInstance().storeDTO != null && StoreDTOUtils.getInstance().storeDTO.id != null) {
            val subscription = mDataRepository.queryBanner(bannerType.toString(), StoreDTOUtils.getInstance().storeDTO.id!!.toString())
                    .map(ServerResponseFunc<MutableList<out BannerDTO>>())
                    .onErrorResumeNext(HttpResponseFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : RxSubscriber<MutableList<out BannerDTO>>() {
                        override fun onNext(bannerList: MutableList<out BannerDTO>?) {
                            super.onNext(bannerList)
                            if (bannerList != null)
                                mView.disPlayBanner(bannerList)
                        }

                        override fun onError(e: ApiException) {
                            super.onError(e)
                            if (e.code != RxSubscriber.TOKEN_INVALID)
                                mView.showMessage(e.msg, R.string.empty)
                        }
                    })
            mSubscriptions.add(subscription)
        }
    }


    /**
     * Non-null only when the Intent carried a deliveryLimitProductBean, and it gates
     * queryShoppingCarNum.
     */
    val deliveryProduct: DeliveryLimitCateProductBean?
        get() = mDeliveryProductBean

    val user: MemberLoginResponse?
        get() = mDataRepository.user

    val martStore: StoreDTO?
        get() = mDataRepository.martStore

    fun getGoodId(): String? {
        return goodId
    }


    fun getImageDetailList(): MutableList<DetailsProductPictureDTO> {
        return imageDetailList
    }

    /**
     * Reading this before a detail response arrives throws, because the backing property is
     * lateinit.
     */
    val data: StoreProductDetailsDTO
        get() = mStoreProductDetailsDTO

    val grabActivityProduct: GrabActivityStoreProductDTO?
        get() = grabActivityStoreProduct

    val propertyList: List<ProductPropertyDTO>
        get() = productPropertyDTOList

    val commentList: MutableList<ProductCommentDTO>
        get() = productCommentDTOList

    override fun getViewsMap(): MutableMap<String, ImageView> {
        return viewMap
    }

    override fun getCommentCounts(): Int {
        return commentCounts
    }

    override val spellGroupData: TeamBuyingDetailsDTO
        get() = mTeamBuyingDetailsDTO

    override fun getSpellGroupingData(): MutableList<TeamBuyingDetailsDTO> {
        return spellGroupingBeanList
    }

    fun getMSpellGroupingData(): MutableList<TeamBuyingDetailsDTO> {
        return mSpellGroupingBeanList
    }

    /**
     * Once a CompositeSubscription is unsubscribed, any subscription added later is unsubscribed
     * at once. After this call the presenter issues no working requests.
     */
    override fun unsubscribe() {
        mSubscriptions.unsubscribe()
    }

    /**
     * Loading is started by praseIntent, not by this method, which does nothing.
     */
    override fun subscribe() {
    }

}
