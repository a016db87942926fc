/*
 * Receives the distance of the first cycling route that RoutePOIUtil finds.
 */
package com.talromex.newretail.utils.map;

public interface RideRouteCallBackListener {

    void onSucceed(double distance);
}
