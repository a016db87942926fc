/*
 * The store to show, passed between screens: name, address and coordinates. The coordinates stay
 * strings, as in StoreDTO, so they can be copied across without conversion.
 */
package com.talromex.newretail.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 查看门店时传递的门店
 */
public class TransStoreDTO implements Serializable {

  @SerializedName("name")
  private String name = null;

  @SerializedName("address")
  private String address = null;

  /**
   * Text, so it must be parsed before use as a number; a null or non-numeric value makes the parse
   * fail.
   */
  @SerializedName("latitude")
  private String latitude = null;

  @SerializedName("longitude")
  private String longitude = null;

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
}
