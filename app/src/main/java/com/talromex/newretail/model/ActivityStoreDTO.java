/*
 * Gson model of a store that takes part in an activity: id, name, address, phone, coordinates and
 * distance, each read from the JSON key of the same name. Serializable, so it can go into an
 * Intent or a Bundle.
 */
package com.talromex.newretail.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 活动门店
 */
public class ActivityStoreDTO implements Serializable {

  @SerializedName("storeId")
  private String storeId = null;

  @SerializedName("name")
  private String name = null;

  @SerializedName("address")
  private String address = null;

  @SerializedName("tel")
  private String tel = null;

  /**
   * Kept as a String, as in the JSON, so any numeric use needs parsing first; the same holds for
   * longitude.
   */
  @SerializedName("latitude")
  private String latitude = null;

  @SerializedName("longitude")
  private String longitude = null;

  /**
   * An Integer, so it is null when the JSON has no distance, and unboxing it without a check
   * throws NullPointerException.
   */
  @SerializedName("distance")
  private Integer distance = null;

  public String getStoreId() {
    return storeId;
  }

  public void setStoreId(String storeId) {
    this.storeId = storeId;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getAddress() {
    return address;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  public String getTel() {
    return tel;
  }

  public void setTel(String tel) {
    this.tel = tel;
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
