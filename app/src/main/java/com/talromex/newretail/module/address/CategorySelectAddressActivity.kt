/*
 * Lets the user pick a delivery address and one express store near it, then hands the pair to the
 * rest of the app. initalizeViews wires the list and buttons, then starts deliveryAddressQuery.
 * That loads the addresses and calls getNearStoreList for each one. getNearStoreList passes up to
 * three ranked express stores to getAvailableStoreList, which appends the ones the server accepts
 * to that address's storeList. The chosen address and store live in deliveryAddressListDTO and
 * storeDTO, which item taps, onClick, both network callbacks and refresh events all update, and
 * confirming saves the pair, posts EventCategoryAddress and closes.
 */
package com.talromex.newretail.module.address

import android.graphics.Typeface
import android.support.v4.content.ContextCompat
import android.util.Log
import com.amap.api.location.AMapLocation
import com.amap.api.maps2d.model.LatLng
import com.blankj.utilcode.util.SizeUtils
import com.talromex.newretail.MyApplication
import com.talromex.newretail.R
import com.talromex.newretail.base.BaseActivity
import com.talromex.newretail.data.DataRepository
import com.talromex.newretail.data.local.PreferencesManager
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc
import com.talromex.newretail.data.remote.retrofit.RxSubscriber
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc
import com.talromex.newretail.exception.ApiException
import com.talromex.newretail.inf.InterfaceListener
import com.talromex.newretail.model.Event.BackRefresh
import com.talromex.newretail.model.Event.EventCategoryAddress
import com.talromex.newretail.model.api.request.GetAvailableStoreRequest
import com.talromex.newretail.model.greendao.StoreDTO
import com.talromex.newretail.model.swagger.DeliveryAddressListDTO
import com.talromex.newretail.module.address.adapter.SelectAddressAdapter
import com.talromex.newretail.utils.MyDialogUtils
import com.talromex.newretail.utils.StoreDTOUtils
import com.talromex.newretail.utils.StoreListQueryRank
import com.talromex.newretail.utils.ToastShowUtils
import com.talromex.newretail.view.MyLinearLayoutManager
import com.talromex.newretail.view.recyclerview.DividerItemDecoration
import de.greenrobot.event.EventBus
import kotlinx.android.synthetic.main.activity_category_select_address.*
import org.jetbrains.anko.startActivity
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 类目-选择地址
 */

class CategorySelectAddressActivity : BaseActivity(), InterfaceListener {

    /**
     * The store that confirming will save; it is null until one is chosen or defaulted, and is
     * reset to null when the chosen address has no stores.
     */
    private  var storeDTO: StoreDTO? =null
    private lateinit var mDataRepository: DataRepository
    private lateinit var mSelectAddressAdapter: SelectAddressAdapter
    /**
     * Shared by reference with the adapter, so it is cleared and refilled in place rather than
     * replaced, and each change is followed by notifyDataSetChanged.
     */
    private var addressList: MutableList<DeliveryAddressListDTO> = ArrayList()
    /**
     * Set only from elements of addressList, which lets the callbacks compare it with === instead
     * of by value.
     */
    private var deliveryAddressListDTO: DeliveryAddressListDTO? = null

    override fun initalizeViewData() {
        addressId = intent.getStringExtra("addressId")
        storeCode = intent.getStringExtra("storeCode")
        // Registered here so BackRefresh events reach onEventMainThread; onDestroy unregisters it.
        EventBus.getDefault().register(this)
        mDataRepository = MyApplication.getInstance().repositoryComponent.dataRepository
    }

    override fun getLayoutView(): Int
        = R.layout.activity_category_select_address

    override fun initializeDependencyInjector() {

    }

    override fun initalizeViews() {
        titlebar.leftImageButton.setOnClickListener { finish() }
        // Opens the add-address screen; the list reloads when a BackRefresh event with isRefresh
        // true arrives.
        titlebar.rightTextView.setOnClickListener { startActivity<AddAddressActivity>() }
        titlebar.centerTextView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        mSelectAddressAdapter = SelectAddressAdapter(this, addressList)
        rv_address.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL_LIST, SizeUtils.dp2px(10f), ContextCompat.getColor(this, R.color.color_f5)))
        rv_address.layoutManager = MyLinearLayoutManager(this)
        rv_address.adapter = mSelectAddressAdapter
        // Single choice: the tapped address becomes checked with its first store preselected, and
        // every other address has all its stores unchecked, so at most one store stays ticked.
        mSelectAddressAdapter.setOnItemClickListener { adapter, view, position ->

            for ((index, dto) in addressList.withIndex()) {
                dto.isCheak = index == position
                if (index == position) {
                    deliveryAddressListDTO = dto
                    if (dto.storeList != null && dto.storeList.size > 0) {
                        for (i in 0 until dto.storeList.size) {
                            dto.storeList[i].isCheck = false
                        }
                        // Example: tapping an address with stores A and B leaves only A checked
                        // and makes A the store to confirm.
                        dto.storeList[0].isCheck = true
                        storeDTO = dto.storeList[0]
                    } else {
                        storeDTO = null
                    }

                } else {
                    for (i in 0 until dto.storeList.size) {
                        dto.storeList[i].isCheck = false
                    }
                }

            }
            Log.d("onNext", "onNext: ${storeDTO?.toString()}")
            mSelectAddressAdapter.notifyDataSetChanged()
        }

        btn_confirm.setOnClickListener {
            // Both an address and a store are required, so an address with no purchasable store
            // cannot be confirmed.
            if (deliveryAddressListDTO != null && storeDTO != null) {
                //储存门店信息
                StoreDTOUtils.getInstance().saveExpressStoreDTO(storeDTO)
                PreferencesManager.getInstance(this@CategorySelectAddressActivity).saveExpressAddressDTO(deliveryAddressListDTO)
                EventBus.getDefault().post(EventCategoryAddress(deliveryAddressListDTO!!, storeDTO!!.name, storeDTO!!.code))
                finish()
            } else {
                ToastShowUtils.getInstance().showToastMsg("请选择需要修改的配送地址和门店")
            }
        }
        // The first load runs with isAddNew false, so the selection follows the addressId and
        // storeCode extras.
        deliveryAddressQuery()
    }

    /**
     * Values read from the launching intent; they mark which address and store start out selected.
     */
    private var addressId: String? = null
    private var storeCode: String? = null
    /**
     * Set when a refresh arrives and never cleared in this class, so every later load selects the
     * first address instead of addressId.
     */
    private var isAddNew: Boolean = false

    //添加地址成功回调刷新页面
    fun onEventMainThread(event: BackRefresh?) {
        // Only events with isRefresh true reload the list, and they switch the selection rule to
        // the first address.
        if (event != null && event.isRefresh) {
            isAddNew = true
            deliveryAddressQuery()
        }
    }


    /**
     * Called with a store picked inside an address row; it replaces the store to confirm but
     * changes no isCheck flag and leaves deliveryAddressListDTO as it is.
     */
    override fun onClick(storeDTO: StoreDTO) {
        this.storeDTO = storeDTO
    }


    //配送地址列表
    private fun deliveryAddressQuery() {

        MyDialogUtils.showLoadingDialog(this@CategorySelectAddressActivity)
        // The response passes through ServerResponseFunc and, on error, HttpResponseFunc; the
        // request runs on Schedulers.io and both callbacks run on the main thread.
        mDataRepository.deliveryAddressQuery().map(ServerResponseFunc<List<DeliveryAddressListDTO>>())
                .onErrorResumeNext(HttpResponseFunc<List<DeliveryAddressListDTO>>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : RxSubscriber<List<DeliveryAddressListDTO>>() {
                    override fun onNext(data: List<DeliveryAddressListDTO>?) {
                        super.onNext(data)
                        if (data != null) {
                            MyDialogUtils.closeLoadingDialog()
                            addressList.clear()
                            addressList.addAll(data)

                            // Store lookups start here, but their availability results are
                            // delivered later on the main thread, so they fill storeList only
                            // after this loop and the selection below have finished.
                            for (dto in addressList) {
                                if (isAddNew) {
                                    dto.isCheak = false
                                } else {
                                    if (dto.id == addressId) {
                                        dto.isCheak = true
                                        deliveryAddressListDTO = dto
                                    } else {
                                        dto.isCheak = false
                                    }
                                }
                                getNearStoreList(dto)
                            }
                            // After a refresh the first address is selected, and the availability
                            // callback for that address then picks its first store.
                            if (isAddNew) {
                                addressList[0].isCheak = true
                                deliveryAddressListDTO = addressList[0]
                            }

                            mSelectAddressAdapter.notifyDataSetChanged()
                        }
                    }

                    override fun onError(ex: ApiException) {
                        super.onError(ex)
                        MyDialogUtils.closeLoadingDialog()
                        // An invalid-token error shows nothing here; any other error appears as a
                        // toast.
                        if (ex.code == RxSubscriber.TOKEN_INVALID) {

                        } else {
                            showErrorMessage(ex.msg, R.string.empty)
                        }
                    }
                })

    }

    //获取地址附近支持快递的门店
    private fun getNearStoreList(addressListDTO: DeliveryAddressListDTO) {


        // An address without both coordinates gets no store lookup, so its storeList stays as
        // loaded.
        if (addressListDTO.latitude != null && addressListDTO.longitude != null) {
            val aMapLocation = LatLng(addressListDTO.latitude.toDouble(), addressListDTO.longitude.toDouble())
            val storeListQueryRank = StoreListQueryRank(object : StoreListQueryRank.MyQueryStoreListCallBackListener {
                override fun onSucceed(storeList: List<StoreDTO>?) {

                    val nearStoreList = ArrayList<StoreDTO>()
                    val codeList = ArrayList<String>()

                    if (storeList != null) {
                        for (storeDTO in storeList) {
                            // Only stores whose shipmentTypes contains EXPRESS are kept, and they
                            // stay in the order the ranking returned.
                            if (storeDTO.shipmentTypes.contains("EXPRESS")) {
                                nearStoreList.add(storeDTO.clone())
                                codeList.add(storeDTO.code)
                            }
                            // The check runs after each add, so at most three stores are kept; for
                            // example, ranked stores S1 to S5 where S2 lacks EXPRESS yield S1, S3
                            // and S4.
                            if (nearStoreList.size>=3){//每次取三家
                                break
                            }
                        }
                        // Asks the server which of the kept codes can be bought, sending the
                        // address coordinates as strings.
                        val getAvailableStoreListRequest = GetAvailableStoreRequest(aMapLocation.latitude.toString(), aMapLocation.longitude.toString(), codeList)
                        getAvailableStoreList(addressListDTO, nearStoreList, getAvailableStoreListRequest)
                    } else {
                        ToastShowUtils.getInstance().showToastMsg("门店信息获取失败")
                    }

                }

                // Failures and the location callback do nothing, so such an address simply shows
                // no stores.
                override fun onFailure(msg: String) {

                }

                override fun locationSucceed(location: AMapLocation) {

                }
            })
            // Starts the query; its result comes back through onSucceed above.
            storeListQueryRank.rankStoreListByAddress(aMapLocation)
        }

    }

    //根据过滤后的门店列表判断是否可购买
    fun getAvailableStoreList(addressListDTO: DeliveryAddressListDTO, nearStoreList: ArrayList<StoreDTO>, request: GetAvailableStoreRequest) {

        mDataRepository.getAvailableStoreList(request).map(ServerResponseFunc<ArrayList<String>>())
                .onErrorResumeNext(HttpResponseFunc<ArrayList<String>>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : RxSubscriber<ArrayList<String>>() {
                    override fun onNext(data: ArrayList<String>) {
                        super.onNext(data)
                        // An empty response leaves the address without new stores and skips the
                        // redraw.
                        if (data!!.size > 0) {

                            // Only stores whose code is in the returned list are appended, and
                            // they keep their ranked order.
                            for ((index, storeDTO) in nearStoreList.withIndex()) {
                                //此门店可购买
                                if (data.contains(storeDTO.code)) {
                                    if(isAddNew){
                                        storeDTO.isCheck = false
                                    }else{
                                        // On a first load a store is ticked when its code equals
                                        // the storeCode extra, but it becomes the store to confirm
                                        // only under the selected address.
                                        storeDTO.isCheck = storeDTO.code == storeCode
                                        if (storeDTO.isCheck && addressListDTO === deliveryAddressListDTO) {
                                            this@CategorySelectAddressActivity.storeDTO = storeDTO
                                        }
                                    }
                                    addressListDTO.storeList.add(storeDTO)
                                }
                            }
                            // This runs only on the first address's availability response, and only
                            // while that address is still selected, re-selecting its first store.
                            if (isAddNew && addressListDTO === addressList[0] && deliveryAddressListDTO === addressListDTO){
                                // With no purchasable store for that address, storeDTO is cleared,
                                // so confirming shows the prompt instead.
                                if(addressList.get(0).storeList.size >0){
                                    addressList[0].storeList[0].isCheck = true
                                    storeDTO = addressList[0].storeList[0]
                                }else{
                                    storeDTO = null
                                }
                                Log.d("onNext","onNext: ${storeDTO?.toString()}")

                            }

                            mSelectAddressAdapter.notifyDataSetChanged()
                        }
                    }

                    override fun onError(ex: ApiException) {
                        super.onError(ex)
                        if (ex.code == RxSubscriber.TOKEN_INVALID) {

                        } else {
                            showErrorMessage(ex.msg, R.string.empty)
                        }
                    }
                })

    }

    //显示错误消息
    fun showErrorMessage(msg: String, msgId: Int) {
        ToastShowUtils.getInstance().showToastErrorMsg(msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initalizeViewData so the destroyed activity stops
        // receiving BackRefresh.
        EventBus.getDefault().unregister(this)
    }

}
