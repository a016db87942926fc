/*
 * Request to check stored-value cards against a store id and a set of products.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;
import java.util.List;

/**
 * 计算储值卡请求
 */
@ApiModel(description = "计算储值卡请求")
public class CalculateCardRequestDTO implements Serializable {

  @SerializedName("storeId")
  private String storeId = null;

  /**
   * productIds holds full InsertMealOrderDetailsDTO entries, not plain id strings, under the JSON
   * key productIds.
   */
  @SerializedName("productIds")
  private List<InsertMealOrderDetailsDTO> productIds = null;

  public String getStoreId() {
    return storeId;
  }

  public void setStoreId(String storeId) {
    this.storeId = storeId;
  }

  public List<InsertMealOrderDetailsDTO> getProductIds() {
    return productIds;
  }

  public void setProductIds(List<InsertMealOrderDetailsDTO> productIds) {
    this.productIds = productIds;
  }
}
