/*
 * Pairs a coupon with a flag that says whether it can be applied, both filled by Gson.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;

/**
 * 优惠券及是否可用
 */
@ApiModel(description = "优惠券及是否可用")
public class UsableCouponDTO implements Serializable {

  @SerializedName("coupon")
  private CouponDTO coupon = null;

  /**
   * This is a boxed Boolean, so a missing usable key leaves it null, and unboxing null into a
   * boolean throws NullPointerException.
   */
  @SerializedName("usable")
  private Boolean usable = null;

  public CouponDTO getCoupon() {
    return coupon;
  }

  public void setCoupon(CouponDTO coupon) {
    this.coupon = coupon;
  }

  public Boolean getUsable() {
    return usable;
  }

  public void setUsable(Boolean usable) {
    this.usable = usable;
  }
}
