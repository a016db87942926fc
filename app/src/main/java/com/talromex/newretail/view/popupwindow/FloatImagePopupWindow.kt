/*
 * Shows a banner image enlarged in a centred popup, with the current store's code image beneath
 * it. onCreate builds the RxPermissions helper, loads both images with Glide and wires the
 * buttons, and setData swaps the banner and reloads. A long press on the code image asks for
 * storage permission and, once it is granted, saves the rl layout as a JPEG.
 */
package com.talromex.newretail.view.popupwindow

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.talromex.newretail.R
import com.talromex.newretail.model.greendao.StoreDTO
import com.talromex.newretail.model.swagger.BannerDTO
import com.talromex.newretail.utils.FileUtils
import com.talromex.newretail.utils.StoreDTOUtils
import com.talromex.newretail.utils.ToastShowUtils
import com.talromex.newretail.view.glide.GlideRoundTransform
import com.lxj.xpopup.core.CenterPopupView
import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * 描述：浮标图片放大弹窗
 */
class FloatImagePopupWindow : CenterPopupView {

    private lateinit var mContext: FragmentActivity

    constructor(context: FragmentActivity): super(context) {
        mContext = context;
    }

    constructor(context: FragmentActivity, data: BannerDTO) : this(context) {
        mContext = context;
        mData = data;
    }

    private var mRxPermissions: RxPermissions? = null;
    internal val PERMISSIONS = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    )

    private var mData: BannerDTO? = null

    override fun getImplLayoutId(): Int {
        return R.layout.popupwindow_float_image
    }

    override fun onCreate() {
        super.onCreate()
        // The long-press handler dereferences this with !!, so it must be created here before any
        // long press can happen.
        mRxPermissions = RxPermissions(mContext as FragmentActivity)
        initUI()
        initListener()
    }

    private fun initUI() {
        // Skips loading when the activity is already destroyed, since Glide refuses to start a
        // request for a destroyed activity.
        if (mContext is Activity) {
            if (!(mContext as Activity).isDestroyed) {
                // The banner is capped at 300 by 485 dp, converted to device pixels.
                Glide.with(mContext).load(mData?.backgroundUrl)
                        .apply(
                                RequestOptions().override(SizeUtils.dp2px(300F), SizeUtils.dp2px(485F))
                                        .transform(GlideRoundTransform(mContext, 5))
                                        .fitCenter()
                        ).into(findViewById<ImageView>(R.id.image));

                //获取商户信息
                var storeDTO: StoreDTO = StoreDTOUtils.getInstance().getStoreDTO()
                // The code image comes from the shared store record, not from the banner, so it
                // stays the same whatever banner is shown.
                Glide.with(mContext).load(storeDTO.wxLtdCode)
                        .apply(
                                RequestOptions().override(SizeUtils.dp2px(135F), SizeUtils.dp2px(135F))
                                        .transform(GlideRoundTransform(mContext, 5))
                                        .fitCenter()
                        ).into(findViewById<ImageView>(R.id.iv_code));
            }
        }
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismiss() }

        findViewById<ImageView>(R.id.iv_code).setOnLongClickListener() {
            // The subscriber gets one Boolean, true only when both permissions are granted. The
            // saved file is named from the current milliseconds, so a time of 1234 gives 1234.jpg.
            mRxPermissions!!.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe { t: Boolean ->
                        if (t) {
                            //保存图片
                            FileUtils.saveBitmapFile(mContext, convertViewToBitmap(findViewById<RelativeLayout>(R.id.rl)), System.currentTimeMillis().toString() + ".jpg")
                            ToastShowUtils.getInstance().showToastErrorMsg("保存成功")
                        } else {
                            ToastShowUtils.getInstance().showToastErrorMsg("请给予应用必要权限，让程序可正常工作。")
                        }
                    }
            // Runs as soon as the request is made, without waiting for the permission result.
            dismiss()
            // Returning false leaves the long-press event unconsumed by this listener.
            false
        }
    }

    fun setData(data: BannerDTO) {
        mData = data
        initUI();
    }

    //view 转Bitmap
    fun convertViewToBitmap(view: View): Bitmap? {
        // UNSPECIFIED specs let the view measure at its wanted size before its drawing cache is
        // built.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        view.buildDrawingCache()
        return view.getDrawingCache()
    }

}
