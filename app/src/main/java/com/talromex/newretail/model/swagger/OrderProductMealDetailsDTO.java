/*
 * One item inside a meal on an order: product id and name and how many of it, read by Gson from
 * the key in each @SerializedName.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 订单套餐明细
 */
@ApiModel(description = "订单套餐明细")
public class OrderProductMealDetailsDTO implements Serializable {

  @SerializedName("productId")
  private String productId = null;

  @SerializedName("productName")
  private String productName = null;

  /**
   * BigDecimal quantity; compare with compareTo, since equals treats 2 and 2.0 as different.
   */
  @SerializedName("productNum")
  private BigDecimal productNum = null;

  public String getProductId() {
    return productId;
  }

  public void setProductId(String productId) {
    this.productId = productId;
  }

  public String getProductName() {
    return productName;
  }

  public void setProductName(String productName) {
    this.productName = productName;
  }

  public BigDecimal getProductNum() {
    return productNum;
  }

  public void setProductNum(BigDecimal productNum) {
    this.productNum = productNum;
  }
}
