package com.talromex.newretail;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part for AMap positioning (registered in robolectric.properties): AMap's location
 * client works through its own bound service, the device's radios and AMap's servers, none of
 * which the Robolectric host has, so it never answers there. This answers as the client does,
 * on the main thread, from the device's own last position (the host's LocationManager): that
 * position, or AMap's error when the device has none or the app may not read it.
 */
@Implements(AMapLocationClient.class)
public class ShadowAMapLocationClient {

    private Context context;
    private AMapLocationListener listener;

    @Implementation
    protected void __constructor__(Context context) {
        this.context = context.getApplicationContext();
    }

    @Implementation
    protected void setLocationOption(AMapLocationClientOption option) {
    }

    @Implementation
    protected void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected void startLocation() {
        AMapLocation location;
        try {
            Location fix = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);
            location = fix == null ? new AMapLocation("") : new AMapLocation(fix);
            if (fix == null) {
                location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            }
        } catch (SecurityException e) {
            location = new AMapLocation("");
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
        }
        AMapLocation answer = location;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onLocationChanged(answer);
            }
        });
    }

    @Implementation
    protected void stopLocation() {
    }
}
