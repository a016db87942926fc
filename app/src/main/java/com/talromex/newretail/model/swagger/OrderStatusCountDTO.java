/*
 * Pairs an order status with a count; status uses OrderDetailsDTO.StatusEnum, not the enum in
 * OrderListDTO, so the two are distinct types and cannot be compared directly.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;

/**
 * 各状态订单数
 */
@ApiModel(description = "各状态订单数")
public class OrderStatusCountDTO implements Serializable {

  @SerializedName("status")
  private OrderDetailsDTO.StatusEnum status = null;

  /**
   * Boxed Integer, null when the key is absent.
   */
  @SerializedName("num")
  private Integer num = null;

  public OrderDetailsDTO.StatusEnum getStatus() {
    return status;
  }

  public void setStatus(OrderDetailsDTO.StatusEnum status) {
    this.status = status;
  }

  public Integer getNum() {
    return num;
  }

  public void setNum(Integer num) {
    this.num = num;
  }
}
