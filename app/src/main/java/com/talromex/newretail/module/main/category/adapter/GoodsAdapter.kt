/*
 * Binds store products to a sectioned list in which header entries show only their header text and
 * product rows show an image, name, description, sales count, prices, labels and stock state. The
 * base adapter calls convertHead for header entries and convert for product rows, and both receive
 * the same product type. Views are recycled, so each view that depends on the item is set on every
 * bind.
 */
package com.talromex.newretail.module.main.category.adapter

import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talromex.gomorelibrary.utils.StringUtils
import com.talromex.newretail.R
import com.talromex.newretail.model.swagger.StoreProductDTO
import com.talromex.newretail.utils.ShowLabelAndPropertyUtils
import com.talromex.newretail.utils.ShowOriginPriceUtils

/**
 * Two layouts are passed: item_category_goods for product rows and layout_category_type_header for
 * section headers.
 */
class GoodsAdapter(data: List<StoreProductDTO>) : BaseSectionQuickAdapter<StoreProductDTO, BaseViewHolder>(R.layout.item_category_goods, R.layout.layout_category_type_header, data) {

    override fun convertHead(helper: BaseViewHolder, item: StoreProductDTO) {
        helper.setText(R.id.tv_header, item.header)
    }

    override fun convert(helper: BaseViewHolder, item: StoreProductDTO) {
        // GIF URLs are loaded unchanged. Other URLs get the OSS resize and quality query appended.
        Glide.with(mContext).load(item.imageUrl.plus(
                if (TextUtils.isEmpty(item.imageUrl)) {
                    "?x-oss-process=image/resize,h_250/quality,Q_95"
                } else {
                    if (item.imageUrl.endsWith(".gif")) {
                        ""
                    } else {
                        "?x-oss-process=image/resize,h_250/quality,Q_95"
                    }
                }
        ))
                .apply(RequestOptions().placeholder(R.mipmap.placeholder_square).error(R.mipmap.placeholder_square))
                .into(helper.getView<ImageView>(R.id.image_view))
        // A null name gives an empty title. Otherwise the text from getGoodsTP for the product
        // properties is appended straight after the name.
        helper.setText(R.id.goods_name, if (item.name == null)
            ""
        else
            item.name + ShowLabelAndPropertyUtils.getInstance().getGoodsTP(item.productProperties))
                .setVisible(R.id.tv_description,StringUtils.isNotEmpty(item.description))
                .setText(R.id.tv_description,item.description)
                .setText(R.id.goods_sale, if (item.soldCount == null)
                    "0"
                else
                    "${item.soldCount}")
                .setGone(R.id.promotion_tag, item.promotionPrice != null)
                .setText(R.id.price, if (item.sellPrice == null)
                    ""
                else
                    "${item.sellPrice.stripTrailingZeros().toPlainString()}")
                .addOnClickListener(R.id.button_add)

        val textView = helper.getView<TextView>(R.id.origin_price)
        // Assigning flags clears any other paint flags, so anti-aliasing is set again on the next
        // line.
        textView.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        textView.paint.isAntiAlias = true
        textView.text = if (item.originalPrice != null)
            "¥ ${item.originalPrice.stripTrailingZeros().toPlainString()}"
        else
            ""
        // The sell price view and the struck-through original price view are passed together after
        // both texts are set.
        ShowOriginPriceUtils.getInstance().isShowOriginPrice(helper.getView(R.id.price), textView)

        val promotionLabelLayout = helper.getView<LinearLayout>(R.id.promotion_label_layout)
        ShowLabelAndPropertyUtils.getInstance().showPromotionLabel(mContext, promotionLabelLayout, item.labels, 3)
        val buttonAdd = helper.getView<ImageView>(R.id.button_add)
        // A null or non-positive balance marks the item sold out and hides the add button; 0.5 is
        // in stock.
        if (item.balance == null || item.balance.toDouble() <= 0) {
            // Both branches set the sold-out image and the add button, so a recycled row never
            // keeps the previous item's stock state.
            helper.setVisible(R.id.img_sold_out, true)
            buttonAdd.visibility = View.GONE
        } else {
            helper.setVisible(R.id.img_sold_out, false)
            buttonAdd.visibility = View.VISIBLE
        }
    }
}
