/*
 * Requests a cycling route between two points through AMap's RouteSearch and reports the first
 * path's distance to a RideRouteCallBackListener. The constructor registers this object as the
 * search listener, rideRoute sends an asynchronous query, and onRideRouteSearched receives the
 * answer. The bus, drive and walk callbacks exist only to satisfy the interface and do nothing. A
 * failure code, an empty result or a null listener produces no callback, so the caller hears
 * nothing in those cases.
 */
package com.talromex.newretail.utils.map;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.talromex.newretail.MyApplication;

public class RoutePOIUtil implements RouteSearch.OnRouteSearchListener {

    private RouteSearch mRouteSearch;
    RideRouteCallBackListener mRideRouteCallBackListener;

    /**
     * @param vRideRouteCallBackListener 骑行查询回调
     */
    public RoutePOIUtil(RideRouteCallBackListener vRideRouteCallBackListener) {
        mRideRouteCallBackListener = vRideRouteCallBackListener;
        // Each instance owns one RouteSearch, so every rideRoute call on it reports back through
        // the same listener.
        mRouteSearch = new RouteSearch(MyApplication.getInstance());
        mRouteSearch.setRouteSearchListener(this);
    }

    /**
     *
     * @param latLonPoint1 起点
     * @param latLonPoint2 终点
     */
    public void rideRoute(LatLonPoint latLonPoint1, LatLonPoint latLonPoint2) {
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(latLonPoint1, latLonPoint2);
        RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo, 0);
        mRouteSearch.calculateRideRouteAsyn(query);
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            // Guards against a null listener, a null result, an empty path list and a null first
            // path before reading the distance.
            if (mRideRouteCallBackListener != null && rideRouteResult != null
                    && rideRouteResult.getPaths().size() > 0 && rideRouteResult.getPaths().get(0) != null) {

                final RidePath ridePath = rideRouteResult.getPaths().get(0);
                // The float distance of the first path is widened to double for the callback.
                mRideRouteCallBackListener.onSucceed(ridePath.getDistance());
            }
        }
    }
}
