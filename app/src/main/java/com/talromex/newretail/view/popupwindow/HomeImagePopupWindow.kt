/*
 * Shows a start-up image popup on the home screen and turns a tap on the image into navigation.
 * The data comes from the constructor or from setData, and onCreate loads the image and wires the
 * listeners. A tap picks the id or link that matches linkType, hands it to PictureGoToUtils, and
 * then dismisses the popup.
 */
package com.talromex.newretail.view.popupwindow

import android.app.Activity
import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.talromex.newretail.R
import com.talromex.newretail.base.Constant
import com.talromex.newretail.model.api.response.GetPopResponse
import com.talromex.newretail.utils.PictureGoToUtils
import com.talromex.newretail.utils.TextUtil
import com.lxj.xpopup.core.CenterPopupView

/**
 * 描述：主页开机弹窗
 *
 */
class HomeImagePopupWindow : CenterPopupView {

    private lateinit var mContext: Context

    constructor(context: Context) : super(context) {
        mContext = context;
    }

    constructor(context: Context, data: GetPopResponse) : this(context) {
        mContext = context;
        mData = data;
    }

    private var mData: GetPopResponse? = null
    private var message: String? = null
    private var isAPP: Boolean = false

    override fun getImplLayoutId(): Int {
        return R.layout.popupwindow_home_image
    }

    override fun onCreate() {
        super.onCreate()
        initUI()
        initListener()
    }

    private fun initUI() {
        if (mContext is Activity) {
            if (!(mContext as Activity).isDestroyed) {
                // The request is bound to the ImageView's lifecycle. RGB_565 uses two bytes per
                // pixel instead of four, at the cost of transparency.
                Glide.with(findViewById<ImageView>(R.id.image)).load(mData?.popupImg)
                        .apply(
                                RequestOptions()
                                        .encodeQuality(80)
                                        .format(DecodeFormat.PREFER_RGB_565)
                        ).into(findViewById<ImageView>(R.id.image));
            }
        }
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismiss() }
        findViewById<ImageView>(R.id.image).setOnClickListener {
            isAPP = false
            // message is not reset before this when, so a type that sets nothing keeps the value
            // from the previous tap, or null on the first tap.
            when (mData?.linkType) {
                Constant.PictureGoToType.PRODUCT -> {
                    message = mData?.productId
                }
                Constant.PictureGoToType.DISTRIBUTION_CATEGORY -> {
                    message = mData?.link
                }
                Constant.PictureGoToType.TEAMPRODUCT -> {
                    message = mData?.teamActivityId
                }
                Constant.PictureGoToType.URL -> {
                    message = mData?.link
                }
                Constant.PictureGoToType.GRADPRODUCT -> {
                    // Both ids must be valid before they are joined, so a grabActivityId of 7 and
                    // a productId of 9 give the message "7,9".
                    if (TextUtil.isValid(mData?.grabActivityId) && TextUtil.isValid(mData?.productId)) {
                        message = mData?.grabActivityId + "," + mData?.productId
                    }
                }
                Constant.PictureGoToType.APP -> {
                    isAPP = true
                }
                else -> {}
            }
            // APP links go through goToAppModule with appReturnType and ignore message. Every
            // other type, unknown ones included, goes to goTo with linkType and business.
            if(isAPP){
                PictureGoToUtils.getInstance().goToAppModule(mContext as Activity, mData?.appReturnType)
            }else{
                PictureGoToUtils.getInstance()
                        .goTo(context as Activity, mData?.linkType, message, mData?.business)
            }
            //跳转链接后消失弹窗
            dismiss()

        }
    }

    fun setData(data: GetPopResponse) {
        mData = data;
        initUI();
    }
}
