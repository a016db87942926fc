/*
 * Tells whether the member may join a given activity, pairing the activity's id with a yes or no
 * flag.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;

/**
 * 会员能否参加活动 (红包)
 */
@ApiModel(description = "会员能否参加活动 (红包)")
public class CheckMemberCanJoinActivityDTO implements Serializable {

  /**
   * The JSON key is spelled acyivityId. The annotation has to keep that spelling, or this field is
   * never filled.
   */
  @SerializedName("acyivityId")
  private String acyivityId = null;

  /**
   * canJoin is boxed and stays null when the key is absent.
   */
  @SerializedName("canJoin")
  private Boolean canJoin = null;

  public String getAcyivityId() {
    return acyivityId;
  }

  public void setAcyivityId(String acyivityId) {
    this.acyivityId = acyivityId;
  }

  public Boolean getCanJoin() {
    return canJoin;
  }

  public void setCanJoin(Boolean canJoin) {
    this.canJoin = canJoin;
  }
}
