/*
 * Binds each gift card to item_gift_card_list, showing its name, its amount with a yuan sign, a
 * purchase-time label and the card image. It registers tv_gift_now as a child click target, which
 * routes taps on that view to the fragment's item-child listener instead of the item listener.
 */
package com.talromex.newretail.module.giftcard.my

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talromex.newretail.R
import com.talromex.newretail.model.MyGiftCardListBean

class MyGiftCardListAdapter (data: MutableList<MyGiftCardListBean>)
    : BaseQuickAdapter<MyGiftCardListBean, BaseViewHolder>(R.layout.item_gift_card_list, data) {

    override fun convert(helper: BaseViewHolder, item: MyGiftCardListBean) {
        helper.setText(R.id.tv_card_name, item.cardName)
                .setText(R.id.tv_card_amount, "¥${item.amount}")
                .setText(R.id.tv_purchased_date, "购买时间：${item.createTime}")
                .addOnClickListener(R.id.tv_gift_now)
        // The same placeholder is shown while the image loads and when loading fails.
        Glide.with(mContext)
                .load(item.imageUrl)
                .apply(RequestOptions().error(R.mipmap.placeholder_rectangle).placeholder(R.mipmap.placeholder_rectangle))
                .into(helper.getView<ImageView>(R.id.iv_card))
    }
}
