/*
 * A saved delivery address: contact name and mobile, gender, province, city and county, detailed
 * address and house number, label, coordinates, and a default flag. It also lists the stores that
 * can deliver to it. trans, select and isCheak are booleans without @SerializedName, set on the
 * device. getUpdateDeliveryAddress copies the address fields into an UpdateDeliveryAddressDTO,
 * with a default flag chosen by the caller, to send as an update.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import com.talromex.newretail.model.greendao.StoreDTO;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;
import java.util.List;

/**
 * 收货地址DTO
 */
@ApiModel(description = "收货地址DTO")
public class DeliveryAddressListDTO implements Serializable {

  @SerializedName("id")
  private String id = null;

  @SerializedName("contacts")
  private String contacts = null;

  @SerializedName("contactsMobile")
  private String contactsMobile = null;

  /**
   * gender is decoded into GenderEnum by constant name. An unknown value becomes null.
   */
  @SerializedName("gender")
  private GenderEnum gender = null;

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
   * latitude and longitude are text, the same form the local store table uses, so they must be
   * parsed before any distance calculation.
   */
  @SerializedName("latitude")
  private String latitude = null;

  @SerializedName("longitude")
  private String longitude = null;

  /**
   * defaultAddress is boxed; a missing key leaves it null rather than false.
   */
  @SerializedName("defaultAddress")
  private Boolean defaultAddress = null;

  /**
   * 是否在配送范围内, set on the device
   */
  private boolean trans;

  /**
   * select is a primitive, so it reads false until it is set.
   */
  private boolean select;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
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

  public boolean isTrans() {
    return trans;
  }

  public void setTrans(boolean trans) {
    this.trans = trans;
  }

  public boolean isSelect() {
    return select;
  }

  public void setSelect(boolean select) {
    this.select = select;
  }

  /**
   * Chosen in the address list on screen.
   */
  public boolean isCheak;

  /**
   * 可配送该地址的门店
   */
  @SerializedName("storeList")
  public List<StoreDTO> storeList = null;

  /**
   * The update request for this address, with its default flag set to defaultAddress.
   */
  public UpdateDeliveryAddressDTO getUpdateDeliveryAddress(boolean defaultAddress) {
    // Each call builds a new request, so changing the returned object never touches this address.
    // storeList, trans, select and isCheak are not copied.
    UpdateDeliveryAddressDTO dto = new UpdateDeliveryAddressDTO();
    // Copying the id makes the request refer to this existing address rather than a new one.
    dto.setId(id);
    dto.setContacts(contacts);
    dto.setContactsMobile(contactsMobile);
    dto.setGender(gender);
    dto.setProvince(province);
    dto.setCity(city);
    dto.setCounty(county);
    dto.setDetailedAddress(detailedAddress);
    dto.setHouseNum(houseNum);
    dto.setLabel(label);
    dto.setLatitude(latitude);
    dto.setLongitude(longitude);
    // The parameter hides the field of the same name, so the argument is what gets sent. For
    // example, an address loaded with defaultAddress false and passed true produces a request that
    // marks it as the default.
    dto.setDefaultAddress(defaultAddress);
    return dto;
  }
}
