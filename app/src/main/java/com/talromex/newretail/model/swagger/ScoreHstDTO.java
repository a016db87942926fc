/*
 * Holds one points history entry: transaction time, the amount that occurred and a remark, all
 * Gson-mapped and null until set.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 积分流水
 */
@ApiModel(description = "积分流水")
public class ScoreHstDTO implements Serializable {

  @SerializedName("tranTime")
  private Date tranTime = null;

  /**
   * BigDecimal kept exactly as received; a display that shows its sign or scale must handle null
   * first.
   */
  @SerializedName("occur")
  private BigDecimal occur = null;

  @SerializedName("remark")
  private String remark = null;

  public Date getTranTime() {
    return tranTime;
  }

  public void setTranTime(Date tranTime) {
    this.tranTime = tranTime;
  }

  public BigDecimal getOccur() {
    return occur;
  }

  public void setOccur(BigDecimal occur) {
    this.occur = occur;
  }

  public String getRemark() {
    return remark;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }
}
