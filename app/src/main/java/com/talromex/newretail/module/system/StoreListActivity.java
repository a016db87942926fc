/*
 * Shows a store picker screen with three parts: the current or map-picked location, a frequently
 * used store fetched from the server (mOftenStore), and a store list that can be filtered by text.
 * initalizeViewData prepares the permission checker, the repository and any saved PoiItem.
 * initalizeViews wires the refresh, list, search and click handling, then calls queryOftenStore.
 * Its result reaches setOftenStoreUI, which either asks for location permission, runs
 * queryStoreList, or reuses the saved place through setLocation. storeAllListData keeps the full
 * result and storeListData the filtered subset the adapter shows. Picking a store saves it in
 * StoreDTOUtils, reports a visit when a user is logged in, posts SelectStoreChange and closes the
 * screen.
 */
package com.talromex.newretail.module.system;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseSwipeBackActivity;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.annotation.SingleClick;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.Event.SelectStoreChange;
import com.talromex.newretail.model.greendao.StoreDTO;
import com.talromex.newretail.model.swagger.PageResultStoreDTO;
import com.talromex.newretail.module.system.adapter.SelectStoreAdapter;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.PermissionsChecker;
import com.talromex.newretail.utils.StoreDTOUtils;
import com.talromex.newretail.utils.StoreListQueryRank;
import com.talromex.newretail.utils.ToastShowUtils;
import com.talromex.newretail.utils.map.LocationUtil;
import com.talromex.newretail.utils.map.MapUtils;
import com.talromex.newretail.utils.map.MyLocationCallBackListener;
import com.talromex.newretail.view.EditTextUtil;
import com.talromex.newretail.view.MyLinearLayoutManager;
import com.talromex.newretail.view.refresh.JdRefreshLayout;
import com.lxj.xpopup.XPopup;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StoreListActivity extends BaseSwipeBackActivity {
    /**
     * Checked in setOftenStoreUI and requested with request code 1001, whose denial is handled in
     * onActivityResult.
     */
    static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    @BindView(R.id.edt_search)
    EditText editTextSearch;
    @BindView(R.id.img_delete_search)
    ImageView imgDeleteSearch;
    @BindView(R.id.jdly_pull_up)
    JdRefreshLayout jdRefreshLayout;
    @BindView(R.id.layout_location_address)
    RelativeLayout layout_location_address;
    @BindView(R.id.store_list)
    RecyclerView mStoresRecyclerView;
    @BindView(R.id.ll_often_store)
    LinearLayout llOftenStore;
    @BindView(R.id.tv_current_address)
    TextView tvCurrentAddress;
    @BindView(R.id.tv_current_location)
    TextView tvCurrentLocation;
    @BindView(R.id.tv_store_name)
    TextView tvOftenStoreName;
    @BindView(R.id.iv_store_tip)
    ImageView ivStoreTip;
    @BindView(R.id.tv_address)
    TextView tvOftenStoreLocation;
    @BindView(R.id.iv_contact_store)
    ImageView ivContactOftenStore;
    @BindView(R.id.tv_distance)
    TextView tvOftenStoreDistance;
    @BindView(R.id.layout_no_data)
    RelativeLayout layout_no_data;
    /**
     * The adapter is built over storeListData itself, so every list update clears and refills that
     * same instance instead of assigning a new list.
     */
    SelectStoreAdapter mSelectStoreAdapter;
    List<StoreDTO> storeListData = new ArrayList<>();
    /**
     * Unfiltered copy of the last result; both search paths rebuild storeListData from it.
     */
    List<StoreDTO> storeAllListData = new ArrayList<>();
    private boolean isLocation;
    private DataRepository mDataRepository;
    /**
     * Last position from device location or from a picked place. setStoreData(false) passes it to
     * the ranked store query.
     */
    private LatLng latLng;
    private PermissionsChecker mPermissionsChecker; // 权限检测器
    /**
     * Set by queryOftenStore and nulled when that request fails; location callbacks update its
     * distance in place.
     */
    private StoreDTO mOftenStore;
    /**
     * A place picked on the map. When it is non-null, setOftenStoreUI uses it instead of locating
     * the device.
     */
    private PoiItem poiItem;
    /**
     * Store whose child view was clicked last. onActivityResult reads it to open the phone dialog
     * once the phone-state permission is granted.
     */
    private StoreDTO storeDTO;
    /**
     * Raised by onEventMainThread and lowered by the next successful list result, which then
     * auto-selects that result's first store.
     */
    private boolean isFromPoiMap = false;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_store_list;
    }

    @Override
    protected void initializeDependencyInjector() {
    }

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        // Guards the extra lookup against a missing intent.
        if (getIntent() != null) {
            isLocation = getIntent().getBooleanExtra("isLocation", false);
        }
        mPermissionsChecker = new PermissionsChecker(this);
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        // Restores a place picked earlier so setOftenStoreUI can skip device location.
        poiItem = StoreDTOUtils.getInstance().getPoiItem();

    }

    @Override
    protected void initalizeViews() {
        // Needed for onEventMainThread to receive PoiItem events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        jdRefreshLayout.setHeaderBackGround(getResources().getColor(R.color.activity_bk));
        jdRefreshLayout.disableWhenHorizontalMove(true);
        mStoresRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pull-to-refresh is enabled only near the top of the list, so the pull gesture
                // does not fight list scrolling. For example, an offset of 0 or 10 px enables it,
                // and 40 px disables it.
                if (recyclerView.computeVerticalScrollOffset() <= 10) {
                    jdRefreshLayout.setEnabled(true);
                } else {
                    jdRefreshLayout.setEnabled(false);
                }
            }

        });
        jdRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Passing false always takes the network branch, re-ranking stores around the
                // current latLng before the frequent store is reloaded.
                setStoreData(false);
                queryOftenStore();
            }
        });
        mSelectStoreAdapter = new SelectStoreAdapter(storeListData);
        MyLinearLayoutManager manager = new MyLinearLayoutManager(this);
        mStoresRecyclerView.setLayoutManager(manager);
        mStoresRecyclerView.setAdapter(mSelectStoreAdapter);
        // The clicked item is stored in the storeDTO field before any permission request, so
        // onActivityResult can open the phone dialog afterwards.
        mSelectStoreAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            storeDTO = (StoreDTO) adapter.getItem(position);
            switch (view.getId()) {
                case R.id.iv_contact_store:
                    // From API 23 the phone-state permission is a runtime permission, so it goes
                    // through PermissionsActivity with request code 1002 when it is missing.
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (mPermissionsChecker.lacksPermissions(Manifest.permission.READ_PHONE_STATE)) {
                            PermissionsActivity.startActivityForResult(this, 1002, new String[]{Manifest.permission.READ_PHONE_STATE});
                        } else {
                            MyDialogUtils.showPhoneDailog(this, storeDTO.getTel());
                        }
                    } else {
                        MyDialogUtils.showPhoneDailog(this, storeDTO.getTel());
                    }
                    break;
                case R.id.iv_go_there:
                    // Double.valueOf throws NumberFormatException for non-numeric coordinates and
                    // NullPointerException for null ones; both cases end in the
                    // unavailable-location toast instead of a crash.
                    try {
                        go2Map(new com.talromex.newretail.model.Location(Double.valueOf(storeDTO.getLatitude()), Double.valueOf(storeDTO.getLongitude()), tvCurrentAddress.getText().toString(), storeDTO.getAddress()));
                    } catch (NumberFormatException | NullPointerException e) {
                        ToastShowUtils.getInstance().showToastMsg("门店位置信息不可用");
                    }
                    break;
                default:
                    break;
            }
        });
        // Live filter: rebuilds storeListData from storeAllListData, keeping stores whose name or
        // address contains the text. An empty query keeps every store, because contains of an
        // empty string is true.
        EditTextUtil.searchRealTimeEditText(editTextSearch, imgDeleteSearch, (s, text) -> {
            storeListData.clear();
            for (int i = 0; i < storeAllListData.size(); i++) {
                if (storeAllListData.get(i).getName().contains(text) || storeAllListData.get(i).getAddress().contains(text)) {
                    storeListData.add(storeAllListData.get(i));
                }
            }
            if (storeListData.size() > 0) {
                layout_no_data.setVisibility(View.GONE);
            } else {
                layout_no_data.setVisibility(View.VISIBLE);
            }
            mSelectStoreAdapter.notifyDataSetChanged();
        });
        editTextSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Runs the same filter when the keyboard's search or enter key is pressed; a null
                // event is ignored. Returning false lets the default editor handling continue.
                if ((actionId == android.view.inputmethod.EditorInfo.IME_NULL || actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH) && null != event) {
                    storeListData.clear();
                    for (int i = 0; i < storeAllListData.size(); i++) {
                        if (storeAllListData.get(i).getName().contains(editTextSearch.getText().toString()) || storeAllListData.get(i).getAddress().contains(editTextSearch.getText().toString())) {
                            storeListData.add(storeAllListData.get(i));
                        }
                    }
                    if (storeListData.size() > 0) {
                        layout_no_data.setVisibility(View.GONE);
                    } else {
                        layout_no_data.setVisibility(View.VISIBLE);
                    }
                    mSelectStoreAdapter.notifyDataSetChanged();
                }
                return false;
            }
        });
        mSelectStoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes storeListData, the adapter's own list, so it matches the
                // filtered rows on screen.
                StoreDTO storeDTO = storeListData.get(position);
                StoreDTOUtils.getInstance().saveStoreDTO(storeDTO);
                // The visit is reported only for stores with an id; the selection is saved and
                // announced either way.
                if (storeDTO != null && storeDTO.getId() != null) {
                    saveVisiteStore(storeDTO.getId());
                }
                EventBus.getDefault().post(new SelectStoreChange(true));
                finish();
            }
        });
        // Starts the loading chain: queryOftenStore always ends in setOftenStoreUI, which triggers
        // the store list load.
        queryOftenStore();

    }

    /**
     * With true and a cached list in StoreDTOUtils, both lists are refilled from that cache.
     * Otherwise the stores are queried through StoreListQueryRank around latLng, with a loading
     * dialog shown until a callback closes it.
     */
    private void setStoreData(boolean isOftenStore) {
        if (StoreDTOUtils.getInstance().getStoreDTOList() != null && isOftenStore) {
            storeAllListData.clear();
            storeAllListData.addAll(StoreDTOUtils.getInstance().getStoreDTOList());
            storeListData.clear();
            storeListData.addAll(StoreDTOUtils.getInstance().getStoreDTOList());
            if (storeListData.size() > 0) {
                // Sorts storeAllListData by ascending distance, for example distances 300 and 120
                // come out as 120 then 300. storeListData keeps the cached order.
                Collections.sort(storeAllListData, new Comparator<StoreDTO>() {
                    @Override
                    public int compare(StoreDTO store1, StoreDTO store2) {
                        if (store1.getDistance() > store2.getDistance()) {
                            return 1;
                        } else if (store1.getDistance() == store2.getDistance()) {
                            return 0;
                        } else {
                            return -1;
                        }
                    }
                });
            }
            refreshComplete();
        } else {
            MyDialogUtils.showLoadingDialog(this);
            new StoreListQueryRank(new StoreListQueryRank.MyQueryStoreListCallBackListener() {
                @Override
                public void locationSucceed(AMapLocation location) {

                }

                @Override
                public void onSucceed(List<StoreDTO> list) {
                    // After a map pick, the first store of the new result is saved as the
                    // selection and announced. The screen stays open.
                    if (isFromPoiMap) {
                        isFromPoiMap = false;
                        StoreDTO storeDTO = list.get(0);
                        StoreDTOUtils.getInstance().saveStoreDTO(storeDTO);
                        if (storeDTO != null && storeDTO.getId() != null) {
                            saveVisiteStore(storeDTO.getId());
                        }
                        EventBus.getDefault().post(new SelectStoreChange(true));
                    }
                    MyDialogUtils.closeLoadingDialog();
                    // Both lists get the full result, so any earlier text filter is dropped until
                    // the search text changes again.
                    storeAllListData.clear();
                    storeAllListData.addAll(list);
                    storeListData.clear();
                    storeListData.addAll(list);
                    refreshComplete();
                }

                @Override
                public void onFailure(String errorMsg) {
                    MyDialogUtils.closeLoadingDialog();
                    refreshComplete();
                    ToastShowUtils.getInstance().showToastErrorMsg(errorMsg);
                }
            }).queryStoreList(true, latLng, false);
        }
    }


    //定位
    private void location() {
        LocationUtil locationUtil = new LocationUtil(new MyLocationCallBackListener() {
            @Override
            public void onSucceed(AMapLocation location) {
                String addressText = getString(R.string.get_location_error);
                String locationText = "-";
                if (location != null) {
                    if (!TextUtils.isEmpty(location.getPoiName())) {
                        addressText = location.getPoiName();
                    }
                    if (!TextUtils.isEmpty(location.getAddress())) {
                        locationText = location.getAddress();
                    }
                    latLng = new LatLng(location.getLatitude(), location.getLongitude());
                    if (mOftenStore != null) {
                        double distance = getDistance(location.getLongitude(), location.getLatitude(), Double.valueOf(mOftenStore.getLongitude()), Double.valueOf(mOftenStore.getLatitude()));
                        tvOftenStoreDistance.setText(LocationUtil.transferDistance(distance));
                        mOftenStore.setDistance(distance);
                    }
                }
                tvCurrentAddress.setText(addressText);
                tvCurrentLocation.setText(locationText);
            }

            @Override
            public void onFailure(String error) {
                String addressText = getString(R.string.get_location_error);
                String locationText = "-";
                tvCurrentAddress.setText(addressText);
                tvCurrentLocation.setText(locationText);
                ToastUtils.showLong(error);
            }
        });
        locationUtil.onCreate();
    }

    /**
     * Branches in order: 1002 opens the phone dialog unless denied; 1001 denied closes the screen.
     * Any other result, including a granted 1001, opens the phone dialog if a store was clicked,
     * and otherwise loads the store list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result code 1: permission request was denied
        if (requestCode == 1002) {
            if (resultCode != PermissionsActivity.PERMISSIONS_DENIED && storeDTO != null) {
                MyDialogUtils.showPhoneDailog(this, storeDTO.getTel());
            }
        } else if (requestCode == 1001 && resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
            finish();
        } else {
            if (storeDTO != null) {
                MyDialogUtils.showPhoneDailog(this, storeDTO.getTel());
            } else {
                queryStoreList();
            }
        }
    }

    /**
     * 加载门店列表
     */
    public void queryStoreList() {
        // Unlike setStoreData, this call lets StoreListQueryRank locate the device itself.
        // locationSucceed updates the header, latLng and the frequent store's distance, and
        // onSucceed fills the lists.
        MyDialogUtils.showLoadingDialog(this);
        new StoreListQueryRank(new StoreListQueryRank.MyQueryStoreListCallBackListener() {
            @Override
            public void locationSucceed(AMapLocation aMapLocation) {
                String addressText = getString(R.string.get_location_error);
                String locationText = "-";
                if (aMapLocation != null) {
                    if (!TextUtils.isEmpty(aMapLocation.getPoiName())) {
                        addressText = aMapLocation.getPoiName();
                    }
                    if (!TextUtils.isEmpty(aMapLocation.getAddress())) {
                        locationText = aMapLocation.getAddress();
                    }
                    latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    if (mOftenStore != null) {
                        // getDistance takes longitude before latitude, which is why the arguments
                        // are ordered this way.
                        double distance = getDistance(aMapLocation.getLongitude(), aMapLocation.getLatitude(), Double.valueOf(mOftenStore.getLongitude()), Double.valueOf(mOftenStore.getLatitude()));
                        tvOftenStoreDistance.setText(LocationUtil.transferDistance(distance));
                        mOftenStore.setDistance(distance);
                    }
                }
                tvCurrentAddress.setText(addressText);
                tvCurrentLocation.setText(locationText);
            }

            @Override
            public void onSucceed(List<StoreDTO> list) {
                if (isFromPoiMap) {
                    isFromPoiMap = false;
                    StoreDTO storeDTO = list.get(0);
                    StoreDTOUtils.getInstance().saveStoreDTO(storeDTO);
                    if (storeDTO != null && storeDTO.getId() != null) {
                        saveVisiteStore(storeDTO.getId());
                    }
                    EventBus.getDefault().post(new SelectStoreChange(true));
                }
                MyDialogUtils.closeLoadingDialog();
                storeAllListData.clear();
                storeAllListData.addAll(list);
                storeListData.clear();
                storeListData.addAll(list);
                refreshComplete();
            }

            @Override
            public void onFailure(String errorMsg) {
                // On failure the header falls back to the location error text and "-".
                MyDialogUtils.closeLoadingDialog();
                String addressText = getString(R.string.get_location_error);
                String locationText = "-";
                tvCurrentAddress.setText(addressText);
                tvCurrentLocation.setText(locationText);
                ToastUtils.showLong(errorMsg);
            }
        }).getStoreListForLocation(true, false);
    }

    /**
     * EventBus delivers onEventMainThread handlers on the main thread. The place is persisted for
     * later visits and the flag is raised before setLocation starts a reload, so that reload's
     * first store becomes the selection.
     */
    public void onEventMainThread(PoiItem poiItem) {
        StoreDTOUtils.getInstance().savePoiItem(poiItem);
        this.poiItem = poiItem;
        isFromPoiMap = true;
        setLocation(poiItem);
    }

    /**
     * The title and snippet fill the two header lines, with the error string and "-" as fallbacks.
     * A null poiItem only resets the header and loads nothing.
     */
    private void setLocation(PoiItem poiItem) {
        String addressText = getString(R.string.get_location_error);
        String locationText = "-";
        if (poiItem != null) {
            if (!TextUtils.isEmpty(poiItem.getTitle())) {
                addressText = poiItem.getTitle();
            }
            if (!TextUtils.isEmpty(poiItem.getSnippet())) {
                locationText = poiItem.getSnippet();
            }
            double lat = poiItem.getLatLonPoint().getLatitude();
            double lng = poiItem.getLatLonPoint().getLongitude();
            latLng = new LatLng(lat, lng);
            // Reloads the ranked list around the picked coordinates before updating the frequent
            // store's distance from the same point.
            setStoreData(false);
            if (mOftenStore != null) {
                double distance = getDistance(poiItem.getLatLonPoint().getLongitude(), poiItem.getLatLonPoint().getLatitude(), Double.valueOf(mOftenStore.getLongitude()), Double.valueOf(mOftenStore.getLatitude()));
                tvOftenStoreDistance.setText(LocationUtil.transferDistance(distance));
                mOftenStore.setDistance(distance);
            }
        }
        tvCurrentAddress.setText(addressText);
        tvCurrentLocation.setText(locationText);
    }


    /**
     * Handles the four views wired by the view binder and switches on the clicked view's id.
     */
    @SingleClick
    @OnClick({R.id.iv_contact_store, R.id.layout_location_address, R.id.iv_go_there, R.id.layout_select})
    void go2Click(View view) {
        switch (view.getId()) {
            case R.id.iv_contact_store:
                MyDialogUtils.showPhoneDailog(this, mOftenStore.getTel());
                break;
            case R.id.iv_go_there:
                // Navigation needs a frequent store; without one a message is shown instead.
                if (mOftenStore != null) {
                    try {
                        go2Map(new com.talromex.newretail.model.Location(Double.valueOf(mOftenStore.getLatitude()), Double.valueOf(mOftenStore.getLongitude()), tvCurrentAddress.getText().toString(), mOftenStore.getAddress()));
                    } catch (NumberFormatException | NullPointerException e) {
                        ToastShowUtils.getInstance().showToastMsg("门店位置信息不可用");
                    }
                } else {
                    showMessage("您没有常去的门店");
                }
                break;
            case R.id.layout_location_address:
                // Opens the map place picker, whose choice comes back as a PoiItem event in
                // onEventMainThread.
                IntentStart.IntentStart().startMapPoiActivity(this);
                break;
            case R.id.layout_select:
                // Selecting the frequent store follows the same save, report, post and finish
                // steps as a list item click.
                if (mOftenStore != null) {
                    StoreDTOUtils.getInstance().saveStoreDTO(mOftenStore);
                    if (mOftenStore != null && mOftenStore.getId() != null) {
                        saveVisiteStore(mOftenStore.getId());
                    }
                    EventBus.getDefault().post(new SelectStoreChange(true));
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Collects the names of the installed map apps. With one app it navigates directly; with
     * several it shows a bottom list and matches the chosen name back to its app; with none it
     * passes null after a message about the web map.
     */
    private void go2Map(com.talromex.newretail.model.Location location) {
        List<MapUtils.MapAppInfo> mapAppInfoList = MapUtils.getInstalledMapApp();
        String[] mapName = new String[mapAppInfoList.size()];
        for (int i = 0; i < mapAppInfoList.size(); i++) {
            mapName[i] = mapAppInfoList.get(i).getAppName();
        }
        if (!mapAppInfoList.isEmpty()) {
            if (mapAppInfoList.size() == 1) {
                MapUtils.go2Map(mapAppInfoList.get(0), location);
            } else {
                new XPopup.Builder(this).asBottomList(null,
                        mapName,
                        null,
                        -1, (position, text) -> {
                            for (MapUtils.MapAppInfo mapAppInfo : mapAppInfoList) {
                                if (text.equals(mapAppInfo.getAppName())) {
                                    MapUtils.go2Map(mapAppInfo, location);
                                    break;
                                }
                            }
                        }).show();
            }
        } else {
            showMessage("正在跳转网页版高德地图导航,请耐心等待");
            MapUtils.go2Map(null, location);
        }
    }

    /**
     * Without a logged-in user nothing is sent. Otherwise the request runs on the IO scheduler and
     * only the base subscriber handles the result.
     */
    private void saveVisiteStore(Long storeId) {
        if (mDataRepository.getUser() == null) {
            return;
        }
        mDataRepository.visitStore(storeId)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String data) {
                        super.onNext(data);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                    }
                });
    }

    /**
     * 查询常去门店
     */
    private void queryOftenStore() {
        // Without a user the frequent-store card is hidden but setOftenStoreUI still loads the
        // store list.
        if (mDataRepository.getUser() == null) {
            setOftenStoreUI(null);
            return;
        }
        mDataRepository.queryOftenStore()
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<StoreDTO>() {
                    @Override
                    public void onNext(StoreDTO data) {
                        super.onNext(data);
                        // Assigned before setOftenStoreUI, which calls setDistance on mOftenStore
                        // for the same store.
                        mOftenStore = data;
                        setOftenStoreUI(data);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        // A failed lookup clears the frequent store and still goes through
                        // setOftenStoreUI, so the list is loaded anyway.
                        mOftenStore = null;
                        setOftenStoreUI(null);
                    }
                });
    }

    /**
     * 根据门店名称搜索
     *
     * @param storeName
     */
    private void queryStoreByName(String storeName) {
        if (mDataRepository.getUser() != null) {
            mDataRepository.queryStoreList(1, 99, null, null, storeName, "OPEN")
                    .map(new ServerResponseFunc<>())
                    .onErrorResumeNext(new HttpResponseFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<PageResultStoreDTO>() {
                        @Override
                        public void onNext(PageResultStoreDTO data) {
                            if (data.getRecords() == null || data.getRecords().isEmpty()) {
                                return;
                            }
                            storeListData.clear();
                            storeListData.addAll(data.getRecords());
                            if (storeListData.size() > 0) {
                                layout_no_data.setVisibility(View.GONE);
                            } else {
                                layout_no_data.setVisibility(View.VISIBLE);
                            }
                            mSelectStoreAdapter.notifyDataSetChanged();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            if (ex.code != RxSubscriber.TOKEN_INVALID) {
                                showMessage(ex.getMsg());
                            }
                        }

                    });
        }
    }

    /**
     * The null check tolerates calls after the views were released; the list and empty view are
     * updated either way.
     */
    private void refreshComplete() {
        if (jdRefreshLayout != null) {
            jdRefreshLayout.refreshComplete();
        }
        refreshRecycler();
    }

    private void refreshRecycler() {
        mSelectStoreAdapter.notifyDataSetChanged();
        // Shows the list when it has rows and the empty layout otherwise; exactly one of the two
        // is visible.
        if (storeListData.size() > 0) {
            mStoresRecyclerView.setVisibility(View.VISIBLE);
            layout_no_data.setVisibility(View.GONE);
        } else {
            mStoresRecyclerView.setVisibility(View.GONE);
            layout_no_data.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置常去门店、当前定位相关信息
     *
     * @param data
     */
    private void setOftenStoreUI(StoreDTO data) {
        //如果未定位成功
        if (poiItem == null) {
            // Location source: with no saved place, the device is located through queryStoreList,
            // after requesting location permission on API 23+ when it is missing. With a saved
            // place, setLocation is used.
            if (Build.VERSION.SDK_INT >= 23) {
                if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                    PermissionsActivity.startActivityForResult(this, 1001, PERMISSIONS);
                } else {
                    queryStoreList();
                }
            } else {
                queryStoreList();
            }
        } else {
            setLocation(poiItem);
        }

        // The distance is measured from the saved place when there is one. Otherwise the distance
        // carried in the server's store object is used.
        if (data != null) {
            PoiItem savePoiItem = StoreDTOUtils.getInstance().getPoiItem();
            if (savePoiItem != null) {
                double distance = getDistance(savePoiItem.getLatLonPoint().getLongitude(), savePoiItem.getLatLonPoint().getLatitude(), Double.valueOf(data.getLongitude()), Double.valueOf(data.getLatitude()));
                tvOftenStoreDistance.setText(LocationUtil.transferDistance(distance));
                mOftenStore.setDistance(distance);
            } else {
                tvOftenStoreDistance.setText(LocationUtil.transferDistance(data.getDistance()));
            }
            llOftenStore.setVisibility(View.VISIBLE);
            // A store without a phone number keeps its layout space but hides the contact icon.
            if (TextUtils.isEmpty(data.getTel())) {
                ivContactOftenStore.setVisibility(View.INVISIBLE);
            } else {
                ivContactOftenStore.setVisibility(View.VISIBLE);
            }
            // The tip icon appears only when the store's shipment types include "EXPRESS".
            if (data.getShipmentTypes().contains("EXPRESS")) {
                ivStoreTip.setVisibility(View.VISIBLE);
            } else {
                ivStoreTip.setVisibility(View.GONE);
            }
            tvOftenStoreLocation.setText(data.getAddress());
            tvOftenStoreName.setText(data.getName());
        } else {
            llOftenStore.setVisibility(View.GONE);
        }
    }

    /**
     * Measures through LocationUtil and rounds down to a multiple of 10. For example, 1234.7
     * becomes 123 after dividing by 10 and casting to int, then 1230.
     */
    public int getDistance(double lon1, double lat1, double lon2, double lat2) {
        double distance = LocationUtil.getDistance(new LatLng(lat1, lon1), new LatLng(lat2, lon2));
        return ((int) (distance / 10) * 10);
    }


    private void showMessage(String message) {
        // Empty or null messages produce no toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber that initalizeViews registered, so no further PoiItem events
        // reach this screen.
        EventBus.getDefault().unregister(this);
    }
}
