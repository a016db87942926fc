/*
 * Request body that names one order by id under the orderId key.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;

/**
 * 锁定订单
 */
@ApiModel(description = "锁定订单")
public class OrderLockDTO implements Serializable {

  @SerializedName("orderId")
  private String orderId = null;

  public String getOrderId() {
    return orderId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  /**
   * The only constructor requires the order id, so the class has no no-argument constructor;
   * setOrderId can still replace the value later.
   */
  public OrderLockDTO(String orderId) {
    this.orderId = orderId;
  }
}
