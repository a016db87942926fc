/*
 * Shows an order's goods as sections. Header rows carry an optional delivery activity badge, and
 * item rows show one product's image, name, description, count and price. The library calls
 * convertHead for section headers and convert for goods rows.
 */
package com.talromex.newretail.module.orderbilldetail.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseSectionMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talromex.newretail.R
import com.talromex.newretail.model.ShoppingCartMultipleItem
import com.talromex.newretail.model.enums.DeliveryActivityType
import com.talromex.newretail.model.swagger.Business
import com.talromex.newretail.model.swagger.OrderProductDetailsDTO
import com.talromex.newretail.utils.BigDecimalUtils

import android.support.v4.content.ContextCompat

class OrderDetailGoodsInfoAdapter(data: List<ShoppingCartMultipleItem<OrderProductDetailsDTO>>) :
        BaseSectionMultiItemQuickAdapter<ShoppingCartMultipleItem<OrderProductDetailsDTO>, BaseViewHolder>(R.layout.item_create_bill_goods_header, data) {
    /**
     * Item type 0 uses the header layout and type 1 uses the goods row layout.
     */
    init {
        addItemType(0, R.layout.item_create_bill_goods_header)
        addItemType(1, R.layout.item_order_detail_goods_info)
    }

    override fun convertHead(helper: BaseViewHolder, item: ShoppingCartMultipleItem<OrderProductDetailsDTO>) {
        val contentView = helper.getView<LinearLayout>(R.id.ll_content)
        // A header with no activity type hides its whole content block, leaving only the divider
        // logic below.
        if (item.actType == null) {
            contentView.visibility = View.GONE
        } else {
            contentView.visibility = View.VISIBLE
            helper.setText(R.id.tv_act_name, item.actName)
                    .setText(R.id.tv_act_type, when (item.actType) {
                        DeliveryActivityType.Reduction -> "减"
                        DeliveryActivityType.Discount -> "折"
                        else -> "选"
                    })
                    .setBackgroundColor(R.id.tv_act_type, ContextCompat.getColor(mContext, when (item.actType) {
                        DeliveryActivityType.Reduction -> R.color.colorActReduction
                        DeliveryActivityType.Discount -> R.color.colorActDiscount
                        else -> R.color.colorActOptional
                    }))
        }
        // setGone shows the divider only when the header is not the first row. For example,
        // position 0 hides it and position 4 shows it.
        helper.setGone(R.id.top_divider, helper.layoutPosition != 0)
    }


    override fun convert(helper: BaseViewHolder, data: ShoppingCartMultipleItem<OrderProductDetailsDTO>) {
        val goodsData = data.t
        val imageView = helper.getView<ImageView>(R.id.iv_goods)
        // The same square placeholder is used while loading and on load failure.
        Glide.with(helper.itemView).load(goodsData.imageUrl)
                .apply(RequestOptions().error(R.mipmap.placeholder_square).placeholder(R.mipmap.placeholder_square))
                .into(imageView)
        helper.setText(R.id.tv_goods_name, goodsData.name)
                .setText(R.id.tv_goods_desc, goodsData.description)
                .setText(R.id.tv_count, "× " + goodsData.productNum)
        // Points-exchange goods show exchangeScores with a points suffix. All other goods show
        // price prefixed by ¥.
        if (goodsData.type == Business.SCORE) {
            helper.setText(R.id.tv_price, "${BigDecimalUtils.forMate(goodsData.exchangeScores)}积分")
        } else {
            helper.setText(R.id.tv_price, "¥ ${BigDecimalUtils.forMate(goodsData.price)}")
        }
    }
}
