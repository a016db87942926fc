/*
 * Receives the outcome of one LocationUtil request: the fix on success, or a failure text.
 */
package com.talromex.newretail.utils.map;

import com.amap.api.location.AMapLocation;

public interface MyLocationCallBackListener {

    void onSucceed(AMapLocation location);

    void onFailure(String errTips);
}
