/*
 * Provides a centred popup that replaces the default attachment with its own. It takes itself off
 * any current parent, then adds itself to the popup's decor view sized to the screen minus a
 * visible navigation bar, and only then runs the base init. The context must be an Activity
 * because of the full-screen check.
 */
package com.talromex.newretail.view.popupwindow

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils

open class FixedCenterPopupView(context: Context) : CenterPopupView(context) {

    override fun init() {
        // addView rejects a view that already has a parent, so the view is detached first.
        val parentView = parent
        if (parentView is ViewGroup) {
            parentView.removeView(this)
        }
        val isNavBarShow = XPopupUtils.isNavBarVisible(context)
        val isFullScreen = ScreenUtils.isFullScreen(context as Activity)
        val isPortrait = ScreenUtils.isPortrait()
        // Leave room for a visible navigation bar unless the activity is full screen
        val h = if (isPortrait) ScreenUtils.getScreenHeight() - (if (isNavBarShow && !isFullScreen) BarUtils.getNavBarHeight() else 0) else ScreenUtils.getScreenWidth() - (if (isNavBarShow && !isFullScreen) BarUtils.getNavBarHeight() else 0)
        // In portrait, h limits the height. For example, a screen 1920 high with a 126 bar gives
        // 1794. In landscape, h is the screen width minus the bar, and it limits the width.
        if (isPortrait) {
            popupInfo.decorView.addView(this, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h))
        } else {
            popupInfo.decorView.addView(this, FrameLayout.LayoutParams(h, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        // The base init runs only after the view has been attached with the computed size.
        super.init()
    }
}
