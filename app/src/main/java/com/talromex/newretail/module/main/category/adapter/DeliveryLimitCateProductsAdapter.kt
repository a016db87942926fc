/*
 * Shows delivery-limit products in a sectioned list. Header items get only a title. Product items
 * get an image, name, description, activity tag, current and struck-through original prices, and a
 * sold-out state. Clicks on the add button are registered with the adapter, so the owner handles
 * them through its child click listener.
 */
package com.talromex.newretail.module.main.category.adapter

import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talromex.gomorelibrary.utils.StringUtils
import com.talromex.newretail.R
import com.talromex.newretail.model.DeliveryLimitCateProductBean
import com.talromex.newretail.utils.BigDecimalUtils
import com.talromex.newretail.utils.ShowOriginPriceUtils
import com.talromex.newretail.utils.helper.getPrice

import java.math.BigDecimal

class DeliveryLimitCateProductsAdapter(data: List<DeliveryLimitCateProductBean>) : BaseSectionQuickAdapter<DeliveryLimitCateProductBean, BaseViewHolder>(R.layout.item_category_goods, R.layout.layout_category_type_header, data) {

    override fun convertHead(helper: BaseViewHolder, item: DeliveryLimitCateProductBean) {
        helper.setText(R.id.tv_header, item.header)
    }

    override fun convert(helper: BaseViewHolder, item: DeliveryLimitCateProductBean) {
        // This gif check is case-sensitive and needs a non-empty url, so a.GIF or an empty url
        // still gets the height-250, quality-95 resize query.
        Glide.with(mContext)
                .load(item.productImageUrl + (if (!TextUtils.isEmpty(item.productImageUrl) && item.productImageUrl.endsWith(".gif")) "" else ("?x-oss-process=image/resize,h_250/quality,Q_95") ) )
                .apply(RequestOptions().placeholder(R.mipmap.placeholder_square).error(R.mipmap.placeholder_square))
                .into(helper.getView<ImageView>(R.id.image_view))

        helper.setText(R.id.goods_name, item.productName?:"")
                .setVisible(R.id.tv_description, StringUtils.isNotEmpty(item.description))
                .setText(R.id.tv_description, item.description)
                .setText(R.id.price, if (item.distributionPrice == null) "" else getPrice(BigDecimalUtils.forMate(item.distributionPrice).toString(), 12f))
                .addOnClickListener(R.id.button_add)


        val tv_desc = helper.getView<TextView>(cn.taltatix.app.xfsg.xfsgapp.R.id.tv_desc)
        // Rows are recycled, so the tag is hidden outright when activityName is null. Otherwise a
        // tag left over from an earlier row would still show.
        if (item.activityName == null) {
            tv_desc.visibility = View.GONE
        } else {
            tv_desc.visibility = View.VISIBLE
            tv_desc.text = item.activityName
        }


        val origin_price = helper.getView<TextView>(R.id.origin_price)
        origin_price.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG //中划线
        origin_price.paint.isAntiAlias = true //抗锯齿
        // stripTrailingZeros with toPlainString shows 12.50 as ¥ 12.5 and 100 as ¥ 100 rather than
        // 1E+2.
        origin_price.text = if (item.originalPrice == null) "" else "¥ ${item.originalPrice.stripTrailingZeros().toPlainString()}"
        ShowOriginPriceUtils.getInstance().isShowOriginPrice(helper.getView(R.id.price), origin_price)
        val button_add = helper.getView<ImageView>(R.id.button_add)
        // compareTo < 1 means the price is zero or negative. Such a price, or a null one, marks
        // the product sold out and hides the add button. Both branches set both views because rows
        // are reused.
        if (item.distributionPrice == null || item.distributionPrice.compareTo(BigDecimal.ZERO) < 1) {
            helper.setVisible(R.id.img_sold_out, true)
            button_add.visibility = View.GONE
        } else {
            helper.setVisible(R.id.img_sold_out, false)
            button_add.visibility = View.VISIBLE
        }

    }
}
