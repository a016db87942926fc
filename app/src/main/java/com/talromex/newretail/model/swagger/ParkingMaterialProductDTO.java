/*
 * Describes one parking-material product by id, name and price as Gson-mapped fields; the price is
 * a BigDecimal, so amounts keep their exact decimal scale.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 停车物料商品
 */
@ApiModel(description = "停车物料商品")
public class ParkingMaterialProductDTO implements Serializable {

  @SerializedName("productId")
  private String productId = null;

  @SerializedName("productName")
  private String productName = null;

  /**
   * Starts null; compare prices with compareTo rather than equals, since BigDecimal equals treats
   * 1.0 and 1.00 as different.
   */
  @SerializedName("productPrice")
  private BigDecimal productPrice = null;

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

  public BigDecimal getProductPrice() {
    return productPrice;
  }

  public void setProductPrice(BigDecimal productPrice) {
    this.productPrice = productPrice;
  }
}
