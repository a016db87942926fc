/*
 * A position of a courier or a store: an address, the coordinates as Double, and the courier's
 * name and phone.
 */
package com.talromex.newretail.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 骑手/门店的位置
 */
public class TargetLocation implements Serializable {

  @SerializedName("address")
  private String address = null;

  /**
   * A Double, unlike the String coordinates in StoreDTO, so it can be used as a number directly,
   * but it is null when the JSON has none and must be checked before unboxing.
   */
  @SerializedName("latitude")
  private Double latitude = null;

  @SerializedName("longitude")
  private Double longitude = null;

  /**
   * Null when the JSON lacks a courier name; the same holds for courierPhone.
   */
  @SerializedName("courierName")
  private String courierName = null;

  @SerializedName("courierPhone")
  private String courierPhone = null;

  public String getAddress() {
    return address;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  public Double getLatitude() {
    return latitude;
  }

  public void setLatitude(Double latitude) {
    this.latitude = latitude;
  }

  public Double getLongitude() {
    return longitude;
  }

  public void setLongitude(Double longitude) {
    this.longitude = longitude;
  }

  public String getCourierName() {
    return courierName;
  }

  public void setCourierName(String courierName) {
    this.courierName = courierName;
  }

  public String getCourierPhone() {
    return courierPhone;
  }

  public void setCourierPhone(String courierPhone) {
    this.courierPhone = courierPhone;
  }
}
