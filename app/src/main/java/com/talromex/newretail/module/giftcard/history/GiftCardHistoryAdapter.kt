/*
 * Binds each gift card history entry to one row: the card name, the amount after a yuan sign, the
 * purchase time, and an action tag styled by whether the action is RECHARGE. The card image loads
 * through Glide.
 */
package com.talromex.newretail.module.giftcard.history

import android.support.v4.content.ContextCompat
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talromex.newretail.R
import com.talromex.newretail.model.GiftCardHistoryBean
import com.talromex.newretail.model.enums.GiftCardAction

class GiftCardHistoryAdapter(data: MutableList<GiftCardHistoryBean>)
    : BaseQuickAdapter<GiftCardHistoryBean, BaseViewHolder>(R.layout.item_gift_card_history_list, data) {

    override fun convert(helper: BaseViewHolder, item: GiftCardHistoryBean) {
        helper.setText(R.id.tv_card_name, item.giftCard?.cardName)
                .setText(R.id.tv_card_amount, "¥${item.giftCard?.amount.toString()}")
                .setText(R.id.tv_purchased_date, "购买时间：${item.giftCard?.createTime}")
                .setText(R.id.tv_tag, item.action?.desc)
                .setTextColor(R.id.tv_tag, ContextCompat.getColor(mContext, if (item.action != GiftCardAction.RECHARGE) R.color.text_c1 else R.color.num_green))
                .setBackgroundRes(R.id.tv_tag, if (item.action == GiftCardAction.RECHARGE) R.drawable.bg_gift_card_tag_received else R.drawable.bg_gift_card_tag_used)
        Glide.with(mContext)
                .load(item.giftCard?.imageUrl)
                .apply(RequestOptions().error(R.mipmap.placeholder_rectangle).placeholder(R.mipmap.placeholder_rectangle))
                .into(helper.getView<ImageView>(R.id.iv_card))
    }
}
