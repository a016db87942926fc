/*
 * Pairs a payment code string with an Integer read from the JSON key "integer"; both are null
 * until parsed or set.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;

/**
 * 付款码
 */
@ApiModel(description = "付款码")
public class PayCodeDTO implements Serializable {

  @SerializedName("code")
  private String code = null;

  /**
   * Renaming this field keeps working only if the SerializedName value stays "integer".
   */
  @SerializedName("integer")
  private Integer integer = null;

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public Integer getInteger() {
    return integer;
  }

  public void setInteger(Integer integer) {
    this.integer = integer;
  }
}
