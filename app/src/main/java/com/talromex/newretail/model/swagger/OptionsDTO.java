/*
 * One server option, a name and a text value read from JSON; Constant.setOptions copies it into
 * the non-final setting of that name, and skips it if either is null.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;

/**
 * 系统参数
 */
@ApiModel(description = "系统参数")
public class OptionsDTO implements Serializable {

  @SerializedName("name")
  private String name = null;

  @SerializedName("value")
  private String value = null;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  /**
   * Constant.setOptions trims this text and parses it to the setting's type, so a switch is on
   * only for "TRUE" in any letter case.
   */
  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }
}
