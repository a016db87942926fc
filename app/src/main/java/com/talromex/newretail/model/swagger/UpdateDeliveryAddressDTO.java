/*
 * Inherits every insert-address field and adds the id of the stored address that the update
 * changes.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;

/**
 * 修改收货地址DTO
 */
@ApiModel(description = "修改收货地址DTO")
public class UpdateDeliveryAddressDTO extends InsertDeliveryAddressDTO {

  @SerializedName("id")
  private String id = null;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }
}
