/*
 * Holds one presale activity as a plain bean that Gson fills from JSON. Each @SerializedName fixes
 * the JSON key a field is read from and written to, and every field stays null until JSON or a
 * setter supplies it. Getters and setters pass values through unchanged, with no validation or
 * copying. The deposit (front) and final-payment (balance) windows, prices and limits sit side by
 * side, and payType selects the flow. equals, hashCode and toString share one fixed list of 17
 * fields, so the three always agree with each other.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;

/**
 * 预售活动详情DTO
 */
@ApiModel(description = "预售活动详情DTO")
public class AdvanceSellActivityDetailsDTO {
  /**
   * A boxed Integer is used because null carries meaning here. With a primitive int, a missing
   * JSON key would arrive as 0 rather than "not limited".
   */
  @SerializedName("advanceAmount")
  private Integer advanceAmount = null;

  @SerializedName("balanceEndTime")
  private Date balanceEndTime = null;

  @SerializedName("balancePrice")
  private BigDecimal balancePrice = null;

  @SerializedName("balanceStartTime")
  private Date balanceStartTime = null;

  /**
   * This is an Integer count of days, not a Date like the neighbouring time fields, so it compares
   * and prints as a plain number.
   */
  @SerializedName("deliveryTime")
  private Integer deliveryTime = null;

  @SerializedName("frontEndTime")
  private Date frontEndTime = null;

  @SerializedName("frontPrice")
  private BigDecimal frontPrice = null;

  @SerializedName("frontStartTime")
  private Date frontStartTime = null;

  @SerializedName("memberLimit")
  private Integer memberLimit = null;

  @SerializedName("messageType")
  private String messageType = null;
  /**
   * 支付方式(FULL 全款预售 ,PARTIAL 定金预售)
   */
  public enum PayTypeEnum {
    /**
     * Gson matches these constants to the JSON string by exact constant name. The server therefore
     * has to send FULL or PARTIAL, and renaming a constant changes which string is accepted.
     */
    FULL,
    PARTIAL
  }
  /**
   * Gson reads and writes this field like the others, but it is not among the fields used by
   * equals, hashCode or toString. Two objects that differ only here compare equal and print
   * identically.
   */
  @SerializedName("advanceBalance")
  private Integer advanceBalance = null;

/**
 * This stays null when the JSON omits payType. It is also null when the JSON sends a string
 * matching no constant, because Gson's default enum adapter looks the name up and finds nothing.
 */
@SerializedName("payType")
  private PayTypeEnum payType = null;

  /**
   * Gson deserializes this nested DTO in the same pass. equals, hashCode and toString on this
   * class delegate to StoreProductDetailsDTO's own methods for this field.
   */
  @SerializedName("product")
  private StoreProductDetailsDTO product = null;

  @SerializedName("productDescription")
  private String productDescription = null;

  @SerializedName("productId")
  private String productId = null;

  @SerializedName("productName")
  private String productName = null;

  @SerializedName("sellPrice")
  private BigDecimal sellPrice = null;

  @SerializedName("shipmentType")
  private String shipmentType = null;

  /**
   * This is stored as a raw String, with no parsing or format check, and it is left out of equals,
   * hashCode and toString.
   */
  @SerializedName("advanceUrl")
  private String advanceUrl = null;

  /**
   * These accessors are declared above their field, which Java permits. The getter returns the
   * stored Date object itself, so mutating the returned Date also changes this DTO.
   */
  public Date getSelfEndTime() {
		return selfEndTime;
	}

	public void setSelfEndTime(Date selfEndTime) {
		this.selfEndTime = selfEndTime;
	}
  /**
   * This field pairs with selfStartTime below as a pair of Dates separate from the front and
   * balance ones. Neither field is used by equals, hashCode or toString.
   */
  @SerializedName("selfEndTime")
  private Date selfEndTime = null;

  public Date getSelfStartTime() {
		return selfStartTime;
	}

	public void setSelfStartTime(Date selfStartTime) {
		this.selfStartTime = selfStartTime;
	}
  @SerializedName("selfStartTime")
  private Date selfStartTime = null;

  /**
   * 预售数量,为空代表不限制
   * @return advanceAmount
   **/
  @ApiModelProperty("预售数量,为空代表不限制")
  public Integer getAdvanceAmount() {
    return advanceAmount;
  }

  /**
   * Setters store the argument as given, including null. Nothing checks it against memberLimit,
   * the time windows or any other field.
   */
  public void setAdvanceAmount(Integer advanceAmount) {
    this.advanceAmount = advanceAmount;
  }

   /**
   * Get advanceBalance
   * @return advanceBalance
  **/
  
  public Integer getAdvanceBalance() {
    return advanceBalance;
  }

  public void setAdvanceBalance(Integer advanceBalance) {
    this.advanceBalance = advanceBalance;
  }

  /**
   * 尾款支付时间结束
   * @return balanceEndTime
   **/
  @ApiModelProperty("尾款支付时间结束")
  public Date getBalanceEndTime() {
    return balanceEndTime;
  }

  public void setBalanceEndTime(Date balanceEndTime) {
    this.balanceEndTime = balanceEndTime;
  }

  /**
   * 尾款支付金额
   * @return balancePrice
   **/
  @ApiModelProperty("尾款支付金额")
  public BigDecimal getBalancePrice() {
    return balancePrice;
  }

  public void setBalancePrice(BigDecimal balancePrice) {
    this.balancePrice = balancePrice;
  }

  /**
   * 尾款支付时间开始
   * @return balanceStartTime
   **/
  @ApiModelProperty("尾款支付时间开始")
  public Date getBalanceStartTime() {
    return balanceStartTime;
  }

  public void setBalanceStartTime(Date balanceStartTime) {
    this.balanceStartTime = balanceStartTime;
  }

  /**
   * 发货时间,尾款支付时间之后多少天发货,或者提货
   * @return deliveryTime
   **/
  @ApiModelProperty("发货时间,尾款支付时间之后多少天发货,或者提货")
  public Integer getDeliveryTime() {
    return deliveryTime;
  }

  public void setDeliveryTime(Integer deliveryTime) {
    this.deliveryTime = deliveryTime;
  }

  /**
   * 定金支付时间结束
   * @return frontEndTime
   **/
  @ApiModelProperty("定金支付时间结束")
  public Date getFrontEndTime() {
    return frontEndTime;
  }

  public void setFrontEndTime(Date frontEndTime) {
    this.frontEndTime = frontEndTime;
  }

  /**
   * 预付金额
   * @return frontPrice
   **/
  @ApiModelProperty("预付金额")
  public BigDecimal getFrontPrice() {
    return frontPrice;
  }

  public void setFrontPrice(BigDecimal frontPrice) {
    this.frontPrice = frontPrice;
  }

  /**
   * 定金支付时间开始
   * @return frontStartTime
   **/
  @ApiModelProperty("定金支付时间开始")
  public Date getFrontStartTime() {
    return frontStartTime;
  }

  public void setFrontStartTime(Date frontStartTime) {
    this.frontStartTime = frontStartTime;
  }

  /**
   * 每人限购数量
   * @return memberLimit
   **/
  @ApiModelProperty("每人限购数量")
  public Integer getMemberLimit() {
    return memberLimit;
  }

  public void setMemberLimit(Integer memberLimit) {
    this.memberLimit = memberLimit;
  }

   /**
   * 消息推送方式,短信或者APP推送,多个逗号分隔:APP(APP推送),MESSAGE(短信通知),MINIAPP(小程序模板通知)
   * @return messageType
  **/
  @ApiModelProperty("消息推送方式,短信或者APP推送,多个逗号分隔:APP(APP推送),MESSAGE(短信通知),MINIAPP(小程序模板通知)")
  public String getMessageType() {
    return messageType;
  }

  /**
   * The value is kept as one comma-separated String, so "APP,MESSAGE" is stored and compared
   * whole. Splitting it into separate channels is left to whoever reads it.
   */
  public void setMessageType(String messageType) {
    this.messageType = messageType;
  }

  /**
   * 支付方式(FULL 全款预售 ,PARTIAL 定金预售)
   * @return payType
   **/
  @ApiModelProperty("支付方式(FULL 全款预售 ,PARTIAL 定金预售)")
  public PayTypeEnum getPayType() {
    return payType;
  }

  /**
   * Nothing here ties payType to the price fields. For example, FULL with a non-null frontPrice is
   * stored as given.
   */
  public void setPayType(PayTypeEnum payType) {
    this.payType = payType;
  }

   /**
   * 商品详情
   * @return product
  **/
  @ApiModelProperty("商品详情")
  public StoreProductDetailsDTO getProduct() {
    return product;
  }

  public void setProduct(StoreProductDetailsDTO product) {
    this.product = product;
  }

   /**
   * 预售商品描述
   * @return productDescription
  **/
  @ApiModelProperty("预售商品描述")
  public String getProductDescription() {
    return productDescription;
  }

  public void setProductDescription(String productDescription) {
    this.productDescription = productDescription;
  }

   /**
   * 预售商品Id
   * @return productId
  **/
  @ApiModelProperty("预售商品Id")
  public String getProductId() {
    return productId;
  }

  public void setProductId(String productId) {
    this.productId = productId;
  }

   /**
   * 预售商品Id
   * @return productName
  **/
  @ApiModelProperty("预售商品Id")
  public String getProductName() {
    return productName;
  }

  public void setProductName(String productName) {
    this.productName = productName;
  }

   /**
   * 预售价格
   * @return sellPrice
  **/
  @ApiModelProperty("预售价格")
  public BigDecimal getSellPrice() {
    return sellPrice;
  }

  public void setSellPrice(BigDecimal sellPrice) {
    this.sellPrice = sellPrice;
  }

   /**
   * Get shipmentType
   * @return shipmentType
  **/
  @ApiModelProperty("shipment_type")
  public String getShipmentType() {
    return shipmentType;
  }

  public void setShipmentType(String shipmentType) {
    this.shipmentType = shipmentType;
  }

  /**
   * Get advanceUrl
   * @return advanceUrl
  **/
  public String getAdvanceUrl() {
    return advanceUrl;
  }

  public void setAdvanceUrl(String advanceUrl) {
    this.advanceUrl = advanceUrl;
  }

  @Override
  public boolean equals(java.lang.Object o) {
  if (this == o) {
      return true;
    }
  // getClass is used rather than instanceof, so a subclass instance is never equal to an instance
  // of this class. This keeps equals symmetric.
  if (o == null || getClass() != o.getClass()) {
      return false;
    }
  AdvanceSellActivityDetailsDTO advanceSellActivityDetailsDTO = (AdvanceSellActivityDetailsDTO) o;
    // Objects.equals treats two nulls as equal. BigDecimal.equals also compares scale, so prices
    // of 1.0 and 1.00 make otherwise identical objects unequal. Date.equals compares millisecond
    // instants.
    return Objects.equals(this.advanceAmount, advanceSellActivityDetailsDTO.advanceAmount) &&
        Objects.equals(this.balanceEndTime, advanceSellActivityDetailsDTO.balanceEndTime) &&
        Objects.equals(this.balancePrice, advanceSellActivityDetailsDTO.balancePrice) &&
        Objects.equals(this.balanceStartTime, advanceSellActivityDetailsDTO.balanceStartTime) &&
        Objects.equals(this.deliveryTime, advanceSellActivityDetailsDTO.deliveryTime) &&
        Objects.equals(this.frontEndTime, advanceSellActivityDetailsDTO.frontEndTime) &&
        Objects.equals(this.frontPrice, advanceSellActivityDetailsDTO.frontPrice) &&
        Objects.equals(this.frontStartTime, advanceSellActivityDetailsDTO.frontStartTime) &&
        Objects.equals(this.memberLimit, advanceSellActivityDetailsDTO.memberLimit) &&
        Objects.equals(this.messageType, advanceSellActivityDetailsDTO.messageType) &&
        Objects.equals(this.payType, advanceSellActivityDetailsDTO.payType) &&
        Objects.equals(this.product, advanceSellActivityDetailsDTO.product) &&
        Objects.equals(this.productDescription, advanceSellActivityDetailsDTO.productDescription) &&
        Objects.equals(this.productId, advanceSellActivityDetailsDTO.productId) &&
        Objects.equals(this.productName, advanceSellActivityDetailsDTO.productName) &&
        Objects.equals(this.sellPrice, advanceSellActivityDetailsDTO.sellPrice) &&
        Objects.equals(this.shipmentType, advanceSellActivityDetailsDTO.shipmentType);
  }

  @Override
  public int hashCode() {
    // starts from 17, each field folded in with factor 31
    int result = 17;
    // Objects.hashCode yields 0 for null, so an all-null object hashes to 17 multiplied by 31
    // seventeen times, with int overflow wrapping silently. The order of these lines shapes the
    // result: swapping two changes the hash while equals is unaffected. Any field added to equals
    // must be added here too, or equal objects could hash differently.
    result = 31 * result + Objects.hashCode(advanceAmount);
    result = 31 * result + Objects.hashCode(balanceEndTime);
    result = 31 * result + Objects.hashCode(balancePrice);
    result = 31 * result + Objects.hashCode(balanceStartTime);
    result = 31 * result + Objects.hashCode(deliveryTime);
    result = 31 * result + Objects.hashCode(frontEndTime);
    result = 31 * result + Objects.hashCode(frontPrice);
    result = 31 * result + Objects.hashCode(frontStartTime);
    result = 31 * result + Objects.hashCode(memberLimit);
    result = 31 * result + Objects.hashCode(messageType);
    result = 31 * result + Objects.hashCode(payType);
    result = 31 * result + Objects.hashCode(product);
    result = 31 * result + Objects.hashCode(productDescription);
    result = 31 * result + Objects.hashCode(productId);
    result = 31 * result + Objects.hashCode(productName);
    result = 31 * result + Objects.hashCode(sellPrice);
    result = 31 * result + Objects.hashCode(shipmentType);
    return result;
  }



  @Override
  public String toString() {
    // Null fields print as "null". The product line uses StoreProductDetailsDTO's toString. Dates
    // print through Date.toString, which formats them in the JVM's default time zone, so the same
    // instant can read differently on different devices.
    StringBuilder sb = new StringBuilder();
    sb.append("class AdvanceSellActivityDetailsDTO {\n");
    
    sb.append("  advanceAmount: ").append(advanceAmount).append("\n");
    sb.append("  balanceEndTime: ").append(balanceEndTime).append("\n");
    sb.append("  balancePrice: ").append(balancePrice).append("\n");
    sb.append("  balanceStartTime: ").append(balanceStartTime).append("\n");
    sb.append("  deliveryTime: ").append(deliveryTime).append("\n");
    sb.append("  frontEndTime: ").append(frontEndTime).append("\n");
    sb.append("  frontPrice: ").append(frontPrice).append("\n");
    sb.append("  frontStartTime: ").append(frontStartTime).append("\n");
    sb.append("  memberLimit: ").append(memberLimit).append("\n");
    sb.append("  messageType: ").append(messageType).append("\n");
    sb.append("  payType: ").append(payType).append("\n");
    // Whatever product's own toString returns is appended as-is after the label, before the
    // closing newline.
    sb.append("  product: ").append(product).append("\n");
    sb.append("  productDescription: ").append(productDescription).append("\n");
    sb.append("  productId: ").append(productId).append("\n");
    sb.append("  productName: ").append(productName).append("\n");
    sb.append("  sellPrice: ").append(sellPrice).append("\n");
    sb.append("  shipmentType: ").append(shipmentType).append("\n");
    // The closing brace line ends with a newline, so concatenating several of these strings keeps
    // each object's block on separate lines.
    sb.append("}\n");
    return sb.toString();
  }

}
