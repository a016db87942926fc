/*
 * Holds one order's details as Gson fills them from the JSON keys named in each @SerializedName,
 * with Swagger annotations describing the same fields. The fields cover the delivery address, the
 * money totals, the shipment type and status, the store, the pickup codes, refund, group-buy and
 * balance flags, and courier data. Three nested enums pair each constant with a Chinese caption
 * for display, while Gson matches the constant name. equals, hashCode and toString read only a
 * fixed subset of twenty fields, so the remaining fields never affect comparison, hashing or the
 * printed form.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
*订单详情DTO
 **/

@ApiModel(description = "订单详情DTO")

public class OrderDetailsDTO implements Serializable  {

  /**
   * Activity discount amount, as described on getCashDeductTotal; it sits outside equals, hashCode
   * and toString, so two orders differing only here compare equal.
   */
  @SerializedName("cashDeductTotal")
  private BigDecimal cashDeductTotal = null;

  /**
   * 送货详细地址
   */
  @SerializedName("address")
  private String address = null;
  /**
   * 该支付金额(已包含运费 并减去优惠金额)
   */
  @SerializedName("cashTotal")
  private BigDecimal cashTotal = null;
  /**
   * 送货地址城市
   */
  @SerializedName("city")
  private String city = null;
  /**
   * 创建时间
   */
  @SerializedName("createTime")
  private Date createTime = null;
  /**
   * 送货地址区域
   */
  @SerializedName("district")
  private String district = null;
  /**
   * 订单标识
   */
  @SerializedName("id")
  private String id = null;
  /**
   * 会员名称
   */
  @SerializedName("contacts")
  private String contacts = null;
  /**
   * 订单金额
   */
  @SerializedName("orderAmount")
  private BigDecimal orderAmount = null;
  /**
   * 订单支付详情集合
   */
  @SerializedName("payments")
  private List<OrderPaymentDTO> payments = null;
  /**
   * 订单商品集合
   */
  @SerializedName("products")
  private List<OrderProductDetailsDTO> products = null;
  /**
   * 送货地址省份
   */
  @SerializedName("province")
  private String province = null;
  /**
   * 收货人手机号
   */
  @SerializedName("receiverMobile")
  private String receiverMobile = null;
  /**
   * 备注
   */
  @SerializedName("remark")
  private String remark = null;
  /**
   * 自提时间端
   */
  @SerializedName("selfTimeScope")
  private String selfTimeScope = null;
  /**
   * 快递费
   */
  @SerializedName("shipmentAmount")
  private BigDecimal shipmentAmount = null;

  /**
   * 抵扣的运费
   */
  @SerializedName("deductibleShipmentAmonut")
  private BigDecimal deductibleShipmentAmonut = null;

  /**
   * Self-pickup window bounds kept as raw strings with no parsing; there is no setter, so in the
   * shown code only deserialization or reflection fills them.
   */
  @SerializedName("selfPickBeginTime")
  private String selfPickBeginTime = null;

  @SerializedName("selfPickEndTime")
  private String selfPickEndTime = null;
  /**
   * The implicit no-arg constructor lets Gson run this initializer, so a response without the key
   * leaves false rather than null; getShowBarCode still returns the boxed type.
   */
  @SerializedName("showBarCode")
  private Boolean showBarCode = false;

  /**
   * Primitive boolean, so a missing key reads as false and callers can't tell "absent" from "no
   * refund".
   */
  @SerializedName("hasRefund")
  private boolean hasRefund;

  /**
   * Returns the enum declared further down in this class; the field itself is declared just below
   * these accessors.
   */
  public DistributionCompany getDistributionCompany() {
    return distributionCompany;
  }

  public void setDistributionCompany(DistributionCompany distributionCompany) {
    this.distributionCompany = distributionCompany;
  }

  @SerializedName("distributionCompany")
  private DistributionCompany distributionCompany;
  /**
   * Defaults to false when the key is missing, like hasRefund.
   */
  @SerializedName("grabOrder")
  private boolean grabOrder = false;
  /**
   * Card deduction total; null until set or sent, so callers doing arithmetic must guard it.
   */
  @SerializedName("cardDeductTotal")
  private BigDecimal cardDeductTotal = null;
  /**
   * 配送方式 SELF=自提，EXPRESS=快递,TAKEMEALNOW 立即取餐
   */
  public enum ShipmentTypeEnum implements Serializable {

    /**
     * Gson maps the JSON strings SELF, EXPRESS and TAKEMEALNOW to these constants by name; the
     * caption is display text only and plays no part in matching.
     */
    SELF("自提"),
    EXPRESS("配送"),
    TAKEMEALNOW("立即取餐");
    /**
     * Set once by the constructor and never changed, since no setter exists.
     */
    private String caption;

    ShipmentTypeEnum(String caption) {
      this.caption = caption;
    }

    public String getCaption() {
      return caption;
    }
  };
  /**
   * Null when the key is absent, and with Gson's default enum handling also when the JSON holds a
   * name not listed in ShipmentTypeEnum.
   */
  @SerializedName("shipmentType")
  private ShipmentTypeEnum shipmentType = null;
  /**
   * 订单状态 待付款 CREATED,已付款 PAID,已发货 SHIPPED,已收货、待评价 RECEIVED,已完成 FINISHED,作废 CANCELED,已退货 REJECTED,退换货中 RETURNING,待自提 PENDING统配配送 WAITSHIPPED
   */
  public enum StatusEnum implements Serializable {
    /**
     * The JSON status string must equal a constant name; a value such as "created" in lower case
     * matches nothing and leaves status null.
     */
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
    //待拼团
    WAITGROUP("待拼团"),
    //待付尾款
    WAITPAYBALANCE("待付尾款");
    /**
     * Display caption read through getCaption, for example PAID yields 已付款.
     */
    private String caption;

    StatusEnum(String caption) {
      this.caption = caption;
    }

    public String getCaption() {
      return caption;
    }
  };
  /**
   * Stays null until set or received; getStatus passes the null on unchanged, so callers switching
   * on it must check first.
   */
  @SerializedName("status")
  private StatusEnum status = null;
  /**
   * 门店地址
   */
  @SerializedName("storeAddress")
  private String storeAddress = null;
  /**
   * 门店Id
   */
  @SerializedName("storeId")
  private String storeId = null;
  /**
   * 门店名称
   */
  @SerializedName("storeName")
  private String storeName = null;

  /**
   * 提货码
   */
  @SerializedName("ladingCode")
  private String ladingCode = null;
  /**
   * Meal pickup code, read and written through getTakeMealCode and setTakeMealCode.
   */
  @SerializedName("takeMealCode")
  private String takeMealCode = null;

  @SerializedName("business")
  private Business business = null;
  /**
   * Boxed, so null means the response gave no answer, distinct from an explicit false.
   */
  @SerializedName("canRefund")
  private Boolean canRefund = null;

  /**
   * Courier company and waybill number for the shipment, stored as plain strings.
   */
  @SerializedName("trackingCom")
  private String trackingCom = null;
  @SerializedName("trackingNumber")
  private String trackingNumber = null;

  /**
   * Group-buy identifiers; both stay null for orders outside a group.
   */
  @SerializedName("teamId")
  private String teamId = null;

  @SerializedName("teamLeaderRecordId")
  private String teamLeaderRecordId = null;

  /**
   * Whether the user passively opened a new group, per the getter's annotation; boxed, so it can
   * be null.
   */
  @SerializedName("coverNewTeam")
  private Boolean coverNewTeam;
  /**
   * Whether part of the order can be refunded; read-only here because only a getter is provided.
   */
  @SerializedName("canPartRefund")
  private Boolean canPartRefund;

  /**
   * Advance-payment id paired with balanceEnable and balanceTotal for orders paid in two parts.
   */
  @SerializedName("advanceId")
  private String advanceId = null;
  @SerializedName("balanceEnable")
  private boolean balanceEnable = false;

  @SerializedName("balanceTotal")
  private BigDecimal balanceTotal = null;
  @SerializedName("inTeam")
  private Boolean inTeam = null;
  /**
   * Boxed coordinates, so a missing key gives null instead of 0.0, which would be a real map
   * position.
   */
  @SerializedName("lng")
  private Double lng;
  @SerializedName("lat")
  private Double lat;


  /**
   * 用户是否被动开团
   */
  @ApiModelProperty(value = "用户是否被动开团")
  public Boolean getCoverNewTeam() {
    // Returns the boxed value as stored; null passes through unchanged.
    return coverNewTeam;
  }

  public void setCoverNewTeam(Boolean coverNewTeam) {
    this.coverNewTeam = coverNewTeam;
  }

  @ApiModelProperty(value = "订单是否可以部分退款")
  public Boolean getCanPartRefund() {
    return canPartRefund;
  }

  public String getSelfPickBeginTime() {
    return selfPickBeginTime;
  }

  public String getSelfPickEndTime() {
    return selfPickEndTime;
  }

  public Boolean getShowBarCode() {
    return showBarCode;
  }


  public BigDecimal getCardDeductTotal() {
    return cardDeductTotal;
  }

  public void setCardDeductTotal(BigDecimal cardDeductTotal) {
    this.cardDeductTotal = cardDeductTotal;
  }

  public boolean isGrabOrder() {
    return grabOrder;
  }

  public void setGrabOrder(boolean grabOrder) {
    this.grabOrder = grabOrder;
  }


  /**
   * Declared among the accessors and exposed by a getter only, so it is filled by deserialization
   * alone in the shown code.
   */
  @SerializedName("imageUrl")
  private String imageUrl;

  public String getImageUrl() {
    return imageUrl;
  }


  public Boolean getInTeam() {
    return inTeam;
  }

  public void setInTeam(Boolean inTeam) {
    this.inTeam = inTeam;
  }



  /**
   * 活动优惠金额
   */
  @ApiModelProperty(value = "活动优惠金额")
  public BigDecimal getCashDeductTotal() {
    return cashDeductTotal;
  }

  public void setCashDeductTotal(BigDecimal cashDeductTotal) {
    this.cashDeductTotal = cashDeductTotal;
  }

  /**
   * 送货详细地址
   * @return address
  **/
  @ApiModelProperty(value = "送货详细地址")
  public String getAddress() {
    return address;
  }

  public void setAddress(String address) {
    this.address = address;
  }

   /**
   * 该支付金额(已包含运费 并减去优惠金额)
   * @return cashTotal
  **/
  @ApiModelProperty(value = "该支付金额(已包含运费 并减去优惠金额)")
  public BigDecimal getCashTotal() {
    return cashTotal;
  }

  public void setCashTotal(BigDecimal cashTotal) {
    this.cashTotal = cashTotal;
  }

   /**
   * 送货地址城市
   * @return city
  **/
  @ApiModelProperty(value = "送货地址城市")
  public String getCity() {
    return city;
  }

  public void setCity(String city) {
    this.city = city;
  }

   /**
   * 创建时间
   * @return createTime
  **/
  @ApiModelProperty(value = "创建时间")
  public Date getCreateTime() {
    return createTime;
  }

  public void setCreateTime(Date createTime) {
    this.createTime = createTime;
  }

   /**
   * 送货地址区域
   * @return district
  **/
  @ApiModelProperty(value = "送货地址区域")
  public String getDistrict() {
    return district;
  }

  public void setDistrict(String district) {
    this.district = district;
  }

   /**
   * 订单标识
   * @return id
  **/
  @ApiModelProperty(value = "订单标识")
  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

   /**
   * 会员名称
   * @return memberName
  **/
  @ApiModelProperty(value = "会员名称")
  public String getMemberName() {
    // Reads the field fed by the JSON key "contacts"; the accessor pair and toString call it
    // memberName, so both names refer to the same value.
    return contacts;
  }

  /**
   * Writes contacts, the same field getMemberName reads.
   */
  public void setMemberName(String contacts) {
    this.contacts = contacts;
  }

   /**
   * 订单金额
   * @return orderAmount
  **/
  @ApiModelProperty(value = "订单金额")
  public BigDecimal getOrderAmount() {
    return orderAmount;
  }

  public void setOrderAmount(BigDecimal orderAmount) {
    this.orderAmount = orderAmount;
  }

   /**
   * 订单支付详情集合
   * @return payments
  **/
  @ApiModelProperty(value = "订单支付详情集合")
  public List<OrderPaymentDTO> getPayments() {
    return payments;
  }

  public void setPayments(List<OrderPaymentDTO> payments) {
    this.payments = payments;
  }

   /**
   * 订单商品集合
   * @return products
  **/
  @ApiModelProperty(value = "订单商品集合")
  public List<OrderProductDetailsDTO> getProducts() {
    return products;
  }

  public void setProducts(List<OrderProductDetailsDTO> products) {
    this.products = products;
  }

   /**
   * 送货地址省份
   * @return province
  **/
  @ApiModelProperty(value = "送货地址省份")
  public String getProvince() {
    return province;
  }

  public void setProvince(String province) {
    this.province = province;
  }

   /**
   * 收货人手机号
   * @return receiverMobile
  **/
  @ApiModelProperty(value = "收货人手机号")
  public String getReceiverMobile() {
    return receiverMobile;
  }

  public void setReceiverMobile(String receiverMobile) {
    this.receiverMobile = receiverMobile;
  }

   /**
   * 备注
   * @return remark
  **/
  @ApiModelProperty(value = "备注")
  public String getRemark() {
    return remark;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

   /**
   * 自提时间端
   * @return selfTimeScope
  **/
  @ApiModelProperty(value = "自提时间端")
  public String getSelfTimeScope() {
    return selfTimeScope;
  }

  public void setSelfTimeScope(String selfTimeScope) {
    this.selfTimeScope = selfTimeScope;
  }

   /**
   * 快递费
   * @return shipmentAmount
  **/
  @ApiModelProperty(value = "快递费")
  public BigDecimal getShipmentAmount() {
    return shipmentAmount;
  }

  public void setShipmentAmount(BigDecimal shipmentAmount) {
    this.shipmentAmount = shipmentAmount;
  }

  /**
   * 抵扣的运费
   *
   * @return deductibleShipmentAmonut
   **/
  @ApiModelProperty(value = "抵扣的运费")
  public BigDecimal getDeductibleShipmentAmonut() {
    // The misspelled name matches the JSON key "deductibleShipmentAmonut" exactly; renaming the
    // field would still work through @SerializedName, but the key string must stay as it is.
    return deductibleShipmentAmonut;
  }

  public void setDeductibleShipmentAmonut(BigDecimal deductibleShipmentAmonut) {
    this.deductibleShipmentAmonut = deductibleShipmentAmonut;
  }

   /**
   * 配送方式 SELF=自提，EXPRESS=快递,TAKEMEALNOW 立即取餐
   * @return shipmentType
  **/
  @ApiModelProperty(value = "配送方式 SELF=自提，EXPRESS=快递,TAKEMEALNOW 立即取餐")
  public ShipmentTypeEnum getShipmentType() {
    return shipmentType;
  }

  public void setShipmentType(ShipmentTypeEnum shipmentType) {
    this.shipmentType = shipmentType;
  }

   /**
   * 订单状态 待付款 CREATED,已付款 PAID,已发货 SHIPPED,已收货、待评价 RECEIVED,已完成 FINISHED,作废 CANCELED,已退货 REJECTED,退换货中 RETURNING,待自提 PENDING统配配送 WAITSHIPPED
   * @return status
  **/
  @ApiModelProperty(value = "订单状态 待付款 CREATED,已付款 PAID,已发货 SHIPPED,已收货、待评价 RECEIVED,已完成 FINISHED,作废 CANCELED,已退货 REJECTED,退换货中 RETURNING,待自提 PENDING统配配送 WAITSHIPPED")
  public StatusEnum getStatus() {
    return status;
  }

  public void setStatus(StatusEnum status) {
    this.status = status;
  }

   /**
   * 门店地址
   * @return storeAddress
  **/
  @ApiModelProperty(value = "门店地址")
  public String getStoreAddress() {
    return storeAddress;
  }

  public void setStoreAddress(String storeAddress) {
    this.storeAddress = storeAddress;
  }

   /**
   * 门店Id
   * @return storeId
  **/
  @ApiModelProperty(value = "门店Id")
  public String getStoreId() {
    return storeId;
  }

  public void setStoreId(String storeId) {
    this.storeId = storeId;
  }

   /**
   * 门店名称
   * @return storeName
  **/
  @ApiModelProperty(value = "门店名称")
  public String getStoreName() {
    return storeName;
  }

  public void setStoreName(String storeName) {
    this.storeName = storeName;
  }




  /**
   * 取餐码
   * @return takeMealCode
   **/
  @ApiModelProperty(value = "取餐码")
  public String getTakeMealCode() {
    return takeMealCode;
  }

  public void setTakeMealCode(String takeMealCode) {
    this.takeMealCode = takeMealCode;
  }



  /**
   * 提货码
   * @return ladingCode
  **/
  @ApiModelProperty(value = "提货码")
  public String getLadingCode() {
    return ladingCode;
  }

  public void setLadingCode(String ladingCode) {
    this.ladingCode = ladingCode;
  }

  public Business getBusiness() {
    return business;
  }

  public void setBusiness(Business business) {
    this.business = business;
  }

  public Boolean getCanRefund() {
    return canRefund;
  }

  public void setCanRefund(Boolean canRefund) {
    this.canRefund = canRefund;
  }

  public boolean isHasRefund() {
    return hasRefund;
  }

  public void setHasRefund(boolean hasRefund) {
    this.hasRefund = hasRefund;
  }

  public String getTrackingCom() {
    return trackingCom;
  }

  public void setTrackingCom(String trackingCom) {
    this.trackingCom = trackingCom;
  }

  public String getTrackingNumber() {
    return trackingNumber;
  }

  public void setTrackingNumber(String trackingNumber) {
    this.trackingNumber = trackingNumber;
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

  public boolean isBalanceEnable() {
    return balanceEnable;
  }

  public void setBalanceEnable(boolean balanceEnable) {
    this.balanceEnable = balanceEnable;
  }

  public BigDecimal getBalanceTotal() {
    return balanceTotal;
  }

  public void setBalanceTotal(BigDecimal balanceTotal) {
    this.balanceTotal = balanceTotal;
  }

  /**
   * Delivery provider for the order, with the default constant used when neither named provider
   * applies; Gson matches the names MT, FN and DEFAULT.
   */
  public enum DistributionCompany implements Serializable {
    MT("美团配送"),
    FN("蜂鸟配送"),
    DEFAULT("默认配送");

    private String caption;

    DistributionCompany(String caption) {
        this.caption = caption;
    }
    public String getCaption() {
        return caption;
    }
    }


    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public String getCourierName() {
        return courierName;
    }

    public void setCourierName(String courierName) {
        this.courierName = courierName;
    }

    public String getCourierPhone() {
        return courierPhone;
    }

    public void setCourierPhone(String courierPhone) {
        this.courierPhone = courierPhone;
    }
    /**
     * Courier name and phone are declared after their accessors; field order has no effect on Gson
     * mapping, which goes by the annotation.
     */
    @SerializedName("courierName")
    private String courierName;
    @SerializedName("courierPhone")
    private String courierPhone;

    /**
     * Equality uses only the same twenty fields that hashCode folds in, which keeps equal objects
     * hashing alike.
     */
    @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // getClass instead of instanceof, so a subclass instance never equals an OrderDetailsDTO even
    // with identical fields.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    OrderDetailsDTO orderDetailsDTO = (OrderDetailsDTO) o;
    // Objects.equals treats two nulls as equal and defers to each type: BigDecimal compares scale
    // too, so cashTotal 1.0 against 1.00 gives false, and the two lists compare element by element
    // in order.
    return Objects.equals(this.address, orderDetailsDTO.address) &&
        Objects.equals(this.cashTotal, orderDetailsDTO.cashTotal) &&
        Objects.equals(this.city, orderDetailsDTO.city) &&
        Objects.equals(this.createTime, orderDetailsDTO.createTime) &&
        Objects.equals(this.district, orderDetailsDTO.district) &&
        Objects.equals(this.id, orderDetailsDTO.id) &&
        Objects.equals(this.contacts, orderDetailsDTO.contacts) &&
        Objects.equals(this.orderAmount, orderDetailsDTO.orderAmount) &&
        Objects.equals(this.payments, orderDetailsDTO.payments) &&
        Objects.equals(this.products, orderDetailsDTO.products) &&
        Objects.equals(this.province, orderDetailsDTO.province) &&
        Objects.equals(this.receiverMobile, orderDetailsDTO.receiverMobile) &&
        Objects.equals(this.remark, orderDetailsDTO.remark) &&
        Objects.equals(this.selfTimeScope, orderDetailsDTO.selfTimeScope) &&
        Objects.equals(this.shipmentAmount, orderDetailsDTO.shipmentAmount) &&
        Objects.equals(this.shipmentType, orderDetailsDTO.shipmentType) &&
        Objects.equals(this.status, orderDetailsDTO.status) &&
        Objects.equals(this.storeAddress, orderDetailsDTO.storeAddress) &&
        Objects.equals(this.storeId, orderDetailsDTO.storeId) &&
        Objects.equals(this.storeName, orderDetailsDTO.storeName);
  }

  /**
   * Any field added to equals must be added here as well, or equal objects could land in different
   * hash buckets.
   */
  @Override
  public int hashCode() {
    // seeded with 17, each field folded in as 31 * result + hash
    int result = 17;
    // Overflow wraps silently in int arithmetic; with every field null each step adds 0, leaving
    // 17 times 31 to the twentieth power modulo 2 to the 32nd.
    result = 31 * result + Objects.hashCode(address);
    result = 31 * result + Objects.hashCode(cashTotal);
    result = 31 * result + Objects.hashCode(city);
    result = 31 * result + Objects.hashCode(createTime);
    result = 31 * result + Objects.hashCode(district);
    result = 31 * result + Objects.hashCode(id);
    result = 31 * result + Objects.hashCode(contacts);
    result = 31 * result + Objects.hashCode(orderAmount);
    // Hashes the list contents, so changing the list after the object goes into a HashSet or
    // HashMap key changes its hash and strands the entry.
    result = 31 * result + Objects.hashCode(payments);
    result = 31 * result + Objects.hashCode(products);
    result = 31 * result + Objects.hashCode(province);
    result = 31 * result + Objects.hashCode(receiverMobile);
    result = 31 * result + Objects.hashCode(remark);
    result = 31 * result + Objects.hashCode(selfTimeScope);
    result = 31 * result + Objects.hashCode(shipmentAmount);
    result = 31 * result + Objects.hashCode(shipmentType);
    result = 31 * result + Objects.hashCode(status);
    result = 31 * result + Objects.hashCode(storeAddress);
    result = 31 * result + Objects.hashCode(storeId);
    result = 31 * result + Objects.hashCode(storeName);
    return result;
  }

  /**
   * Prints the same twenty fields one per line; null fields show as the text null and lists print
   * through their own toString.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class OrderDetailsDTO {\n");
    
    sb.append("  address: ").append(address).append("\n");
    sb.append("  cashTotal: ").append(cashTotal).append("\n");
    sb.append("  city: ").append(city).append("\n");
    sb.append("  createTime: ").append(createTime).append("\n");
    sb.append("  district: ").append(district).append("\n");
    sb.append("  id: ").append(id).append("\n");
    // Labeled memberName although the value comes from contacts, matching the accessor name rather
    // than the JSON key.
    sb.append("  memberName: ").append(contacts).append("\n");
    sb.append("  orderAmount: ").append(orderAmount).append("\n");
    sb.append("  payments: ").append(payments).append("\n");
    sb.append("  products: ").append(products).append("\n");
    sb.append("  province: ").append(province).append("\n");
    sb.append("  receiverMobile: ").append(receiverMobile).append("\n");
    sb.append("  remark: ").append(remark).append("\n");
    sb.append("  selfTimeScope: ").append(selfTimeScope).append("\n");
    sb.append("  shipmentAmount: ").append(shipmentAmount).append("\n");
    sb.append("  shipmentType: ").append(shipmentType).append("\n");
    sb.append("  status: ").append(status).append("\n");
    sb.append("  storeAddress: ").append(storeAddress).append("\n");
    sb.append("  storeId: ").append(storeId).append("\n");
    sb.append("  storeName: ").append(storeName).append("\n");
    sb.append("}\n");
    return sb.toString();
  } 
  
}
