/*
 * Holds one stored-value card transaction: when it happened, the amount, and an action text.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 储值卡流水
 */
@ApiModel(description = "储值卡流水")
public class CardDesHstDTO implements Serializable {

  /**
   * tranTime is a java.util.Date. This class sets no date format of its own, so parsing follows
   * whatever format the Gson instance uses.
   */
  @SerializedName("tranTime")
  private Date tranTime = null;

  /**
   * occurTotal is a BigDecimal, which keeps the amount's exact decimal digits.
   */
  @SerializedName("occurTotal")
  private BigDecimal occurTotal = null;

  @SerializedName("action")
  private String action = null;

  public Date getTranTime() {
    return tranTime;
  }

  public void setTranTime(Date tranTime) {
    this.tranTime = tranTime;
  }

  public BigDecimal getOccurTotal() {
    return occurTotal;
  }

  public void setOccurTotal(BigDecimal occurTotal) {
    this.occurTotal = occurTotal;
  }

  public String getAction() {
    return action;
  }

  public void setAction(String action) {
    this.action = action;
  }
}
