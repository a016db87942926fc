/*
 * Lets the user pick an address point of interest on an AMap map. A one-shot location fix, or the
 * coordinates of a passed-in delivery address, centers the camera and runs a nearby POI search.
 * Moving the map reverse-geocodes the new center and replaces the list with the POIs found there,
 * a typed keyword runs a keyword search, and scrolling to the end loads further pages. A tapped
 * item is either posted on EventBus right away or, when the screen is opened with isHomePoiItem,
 * first used to re-rank the store list. latlng is the shared search center and pageNumber the
 * shared page counter.
 */
package com.talromex.newretail.module.address;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseSwipeBackActivity;
import com.talromex.newretail.model.Event.EventHomePoiItem;
import com.talromex.newretail.model.Event.SelectStoreChange;
import com.talromex.newretail.model.greendao.StoreDTO;
import com.talromex.newretail.model.swagger.DeliveryAddressListDTO;
import com.talromex.newretail.module.address.adapter.MapPoiAdapter;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.StoreDTOUtils;
import com.talromex.newretail.utils.StoreListQueryRank;
import com.talromex.newretail.view.MyLinearLayoutManager;
import com.growingio.android.sdk.autoburry.VdsAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MapPoiActivity extends BaseSwipeBackActivity implements AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener {
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.img_location)
    ImageView imgLocation;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.txt_poi_search)
    TextView txtPoiSearch;
    @BindView(R.id.map_center_poi)
    RecyclerView mapPoiRecyclerView;
    private AMap aMap;
    /**
     * An empty POI category is passed to every query, so searches are not limited to one type.
     */
    private String deepType = "";
    /**
     * Page of the current POI query, starting at 1. Load-more bumps it, and a failed load-more
     * rolls it back.
     */
    private int pageNumber = 1;
    private PoiSearch poiSearch;
    private List<PoiItem> poiItems;
    private PoiSearch.Query query;
    MapPoiAdapter mMapPoiAdapter;
    /**
     * Read from the intent. It chooses between the store-switching path and the plain
     * event-posting path when an item is tapped.
     */
    private boolean isHomePoiItem = false;
    private Marker markerCanDrag;
    private GeocodeSearch geocodeSearch;
    /**
     * mineLatlng is the last point set by setLatLng, and the marker is redrawn there after each
     * camera move. latlng follows the camera center and serves as the search center.
     */
    private LatLng mineLatlng;
    private LatLng latlng;
    private AMapLocationClient mLocationClient;
    AMapLocation mAMapLocation;
    private double mOldZoom = 0;
    /**
     * Delivery address from the intent. When present, its coordinates replace the device fix as
     * the start point.
     */
    DeliveryAddressListDTO mDeliveryAddressListDTO;
    @Override
    protected int getLayoutView() {
        return R.layout.activity_map_poi;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The AMap MapView needs its own lifecycle calls. onCreate is forwarded here, and
        // onResume, onPause and onDestroy are forwarded below.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void initializeDependencyInjector() {
    }

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();

        if (getIntent() != null) {
            // Both extras are optional. Without them, a tap posts the POI directly and the start
            // point comes from the device location.
            isHomePoiItem = getIntent().getBooleanExtra("isHomePoiItem", false);
            mDeliveryAddressListDTO = (DeliveryAddressListDTO) getIntent().getSerializableExtra("DeliveryAddress");
        }
        poiItems = new ArrayList<>();
        // The null check keeps the listeners and the geocoder from being set up twice if this runs
        // again.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.getUiSettings().setLogoPosition(2);
            // Finished camera moves start reverse geocoding in onCameraChangeFinish, and the
            // geocoder's results return to onRegeocodeSearched.
            aMap.setOnCameraChangeListener(this);
            geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(this);

            setUpMap();
        }
    }

    @Override
    protected void initalizeViews() {

        // The adapter starts on the empty poiItems list. Later setNewData and addData calls change
        // what it shows.
        mMapPoiAdapter = new MapPoiAdapter(R.layout.item_map_pio, poiItems);
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(this);
        mapPoiRecyclerView.setLayoutManager(linearLayoutManager);
        mapPoiRecyclerView.setAdapter(mMapPoiAdapter);

        // Load-more reuses the current text as the keyword and asks for the next page. An empty
        // box means another page of the nearby search.
        mMapPoiAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                doSearchQuery(true, edtSearch.getText().toString());
            }
        }, mapPoiRecyclerView);

        mMapPoiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                try {
                    if (isHomePoiItem) {
                        //定位切换门店，那就直接切换门店
                        MyDialogUtils.showLoadingDialog(MapPoiActivity.this);

                        // Snapshot of the selected store taken before re-ranking, used to tell
                        // whether the nearest store changed.
                        final StoreDTO lastSelect = StoreDTOUtils.getInstance().getStoreDTO();
                        double latitude = mMapPoiAdapter.getData().get(position).getLatLonPoint().getLatitude();
                        double longitude = mMapPoiAdapter.getData().get(position).getLatLonPoint().getLongitude();
                        // The store list is re-ranked around the tapped POI's coordinates.
                        // Complete posts SelectStoreChange only when both the old and the new
                        // store exist and their ids differ, then posts the POI as EventHomePoiItem
                        // and closes. fail only closes the dialog and leaves the user on this
                        // screen.
                        StoreListQueryRank storeListQueryRank = new StoreListQueryRank(new StoreListQueryRank.MyQueryStoreListCompleteListener() {
                            @Override
                            public void Complete() {
                                MyDialogUtils.closeLoadingDialog();
                                if (StoreDTOUtils.getInstance().getStoreDTO()!=null){
                                    if (lastSelect!=null&&!StoreDTOUtils.getInstance().getStoreDTO().getId().equals(lastSelect.getId())) {//门店发生了变更
                                        EventBus.getDefault().post(new SelectStoreChange(true));
                                    }
                                }
                                removeLastActivity();
                                EventBus.getDefault().post(new EventHomePoiItem(mMapPoiAdapter.getData().get(position)));
                                finish();
                            }
                            @Override
                            public void fail() {
                                MyDialogUtils.closeLoadingDialog();
                            }
                        });
                        storeListQueryRank.queryStoreList(true, new LatLng(latitude, longitude));

                    } else {
                        // Outside home mode the PoiItem itself is the event payload.
                        EventBus.getDefault().post(mMapPoiAdapter.getData().get(position));
                        finish();
                    }
                }catch (Exception e){
                    MyDialogUtils.closeLoadingDialog();
                    finish();
                }


            }
        });

        //获取焦点，软键盘搜索监听
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Hides the keyboard and starts a fresh page-1 search with the typed text.
                // Returning false leaves the action for the default handling.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                doSearchQuery(false, edtSearch.getText().toString());
                return false;
            }
        });
    }

    /**
     * Creates the location client once. The listener set here feeds setLatLng, and onResume and
     * the location button reuse the same client.
     */
    private void setUpMap() {
        if (mLocationClient == null) {
            //初始化定位
            mLocationClient = new AMapLocationClient(getApplicationContext());
            //设置定位回调监听
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation amapLocation) {
                    VdsAgent.onLocationChanged(this, amapLocation);
                    // The fix is kept even when a delivery address takes priority, so
                    // mAMapLocation always holds the latest result.
                    mAMapLocation = amapLocation;
                    // A passed delivery address wins: its string coordinates are parsed and used,
                    // and the device fix is ignored. If either coordinate is null, the map does
                    // not move.
                    if (mDeliveryAddressListDTO != null) {
                        if (mDeliveryAddressListDTO.getLatitude() != null && mDeliveryAddressListDTO.getLongitude() != null) {
                            setLatLng(new LatLng(Double.parseDouble(mDeliveryAddressListDTO.getLatitude()), Double.parseDouble(mDeliveryAddressListDTO.getLongitude())));
                        }
                    } else {
                        if (amapLocation != null) {
                            // Error code 0 means a successful fix. For any other code the error is
                            // read but nothing else happens, so the map stays where it is.
                            if (amapLocation.getErrorCode() == 0) {
                                setLatLng(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()));
                            } else {
                                //定位失败
                                amapLocation.getErrorCode();
                                amapLocation.getErrorInfo();
                            }
                        }
                    }
                }
            });
            //设置定位参数
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            // 设置是否只定位一次
            mLocationOption.setOnceLocation(true);
            // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.startLocation();

        }
        // The built-in location button and blue dot are both turned off. The img_location button
        // and the gps_point marker take their place.
        aMap.getUiSettings().setMyLocationButtonEnabled(false);//设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(false);// 设置为false表示不显示定位蓝点，用户不可触发定位，
    }

    /**
     * Sets both the search center and the marker point, zooms to level 15 over 1000 ms, and runs a
     * fresh page-1 search with whatever text is in the box.
     */
    private void setLatLng(LatLng latLng) {
        latlng = latLng;
        mineLatlng = latlng;
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15), 1000, null);
        addLocationMarker(this.latlng);
        doSearchQuery(false, edtSearch.getText().toString());
    }

    /**
     * 开始进行poi搜索
     */
    protected void doSearchQuery(final boolean isMore, String query_key) {
        // Nothing is searched until a location fix or a delivery address has set latlng, so
        // earlier load-more or keyboard searches do nothing.
        if (latlng == null) {
            return;
        }

        MyDialogUtils.showLoadingDialog(this, getResources().getString(R.string.loading));
        aMap.setOnMapClickListener(null);// 进行poi搜索时清除掉地图点击事件
        query = new PoiSearch.Query(query_key, deepType, "");// 第一个参数表示热词，第二个参数表示poi分类，第三个参数表示城市区号；
        // Example: a fresh search uses page 1, and two load-more calls ask for pages 2 and 3. If
        // page 3 fails, the failure branch drops pageNumber back to 2, so the next load-more asks
        // for page 3 again.
        if (isMore) {
            pageNumber++;
        } else {
            pageNumber = 1;
        }
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(pageNumber);// 设置查询页码
        LatLonPoint lp = new LatLonPoint(latlng.latitude, latlng.longitude);

        // A new PoiSearch is built on each call, so poiSearch refers to the latest query.
        poiSearch = new PoiSearch(this, query);

        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int i) {
                MyDialogUtils.closeLoadingDialog();
                if (i == AMapException.CODE_AMAP_SUCCESS) {
                    if (result != null && result.getPois() != null) {
                        // On load-more, a non-empty page is appended and an empty page marks the
                        // list as ended. A fresh search replaces the list.
                        if (isMore) {
                            if (result.getPois().size() > 0) {
                                mMapPoiAdapter.addData(result.getPois());
                                mMapPoiAdapter.loadMoreComplete();
                            } else {
                                mMapPoiAdapter.loadMoreEnd();
                            }

                        } else {
                            pageNumber = 1;
                            mMapPoiAdapter.loadMoreComplete();
                            mMapPoiAdapter.setNewData(result.getPois());
                        }
                    }

                    mMapPoiAdapter.notifyDataSetChanged();

                } else {
                    // Only load-more requests undo their page bump. A failed fresh search leaves
                    // pageNumber at 1.
                    if (isMore) {
                        pageNumber--;
                    }
                    mMapPoiAdapter.loadMoreFail();
                }

            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
                LogUtils.d("onPoiItemSearched");
            }
        });

        // An empty keyword becomes a nearby search within 5000 m of latlng. A keyword search sets
        // no bound, so it is not tied to the map center.
        if (TextUtils.isEmpty(query_key)) {
            txtPoiSearch.setText("附近地址");
            poiSearch.setBound(new PoiSearch.SearchBound(lp, 5000, true));
        } else {
            txtPoiSearch.setText("搜索结果");
        }

        // Results arrive in onPoiSearched above, which closes the loading dialog shown at the
        // start.
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        //地图视角改变完成
        //清除位置图标
        latlng = cameraPosition.target;
        // The new camera center becomes latlng, the center for later keyword and load-more
        // searches.
        final LatLonPoint lp = new LatLonPoint(latlng.latitude, latlng.longitude);
        // clear removes every overlay, so the marker is redrawn at mineLatlng, the last located
        // point, and not at the new center.
        aMap.clear();
        addLocationMarker(mineLatlng);
        //开始逆地址编码 经纬度转化为地址
        RegeocodeQuery query = new RegeocodeQuery(lp, 200, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    /**
     * Only the location button is handled. It asks the shared client for a new fix, which returns
     * through the listener to setLatLng.
     */
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_location:
                if (mLocationClient != null) {
                    mLocationClient.startLocation();
                }
                break;
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // The queried point is read before the status check, so the search bound can move even
        // when the lookup fails.
        final LatLonPoint point = regeocodeResult != null ? regeocodeResult.getRegeocodeQuery().getPoint() : null;
        if (i == AMapException.CODE_AMAP_SUCCESS) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress()!= null
                    && regeocodeResult.getRegeocodeAddress().getPois()!= null) {
                // A successful lookup restarts paging at 1 and replaces the list with the POIs
                // around the camera center. An empty result marks the list as ended instead.
                pageNumber = 1;
                if (regeocodeResult.getRegeocodeAddress().getPois().size() > 0) {
                    mMapPoiAdapter.loadMoreComplete();
                    mMapPoiAdapter.setNewData(regeocodeResult.getRegeocodeAddress().getPois());

                } else {
                    mMapPoiAdapter.loadMoreEnd();
                }
            }
        }

        mMapPoiAdapter.notifyDataSetChanged();
        txtPoiSearch.setText("附近地址");
        // Recenters the last PoiSearch's bound on the geocoded point with a 5000 m radius.
        // poiSearch stays null until doSearchQuery has run once.
        if (poiSearch != null && point != null) {
            poiSearch.setBound(new PoiSearch.SearchBound(point, 5000, true));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        if (mLocationClient != null) {
            // Since the client is in once-location mode, each resume asks for one fresh fix, which
            // recenters the map through setLatLng.
            mLocationClient.startLocation();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    @Override
    protected void onDestroy() {
        // The map view and the location client are released before super.onDestroy.
        mapView.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    private void addLocationMarker(LatLng latlng) {
        MarkerOptions markerOptions = new MarkerOptions();
        // The marker cannot be dragged, so it only moves when the camera handler redraws it.
        markerOptions.position(latlng).draggable(false);
        markerOptions.icon(getBitmapDescriptor(R.mipmap.gps_point));
        aMap.addMarker(markerOptions);
    }

    /**
     * Wraps the image resource in a wrap-content ImageView and renders that view as the marker
     * bitmap.
     */
    private BitmapDescriptor getBitmapDescriptor(int id) {
        ImageView img = new ImageView(this);
        img.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        img.setImageResource(id);

        return BitmapDescriptorFactory.fromView(img);
    }

}
