/*
 * Holds a position as latitude and longitude doubles plus a delivery status, mapped from JSON by
 * Gson.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;

/**
 * 骑手位置
 */
@ApiModel(description = "骑手位置")
public class DeliveryRideLocationiDTO implements Serializable {

  /**
   * 配送状态
   */
  public enum DeliveryStatusEnum {
    /**
     * Gson matches constants by their exact name, so a status string not listed here deserializes
     * to null rather than failing.
     */
    CREATE,
    WAITDISPATCH,
    SHIP
  }

  /**
   * Numeric, unlike the String coordinates in DeliveryCheckRequest, so it can be used in
   * arithmetic without parsing. It is null when the key is absent.
   */
  @SerializedName("lat")
  private Double lat = null;

  @SerializedName("lng")
  private Double lng = null;

  @SerializedName("deliveryStatus")
  private DeliveryStatusEnum deliveryStatus = null;

  public Double getLat() {
    return lat;
  }

  public void setLat(Double lat) {
    this.lat = lat;
  }

  public Double getLng() {
    return lng;
  }

  public void setLng(Double lng) {
    this.lng = lng;
  }

  public DeliveryStatusEnum getDeliveryStatus() {
    return deliveryStatus;
  }

  public void setDeliveryStatus(DeliveryStatusEnum deliveryStatus) {
    this.deliveryStatus = deliveryStatus;
  }
}
