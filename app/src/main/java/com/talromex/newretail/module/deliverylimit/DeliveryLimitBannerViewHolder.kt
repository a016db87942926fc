/*
 * Renders one banner slide. createView inflates the item layout and keeps its image view, and
 * onBind then loads the entry's picture URL into that view with Glide.
 */
package com.talromex.newretail.module.deliverylimit

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.talromex.newretail.R
import com.talromex.newretail.model.swagger.BannerDTO
import com.ms.banner.holder.BannerViewHolder

class DeliveryLimitBannerViewHolder: BannerViewHolder<BannerDTO> {

    /**
     * Set only in createView, so calling onBind on a holder whose createView has not run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mIvBanner: ImageView

    override fun onBind(context: Context, position: Int, data: BannerDTO) {
        Glide.with(context)
                .load(data.pictureUrl)
                .into(mIvBanner)
    }

    override fun createView(context: Context): View {
        val view = LayoutInflater.from(context).inflate(R.layout.item_delivery_banner, null)
        mIvBanner = view.findViewById(R.id.iv_banner) as ImageView
        return view
    }
}
