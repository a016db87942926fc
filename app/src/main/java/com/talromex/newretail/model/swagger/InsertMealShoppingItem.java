/*
 * Describes a set-meal item for the cart: the product id, a count, optional activity ids, and the
 * group choices as a list of InsertMealShoppingCartDetails.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;
import java.util.List;

/**
 * 套餐购物项
 */
@ApiModel(description = "套餐购物项")
public class InsertMealShoppingItem implements Serializable {

  @SerializedName("productId")
  private String productId = null;

  /**
   * Boxed Integer with no check here, so a null, zero or negative count is sent as given.
   */
  @SerializedName("count")
  private Integer count = null;

  /**
   * newmbrActivityId and grabActivityId are independent, and nothing here stops both from being
   * set.
   */
  @SerializedName("newmbrActivityId")
  private String newmbrActivityId = null;

  @SerializedName("grabActivityId")
  private String grabActivityId = null;

  /**
   * Kept by reference, so later changes to the list appear when serialized. Under Gson's defaults
   * a null list is omitted, while an empty list is written as [].
   */
  @SerializedName("lists")
  private List<InsertMealShoppingCartDetails> lists = null;

  public String getProductId() {
    return productId;
  }

  public void setProductId(String productId) {
    this.productId = productId;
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

  public List<InsertMealShoppingCartDetails> getLists() {
    return lists;
  }

  public void setLists(List<InsertMealShoppingCartDetails> lists) {
    this.lists = lists;
  }
}
