/*
 * Describes one refunded product line by id, name, quantity and a url, each Gson-mapped and null
 * until filled. It is the element type of RefundDTO's refundDetails list.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 退款明细
 */
@ApiModel(description = "退款明细")
public class RefundDetailsDTO implements Serializable {

  @SerializedName("productId")
  private String productId = null;

  @SerializedName("productName")
  private String productName = null;

  /**
   * A BigDecimal rather than an integer, so fractional quantities such as 1.5 are carried exactly;
   * formatting must choose how many decimals to show.
   */
  @SerializedName("productNumber")
  private BigDecimal productNumber = null;

  @SerializedName("url")
  private String url = null;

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

  public BigDecimal getProductNumber() {
    return productNumber;
  }

  public void setProductNumber(BigDecimal productNumber) {
    this.productNumber = productNumber;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }
}
