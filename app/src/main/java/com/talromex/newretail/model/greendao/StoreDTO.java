/*
 * A store as Gson maps it: id, code, name, contact, coordinates, status, opening hours, shipping
 * types, delivery company and a WeChat QR code, plus a distance and a selection flag for the
 * screen. isStoreHours turns the hours text into minutes of the day and compares them with the
 * device clock. clone makes a shallow copy.
 */
package com.talromex.newretail.model.greendao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Calendar;

/**
 * 门店DTO. The store list is also kept on the device, one row per store (see StoreDTODaoUtil).
 */
public class StoreDTO implements Serializable, Cloneable {

  /**
   * 配送公司: FN=蜂鸟, MT=美团. Compared by name with getDistributionCompany().
   */
  public enum DistributionCompanyEnum {
    FN,
    MT
  }

  /**
   * A Long, so a missing id is null rather than 0.
   */
  @SerializedName("id")
  private Long id = null;

  @SerializedName("code")
  private String code = null;

  @SerializedName("name")
  private String name = null;

  @SerializedName("address")
  private String address = null;

  @SerializedName("tel")
  private String tel = null;

  /**
   * Text, as in the JSON; parse it before doing any maths with it.
   */
  @SerializedName("latitude")
  private String latitude = null;

  @SerializedName("longitude")
  private String longitude = null;

  /**
   * 营业状态, OPEN for a store that takes orders.
   */
  @SerializedName("status")
  private String status = null;

  /**
   * 营业时间
   */
  @SerializedName("storeHours")
  private String storeHours = null;

  /**
   * 支持的配送方式, e.g. "SELF,EXPRESS"
   */
  @SerializedName("shipmentTypes")
  private String shipmentTypes = null;

  /**
   * Holds a DistributionCompanyEnum name as a plain String.
   */
  @SerializedName("distributionCompany")
  private String distributionCompany = null;

  /**
   * 门店企业微信二维码
   */
  @SerializedName("wxLtdCode")
  private String wxLtdCode = null;

  /**
   * 距当前位置的距离(米), worked out on the device.
   */
  @SerializedName("distance")
  private double distance;

  /**
   * Selected in a store list on screen.
   */
  public boolean isCheck;

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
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

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public String getStoreHours() {
    return storeHours;
  }

  public void setStoreHours(String storeHours) {
    this.storeHours = storeHours;
  }

  public String getShipmentTypes() {
    return shipmentTypes;
  }

  public void setShipmentTypes(String shipmentTypes) {
    this.shipmentTypes = shipmentTypes;
  }

  public String getDistributionCompany() {
    return distributionCompany;
  }

  public void setDistributionCompany(String distributionCompany) {
    this.distributionCompany = distributionCompany;
  }

  public String getWxLtdCode() {
    return wxLtdCode;
  }

  public void setWxLtdCode(String wxLtdCode) {
    this.wxLtdCode = wxLtdCode;
  }

  public double getDistance() {
    return distance;
  }

  public void setDistance(double distance) {
    this.distance = distance;
  }

  /**
   * Whether the store is open now. storeHours reads "HH:mm-HH:mm" (an end before the start runs
   * past midnight); a store without readable hours counts as open.
   */
  public boolean isStoreHours() {
    // A null or wrongly shaped value returns true early, so the split and parsing below never see
    // bad input; "9:00 - 21:30" passes, "9-21" does not.
    if (storeHours == null || !storeHours.matches("\\s*\\d{1,2}:\\d{2}\\s*-\\s*\\d{1,2}:\\d{2}\\s*")) {
      return true;
    }
    // The pattern allows only one dash, so parts always has exactly two elements.
    String[] parts = storeHours.split("-");
    // For "9:00 - 21:30" this gives start 540 and end 1290.
    int start = minutes(parts[0]);
    int end = minutes(parts[1]);
    Calendar now = Calendar.getInstance();
    // Minutes since local midnight in the device's time zone; 22:15 gives 1335.
    int current = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
    // Both ends count as open. Same day: 1335 is past 1290, so closed. Overnight "22:00-02:00"
    // gives 1320 and 120, so 1335 and 60 (01:00) are both open. When start equals end, only that
    // one minute counts as open.
    return start <= end ? current >= start && current <= end : current >= start || current <= end;
  }

  /**
   * Turns "HH:mm", with spaces trimmed, into minutes after midnight; "08:05" gives 485. It is only
   * called after the pattern check, so parseInt gets digits.
   */
  private static int minutes(String hhmm) {
    String[] t = hhmm.trim().split(":");
    return Integer.parseInt(t[0]) * 60 + Integer.parseInt(t[1]);
  }

  @Override
  public StoreDTO clone() {
    try {
      // Shallow copy through Object.clone; every field is a Long, String, double or boolean, so
      // the copy shares nothing that can change.
      return (StoreDTO) super.clone();
    } catch (CloneNotSupportedException e) {
      // Cannot happen, because the class implements Cloneable.
      throw new AssertionError(e);
    }
  }
}
