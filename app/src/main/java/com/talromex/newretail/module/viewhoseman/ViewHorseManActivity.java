/*
 * Shows a delivery courier's position on an AMap map, together with the store or the delivery
 * target depending on the delivery status. initalizeViews has the presenter parse the launch
 * intent and query the location, and then configures the map. Each result comes back through
 * showContent, which clears the map, places markers through addMarker and getBitmapDescriptor,
 * fits the camera with zoomToSpan, and updates the panel texts and contact buttons. The map draws
 * marker pop-ups through getInfoWindow, using the MarkerObject attached to each marker. onclick
 * handles the bound views: refresh restarts the query, and the contact buttons open phone dialogs.
 */
package com.talromex.newretail.module.viewhoseman;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.bumptech.glide.Glide;
import com.talromex.gomorelibrary.utils.DensityUtil;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseSwipeBackActivity;
import com.talromex.newretail.model.TargetLocation;
import com.talromex.newretail.model.greendao.StoreDTO;
import com.talromex.newretail.model.greendao.StoreDTODaoUtil;
import com.talromex.newretail.model.swagger.DeliveryRideLocationiDTO;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.TextUtil;
import com.talromex.newretail.utils.ToastShowUtils;
import com.talromex.newretail.utils.map.LocationUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 查看骑手
 */
public class ViewHorseManActivity extends BaseSwipeBackActivity implements ViewHorseManContract.View, AMap.OnCameraChangeListener, AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter, AMap.OnMapClickListener {


    /**
     * Assigned by the view binder; these fields are null until binding and again after unbind.
     */
    MapView mapView;
    LinearLayout buttom_layout;
    ImageView refresh;
    TextView title;
    TextView description;

    TextView contract_store;
    TextView contract_horse_man;

    private AMap aMap;
    private ViewHorseManContract.Presenter mPresenter;

    /**
     * Created lazily on the first refresh click. showContent stops it only once it exists.
     */
    private Animation operatingAnim;

    enum MarkerType {
        store_address,
        shipping_in_address,
        shipping_out_address,
        receive_address
    }

    /**
     * Attached to a marker with setObject so that getInfoWindow can pick a layout. distance holds
     * whole metres as a decimal string, or null when no distance is shown.
     */
    class MarkerObject {

        MarkerType markerType;
        String distance;

        public MarkerType getMarkerType() {
            return markerType;
        }

        public void setMarkerType(MarkerType markerType) {
            this.markerType = markerType;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MapView must receive the activity lifecycle calls, so mapView must already be bound when
        // super.onCreate returns.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        // The presenter instance is not kept here. mPresenter is assigned only in setPresenter, so
        // it must have been called before initalizeViews uses mPresenter.
        new ViewHorseManPresenter(MyApplication.getInstance().getRepositoryComponent().getDataRepository(), this);
    }

    @Override
    protected void initalizeViews() {
        mPresenter.praseIntent(getIntent());

        // showContent calls aMap.clear(), so a result must not be delivered before setUpMap below
        // has set aMap.
        mPresenter.queryRideLocation();

        setUpMap();
    }

    /**
     * 初始化按钮动画
     */
    private void initAnimation() {
        operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
    }


    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.contract_horse_man: {
                // The courier button does nothing when there is no target location or no courier
                // phone.
                if (mPresenter.getTargetLocation() == null) return;
                if (mPresenter.getTargetLocation().getCourierPhone() == null) return;
                //联系骑手
                MyDialogUtils.showPhoneDailog(ViewHorseManActivity.this, mPresenter.getTargetLocation().getCourierPhone());
                break;
            }
            case R.id.contract_store: {
                //联系门店
                if (mPresenter.getStoreId() == null) break;
                StoreDTODaoUtil storeDao = new StoreDTODaoUtil(MyApplication.getInstance());
                // The store id string is parsed through BigDecimal and truncated to a long, so
                // "1024" looks up 1024 and "12.9" looks up 12. A non-numeric id throws
                // NumberFormatException.
                StoreDTO store = storeDao.queryStoreById(new BigDecimal(mPresenter.getStoreId()).longValue());
                if (store != null) {
                    // A store missing from the local table, or one without a valid phone, gives no
                    // dialog and no message.
                    if (TextUtil.isValid(store.getTel())) {
                        MyDialogUtils.showPhoneDailog(ViewHorseManActivity.this, store.getTel());
                    }
                }
                break;
            }
            case cn.taltatix.app.xfsg.xfsgapp.R.id.refresh_layout:
                if (operatingAnim == null) {
                    initAnimation();
                }
                refresh.startAnimation(operatingAnim);

                // The timer is stopped before the manual query. The spinner started above is
                // cleared in showContent when the result arrives.
                mPresenter.stopTimer();
                mPresenter.queryRideLocation();
                break;
        }
    }


    /**
     * 初始化AMap对象
     */
    private void setUpMap() {
        // The null check makes the map setup run only once per activity, while the listeners below
        // are registered again on every call.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.getUiSettings().setLogoPosition(2);
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.gps_point);
            myLocationStyle.myLocationIcon(bitmapDescriptor);
            myLocationStyle.radiusFillColor(android.graphics.Color.TRANSPARENT);
            myLocationStyle.strokeColor(android.graphics.Color.TRANSPARENT);
            aMap.setMyLocationStyle(myLocationStyle);
            aMap.getUiSettings().setMyLocationButtonEnabled(false);
            // The my-location layer is styled but left off, so the styled icon is not drawn unless
            // it is enabled elsewhere.
            aMap.setMyLocationEnabled(false);
        }
        initMapListener();
    }


    /**
     * Only markers given a title and a MarkerObject get their pop-up opened. The others are plain
     * icons. Under WAITDISPATCH every marker type gets a pop-up. Under CREATE, store_address is
     * plain and shipping_in_address has a pop-up. Under SHIP, receive_address is plain and
     * shipping_out_address has a pop-up. Any other status and type pair adds no marker at all.
     */
    private void addMarker(LatLng point, int resourceId, DeliveryRideLocationiDTO.DeliveryStatusEnum deliveryStatus, MarkerType markerType, String distance) {
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(point);
        BitmapDescriptor descriptor = getBitmapDescriptor(resourceId, markerType);
        markerOption.icon(descriptor);
        MarkerObject markerObject = new MarkerObject();
        markerObject.setMarkerType(markerType);
        markerObject.setDistance(distance);
        switch (deliveryStatus) {
            case WAITDISPATCH:
                markerOption.title("");
                Marker marker1 = aMap.addMarker(markerOption);
                marker1.setObject(markerObject);
                marker1.showInfoWindow();
                break;
            case CREATE:
                switch (markerType) {
                    case store_address:
                        aMap.addMarker(markerOption);
                        break;
                    case shipping_in_address:
                        markerOption.title("");
                        Marker marker = aMap.addMarker(markerOption);
                        marker.setObject(markerObject);
                        marker.showInfoWindow();
                        break;
                }
                break;
            case SHIP:
                switch (markerType) {
                    case shipping_out_address:
                        markerOption.title("");
                        Marker marker2 = aMap.addMarker(markerOption);
                        marker2.setObject(markerObject);
                        marker2.showInfoWindow();
                        break;
                    case receive_address:
                        aMap.addMarker(markerOption);
                        break;
                }
                break;
        }

    }


    private void initMapListener() {
        aMap.setOnCameraChangeListener(this);// 对amap添加移动地图事件监听器
        aMap.setOnMarkerClickListener(this);// 对amap添加点击marker事件监听器
        aMap.setOnInfoWindowClickListener(this);// 对amap添加点击infowindow事件监听器
        aMap.setInfoWindowAdapter(this);//监听弹窗变化
        aMap.setOnMapClickListener(this);//地理点击事件监听
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false lets the map apply its default marker click handling.
        return false;
    }


    @Override
    public View getInfoWindow(Marker marker) {
        // Markers added without setObject return null here, so no custom pop-up is built for them.
        MarkerObject markerObject = (MarkerObject) marker.getObject();
        if (markerObject == null) return null;
        if (markerObject.getMarkerType() == null) return null;
        View infoWinow = null;
        switch (markerObject.getMarkerType()
                ) {
            case shipping_in_address: {
                infoWinow = LayoutInflater.from(this).inflate(R.layout.view_horse_pop_layout2, null);
                TextView textView = (TextView) infoWinow.findViewById(R.id.text);
                 textView.setText(this.getString(R.string.horse_man_receiving));

                TextView distance = (TextView) infoWinow.findViewById(R.id.distance);
                // "**" is shown when there is no distance. Otherwise metres are divided by 1000
                // and rounded half up to two places, so "1235" becomes "1.24" and "1230" becomes
                // "1.23".
                String distanceString="**";

                if (markerObject.getDistance() != null) {
                    BigDecimal distance_meter = new BigDecimal(markerObject.getDistance());
                    distanceString= distance_meter.divide(new BigDecimal(1000), 2, BigDecimal.ROUND_HALF_UP).toString();
                }
                distance.setText(String.format(this.getString(R.string.horse_man_distance_store), distanceString));
                break;
            }
            case shipping_out_address: {
                infoWinow = LayoutInflater.from(this).inflate(R.layout.view_horse_pop_layout2, null);
                TextView textView = (TextView) infoWinow.findViewById(R.id.text);
                textView.setText(this.getString(R.string.shipping));

                TextView distance = (TextView) infoWinow.findViewById(R.id.distance);
                String distanceString="**";

                if (markerObject.getDistance() != null) {
                    BigDecimal distance_meter = new BigDecimal(markerObject.getDistance());
                    distanceString= distance_meter.divide(new BigDecimal(1000), 2, BigDecimal.ROUND_HALF_UP).toString();
                }
                distance.setText(String.format(this.getString(R.string.horse_man_distance), distanceString));

                break;
            }
            case store_address: {
                infoWinow = LayoutInflater.from(this).inflate(R.layout.view_horse_pop_layout1, null);
                TextView textView = (TextView) infoWinow.findViewById(R.id.geting);
                textView.setText(this.getString(R.string.store_received));

                break;
            }
        }
        // receive_address has no case, so it gets null, as do markers without a type.
        return infoWinow;
    }


    /**
     * 获取View图片传递此view
     */
    private BitmapDescriptor getBitmapDescriptor(int resourceId, MarkerType markerType) {
        // The marker icon is a snapshot of this inflated layout taken by fromView. Store and
        // receiver icons are 35dp on the small background, and courier icons are 50dp on the big
        // one.
        View view = LayoutInflater.from(this).inflate(R.layout.marker_layout, null);
        LinearLayout bg = (LinearLayout) view.findViewById(R.id.bg);

        RoundedImageView avatarImg = (RoundedImageView) view.findViewById(R.id.image);
        switch (markerType) {
            case store_address: {
                int sizePx = DensityUtil.dpToPx(this, 35);
                avatarImg.setLayoutParams(new LinearLayout.LayoutParams(sizePx, sizePx));
                avatarImg.setImageResource(resourceId);
                bg.setBackgroundResource(R.mipmap.view_horse_man_small);
                break;
            }
            case shipping_in_address: {
                int sizePx = DensityUtil.dpToPx(this, 50);
                avatarImg.setLayoutParams(new LinearLayout.LayoutParams(sizePx, sizePx));
                avatarImg.setImageResource(resourceId);
                bg.setBackgroundResource(R.mipmap.view_horse_man_big);
                break;
            }
            case shipping_out_address: {
                int sizePx = DensityUtil.dpToPx(this, 50);
                avatarImg.setLayoutParams(new LinearLayout.LayoutParams(sizePx, sizePx));
                avatarImg.setImageResource(resourceId);
                bg.setBackgroundResource(R.mipmap.view_horse_man_big);
                break;
            }
            case receive_address: {
                int sizePx = DensityUtil.dpToPx(this, 35);
                avatarImg.setLayoutParams(new LinearLayout.LayoutParams(sizePx, sizePx));
                avatarImg.setImageResource(resourceId);
                bg.setBackgroundResource(R.mipmap.view_horse_man_small);
                break;
            }

        }

        // An unmatched type keeps the image size and background set in the layout.
        return BitmapDescriptorFactory.fromView(view);
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }


    @Override
    public void onInfoWindowClick(Marker marker) {
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
    }


    /**
     * 添加坐标点集合之间的比例尺
     *
     * @param points 坐标点
     */
    public void zoomToSpan(List<LatLng> points) {
        // An empty or null list, or a map that is not yet set up, leaves the camera unchanged.
        if (points != null && points.size() > 0) {
            if (aMap == null)
                return;
            LatLngBounds bounds = getLatLngBounds(points);
            int width = DensityUtil.getScreenW(this);
            // measure(0, 0) measures the panel with unspecified size, so its height is known even
            // before layout has run.
            buttom_layout.measure(0, 0);
            int buttom_height = buttom_layout.getMeasuredHeight();
            // The bounds are fitted into a box the width of the screen. Its height is the screen
            // height minus the panel and minus 100dp, for example 1920 - 400 - 300 = 1220 px at a
            // density of 3, with 50 px of padding.
            int top_buttom = DensityUtil.getScreenH(this) - buttom_height - DensityUtil.dip2px(this, 100);
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, width, top_buttom, 50));
        }
    }

    /**
     * Includes every point. A single point gives bounds of zero size around that point.
     */
    private LatLngBounds getLatLngBounds(List<LatLng> pointList) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (int i = 0; i < pointList.size(); i++) {
            builder.include(pointList.get(i));
        }
        return builder.build();
    }


    @Override
    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(this, getResources().getString(R.string.loading));
    }

    @Override
    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    @Override
    public void showMessage(String message, int stringId) {
        // A non-null message takes priority. The resource id is used only when message is null.
        if (message != null) {
            ToastShowUtils.getInstance().showToastMsg(message);
        } else {
            if (getString(stringId) != null) {
                ToastShowUtils.getInstance().showToastMsg(getString(stringId));
            }
        }
    }

    @Override
    public void showErrorMessage(String message, int stringId) {
        if (message != null) {
            ToastShowUtils.getInstance().showToastErrorMsg(message);
        } else {
            if (getString(stringId) != null) {
                ToastShowUtils.getInstance().showToastErrorMsg(getString(stringId));
            }
        }
    }

    @Override
    public void showContent(DeliveryRideLocationiDTO data) {
        // The spinner is stopped before the null checks, so a refresh with an empty result still
        // ends the animation.
        if (operatingAnim != null) {
            refresh.clearAnimation();//清除动画
        }
        if (data == null) return;
        if (data.getDeliveryStatus() == null) return;
        // Store coordinates come from the local store table. A missing store or missing
        // coordinates fall back to (0, 0).
        StoreDTODaoUtil storeDao = new StoreDTODaoUtil(MyApplication.getInstance());
        StoreDTO store = null;
        if (mPresenter.getStoreId() != null) {
            store = storeDao.queryStoreById(new BigDecimal(mPresenter.getStoreId()).longValue());
        }
        TargetLocation targetLocation = mPresenter.getTargetLocation();
        LatLng storeLatLng;
        LatLng riderLatLng;
        LatLng targetLatLng;
        List<LatLng> latLngs = new ArrayList<>();
        // Every result redraws from scratch. A status with no case below leaves the map empty and
        // the texts unchanged.
        aMap.clear();
        switch (data.getDeliveryStatus()) {
            case WAITDISPATCH:
                //客人下单-骑手抢单
                if (store != null && store.getLatitude() != null && store.getLongitude() != null) {
                    storeLatLng = new LatLng(new BigDecimal(store.getLatitude()).doubleValue(), new BigDecimal(store.getLongitude()).doubleValue());
                } else {
                    storeLatLng = new LatLng(0, 0);
                }
                addMarker(storeLatLng, R.mipmap.view_horse_man_xf, DeliveryRideLocationiDTO.DeliveryStatusEnum.WAITDISPATCH, MarkerType.store_address, null);
                latLngs.add(storeLatLng);
                zoomToSpan(latLngs);
                title.setText(this.getString(R.string.store_received));
                description.setText(this.getString(R.string.please_wait));
                contract_store.setVisibility(View.VISIBLE);
                contract_horse_man.setVisibility(View.GONE);

                break;
            case CREATE:
                //骑手获取位置
                if (store != null && store.getLatitude() != null && store.getLongitude() != null) {
                    storeLatLng = new LatLng(new BigDecimal(store.getLatitude()).doubleValue(), new BigDecimal(store.getLongitude()).doubleValue());
                } else {
                    storeLatLng = new LatLng(0, 0);
                }
                if (data.getLat() != null && data.getLng() != null) {
                    riderLatLng = new LatLng(data.getLat().doubleValue(), data.getLng().doubleValue());
                } else {
                    riderLatLng = new LatLng(0, 0);
                }
                addMarker(storeLatLng, R.mipmap.view_horse_man_xf, DeliveryRideLocationiDTO.DeliveryStatusEnum.CREATE, MarkerType.store_address, null);

                // The straight-line distance is truncated down to a multiple of 10 metres, so
                // 1237.6 becomes 1230. The distance is measured from the store to the courier.
                int distance_meter_int= ((int) (LocationUtil.getDistance(storeLatLng, riderLatLng) / 10))*10;
                addMarker(riderLatLng, R.mipmap.view_horse_man_in, DeliveryRideLocationiDTO.DeliveryStatusEnum.CREATE, MarkerType.shipping_in_address,distance_meter_int + "");

                latLngs.add(storeLatLng);
                latLngs.add(riderLatLng);
                zoomToSpan(latLngs);
                title.setText(this.getString(R.string.horse_man_receiving));
                if (targetLocation != null && targetLocation.getCourierName() != null) {
                    description.setText(String.format(this.getString(R.string.horse_man_sipp), targetLocation.getCourierName()));
                } else {
                    description.setText(String.format(this.getString(R.string.horse_man_sipp), "***"));
                }
                contract_store.setVisibility(View.VISIBLE);
                contract_horse_man.setVisibility(View.VISIBLE);

                break;
            case SHIP:
                //骑手配送中
                if (targetLocation != null) {
                    // In SHIP the courier is compared with the presenter's target location instead
                    // of the store. With no target, (0, 0) is used.
                    targetLatLng = new LatLng(targetLocation.getLatitude(), targetLocation.getLongitude());
                } else {
                    targetLatLng = new LatLng(0, 0);
                }
                if (data.getLat() != null && data.getLng() != null) {
                    riderLatLng = new LatLng(data.getLat().doubleValue(), data.getLng().doubleValue());
                } else {
                    riderLatLng = new LatLng(0, 0);
                }
                addMarker(targetLatLng, R.mipmap.home_member_head, DeliveryRideLocationiDTO.DeliveryStatusEnum.SHIP, MarkerType.receive_address, null);

                 // distance_meter_int was declared in the CREATE case. Cases share one switch
                 // scope, so SHIP assigns it here without declaring it again.
                 distance_meter_int= ((int) (LocationUtil.getDistance(targetLatLng, riderLatLng) / 10))*10;
                addMarker(riderLatLng, R.mipmap.view_horse_man_out, DeliveryRideLocationiDTO.DeliveryStatusEnum.SHIP, MarkerType.shipping_out_address,distance_meter_int + "");

                latLngs.add(targetLatLng);
                latLngs.add(riderLatLng);
                zoomToSpan(latLngs);
                title.setText(this.getString(R.string.horse_man_shaping));
                if (targetLocation != null && targetLocation.getCourierName() != null) {
                    description.setText(String.format(this.getString(R.string.horse_man_sipp), targetLocation.getCourierName()));
                } else {
                    description.setText(String.format(this.getString(R.string.horse_man_sipp), "***"));
                }
                contract_store.setVisibility(View.VISIBLE);
                contract_horse_man.setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    public void setPresenter(ViewHorseManContract.Presenter presenter) {
        this.mPresenter = presenter;

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_view_horse_man;
    }

    @Override
    protected void initializeDependencyInjector() {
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
        // The map is destroyed before the base teardown. Stopping the presenter timer prevents
        // further queries from reaching the view that is being destroyed.
        mapView.onDestroy();
        super.onDestroy();
        mPresenter.stopTimer();
        Glide.get(this).clearMemory();//清理内存缓存
        System.gc();
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }


}
