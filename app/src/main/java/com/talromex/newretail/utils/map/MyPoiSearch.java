/*
 * Finds points of interest near the device by chaining two asynchronous steps. It starts a
 * LocationUtil fix, and on success it builds a PoiSearch query for the fix's city, limited to a
 * 5000 m circle around the fix, whose results go to the caller's listener. A failed fix is
 * reported to that same listener as a null result with AMap's unknown-error code.
 */
package com.talromex.newretail.utils.map;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.poisearch.PoiSearch;

public class MyPoiSearch {
    LocationUtil mLocationUtil;

    private PoiSearch.Query query;
    private PoiSearch poiSearch;

    /**
     * 附近的地点查询
     *
     * @param context 上下文context
     * @param listener 查询成功的回调
     */
    public void searchLocationAroundPoi(final Context context, final PoiSearch.OnPoiSearchListener listener) {
        // Defaults to page 0, five results per page, and an empty keyword and type.
        searchLocationAroundPoi(context, 0, 5, "", "", listener);
    }

    /**
     * @param context 上下文context
     * @param listener 查询成功的回调
     * @param keyWord 查询关键字
     * @param searchType 查询的类型，多个以|分隔
     * @param searchPage 当时第几页
     * @param pageSize 每页总 size
     */
    public void searchLocationAroundPoi(final Context context, final int searchPage, final int pageSize, final String keyWord, final String searchType, final PoiSearch.OnPoiSearchListener listener) {
        // Each call replaces mLocationUtil, query and poiSearch, so these fields always hold the
        // most recent search.
        this.mLocationUtil = new LocationUtil(new MyLocationCallBackListener() {
            @Override
            public void onSucceed(AMapLocation location) {
                // If the location is null, the listener is not called at all.
                if (location != null) {
                    query = new PoiSearch.Query(keyWord, searchType, location.getCity());
                    query.setPageSize(pageSize);
                    query.setPageNum(searchPage);
                    poiSearch = new PoiSearch(context,query);
                    poiSearch.setOnPoiSearchListener(listener);
                    // The search area is a circle of 5000 m around the latitude and longitude of
                    // the fix.
                    poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(location.getLatitude(),location.getLongitude()),5000,true));
                    poiSearch.searchPOIAsyn();
                }
            }
            @Override
            public void onFailure(String errTips) {
                listener.onPoiSearched(null, AMapException.CODE_AMAP_CLIENT_UNKNOWN_ERROR);
            }
        });
        mLocationUtil.onCreate();
    }
}
