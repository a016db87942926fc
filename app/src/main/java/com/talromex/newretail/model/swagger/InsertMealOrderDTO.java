/*
 * Holds a new order: the store and business, the source, shipment type and fee, receiver and
 * address, self-pickup time, a remark, the total price and the product lines. It also carries the
 * ways of paying toward the total: coupons, an external coupon number, score, gift card, card
 * amount and password, and balance. Ids for the grab, team-buying and score-exchange flows ride
 * along. No total or deduction is computed here, and each getter returns what its setter stored.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 新增订单DTO
 */
@ApiModel(description = "新增订单DTO")
public class InsertMealOrderDTO implements Serializable {

  /**
   * 配送方式: SELF=自提，EXPRESS=快递,TAKEMEALNOW=立即取餐
   */
  public enum ShipmentTypeEnum {
    /**
     * Gson writes the constant name, for example "EXPRESS". Under default settings a null shipment
     * type is omitted.
     */
    SELF,
    EXPRESS,
    TAKEMEALNOW
  }

  /**
   * This id is separate from storeId and from each product line's own id.
   */
  @SerializedName("id")
  private String id = null;

  @SerializedName("storeId")
  private String storeId = null;

  @SerializedName("business")
  private Business business = null;

  /**
   * Typed as the package-level SourceEnum, not the enum nested in InsertFeedbackDTO. The JSON key
   * is exactly scource, as the annotation gives it.
   */
  @SerializedName("scource")
  private SourceEnum scource = null;

  @SerializedName("shipmentType")
  private ShipmentTypeEnum shipmentType = null;

  /**
   * Sent as given. Nothing here adds shipmentAmount into allPrice or checks it against the
   * shipment type.
   */
  @SerializedName("shipmentAmount")
  private BigDecimal shipmentAmount = null;

  @SerializedName("receiverMobile")
  private String receiverMobile = null;

  /**
   * deliveryAddressId and selfTimeScope are independent fields, and nothing here ties either one
   * to shipmentType.
   */
  @SerializedName("deliveryAddressId")
  private String deliveryAddressId = null;

  @SerializedName("selfTimeScope")
  private String selfTimeScope = null;

  @SerializedName("remark")
  private String remark = null;

  /**
   * BigDecimal keeps the sum exact: 12.50 + 3.20 gives 15.70, without the binary rounding a double
   * would bring.
   */
  @SerializedName("allPrice")
  private BigDecimal allPrice = null;

  /**
   * Each element is an InsertMealOrderDetailsDTO. The list is kept by reference, so changes made
   * after setProducts appear when the object is serialized.
   */
  @SerializedName("products")
  private List<InsertMealOrderDetailsDTO> products = null;

  /**
   * Under Gson's defaults a null list is omitted, while an empty list is written as [].
   */
  @SerializedName("couponIds")
  private List<String> couponIds = null;

  @SerializedName("externalCouponNumber")
  private String externalCouponNumber = null;

  /**
   * score, giftCardTotal, cardAmount and balanceTotal are independent BigDecimals. Nothing here
   * checks that they, together with the coupons, stay within allPrice.
   */
  @SerializedName("score")
  private BigDecimal score = null;

  @SerializedName("giftCardNo")
  private String giftCardNo = null;

  @SerializedName("giftCardTotal")
  private BigDecimal giftCardTotal = null;

  @SerializedName("cardAmount")
  private BigDecimal cardAmount = null;

  @SerializedName("cardPassword")
  private String cardPassword = null;

  @SerializedName("balanceTotal")
  private BigDecimal balanceTotal = null;

  /**
   * grabProductStoreId, teamBuyingId, teamLeaderRecordId and scoreExchangeId are independent
   * strings, and nothing here stops several of them from being set together.
   */
  @SerializedName("grabProductStoreId")
  private String grabProductStoreId = null;

  @SerializedName("teamBuyingId")
  private String teamBuyingId = null;

  @SerializedName("teamLeaderRecordId")
  private String teamLeaderRecordId = null;

  @SerializedName("scoreExchangeId")
  private String scoreExchangeId = null;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getStoreId() {
    return storeId;
  }

  public void setStoreId(String storeId) {
    this.storeId = storeId;
  }

  public Business getBusiness() {
    return business;
  }

  public void setBusiness(Business business) {
    this.business = business;
  }

  public SourceEnum getScource() {
    return scource;
  }

  public void setScource(SourceEnum scource) {
    this.scource = scource;
  }

  public ShipmentTypeEnum getShipmentType() {
    return shipmentType;
  }

  public void setShipmentType(ShipmentTypeEnum shipmentType) {
    this.shipmentType = shipmentType;
  }

  public BigDecimal getShipmentAmount() {
    return shipmentAmount;
  }

  public void setShipmentAmount(BigDecimal shipmentAmount) {
    this.shipmentAmount = shipmentAmount;
  }

  public String getReceiverMobile() {
    return receiverMobile;
  }

  public void setReceiverMobile(String receiverMobile) {
    this.receiverMobile = receiverMobile;
  }

  public String getDeliveryAddressId() {
    return deliveryAddressId;
  }

  public void setDeliveryAddressId(String deliveryAddressId) {
    this.deliveryAddressId = deliveryAddressId;
  }

  public String getSelfTimeScope() {
    return selfTimeScope;
  }

  public void setSelfTimeScope(String selfTimeScope) {
    this.selfTimeScope = selfTimeScope;
  }

  public String getRemark() {
    return remark;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  public BigDecimal getAllPrice() {
    return allPrice;
  }

  public void setAllPrice(BigDecimal allPrice) {
    this.allPrice = allPrice;
  }

  public List<InsertMealOrderDetailsDTO> getProducts() {
    return products;
  }

  public void setProducts(List<InsertMealOrderDetailsDTO> products) {
    this.products = products;
  }

  public List<String> getCouponIds() {
    return couponIds;
  }

  public void setCouponIds(List<String> couponIds) {
    this.couponIds = couponIds;
  }

  public String getExternalCouponNumber() {
    return externalCouponNumber;
  }

  public void setExternalCouponNumber(String externalCouponNumber) {
    this.externalCouponNumber = externalCouponNumber;
  }

  public BigDecimal getScore() {
    return score;
  }

  public void setScore(BigDecimal score) {
    this.score = score;
  }

  public String getGiftCardNo() {
    return giftCardNo;
  }

  public void setGiftCardNo(String giftCardNo) {
    this.giftCardNo = giftCardNo;
  }

  public BigDecimal getGiftCardTotal() {
    return giftCardTotal;
  }

  public void setGiftCardTotal(BigDecimal giftCardTotal) {
    this.giftCardTotal = giftCardTotal;
  }

  public BigDecimal getCardAmount() {
    return cardAmount;
  }

  public void setCardAmount(BigDecimal cardAmount) {
    this.cardAmount = cardAmount;
  }

  public String getCardPassword() {
    return cardPassword;
  }

  public void setCardPassword(String cardPassword) {
    this.cardPassword = cardPassword;
  }

  public BigDecimal getBalanceTotal() {
    return balanceTotal;
  }

  public void setBalanceTotal(BigDecimal balanceTotal) {
    this.balanceTotal = balanceTotal;
  }

  public String getGrabProductStoreId() {
    return grabProductStoreId;
  }

  public void setGrabProductStoreId(String grabProductStoreId) {
    this.grabProductStoreId = grabProductStoreId;
  }

  public String getTeamBuyingId() {
    return teamBuyingId;
  }

  public void setTeamBuyingId(String teamBuyingId) {
    this.teamBuyingId = teamBuyingId;
  }

  public String getTeamLeaderRecordId() {
    return teamLeaderRecordId;
  }

  public void setTeamLeaderRecordId(String teamLeaderRecordId) {
    this.teamLeaderRecordId = teamLeaderRecordId;
  }

  public String getScoreExchangeId() {
    return scoreExchangeId;
  }

  public void setScoreExchangeId(String scoreExchangeId) {
    this.scoreExchangeId = scoreExchangeId;
  }
}
