/*
 * Gson-mapped holder for one team-buying participant's avatar string, which is read and written
 * through its single getter and setter.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;

/**
 * 参团会员
 */
@ApiModel(description = "参团会员")
public class TeamBuyingJoinMbrDTO implements Serializable {

  /**
   * This stays null when the JSON has no avatar key.
   */
  @SerializedName("avatar")
  private String avatar = null;

  public String getAvatar() {
    return avatar;
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }
}
