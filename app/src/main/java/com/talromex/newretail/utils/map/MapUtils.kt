/*
 * Lists which of four map apps are installed and starts navigation to a Location in the chosen
 * one. A caller can offer the MapAppInfo list from getInstalledMapApp for picking. go2Map routes
 * the picked entry to an open method, and each one builds a URI from lat, lng and targetAddress
 * and starts it with ActivityUtils.
 */
package com.talromex.newretail.utils.map

import android.content.Intent
import android.net.Uri

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.talromex.newretail.model.Location

class MapUtils {
    companion object {
        const val PACKAGE_NAME_AMP = "com.autonavi.minimap"
        const val PACKAGE_NAME_BAIDU = "com.baidu.BaiduMap"
        const val PACKAGE_NAME_GOOGLE = "com.google.android.apps.maps"
        const val PACKAGE_NAME_TENCENT = "com.tencent.map"

        @JvmStatic
        fun getInstalledMapApp(): List<MapAppInfo> {
            val list: MutableList<MapAppInfo> = ArrayList()
            if (AppUtils.isAppInstalled(PACKAGE_NAME_AMP)) {
                list.add(MapAppInfo("高德地图", PACKAGE_NAME_AMP))
            }
            if (AppUtils.isAppInstalled(PACKAGE_NAME_BAIDU)) {
                list.add(MapAppInfo("百度地图", PACKAGE_NAME_BAIDU))
            }
            if (AppUtils.isAppInstalled(PACKAGE_NAME_GOOGLE)) {
                list.add(MapAppInfo("谷歌地图", PACKAGE_NAME_GOOGLE))
            }
            if (AppUtils.isAppInstalled(PACKAGE_NAME_TENCENT)) {
                list.add(MapAppInfo("腾讯地图", PACKAGE_NAME_TENCENT))
            }
            return list
        }

        @JvmStatic
        fun go2Map(mapInfo: MapAppInfo?, location: Location) {
            when (mapInfo?.packageName) {
                PACKAGE_NAME_AMP -> openAmpNavi(location)
                PACKAGE_NAME_BAIDU -> openBaiduNavi(location)
                PACKAGE_NAME_GOOGLE -> openGoogleNavi(location)
                PACKAGE_NAME_TENCENT -> openTencentNavi(location)
                else -> openAmpWebNavi(location)
            }
        }

        @JvmStatic
        fun openBaiduNavi(location: Location) {
            // Origin is left empty, and the destination joins the encoded name and coordinates as
            // name|latlng:lat,lng.
            val intent = Intent()
            // Baidu is told the coordinates are GCJ-02. The same lat and lng go unchanged to every
            // other target.
            intent.data = Uri.parse(
                "baidumap://map/direction?origin=" +
                    "&destination=${Uri.encode(location.targetAddress)}" +
                    "|latlng:${location.lat},${location.lng}&coord_type=gcj02" +
                    "&sy=3" +
                    "&src=${AppUtils.getAppPackageName()}"
            )
            ActivityUtils.startActivity(intent)
        }

        @JvmStatic
        fun openAmpNavi(location: Location) {
            val intent = Intent(Intent.ACTION_VIEW)
            // Only the destination is given. The name is URI-encoded so characters such as &
            // cannot split the query.
            intent.data = Uri.parse(
                "amapuri://route/plan/?" +
                    "dlat=${location.lat}&dlon=${location.lng}" +
                    "&dname=${Uri.encode(location.targetAddress)}" +
                    "&dev=0" +
                    "&t=0"
            )
            // This limits resolution to the Amap app, so no other handler of the scheme can be
            // picked.
            intent.setPackage(PACKAGE_NAME_AMP)
            ActivityUtils.startActivity(intent)
        }

        @JvmStatic
        fun openTencentNavi(location: Location) {
            val intent = Intent(Intent.ACTION_VIEW)
            // The start is CurrentLocation with an empty fromcoord. tocoord puts lat before lng,
            // as the Baidu and Amap app schemes do.
            intent.data = Uri.parse(
                "qqmap://map/routeplan?type=drive&from=CurrentLocation" +
                    "&fromcoord=" +
                    "&to=${Uri.encode(location.targetAddress)}" +
                    "&tocoord=${location.lat},${location.lng}" +
                    "&referer=YOUR_TENCENT_MAP_KEY"
            )
            ActivityUtils.startActivity(intent)
        }
        
        @JvmStatic
        fun openGoogleNavi(location: Location) {
            val intent = Intent(Intent.ACTION_VIEW)
            // Only the coordinates reach Google Maps, because targetAddress is never sent.
            intent.data = Uri.parse("google.navigation:q=${location.lat},${location.lng}")
            intent.setPackage(PACKAGE_NAME_GOOGLE)
            ActivityUtils.startActivity(intent)
        }

        @JvmStatic
        fun openAmpWebNavi(location: Location) {
            // This https link works with no map app installed.
            val intent = Intent(Intent.ACTION_VIEW)
            // The web URL takes longitude before latitude, unlike the app schemes. For example,
            // lat 31.2 and lng 121.4 give to=121.4,31.2,name.
            intent.data = Uri.parse(
                "https://uri.amap.com/navigation?" +
                    "from=" +
                    "&to=${location.lng},${location.lat},${Uri.encode(location.targetAddress)}" +
                    "&mode=car&policy=0&src=${AppUtils.getAppName()}&coordinate=gaode&callnative=0"
            )
            ActivityUtils.startActivity(intent)
        }
    }

    /**
     * Pairs the display label with the package name that go2Map matches against the constants.
     */
    data class MapAppInfo(
        val appName: String,
        val packageName: String
    )
}
