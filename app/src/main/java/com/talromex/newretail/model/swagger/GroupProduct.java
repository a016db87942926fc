/*
 * Pairs a group id with the id of the product chosen in that group. InsertMealOrderDetailsDTO
 * sends a list of these as cateringOrderDetails.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;

/**
 * 套餐分组商品
 */
@ApiModel(description = "套餐分组商品")
public class GroupProduct implements Serializable {

  /**
   * Has the same two keys as InsertMealShoppingCartDetails, so one can be built from the other
   * field by field.
   */
  @SerializedName("groupId")
  private String groupId = null;

  @SerializedName("groupProductId")
  private String groupProductId = null;

  public String getGroupId() {
    return groupId;
  }

  public void setGroupId(String groupId) {
    this.groupId = groupId;
  }

  public String getGroupProductId() {
    return groupProductId;
  }

  public void setGroupProductId(String groupProductId) {
    this.groupProductId = groupProductId;
  }
}
