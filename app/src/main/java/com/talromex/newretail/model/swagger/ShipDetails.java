/*
 * Holds one shipping trace entry: ftime kept as a String rather than a Date, and the context text,
 * both mapped by Gson from keys of the same names.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;

/**
 * 物流明细
 */
@ApiModel(description = "物流明细")
public class ShipDetails implements Serializable {

  @SerializedName("ftime")
  private String ftime = null;

  @SerializedName("context")
  private String context = null;

  public String getFtime() {
    return ftime;
  }

  public void setFtime(String ftime) {
    this.ftime = ftime;
  }

  public String getContext() {
    return context;
  }

  public void setContext(String context) {
    this.context = context;
  }
}
