/*
 * A RelativeLayout that keeps references to a map view and a scroll view, supplied through
 * setMapViewAndScrollView, while leaving touch handling entirely to RelativeLayout.
 */
package com.talromex.newretail.module.orderbilldetail

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout

import com.amap.api.maps2d.MapView
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView

class MapRelativeLayout : RelativeLayout {
    private lateinit var mMapView: MapView
    private lateinit var mScrollView: ObservableScrollView

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)


    /**
     * Must run before either lateinit field is read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    fun setMapViewAndScrollView(mapView: MapView, scrollView: ObservableScrollView) {
        this.mMapView = mapView
        this.mScrollView = scrollView
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return super.onTouchEvent(ev)
    }
}
