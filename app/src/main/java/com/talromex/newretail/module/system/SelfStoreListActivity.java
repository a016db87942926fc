/*
 * Shows a list of stores for the activity, product and type passed in the intent, and lets the
 * user pick one as the current store, navigate to a store or phone it. A location fix fills the
 * shared query bean's coordinates and sends the first query. Pull-to-refresh and the search box
 * resend that same bean. Each result replaces the list in place, and refreshRecycler then
 * recomputes distances from the fix. Tapping a row saves that store as the current store, posts a
 * SelectStoreChange event and closes the screen, except when opened with isOrder. The header shows
 * the repository's current store, with its own navigate and call buttons.
 */
package com.talromex.newretail.module.system;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.model.LatLng;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseSwipeBackActivity;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.annotation.SingleClick;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.ActivityStoreDTO;
import com.talromex.newretail.model.Event.SelectStoreChange;
import com.talromex.newretail.model.Location;
import com.talromex.newretail.model.StoreActivityQueryBean;
import com.talromex.newretail.model.greendao.StoreDTO;
import com.talromex.newretail.model.greendao.StoreDTODaoUtil;
import com.talromex.newretail.module.system.adapter.SelfSelectStoreAdapter;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.PermissionsChecker;
import com.talromex.newretail.utils.StoreDTOUtils;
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
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelfStoreListActivity extends BaseSwipeBackActivity {
    @Override
    protected int getLayoutView() {
        return R.layout.activity_self_store_list;
    }

    EditText editTextSearch;
    ImageView imgDeleteSearch;
    JdRefreshLayout jdRefreshLayout;


    RecyclerView mStoresRecyclerView;

    LinearLayout llOftenStore;
    TextView tvOftenStoreName;
    TextView tvNoData;
    ImageView ivStoreTip;
    TextView tvOftenStoreLocation;
    ImageView ivContactOftenStore;
    TextView tvOftenStoreDistance;
    /**
     * Built on storeListData, so the adapter renders whatever that list holds when notified.
     */
    SelfSelectStoreAdapter mSelectStoreAdapter;

    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE};
    private PermissionsChecker mPermissionsChecker;

    /**
     * This instance is handed to the adapter, so it must be changed in place (clear/addAll) and
     * never reassigned, or the adapter would keep showing the old list.
     */
    List<ActivityStoreDTO> storeListData = new ArrayList<>();

    /**
     * Null until the first location fix with a non-null location; while null, refreshRecycler
     * keeps the distances the server sent.
     */
    private LatLng latLng;
    /**
     * currentAddress is passed as the start label for navigation and stays null before any fix.
     * After a fix it holds the POI name, or the location-error string when that name is empty.
     */
    private String currentAddress, currentLocation;

    private DataRepository mDataRepository;
    /**
     * The current store read from the repository when the screen opens; it feeds the header and
     * go2Click.
     */
    private StoreDTO storeDTO;
    /**
     * One bean shared by search, pull-to-refresh and location. Each updates only its own fields,
     * so a search name stays in effect for later refreshes and location queries.
     */
    private StoreActivityQueryBean storeActivityQueryBean;
    /**
     * getBooleanExtra defaults to false, so this is never null when unboxed below.
     */
    private Boolean isOrder;

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        mPermissionsChecker = new PermissionsChecker(this);
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        String activityId = getIntent().getStringExtra("activityId");
        String activityProductId = getIntent().getStringExtra("activityProductId");
        String activityType = getIntent().getStringExtra("activityType");
        isOrder = getIntent().getBooleanExtra("isOrder", false);
        String productId = getIntent().getStringExtra("productId");
        // In order mode the current-store header is hidden and row taps are ignored (see
        // onItemClick).
        if (isOrder) {
            llOftenStore.setVisibility(View.GONE);
        }
        storeDTO = mDataRepository.getStoreDTO();
        storeActivityQueryBean = new StoreActivityQueryBean();
        storeActivityQueryBean.activityId = activityId;
        storeActivityQueryBean.activityProductId = activityProductId;
        storeActivityQueryBean.activityType = activityType;
        storeActivityQueryBean.productId = productId;
        tvOftenStoreName.setText(storeDTO.getName());
        tvOftenStoreLocation.setText(storeDTO.getAddress());
        // Shows the distance saved with the store, formatted by LocationUtil, not one computed
        // from the fix.
        tvOftenStoreDistance.setText(LocationUtil.transferDistance(storeDTO.getDistance()));
    }

    @Override
    protected void initalizeViews() {
        jdRefreshLayout.setHeaderBackGround(getResources().getColor(R.color.activity_bk));
        jdRefreshLayout.disableWhenHorizontalMove(true);
        // Lets pull-to-refresh act only while the list is at the top, so pulling down mid-list
        // scrolls instead of starting a refresh.
        mStoresRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A small slack of 10 pixels counts as "at the top". A list scrolled by 8 keeps
                // refresh on; one scrolled by 40 turns it off.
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
                // Resends the shared bean, so the current search name and coordinates still apply.
                queryActivityStore(storeActivityQueryBean);
            }
        });
        mSelectStoreAdapter = new SelfSelectStoreAdapter(storeListData);
        MyLinearLayoutManager manager = new MyLinearLayoutManager(this);
        mStoresRecyclerView.setLayoutManager(manager);
        mStoresRecyclerView.setAdapter(mSelectStoreAdapter);
        // Handles the navigate and call buttons inside a row, using that row's store. These still
        // work in order mode.
        mSelectStoreAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ActivityStoreDTO item = (ActivityStoreDTO) adapter.getItem(position);
            int id = view.getId();
            if (id == R.id.iv_go_there) {
                // Store coordinates arrive as strings; a missing or non-numeric value is caught and
                // shown as a toast. currentAddress stays null until a location fix arrives.
                try {
                    go2Map(new Location(Double.valueOf(item.getLatitude()), Double.valueOf(item.getLongitude()), currentAddress, item.getAddress()));
                } catch (NumberFormatException | NullPointerException e) {
                    ToastShowUtils.getInstance().showToastMsg("门店位置信息不可用");
                }
            } else if (id == R.id.iv_contact_store) {
                MyDialogUtils.showPhoneDailog(this, item.getTel());
            }
        });
        //搜索框
        EditTextUtil.searchRealTimeEditText(editTextSearch, imgDeleteSearch, (v, condition) -> {
            // Stores the search text in the shared bean before querying, so it persists across
            // later refreshes.
            storeActivityQueryBean.name = condition;
            queryActivityStore(storeActivityQueryBean);
        });
        mSelectStoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In order mode a row tap does nothing.
                if(isOrder)return;
                ActivityStoreDTO mActivityStoreDTO = storeListData.get(position);
                StoreDTODaoUtil storeDTODaoUtil = new StoreDTODaoUtil(MyApplication.getInstance());
                StoreDTO mStoreDTO;
                // Prefers the locally stored store with this id, else builds it from the row's
                // fields; the row has no shipment types, and readers of the current store call
                // contains on them, so they are left empty. storeId must parse as a long or this
                // throws.
                if (storeDTODaoUtil.queryStoreById(Long.parseLong(mActivityStoreDTO.getStoreId())) != null) {
                    mStoreDTO = storeDTODaoUtil.queryStoreById(Long.parseLong(mActivityStoreDTO.getStoreId()));
                } else {
                    mStoreDTO = new StoreDTO();
                    mStoreDTO.setId(Long.parseLong(mActivityStoreDTO.getStoreId()));
                    mStoreDTO.setName(mActivityStoreDTO.getName());
                    mStoreDTO.setAddress(mActivityStoreDTO.getAddress());
                    mStoreDTO.setTel(mActivityStoreDTO.getTel());
                    mStoreDTO.setLatitude(mActivityStoreDTO.getLatitude());
                    mStoreDTO.setLongitude(mActivityStoreDTO.getLongitude());
                    mStoreDTO.setShipmentTypes("");
                }
                // Distance is always taken from the row, even for a store found locally, so the
                // saved store carries the last distance shown in the list.
                mStoreDTO.setDistance(mActivityStoreDTO.getDistance());
                // Saves first, then posts the event so listeners read the new current store, then
                // closes the screen.
                StoreDTOUtils.getInstance().saveStoreDTO(mStoreDTO);
                EventBus.getDefault().post(new SelectStoreChange(true));
                SelfStoreListActivity.this.finish();
            }
        });
        location();

    }

    /**
     * Fetches the stores for the bean on an IO thread and handles the result on the main thread.
     * Errors reach onError as an ApiException, whose message is shown as a toast.
     */
    public void queryActivityStore(StoreActivityQueryBean storeActivityQueryBean) {
        mDataRepository.queryActivityStore(storeActivityQueryBean)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<ActivityStoreDTO>>() {
                    @Override
                    public void onNext(List<ActivityStoreDTO> activityStoreDTOS) {
                        super.onNext(activityStoreDTOS);
                        // Replaces rather than appends, so each query shows only its own results.
                        // An empty result shows the no-data view.
                        storeListData.clear();
                        storeListData.addAll(activityStoreDTOS);
                        refreshComplete();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        ToastShowUtils.getInstance().showToastMsg(e.getMsg());
                        // Ends the refresh animation on failure too. Otherwise a pull that fails
                        // would leave the header spinning.
                        if (jdRefreshLayout != null) {
                            jdRefreshLayout.refreshComplete();
                        }
                    }
                });
    }

    //点击事件
    @SingleClick
    void go2Click(View view) {
        // Handles the header's buttons. It acts on the stored current store (storeDTO) rather than
        // a list row, with the same parse guard as the row buttons.
        int id = view.getId();
        if (id == R.id.iv_go_there) {
            try {
                go2Map(new Location(Double.valueOf(storeDTO.getLatitude()), Double.valueOf(storeDTO.getLongitude()), currentAddress, storeDTO.getAddress()));
            } catch (NumberFormatException | NullPointerException e) {
                ToastShowUtils.getInstance().showToastMsg("门店位置信息不可用");
            }
        } else if (id == R.id.iv_contact_store) {
            MyDialogUtils.showPhoneDailog(this, storeDTO.getTel());
        }
    }

    /**
     * 定位当前地址
     */

    private void location() {
        // Starts a location request. A successful callback always resets the labels, and only a
        // non-null location goes on to update coordinates and query.
        new LocationUtil(new MyLocationCallBackListener() {
            @Override
            public void onSucceed(AMapLocation aMapLocation) {
                // Defaults applied on every success callback, then overwritten only by non-empty
                // values from the location.
                currentAddress = getString(R.string.get_location_error);
                currentLocation = "-";
                if (aMapLocation != null) {
                    if (!TextUtils.isEmpty(aMapLocation.getPoiName()))
                        currentAddress = aMapLocation.getPoiName();
                    if (!TextUtils.isEmpty(aMapLocation.getAddress()))
                        currentLocation = aMapLocation.getAddress();
                }
                // With no location object there are no coordinates, so no query is sent and the
                // list stays as it was.
                if (aMapLocation == null)
                    return;
                latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // The query bean carries coordinates as strings.
                storeActivityQueryBean.latitude = String.valueOf(aMapLocation.getLatitude());
                storeActivityQueryBean.longitude = String.valueOf(aMapLocation.getLongitude());
                queryActivityStore(storeActivityQueryBean);
            }

            @Override
            public void onFailure(String isError) {
                ToastUtils.showLong(isError);
            }
        }).onCreate();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result returning here, whatever its request code, restarts location and so
        // re-queries the list.
        location();
    }

    /**
     * 跳转系统地图
     */
    private void go2Map(Location target) {
        // Picks how to navigate from the installed map apps. With none it falls back to the web
        // map with a null app and a toast. With one it opens that app directly. With more it shows
        // a chooser.
        List<MapUtils.MapAppInfo> mapAppInfoList = MapUtils.getInstalledMapApp();
        String[] mapApps = new String[mapAppInfoList.size()];
        for (int i = 0; i < mapAppInfoList.size(); i++) {
            mapApps[i] = mapAppInfoList.get(i).getAppName();
        }

        if (mapAppInfoList.isEmpty()) {
            showMessage("正在跳转网页版高德地图导航,请耐心等待");
            MapUtils.go2Map(null, target);
        } else if (mapAppInfoList.size() == 1) {
            MapUtils.MapAppInfo mapAppInfo = mapAppInfoList.get(0);
            MapUtils.go2Map(mapAppInfo, target);
        } else {
            // The chooser shows app names only, so the choice is matched back by name. With
            // duplicate names the first match in list order is used.
            new XPopup.Builder(SelfStoreListActivity.this)
                    .asBottomList(null, mapApps, null, -1, (pos, chooseName) -> {
                        for (MapUtils.MapAppInfo mapAppInfo : mapAppInfoList) {
                            if (chooseName.equals(mapAppInfo.getAppName())) {
                                MapUtils.go2Map(mapAppInfo, target);
                                break;
                            }
                        }
                    }).show();

        }
    }


    /**
     * 记录客户本次选选取的门店
     *
     * @param storeId
     */
    private void saveVisiteStore(Long storeId) {
        // Returns early when no user is stored. The server reply is not used, and errors get only
        // RxSubscriber's default handling.
        if (mDataRepository.getUser() == null)
            return;

        mDataRepository.visitStore(storeId)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 刷新控件
     */
    private void refreshComplete() {
        // The layout may already be gone, so it is checked before ending the refresh.
        if (null != jdRefreshLayout)
            jdRefreshLayout.refreshComplete();
        refreshRecycler();
    }

    /**
     * Notifies the adapter, then swaps between the list and the no-data text. Distances are
     * recomputed only when both stores exist and a fix is known.
     */
    private void refreshRecycler() {
        mSelectStoreAdapter.notifyDataSetChanged();
        // Row coordinates are parsed here without a guard, unlike the navigate buttons.
        if (storeListData.size() > 0) {
            // 尚未定位成功时不重新计算距离
            if (latLng != null) {
                for (ActivityStoreDTO model : storeListData) {
                    model.setDistance(getDistance(latLng.longitude, latLng.latitude, Double.parseDouble(model.getLongitude()), Double.valueOf(model.getLatitude())));
                }
            }
            mStoresRecyclerView.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
        } else {
            mStoresRecyclerView.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 距离向下取整到十位
     *
     * @param longitude1
     * @param latitude1
     * @param longitude2
     * @param latitude2
     * @return
     */


    public int getDistance(double longitude1, double latitude1, double longitude2, double latitude2) {
        // The distance is cut down to a multiple of ten. For example, 1234.7 becomes 123.47 after
        // dividing by 10, then 123 as an int, then 1230. The arguments are longitude first, but
        // LatLng takes latitude first, hence the swapped order.
        return ((int) (LocationUtil.getDistance(new LatLng(latitude1, longitude1), new LatLng(latitude2, longitude2)) / 10.0)) * 10;

    }

    /**
     * 消息显示
     *
     * @param message
     */
    private void showMessage(String message) {
        // Empty or null messages are skipped, so no blank toast appears.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }


}
