/*
 * Binds each delivery product to a list row (name, distribution price, struck-through original
 * price, sold-out badge and image), and reports taps on the add button through the adapter's child
 * click listener.
 */
package com.talromex.newretail.module.deliverylimit

import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talromex.newretail.R
import com.talromex.newretail.model.DeliveryProductBean
import com.talromex.newretail.utils.BigDecimalUtils
import java.math.BigDecimal

class DeliveryLimitProductAdapter(data: List<DeliveryProductBean>):
        BaseQuickAdapter<DeliveryProductBean, BaseViewHolder>(R.layout.item_delivery_limit_product_list,data){
    override fun convert(helper: BaseViewHolder, item: DeliveryProductBean) {
        val originalPrice = BigDecimalUtils.forMate(item.originalPrice ?: BigDecimal.ZERO)
        val ivProduct = helper.getView<ImageView>(R.id.iv_product)
        val tvOriginalPrice = helper.getView<TextView>(R.id.tv_original_price)
        val paint = tvOriginalPrice.paint
        // Draws the original price with a line through it.
        paint.flags = Paint.STRIKE_THRU_TEXT_FLAG

        helper.setText(cn.taltatix.app.xfsg.xfsgapp.R.id.tv_name, item.productName)
                .setText(R.id.tv_original_price, "¥" + originalPrice)
                .setText(R.id.tv_price, BigDecimalUtils.forMate(item.distributionPrice).toString() + "")
                .addOnClickListener(R.id.iv_add)
        with(helper){
            // The sold-out badge shows when stock is below one, with a missing quantity counted as
            // zero. The original price stays visible only when it exceeds the distribution price,
            // e.g. 12.00 against 9.90; otherwise it turns invisible but keeps its space.
            setGone(R.id.iv_sold_out, (item.surplusQuantity ?: 0) < 1)
                    .setVisible(R.id.tv_original_price,originalPrice > item.distributionPrice)
        }

        Glide.with(mContext).load(item.productImageUrl).into(ivProduct)
    }
}
