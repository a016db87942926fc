/*
 * Binds each BGABanner page to one product picture, loading the picture's url into the page's
 * ImageView with Glide.
 */
package com.talromex.newretail.module.goodDetailTwo.adapter

import android.widget.ImageView

import cn.bingoogolapple.bgabanner.BGABanner

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.talromex.newretail.R
import com.talromex.newretail.model.swagger.DetailsProductPictureDTO

class GoodDetailTwoBannerAdapter: BGABanner.Adapter<ImageView, DetailsProductPictureDTO>{
    override fun fillBannerItem(banner: BGABanner?, itemView: ImageView?, model: DetailsProductPictureDTO?, position: Int) {
        // The url is passed through unchanged, with no resize query. The same rectangle
        // placeholder covers both the loading state and a failed load.
        Glide.with(itemView?.context)
                .load(model?.url)
                .apply(
                        RequestOptions()
                                .error(R.mipmap.placeholder_rectangle)
                                .placeholder(R.mipmap.placeholder_rectangle)
                )
                .into(itemView)
    }

}
