/*
 * Request to compute an order's discount, sending a store id and the ordered products as
 * InsertMealOrderDetailsDTO entries.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;
import java.util.List;

/**
 * 计算订单优惠请求
 */
@ApiModel(description = "计算订单优惠请求")
public class CalcOrderDiscountRequest implements Serializable {

  @SerializedName("storeId")
  private String storeId = null;

  /**
   * Gson skips null fields by default when writing JSON, so leaving products null omits the key.
   */
  @SerializedName("products")
  private List<InsertMealOrderDetailsDTO> products = null;

  public String getStoreId() {
    return storeId;
  }

  public void setStoreId(String storeId) {
    this.storeId = storeId;
  }

  public List<InsertMealOrderDetailsDTO> getProducts() {
    return products;
  }

  public void setProducts(List<InsertMealOrderDetailsDTO> products) {
    this.products = products;
  }
}
