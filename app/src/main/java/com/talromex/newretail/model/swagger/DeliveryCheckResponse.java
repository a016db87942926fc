/*
 * Holds the single yes-or-no answer of a delivery check, read from the JSON key isSuccess.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;

/**
 * 是否可配送
 */
@ApiModel(description = "是否可配送")
public class DeliveryCheckResponse implements Serializable {

  /**
   * Boxed, so an absent key leaves it null, and unboxing it into a boolean would then throw
   * NullPointerException.
   */
  @SerializedName("isSuccess")
  private Boolean isSuccess = null;

  public Boolean getIsSuccess() {
    return isSuccess;
  }

  public void setIsSuccess(Boolean isSuccess) {
    this.isSuccess = isSuccess;
  }
}
