/*
 * Holds one catering order's details as a plain data object that Gson fills from JSON, matching
 * each key named in @SerializedName to a private field. Gson reads and writes those fields
 * directly, not through the setters. The Swagger annotations on the getters describe the same
 * fields for generated API docs. Every field starts null, so any key absent from the JSON stays
 * null and callers must check before use. equals, hashCode and toString walk the same twenty-three
 * fields in the same order, so a new field has to be added to all three.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 餐饮订单详情DTO
 */
@ApiModel(description = "餐饮订单详情DTO")
public class OrderCateringMealDetailsDTO implements Serializable {

	/**
	 * 送货详细地址
	 */
	@SerializedName("address")
	private String address = null;

	/**
	 * Filled from the JSON key business; its type is declared elsewhere, so equals and hashCode
	 * here depend on that type's own equals and hashCode.
	 */
	@SerializedName("business")
	private Business business = null;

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
	 * 提货码
	 */
	@SerializedName("ladingCode")
	private String ladingCode = null;

	/**
	 * 会员名称
	 */
	@SerializedName("memberName")
	private String memberName = null;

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
	private List<OrderProductMealDetailsDTO> products = null;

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
	 * 配送方式 SELF=自提，EXPRESS=快递,TAKEMEALNOW 立即取餐
	 */
	@SerializedName("shipmentType")
	private OrderDetailsDTO.ShipmentTypeEnum shipmentType = null;

	/**
	 * 订单状态 待付款 CREATED,已付款 PAID,已发货 SHIPPED,已收货、待评价 RECEIVED,已完成 FINISHED,作废 CANCELED,已退货 REJECTED,退换货中 RETURNING,待自提 PENDING
	 */
	@SerializedName("status")
	private OrderDetailsDTO.StatusEnum status = null;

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
	 * 取餐号
	 */
	@SerializedName("takeMealCode")
	private String takeMealCode = null;

	/**
	 * 送货详细地址
	 */
	@ApiModelProperty(value = "送货详细地址")
	public String getAddress() {
		return address;
	}

	/**
	 * Setters here assign the value as given, with no validation, so null, blank or malformed
	 * values are accepted and later compared as-is by equals.
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * 订单业态
	 */
	@ApiModelProperty(value = "订单业态")
	public Business getBusiness() {
		// Returns the held reference; null whenever the JSON carried no business key.
		return business;
	}

	public void setBusiness(Business business) {
		this.business = business;
	}

	/**
	 * 该支付金额(已包含运费 并减去优惠金额)
	 */
	@ApiModelProperty(value = "该支付金额(已包含运费 并减去优惠金额)")
	public BigDecimal getCashTotal() {
		// Returns the stored amount exactly as received; nothing here ties it to orderAmount or
		// shipmentAmount, so code that needs the payable amount should read this field rather than
		// recompute it.
		return cashTotal;
	}

	public void setCashTotal(BigDecimal cashTotal) {
		this.cashTotal = cashTotal;
	}

	/**
	 * 送货地址城市
	 */
	@ApiModelProperty(value = "送货地址城市")
	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	/**
	 * 创建时间
	 */
	@ApiModelProperty(value = "创建时间")
	public Date getCreateTime() {
		// Returns the same mutable Date instance the object holds, so a caller that changes it
		// with setTime also changes this object's equals and hashCode results.
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	/**
	 * 送货地址区域
	 */
	@ApiModelProperty(value = "送货地址区域")
	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	/**
	 * 订单标识
	 */
	@ApiModelProperty(value = "订单标识")
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * 提货码
	 */
	@ApiModelProperty(value = "提货码")
	public String getLadingCode() {
		return ladingCode;
	}

	public void setLadingCode(String ladingCode) {
		this.ladingCode = ladingCode;
	}

	/**
	 * 会员名称
	 */
	@ApiModelProperty(value = "会员名称")
	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	/**
	 * 订单金额
	 */
	@ApiModelProperty(value = "订单金额")
	public BigDecimal getOrderAmount() {
		return orderAmount;
	}

	public void setOrderAmount(BigDecimal orderAmount) {
		this.orderAmount = orderAmount;
	}

	/**
	 * 订单支付详情集合
	 */
	@ApiModelProperty(value = "订单支付详情集合")
	public List<OrderPaymentDTO> getPayments() {
		// Returns the stored list itself, or null when the JSON had no payments key, so iterate
		// only after a null check.
		return payments;
	}

	/**
	 * The list is kept by reference, so later changes the caller makes to it show up here and
	 * change hashCode; avoid mutating it while this object sits in a HashSet or serves as a
	 * HashMap key.
	 */
	public void setPayments(List<OrderPaymentDTO> payments) {
		this.payments = payments;
	}

	/**
	 * 订单商品集合
	 */
	@ApiModelProperty(value = "订单商品集合")
	public List<OrderProductMealDetailsDTO> getProducts() {
		// Same rules as getPayments: the held list or null, shared with whoever set it.
		return products;
	}

	public void setProducts(List<OrderProductMealDetailsDTO> products) {
		this.products = products;
	}

	/**
	 * 送货地址省份
	 */
	@ApiModelProperty(value = "送货地址省份")
	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	/**
	 * 收货人手机号
	 */
	@ApiModelProperty(value = "收货人手机号")
	public String getReceiverMobile() {
		return receiverMobile;
	}

	public void setReceiverMobile(String receiverMobile) {
		this.receiverMobile = receiverMobile;
	}

	/**
	 * 备注
	 */
	@ApiModelProperty(value = "备注")
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * 自提时间端
	 */
	@ApiModelProperty(value = "自提时间端")
	public String getSelfTimeScope() {
		// Kept as plain text; no code here parses or checks the time range it holds.
		return selfTimeScope;
	}

	public void setSelfTimeScope(String selfTimeScope) {
		this.selfTimeScope = selfTimeScope;
	}

	/**
	 * 快递费
	 */
	@ApiModelProperty(value = "快递费")
	public BigDecimal getShipmentAmount() {
		return shipmentAmount;
	}

	public void setShipmentAmount(BigDecimal shipmentAmount) {
		this.shipmentAmount = shipmentAmount;
	}

	/**
	 * 配送方式 SELF=自提，EXPRESS=快递,TAKEMEALNOW 立即取餐
	 */
	@ApiModelProperty(value = "配送方式 SELF=自提，EXPRESS=快递,TAKEMEALNOW 立即取餐")
	public OrderDetailsDTO.ShipmentTypeEnum getShipmentType() {
		// The enum type belongs to OrderDetailsDTO, so any change to its constants affects both
		// DTOs and the JSON values Gson accepts for this field.
		return shipmentType;
	}

	public void setShipmentType(OrderDetailsDTO.ShipmentTypeEnum shipmentType) {
		this.shipmentType = shipmentType;
	}

	/**
	 * 订单状态 待付款 CREATED,已付款 PAID,已发货 SHIPPED,已收货、待评价 RECEIVED,已完成 FINISHED,作废 CANCELED,已退货 REJECTED,退换货中 RETURNING,待自提 PENDING
	 */
	@ApiModelProperty(value = "订单状态 待付款 CREATED,已付款 PAID,已发货 SHIPPED,已收货、待评价 RECEIVED,已完成 FINISHED,作废 CANCELED,已退货 REJECTED,退换货中 RETURNING,待自提 PENDING")
	public OrderDetailsDTO.StatusEnum getStatus() {
		return status;
	}

	/**
	 * Takes the enum from OrderDetailsDTO as well; no check ties the status to shipmentType or to
	 * the pickup codes.
	 */
	public void setStatus(OrderDetailsDTO.StatusEnum status) {
		this.status = status;
	}

	/**
	 * 门店地址
	 */
	@ApiModelProperty(value = "门店地址")
	public String getStoreAddress() {
		return storeAddress;
	}

	public void setStoreAddress(String storeAddress) {
		this.storeAddress = storeAddress;
	}

	/**
	 * 门店Id
	 */
	@ApiModelProperty(value = "门店Id")
	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	/**
	 * 门店名称
	 */
	@ApiModelProperty(value = "门店名称")
	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	/**
	 * 取餐号
	 */
	@ApiModelProperty(value = "取餐号")
	public String getTakeMealCode() {
		return takeMealCode;
	}

	public void setTakeMealCode(String takeMealCode) {
		this.takeMealCode = takeMealCode;
	}

	/**
	 * Two instances are equal only when both are exactly this class and all twenty-three fields
	 * match, with a null field equal only to null.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		// Comparing getClass means an instance of a subclass never equals one of this class even
		// with identical fields, which keeps equals symmetric.
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		// The cast cannot fail, because the class check above has already passed.
		OrderCateringMealDetailsDTO orderCateringMealDetailsDTO = (OrderCateringMealDetailsDTO) o;
		// The && chain stops at the first field that differs. BigDecimal.equals also compares
		// scale, so a cashTotal of 10.0 does not equal one of 10.00. List.equals compares element
		// by element in order, so the same payments in a different order are unequal.
		return ((this.address == null ? orderCateringMealDetailsDTO.address == null
				: this.address.equals(orderCateringMealDetailsDTO.address))
				&& (this.business == null ? orderCateringMealDetailsDTO.business == null
						: this.business.equals(orderCateringMealDetailsDTO.business))
				&& (this.cashTotal == null ? orderCateringMealDetailsDTO.cashTotal == null
						: this.cashTotal.equals(orderCateringMealDetailsDTO.cashTotal))
				&& (this.city == null ? orderCateringMealDetailsDTO.city == null
						: this.city.equals(orderCateringMealDetailsDTO.city))
				&& (this.createTime == null ? orderCateringMealDetailsDTO.createTime == null
						: this.createTime.equals(orderCateringMealDetailsDTO.createTime))
				&& (this.district == null ? orderCateringMealDetailsDTO.district == null
						: this.district.equals(orderCateringMealDetailsDTO.district))
				&& (this.id == null ? orderCateringMealDetailsDTO.id == null : this.id.equals(orderCateringMealDetailsDTO.id))
				&& (this.ladingCode == null ? orderCateringMealDetailsDTO.ladingCode == null
						: this.ladingCode.equals(orderCateringMealDetailsDTO.ladingCode))
				&& (this.memberName == null ? orderCateringMealDetailsDTO.memberName == null
						: this.memberName.equals(orderCateringMealDetailsDTO.memberName))
				&& (this.orderAmount == null ? orderCateringMealDetailsDTO.orderAmount == null
						: this.orderAmount.equals(orderCateringMealDetailsDTO.orderAmount))
				&& (this.payments == null ? orderCateringMealDetailsDTO.payments == null
						: this.payments.equals(orderCateringMealDetailsDTO.payments))
				&& (this.products == null ? orderCateringMealDetailsDTO.products == null
						: this.products.equals(orderCateringMealDetailsDTO.products))
				&& (this.province == null ? orderCateringMealDetailsDTO.province == null
						: this.province.equals(orderCateringMealDetailsDTO.province))
				&& (this.receiverMobile == null ? orderCateringMealDetailsDTO.receiverMobile == null
						: this.receiverMobile.equals(orderCateringMealDetailsDTO.receiverMobile))
				&& (this.remark == null ? orderCateringMealDetailsDTO.remark == null
						: this.remark.equals(orderCateringMealDetailsDTO.remark))
				&& (this.selfTimeScope == null ? orderCateringMealDetailsDTO.selfTimeScope == null
						: this.selfTimeScope.equals(orderCateringMealDetailsDTO.selfTimeScope))
				&& (this.shipmentAmount == null ? orderCateringMealDetailsDTO.shipmentAmount == null
						: this.shipmentAmount.equals(orderCateringMealDetailsDTO.shipmentAmount))
				&& (this.shipmentType == null ? orderCateringMealDetailsDTO.shipmentType == null
						: this.shipmentType.equals(orderCateringMealDetailsDTO.shipmentType))
				&& (this.status == null ? orderCateringMealDetailsDTO.status == null
						: this.status.equals(orderCateringMealDetailsDTO.status))
				&& (this.storeAddress == null ? orderCateringMealDetailsDTO.storeAddress == null
						: this.storeAddress.equals(orderCateringMealDetailsDTO.storeAddress))
				&& (this.storeId == null ? orderCateringMealDetailsDTO.storeId == null
						: this.storeId.equals(orderCateringMealDetailsDTO.storeId))
				&& (this.storeName == null ? orderCateringMealDetailsDTO.storeName == null
						: this.storeName.equals(orderCateringMealDetailsDTO.storeName))
				&& (this.takeMealCode == null ? orderCateringMealDetailsDTO.takeMealCode == null
						: this.takeMealCode.equals(orderCateringMealDetailsDTO.takeMealCode)));
	}

	/**
	 * Combines exactly the fields equals compares, so two equal objects always get the same hash
	 * code.
	 */
	@Override
	public int hashCode() {
		// Starting at 17 keeps leading null fields from collapsing to zero: with address and
		// business both null, result goes 17, then 17*31+0 = 527, then 527*31+0 = 16337.
		int result = 17;
		// A null field adds 0. Multiplying by 31 at each step makes position matter, so swapping
		// two equal-typed values between fields changes the hash. Overflow wraps silently in int
		// arithmetic, which is harmless because only consistency with equals matters.
		result = 31 * result + (this.address == null ? 0 : this.address.hashCode());
		result = 31 * result + (this.business == null ? 0 : this.business.hashCode());
		// BigDecimal.hashCode depends on scale just as its equals does, so 10.0 and 10.00 hash
		// differently, in line with equals.
		result = 31 * result + (this.cashTotal == null ? 0 : this.cashTotal.hashCode());
		result = 31 * result + (this.city == null ? 0 : this.city.hashCode());
		result = 31 * result + (this.createTime == null ? 0 : this.createTime.hashCode());
		result = 31 * result + (this.district == null ? 0 : this.district.hashCode());
		result = 31 * result + (this.id == null ? 0 : this.id.hashCode());
		result = 31 * result + (this.ladingCode == null ? 0 : this.ladingCode.hashCode());
		result = 31 * result + (this.memberName == null ? 0 : this.memberName.hashCode());
		result = 31 * result + (this.orderAmount == null ? 0 : this.orderAmount.hashCode());
		// List.hashCode is order-sensitive and covers every element, so a long payments list makes
		// each call proportionally slower.
		result = 31 * result + (this.payments == null ? 0 : this.payments.hashCode());
		result = 31 * result + (this.products == null ? 0 : this.products.hashCode());
		result = 31 * result + (this.province == null ? 0 : this.province.hashCode());
		result = 31 * result + (this.receiverMobile == null ? 0 : this.receiverMobile.hashCode());
		result = 31 * result + (this.remark == null ? 0 : this.remark.hashCode());
		result = 31 * result + (this.selfTimeScope == null ? 0 : this.selfTimeScope.hashCode());
		result = 31 * result + (this.shipmentAmount == null ? 0 : this.shipmentAmount.hashCode());
		result = 31 * result + (this.shipmentType == null ? 0 : this.shipmentType.hashCode());
		// Enum hash codes come from Object identity and can differ between JVM runs, so never
		// store or compare this result across processes.
		result = 31 * result + (this.status == null ? 0 : this.status.hashCode());
		result = 31 * result + (this.storeAddress == null ? 0 : this.storeAddress.hashCode());
		result = 31 * result + (this.storeId == null ? 0 : this.storeId.hashCode());
		result = 31 * result + (this.storeName == null ? 0 : this.storeName.hashCode());
		result = 31 * result + (this.takeMealCode == null ? 0 : this.takeMealCode.hashCode());
		return result;
	}

	/**
	 * Builds a multi-line text dump for logs and debugging; nothing here parses it back.
	 */
	@Override
	public String toString() {
		// Each field prints on its own line, indented two spaces, with null fields shown as the
		// text null. Lists and nested objects print through their own toString. The member name,
		// receiver mobile and address appear verbatim, so any log that prints this object carries
		// them too.
		return "class OrderCateringMealDetailsDTO {\n" + "  address: " + address + "\n" + "  business: "
				+ business + "\n" + "  cashTotal: " + cashTotal + "\n" + "  city: " + city + "\n"
				+ "  createTime: " + createTime + "\n" + "  district: " + district + "\n" + "  id: " + id
				+ "\n" + "  ladingCode: " + ladingCode + "\n" + "  memberName: " + memberName + "\n"
				+ "  orderAmount: " + orderAmount + "\n" + "  payments: " + payments + "\n" + "  products: "
				+ products + "\n" + "  province: " + province + "\n" + "  receiverMobile: " + receiverMobile
				+ "\n" + "  remark: " + remark + "\n" + "  selfTimeScope: " + selfTimeScope + "\n"
				+ "  shipmentAmount: " + shipmentAmount + "\n" + "  shipmentType: " + shipmentType + "\n"
				+ "  status: " + status + "\n" + "  storeAddress: " + storeAddress + "\n" + "  storeId: " + storeId + "\n"
				+ "  storeName: " + storeName + "\n" + "  takeMealCode: " + takeMealCode + "\n" + "}\n";
	}
}
