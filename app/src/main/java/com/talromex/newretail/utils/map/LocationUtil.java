/*
 * Wraps the AMap location client to get a location fix and pass it to a
 * MyLocationCallBackListener, and also offers static helpers for straight-line distance and
 * distance text. The caller builds it with a listener and must then call onCreate, which creates
 * the client, applies getDefaultOption, attaches locationListener and starts locating. The
 * listener reports success or failure and then stops locating, so although the options ask for
 * continuous updates, one callback normally ends the session. locationClient stays null until
 * onCreate runs.
 */
package com.talromex.newretail.utils.map;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.model.LatLng;
import com.talromex.newretail.MyApplication;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.math.BigDecimal;

public class LocationUtil {

    //初始化client
    public AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * May be null; every notification checks it before calling.
     */
    public MyLocationCallBackListener mCallBackListener;

    public LocationUtil(MyLocationCallBackListener vCallBackListener) {
        mCallBackListener = vCallBackListener;
    }

    /**
     * 创建  必须执行
     */
    public void onCreate() {
        // Built on the application instance rather than on a caller's context.
        locationClient = new AMapLocationClient(MyApplication.getInstance());
        //设置定位参数
        locationOption = getDefaultOption();
        // Options are applied before startLocation so that the first request already uses them.
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
        //开始定位
        locationClient.startLocation();
    }

    /**
     * Requires onCreate first, because locationClient is only assigned there; calling earlier
     * throws NullPointerException.
     */
    public void stop() {
        // 结束位置
        locationClient.stopLocation();
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        // Each Chinese comment in this method describes the setter on the line above it.
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
        mOption.setGpsFirst(false);
        //可选，设置是否gps优先，只在高精度模式下有效。默认关闭
        mOption.setHttpTimeOut(30000);
        //可选，设置网络请求超时时间。默认为30秒。在仅设备模式下无效
        mOption.setInterval(2000);
        //可选，设置定位间隔。默认为2秒
        mOption.setNeedAddress(true);
        //可选，设置是否返回逆地理地址信息。默认是true
        mOption.setOnceLocation(false);
        //可选，设置是否单次定位。默认是false
        mOption.setOnceLocationLatest(false);
        //可选，设置是否等待wifi刷新，默认为false.如果设置为true,会自动变为单次定位，持续定位时不要使用
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        //可选， 设置网络请求的协议。可选HTTP或者HTTPS。默认为HTTP
        mOption.setSensorEnable(false);
        //可选，设置是否使用传感器。默认是false
        mOption.setWifiScan(true);
        //可选，设置是否开启wifi扫描。默认为true，如果设置为false会同时停止主动刷新，停止以后完全依赖于系统刷新，定位位置可能存在误差
        mOption.setLocationCacheEnable(true);
        //可选，设置是否使用缓存定位，默认为true
        return mOption;
    }

    // 定位监听器
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // Hands the callback to the GrowingIO agent before the result is handled.
            VdsAgent.onLocationChanged(this, location);
            if (null != location) {

                // On success the report text is built but not used, since only the location object
                // goes to the listener; on failure only the headline and error detail are passed
                // on as text.
                StringBuffer sb = new StringBuffer();
                // An AMap error code of 0 marks a successful fix; any other code takes the failure
                // branch.
                if (location.getErrorCode() == 0) {
                    sb.append("定位成功" + "\n");
                    sb.append("定位类型: " + location.getLocationType() + "\n");
                    sb.append("经    度    : " + location.getLongitude() + "\n");
                    sb.append("纬    度    : " + location.getLatitude() + "\n");
                    sb.append("精    度    : " + location.getAccuracy() + "米" + "\n");
                    sb.append("提供者    : " + location.getProvider() + "\n");

                    sb.append("速    度    : " + location.getSpeed() + "米/秒" + "\n");
                    sb.append("角    度    : " + location.getBearing() + "\n");
                    sb.append("星    数    : " + location.getSatellites() + "\n");
                    sb.append("国    家    : " + location.getCountry() + "\n");
                    sb.append("省            : " + location.getProvince() + "\n");
                    sb.append("市            : " + location.getCity() + "\n");
                    sb.append("城市编码 : " + location.getCityCode() + "\n");
                    sb.append("区            : " + location.getDistrict() + "\n");
                    sb.append("区域 码   : " + location.getAdCode() + "\n");
                    sb.append("地    址    : " + location.getAddress() + "\n");
                    sb.append("兴趣点    : " + location.getPoiName() + "\n");

                    if (mCallBackListener != null) {
                        mCallBackListener.onSucceed(location);
                    }
                } else {
                    //定位失败
                    sb.append("定位失败" + "\n");
                    sb.append("错误描述:" + location.getLocationDetail() + "\n");

                    if (mCallBackListener != null) {
                        mCallBackListener.onFailure(sb.toString());
                    }
                }

            } else {
                // A null location is reported as a failure with a fixed message.
                if (mCallBackListener != null)
                    mCallBackListener.onFailure("location is null");

            }

            //停止定位
            locationClient.stopLocation();
        }

    };

    /**
     * 获取两地之间直线的距离
     */
    public static double getDistance(LatLng latLng1, LatLng latLng2) {

        // Spherical law of cosines on a sphere of radius 6371 km, with degrees converted to
        // radians and the result in metres; two equator points 1° of longitude apart give acos(cos
        // 0.01745) = 0.01745 rad, or about 111,195 m.
        double radLng1 = latLng1.longitude * (Math.PI / 180.0);
        double radLng2 = latLng2.longitude * (Math.PI / 180.0);
        double radLat1 = latLng1.latitude * (Math.PI / 180.0);
        double radLat2 = latLng2.latitude * (Math.PI / 180.0);
        double cos = Math.sin(radLat1) * Math.sin(radLat2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.cos(radLng2 - radLng1);
        // 浮点误差可能使结果略超出 [-1, 1]，此时 acos 会返回 NaN
        cos = Math.max(-1.0, Math.min(1.0, cos));
        // acos returns 0 to π, so the result runs from 0 to about 20,015,087 m, half the
        // circumference.
        double s = Math.acos(cos);
        s = s * 6371 * 1000;
        return s;
    }

    /**
     * 计算行驶距离转换m  km 格式
     */
    public static String transferDistance(double distance) {
        // Above 1000 m the text is in km, e.g. 1234.5 gives 1.2345, rounded half-up to "1.23 km";
        // exactly 1000 stays "1000 m"; zero or less gives "10m" with no space; otherwise the value
        // is truncated, so 999.9 gives "999 m".
        if (distance > 1000) {
            final BigDecimal bigDecimal = new BigDecimal(distance / 1000);
            // doubleValue drops trailing zeros, so 1500 m reads "1.5 km" rather than "1.50 km".
            return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + " km";
        } else if (distance <= 0) {
            return 10 + "m";
        } else {
            return ((int) distance) + " m";
        }
    }
}
