/*
 * Gson-mapped pair of a store id and a store name for team buying. Neither value is checked, so
 * either may be null or empty.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;

/**
 * 拼团门店
 */
@ApiModel(description = "拼团门店")
public class TeamBuyingStoreDTO implements Serializable {

  /**
   * The store id is held as a string, not as a number.
   */
  @SerializedName("storeId")
  private String storeId = null;

  @SerializedName("storeName")
  private String storeName = null;

  public String getStoreId() {
    return storeId;
  }

  public void setStoreId(String storeId) {
    this.storeId = storeId;
  }

  public String getStoreName() {
    return storeName;
  }

  public void setStoreName(String storeName) {
    this.storeName = storeName;
  }
}
