/*
 * Gson fills a logistics company's code and display name from the keys code and name.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;

/**
 * 物流公司
 */
@ApiModel(description = "物流公司")
public class TrackingCompany implements Serializable {

  @SerializedName("code")
  private String code = null;

  @SerializedName("name")
  private String name = null;

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  /**
   * This returns only the code, so any list or text built from toString shows the code, not the
   * name, and shows null while the code is unset.
   */
  @Override
  public String toString() {
    return code;
  }
}
