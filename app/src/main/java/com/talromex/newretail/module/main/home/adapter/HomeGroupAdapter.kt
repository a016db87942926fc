/*
 * Renders group-buy products in the home list, filling each row from the item's TeamBuyingDTO with
 * name, description, a days-left label, a price chosen by team type and a product image. Items
 * that are not group items, or that have no DTO, are left untouched, so a recycled holder keeps
 * its previous content.
 */
package com.talromex.newretail.module.main.home.adapter

import android.graphics.Paint
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talromex.newretail.R
import com.talromex.newretail.model.RecommandProduct
import com.talromex.newretail.model.swagger.TeamBuyingDTO
import com.talromex.newretail.utils.BigDecimalUtils
import com.talromex.newretail.utils.DateUtil

import java.lang.ref.WeakReference
import java.util.Date

class HomeGroupAdapter(data: MutableList<RecommandProduct>) : BaseQuickAdapter<RecommandProduct, BaseViewHolder>(R.layout.item_home_group_goods, data) {
    override fun convert(helper: BaseViewHolder, item: RecommandProduct) {
        if (!item.isGroup || item.teamBuyingDTO == null) {
            return
        }

        with(item.teamBuyingDTO) {

            // The string is empty when there is no end time or the end time has passed, and that
            // empty value also hides the label further down.
            val end_time =
                if (this.endTime == null || this.endTime.time <= DateUtil.dateToLong(Date())) {
                    ""
                } else {
                    // 剩余天数
                    var diff = (this.endTime.time - DateUtil.dateToLong(Date())) / (1000 * 60 * 60 * 24)
                    // Less than one full day truncates to 0, so it is shown as 1 day instead.
                    if (diff == 0L) {
                        diff += 1
                    }
                    val tempStr = mContext.getString(R.string.finish_date);
                    String.format(tempStr, diff);
                }

            // THOUSAND teams show the member price, and every other type or a null type shows the
            // leader price.
            val price = if (this.teamBuyingType != null) {
                when (this.teamBuyingType) {
                    TeamBuyingDTO.TeamBuyingTypeEnum.THOUSAND -> {
                        // 团员价
                        BigDecimalUtils.forMate(this.teamMemberPrice)
                    }
                    else -> {
                        // 普通团队的团长价

                        BigDecimalUtils.forMate(this.teamLeaderPrice)
                    }
                }
            } else {
                // 普通团队的团长价
                BigDecimalUtils.forMate(this.teamLeaderPrice)
            }

            helper.setText(R.id.tv_name, this.name).setText(R.id.tv_desc, this.description).setText(R.id.tv_end_time, end_time as CharSequence?)
                .setVisible(R.id.tv_end_time, !TextUtils.isEmpty(end_time)).setText(R.id.tv_price, "¥" + BigDecimalUtils.forMate(price)).setText(R.id.tv_group_name, "去拼团")

            val ivGoods = helper.getView<ImageView>(R.id.iv_goods)
            var weakReferenceIcon = WeakReference<ImageView>(ivGoods)

            // A URL ending in .gif is loaded unchanged, and any other URL gets an image-quality
            // query parameter appended. These loads skip the memory cache.
            Glide.with(mContext).load(
                "${this.productPicture}${if (!TextUtils.isEmpty(this.productPicture) && (this.productPicture?.endsWith(".gif") == true)) "" else "?x-oss-process=image/quality,Q_95"}"
            ).apply(RequestOptions().placeholder(R.mipmap.placeholder_square).error(R.mipmap.placeholder_square).skipMemoryCache(true)).into(
                weakReferenceIcon.get()
            )

            // Assigning flags replaces the paint's existing flags with strike-through only, which
            // is why anti-aliasing is switched back on next.
            val paint = helper.getView<TextView>(R.id.tv_org_price).paint
            paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            paint.isAntiAlias = true

        }


    }
}
