/*
 * Names the order to pay by its Long id and the channel chosen from PayMethodEnum, for Gson to map
 * to and from JSON.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;

/**
 * 支付订单DTO
 */
@ApiModel(description = "支付订单DTO")
public class PayOrderDTO implements Serializable {

  /**
   * 支付方式
   */
  public enum PayMethodEnum {
    /**
     * Gson maps these constants by their exact names, so renaming one changes the text it reads
     * and writes.
     */
    WXPAY,
    ALIPAY,
    UNIONPAY_APP
  }

  @SerializedName("orderId")
  private Long orderId = null;

  @SerializedName("payMethod")
  private PayMethodEnum payMethod = null;

  public Long getOrderId() {
    return orderId;
  }

  public void setOrderId(Long orderId) {
    this.orderId = orderId;
  }

  public PayMethodEnum getPayMethod() {
    return payMethod;
  }

  public void setPayMethod(PayMethodEnum payMethod) {
    this.payMethod = payMethod;
  }
}
