/*
 * One row of an order list: ids, the Business it belongs to, status, shipment type, product
 * thumbnails, quantity and money totals, refund and team flags, and a further group of fields
 * (type, name, url, score, exchangeTime). Gson fills each field from its @SerializedName key and
 * turns status into a StatusEnum constant by name. The captions in StatusEnum are display text
 * paired with each constant.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 订单列表DTO
 */
@ApiModel(description = "订单列表DTO")
public class OrderListDTO implements Serializable {

  /**
   * 订单状态, the same values as OrderDetailsDTO.StatusEnum
   */
  public enum StatusEnum {
    CREATED("待支付"),
    PAID("已付款"),
    SHIPPED("配送中"),
    PENDING("待自提"),
    RECEIVED("待评价"),
    FINISHED("已完成"),
    CANCELED("已取消"),
    REJECTED("已退款"),
    RETURNING("退款中"),
    WAITSHIPPED("待发货"),
    WAITGROUP("待拼团"),
    WAITPAYBALANCE("待付尾款");
    /**
     * Set once in the constructor and only read through getCaption; Gson reads and writes the
     * constant name, not this caption.
     */
    private String caption;

    StatusEnum(String caption) {
      this.caption = caption;
    }

    public String getCaption() {
      return caption;
    }
  }

  /**
   * id and orderId are separate keys; nothing in this class ties one to the other.
   */
  @SerializedName("id")
  private String id = null;

  @SerializedName("orderId")
  private String orderId = null;

  @SerializedName("business")
  private Business business = null;

  /**
   * An unrecognised status string becomes null with Gson's default enum handling, so a check like
   * status == StatusEnum.PAID simply fails rather than throwing.
   */
  @SerializedName("status")
  private StatusEnum status = null;

  /**
   * 配送方式 SELF, EXPRESS or TAKEMEALNOW
   */
  @SerializedName("shipmentType")
  private String shipmentType = null;

  /**
   * Per-product thumbnail entries as OrderProductImage objects; null when the key is absent.
   */
  @SerializedName("images")
  private List<OrderProductImage> images = null;

  @SerializedName("buyNumber")
  private Integer buyNumber = null;

  /**
   * cashTotal and shipmentAmount are BigDecimal; combining them with add() keeps exact decimals,
   * e.g. 25.50 plus 5.00 gives exactly 30.50.
   */
  @SerializedName("cashTotal")
  private BigDecimal cashTotal = null;

  @SerializedName("shipmentAmount")
  private BigDecimal shipmentAmount = null;

  /**
   * canRefund and inTeam are boxed Boolean, so an absent key leaves null, and a test like if
   * (getCanRefund()) would then throw NullPointerException on unboxing.
   */
  @SerializedName("canRefund")
  private Boolean canRefund = null;

  @SerializedName("inTeam")
  private Boolean inTeam = null;

  @SerializedName("teamId")
  private String teamId = null;

  @SerializedName("teamLeaderRecordId")
  private String teamLeaderRecordId = null;

  @SerializedName("advanceId")
  private String advanceId = null;

  /**
   * 积分兑换记录: 0=订单, 1=优惠券
   */
  @SerializedName("type")
  private Integer type = null;

  @SerializedName("name")
  private String name = null;

  @SerializedName("url")
  private String url = null;

  /**
   * score is a BigDecimal while exchangeTime is a raw String, so no date parsing happens here and
   * its format is whatever the server sent.
   */
  @SerializedName("score")
  private BigDecimal score = null;

  @SerializedName("exchangeTime")
  private String exchangeTime = null;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getOrderId() {
    return orderId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public Business getBusiness() {
    return business;
  }

  public void setBusiness(Business business) {
    this.business = business;
  }

  public StatusEnum getStatus() {
    return status;
  }

  public void setStatus(StatusEnum status) {
    this.status = status;
  }

  public String getShipmentType() {
    return shipmentType;
  }

  public void setShipmentType(String shipmentType) {
    this.shipmentType = shipmentType;
  }

  public List<OrderProductImage> getImages() {
    return images;
  }

  public void setImages(List<OrderProductImage> images) {
    this.images = images;
  }

  public Integer getBuyNumber() {
    return buyNumber;
  }

  public void setBuyNumber(Integer buyNumber) {
    this.buyNumber = buyNumber;
  }

  public BigDecimal getCashTotal() {
    return cashTotal;
  }

  public void setCashTotal(BigDecimal cashTotal) {
    this.cashTotal = cashTotal;
  }

  public BigDecimal getShipmentAmount() {
    return shipmentAmount;
  }

  public void setShipmentAmount(BigDecimal shipmentAmount) {
    this.shipmentAmount = shipmentAmount;
  }

  public Boolean getCanRefund() {
    return canRefund;
  }

  public void setCanRefund(Boolean canRefund) {
    this.canRefund = canRefund;
  }

  public Boolean getInTeam() {
    return inTeam;
  }

  public void setInTeam(Boolean inTeam) {
    this.inTeam = inTeam;
  }

  public String getTeamId() {
    return teamId;
  }

  public void setTeamId(String teamId) {
    this.teamId = teamId;
  }

  public String getTeamLeaderRecordId() {
    return teamLeaderRecordId;
  }

  public void setTeamLeaderRecordId(String teamLeaderRecordId) {
    this.teamLeaderRecordId = teamLeaderRecordId;
  }

  public String getAdvanceId() {
    return advanceId;
  }

  public void setAdvanceId(String advanceId) {
    this.advanceId = advanceId;
  }

  public Integer getType() {
    return type;
  }

  public void setType(Integer type) {
    this.type = type;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public BigDecimal getScore() {
    return score;
  }

  public void setScore(BigDecimal score) {
    this.score = score;
  }

  public String getExchangeTime() {
    return exchangeTime;
  }

  public void setExchangeTime(String exchangeTime) {
    this.exchangeTime = exchangeTime;
  }
}
