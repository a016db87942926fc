/*
 * Describes one recharge option: id, amount, donated and discount amounts, a discount message, the
 * offer type and a list of PromotionBillDTO entries, all Gson-mapped. A select flag sits beside
 * them to hold selection state.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 充值金额DTO
 */
@ApiModel(description = "充值金额DTO")
public class SelectRechargeMoneyDTO implements Serializable {

  /**
   * 充值优惠类型: 赠送金额, 折扣, 赠送优惠券, 金额加优惠券
   */
  public enum TypeEnum {
    /**
     * Gson reads the type by these exact names; text matching none of them leaves the type field
     * null.
     */
    DONATE,
    DISCOUNT,
    GIFT,
    COMPOSE
  }

  /**
   * The key must stay "rechangeMoneyId" exactly as written for Gson to fill this field.
   */
  @SerializedName("rechangeMoneyId")
  private String rechangeMoneyId = null;

  @SerializedName("amount")
  private BigDecimal amount = null;

  /**
   * donationAmount and discountAmount are separate fields; nothing in this class chooses between
   * them by type.
   */
  @SerializedName("donationAmount")
  private BigDecimal donationAmount = null;

  @SerializedName("discountAmount")
  private BigDecimal discountAmount = null;

  @SerializedName("discountMessage")
  private String discountMessage = null;

  @SerializedName("type")
  private TypeEnum type = null;

  /**
   * Declared as ArrayList, not List, so the setter accepts only an ArrayList; null when the key is
   * absent.
   */
  @SerializedName("promotionBills")
  private ArrayList<PromotionBillDTO> promotionBills = null;

  /**
   * Has no SerializedName, starts false and is changed through setSelect.
   */
  private boolean select;

  public String getRechangeMoneyId() {
    return rechangeMoneyId;
  }

  public void setRechangeMoneyId(String rechangeMoneyId) {
    this.rechangeMoneyId = rechangeMoneyId;
  }

  public BigDecimal getAmount() {
    return amount;
  }

  public void setAmount(BigDecimal amount) {
    this.amount = amount;
  }

  public BigDecimal getDonationAmount() {
    return donationAmount;
  }

  public void setDonationAmount(BigDecimal donationAmount) {
    this.donationAmount = donationAmount;
  }

  public BigDecimal getDiscountAmount() {
    return discountAmount;
  }

  public void setDiscountAmount(BigDecimal discountAmount) {
    this.discountAmount = discountAmount;
  }

  public String getDiscountMessage() {
    return discountMessage;
  }

  public void setDiscountMessage(String discountMessage) {
    this.discountMessage = discountMessage;
  }

  public TypeEnum getType() {
    return type;
  }

  public void setType(TypeEnum type) {
    this.type = type;
  }

  public ArrayList<PromotionBillDTO> getPromotionBills() {
    return promotionBills;
  }

  public void setPromotionBills(ArrayList<PromotionBillDTO> promotionBills) {
    this.promotionBills = promotionBills;
  }

  public boolean isSelect() {
    return select;
  }

  public void setSelect(boolean select) {
    this.select = select;
  }
}
