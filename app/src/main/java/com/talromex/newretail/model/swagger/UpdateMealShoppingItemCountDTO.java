/*
 * Request body for changing the quantity of a meal shopping item. It names the item and its store,
 * gives the new count, and may carry the new-member and grab activity ids the item belongs to.
 * Gson writes each field under its annotated key.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;

/**
 * 修改购物项数量
 */
@ApiModel(description = "修改购物项数量")
public class UpdateMealShoppingItemCountDTO implements Serializable {

  @SerializedName("shoppingItemId")
  private String shoppingItemId = null;

  @SerializedName("storeId")
  private String storeId = null;

  /**
   * This is boxed, so it stays null until it is set instead of defaulting to 0. No range is
   * checked here, so a zero or negative count passes through unchanged.
   */
  @SerializedName("count")
  private Integer count = null;

  /**
   * The two activity ids stay null unless the caller sets them.
   */
  @SerializedName("newmbrActivityId")
  private String newmbrActivityId = null;

  @SerializedName("grabActivityId")
  private String grabActivityId = null;

  public String getShoppingItemId() {
    return shoppingItemId;
  }

  public void setShoppingItemId(String shoppingItemId) {
    this.shoppingItemId = shoppingItemId;
  }

  public String getStoreId() {
    return storeId;
  }

  public void setStoreId(String storeId) {
    this.storeId = storeId;
  }

  public Integer getCount() {
    return count;
  }

  public void setCount(Integer count) {
    this.count = count;
  }

  public String getNewmbrActivityId() {
    return newmbrActivityId;
  }

  public void setNewmbrActivityId(String newmbrActivityId) {
    this.newmbrActivityId = newmbrActivityId;
  }

  public String getGrabActivityId() {
    return grabActivityId;
  }

  public void setGrabActivityId(String grabActivityId) {
    this.grabActivityId = grabActivityId;
  }
}
