/*
 * Adds an order id and an activity id to the fields inherited from DrawLotteryBean. Gson writes
 * the inherited fields and these two into one JSON object.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;

/**
 * 创建抽奖记录: 抽奖请求加上订单和活动
 */
@ApiModel(description = "创建抽奖记录: 抽奖请求加上订单和活动")
public class InsertDrawLottery extends DrawLotteryBean {

  @SerializedName("orderId")
  private String orderId = null;

  @SerializedName("activityId")
  private String activityId = null;

  public String getOrderId() {
    return orderId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public String getActivityId() {
    return activityId;
  }

  public void setActivityId(String activityId) {
    this.activityId = activityId;
  }
}
