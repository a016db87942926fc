/*
 * Supplies one fixed info window view for AMap markers. The layout is inflated on the first
 * request, and the same cached view is returned for every marker after that, without reading
 * anything from the marker.
 */
package com.talromex.newretail.view.map

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import com.amap.api.maps2d.AMap
import com.amap.api.maps2d.model.Marker
import com.talromex.newretail.R

class ReceiverInfoWindow(context: Context) : AMap.InfoWindowAdapter {
    // 自定义信息窗体
    private var mWindowView: View? = null
    private var mContext: Context = context

    /**
     * 监听自定义infowindow窗口的contents事件回调
     */
    override fun getInfoContents(marker: Marker): View? {
        return null
    }

    /**
     * 监听自定义infowindow窗口的infowindow事件回调
     */
    override fun getInfoWindow(marker: Marker): View {
        if (mWindowView == null) {
            mWindowView = LayoutInflater.from(mContext).inflate(R.layout.layout_receiver_info_window_view, null)
        }
        return mWindowView!!
    }
}
