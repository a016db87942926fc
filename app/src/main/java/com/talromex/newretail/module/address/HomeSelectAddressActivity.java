/*
 * Lets the user pick a delivery location either from their saved addresses or from nearby places
 * found by a map search, then re-ranks stores around that point before closing. initalizeViews
 * builds the saved-address adapter, adds a header with the add-address action, and adds a footer
 * that holds the nearby-place list. Both lists fill asynchronously: saved addresses come from the
 * repository and places come from searchPoi. Both pick handlers post an event, run a
 * StoreListQueryRank query at the picked coordinates, post SelectStoreChange when the chosen
 * store's id differs from the earlier one, and then finish. EventBus registration in
 * initalizeViewData pairs with unregister in onDestroy, and a BackRefresh event with refresh set
 * reloads the saved addresses.
 */
package com.talromex.newretail.module.address;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseSwipeBackActivity;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.Event.BackRefresh;
import com.talromex.newretail.model.Event.EventHomePoiItem;
import com.talromex.newretail.model.Event.SelectStoreChange;
import com.talromex.newretail.model.greendao.StoreDTO;
import com.talromex.newretail.model.swagger.DeliveryAddressListDTO;
import com.talromex.newretail.model.swagger.UpdateDeliveryAddressDTO;
import com.talromex.newretail.module.address.adapter.LocationPoiAdapter;
import com.talromex.newretail.module.address.adapter.UserAddressAdapter;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.StoreDTOUtils;
import com.talromex.newretail.utils.StoreListQueryRank;
import com.talromex.newretail.utils.ToastShowUtils;
import com.talromex.newretail.utils.map.MyPoiSearch;
import com.talromex.newretail.view.MyLinearLayoutManager;
import com.growingio.android.sdk.autoburry.VdsAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeSelectAddressActivity extends BaseSwipeBackActivity {

    /**
     * Set by HomeSelectAddressActivity$$ViewBinder rather than in this class.
     */
    RecyclerView mUserAddressRecyclerView;
    /**
     * Lives inside the footer view, so addFooter looks it up there instead of the binder.
     */
    RecyclerView poiListRecyclerView;
    private DataRepository mDataRepository;
    /**
     * Backing list of mUserAddressAdapter; it is cleared and refilled in place so the adapter
     * keeps seeing the same list.
     */
    List<DeliveryAddressListDTO> addressList = new ArrayList<>();
    UserAddressAdapter mUserAddressAdapter;
    LocationPoiAdapter mLocationPoiAdapter;
    MyPoiSearch myPoiSearch;
    /**
     * Backing list of mLocationPoiAdapter; it must exist before addFooter builds that adapter over
     * it, and searchPoi refills it in place.
     */
    List<PoiItem> poiItemList;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_select_address;
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initalizeViewData() {
        // Registration is what lets onEventMainThread receive BackRefresh; onDestroy undoes it.
        EventBus.getDefault().register(this);
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        myPoiSearch = new MyPoiSearch();
        poiItemList = new ArrayList<>();
    }

    @Override
    protected void initalizeViews() {
        // The adapter wraps addressList itself, so clear, addAll and notifyDataSetChanged later
        // change what is shown.
        mUserAddressAdapter = new UserAddressAdapter(addressList);
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(this);
        mUserAddressRecyclerView.setLayoutManager(layoutManager);
        mUserAddressRecyclerView.setAdapter(mUserAddressAdapter);
        // The query is asynchronous and delivers on the main thread, so its result lands after the
        // header and footer below are attached.
        deliveryAddressQuery();
        addHead();
        addFooter();
        mUserAddressAdapter.setOnItemClickListener((adapter, view, position) -> {
            DeliveryAddressListDTO data = addressList.get(position);
            // Only an address whose default flag is null or false is sent as the new default; the
            // update runs independently and the store query below does not wait for it.
            if (data != null && (data.getDefaultAddress() == null || !data.getDefaultAddress())) {
                setAddressDefault(data.getUpdateDeliveryAddress(true));
            }
            // The address is posted before the store query, so listeners get it even if that query
            // fails or is skipped.
            EventBus.getDefault().post(data);
            try {
                MyDialogUtils.showLoadingDialog(HomeSelectAddressActivity.this);
                // The current store is captured first so Complete can tell whether the new ranking
                // picked a different one.
                StoreDTO lastSelect = StoreDTOUtils.getInstance().getStoreDTO();
                // Coordinates arrive as strings; a null or non-numeric value throws here and the
                // catch closes the dialog and finishes without re-ranking.
                double lat = Double.parseDouble(data.getLatitude());
                double lng = Double.parseDouble(data.getLongitude());
                new StoreListQueryRank(new StoreListQueryRank.MyQueryStoreListCompleteListener() {
                    @Override
                    public void Complete() {
                        MyDialogUtils.closeLoadingDialog();
                        // The event is posted only when both stores exist and their ids differ:
                        // going from a store with id A to one with id B posts
                        // SelectStoreChange(true), while A to A, or starting with no store, posts
                        // nothing.
                        if (StoreDTOUtils.getInstance().getStoreDTO() != null && lastSelect != null) {
                            if (!StoreDTOUtils.getInstance().getStoreDTO().getId().equals(lastSelect.getId())) {
                                EventBus.getDefault().post(new SelectStoreChange(true));
                            }
                        }
                        finish();
                    }

                    @Override
                    public void fail() {
                        MyDialogUtils.closeLoadingDialog();
                    }
                }).queryStoreList(true, new LatLng(lat, lng));
            } catch (Exception e) {
                MyDialogUtils.closeLoadingDialog();
                finish();
            }
        });
    }

    /**
     * Adds the header holding the add-address action; without a logged-in user the tap opens login
     * instead.
     */
    private void addHead() {
        View addAddressView = LayoutInflater.from(this).inflate(R.layout.select_address_head, null);
        addAddressView.findViewById(R.id.txt_add_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mDataRepository.getUser() == null) {
                    IntentStart.IntentStart().startLoginActivity();
                } else {
                    IntentStart.IntentStart().startAddAddressActivity(HomeSelectAddressActivity.this);
                }
            }
        });
        mUserAddressAdapter.addHeaderView(addAddressView);
    }

    /**
     * Adds the footer holding a link to the full map picker, a retry for the location search and
     * the nearby-place list with its own adapter, and starts the first search.
     */
    private void addFooter() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_address_select_foot, null);
        poiListRecyclerView = view.findViewById(R.id.poi_list);
        view.findViewById(R.id.txt_more_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Same destination as the search bar handled in OnClick.
                IntentStart.IntentStart().startMapPoiActivity(HomeSelectAddressActivity.this, null, true);
            }
        });
        view.findViewById(R.id.txt_again_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                searchPoi();
            }
        });
        mUserAddressAdapter.addFooterView(view);
        mLocationPoiAdapter = new LocationPoiAdapter(this, R.layout.item_loaction_pio, poiItemList);
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(this);
        poiListRecyclerView.setLayoutManager(layoutManager);
        poiListRecyclerView.setAdapter(mLocationPoiAdapter);
        searchPoi();
        mLocationPoiAdapter.setOnItemClickListener((adapter, view1, position) -> {
            PoiItem data = mLocationPoiAdapter.getData().get(position);
            // The event is posted before the checks below, so it may wrap a null place.
            EventBus.getDefault().post(new EventHomePoiItem(data));
            // A place without an object or coordinates closes the screen without re-ranking
            // stores.
            if (data == null) {
                finish();
                return;
            }
            if (data.getLatLonPoint() == null) {
                finish();
                return;
            }
            try {
                MyDialogUtils.showLoadingDialog(HomeSelectAddressActivity.this);
                StoreDTO lastSelect = StoreDTOUtils.getInstance().getStoreDTO();
                // Place coordinates are already numeric, so unlike the saved-address path there is
                // no parsing step that can fail.
                double lat = data.getLatLonPoint().getLatitude();
                double lng = data.getLatLonPoint().getLongitude();
                new StoreListQueryRank(new StoreListQueryRank.MyQueryStoreListCompleteListener() {
                    @Override
                    public void Complete() {
                        MyDialogUtils.closeLoadingDialog();
                        if (StoreDTOUtils.getInstance().getStoreDTO() != null && lastSelect != null) {
                            if (!StoreDTOUtils.getInstance().getStoreDTO().getId().equals(lastSelect.getId())) {
                                EventBus.getDefault().post(new SelectStoreChange(true));
                            }
                        }
                        finish();
                    }

                    @Override
                    public void fail() {
                        MyDialogUtils.closeLoadingDialog();
                    }
                }).queryStoreList(true, new LatLng(lat, lng));
            } catch (Exception e) {
                MyDialogUtils.closeLoadingDialog();
                finish();
            }
        });
    }

    /**
     * 通过搜索查询到的建议位置
     */
    private void searchPoi() {
        // The dialog covers the search; onPoiSearched closes it whatever the outcome.
        MyDialogUtils.showLoadingDialog(HomeSelectAddressActivity.this, getResources().getString(R.string.loading));
        myPoiSearch.searchLocationAroundPoi(this, new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                MyDialogUtils.closeLoadingDialog();
                // Old places are cleared even when the result is null or has no places, so a
                // failed search leaves an empty list rather than stale entries.
                poiItemList.clear();
                if(poiResult != null && poiResult.getPois() != null){
                    poiItemList.addAll(poiResult.getPois());
                }
                mLocationPoiAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
    }

    /**
     * 地址列表查询
     */
    private void deliveryAddressQuery() {
        // With no user, nothing is queried and the list keeps what it holds.
        if (mDataRepository.getUser() == null) {
            return;
        }
        MyDialogUtils.showLoadingDialog(this);
        // The response goes through ServerResponseFunc and errors through HttpResponseFunc; the
        // work runs on the io scheduler and results arrive on the main thread, where the adapter
        // is updated.
        mDataRepository.deliveryAddressQuery()
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<DeliveryAddressListDTO>>() {
                    @Override
                    public void onNext(List<DeliveryAddressListDTO> deliveryAddressListDTOS) {
                        super.onNext(deliveryAddressListDTOS);
                        MyDialogUtils.closeLoadingDialog();
                        // A null list leaves the previous addresses, though the adapter is still
                        // refreshed.
                        if (deliveryAddressListDTOS != null) {
                            addressList.clear();
                            addressList.addAll(deliveryAddressListDTOS);
                        }
                        mUserAddressAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        // On error only the dialog closes; the shown addresses stay as they were.
                        MyDialogUtils.closeLoadingDialog();
                    }
                });
    }

    /**
     * 设置默认地址
     */
    private void setAddressDefault(UpdateDeliveryAddressDTO updateDeliveryAddressDTO) {
        // Both callbacks only defer to RxSubscriber, so nothing on this screen changes when the
        // update succeeds or fails.
        mDataRepository.deliveryAddressUpdate(updateDeliveryAddressDTO)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String string) {
                        super.onNext(string);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Shows code itself as the message when present, otherwise the text of resource errStr.
     */
    public void showErrorMessage(String code, int errStr) {
        if (code != null) {
            ToastShowUtils.getInstance().showToastErrorMsg(code);
        } else if (getString(errStr) != null) {
            ToastShowUtils.getInstance().showToastErrorMsg(getString(errStr));
        }
    }

    /**
     * Receives the binder's debounced click on layout_search and opens the map picker.
     */
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.layout_search:
                IntentStart.IntentStart().startMapPoiActivity(this, null, true);
                break;
        }
    }

    /**
     * Only an event with refresh set triggers a reload of the saved addresses.
     */
    public void onEventMainThread(BackRefresh backRefresh) {
        if (backRefresh != null) {
            if (backRefresh.isRefresh()) {
                deliveryAddressQuery();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the registration made in initalizeViewData so the bus stops delivering to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

}
