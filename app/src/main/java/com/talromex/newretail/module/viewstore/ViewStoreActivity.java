/*
 * Shows one store on a 2D map with its name and address, and routes the user to it with an
 * installed map app or a web navigation page. The store comes from the "storeDTO" Intent extra, or
 * else from the shared current store. `initMapTypes` records which of the two supported map apps
 * are installed. A tap on the follow-me button chooses the path from that count: web route for
 * none, direct launch for one, a chooser popup for two. The map view's lifecycle calls are
 * forwarded from the activity's own.
 */
package com.talromex.newretail.module.viewstore;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapOptions;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseSwipeBackActivity;
import com.talromex.newretail.model.MapType;
import com.talromex.newretail.model.TransStoreDTO;
import com.talromex.newretail.model.greendao.StoreDTO;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.StoreDTOUtils;
import com.talromex.newretail.utils.TextUtil;
import com.talromex.newretail.utils.map.LocationUtil;
import com.talromex.newretail.utils.map.MyLocationCallBackListener;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

public class ViewStoreActivity extends BaseSwipeBackActivity implements AMap.OnCameraChangeListener {

    private AMapLocationClient mLocationClient;

    MapView mapView;
    TextView store_name;
    TextView store_address;

    private PopupWindow popupWindow;

    private AMap aMap;

    /**
     * Store being shown; it supplies the text, the marker position and every route destination.
     */
    private TransStoreDTO mStoreDTO;

    /**
     * Installed map apps, filled by `initMapTypes`; it holds zero, one or two entries and decides
     * the follow-me behaviour.
     */
    private List<MapType> mapTypes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // `mapView` is used right after this call, so the view binding that assigns it must
        // already have happened inside `super.onCreate`.
        super.onCreate(savedInstanceState);
        // 此方法须覆写，虚拟机需要在很多情况下保存地图绘制的当前状态。
        mapView.onCreate(savedInstanceState);
    }


    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        if (getIntent() == null) {
            finish();
        }
        // Without a passed store, name, address and coordinates are copied from the shared store
        // held by `StoreDTOUtils`.
        if (getIntent().getSerializableExtra("storeDTO") == null) {
            mStoreDTO = new TransStoreDTO();
            StoreDTO storeDTO = StoreDTOUtils.getInstance().getStoreDTO();
            mStoreDTO.setLongitude(storeDTO.getLongitude());
            mStoreDTO.setLatitude(storeDTO.getLatitude());
            mStoreDTO.setAddress(storeDTO.getAddress());
            mStoreDTO.setName(storeDTO.getName());
        } else {
            mStoreDTO = (TransStoreDTO) getIntent().getSerializableExtra("storeDTO");
        }
        initMapTypes();
    }

    @Override
    protected void initalizeViews() {
        // Title and text are set only for valid values, so a store missing a name keeps the
        // layout's default title and text.
        if(mStoreDTO!=null){
            if(TextUtil.isValid(mStoreDTO.getName())){
                mActionBarTitle.setTitle(mStoreDTO.getName());
                store_name.setText(mStoreDTO.getName());
            }
            if(TextUtil.isValid(mStoreDTO.getAddress())){
                store_address.setText(mStoreDTO.getAddress());
            }
        }
        // The map is configured only once, so repeated calls do not add a second marker or
        // listener.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.getUiSettings().setZoomControlsEnabled(false);//去掉缩放button
            aMap.getUiSettings().setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_RIGHT);
            aMap.setOnCameraChangeListener(this);
            MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.gps_point));
            myLocationStyle.radiusFillColor(android.graphics.Color.TRANSPARENT);
            myLocationStyle.strokeColor(android.graphics.Color.TRANSPARENT);
            aMap.setMyLocationStyle(myLocationStyle);
            setUpMap();
        }
    }



    private void setUpMap() {
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(false);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        setStoreMarker();
    }

    private void setStoreMarker() {
        // Coordinates default to 0.0. If parsing fails, whatever was parsed before the failure
        // stays; for example a valid latitude with a bad longitude leaves `lon` at 0.0. The marker
        // is then placed at that point rather than aborting.
        double lat = 0.0, lon = 0.0;
        if (mStoreDTO != null) {
            try{
                lat = Double.parseDouble(mStoreDTO.getLatitude());
                lon = Double.parseDouble(mStoreDTO.getLongitude());
            }catch (Exception e){

            }
        }
        LatLng latLng = new LatLng(lat, lon);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.icon(getBitmapDescriptor(R.mipmap.view_store_xf));
        aMap.addMarker(markerOptions);
        // 移动地图位置到定位标记点处
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14));
    }

    /**
     * Wraps the drawable in a wrap-content `ImageView` and renders that view, so the marker keeps
     * the image's natural size.
     */
    private BitmapDescriptor getBitmapDescriptor(int imgRes) {
        ImageView imageView = new ImageView(this);
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(layoutParams);
        imageView.setImageResource(imgRes);
        return BitmapDescriptorFactory.fromView(imageView);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }


    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.follow_me:
                // With no map app installed, the route falls back to the web page. With exactly
                // one, that app is opened directly; for example, only Baidu installed gives size 1
                // and the BaiDu case. With two, the user picks from a popup.
                if(mapTypes.size()==0)
                {
                    startWebBaiDuMapRoute(mStoreDTO);//使用第三方app web去跟随
                }else if(mapTypes.size()==1)
                {
                   MapType item =  mapTypes.get(0);
                    if (item !=null && item.getMapTypeEnum()!=null) {
                        switch (item.getMapTypeEnum()) {
                            case GaoDe:
                                startGaoDeMapRoute(mStoreDTO);
                                break;
                            case BaiDu:
                                startBaiDuMapRoute(mStoreDTO);
                                break;
                        }
                    }else {
                        // An entry with no enum value also falls back to the web route.
                        startWebBaiDuMapRoute(mStoreDTO);//使用第三方app web去跟随
                    }
                }else {
                    showShareDialog(getShareDialogView(mStoreDTO));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Apps are checked in a fixed order, Gaode then Baidu, and each adds at most one entry.
     */
    private void initMapTypes() {
        if (isInstalled("com.autonavi.minimap")) {
            MapType mapType = new MapType();
            mapType.setName(getString(R.string.gaode));
            mapType.setMapTypeEnum(MapType.MapTypeEnum.GaoDe);
            mapTypes.add(mapType);
        }
        if (isInstalled("com.baidu.BaiduMap")) {
            MapType mapType = new MapType();
            mapType.setName(getString(R.string.baidu));
            mapType.setMapTypeEnum(MapType.MapTypeEnum.BaiDu);
            mapTypes.add(mapType);
        }
    }



    /*
     *gcj02
     * 百度
     * */
    private void startBaiDuMapRoute(TransStoreDTO mStoreDTOTemp) {
        Intent intent = new Intent();
        //导航
        intent.setData(Uri.parse("baidumap://map/direction?destination="+mStoreDTOTemp.getLatitude()+","+mStoreDTOTemp.getLongitude()+"&coord_type=gcj02&src="+this.getPackageName()));
        startActivity(intent);
    }

    /*
     *gcj02
     * 高德
     * */
    private void startGaoDeMapRoute(TransStoreDTO mStoreDTOTemp) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Destination is passed as separate `dlat` and `dlon` parameters, with this app's package
        // as the source application.
        intent.setData(Uri.parse("amapuri://route/plan/?dlat=" + mStoreDTOTemp.getLatitude()
                + "&dlon=" + mStoreDTOTemp.getLongitude()
                + "&sourceApplication=" + getPackageName()
                + "&dev=0"
                + "&t=2"));
        // Restricting the Intent to the Gaode package keeps another app from handling the route
        // link.
        intent.setPackage("com.autonavi.minimap");
        startActivity(intent);

    }


    /**
     * Shows a loading dialog, obtains the current position through `LocationUtil`, then opens a
     * web walking route from the current position to the store. Both points here are written
     * longitude first. The dialog is hidden on success and on failure; a null location just hides
     * it without opening anything.
     */
    private void startWebBaiDuMapRoute(final TransStoreDTO transStoreDTO) {
       showProgressDialog();
        new LocationUtil(new MyLocationCallBackListener() {
            @Override
            public void onSucceed(AMapLocation location) {

                if (location != null) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse("http://uri.amap.com/navigation?from=" + location.getLongitude()+","+location.getLatitude() +
                            "&to="+transStoreDTO.getLongitude()+","+transStoreDTO.getLatitude()+ "&mode=walk&src=nyx_super"));
                    startActivity(intent);
                }
                hideProgressDialog();
            }

            @Override
            public void onFailure(String s) {
                hideProgressDialog();
            }
        }).onCreate();

    }


    /**
     * 显示分享对话框
     */
    private void showShareDialog(View view) {
        // The popup fills the screen; tapping `root_view` dismisses it, so touches outside the
        // options close the chooser.
        final View  rootView = view.findViewById(R.id.root_view);
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(view);
        popupWindow.setAnimationStyle(R.style.MenuDialogAnimation);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                closeDialog();
            }
        });
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        VdsAgent.showAtLocation(popupWindow, rootView, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Inflates the chooser with Gaode and Baidu options; each launches its route for the given
     * store and then closes the popup.
     */
    private View getShareDialogView(final TransStoreDTO mStoreDTOTemp){
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.map_route, null);
        TextView gaoDe= view.findViewById(R.id.gaode);
        TextView baiDu= view.findViewById(R.id.baidu);
        gaoDe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                startGaoDeMapRoute(mStoreDTOTemp);
                closeDialog();
            }
        });
        baiDu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                startBaiDuMapRoute(mStoreDTOTemp);
                closeDialog();
            }
        });

        return view;

    }

    private void closeDialog() {
        // Dismissal is posted to the main looper and checks `isShowing`, so calling it from any
        // thread, or more than once, does not fail.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Wrapped in `runOnUiThread` so the location callbacks can call it whatever thread they run
     * on.
     */
    public void showProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyDialogUtils.showLoadingDialog(ViewStoreActivity.this, getResources().getString(R.string.loading));
            }
        });
    }

    public void hideProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyDialogUtils.closeLoadingDialog();
            }
        });
    }


    /**
     * 判断某个app是否安装
     *
     * @param packageName 包名
     * @return true 安装，false 未安装
     */
    private boolean isInstalled(String packageName) {
        // Scans the full installed-package list for an exact name match; a null list or no match
        // gives false.
        boolean flag = false;
        PackageManager manager = getPackageManager();
        List<PackageInfo> list = manager.getInstalledPackages(0);
        if (list != null) {
            for (PackageInfo info : list) {
                if (info.packageName.equals(packageName)) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before the activity's own teardown runs.
        mapView.onDestroy();
        super.onDestroy();
    }



    @Override
    protected int getLayoutView() {
        return R.layout.activity_view_store;
    }

    @Override
    protected void initializeDependencyInjector() {

    }
}
