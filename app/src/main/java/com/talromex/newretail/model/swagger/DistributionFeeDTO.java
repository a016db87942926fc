/*
 * Carries fee figures for one distribution company: a company enum plus six BigDecimal amounts,
 * each null until filled. No fee is computed here, and each getter returns the stored value
 * unchanged.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 配送费DTO
 */
@ApiModel(description = "配送费DTO")
public class DistributionFeeDTO implements Serializable {

  /**
   * 配送公司
   */
  public enum DistributioCompanyEnum {
    /**
     * Only these three names deserialize. Any other company string in the JSON becomes null
     * through Gson's enum mapping, so a switch over this field must handle null.
     */
    DEFAULT,
    FN,
    MT
  }

  @SerializedName("distributioCompany")
  private DistributioCompanyEnum distributioCompany = null;

  /**
   * 基础配送费
   */
  @SerializedName("baseFare")
  private BigDecimal baseFare = null;

  /**
   * 满额免配送费
   */
  @SerializedName("freeFare")
  private BigDecimal freeFare = null;

  /**
   * disFreeFare, takeoutFare, disBaseFare and distributionFee are separate keys. Nothing here
   * derives one from another, so each can be null on its own.
   */
  @SerializedName("disFreeFare")
  private BigDecimal disFreeFare = null;

  @SerializedName("takeoutFare")
  private BigDecimal takeoutFare = null;

  @SerializedName("disBaseFare")
  private BigDecimal disBaseFare = null;

  /**
   * BigDecimal keeps scale, so 5.00 and 5 are equal under compareTo but not under equals.
   */
  @SerializedName("distributionFee")
  private BigDecimal distributionFee = null;

  public DistributioCompanyEnum getDistributioCompany() {
    return distributioCompany;
  }

  public void setDistributioCompany(DistributioCompanyEnum distributioCompany) {
    this.distributioCompany = distributioCompany;
  }

  public BigDecimal getBaseFare() {
    return baseFare;
  }

  public void setBaseFare(BigDecimal baseFare) {
    this.baseFare = baseFare;
  }

  public BigDecimal getFreeFare() {
    return freeFare;
  }

  public void setFreeFare(BigDecimal freeFare) {
    this.freeFare = freeFare;
  }

  public BigDecimal getDisFreeFare() {
    return disFreeFare;
  }

  public void setDisFreeFare(BigDecimal disFreeFare) {
    this.disFreeFare = disFreeFare;
  }

  public BigDecimal getTakeoutFare() {
    return takeoutFare;
  }

  public void setTakeoutFare(BigDecimal takeoutFare) {
    this.takeoutFare = takeoutFare;
  }

  public BigDecimal getDisBaseFare() {
    return disBaseFare;
  }

  public void setDisBaseFare(BigDecimal disBaseFare) {
    this.disBaseFare = disBaseFare;
  }

  public BigDecimal getDistributionFee() {
    return distributionFee;
  }

  public void setDistributionFee(BigDecimal distributionFee) {
    this.distributionFee = distributionFee;
  }
}
