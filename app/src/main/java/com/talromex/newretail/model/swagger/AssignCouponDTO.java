/*
 * Request body for claiming a coupon, naming the coupon activity's id and a store code.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;

/**
 * 领取优惠券
 */
@ApiModel(description = "领取优惠券")
public class AssignCouponDTO implements Serializable {

  @SerializedName("activityId")
  private String activityId = null;

  @SerializedName("storeCode")
  private String storeCode = null;

  public String getActivityId() {
    return activityId;
  }

  public void setActivityId(String activityId) {
    this.activityId = activityId;
  }

  public String getStoreCode() {
    return storeCode;
  }

  public void setStoreCode(String storeCode) {
    this.storeCode = storeCode;
  }
}
