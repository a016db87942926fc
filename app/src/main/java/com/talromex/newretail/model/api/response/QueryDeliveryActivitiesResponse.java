package com.talromex.newretail.model.api.response;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * 配送活动
 */
public class QueryDeliveryActivitiesResponse implements Serializable {

  @SerializedName("menuName")
  private String menuName = null;

  @SerializedName("activityDTOS")
  private ArrayList<com.talromex.newretail.model.DeliveryActivityBean> activityDTOS = null;

  public String getMenuName() {
    return menuName;
  }

  public void setMenuName(String menuName) {
    this.menuName = menuName;
  }

  public ArrayList<com.talromex.newretail.model.DeliveryActivityBean> getActivityDTOS() {
    return activityDTOS;
  }

  public void setActivityDTOS(ArrayList<com.talromex.newretail.model.DeliveryActivityBean> activityDTOS) {
    this.activityDTOS = activityDTOS;
  }
}
