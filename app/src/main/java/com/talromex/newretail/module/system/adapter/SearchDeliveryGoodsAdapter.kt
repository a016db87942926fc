/*
 * Binds each DeliveryLimitCateProductBean to a search result row: name, description, a price with
 * a smaller decimal part, a struck-through original price, then a layout picked by the item's type
 * string. Group-buy and flash-sale rows hide the add button and show a go-to button. Delivery rows
 * show either the add button or a sold-out mark, depending on the price. Each branch sets
 * imageUrl, which Glide then loads into the row image. Taps on the add button reach the adapter's
 * child click listener.
 */
package com.talromex.newretail.module.system.adapter

import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talromex.gomorelibrary.utils.StringUtils
import com.talromex.newretail.R
import com.talromex.newretail.model.DeliveryLimitCateProductBean
import com.talromex.newretail.utils.BigDecimalUtils
import com.talromex.newretail.utils.DateUtil
import com.talromex.newretail.utils.ShowOriginPriceUtils
import com.talromex.newretail.utils.helper.getPrice

import java.math.BigDecimal

import org.jetbrains.anko.backgroundResource

class SearchDeliveryGoodsAdapter(data: List<DeliveryLimitCateProductBean>) : BaseQuickAdapter<DeliveryLimitCateProductBean,BaseViewHolder>(R.layout.item_search_goods,data) {
    /**
     * Overwritten on every convert call, the fallback branch included, so it is always initialised
     * before the Glide load and only ever holds the current row's URL.
     */
    private lateinit var imageUrl: String
    override fun convert(helper: BaseViewHolder, item: DeliveryLimitCateProductBean) {
        // A null name or price becomes empty text. Otherwise trailing zeros are stripped after
        // BigDecimalUtils.forMate, so a value of 12.50 shows as "12.5", and getPrice draws ".5" at
        // 12sp.
        helper.setText(R.id.goods_name, if (item.productName == null) "" else item.productName)
            .setVisible(R.id.tv_description,StringUtils.isNotEmpty(item.description))
            .setText(R.id.tv_description,item.description)
            .setText(R.id.price,if (item.price == null) "" else getPrice(BigDecimalUtils.forMate(item.price).stripTrailingZeros().toPlainString(), 12f))
            .addOnClickListener(R.id.button_add)


        var tv_originalPrice = helper.getView<TextView>(R.id.origin_price)
        // Assigning flags replaces every existing paint flag with strike-through alone, which is
        // why anti-aliasing is switched back on right after.
        tv_originalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        tv_originalPrice.paint.isAntiAlias = true
        tv_originalPrice.text =
            if (item.originalPrice == null) "" else "¥ " + item.originalPrice.stripTrailingZeros()
                .toPlainString()
        ShowOriginPriceUtils.getInstance()
            .isShowOriginPrice(helper.getView<TextView>(R.id.price), tv_originalPrice)


        val buying_tv = helper.getView<TextView>(R.id.tv_buying)
        val timeTv = helper.getView<TextView>(cn.taltatix.app.xfsg.xfsgapp.R.id.tv_self_time)
        // Rows are recycled, so each of the three typed branches sets the sold-out mark, add
        // button, go-to button and time label itself. An unknown type only clears imageUrl.
        when (item.type) {
            "拼团" -> {
                // 团购
                helper.setGone(R.id.img_sold_out, false)
                helper.getView<ImageView>(R.id.button_add).visibility = View.GONE
                buying_tv.visibility = View.VISIBLE
                timeTv.visibility = View.VISIBLE
                buying_tv.text = "去拼团"
                // Both ends of the pickup window are formatted as month and day by DateUtil,
                // followed by the team member count.
                timeTv.text =
                    "提货时间：" + DateUtil.dateToString(item.selfStartTime, "MM月dd日") + "~" +
                            DateUtil.dateToString(item.selfEndTime, "MM月dd日") + "，" +
                            item.teamMemberCount + "人团"
                // OSS resize and quality parameters are appended to non-GIF thumbnails; a URL
                // ending in .gif is loaded unchanged.
                imageUrl = (item.thumbnailPicture
                    + (if (!TextUtils.isEmpty(item.thumbnailPicture) && item.thumbnailPicture!!.endsWith(".gif")) "" else "?x-oss-process=image/resize,h_250/quality,Q_95"))
                buying_tv.backgroundResource = R.drawable.bg_group_buying_btn_gradient
            }
            "配送" -> {
                // 配送
                buying_tv.visibility = View.GONE
                timeTv.visibility = View.GONE

                // Only a positive price counts as in stock: zero or null shows the sold-out image
                // and hides the add button.
                if (item.price != null && item.price > BigDecimal.ZERO) {
                    helper.setVisible(R.id.img_sold_out, false)
                    helper.getView<ImageView>(R.id.button_add).visibility = View.VISIBLE
                } else {
                    helper.setVisible(R.id.img_sold_out, true)
                    helper.getView<ImageView>(R.id.button_add).visibility = View.GONE
                }
                imageUrl = (item.productImageUrl
                    + (if (!TextUtils.isEmpty(item.productImageUrl) && item.productImageUrl!!.endsWith(
                        ".gif"
                    )
                ) ""
                else "?x-oss-process=image/resize,h_250/quality,Q_95"))
            }
            "秒杀" -> {

                // 秒杀
                helper.setGone(R.id.img_sold_out, false)
                helper.getView<ImageView>(R.id.button_add).visibility = View.GONE
                buying_tv.visibility = View.VISIBLE
                buying_tv.text = "去抢购"
                timeTv.visibility = View.GONE
                imageUrl = (item.thumbnailPicture
                    + (if (!TextUtils.isEmpty(item.thumbnailPicture) && item.thumbnailPicture!!.endsWith(
                        ".gif"
                    )
                ) ""
                else "?x-oss-process=image/resize,h_250/quality,Q_95"))
                buying_tv.backgroundResource = R.drawable.bg_grab_buying_btn_gradient
            }
            else -> imageUrl = ""
        }

        // Placeholder and error use the same square image, so a failed or empty URL looks the same
        // as one that is still loading.
        val requestOptions = RequestOptions()
            .placeholder(R.mipmap.placeholder_square)
            .error(R.mipmap.placeholder_square)
        Glide.with(mContext)
            .load(imageUrl)
            .apply(requestOptions)
            .into(helper.getView<ImageView>(R.id.image_view))
    }
}
