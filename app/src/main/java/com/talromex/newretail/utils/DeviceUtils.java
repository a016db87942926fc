/*
 * Reads facts about the app and the device: the package's version name, the Build brand and model,
 * and whether the active network is connected Wi-Fi.
 */
package com.talromex.newretail.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

/**
 * 设备信息
 */
public class DeviceUtils {

    /**
     * 版本名, "" when the package can't be read.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 手机品牌
     */
    public static String getDeviceBrandName() {
        return Build.BRAND;
    }

    /**
     * 手机型号
     */
    public static String getDeviceModelName() {
        return Build.MODEL;
    }

    /**
     * true when the active network is a connected Wi-Fi.
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service the answer is false.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network, a network that is not connected, or a mobile network all give false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
