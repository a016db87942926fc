/*
 * Holds a new delivery address: the owning user, the contact name and mobile, gender, province,
 * city and county, the detailed address, house number, label, coordinates and a default flag.
 * Values are stored exactly as set. Under Gson's default settings, fields left null are omitted
 * from the JSON, so an unset field is absent rather than sent as null.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;

/**
 * 新增收货地址DTO
 */
@ApiModel(description = "新增收货地址DTO")
public class InsertDeliveryAddressDTO implements Serializable {

  /**
   * Nothing here checks that userId is set before the object is serialized.
   */
  @SerializedName("userId")
  private String userId = null;

  @SerializedName("contacts")
  private String contacts = null;

  @SerializedName("contactsMobile")
  private String contactsMobile = null;

  /**
   * GenderEnum is written by Gson as its constant name.
   */
  @SerializedName("gender")
  private GenderEnum gender = null;

  /**
   * province, city and county are free strings with no format check here, and they are sent as
   * given.
   */
  @SerializedName("province")
  private String province = null;

  @SerializedName("city")
  private String city = null;

  @SerializedName("county")
  private String county = null;

  @SerializedName("detailedAddress")
  private String detailedAddress = null;

  @SerializedName("houseNum")
  private String houseNum = null;

  @SerializedName("label")
  private String label = null;

  /**
   * Strings, as in DeliveryCheckRequest, so a value can be copied between the two without
   * conversion. Gson writes them quoted.
   */
  @SerializedName("latitude")
  private String latitude = null;

  @SerializedName("longitude")
  private String longitude = null;

  /**
   * Boxed Boolean. Under Gson's defaults a null here is omitted, which differs from sending false.
   */
  @SerializedName("defaultAddress")
  private Boolean defaultAddress = null;

  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public String getContacts() {
    return contacts;
  }

  public void setContacts(String contacts) {
    this.contacts = contacts;
  }

  public String getContactsMobile() {
    return contactsMobile;
  }

  public void setContactsMobile(String contactsMobile) {
    this.contactsMobile = contactsMobile;
  }

  public GenderEnum getGender() {
    return gender;
  }

  public void setGender(GenderEnum gender) {
    this.gender = gender;
  }

  public String getProvince() {
    return province;
  }

  public void setProvince(String province) {
    this.province = province;
  }

  public String getCity() {
    return city;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public String getCounty() {
    return county;
  }

  public void setCounty(String county) {
    this.county = county;
  }

  public String getDetailedAddress() {
    return detailedAddress;
  }

  public void setDetailedAddress(String detailedAddress) {
    this.detailedAddress = detailedAddress;
  }

  public String getHouseNum() {
    return houseNum;
  }

  public void setHouseNum(String houseNum) {
    this.houseNum = houseNum;
  }

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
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

  public Boolean getDefaultAddress() {
    return defaultAddress;
  }

  public void setDefaultAddress(Boolean defaultAddress) {
    this.defaultAddress = defaultAddress;
  }
}
