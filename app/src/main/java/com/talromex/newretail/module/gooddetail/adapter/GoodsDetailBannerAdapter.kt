/*
 * Fills product-detail banner pages with pictures through Glide. Each picture is center-cropped,
 * with a rectangle placeholder shown while it loads and if it fails.
 */
package com.talromex.newretail.module.gooddetail.adapter

import android.widget.ImageView

import cn.bingoogolapple.bgabanner.BGABanner

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.talromex.newretail.R
import com.talromex.newretail.model.swagger.DetailsProductPictureDTO

class GoodsDetailBannerAdapter: BGABanner.Adapter<ImageView, DetailsProductPictureDTO>{
    override fun fillBannerItem(banner: BGABanner?, itemView: ImageView?,
                                model: DetailsProductPictureDTO?, position: Int) {
        // A null url, or one ending in .gif in any letter case, is loaded as is. Any other url
        // gets a query asking for height 500 at quality 95, so a.jpg becomes
        // a.jpg?x-oss-process=image/resize,h_500/quality,Q_95.
        Glide.with(itemView?.context).load(model?.url +
                (if (model?.url?.endsWith(".gif",true) != false) "" else ("?x-oss-process=image/resize,h_500/quality,Q_95") ) )
                .apply(
                        RequestOptions()
                                .error(R.mipmap.placeholder_rectangle)
                                .placeholder(R.mipmap.placeholder_rectangle)
                                .centerCrop()
                )
                .into(itemView)
    }

}
