/*
 * Binds a registration coupon's amount text and name. Discount and free-shipping coupons with a
 * rate show the rate or, when the rate is zero or below, "免"; every other case shows the face
 * value in yuan to two decimals.
 */
package com.talromex.newretail.module.main.home.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newretail.R;
import com.talromex.newretail.model.CouponBean;
import com.talromex.newretail.model.swagger.FunctionEnum;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class RegisterCouponAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {
  private Activity activity;
  public RegisterCouponAdapter(Activity activity, List<CouponBean> datas) {
    super(R.layout.item_register_coupon, datas);
    this.activity = activity;
  }

  @Override
  protected void convert(BaseViewHolder helper, CouponBean item) {
    String money = "";
    if((item.getCouponType() == FunctionEnum.DISCOUNT
          || item.getCouponType() == FunctionEnum.FREESHIP)&& item.getRate() != null){
      // E.g. rate 8.5 gives "8.5折"; a null rate falls to the face-value branch.
      money = BigDecimal.ZERO.compareTo(item.getRate()) >= 0 ? "免" : item.getRate().toString()+ "折";
    }else {
      // HALF_DOWN rounds 10.005 to 10.00 and 10.006 to 10.01.
      money = "￥" + item.getCouponFaceValue().setScale(2, RoundingMode.HALF_DOWN).toString();
    }
    helper.setText(R.id.tv_coupon_money, money)
    .setText(R.id.tv_name, item.getCouponName());
  }
}
