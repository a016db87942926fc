package com.talromex.newretail.model.api.response;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * 配送活动
 */
public class QueryDeliveryActivitiesResponse implements Serializable {

  @SerializedName("menuName")
  private String menuName = null;

  @SerializedName("activityDTOS")
  private List<com.talromex.newretail.model.swagger.ActivityDTO> activityDTOS = null;

  public String getMenuName() {
    return menuName;
  }

  public void setMenuName(String menuName) {
    this.menuName = menuName;
  }

  public List<com.talromex.newretail.model.swagger.ActivityDTO> getActivityDTOS() {
    return activityDTOS;
  }

  public void setActivityDTOS(List<com.talromex.newretail.model.swagger.ActivityDTO> activityDTOS) {
    this.activityDTOS = activityDTOS;
  }
}
