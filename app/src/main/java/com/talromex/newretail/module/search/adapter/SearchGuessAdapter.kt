/*
 * Binds recommended-product items into item_home_goods rows. Each row gets its thumbnail loaded
 * with Glide, the name and description, and the price rendered through getPrice. A struck-through
 * original price appears only when it is positive and not below the current price. The buy button
 * is labelled by product type, and its click is registered with the adapter.
 */
package com.talromex.newretail.module.search.adapter

import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talromex.newretail.R
import com.talromex.newretail.model.EnjoyProductBean
import com.talromex.newretail.utils.helper.getPrice

import java.math.BigDecimal

/**
 * 猜你喜欢
 */
class SearchGuessAdapter(data: MutableList<EnjoyProductBean.ProductQueryResultBean>) :
        BaseQuickAdapter<EnjoyProductBean.ProductQueryResultBean, BaseViewHolder>(R.layout.item_home_goods, data) {
    override fun convert(helper: BaseViewHolder, item: EnjoyProductBean.ProductQueryResultBean) {
        Glide.with(mContext)
                .load(item.thumbnailPicture)
                .apply(RequestOptions()
                        .placeholder(R.mipmap.placeholder_square)
                        .error(R.mipmap.placeholder_square))
                .into(helper.getView<ImageView>(R.id.iv_good_image))
        helper.setText(R.id.tv_good_name, item.productName)
                .setText(R.id.tv_des, item.description)
        // A missing price is shown as 0.
        val message = item.price ?: BigDecimal.ZERO
        // Example: with a price of 8 and an original price of 10, 10 is shown; an original price
        // of 6, 0 or null yields 0, which hides the label.
        val originalPrice = if (item.originalPrice != null && item.originalPrice > BigDecimal.ZERO) {
            if (item.originalPrice >= message) {
                item.originalPrice
            } else {
                BigDecimal.ZERO
            }
        } else {
            BigDecimal.ZERO
        }

        // The label is visible only for a positive original price; assigning the strike flag
        // replaces any other paint flags on that TextView.
        helper.setGone(R.id.tv_original_price, originalPrice > BigDecimal.ZERO)
                .setText(R.id.tv_original_price, "¥${originalPrice.stripTrailingZeros().toPlainString()}")
                .getView<TextView>(R.id.tv_original_price).paintFlags = Paint.STRIKE_THRU_TEXT_FLAG

        helper.setText(R.id.tv_price, getPrice(message.stripTrailingZeros().toPlainString(), 12f))

        // Clicks on the buy button are delivered to the adapter's item-child click listener rather
        // than handled here.
        helper.addOnClickListener(R.id.tv_buy)
        // Any other type value leaves tv_buy with the layout's text or whatever text a recycled
        // row already had.
        when (item.type) {
            "TEAMBUYING" -> {
                //去拼团
                helper.setText(R.id.tv_buy, "去拼团")
            }
            "GRAB" -> {
                //去抢购
                helper.setText(R.id.tv_buy, "去抢购")
            }
            "DISTRIBUTION" -> {
                //购买
                helper.setText(R.id.tv_buy, "购买")
            }
        }
    }
}
