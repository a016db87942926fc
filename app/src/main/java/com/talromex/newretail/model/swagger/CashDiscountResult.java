/*
 * Holds a single order discount amount as a BigDecimal, which is null when the JSON has no
 * discount key.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 订单优惠
 */
@ApiModel(description = "订单优惠")
public class CashDiscountResult implements Serializable {

  @SerializedName("discount")
  private BigDecimal discount = null;

  public BigDecimal getDiscount() {
    return discount;
  }

  public void setDiscount(BigDecimal discount) {
    this.discount = discount;
  }
}
