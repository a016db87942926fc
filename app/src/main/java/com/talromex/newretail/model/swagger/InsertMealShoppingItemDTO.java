/*
 * Payload for adding meal shopping items in one store; Gson writes storeId and lists under the
 * keys named in @SerializedName, so renaming a Java field does not change the JSON.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;
import java.util.List;

/**
 * 新增套餐购物项DTO
 */
@ApiModel(description = "新增套餐购物项DTO")
public class InsertMealShoppingItemDTO implements Serializable {

  @SerializedName("storeId")
  private String storeId = null;

  /**
   * Stays null until set, and Gson leaves a null field out of the JSON by default.
   */
  @SerializedName("lists")
  private List<InsertMealShoppingItem> lists = null;

  public String getStoreId() {
    return storeId;
  }

  public void setStoreId(String storeId) {
    this.storeId = storeId;
  }

  public List<InsertMealShoppingItem> getLists() {
    return lists;
  }

  public void setLists(List<InsertMealShoppingItem> lists) {
    this.lists = lists;
  }
}
