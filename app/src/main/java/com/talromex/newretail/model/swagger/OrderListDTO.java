package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.math.BigDecimal;
import java.util.List;

/**
 * 订单列表DTO: 订单详情加上列表显示的商品图片和件数
 */
@ApiModel(description = "订单列表DTO: 订单详情加上列表显示的商品图片和件数")
public class OrderListDTO extends OrderDetailsDTO {

  @SerializedName("images")
  private List<OrderProductImage> images = null;

  @SerializedName("buyNumber")
  private Integer buyNumber = null;

  @SerializedName("orderId")
  private String orderId = null;

  /**
   * 积分兑换记录: 0=订单, 1=优惠券
   */
  @SerializedName("type")
  private Integer type = null;

  @SerializedName("name")
  private String name = null;

  @SerializedName("url")
  private String url = null;

  @SerializedName("score")
  private BigDecimal score = null;

  @SerializedName("exchangeTime")
  private String exchangeTime = null;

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

  public String getOrderId() {
    return orderId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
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
