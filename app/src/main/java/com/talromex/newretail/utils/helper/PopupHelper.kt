/*
 * Shows home-page float images and coupon dialogs through XPopup. Each popup is built with
 * autoDismiss off and outside-touch dismissal off. Its data reaches the popup view in beforeShow,
 * so the view is filled just before it appears. setImage loads a banner picture into an ImageView
 * capped at 100dp per side. showPopup either shows the QR-code popup or falls back to banner
 * navigation through bannerToModule.
 */
package com.talromex.newretail.utils.helper

import android.app.Activity
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.talromex.newretail.R
import com.talromex.newretail.base.Constant
import com.talromex.newretail.model.CouponBean
import com.talromex.newretail.model.swagger.BannerDTO
import com.talromex.newretail.utils.StoreDTOUtils
import com.talromex.newretail.view.glide.GlideRoundTransform
import com.talromex.newretail.view.popupwindow.CouponRewardPopupWindow
import com.talromex.newretail.view.popupwindow.FloatImagePopupWindow
import com.talromex.newretail.view.popupwindow.RegisterCouponPopupWindow
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.SimpleCallback
import java.util.ArrayList

/**
 * description 弹窗帮助类
 */

/**
 * 显示弹窗
 */
fun showPopup(activity: FragmentActivity, floatImagePopupWindow: FloatImagePopupWindow, bannerDTO: BannerDTO) {
    // Only the ENTERPRISE_WECHAT_QR_CODE link type opens the float image popup; every other type
    // navigates like a tapped banner, including its login check.
    if (bannerDTO.linkType === Constant.PictureGoToType.ENTERPRISE_WECHAT_QR_CODE) {

        XPopup.Builder(activity).autoDismiss(false).dismissOnTouchOutside(false).setPopupCallback(object : SimpleCallback() {

            override fun beforeShow() {
                floatImagePopupWindow.setData(bannerDTO)
            }
        }).asCustom(floatImagePopupWindow).show()
    } else {
        bannerToModule(activity, bannerDTO)
    }
}

/**
 * Loads the banner picture into view at a capped size, or hides the view for a QR-code banner when
 * the current store's wxLtdCode is empty.
 */
fun setImage(activity: Activity, bannerDTO: BannerDTO, view: ImageView) {

    //门店没有企业微信二维码时不显示
    if (bannerDTO.linkType === Constant.PictureGoToType.ENTERPRISE_WECHAT_QR_CODE) {
        if (TextUtils.isEmpty(StoreDTOUtils.getInstance().storeDTO.wxLtdCode)) {
            view.visibility = View.GONE
            return
        }
    }
    // Each side is capped on its own: at a density where 100dp is 300px, a 500x200 banner loads at
    // 300x200, and fitCenter then scales it within the view.
    val windowwidth = SizeUtils.dp2px(100f)
    val windowheight = SizeUtils.dp2px(100f)
    val width = if (bannerDTO.width < windowwidth) bannerDTO.width else windowwidth
    val height = if (bannerDTO.height < windowheight) bannerDTO.height else windowheight
    // Memory and disk caching are both skipped, so the picture is fetched again on each call; one
    // placeholder shows while loading and on error.
    Glide.with(activity).load(bannerDTO.pictureUrl).apply(
            RequestOptions()
                    .error(R.mipmap.placeholder_rectangle)
                    .placeholder(R.mipmap.placeholder_rectangle)
                    .skipMemoryCache(true)
                    .override(width, height)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .transform(GlideRoundTransform(activity, 10))
                    .fitCenter()
    ).into(view)
}

/**
 * Shows the registration coupon popup and passes the list in beforeShow; neither auto-dismiss nor
 * an outside touch closes it.
 */
fun showCouponPopup(activity: FragmentActivity, registerCouponPopupWindow: RegisterCouponPopupWindow, couponList: ArrayList<CouponBean>) {

    XPopup.Builder(activity).autoDismiss(false).dismissOnTouchOutside(false).setPopupCallback(object : SimpleCallback() {

        override fun beforeShow() {
            registerCouponPopupWindow.setData(couponList)

        }
    }).asCustom(registerCouponPopupWindow).show()
}

/**
 * Follows the same pattern as showCouponPopup, using the reward popup.
 */
fun showCouponRewardPopup(activity: FragmentActivity, couponRewardPopupWindow: CouponRewardPopupWindow, couponList: ArrayList<CouponBean>) {

    XPopup.Builder(activity).autoDismiss(false).dismissOnTouchOutside(false).setPopupCallback(object : SimpleCallback() {

        override fun beforeShow() {
            couponRewardPopupWindow.setData(couponList)
        }
    }).asCustom(couponRewardPopupWindow).show()
}
