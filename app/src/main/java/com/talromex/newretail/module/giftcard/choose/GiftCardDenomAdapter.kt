/*
 * Binds each gift-card denomination to a cell showing its cash total and face amount in yuan,
 * highlighting the selected cell and giving only that cell quantity controls.
 */
package com.talromex.newretail.module.giftcard.choose

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talromex.newretail.R
import com.talromex.newretail.model.GiftCardMoneyBean
import com.talromex.newretail.utils.BigDecimalUtils
import java.math.BigDecimal

class GiftCardDenomAdapter(data: List<GiftCardMoneyBean>)
    : BaseQuickAdapter<GiftCardMoneyBean,BaseViewHolder>(R.layout.item_choose_gift_amount,data) {
    override fun convert(helper: BaseViewHolder, item: GiftCardMoneyBean) {
        // Null amounts show as zero after forMate formatting, each followed by its yuan suffix.
        helper.setText(cn.taltatix.app.xfsg.xfsgapp.R.id.tv_card_amount, "${BigDecimalUtils.forMate(item.cashTotal ?: BigDecimal.ZERO)}元")
                .setText(R.id.tv_card_denom, "${BigDecimalUtils.forMate(item.amount ?: BigDecimal.ZERO)}元礼品卡")
                .setGone(R.id.ll_input_num, item.isSelected)
                .setBackgroundRes(R.id.ll_content, if (item.isSelected) {
                    R.drawable.bg_item_choose_gift_amount_selected
                } else {
                    R.drawable.bg_item_choose_gift_amount_normal
                })
                .addOnClickListener(R.id.iv_add,R.id.iv_minus)
        // The count shown comes straight from item.num.
        helper.setText(R.id.tv_card_num, "${item.num}")
    }
}
