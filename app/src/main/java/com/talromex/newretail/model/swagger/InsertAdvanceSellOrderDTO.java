/*
 * A mutable bean with 21 fields for an advance-sell order request. Gson reads and writes it using
 * the JSON keys in each @SerializedName, and Swagger annotations describe each property in the
 * generated API docs. Line items are nested as a list of InsertAdvanceSellOrderProductDTO. Each
 * item's own equals, hashCode and toString run through the list's methods. Nothing here validates
 * input, so any field, including those marked required, can be null after deserialization or a
 * setter call.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

/**
 * 创建预售订单DTO
 */
@ApiModel(description = "创建预售订单DTO")
public class InsertAdvanceSellOrderDTO {
  /**
   * Each JSON key is spelled exactly like its field, so a field can be renamed without changing
   * the wire format only if this string is kept. Every field starts null. Gson builds the object
   * through the implicit no-arg constructor, so keys missing from the JSON stay null.
   */
  @SerializedName("allPrice")
  private BigDecimal allPrice = null;

  @SerializedName("balanceTotal")
  private BigDecimal balanceTotal = null;

  @SerializedName("cardAmount")
  private BigDecimal cardAmount = null;

  @SerializedName("cardPassword")
  private String cardPassword = null;

  @SerializedName("couponId")
  private String couponId = null;

  /**
   * couponIds and couponId are stored independently of each other, and nothing in this class keeps
   * them consistent.
   */
  @SerializedName("couponIds")
  private List<String> couponIds = null;

  @SerializedName("deliveryAddressId")
  private String deliveryAddressId = null;

  @SerializedName("distributionDistance")
  private BigDecimal distributionDistance = null;

  @SerializedName("externalCouponNumber")
  private String externalCouponNumber = null;

  @SerializedName("giftCardNo")
  private String giftCardNo = null;

  @SerializedName("giftCardTotal")
  private BigDecimal giftCardTotal = null;

  /**
   * 订单来源 默认APP 小程序 MINI_APP 分享 SHARE
   */
  public enum OrderSourceEnum {
    /**
     * Gson matches JSON strings to these constant names exactly. Renaming a constant therefore
     * changes what clients must send, and a string matching no constant deserializes to null.
     */
    APP,
    MINI_APP,
    SHARE,
  }
  /**
   * The field starts null, and nothing in this class assigns the APP default named in the enum
   * comment.
   */
  @SerializedName("orderSource")
  private OrderSourceEnum orderSource = null;

  /**
   * Element order matters: equals and hashCode compare this list position by position, through
   * each item's own methods.
   */
  @SerializedName("products")
  private List<InsertAdvanceSellOrderProductDTO> products = null;

  @SerializedName("receiverMobile")
  private String receiverMobile = null;

  @SerializedName("remark")
  private String remark = null;

  @SerializedName("score")
  private BigDecimal score = null;

  /**
   * The JSON key is exactly "scource", so the field, getter and setter keep that spelling to match
   * it.
   */
  @SerializedName("scource")
  private SourceEnum scource = null;

  @SerializedName("selfTimeScope")
  private String selfTimeScope = null;

  @SerializedName("shipmentAmount")
  private BigDecimal shipmentAmount = null;

  /**
   * 配送方式: SELF=自提，EXPRESS=快递,TAKEMEALNOW=立即取餐
   */
  public enum ShipmentTypeEnum {
    /**
     * Constant names here are also the wire values, matched exactly by Gson, with unknown strings
     * read as null.
     */
    SELF,
    EXPRESS,
    TAKEMEALNOW,
  }
  /**
   * The property docs make deliveryAddressId, selfTimeScope and receiverMobile required depending
   * on this value, but no code in this class checks that combination.
   */
  @SerializedName("shipmentType")
  private ShipmentTypeEnum shipmentType = null;

  @SerializedName("storeId")
  private String storeId = null;

  /**
   * 订单应该支付的金额
   * @return allPrice
  */
  @ApiModelProperty(required = true, value = "订单应该支付的金额")
  public BigDecimal getAllPrice() {
    // required = true only marks the property in the generated API description. The getter returns
    // whatever was set, including null.
    return allPrice;
  }

  public void setAllPrice(BigDecimal allPrice) {
    this.allPrice = allPrice;
  }

  /**
   * 订单尾款价格,如果为0,请传0
   * @return balanceTotal
  */
  @ApiModelProperty(required = true, value = "订单尾款价格,如果为0,请传0")
  public BigDecimal getBalanceTotal() {
    // The docs ask for an explicit 0 when there is no balance. A null balanceTotal and
    // BigDecimal.ZERO are different values to equals and hashCode here.
    return balanceTotal;
  }

  public void setBalanceTotal(BigDecimal balanceTotal) {
    this.balanceTotal = balanceTotal;
  }

  /**
   * 储值卡支付金额
   * @return cardAmount
  */
  @ApiModelProperty(value = "储值卡支付金额")
  public BigDecimal getCardAmount() {
    return cardAmount;
  }

  public void setCardAmount(BigDecimal cardAmount) {
    this.cardAmount = cardAmount;
  }

  /**
   * 储值卡密码
   * @return cardPassword
  */
  @ApiModelProperty(value = "储值卡密码")
  public String getCardPassword() {
    return cardPassword;
  }

  public void setCardPassword(String cardPassword) {
    this.cardPassword = cardPassword;
  }

  /**
   * 券Id
   * @return couponId
  */
  @ApiModelProperty(value = "券Id")
  public String getCouponId() {
    return couponId;
  }

  public void setCouponId(String couponId) {
    this.couponId = couponId;
  }

  /**
   * 使用的券集合
   * @return couponIds
  */
  @ApiModelProperty(value = "使用的券集合")
  public List<String> getCouponIds() {
    return couponIds;
  }

  /**
   * The caller's list reference is stored as given, not copied. Later changes to that list show up
   * in this object, its equals result and its hash code.
   */
  public void setCouponIds(List<String> couponIds) {
    this.couponIds = couponIds;
  }

  /**
   * 收货地址Id标识,当配送方式为EXPRESS时 必填
   * @return deliveryAddressId
  */
  @ApiModelProperty(value = "收货地址Id标识,当配送方式为EXPRESS时 必填")
  public String getDeliveryAddressId() {
    return deliveryAddressId;
  }

  public void setDeliveryAddressId(String deliveryAddressId) {
    this.deliveryAddressId = deliveryAddressId;
  }

  /**
   * 配送距离（米）
   * @return distributionDistance
  */
  @ApiModelProperty(value = "配送距离（米）")
  public BigDecimal getDistributionDistance() {
    return distributionDistance;
  }

  public void setDistributionDistance(BigDecimal distributionDistance) {
    this.distributionDistance = distributionDistance;
  }

  /**
   * 使用的外部券号
   * @return externalCouponNumber
  */
  @ApiModelProperty(value = "使用的外部券号")
  public String getExternalCouponNumber() {
    return externalCouponNumber;
  }

  public void setExternalCouponNumber(String externalCouponNumber) {
    this.externalCouponNumber = externalCouponNumber;
  }

  /**
   * 使用的礼品卡号
   * @return giftCardNo
  */
  @ApiModelProperty(value = "使用的礼品卡号")
  public String getGiftCardNo() {
    return giftCardNo;
  }

  public void setGiftCardNo(String giftCardNo) {
    this.giftCardNo = giftCardNo;
  }

  /**
   * 礼品卡使用金额
   * @return giftCardTotal
  */
  @ApiModelProperty(value = "礼品卡使用金额")
  public BigDecimal getGiftCardTotal() {
    return giftCardTotal;
  }

  public void setGiftCardTotal(BigDecimal giftCardTotal) {
    this.giftCardTotal = giftCardTotal;
  }

  /**
   * 订单来源 默认APP 小程序 MINI_APP 分享 SHARE
   * @return orderSource
  */
  @ApiModelProperty(value = "订单来源 默认APP 小程序 MINI_APP 分享 SHARE")
  public OrderSourceEnum getOrderSource() {
    return orderSource;
  }

  public void setOrderSource(OrderSourceEnum orderSource) {
    this.orderSource = orderSource;
  }

  /**
   * 用户订单商品集合
   * @return products
  */
  @ApiModelProperty(required = true, value = "用户订单商品集合")
  public List<InsertAdvanceSellOrderProductDTO> getProducts() {
    return products;
  }

  /**
   * The list is stored by reference. Changing it, or any item in it, after this object is used as
   * a hash key changes its hash code.
   */
  public void setProducts(List<InsertAdvanceSellOrderProductDTO> products) {
    this.products = products;
  }

  /**
   * 收货人手机号 配送方式为SLEF时 必填
   * @return receiverMobile
  */
  @ApiModelProperty(value = "收货人手机号 配送方式为SLEF时 必填")
  public String getReceiverMobile() {
    return receiverMobile;
  }

  public void setReceiverMobile(String receiverMobile) {
    this.receiverMobile = receiverMobile;
  }

  /**
   * 备注
   * @return remark
  */
  @ApiModelProperty(value = "备注")
  public String getRemark() {
    return remark;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  /**
   * 使用的积分数量
   * @return score
  */
  @ApiModelProperty(value = "使用的积分数量")
  public BigDecimal getScore() {
    return score;
  }

  public void setScore(BigDecimal score) {
    this.score = score;
  }

  /**
   * 来自购物车SHOPPINGCART,立即购买BUYNOW
   * @return scource
  */
  @ApiModelProperty(required = true, value = "来自购物车SHOPPINGCART,立即购买BUYNOW")
  public SourceEnum getScource() {
    return scource;
  }

  public void setScource(SourceEnum scource) {
    this.scource = scource;
  }

  /**
   * 自提时间段,当配送方式为SELF时 必填 
   * @return selfTimeScope
  */
  @ApiModelProperty(value = "自提时间段,当配送方式为SELF时 必填 ")
  public String getSelfTimeScope() {
    return selfTimeScope;
  }

  public void setSelfTimeScope(String selfTimeScope) {
    this.selfTimeScope = selfTimeScope;
  }

  /**
   * 快递费
   * @return shipmentAmount
  */
  @ApiModelProperty(required = true, value = "快递费")
  public BigDecimal getShipmentAmount() {
    return shipmentAmount;
  }

  public void setShipmentAmount(BigDecimal shipmentAmount) {
    this.shipmentAmount = shipmentAmount;
  }

  /**
   * 配送方式: SELF=自提，EXPRESS=快递,TAKEMEALNOW=立即取餐
   * @return shipmentType
  */
  @ApiModelProperty(required = true, value = "配送方式: SELF=自提，EXPRESS=快递,TAKEMEALNOW=立即取餐")
  public ShipmentTypeEnum getShipmentType() {
    return shipmentType;
  }

  public void setShipmentType(ShipmentTypeEnum shipmentType) {
    this.shipmentType = shipmentType;
  }

  /**
   * 门店Id
   * @return storeId
  */
  @ApiModelProperty(required = true, value = "门店Id")
  public String getStoreId() {
    return storeId;
  }

  public void setStoreId(String storeId) {
    this.storeId = storeId;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    // A reference to itself is equal without comparing any fields.
    if (this == o) {
      return true;
    }
    // getClass is compared instead of using instanceof, so an instance of a subclass is never
    // equal to an instance of this class, and equals stays symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    InsertAdvanceSellOrderDTO insertAdvanceSellOrderDTO = (InsertAdvanceSellOrderDTO) o;
    // Objects.equals counts two nulls as equal. BigDecimal equality also compares scale, so
    // allPrice values of 10.0 and 10.00 make two orders unequal even though compareTo returns 0.
    return Objects.equals(this.allPrice, insertAdvanceSellOrderDTO.allPrice) &&
        Objects.equals(this.balanceTotal, insertAdvanceSellOrderDTO.balanceTotal) &&
        Objects.equals(this.cardAmount, insertAdvanceSellOrderDTO.cardAmount) &&
        Objects.equals(this.cardPassword, insertAdvanceSellOrderDTO.cardPassword) &&
        Objects.equals(this.couponId, insertAdvanceSellOrderDTO.couponId) &&
        Objects.equals(this.couponIds, insertAdvanceSellOrderDTO.couponIds) &&
        Objects.equals(this.deliveryAddressId, insertAdvanceSellOrderDTO.deliveryAddressId) &&
        Objects.equals(this.distributionDistance, insertAdvanceSellOrderDTO.distributionDistance) &&
        Objects.equals(this.externalCouponNumber, insertAdvanceSellOrderDTO.externalCouponNumber) &&
        Objects.equals(this.giftCardNo, insertAdvanceSellOrderDTO.giftCardNo) &&
        Objects.equals(this.giftCardTotal, insertAdvanceSellOrderDTO.giftCardTotal) &&
        Objects.equals(this.orderSource, insertAdvanceSellOrderDTO.orderSource) &&
        Objects.equals(this.products, insertAdvanceSellOrderDTO.products) &&
        Objects.equals(this.receiverMobile, insertAdvanceSellOrderDTO.receiverMobile) &&
        Objects.equals(this.remark, insertAdvanceSellOrderDTO.remark) &&
        Objects.equals(this.score, insertAdvanceSellOrderDTO.score) &&
        Objects.equals(this.scource, insertAdvanceSellOrderDTO.scource) &&
        Objects.equals(this.selfTimeScope, insertAdvanceSellOrderDTO.selfTimeScope) &&
        Objects.equals(this.shipmentAmount, insertAdvanceSellOrderDTO.shipmentAmount) &&
        Objects.equals(this.shipmentType, insertAdvanceSellOrderDTO.shipmentType) &&
        Objects.equals(this.storeId, insertAdvanceSellOrderDTO.storeId);
  }

  /**
   * This must cover the same fields as equals, so a field added to the class has to go into
   * equals, hashCode and toString together.
   */
  @Override
  public int hashCode() {
    // seeded with 17, then 31 * result + field hash (0 for null)
    int result = 17;
    // Objects.hashCode gives 0 for null, and BigDecimal's hash code depends on scale, just as its
    // equals does.
    result = 31 * result + Objects.hashCode(allPrice);
    result = 31 * result + Objects.hashCode(balanceTotal);
    result = 31 * result + Objects.hashCode(cardAmount);
    result = 31 * result + Objects.hashCode(cardPassword);
    result = 31 * result + Objects.hashCode(couponId);
    result = 31 * result + Objects.hashCode(couponIds);
    result = 31 * result + Objects.hashCode(deliveryAddressId);
    result = 31 * result + Objects.hashCode(distributionDistance);
    result = 31 * result + Objects.hashCode(externalCouponNumber);
    result = 31 * result + Objects.hashCode(giftCardNo);
    result = 31 * result + Objects.hashCode(giftCardTotal);
    result = 31 * result + Objects.hashCode(orderSource);
    result = 31 * result + Objects.hashCode(products);
    result = 31 * result + Objects.hashCode(receiverMobile);
    result = 31 * result + Objects.hashCode(remark);
    result = 31 * result + Objects.hashCode(score);
    result = 31 * result + Objects.hashCode(scource);
    result = 31 * result + Objects.hashCode(selfTimeScope);
    result = 31 * result + Objects.hashCode(shipmentAmount);
    result = 31 * result + Objects.hashCode(shipmentType);
    result = 31 * result + Objects.hashCode(storeId);
    // Multiplying by 31 over 21 fields overflows int and wraps silently. That is harmless, because
    // only consistency with equals matters.
    return result;
  }


  @Override
  public String toString() {
    // StringBuilder.append(Object) writes the text "null" for any unset field.
    StringBuilder sb = new StringBuilder();
    sb.append("class InsertAdvanceSellOrderDTO {\n");
    
    sb.append("  allPrice: ").append(allPrice).append("\n");
    sb.append("  balanceTotal: ").append(balanceTotal).append("\n");
    sb.append("  cardAmount: ").append(cardAmount).append("\n");
    sb.append("  cardPassword: ").append(cardPassword).append("\n");
    sb.append("  couponId: ").append(couponId).append("\n");
    sb.append("  couponIds: ").append(couponIds).append("\n");
    sb.append("  deliveryAddressId: ").append(deliveryAddressId).append("\n");
    sb.append("  distributionDistance: ").append(distributionDistance).append("\n");
    sb.append("  externalCouponNumber: ").append(externalCouponNumber).append("\n");
    sb.append("  giftCardNo: ").append(giftCardNo).append("\n");
    sb.append("  giftCardTotal: ").append(giftCardTotal).append("\n");
    sb.append("  orderSource: ").append(orderSource).append("\n");
    // The list prints through List.toString, which calls each item's toString, so items appear as
    // nested multi-line blocks inside square brackets.
    sb.append("  products: ").append(products).append("\n");
    sb.append("  receiverMobile: ").append(receiverMobile).append("\n");
    sb.append("  remark: ").append(remark).append("\n");
    sb.append("  score: ").append(score).append("\n");
    sb.append("  scource: ").append(scource).append("\n");
    sb.append("  selfTimeScope: ").append(selfTimeScope).append("\n");
    sb.append("  shipmentAmount: ").append(shipmentAmount).append("\n");
    sb.append("  shipmentType: ").append(shipmentType).append("\n");
    sb.append("  storeId: ").append(storeId).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
