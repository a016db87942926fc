/*
 * Wrapper whose single field is the list of ShipDetails entries under the JSON key shipdetails,
 * all lowercase, unlike the shipDetailses key of OrderTrackingDTO.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;
import java.util.List;

/**
 * 物流详情
 */
@ApiModel(description = "物流详情")
public class OrderShipDetailsDTO implements Serializable {

  @SerializedName("shipdetails")
  private List<ShipDetails> shipdetails = null;

  public List<ShipDetails> getShipdetails() {
    return shipdetails;
  }

  public void setShipdetails(List<ShipDetails> shipdetails) {
    this.shipdetails = shipdetails;
  }
}
