/*
 * Fills category-page banner pages with BannerDTO pictures. Each page gets a rounded background
 * drawable, a stretched scale type and a Glide load with a rectangle placeholder and a
 * GlideRoundTransform of 10.
 */
package com.talromex.newretail.module.main.category.adapter

import android.widget.ImageView

import cn.bingoogolapple.bgabanner.BGABanner

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.talromex.newretail.R
import com.talromex.newretail.model.swagger.BannerDTO
import com.talromex.newretail.view.glide.GlideRoundTransform

class CateBannerAdapter : BGABanner.Adapter<ImageView, BannerDTO> {
    override fun fillBannerItem(banner: BGABanner?, itemView: ImageView?, model: BannerDTO?, position: Int) {
        val context = itemView?.context
        itemView?.setBackgroundResource(R.drawable.bg_banner_round_10dp)
        // FIT_XY stretches the bitmap to the view's bounds without keeping its aspect ratio.
        itemView?.scaleType = ImageView.ScaleType.FIT_XY
        // Non-gif urls get a height-100, quality-95 resize query. A null url, or a .gif ending
        // matched in any letter case, adds nothing.
        Glide.with(context)
                .load(model?.pictureUrl + (if (model?.pictureUrl?.endsWith(".gif",true) != false) "" else ("?x-oss-process=image/resize,h_100/quality,Q_95") ) )
                .apply(
                        RequestOptions()
                                .error(R.mipmap.placeholder_rectangle)
                                .placeholder(R.mipmap.placeholder_rectangle)
                                .transform(GlideRoundTransform(context, 10))
                )
                .into(itemView)
    }
}
