/*
 * Describes a recharge order by id, status and amount paid, with the status text read into
 * StatusEnum by constant name.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 充值订单DTO
 */
@ApiModel(description = "充值订单DTO")
public class RechargeOrderDTO implements Serializable {

  /**
   * 充值订单状态
   */
  public enum StatusEnum {
    /**
     * Gson reads these by exact name; a status string that matches none of them leaves the field
     * null.
     */
    CREATED,
    PAY_SUCCESS,
    SUCCESS
  }

  @SerializedName("id")
  private String id = null;

  @SerializedName("status")
  private StatusEnum status = null;

  @SerializedName("payTotal")
  private BigDecimal payTotal = null;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public StatusEnum getStatus() {
    return status;
  }

  public void setStatus(StatusEnum status) {
    this.status = status;
  }

  public BigDecimal getPayTotal() {
    return payTotal;
  }

  public void setPayTotal(BigDecimal payTotal) {
    this.payTotal = payTotal;
  }
}
