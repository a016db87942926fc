/*
 * Binds each coupon order to an item_coupon_order row, showing its name, order id, time, status
 * text and the amount paid. The order status decides which bottom buttons and divider are visible
 * and what text they carry. Click listeners are registered on both buttons in every row, so the
 * adapter's child-click callback must check the order status to tell cancel from refund on the
 * left button.
 */
package com.talromex.newretail.module.coupon.couponorder.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talromex.newretail.R
import com.talromex.newretail.model.api.response.CouponOrdersResponse
import com.talromex.newretail.model.enums.CouponOrderStatus
import com.talromex.newretail.utils.BigDecimalUtils

import java.math.BigDecimal

class CouponOrderListAdapter(data: List<CouponOrdersResponse.Result>) : BaseQuickAdapter<CouponOrdersResponse.Result, BaseViewHolder>(R.layout.item_coupon_order, data) {

    override fun convert(helper: BaseViewHolder, item: CouponOrdersResponse.Result) {
        helper.setText(R.id.tv_coupon_name, item.couponTypeName)
                .setText(R.id.tv_coupon_no, "订单编号：" + item.id)
                .setText(R.id.tv_coupon_date, "订单时间：" + item.createTime)
                .setText(R.id.tv_state, item.status.desc)
        // Orders paid with points show their scores. Every other pay type shows the price with a ¥
        // sign.
        if(item.payType == "SCOREPAY") {
            helper.setText(R.id.tv_coupon_money, "实付积分：" + BigDecimalUtils.forMate(BigDecimal(item.scores)))
        } else {
            helper.setText(R.id.tv_coupon_money, "实付金额：¥" + BigDecimalUtils.forMate(BigDecimal(item.price)))
        }
        // In BaseViewHolder, setGone(id, true) makes the view visible and false hides it. An
        // unpaid order shows both buttons: pay on the right, cancel on the left.
        if (item.status == CouponOrderStatus.CREATED) {
            //订单未支付，可以取消订单或者点击支付
            helper.setGone(R.id.option_right, true)
            helper.setGone(R.id.option_left, true)
            helper.setGone(R.id.view2, true)
            helper.setText(R.id.option_right, "去支付")
            helper.setText(R.id.option_left, "取消订单")
        } else if (item.status == CouponOrderStatus.REFUND || item.status == CouponOrderStatus.CANCEL) {
            //隐藏底部的按钮及分割线
            helper.setGone(R.id.option_left, false)
            helper.setGone(R.id.option_right, false)
            helper.setGone(R.id.view2, false)
        } else {
            //只显示申请退款按钮
            helper.setGone(R.id.view2, true)
            // Any status other than CREATED, REFUND or CANCEL shows only the left button,
            // relabelled as a refund request.
            helper.setGone(R.id.option_left, true)
            helper.setGone(R.id.option_right, false)
            helper.setText(R.id.option_left, "申请退款")
        }
        // Listeners are attached even to hidden buttons. A gone view cannot be clicked, so this
        // has no effect for them.
        helper.addOnClickListener(R.id.option_left)
        helper.addOnClickListener(R.id.option_right)
    }
}
