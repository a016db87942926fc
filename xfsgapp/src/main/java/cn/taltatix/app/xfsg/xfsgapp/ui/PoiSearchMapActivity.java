/*
 * Lets the user pick a place from an AMap 2D map and a list of nearby or keyword-matched points of
 * interest. onCreate wires the views and calls initMap, which takes the map controller, listens
 * for camera moves and starts a single high-accuracy location fix through initLocation. A location
 * fix, the end of a camera move, every edit of the search box and the search button all call
 * searchPoi, which reads currentLatLng as the search center and replaces the query field before
 * sending an asynchronous search. onPoiSearched accepts only the result whose query equals that
 * latest one, rebuilds locationBeans and the list, and a row tap hands the matching PoiItem back
 * to the caller and finishes.
 */
package cn.taltatix.app.xfsg.xfsgapp.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.taltatix.app.xfsg.xfsgapp.R;
import cn.taltatix.app.xfsg.xfsgapp.adapter.LocationAdapter;
import cn.taltatix.app.xfsg.xfsgapp.fragment.CategoryFragment;
import cn.taltatix.app.xfsg.xfsgapp.fragment.HomeFragment;
import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.LocationBean;
import cn.taltatix.app.xfsg.xfsgapp.utils.ToastUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * One instance serves as location listener, camera listener, location source of the map and POI
 * search listener, so all those callbacks share the fields below.
 */
public class PoiSearchMapActivity extends BaseActivity implements AMapLocationListener, AMap.OnCameraChangeListener, LocationSource, PoiSearch.OnPoiSearchListener {
    MapView mapView;
    ListView listView;
    private AMapLocationClient locationClient;
    private AMap aMap;                            //地图主控制器
    private OnLocationChangedListener locationChangedListener;//定位监听器
    /**
     * Center for nearby searches, set by a successful fix and by every finished camera move; while
     * it is null, an empty search box makes searchPoi return without searching.
     */
    private LatLng currentLatLng;
    private ImageView backButton;
    private TextView titleView;
    private EditText searchEdit;//地址输入框
    private TextView resultHint;//"附近地址/搜索结果"字段
    private TextView searchButton;
    private String province;//当前定位省份
    /**
     * initMap sets it to three pipe-separated place categories, which every query passes as its
     * type filter.
     */
    private String poiTypes = "";// 搜关键词功能，默认显示类型
    private String emptyText = "";
    private PoiResult poiResult; // poi返回的结果
    private PoiSearch poiSearch;
    /**
     * The most recent query; onPoiSearched drops any result whose query differs, so a late answer
     * to an earlier keystroke cannot overwrite the list.
     */
    private PoiSearch.Query query;
    private LocationAdapter locationAdapter;//地址展示适配器
    /**
     * Value of the "PoiSearchMapActivity" intent extra; the row click compares it with
     * "HomeFragment" to choose how the picked POI is returned.
     */
    private String fromPage = null;
             /*
             编辑框监听器
              */
    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Each keystroke starts a new asynchronous search; typing "abc" sends three, and only
            // the one for "abc" matches the query field when its result arrives.
            searchPoi(searchEdit.getText().toString());
        }
    };
    private List<PoiItem> poiItems;// poi数据
    /**
     * Rebuilt from poiItems in the same order on each accepted result, so a row position indexes
     * the same PoiItem in poiItems.
     */
    ArrayList<LocationBean> locationBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poi_search_map);

        // 初始化View
        mapView = (MapView) findViewById(R.id.map_local);
        listView = (ListView) findViewById(R.id.map_list);
        backButton = (ImageView) findViewById(R.id.titleBack);
        titleView = (TextView) findViewById(R.id.titleTitle);
        searchEdit = (EditText) findViewById(R.id.addressSearchContent);
        searchEdit.addTextChangedListener(searchTextWatcher);
        searchButton = (TextView) findViewById(R.id.search);
        resultHint = (TextView) findViewById(R.id.poi_search_tv);

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchPoi(searchEdit.getText().toString());
            }
        });

        titleView.setText("选择位置");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The map view gets its lifecycle onCreate before initMap asks it for the
        // controller.
        mapView.onCreate(savedInstanceState);

        initMap();
    }


    /*
    * 地图初始化，获取地图控制器对象，设置地图监听
    * */
    private void initMap() {
        if (getIntent() != null) {
            fromPage = getIntent().getStringExtra("PoiSearchMapActivity");
        }
        // The null check makes the controller lookup, camera listener and location start happen
        // once per activity.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setOnCameraChangeListener(this);
            initLocation();
        }
        poiTypes = "商务写字楼|小区|大厦";

    }

    /*
    * 开始定位,设置定位选项
    * */
    private void initLocation() {
        // The client is built only while null; deactivate destroys it and sets the field back to
        // null.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this.getApplicationContext());
            AMapLocationClientOption locationOption = new AMapLocationClientOption();
            locationClient.setLocationListener(this);
            // 设置成一次定位
            locationOption.setOnceLocation(true);
            // 设置定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClient.setLocationOption(locationOption);
            // 开始定位
            locationClient.startLocation();
        }

        // Enabling the my-location layer with this as the source makes the map call activate,
        // which stores the listener that onLocationChanged feeds.
        aMap.setLocationSource(this);//设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);
    }
    /*
    * POI查询,地址模糊搜索
    * */
    protected void searchPoi(String addressSearchEdit) {

        // Clears any map click listener before each search.
        aMap.setOnMapClickListener(null);
        // Query of keyword, place types and a null city, asking for the first page of up to 20
        // results.
        query = new PoiSearch.Query(addressSearchEdit, poiTypes, null);
        query.setPageSize(20);
        query.setPageNum(0);

        // With no center and no keyword there is nothing to search; the query field has already
        // been replaced, so a result still in flight for the previous query will be dropped.
        if (currentLatLng == null && TextUtils.isEmpty(addressSearchEdit)) {
            return;
        }
        // Can be null only when a keyword is present, and the bound below is built only for an
        // empty keyword, so the bound never gets a null center.
        LatLonPoint center = currentLatLng == null ? null : new LatLonPoint(currentLatLng.latitude, currentLatLng.longitude);

        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);


        // An empty box means a nearby search inside a 5000 m circle around the center; with a
        // keyword no bound is set, so matches are not limited to that circle.
        if (TextUtils.isEmpty(addressSearchEdit)) {
            resultHint.setText("附近地址");
            //设置搜索范围
            PoiSearch.SearchBound bound = new PoiSearch.SearchBound(
                    center, 5000, true);
            poiSearch.setBound(bound);
        } else {
            resultHint.setText("搜索结果");
        }

        // Results arrive later in onPoiSearched.
        poiSearch.searchPOIAsyn();
    }

    /*
    * 异步方法，地图定位成功回调，根据当前搜索输入框的内容进行搜索,需要预先判断定位结果
    *
    * */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes are ignored until activate has stored the map's listener.
        if (locationChangedListener != null && amapLocation != null) {
            // An error code of 0 marks a successful fix.
            if (amapLocation.getErrorCode() == 0) {

                // 当定位成功时,设置定位数据
                locationChangedListener.onLocationChanged(amapLocation);

                currentLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                // Zooms to level 14 over 1000 ms around the fix before searching with whatever the
                // box holds.
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 14.0F), 1000L, null);

                province = amapLocation.getProvince();

                searchPoi(searchEdit.getText().toString());


            } else {
                // A failure shows the SDK error code and text in a toast; currentLatLng stays as
                // it was.
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                ToastUtils.show(errText);
            }
        }

    }


    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        locationChangedListener = onLocationChangedListener;
        locationClient.startLocation();

    }

    @Override
    public void deactivate() {
        locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // 地图移动结束后，以新的中心点重新搜索附近地址
        currentLatLng = cameraPosition.target;
        // Wipes what is drawn on the map, then marks the new center with a single marker.
        aMap.clear();
        MarkerOptions markerOptions = new MarkerOptions().position(currentLatLng);
        aMap.addMarker(markerOptions);
        searchPoi(searchEdit.getText().toString());

    }


    @Override
    public void onPoiSearched(PoiResult result, int rCode) {

        // Only a success code with a non-null result is handled; other codes are ignored without a
        // message.
        if (rCode == AMapException.CODE_AMAP_SUCCESS && result != null) {
            if (result != null && result.getQuery() != null) {
                // Stale-result filter matching the query field set in searchPoi.
                if (result.getQuery().equals(query)) {
                    this.poiResult = result;
                    poiItems = poiResult.getPois();
                    // An empty result shows a hint toast, and the list is rebuilt below only when
                    // at least one POI came back.
                    if (poiItems.size() == 0) {
                        ToastUtils.show("没有内容，请输入详细地址信息，如XX路XX区");
                    }
                    locationBeans.clear();
                    for (PoiItem poiItem : poiItems) {
                        LatLonPoint latLonPoint = poiItem.getLatLonPoint();
                        double longitude = latLonPoint.getLongitude();
                        double latitude = latLonPoint.getLatitude();
                        String title = poiItem.getTitle();
                        String snippet = poiItem.getSnippet();
                        // LocationBean takes longitude before latitude.
                        LocationBean locationBean = new LocationBean(longitude, latitude, title, snippet);
                        locationBeans.add(locationBean);
                    }
                    poiResult.getSearchSuggestionCitys();
                    if (locationBeans != null && locationBeans.size() > 0) {
                        // A new adapter and click listener are attached for every non-empty
                        // result.
                        locationAdapter = new LocationAdapter(this, locationBeans);
                        listView.setAdapter(locationAdapter);
                        listView.setOnItemClickListener(new ItemClickListener());
                    }
                }
            }
        }
    }


    /**
     * The clicked position indexes poiItems directly, which lines up with the rows because
     * locationBeans is built from poiItems in order.
     */
    private class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Any exception in the handoff is only logged, and the activity then stays open.
            try {
                PoiItem poiItem = poiItems.get(position);
                // HomeFragment callers get the POI through a static setter and the
                // CategoryFragment refresh flag. Any other caller gets it through EventBus.getDefault().post.
                if (fromPage.equals("HomeFragment")) {
                    HomeFragment.setLocationFromPoi(poiItem);
                    CategoryFragment.shouldRefresh = true;
                    finish();
                } else {
                    EventBus.getDefault().post(poiItem);
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }


    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // Because the client is set to one fix per start, each resume yields one new fix, which
        // recenters the camera and searches again.
        locationClient.startLocation();


    }

    @Override
    protected void onPause() {
        super.onPause();
        // Location stops before the map view pauses.
        locationClient.stopLocation();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Destroys the location client and map view before the base class teardown.
        locationClient.onDestroy();
        mapView.onDestroy();
        super.onDestroy();
    }
}
