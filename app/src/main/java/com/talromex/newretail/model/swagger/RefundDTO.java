/*
 * Describes a refund: id, status, application time and reason, description image urls, refund flow
 * number, amount, method and a list of RefundDetailsDTO lines. Gson maps each field from the key
 * of the same name, and the status text becomes a constant of the nested StatusEnum.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 退款单DTO
 */
@ApiModel(description = "退款单DTO")
public class RefundDTO implements Serializable {

  @SerializedName("id")
  private String id = null;

  /**
   * Gson needs the JSON text to equal a constant name such as "PENDING"; any other text leaves
   * this field null.
   */
  @SerializedName("status")
  private StatusEnum status = null;

  @SerializedName("applyTime")
  private Date applyTime = null;

  @SerializedName("applyReason")
  private String applyReason = null;

  /**
   * Held as one String, not a list; nothing in this class splits it.
   */
  @SerializedName("descriptionImageUrls")
  private String descriptionImageUrls = null;

  @SerializedName("refundFlowNo")
  private String refundFlowNo = null;

  @SerializedName("refundBalance")
  private BigDecimal refundBalance = null;

  @SerializedName("refundMethod")
  private String refundMethod = null;

  /**
   * Null when the key is absent; callers showing refunded items must check before iterating.
   */
  @SerializedName("refundDetails")
  private List<RefundDetailsDTO> refundDetails = null;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public StatusEnum getStatus() {
    return status;
  }

  public void setStatus(StatusEnum status) {
    this.status = status;
  }

  public Date getApplyTime() {
    return applyTime;
  }

  public void setApplyTime(Date applyTime) {
    this.applyTime = applyTime;
  }

  public String getApplyReason() {
    return applyReason;
  }

  public void setApplyReason(String applyReason) {
    this.applyReason = applyReason;
  }

  public String getDescriptionImageUrls() {
    return descriptionImageUrls;
  }

  public void setDescriptionImageUrls(String descriptionImageUrls) {
    this.descriptionImageUrls = descriptionImageUrls;
  }

  public String getRefundFlowNo() {
    return refundFlowNo;
  }

  public void setRefundFlowNo(String refundFlowNo) {
    this.refundFlowNo = refundFlowNo;
  }

  public BigDecimal getRefundBalance() {
    return refundBalance;
  }

  public void setRefundBalance(BigDecimal refundBalance) {
    this.refundBalance = refundBalance;
  }

  public String getRefundMethod() {
    return refundMethod;
  }

  public void setRefundMethod(String refundMethod) {
    this.refundMethod = refundMethod;
  }

  public List<RefundDetailsDTO> getRefundDetails() {
    return refundDetails;
  }

  public void setRefundDetails(List<RefundDetailsDTO> refundDetails) {
    this.refundDetails = refundDetails;
  }

  /**
   * 退款状态
   */
  public enum StatusEnum {
    /**
     * Each constant carries a Chinese label for display; JSON still uses the constant name, not
     * the label.
     */
    CREATED("待审核"),
    PENDING("退款中"),
    FINISHED("已退款"),
    REJECTED("已拒绝"),
    CANCELED("已取消");

    private final String name;

    StatusEnum(String name) {
      this.name = name;
    }

    /**
     * Returns the label, unlike name(), which returns the constant name; e.g. FINISHED.getName()
     * gives "已退款" while FINISHED.name() gives "FINISHED".
     */
    public String getName() {
      return name;
    }
  }
}
