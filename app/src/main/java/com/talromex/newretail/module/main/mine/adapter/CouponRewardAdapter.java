/*
 * Binds each CouponBean to an item_coupon_reward row, writing a formatted amount and the coupon
 * activity name.
 */
package com.talromex.newretail.module.main.mine.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newretail.R;
import com.talromex.newretail.model.CouponBean;
import com.talromex.newretail.model.swagger.FunctionEnum;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class CouponRewardAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {
    private Activity activity;

    public CouponRewardAdapter(Activity activity, List<CouponBean> list) {
        super(R.layout.item_coupon_reward, list);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean item) {
        // Discount and free-shipping coupons with a rate show the rate plus 折, or 免 when the rate
        // is zero or negative. Every other coupon, including a discount one whose rate is null,
        // shows the face value with two decimals rounded HALF_DOWN, so 10.005 becomes ￥10.00 and
        // 10.006 becomes ￥10.01.
        helper.setText(R.id.tv_coupon_money, (item.getCouponType() == FunctionEnum.DISCOUNT || item.getCouponType() == FunctionEnum.FREESHIP) && item.getRate() != null ? BigDecimal.ZERO.compareTo(item.getRate()) >= 0 ? "免" : item.getRate().toString() + "折"
                : "￥" + item.getCouponFaceValue().setScale(2, RoundingMode.HALF_DOWN).toString())
                .setText(cn.taltatix.app.xfsg.xfsgapp.R.id.tv_name, item.getCouponActivityName());
    }
}
