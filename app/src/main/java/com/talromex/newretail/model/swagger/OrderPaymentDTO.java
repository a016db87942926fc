/*
 * One payment line of an order: the PayMethodEnum used, the payment StatusEnum and the amount,
 * with both enums matched by constant name when Gson reads the JSON.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 订单支付明细DTO
 */
@ApiModel(description = "订单支付明细DTO")
public class OrderPaymentDTO implements Serializable {

  /**
   * 支付方式
   */
  public enum PayMethodEnum {
    WXPAY,
    ALIPAY,
    UNIONPAY_APP,
    ANDROIDPAY,
    CARDPAY,
    SCOREPAY,
    COUPONPAY,
    GIFTCARDPAY
  }

  /**
   * 支付状态
   */
  public enum StatusEnum {
    CREATED,
    PAID,
    CANCELED
  }

  @SerializedName("payMethod")
  private PayMethodEnum payMethod = null;

  @SerializedName("status")
  private StatusEnum status = null;

  /**
   * total is a BigDecimal, so summing several payment lines with add() stays exact, e.g. 12.30
   * plus 7.70 gives 20.00.
   */
  @SerializedName("total")
  private BigDecimal total = null;

  public PayMethodEnum getPayMethod() {
    return payMethod;
  }

  public void setPayMethod(PayMethodEnum payMethod) {
    this.payMethod = payMethod;
  }

  public StatusEnum getStatus() {
    return status;
  }

  public void setStatus(StatusEnum status) {
    this.status = status;
  }

  public BigDecimal getTotal() {
    return total;
  }

  public void setTotal(BigDecimal total) {
    this.total = total;
  }
}
