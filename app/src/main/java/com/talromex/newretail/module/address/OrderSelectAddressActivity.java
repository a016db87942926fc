/*
 * Shows the user's delivery addresses so one can be picked for an order, and reports the choice to
 * the rest of the app via EventBus. The store id and coordinates come from the launching intent;
 * the address list is loaded from the repository into a RecyclerView whose footer holds a second
 * list. A separate chain splits addresses by straight-line distance from the store. setData,
 * recursiveCheckDelivery and checkDelivery then check each nearby address in turn with a
 * riding-route distance and a server delivery check, moving rejected ones into the footer list.
 * EventBus registration spans initalizeViewData to onDestroy, and a BackRefresh event reloads the
 * list.
 */
package com.talromex.newretail.module.address;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseSwipeBackActivity;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.Event.BackRefresh;
import com.talromex.newretail.model.Event.EventReceiverAddress;
import com.talromex.newretail.model.swagger.DeliveryAddressListDTO;
import com.talromex.newretail.model.swagger.DeliveryCheckRequest;
import com.talromex.newretail.model.swagger.DeliveryCheckResponse;
import com.talromex.newretail.model.swagger.UpdateDeliveryAddressDTO;
import com.talromex.newretail.module.address.adapter.OrderSelectAddressAdapter;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.ToastShowUtils;
import com.talromex.newretail.utils.map.LocationUtil;
import com.talromex.newretail.utils.map.RideRouteCallBackListener;
import com.talromex.newretail.utils.map.RoutePOIUtil;
import com.talromex.newretail.view.MyLinearLayoutManager;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderSelectAddressActivity extends BaseSwipeBackActivity {

    /**
     * Intent extra keys; the coordinate values arrive as strings and are later fed to
     * Double.parseDouble, so they must be numeric text whenever the distance checks run.
     */
    public static final String STORE_ID = "storeId";
    public static final String STORE_LATITUDE = "storeLatitude";
    public static final String STORE_LONGITUDE = "storeLongitude";
    /**
     * Assigned by the view binder; null before binding and after unbind.
     */
    RecyclerView mUserAddressRecyclerView;
    CommonTitleBar titlebar;
    /**
     * Main adapter over addressList; the second adapter renders addressOutsideList inside the
     * footer.
     */
    OrderSelectAddressAdapter mOrderSelectAddressAdapter;
    OrderSelectAddressAdapter mOrderSelectAddressOutsideAdapter;
    /**
     * Both lists are handed to adapters and mutated in place followed by notifyDataSetChanged, so
     * they must not be reassigned.
     */
    List<DeliveryAddressListDTO> addressList = new ArrayList<>();
    List<DeliveryAddressListDTO> addressOutsideList = new ArrayList<>();
    /**
     * Found in the inflated footer by addFooter rather than by the binder.
     */
    RecyclerView mUserAddressOutsideRecyclerView;
    private DataRepository mDataRepository;
    View footView;
    String storeId;
    String storeLatitude;//配送导航
    String storeLongitude;//配送导航

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        // Needed for onEventMainThread to receive BackRefresh; paired with unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        // Extras that were not supplied stay null.
        if (getIntent() != null) {
            storeId = getIntent().getStringExtra(STORE_ID);
            storeLatitude = getIntent().getStringExtra(STORE_LATITUDE);
            storeLongitude = getIntent().getStringExtra(STORE_LONGITUDE);
        }
    }


    @Override
    protected int getLayoutView() {
        return R.layout.activity_order_select_address;
    }

    @Override
    protected void initalizeViews() {
        // The left button closes the screen; the right text opens the add-address screen.
        titlebar.getLeftImageButton().setOnClickListener(view -> finish());
        titlebar.getRightTextView().setOnClickListener(view -> IntentStart.IntentStart().startAddAddressActivity(this));
        titlebar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mOrderSelectAddressAdapter = new OrderSelectAddressAdapter(this, addressList);
        final MyLinearLayoutManager manager = new MyLinearLayoutManager(this);
        mUserAddressRecyclerView.setLayoutManager(manager);
        mUserAddressRecyclerView.setAdapter(mOrderSelectAddressAdapter);
        // The response is delivered through the main-thread scheduler, so addFooter finishes
        // before onNext can touch footView.
        deliveryAddressQuery();
        addFooter();
        mOrderSelectAddressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes addressList; the footer sits after the data items.
                DeliveryAddressListDTO dto = addressList.get(position);
                // A null default flag counts as not default, so only non-default addresses trigger
                // the update request.
                if (dto != null && (dto.getDefaultAddress() == null || !dto.getDefaultAddress())) {//如果已经是默认地址 不需要请求设置
                    // The update is fired without waiting; the screen finishes right after,
                    // whatever the request's outcome.
                    setAddressDefault(dto.getUpdateDeliveryAddress(true));
                }
                // Posted even when dto is null.
                EventBus.getDefault().post(new EventReceiverAddress(dto));
                finish();
            }
        });
    }

    private void addFooter() {
        footView = LayoutInflater.from(this).inflate(R.layout.order_select_address_foot, null);
        mUserAddressOutsideRecyclerView = (RecyclerView) footView.findViewById(R.id.user_address_list_outside);
        mOrderSelectAddressOutsideAdapter = new OrderSelectAddressAdapter(this, addressOutsideList);
        final MyLinearLayoutManager manager = new MyLinearLayoutManager(this);
        mUserAddressOutsideRecyclerView.setLayoutManager(manager);
        mUserAddressOutsideRecyclerView.setAdapter(mOrderSelectAddressOutsideAdapter);
        // Attached as a footer of the main adapter, so the outside list scrolls beneath the main
        // items.
        mOrderSelectAddressAdapter.addFooterView(footView);
    }

    /**
     * 地址查询
     */
    private void deliveryAddressQuery() {
        // Closed again in onNext for a non-null list or in onError.
        MyDialogUtils.showLoadingDialog(this);
        mDataRepository.deliveryAddressQuery()
                .map(new ServerResponseFunc<List<DeliveryAddressListDTO>>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<DeliveryAddressListDTO>>() {
                    @Override
                    public void onNext(List<DeliveryAddressListDTO> list) {
                        super.onNext(list);
                        if (list != null) {
                            MyDialogUtils.closeLoadingDialog();
                            addressList.clear();
                            addressList.addAll(list);
                            mOrderSelectAddressAdapter.notifyDataSetChanged();
                            // This path copies the server list unfiltered, and addressOutsideList
                            // is not filled, so the footer is hidden.
                            footView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        MyDialogUtils.closeLoadingDialog();
                        // Token-invalid errors produce no toast; every other error shows its
                        // message or the empty default.
                        if (e.code != RxSubscriber.TOKEN_INVALID) {
                            showErrorMessage(e.message, R.string.empty);
                        }
                    }
                });
    }

    /**
     * Resets both lists and sorts each address with coordinates by straight-line distance to the
     * store. Entries with a null latitude or longitude are dropped. Example: an address whose
     * LocationUtil distance exceeds Constant.TRANPORTDISTANCE gets trans false and goes to the
     * outside list; one at or under it gets trans true and stays in addressList for the route
     * check.
     */
    private void setData(List<DeliveryAddressListDTO> list) {
        addressList.clear();
        addressOutsideList.clear();
        for (int i = 0; i < list.size(); i++) {
            DeliveryAddressListDTO dto = list.get(i);
            if (dto != null && dto.getLongitude() != null && dto.getLatitude() != null) {
                double latitudeSotre = Double.parseDouble(storeLatitude);
                double longitudeStore = Double.parseDouble(storeLongitude);
                double latitudeCustom = Double.parseDouble(dto.getLatitude());
                double longitudeCustom = Double.parseDouble(dto.getLongitude());
                LatLng latLngStore = new LatLng(latitudeSotre, longitudeStore);
                LatLng latLngCustom = new LatLng(latitudeCustom, longitudeCustom);
                double distance = LocationUtil.getDistance(latLngCustom, latLngStore);
                if (distance > Constant.TRANPORTDISTANCE) {
                    dto.setTrans(false);
                    addressOutsideList.add(dto);
                } else {
                    dto.setTrans(true);
                    addressList.add(dto);
                }
            }
        }
        // The cursor must restart at zero before the chain begins, because it also indexes the
        // results inside checkDelivery.
        checkPosition = 0;
        recursiveCheckDelivery();
    }

    /**
     * Handles one address per call and returns; the next call comes from checkDelivery's
     * callbacks, so checks run strictly one after another. Example: with three nearby addresses,
     * positions 0, 1 and 2 are checked, and the call with checkPosition 3 takes the else branch.
     */
    private void recursiveCheckDelivery() {

        if (checkPosition < addressList.size()) {
            DeliveryAddressListDTO address = addressList.get(checkPosition);
            // Parsing is safe from nulls here because setData only keeps addresses with both
            // coordinates.
            LatLonPoint latLonPointCustom = new LatLonPoint(Double.parseDouble(address.getLatitude()), Double.parseDouble(address.getLongitude()));
            LatLonPoint latLonPointShop = new LatLonPoint(Double.parseDouble(storeLatitude), Double.parseDouble(storeLongitude));
            RoutePOIUtil routePOIUtil = new RoutePOIUtil(new RideRouteCallBackListener() {
                @Override
                public void onSucceed(double distance) {
                    // The route distance is truncated to an int, so 1234.7 becomes 1234.
                    checkDelivery((int) distance, address.getLatitude(), address.getLongitude());
                }
            });
            routePOIUtil.rideRoute(latLonPointShop, latLonPointCustom);

        } else {
            // Rejected addresses were already marked false and appended to addressOutsideList in
            // checkDelivery, so only the filtering remains.
            List<DeliveryAddressListDTO> addressCheckList = new ArrayList<>();
            for (int i = 0; i < addressList.size(); i++) {
                if (addressList.get(i).isTrans())
                    addressCheckList.add(addressList.get(i));
            }
            addressList.clear();
            addressList.addAll(addressCheckList);
            // Closes the loading dialog opened by the query once the whole chain is done.
            MyDialogUtils.closeLoadingDialog();
            mOrderSelectAddressAdapter.notifyDataSetChanged();
            mOrderSelectAddressOutsideAdapter.notifyDataSetChanged();
            // The footer shows only when some address was judged out of range.
            if (addressOutsideList.size() > 0) {
                footView.setVisibility(View.VISIBLE);
            } else {
                footView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shared cursor read by recursiveCheckDelivery and both checkDelivery callbacks; it is correct
     * only while a single check is in flight.
     */
    private int checkPosition = 0;

    /**
     * Sends the route distance, the address coordinates and the store id to the server, then
     * advances the cursor and resumes the chain whether the check succeeds or fails.
     */
    private void checkDelivery(int distance, String latitudeCustom, String longitudeCustom) {
        DeliveryCheckRequest request = new DeliveryCheckRequest();
        request.setDistance(new Integer(distance));
        request.setLatitude(latitudeCustom);
        request.setLongitude(longitudeCustom);
        request.setStoreId(storeId);
        mDataRepository.checkDelivery(request)
                .map(new ServerResponseFunc<DeliveryCheckResponse>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<DeliveryCheckResponse>() {
                    @Override
                    public void onNext(DeliveryCheckResponse response) {
                        super.onNext(response);
                        // A null or false isSuccess counts as a rejection.
                        if (response != null && response.getIsSuccess() != null && response.getIsSuccess()) {
                            addressList.get(checkPosition).setTrans(true);
                        } else {
                            addressList.get(checkPosition).setTrans(false);
                            addressOutsideList.add(addressList.get(checkPosition));
                        }
                        checkPosition++;
                        recursiveCheckDelivery();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // On error the address keeps trans true from setData, so it stays in the
                        // main list.
                        super.onError(e);
                        checkPosition++;
                        recursiveCheckDelivery();
                    }
                });
    }

    /**
     * Both callbacks only delegate to RxSubscriber; the result is not used.
     */
    private void setAddressDefault(final UpdateDeliveryAddressDTO updateDeliveryAddressDTO) {
        mDataRepository.deliveryAddressUpdate(updateDeliveryAddressDTO)
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String result) {
                        super.onNext(result);

                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                    }
                });
    }

    public void showErrorMessage(String message, int defaultMessage) {
        // A null message falls back to the given string resource.
        if (message != null) {
            ToastShowUtils.getInstance().showToastErrorMsg(message);
        } else {
            if (getString(defaultMessage) != null) {
                ToastShowUtils.getInstance().showToastErrorMsg(getString(defaultMessage));
            }
        }
    }

    /**
     * 地址刷新
     */
    public void onEventMainThread(BackRefresh backRefresh) {
        // Reloads only when the event asks for a refresh.
        if (backRefresh != null && backRefresh.isRefresh())
            deliveryAddressQuery();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering after super keeps the EventBus registration for the whole life of the
        // screen.
        EventBus.getDefault().unregister(this);
    }
}
