/*
 * One line of a refund request: which order detail and product are returned and how many, each
 * sent under its @SerializedName key.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 退款商品明细
 */
@ApiModel(description = "退款商品明细")
public class InsertRefundDetailsDTO implements Serializable {

  @SerializedName("orderDetailsId")
  private String orderDetailsId = null;

  @SerializedName("productId")
  private String productId = null;

  /**
   * Quantity is a BigDecimal rather than an integer, so a fractional amount such as 0.1 passes
   * through exactly, where a double would store only an approximation.
   */
  @SerializedName("productNumber")
  private BigDecimal productNumber = null;

  public String getOrderDetailsId() {
    return orderDetailsId;
  }

  public void setOrderDetailsId(String orderDetailsId) {
    this.orderDetailsId = orderDetailsId;
  }

  public String getProductId() {
    return productId;
  }

  public void setProductId(String productId) {
    this.productId = productId;
  }

  public BigDecimal getProductNumber() {
    return productNumber;
  }

  public void setProductNumber(BigDecimal productNumber) {
    this.productNumber = productNumber;
  }
}
