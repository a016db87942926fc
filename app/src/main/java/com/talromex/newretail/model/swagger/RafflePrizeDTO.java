/*
 * Carries a prize's id and name as Gson-mapped fields that start null; the accessors only read and
 * replace them.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;

/**
 * 奖品
 */
@ApiModel(description = "奖品")
public class RafflePrizeDTO implements Serializable {

  @SerializedName("id")
  private String id = null;

  @SerializedName("name")
  private String name = null;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }
}
