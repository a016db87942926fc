/*
 * Response to the delivery activities query: a menu name and a list of DeliveryActivityBean under
 * the JSON key activityDTOS.
 */
package com.talromex.newretail.model.api.response;

import com.google.gson.annotations.SerializedName;
import com.talromex.newretail.model.DeliveryActivityBean;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * 配送活动
 */
public class QueryDeliveryActivitiesResponse implements Serializable {

  @SerializedName("menuName")
  private String menuName = null;

  /**
   * Declared as an ArrayList, so Gson builds an ArrayList for it; null when the key is missing.
   */
  @SerializedName("activityDTOS")
  private ArrayList<DeliveryActivityBean> activityDTOS = null;

  public String getMenuName() {
    return menuName;
  }

  public void setMenuName(String menuName) {
    this.menuName = menuName;
  }

  public ArrayList<DeliveryActivityBean> getActivityDTOS() {
    return activityDTOS;
  }

  public void setActivityDTOS(ArrayList<DeliveryActivityBean> activityDTOS) {
    this.activityDTOS = activityDTOS;
  }
}
