/*
 * Request for the coupons usable on an order. It names a business type and carries the order as an
 * InsertMealOrderDTO.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;

/**
 * 计算可用优惠券请求
 */
@ApiModel(description = "计算可用优惠券请求")
public class CalcUsableCouponsDTO implements Serializable {

  @SerializedName("business")
  private Business business = null;

  @SerializedName("order")
  private InsertMealOrderDTO order = null;

  /**
   * grabOrder has the same type as order but is sent under its own key. Either field may be null.
   */
  @SerializedName("grabOrder")
  private InsertMealOrderDTO grabOrder = null;

  public Business getBusiness() {
    return business;
  }

  public void setBusiness(Business business) {
    this.business = business;
  }

  public InsertMealOrderDTO getOrder() {
    return order;
  }

  public void setOrder(InsertMealOrderDTO order) {
    this.order = order;
  }

  public InsertMealOrderDTO getGrabOrder() {
    return grabOrder;
  }

  public void setGrabOrder(InsertMealOrderDTO grabOrder) {
    this.grabOrder = grabOrder;
  }
}
