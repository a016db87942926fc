/*
 * Supplies an AMap info window that shows a marker's title and snippet. getInfoWindow inflates the
 * layout once and caches it. updateUI then fills the cached title and description views from
 * whichever marker is requested, so all markers share one view that holds the latest marker's
 * text.
 */
package com.talromex.newretail.view.map

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.amap.api.maps2d.AMap
import com.amap.api.maps2d.model.Marker
import com.talromex.newretail.R

class RiderInfoWindow(context: Context) : AMap.InfoWindowAdapter {
    // 自定义信息窗体
    private var mInfoWindowView: View? = null
    private var mContext: Context = context
    private var tvTitle: TextView? = null
    private var tvDesc: TextView? = null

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
        if (mInfoWindowView == null) {
            mInfoWindowView = LayoutInflater.from(mContext).inflate(R.layout.layout_rider_info_window_view, null)
        }
        updateUI(marker, mInfoWindowView!!)
        return mInfoWindowView!!
    }

    /**
     * The two TextViews are looked up only on first use and then kept. If either id is missing
     * from the layout, the lookup stays null and that text is skipped on every call.
     */
    private fun updateUI(marker: Marker, mInfoWindowView: View) {
        if (tvTitle == null) {
            tvTitle = mInfoWindowView.findViewById<View>(cn.taltatix.app.xfsg.xfsgapp.R.id.tv_title) as TextView?
        }
        if (tvDesc == null) {
            tvDesc = mInfoWindowView.findViewById<View>(cn.taltatix.app.xfsg.xfsgapp.R.id.tv_desc) as TextView?
        }
        if (tvTitle != null) {
            tvTitle!!.text = marker.title
        }
        if (tvDesc != null) {
            tvDesc!!.text = marker.snippet
        }
    }
}
