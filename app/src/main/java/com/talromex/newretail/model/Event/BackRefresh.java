/*
 * Holds a refresh flag fixed at construction, plus an optional map coordinate and detailed address
 * that stay null until their setters are called.
 */
package com.talromex.newretail.model.Event;

import com.amap.api.maps2d.model.LatLng;

public class BackRefresh {

    private boolean isRefresh;
    /**
     * No constructor sets this, so it is null unless setLatLng runs.
     */
    private LatLng latLng;
    private String detailAddress;//详细地址

    public BackRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }
}
