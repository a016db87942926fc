/*
 * Binds each recommended product card. It loads the image with Glide, writes the sell price and a
 * struck-through original price, and registers the add button so its clicks reach the adapter's
 * child-click listener.
 */
package com.talromex.newretail.module.recharge.adapter

import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talromex.newretail.R
import com.talromex.newretail.model.RechargeRecommendProductBean
import com.talromex.newretail.utils.BigDecimalUtils

import java.math.BigDecimal

/**
 * 充值相关推荐商品
 */
class RechargeRecommendProductsAdapter(data: MutableList<RechargeRecommendProductBean>)
    : BaseQuickAdapter<RechargeRecommendProductBean, BaseViewHolder>(R.layout.item_recharge_success_recommend_goods, data) {

    override fun convert(helper: BaseViewHolder, item: RechargeRecommendProductBean) {
        helper.run {
            val thumbView = getView<ImageView>(R.id.iv_goods)
            Glide
                    .with(mContext)
                    .load(item.imageUrl ?: "")
                    .apply(
                            RequestOptions()
                                    .placeholder(R.mipmap.placeholder_square)
                                    .error(R.mipmap.placeholder_square)
                    )
                    .into(thumbView)

            // The strike-through flag is added to this view's paint, keeping its other flags.
            val tvOriginPrice = getView<TextView>(R.id.tv_original_price)
            tvOriginPrice.paint.flags = tvOriginPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            // Missing prices count as zero, so the comparison below never sees null.
            val originPrice = item.originalPrice ?: BigDecimal.ZERO
            val sellPrice = item.sellPrice ?: BigDecimal.ZERO
            // The original price stays visible only when it is greater than the sell price. For
            // example, 12.00 against 9.90 shows it, while equal prices, or 0 against 9.90, hide it
            // because setGone with false sets GONE.
            val showOriginPrice = originPrice.compareTo(sellPrice) > 0
            setText(R.id.tv_original_price, "¥${BigDecimalUtils.forMate(originPrice)}")
            // Only the original price carries the ¥ prefix; the sell price text is the formatted
            // number alone.
            setText(R.id.tv_price, "${BigDecimalUtils.forMate(sellPrice)}")
            setGone(R.id.tv_original_price, showOriginPrice)

            addOnClickListener(R.id.iv_add)
        }
    }
}
