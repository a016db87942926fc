/*
 * Binds the home screen's mixed list. Item type 0 is a standalone image and types 1 to 3 are goods
 * cards that share one layout. Both branches size their views from the same column width: half the
 * screen width after 20dp is taken off, worked out again on every bind. Image items keep the
 * bean's own width-to-height ratio. Goods cards get a square thumbnail, a sale price and an
 * original price that is shown only when it makes sense.
 */
package com.talromex.newretail.module.main.hometwo.adapter

import android.graphics.Paint
import android.support.v4.app.FragmentActivity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talromex.gomorelibrary.utils.DensityUtil
import com.talromex.newretail.R
import com.talromex.newretail.model.HomeQueryGoodsBean
import com.talromex.newretail.utils.helper.getPrice
import com.talromex.newretail.view.glide.GlideRoundTransform

import java.lang.ref.WeakReference
import java.math.BigDecimal

/**
 * The activity is kept only for screen-size and dp conversions, while Glide loads through the
 * adapter's own mContext.
 */
class HomeGoodsAdapter(activity: FragmentActivity,data: MutableList<HomeQueryGoodsBean.HomeGoodsBean>) : BaseMultiItemQuickAdapter<HomeQueryGoodsBean.HomeGoodsBean, BaseViewHolder>(data) {

    private val activity:FragmentActivity

    /**
     * Types 1, 2 and 3 all map to item_home_goods, and convert binds them the same way.
     */
    init {
       this.activity = activity
       addItemType(0, R.layout.item_home_image_view)
       addItemType(1, R.layout.item_home_goods)
       addItemType(2, R.layout.item_home_goods)
       addItemType(3, R.layout.item_home_goods)
    }

    /**
     * 绑定数据
     *
     * @param helper
     */
    override fun convert(helper: BaseViewHolder, item: HomeQueryGoodsBean.HomeGoodsBean) {
        when (helper.itemViewType) {
            0 -> {
                var ivBigImage:ImageView = helper.getView(R.id.iv_big_image)
                val weakBanner = WeakReference<ImageView>(ivBigImage)
                // Column width: on a 1080px screen at density 3, (1080 - 60) / 2 = 510px.
                val width = (DensityUtil.getScreenW(activity)-DensityUtil.dpToPx(activity, 20))/2
                var height = item!!.height
                val bigWidth = item!!.width
                if (bigWidth > 0 && height > 0){
                    // Scales the bean's height by width/bigWidth, so 600x900 gives 510 * 900 / 600
                    // = 765px. The 2-decimal rounding is then cut off by toInt, which truncates.
                    height = BigDecimal(width).multiply(BigDecimal(height)).divide(BigDecimal(bigWidth), 2, BigDecimal.ROUND_HALF_UP).toInt()
                }else{
                    // Missing or non-positive bean dimensions fall back to a square cell.
                    height = width
                }
                val layoutLP = LinearLayout.LayoutParams(width, height)
                // The right and bottom 10dp margins make the gap between neighbouring cells.
                layoutLP.setMargins(0, 0, DensityUtil.dpToPx(activity, 10), DensityUtil.dpToPx(activity, 10))
                weakBanner.get()?.layoutParams = layoutLP
                // Glide decodes at the computed cell size and rounds the corners through
                // GlideRoundTransform.
                Glide.with(mContext).load(item!!.imageUrl).apply(RequestOptions()
                        .placeholder(R.mipmap.placeholder_square)
                        .error(R.mipmap.placeholder_square)
                        .override(width,height)
                        .transform(GlideRoundTransform(mContext, 5))).into(ivBigImage)
            }

            1,2,3 -> {
                val homeGoods = helper.getView<RelativeLayout>(R.id.home_goods)
                val ivGoodImage  = helper.getView<ImageView>(R.id.iv_good_image)
                val layoutParams = homeGoods.layoutParams
                val width = (DensityUtil.getScreenW(activity)-DensityUtil.dpToPx(activity, 20))/2
                layoutParams.width = width
                // The thumbnail side is the column width less 20dp (510 - 60 = 450px in the
                // example above) and is used for both width and height.
                val imageWidth = (DensityUtil.getScreenW(activity)-DensityUtil.dpToPx(activity, 20))/2 - DensityUtil.dpToPx(activity, 20)
                ivGoodImage.layoutParams.width = imageWidth
                ivGoodImage.layoutParams.height = imageWidth
                Glide.with(mContext).load(item!!.thumbnailPicture).apply(RequestOptions()
                        .placeholder(R.mipmap.placeholder_square)
                        .override(imageWidth, imageWidth)
                        .error(R.mipmap.placeholder_square)).into(ivGoodImage)
                helper?.setText(R.id.tv_good_name,item!!.productName)
                helper?.setText(R.id.tv_des,item!!.description);
                //商品价格
                val price = if (item.price != null) item!!.price else BigDecimal.ZERO
                //商品原价
                var originalPrice:BigDecimal = if (item!!.originalPrice != null) item!!.originalPrice else BigDecimal.ZERO
                // The original price survives only when it is positive and not below the sale
                // price. Price 99 against 129 shows ¥129, while 150 against 129 is zeroed and so
                // hidden.
                if (originalPrice <= BigDecimal.ZERO) {
                    originalPrice = BigDecimal.ZERO
                }
                if (price > originalPrice) {
                    originalPrice = BigDecimal.ZERO
                }

                helper?.setGone(R.id.tv_original_price, originalPrice > BigDecimal.ZERO)
                // stripTrailingZeros with toPlainString turns 129.00 into 129, and 100.00 into 100
                // rather than 1E+2.
                helper?.setText(R.id.tv_original_price, "¥" + originalPrice.stripTrailingZeros().toPlainString())
                // Sets the paint flags to strike-through alone, replacing any flags the view had.
                helper?.getView<TextView>(R.id.tv_original_price)?.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG)
                helper?.setText(R.id.tv_price,getPrice(price.stripTrailingZeros().toPlainString(),12f))
                // Taps on the buy button reach the adapter's child-click listener instead of the
                // item click.
                helper?.addOnClickListener(R.id.tv_buy)
            }
        }
    }

}
