/*
 * Links a product id to a quantity and an image URL; OrderListDTO holds a list of these as its
 * images.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 订单商品图片
 */
@ApiModel(description = "订单商品图片")
public class OrderProductImage implements Serializable {

  @SerializedName("productId")
  private String productId = null;

  /**
   * Quantity is a BigDecimal here, unlike the Integer productNum of OrderProductDetailsDTO, so
   * comparing the two needs a conversion such as BigDecimal.valueOf(n).
   */
  @SerializedName("productNum")
  private BigDecimal productNum = null;

  @SerializedName("url")
  private String url = null;

  public String getProductId() {
    return productId;
  }

  public void setProductId(String productId) {
    this.productId = productId;
  }

  public BigDecimal getProductNum() {
    return productNum;
  }

  public void setProductNum(BigDecimal productNum) {
    this.productNum = productNum;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }
}
