/*
 * Holds a code string, its codeType and an extra integer value; Gson fills each field from the
 * JSON key named in its @SerializedName.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;

/**
 * 会员码
 */
@ApiModel(description = "会员码")
public class MemberCodeDTO implements Serializable {

  @SerializedName("code")
  private String code = null;

  @SerializedName("codeType")
  private String codeType = null;

  /**
   * The JSON key is literally integer, matching the field name; as a boxed Integer it is null when
   * the key is absent.
   */
  @SerializedName("integer")
  private Integer integer = null;

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public String getCodeType() {
    return codeType;
  }

  public void setCodeType(String codeType) {
    this.codeType = codeType;
  }

  public Integer getInteger() {
    return integer;
  }

  public void setInteger(Integer integer) {
    this.integer = integer;
  }
}
