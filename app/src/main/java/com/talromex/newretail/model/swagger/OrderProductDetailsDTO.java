/*
 * One product line within an order's details: identity and display text, unit price, ordered and
 * returned quantities, exchange scores, ids of activities, a distribution activity with its
 * DeliveryActivityType, a Business type, start and end times, meal details and a nested
 * GroupProduct list. All fields except select map to JSON through @SerializedName; select is an
 * unannotated primitive boolean held alongside them.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import com.talromex.newretail.model.enums.DeliveryActivityType;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 订单商品明细DTO
 */
@ApiModel(description = "订单商品明细DTO")
public class OrderProductDetailsDTO implements Serializable {

  @SerializedName("productId")
  private String productId = null;

  @SerializedName("name")
  private String name = null;

  @SerializedName("description")
  private String description = null;

  @SerializedName("imageUrl")
  private String imageUrl = null;

  @SerializedName("price")
  private BigDecimal price = null;

  /**
   * productNum and returnProductNum are boxed Integer and null when absent, so a remaining count
   * such as 3 ordered minus 1 returned equals 2 must check each for null first.
   */
  @SerializedName("productNum")
  private Integer productNum = null;

  @SerializedName("returnProductNum")
  private Integer returnProductNum = null;

  /**
   * BigDecimal like price, so score amounts keep exact decimals.
   */
  @SerializedName("exchangeScores")
  private BigDecimal exchangeScores = null;

  /**
   * newmbrActivityId, grabActivityId and distributionActivityId are independent string ids;
   * nothing here limits a line to one of them, and each is null when absent.
   */
  @SerializedName("newmbrActivityId")
  private String newmbrActivityId = null;

  @SerializedName("grabActivityId")
  private String grabActivityId = null;

  @SerializedName("orderDetailsId")
  private String orderDetailsId = null;

  @SerializedName("distributionActivityId")
  private String distributionActivityId = null;

  /**
   * Read as a DeliveryActivityType constant; a string that enum does not define becomes null with
   * Gson's default handling.
   */
  @SerializedName("distributionActivityType")
  private DeliveryActivityType distributionActivityType = null;

  @SerializedName("distributionActivityName")
  private String distributionActivityName = null;

  /**
   * The JSON key is type while the Java type is Business, the same type OrderListDTO uses for its
   * business field.
   */
  @SerializedName("type")
  private Business type = null;

  /**
   * startTime and endTime stay raw Strings, so their format is whatever the server sends and no
   * parsing happens here.
   */
  @SerializedName("startTime")
  private String startTime = null;

  @SerializedName("endTime")
  private String endTime = null;

  /**
   * A single String, not a list of objects, so any structure inside it must be parsed by the
   * reader.
   */
  @SerializedName("mealDetails")
  private String mealDetails = null;

  /**
   * Nested GroupProduct entries under the key list; null, not empty, when the key is absent.
   */
  @SerializedName("list")
  private List<GroupProduct> list = null;

  private boolean select;

  public String getProductId() {
    return productId;
  }

  public void setProductId(String productId) {
    this.productId = productId;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public BigDecimal getPrice() {
    return price;
  }

  public void setPrice(BigDecimal price) {
    this.price = price;
  }

  public Integer getProductNum() {
    return productNum;
  }

  public void setProductNum(Integer productNum) {
    this.productNum = productNum;
  }

  public Integer getReturnProductNum() {
    return returnProductNum;
  }

  public void setReturnProductNum(Integer returnProductNum) {
    this.returnProductNum = returnProductNum;
  }

  public BigDecimal getExchangeScores() {
    return exchangeScores;
  }

  public void setExchangeScores(BigDecimal exchangeScores) {
    this.exchangeScores = exchangeScores;
  }

  public String getNewmbrActivityId() {
    return newmbrActivityId;
  }

  public void setNewmbrActivityId(String newmbrActivityId) {
    this.newmbrActivityId = newmbrActivityId;
  }

  public String getGrabActivityId() {
    return grabActivityId;
  }

  public void setGrabActivityId(String grabActivityId) {
    this.grabActivityId = grabActivityId;
  }

  public String getOrderDetailsId() {
    return orderDetailsId;
  }

  public void setOrderDetailsId(String orderDetailsId) {
    this.orderDetailsId = orderDetailsId;
  }

  public String getDistributionActivityId() {
    return distributionActivityId;
  }

  public void setDistributionActivityId(String distributionActivityId) {
    this.distributionActivityId = distributionActivityId;
  }

  public DeliveryActivityType getDistributionActivityType() {
    return distributionActivityType;
  }

  public void setDistributionActivityType(DeliveryActivityType distributionActivityType) {
    this.distributionActivityType = distributionActivityType;
  }

  public String getDistributionActivityName() {
    return distributionActivityName;
  }

  public void setDistributionActivityName(String distributionActivityName) {
    this.distributionActivityName = distributionActivityName;
  }

  public Business getType() {
    return type;
  }

  public void setType(Business type) {
    this.type = type;
  }

  public String getStartTime() {
    return startTime;
  }

  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }

  public String getEndTime() {
    return endTime;
  }

  public void setEndTime(String endTime) {
    this.endTime = endTime;
  }

  public String getMealDetails() {
    return mealDetails;
  }

  public void setMealDetails(String mealDetails) {
    this.mealDetails = mealDetails;
  }

  public List<GroupProduct> getList() {
    return list;
  }

  public void setList(List<GroupProduct> list) {
    this.list = list;
  }

  public boolean isSelect() {
    return select;
  }

  public void setSelect(boolean select) {
    this.select = select;
  }
}
