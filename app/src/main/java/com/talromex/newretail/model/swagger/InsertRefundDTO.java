/*
 * Refund request that inherits every field of CouponRefundDTO and adds the order id and refund
 * type, so Gson writes the inherited keys and these two in one JSON object.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;

/**
 * 申请退款DTO: 优惠券退款的字段加上订单和退款方式
 */
@ApiModel(description = "申请退款DTO: 优惠券退款的字段加上订单和退款方式")
public class InsertRefundDTO extends CouponRefundDTO {

  @SerializedName("orderId")
  private String orderId = null;

  @SerializedName("refundType")
  private String refundType = null;

  public String getOrderId() {
    return orderId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public String getRefundType() {
    return refundType;
  }

  public void setRefundType(String refundType) {
    this.refundType = refundType;
  }
}
