/*
 * Binds each banner page: the item ImageView gets a rounded background drawable and FIT_XY
 * scaling, then Glide loads the model's pictureUrl with a rectangle placeholder for loading and
 * errors, rounded by GlideRoundTransform with radius 5. A null itemView skips the view setup
 * through the safe calls.
 */
package com.talromex.newretail.module.main.home.adapter

import android.widget.ImageView

import cn.bingoogolapple.bgabanner.BGABanner

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.talromex.newretail.R
import com.talromex.newretail.model.swagger.BannerDTO
import com.talromex.newretail.view.glide.GlideRoundTransform

class HomeBannerAdapter : BGABanner.Adapter<ImageView, BannerDTO> {

    override fun fillBannerItem(banner: BGABanner?, itemView: ImageView?, model: BannerDTO?, position: Int) {
        val context = itemView?.context
        itemView?.setBackgroundResource(R.drawable.bg_banner_round_10dp)
        itemView?.scaleType = ImageView.ScaleType.FIT_XY

        Glide.with(context)
                .load(model?.pictureUrl)
                .apply(RequestOptions()
                        .error(R.mipmap.placeholder_rectangle)
                        .placeholder(R.mipmap.placeholder_rectangle)
                        .transform(GlideRoundTransform(context, 5))
                )
                .into(itemView)
    }
}
