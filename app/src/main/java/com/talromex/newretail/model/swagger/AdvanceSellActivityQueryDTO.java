/*
 * Adds only an id, read from the JSON key id, to everything inherited from
 * AdvanceSellActivityDetailsDTO.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;

/**
 * 预售活动列表DTO
 */
@ApiModel(description = "预售活动列表DTO")
public class AdvanceSellActivityQueryDTO extends AdvanceSellActivityDetailsDTO {

  @SerializedName("id")
  private String id = null;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }
}
