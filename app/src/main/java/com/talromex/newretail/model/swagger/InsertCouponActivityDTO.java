/*
 * A mutable request body for creating a coupon activity. It holds the total count, the coupon
 * type, the function (cash, discount or gift), the activity's start and end dates, a validity rule
 * picked by bytimeMode, per-person and per-bill limits, a photo, and a comma-separated store
 * scope. Gson fills the fields from the JSON keys in their SerializedName annotations, and Swagger
 * annotations only describe them. The class keeps no rules between fields: bytime, bytimeDays and
 * startTime are all stored whatever bytimeMode says, and required fields may stay null. equals,
 * hashCode and toString each walk all nineteen fields in the same declared order.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;

/**
 * 新增券活动DTO
 * 
 */
@ApiModel(description = "新增券活动DTO")

public class InsertCouponActivityDTO {
	/**
	 * An Integer rather than an int, so a missing JSON key leaves it null instead of 0, and
	 * callers must handle null before unboxing.
	 */
	@SerializedName("amount")
	private Integer amount = null;

	/**
	 * A java.util.Date, so its JSON text form depends on how the Gson instance in use is
	 * configured for dates.
	 */
	@SerializedName("bytime")
	private Date bytime = null;

	@SerializedName("bytimeDays")
	private Integer bytimeDays = null;

	/**
	 * The constant chosen tells which validity fields a reader should consult. The class itself
	 * does not clear or check the others.
	 */
	public enum BytimeModeEnum {
		APPOINTEDTIME, APPOINTEDDAY, APPOINTEDSCOPE
	}

	@SerializedName("bytimeMode")
	private BytimeModeEnum bytimeMode = null;

	@SerializedName("couponTypeId")
	private Long couponTypeId = null;

	@SerializedName("couponTypeName")
	private String couponTypeName = null;

	@SerializedName("description")
	private String description = null;

	@SerializedName("endDate")
	private Date endDate = null;

	/**
	 * A separate nested type from InsertCouponTypeDTO.FunctionEnum with the same names. Values
	 * cannot be assigned across the two types directly; converting needs name() and valueOf.
	 */
	public enum FunctionEnum {
		CASH, DISCOUNT, GIFT
	}

	@SerializedName("function")
	private FunctionEnum function = null;

	/**
	 * A BigDecimal whose equals is scale-sensitive. So 1.0 and 1.00 make two otherwise identical
	 * DTOs unequal.
	 */
	@SerializedName("minusScore")
	private BigDecimal minusScore = null;

	@SerializedName("name")
	private String name = null;

	/**
	 * The three limits are stored as given. Zero, negative or null values pass through unchanged,
	 * since nothing here bounds them.
	 */
	@SerializedName("perBillUseNum")
	private Integer perBillUseNum = null;

	@SerializedName("perDayUseNum")
	private Integer perDayUseNum = null;

	@SerializedName("perGetNum")
	private Integer perGetNum = null;

	@SerializedName("photo")
	private String photo = null;

	@SerializedName("startDate")
	private Date startDate = null;

	@SerializedName("startTime")
	private Date startTime = null;

	/**
	 * Kept as one raw string. Any splitting on commas, and trimming of empty entries between
	 * doubled commas, happens outside this class.
	 */
	@SerializedName("storeScope")
	private String storeScope = null;

	@SerializedName("storeScopeName")
	private String storeScopeName = null;

	/**
	 * 券活动总数量
	 * 
	 * @return amount
	 **/
	@ApiModelProperty(required = true, value = "券活动总数量")
	public Integer getAmount() {
		return amount;
	}

	public void setAmount(Integer amount) {
		this.amount = amount;
	}

	/**
	 * 有效期结束时间
	 * 
	 * @return bytime
	 **/
	@ApiModelProperty(value = "有效期结束时间")
	public Date getBytime() {
		return bytime;
	}

	/**
	 * Stores the caller's Date reference itself. Mutating that Date later also changes this DTO,
	 * and so changes its equals and hashCode results.
	 */
	public void setBytime(Date bytime) {
		this.bytime = bytime;
	}

	/**
	 * 有效期天数
	 * 
	 * @return bytimeDays
	 **/
	@ApiModelProperty(value = "有效期天数")
	public Integer getBytimeDays() {
		return bytimeDays;
	}

	public void setBytimeDays(Integer bytimeDays) {
		this.bytimeDays = bytimeDays;
	}

	/**
	 * 有效期类型
	 * APPOINTEDTIME指定时间
	 * APPOINTEDDAY指定天数
	 * APPOINTEDSCOPE指定时间段
	 * 
	 * @return bytimeMode
	 **/
	@ApiModelProperty(required = true, value = "有效期类型 "
			+ "APPOINTEDTIME指定时间 " + "APPOINTEDDAY指定天数 " + "APPOINTEDSCOPE指定时间段")
	public BytimeModeEnum getBytimeMode() {
		return bytimeMode;
	}

	/**
	 * Setting a new mode leaves bytime, bytimeDays and startTime as they were. Switching modes can
	 * therefore leave stale values from the previous mode.
	 */
	public void setBytimeMode(BytimeModeEnum bytimeMode) {
		this.bytimeMode = bytimeMode;
	}

	/**
	 * 券类型id
	 * 
	 * @return couponTypeId
	 **/
	@ApiModelProperty(required = true, value = "券类型id")
	public Long getCouponTypeId() {
		return couponTypeId;
	}

	public void setCouponTypeId(Long couponTypeId) {
		this.couponTypeId = couponTypeId;
	}

	/**
	 * 券类型名称
	 * 
	 * @return couponTypeName
	 **/
	@ApiModelProperty(value = "券类型名称")
	public String getCouponTypeName() {
		return couponTypeName;
	}

	public void setCouponTypeName(String couponTypeName) {
		this.couponTypeName = couponTypeName;
	}

	/**
	 * 券活动描述
	 * 
	 * @return description
	 **/
	@ApiModelProperty(value = "券活动描述")
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * 券活动结束时间
	 * 
	 * @return endDate
	 **/
	@ApiModelProperty(required = true, value = "券活动结束时间")
	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	/**
	 * 券功能
	 * CASH现金券
	 * DISCOUNT折扣券
	 * GIFT礼品券
	 * 
	 * @return function
	 **/
	@ApiModelProperty(required = true, value = "券功能 :" + "CASH现金券" + "DISCOUNT折扣券" + "GIFT礼品券")
	public FunctionEnum getFunction() {
		return function;
	}

	public void setFunction(FunctionEnum function) {
		this.function = function;
	}

	/**
	 * 是否扣积分
	 * 
	 * @return minusScore
	 **/
	@ApiModelProperty(value = "是否扣积分")
	public BigDecimal getMinusScore() {
		return minusScore;
	}

	public void setMinusScore(BigDecimal minusScore) {
		this.minusScore = minusScore;
	}

	/**
	 * 券活动名称
	 * 
	 * @return name
	 **/
	@ApiModelProperty(required = true, value = "券活动名称")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 每笔交易的使用券数
	 * 
	 * @return perBillUseNum
	 **/
	@ApiModelProperty(value = "每笔交易的使用券数")
	public Integer getPerBillUseNum() {
		return perBillUseNum;
	}

	public void setPerBillUseNum(Integer perBillUseNum) {
		this.perBillUseNum = perBillUseNum;
	}

	/**
	 * 每人每天使用数量限制
	 * 
	 * @return perDayUseNum
	 **/
	@ApiModelProperty(value = "每人每天使用数量限制")
	public Integer getPerDayUseNum() {
		return perDayUseNum;
	}

	public void setPerDayUseNum(Integer perDayUseNum) {
		this.perDayUseNum = perDayUseNum;
	}

	/**
	 * 每人领取数量限制
	 * 
	 * @return perGetNum
	 **/
	@ApiModelProperty(value = "每人领取数量限制")
	public Integer getPerGetNum() {
		return perGetNum;
	}

	public void setPerGetNum(Integer perGetNum) {
		this.perGetNum = perGetNum;
	}

	/**
	 * 券活动图片
	 * 
	 * @return photo
	 **/
	@ApiModelProperty(value = "券活动图片")
	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	/**
	 * 券活动开始时间
	 * 
	 * @return startDate
	 **/
	@ApiModelProperty(required = true, value = "券活动开始时间")
	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	/**
	 * 有效期开始时间
	 * 
	 * @return startTime
	 **/
	@ApiModelProperty(value = "有效期开始时间")
	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	/**
	 * 商户id范围 以,分隔
	 * 
	 * @return storeScope
	 **/
	@ApiModelProperty(value = "商户id范围 以,分隔")
	public String getStoreScope() {
		return storeScope;
	}

	public void setStoreScope(String storeScope) {
		this.storeScope = storeScope;
	}

	/**
	 * 商户名字范围 以,分隔
	 * 
	 * @return storeScopeName
	 **/
	@ApiModelProperty(value = "商户名字范围 以,分隔")
	public String getStoreScopeName() {
		return storeScopeName;
	}

	public void setStoreScopeName(String storeScopeName) {
		this.storeScopeName = storeScopeName;
	}

	/**
	 * Uses exact class matching, so a subclass instance is never equal to a plain
	 * InsertCouponActivityDTO.
	 */
	@Override
	public boolean equals(java.lang.Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		InsertCouponActivityDTO insertCouponActivityDTO = (InsertCouponActivityDTO) o;
		// The Date fields compare by their millisecond value. minusScore compares by both value
		// and scale, and each field treats two nulls as equal. The first mismatching field ends
		// the chain.
		return Objects.equals(this.amount, insertCouponActivityDTO.amount)
				&& Objects.equals(this.bytime, insertCouponActivityDTO.bytime)
				&& Objects.equals(this.bytimeDays, insertCouponActivityDTO.bytimeDays)
				&& Objects.equals(this.bytimeMode, insertCouponActivityDTO.bytimeMode)
				&& Objects.equals(this.couponTypeId, insertCouponActivityDTO.couponTypeId)
				&& Objects.equals(this.couponTypeName, insertCouponActivityDTO.couponTypeName)
				&& Objects.equals(this.description, insertCouponActivityDTO.description)
				&& Objects.equals(this.endDate, insertCouponActivityDTO.endDate)
				&& Objects.equals(this.function, insertCouponActivityDTO.function)
				&& Objects.equals(this.minusScore, insertCouponActivityDTO.minusScore)
				&& Objects.equals(this.name, insertCouponActivityDTO.name)
				&& Objects.equals(this.perBillUseNum, insertCouponActivityDTO.perBillUseNum)
				&& Objects.equals(this.perDayUseNum, insertCouponActivityDTO.perDayUseNum)
				&& Objects.equals(this.perGetNum, insertCouponActivityDTO.perGetNum)
				&& Objects.equals(this.photo, insertCouponActivityDTO.photo)
				&& Objects.equals(this.startDate, insertCouponActivityDTO.startDate)
				&& Objects.equals(this.startTime, insertCouponActivityDTO.startTime)
				&& Objects.equals(this.storeScope, insertCouponActivityDTO.storeScope)
				&& Objects.equals(this.storeScopeName, insertCouponActivityDTO.storeScopeName);
	}

	/**
	 * Starts at 17 and folds in nineteen fields, each as 31 times the running value plus the field
	 * hash, with null as 0. The int wraps many times over. The enum fields use identity hashes, so
	 * values are not stable across JVM runs.
	 */
	@Override
	public int hashCode() {
		int result = 17;
		result = 31 * result + Objects.hashCode(amount);
		result = 31 * result + Objects.hashCode(bytime);
		result = 31 * result + Objects.hashCode(bytimeDays);
		result = 31 * result + Objects.hashCode(bytimeMode);
		result = 31 * result + Objects.hashCode(couponTypeId);
		result = 31 * result + Objects.hashCode(couponTypeName);
		result = 31 * result + Objects.hashCode(description);
		result = 31 * result + Objects.hashCode(endDate);
		result = 31 * result + Objects.hashCode(function);
		result = 31 * result + Objects.hashCode(minusScore);
		result = 31 * result + Objects.hashCode(name);
		result = 31 * result + Objects.hashCode(perBillUseNum);
		result = 31 * result + Objects.hashCode(perDayUseNum);
		result = 31 * result + Objects.hashCode(perGetNum);
		result = 31 * result + Objects.hashCode(photo);
		result = 31 * result + Objects.hashCode(startDate);
		result = 31 * result + Objects.hashCode(startTime);
		result = 31 * result + Objects.hashCode(storeScope);
		result = 31 * result + Objects.hashCode(storeScopeName);
		return result;
	}

	/**
	 * Date.toString renders each date in the JVM's default time zone. The same DTO can therefore
	 * print differently on machines set to different zones, and null fields print as null.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class InsertCouponActivityDTO {\n");

		sb.append("  amount: ").append(amount).append("\n");
		sb.append("  bytime: ").append(bytime).append("\n");
		sb.append("  bytimeDays: ").append(bytimeDays).append("\n");
		sb.append("  bytimeMode: ").append(bytimeMode).append("\n");
		sb.append("  couponTypeId: ").append(couponTypeId).append("\n");
		sb.append("  couponTypeName: ").append(couponTypeName).append("\n");
		sb.append("  description: ").append(description).append("\n");
		sb.append("  endDate: ").append(endDate).append("\n");
		sb.append("  function: ").append(function).append("\n");
		sb.append("  minusScore: ").append(minusScore).append("\n");
		sb.append("  name: ").append(name).append("\n");
		sb.append("  perBillUseNum: ").append(perBillUseNum).append("\n");
		sb.append("  perDayUseNum: ").append(perDayUseNum).append("\n");
		sb.append("  perGetNum: ").append(perGetNum).append("\n");
		sb.append("  photo: ").append(photo).append("\n");
		sb.append("  startDate: ").append(startDate).append("\n");
		sb.append("  startTime: ").append(startTime).append("\n");
		sb.append("  storeScope: ").append(storeScope).append("\n");
		sb.append("  storeScopeName: ").append(storeScopeName).append("\n");
		sb.append("}\n");
		return sb.toString();
	}
}
