/*
 * Holds one coupon activity as exchanged in JSON: Gson fills and writes the fields directly
 * through their @SerializedName keys, while the Swagger @ApiModelProperty annotations on the
 * getters only describe the model. Apart from getPrice, every getter returns its field unchanged
 * and every setter stores its argument without checks. Fields left out of the JSON therefore stay
 * null, or false for the primitive booleans. Nested enums supply the allowed values for validity
 * mode, status, use case and service. Relations between fields, such as bytimeMode and the bytime
 * dates or storeAll and storeScope, are not enforced here.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * The class declares no constructor, so the implicit no-argument one runs the field initializers
 * and every reference field starts as null before any JSON values are applied.
 */
@ApiModel(description = "券活动列表DTO")
public class CouponActivityDTO {
	  /**
	   * dlyCouponActivityId is kept apart from id; both are plain strings, and neither setter
	   * checks their format.
	   */
	  @SerializedName("dlyCouponActivityId")
	  private String dlyCouponActivityId = null;
	  /**
	   * Read this through getPrice when arithmetic follows, because the getter substitutes zero
	   * for null. Gson serializes the field itself, though, so an unset price is left out of the
	   * output under Gson's default settings.
	   */
	  @SerializedName("price")
	  private BigDecimal price = null;
      /**
       * Unlike price, rate has no zero fallback, so its getter can return null.
       */
      @SerializedName("rate")
      private BigDecimal rate = null;
      @SerializedName("faceValue")
      private BigDecimal faceValue = null;
      @SerializedName("background")
      private String background = null;
      /**
       * balance and total are boxed Integers, so a missing value is null and unboxing it to int
       * throws NullPointerException. Nothing here keeps balance at or below total.
       */
      @SerializedName("balance")
      private Integer balance = null;
      @SerializedName("bytimeDays")
      private Integer bytimeDays = null;
      @SerializedName("bytimeEnd")
      private Date bytimeEnd = null;
      /**
       * The mode is stored beside bytimeDays, bytimeStart and bytimeEnd, but no setter clears or
       * validates the fields that do not belong to the chosen mode.
       */
      @SerializedName("bytimeMode")
      private BytimeModeEnum bytimeMode = null;
      @SerializedName("bytimeStart")
      private Date bytimeStart = null;
      /**
       * 券类型id
       */
      @SerializedName("couponTypeId")
      private String couponTypeId = null;
      /**
       * 券类型名称
       */
      @SerializedName("couponTypeName")
      private String couponTypeName = null;
      /**
       * createTime and updateTime stay as text in the form yyyy-MM-dd HH:mm:ss. The Date fields,
       * such as endDate and bytimeStart, are converted by whatever date handling the Gson instance
       * is configured with.
       */
      @SerializedName("createTime")
      private String createTime = null;
      /**
       * 为避免JS客户端不支持Long类型，已将其转成String类型
       */
      @SerializedName("creatorId")
      private String creatorId = null;
      @SerializedName("creatorName")
      private String creatorName = null;
      @SerializedName("description")
      private String description = null;
      @SerializedName("endDate")
      private Date endDate = null;
      /**
       * 券功能 :CASH现金券DISCOUNT折扣券GIFT礼品券
       */
      @SerializedName("function")
      private FunctionEnum function = null;
      /**
       * 为避免JS客户端不支持Long类型，已将其转成String类型
       */
      @SerializedName("id")
      private String id = null;
      /**
       * 券logo
       */
      @SerializedName("logo")
      private String logo = null;
      @SerializedName("name")
      private String name = null;
      @SerializedName("orgId")
      private String orgId = null;
      @SerializedName("perBillUseNum")
      private Integer perBillUseNum = null;
      @SerializedName("perDayUseNum")
      private Integer perDayUseNum = null;
      /**
       * 每人领取数量限制
       */
      @SerializedName("perGetNum")
      private Integer perGetNum = null;
      @SerializedName("photo")
      private String photo = null;
      /**
       * No setter checks that startDate comes before endDate, and either one may be null.
       */
      @SerializedName("startDate")
      private Date startDate = null;
      @SerializedName("useCase")
      private UseCaseEnum useCase = null;
      /**
       * Gson reads an enum value that matches none of the constants as null rather than failing.
       * This holds alike for status, useCase, bytimeMode and service.
       */
      @SerializedName("status")
      private StatusEnum status = null;
      @SerializedName("storeAll")
      private Boolean storeAll = null;
      /**
       * 门店范围
       */
      @SerializedName("storeScope")
      private List<SimpleStoreDTO> storeScope = null;
      @SerializedName("total")
      private Integer total = null;
      //最后更新时间，格式: yyyy-MM-dd HH:mm:ss
      @SerializedName("updateTime")
      private String updateTime = null;
      /**
       * 为避免JS客户端不支持Long类型，已将其转成String类型
       */
      @SerializedName("updatorId")
      private String updatorId = null;
      @SerializedName("updatorName")
      private String updatorName = null;
      @SerializedName("useRule")
      private String useRule = null;
      private boolean isExpand = false;
      
      /**
       * service is matched against the JSON text by the exact names of ServiceEnum's two
       * constants.
       */
      @SerializedName("service")
  	  private ServiceEnum service = null;
      
      public static enum ServiceEnum {
		GM, HD;
  	  }

      /**
       * Gson writes these constants by their Java names, so renaming one changes the wire value
       * and stops existing data with the old name from mapping to it.
       */
      public static enum UseCaseEnum {
    	  /**
		   * 线上门店
		   */
  		ONLINE_STORE,
  		/**
		   * 线下门店
		   */
  		OFFLINE_STORE,
  		/**
		   * 通用
		   */
  		CURRENCY;
  	  }
      
      public UseCaseEnum getUseCase() {
  		return useCase;
  	  }

  	  public void setUseCase(UseCaseEnum useCase) {
  		this.useCase = useCase;
  	  }

      public boolean isExpand() {
  		return isExpand;
  	  }

  	  public void setExpand(boolean isExpand) {
  		this.isExpand = isExpand;
  	  }
      
      /**
       * Nothing in this class moves status between these states; any change is made by a caller
       * through setStatus.
       */
      public static enum StatusEnum {
		   //未提交
  		UNCOMMIT,
  		//提交
    	COMMIT,
    	//已作废
    	OBSOLETE;
  	  }

	  /**
	   * bytimeMode is only stored and returned here, so adding a constant needs no other change in
	   * this class.
	   */
	  public static enum BytimeModeEnum {
		   //指定时间
		APPOINTEDTIME,
	   	//指定天数
	   	APPOINTEDDAY,
		//指定时间段
	   	APPOINTEDSCOPE;
			  
		  }
	  /**
	   * 鼎力云券id
	   * @return
	   */
	  @ApiModelProperty(value = "鼎力云券id")
	  public String getDlyCouponActivityId() {
	    return dlyCouponActivityId;
	  }
	  public void setDlyCouponActivityId(String dlyCouponActivityId) {
	    this.dlyCouponActivityId = dlyCouponActivityId;
	  }
	  
	  /**
	   * 券价格
	   * @return
	   */
	  @ApiModelProperty(value = "券价格")
	  public BigDecimal getPrice() {
		// A null price yields a fresh BigDecimal zero that is not stored. With no "price" key in
		// the JSON, getPrice() returns 0 while the field stays null, so add or compareTo works
		// without a null check, and setPrice(null) brings back this fallback.
		if(price == null){
			return new BigDecimal(0);
		}
	    return price;
	  }
	  public void setPrice(BigDecimal price) {
	    this.price = price;
	  }

	  /**
	   * 券折扣率
	   * @return
	   */
	  @ApiModelProperty(value = "券折扣率")
	  public BigDecimal getRate() {
	    return rate;
	  }
	  public void setRate(BigDecimal rate) {
	    this.rate = rate;
	  }

	  /**
	   * 面额
	   * @return
	   */
	  @ApiModelProperty(value = "面额")
	  public BigDecimal getFaceValue() {
	    return faceValue;
	  }
	  public void setFaceValue(BigDecimal faceValue) {
	    this.faceValue = faceValue;
	  }

	  /**
	   * 券背景图
	   * @return
	   */
	  @ApiModelProperty(value = "券背景图")
	  public String getBackground() {
	    return background;
	  }
	  public void setBackground(String background) {
	    this.background = background;
	  }

	  /**
	   * 券活动剩余数量
	   * @return
	   */
	  @ApiModelProperty(value = "券活动剩余数量")
	  public Integer getBalance() {
	    return balance;
	  }
	  public void setBalance(Integer balance) {
	    this.balance = balance;
	  }

	  /**
	   * 有效期天数
	   * @return
	   */
	  @ApiModelProperty(value = "有效期天数")
	  public Integer getBytimeDays() {
	    return bytimeDays;
	  }
	  public void setBytimeDays(Integer bytimeDays) {
	    this.bytimeDays = bytimeDays;
	  }

	  /**
	   * 有效期结束时间
	   * @return
	   */
	  @ApiModelProperty(value = "有效期结束时间")
	  public Date getBytimeEnd() {
	    return bytimeEnd;
	  }
	  public void setBytimeEnd(Date bytimeEnd) {
	    this.bytimeEnd = bytimeEnd;
	  }

	  /**
	   * 有效期类型:  APPOINTEDTIME(指定时间) , APPOINTEDDAY(指定天数), APPOINTEDSCOPE(指定时间段)
	   * @return
	   */
	  @ApiModelProperty(value = "有效期类型:  APPOINTEDTIME(指定时间) , APPOINTEDDAY(指定天数), APPOINTEDSCOPE(指定时间段)")
	  public BytimeModeEnum getBytimeMode() {
	    return bytimeMode;
	  }
	  public void setBytimeMode(BytimeModeEnum bytimeMode) {
	    this.bytimeMode = bytimeMode;
	  }

	  /**
	   * 有效期开始时间
	   * @return
	   */
	  @ApiModelProperty(value = "有效期开始时间")
	  public Date getBytimeStart() {
	    return bytimeStart;
	  }
	  public void setBytimeStart(Date bytimeStart) {
	    this.bytimeStart = bytimeStart;
	  }

	  /**
	   * 券类型id
	   * @return couponTypeId
	   */
	  @ApiModelProperty(value = "券类型id")
	  public String getCouponTypeId() {
	    return couponTypeId;
	  }
	  public void setCouponTypeId(String couponTypeId) {
	    this.couponTypeId = couponTypeId;
	  }

	  /**
	   * 券类型名称
	   * @return couponTypeName
	   */
	  @ApiModelProperty(value = "券类型名称")
	  public String getCouponTypeName() {
	    return couponTypeName;
	  }
	  public void setCouponTypeName(String couponTypeName) {
	    this.couponTypeName = couponTypeName;
	  }

	  /**
	   * 创建时间，格式: yyyy-MM-dd HH:mm:ss
	   * @return createTime
	   */
	  @ApiModelProperty(value = "创建时间，格式: yyyy-MM-dd HH:mm:ss")
	  public String getCreateTime() {
	    return createTime;
	  }
	  public void setCreateTime(String createTime) {
	    this.createTime = createTime;
	  }

	  /**
	   * 创建人ID，为避免JS客户端不支持Long类型，已将其转成String类型
	   * @return creatorId
	   */
	  @ApiModelProperty(value = "创建人ID，为避免JS客户端不支持Long类型，已将其转成String类型")
	  public String getCreatorId() {
	    return creatorId;
	  }
	  public void setCreatorId(String creatorId) {
	    this.creatorId = creatorId;
	  }

	  /**
	   * 创建人名称
	   * @return creatorName
	   */
	  @ApiModelProperty(value = "创建人名称")
	  public String getCreatorName() {
	    return creatorName;
	  }
	  public void setCreatorName(String creatorName) {
	    this.creatorName = creatorName;
	  }

	  /**
	   * 券活动描述
	   * @return description
	   */
	  @ApiModelProperty(value = "券活动描述")
	  public String getDescription() {
	    return description;
	  }
	  public void setDescription(String description) {
	    this.description = description;
	  }

	  /**
	   * 券活动结束时间
	   * @return endDate
	   */
	  @ApiModelProperty(value = "券活动结束时间")
	  public Date getEndDate() {
	    return endDate;
	  }
	  public void setEndDate(Date endDate) {
	    this.endDate = endDate;
	  }

	  /**
	   * 券功能 :CASH现金券DISCOUNT折扣券GIFT礼品券
	   * @return function
	   */
	  @ApiModelProperty(value = "券功能 :CASH现金券DISCOUNT折扣券GIFT礼品券")
	  public FunctionEnum getFunction() {
	    return function;
	  }
	  public void setFunction(FunctionEnum function) {
	    this.function = function;
	  }

	  /**
	   * 对象唯一标识，为避免JS客户端不支持Long类型，已将其转成String类型
	   * @return id
	   */
	  @ApiModelProperty(required=true, value = "对象唯一标识，为避免JS客户端不支持Long类型，已将其转成String类型")
	  public String getId() {
	    // required=true only marks the Swagger description; this getter still returns null until
	    // setId or the JSON supplies a value.
	    return id;
	  }
	  public void setId(String id) {
	    this.id = id;
	  }

	  /**
	   * 券logo
	   * @return logo
	   */
	  @ApiModelProperty(value = "券logo")
	  public String getLogo() {
	    return logo;
	  }
	  public void setLogo(String logo) {
	    this.logo = logo;
	  }

	  /**
	   * 券活动名称
	   * @return name
	   */
	  @ApiModelProperty(value = "券活动名称")
	  public String getName() {
	    return name;
	  }
	  public void setName(String name) {
	    this.name = name;
	  }

	  /**
	   * 所属组织ID
	   * @return orgId
	   */
	  @ApiModelProperty(value = "所属组织ID")
	  public String getOrgId() {
	    return orgId;
	  }
	  public void setOrgId(String orgId) {
	    this.orgId = orgId;
	  }

	  /**
	   * 每笔交易的使用券数
	   * @return perBillUseNum
	   */
	  @ApiModelProperty(value = "每笔交易的使用券数")
	  public Integer getPerBillUseNum() {
	    return perBillUseNum;
	  }
	  public void setPerBillUseNum(Integer perBillUseNum) {
	    this.perBillUseNum = perBillUseNum;
	  }

	  /**
	   * 每人每天使用数量限制
	   * @return perDayUseNum
	   */
	  @ApiModelProperty(value = "每人每天使用数量限制")
	  public Integer getPerDayUseNum() {
	    return perDayUseNum;
	  }
	  public void setPerDayUseNum(Integer perDayUseNum) {
	    this.perDayUseNum = perDayUseNum;
	  }

	  /**
	   * 每人领取数量限制
	   * @return perGetNum
	   */
	  @ApiModelProperty(value = "每人领取数量限制")
	  public Integer getPerGetNum() {
	    return perGetNum;
	  }
	  public void setPerGetNum(Integer perGetNum) {
	    this.perGetNum = perGetNum;
	  }

	  /**
	   * 券活动图片
	   * @return photo
	   */
	  @ApiModelProperty(value = "券活动图片")
	  public String getPhoto() {
	    return photo;
	  }
	  public void setPhoto(String photo) {
	    this.photo = photo;
	  }

	  /**
	   * 券活动开始时间
	   * @return startDate
	   */
	  @ApiModelProperty(value = "券活动开始时间")
	  public Date getStartDate() {
	    return startDate;
	  }
	  public void setStartDate(Date startDate) {
	    this.startDate = startDate;
	  }

	  /**
	   * 状态: UNCOMMIT(未提交), COMMIT(提交), OBSOLETE(已作废)
	   * @return status
	   */
	  @ApiModelProperty(value = "状态: UNCOMMIT(未提交), COMMIT(提交), OBSOLETE(已作废)")
	  public StatusEnum getStatus() {
	    return status;
	  }
	  public void setStatus(StatusEnum status) {
	    this.status = status;
	  }

	  /**
	   * 是否全门店通用
	   * @return storeAll
	   */
	  @ApiModelProperty(value = "是否全门店通用")
	  public Boolean getStoreAll() {
	    // storeAll is a boxed Boolean, so an absent value is null, and using getStoreAll()
	    // directly as an if condition throws NullPointerException.
	    return storeAll;
	  }
	  public void setStoreAll(Boolean storeAll) {
	    this.storeAll = storeAll;
	  }

	  /**
	   * 门店范围 ，如果为全场通用，该值为null
	   * @return storeScope
	   */
	  @ApiModelProperty(value = "门店范围 ，如果为全场通用，该值为null")
	  public List<SimpleStoreDTO> getStoreScope() {
	    // Returns the stored list itself, so adding or removing stores through the result changes
	    // this object. Per the description the list is null when the coupon applies to every
	    // store, so callers meet null here.
	    return storeScope;
	  }
	  public void setStoreScope(List<SimpleStoreDTO> storeScope) {
	    this.storeScope = storeScope;
	  }

	  /**
	   * 券活动总数量
	   * @return total
	   */
	  @ApiModelProperty(value = "券活动总数量")
	  public Integer getTotal() {
	    return total;
	  }
	  public void setTotal(Integer total) {
	    this.total = total;
	  }

	  /**
	  * 最后更新时间，格式: yyyy-MM-dd HH:mm:ss
	   * @return updateTime
	   */
	  @ApiModelProperty(value = "最后更新时间，格式: yyyy-MM-dd HH:mm:ss")
	  public String getUpdateTime() {
	    return updateTime;
	  }
	  public void setUpdateTime(String updateTime) {
	    this.updateTime = updateTime;
	  }

	  /**
	   * 最后更新人，为避免JS客户端不支持Long类型，已将其转成String类型
	   * @return updatorId
	   */
	  @ApiModelProperty(value = "最后更新人，为避免JS客户端不支持Long类型，已将其转成String类型")
	  public String getUpdatorId() {
	    return updatorId;
	  }
	  public void setUpdatorId(String updatorId) {
	    this.updatorId = updatorId;
	  }

	  /**
	   * 最后更新人名称
	   * @return updatorName
	   */
	  @ApiModelProperty(value = "最后更新人名称")
	  public String getUpdatorName() {
	    return updatorName;
	  }
	  public void setUpdatorName(String updatorName) {
	    this.updatorName = updatorName;
	  }

     /**
      * 券服务
      * @return
      */
     @ApiModelProperty(value = "券服务")
     public ServiceEnum getService() {
 		return service;
 	 }

 	 public void setService(ServiceEnum service) {
 		this.service = service;
 	 }
 	public String getUseRule() {
 		return useRule;
 	  }

 	  public void setUseRule(String useRule) {
 		this.useRule = useRule;
 	  }
 	  
 	 /**
 	  * Although declared after the methods, this field is handled by Gson like the others. As a
 	  * primitive it cannot be null, so a missing "allProduct" key reads as false, which cannot be
 	  * told apart from an explicit false.
 	  */
 	 @SerializedName("allProduct")
 	 private boolean allProduct;
 	  
 	 @ApiModelProperty(value = "是否全部商品使用")
	  public boolean isAllProduct() {
		return allProduct;
	 }

	 public void setAllProduct(boolean allProduct) {
		this.allProduct = allProduct;
	 }
  
}
