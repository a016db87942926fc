/*
 * The product under review, passed between screens: order id, product id and image URL, the same
 * three fields that begin a Comment.
 */
package com.talromex.newretail.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 评价时传递的商品
 */
public class TransProduct implements Serializable {

  @SerializedName("orderId")
  private String orderId = null;

  @SerializedName("productId")
  private String productId = null;

  /**
   * Image URL kept as text; null until set.
   */
  @SerializedName("productUrl")
  private String productUrl = null;

  public String getOrderId() {
    return orderId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public String getProductId() {
    return productId;
  }

  public void setProductId(String productId) {
    this.productId = productId;
  }

  public String getProductUrl() {
    return productUrl;
  }

  public void setProductUrl(String productUrl) {
    this.productUrl = productUrl;
  }
}
