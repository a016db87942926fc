/*
 * Holds one shipment's tracking number, its TrackingCompany and the ShipDetails entries for it,
 * plus an unannotated expend flag; Gson maps the first three through @SerializedName.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;
import java.util.List;

/**
 * 物流单号和物流公司
 */
@ApiModel(description = "物流单号和物流公司")
public class OrderTrackingDTO implements Serializable {

  @SerializedName("trackingNumber")
  private String trackingNumber = null;

  /**
   * 物流公司: toString() gives the code the ship details query takes
   */
  @SerializedName("trackingCompany")
  private TrackingCompany trackingCompany = null;

  /**
   * The JSON key is shipDetailses exactly as spelled; a different key in the response would leave
   * this list null.
   */
  @SerializedName("shipDetailses")
  private List<ShipDetails> shipDetailses = null;

  /**
   * Primitive boolean that starts false for each new object and, in the code shown, changes only
   * through setExpend.
   */
  private boolean expend;

  public String getTrackingNumber() {
    return trackingNumber;
  }

  public void setTrackingNumber(String trackingNumber) {
    this.trackingNumber = trackingNumber;
  }

  public TrackingCompany getTrackingCompany() {
    return trackingCompany;
  }

  public void setTrackingCompany(TrackingCompany trackingCompany) {
    this.trackingCompany = trackingCompany;
  }

  public List<ShipDetails> getShipDetailses() {
    return shipDetailses;
  }

  public void setShipDetailses(List<ShipDetails> shipDetailses) {
    this.shipDetailses = shipDetailses;
  }

  public boolean isExpend() {
    return expend;
  }

  public void setExpend(boolean expend) {
    this.expend = expend;
  }
}
