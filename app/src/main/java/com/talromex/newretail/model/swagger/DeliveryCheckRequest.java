/*
 * Holds a store id, a latitude and longitude, and a distance for a delivery-possible check, mapped
 * to JSON keys by Gson. Each field starts null and changes only through its setter.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;

/**
 * 检查是否可配送
 */
@ApiModel(description = "检查是否可配送")
public class DeliveryCheckRequest implements Serializable {

  @SerializedName("storeId")
  private String storeId = null;

  /**
   * Coordinates are strings, so Gson writes them quoted, such as "31.2" rather than 31.2. Nothing
   * here checks their range or format.
   */
  @SerializedName("latitude")
  private String latitude = null;

  @SerializedName("longitude")
  private String longitude = null;

  @SerializedName("distance")
  private Integer distance = null;

  public String getStoreId() {
    return storeId;
  }

  public void setStoreId(String storeId) {
    this.storeId = storeId;
  }

  public String getLatitude() {
    return latitude;
  }

  public void setLatitude(String latitude) {
    this.latitude = latitude;
  }

  public String getLongitude() {
    return longitude;
  }

  public void setLongitude(String longitude) {
    this.longitude = longitude;
  }

  public Integer getDistance() {
    return distance;
  }

  public void setDistance(Integer distance) {
    this.distance = distance;
  }
}
