/*
 * Carries the details of one coupon package activity as a mutable data holder that Gson fills from
 * JSON and writes back to JSON, with each field bound to its JSON key by @SerializedName. The
 * Swagger annotations only describe the properties for generated API docs. Every field starts as
 * null, and each getter and setter simply returns or stores the value or reference it is given, so
 * null means the key was absent or the value was never set. The nested enums fix the allowed
 * values for the mode, function, discount-count, service and status fields. equals, hashCode and
 * toString each walk the same 41 fields in declaration order, so a new field has to be added to
 * all three.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * The description here feeds only the Swagger model documentation; it has no effect on JSON
 * mapping, equality or the text dump.
 */
@ApiModel(description = "券包活动VO")
public class CouponPackageActivityDetailsDTO {
    /**
     * 是否全部商品使用.
     */
    @SerializedName("allProduct")
    private Boolean allProduct = null;

    /**
     * 券背景图.
     */
    @SerializedName("background")
    private String background = null;

    /**
     * 券活动剩余数量.
     */
    @SerializedName("balance")
    private Integer balance = null;

    /**
     * 有效期天数.
     */
    @SerializedName("bytimeDays")
    private Integer bytimeDays = null;

    /**
     * 有效期结束时间.
     */
    @SerializedName("bytimeEnd")
    private Date bytimeEnd = null;

    /**
     * 有效期类型:  APPOINTEDTIME(指定时间) , APPOINTEDDAY(指定天数), APPOINTEDSCOPE(指定时间段).
     */
    public enum BytimeModeEnum {
        /**
         * 指定日期.
         */
        APPOINTEDTIME,
        
        /**
         * 指定天数.
         */
        APPOINTEDDAY,
        
        /**
         * 指定日期区间.
         */
        APPOINTEDSCOPE
    }

    /**
     * Gson matches the JSON string to a constant by its exact name, so "APPOINTEDDAY" maps but
     * "appointedDay" does not, and Gson's default enum adapter yields null for a name it does not
     * recognise. Nothing in this class ties the mode to bytimeDays, bytimeStart or bytimeEnd, so
     * code that reads a mode must check that the matching fields are actually set.
     */
    @SerializedName("bytimeMode")
    private BytimeModeEnum bytimeMode = null;

    /**
     * 有效期开始时间.
     */
    @SerializedName("bytimeStart")
    private Date bytimeStart = null;

    /**
     * 子券活动信息.
     */
    @SerializedName("childCouponActivity")
    private List<CouponActivityDTO> childCouponActivity = null;

    /**
     * 作为子券活动时，其发放数量.
     */
    @SerializedName("childCouponActivityCount")
    private Integer childCouponActivityCount = null;

    /**
     * 券类型id.
     */
    @SerializedName("couponTypeId")
    private String couponTypeId = null;

    /**
     * 券类型名称.
     */
    @SerializedName("couponTypeName")
    private String couponTypeName = null;

    /**
     * 创建时间，格式: yyyy-MM-dd HH:mm:ss.
     */
    @SerializedName("createTime")
    private String createTime = null;

    /**
     * 创建人ID，为避免JS客户端不支持Long类型，已将其转成String类型.
     */
    @SerializedName("creatorId")
    private String creatorId = null;

    /**
     * 创建人名称.
     */
    @SerializedName("creatorName")
    private String creatorName = null;

    /**
     * 券活动描述.
     */
    @SerializedName("description")
    private String description = null;

    /**
     * 鼎力云券id.
     */
    @SerializedName("dlyCouponActivityId")
    private String dlyCouponActivityId = null;

    /**
     * 券活动结束时间.
     */
    @SerializedName("endDate")
    private Date endDate = null;

    /**
     * 券面额.
     */
    @SerializedName("faceValue")
    private BigDecimal faceValue = null;

    /**
     * 券功能 :CASH现金券DISCOUNT折扣券GIFT礼品券,对应优惠券类型.
     */
    public enum FunctionEnum {
        /**
         * 现金券.
         */
        CASH,
        
        /**
         * 折扣券.
         */
        DISCOUNT,
        
        /**
         * 礼品券.
         */
        GIFT,
        
        /**
         * 运费券.
         */
        FREESHIP,
        
        /**
         * 券包.
         */
        PACKAGE
    }

    /**
     * Read by constant name like the other enums, so a value string with no matching constant here
     * arrives as null rather than failing the parse.
     */
    @SerializedName("function")
    private FunctionEnum function = null;

    /**
     * 对象唯一标识，为避免JS客户端不支持Long类型，已将其转成String类型.
     */
    @SerializedName("id")
    private String id = null;

    /**
     * 券logo.
     */
    @SerializedName("logo")
    private String logo = null;

    /**
     * 券活动名称.
     */
    @SerializedName("name")
    private String name = null;

    /**
     * 所属组织ID.
     */
    @SerializedName("orgId")
    private String orgId = null;

    /**
     * 每笔交易的使用券数.
     */
    @SerializedName("perBillUseNum")
    private Integer perBillUseNum = null;

    /**
     * Bound to the JSON key perDayGetNum; as an Integer it keeps null apart from zero, so code
     * reading it must handle null before unboxing to int.
     */
    @SerializedName("perDayGetNum")
    private Integer perDayGetNum = null;

    /**
     * 每人每天使用数量限制.
     */
    @SerializedName("perDayUseNum")
    private Integer perDayUseNum = null;

    /**
     * 每人领取数量限制.
     */
    @SerializedName("perGetNum")
    private Integer perGetNum = null;

    /**
     * 券活动图片.
     */
    @SerializedName("photo")
    private String photo = null;

    /**
     * 券售价.
     */
    @SerializedName("price")
    private BigDecimal price = null;

    /**
     * 折扣券的商品数量折扣方式.
     */
    public enum ProductDiscountCountEnum {
        /**
         * 第一件商品.
         */
        FIRST_PRODUCT,
        
        /**
         * 全部商品.
         */
        ALL_PRODUCTS
    }

    /**
     * Only the names FIRST_PRODUCT and ALL_PRODUCTS are accepted when reading JSON; the value is
     * stored independently of function, so it can be present whatever function holds.
     */
    @SerializedName("productDiscountCount")
    private ProductDiscountCountEnum productDiscountCount = null;

    /**
     * 折扣率.
     */
    @SerializedName("rate")
    private BigDecimal rate = null;

    /**
     * 券服务.
     */
    public enum ServiceEnum {
        GM,
        
        HD
    }

    /**
     * Holds one of the two ServiceEnum constants, or null when the key is absent or its string
     * names neither constant.
     */
    @SerializedName("service")
    private ServiceEnum service = null;

    /**
     * 券活动开始时间.
     */
    @SerializedName("startDate")
    private Date startDate = null;

    /**
     * 状态: UNCOMMIT(未提交), COMMIT(提交), OBSOLETE(已作废).
     */
    public enum StatusEnum {
        /**
         * 未提交.
         */
        UNCOMMIT,
        
        /**
         * 提交.
         */
        COMMIT,
        
        /**
         * 已作废.
         */
        OBSOLETE
    }

    /**
     * Status is a plain field; no method here enforces any order of transitions between the three
     * constants, so setStatus accepts any constant, or null, at any time.
     */
    @SerializedName("status")
    private StatusEnum status = null;

    /**
     * 是否全门店通用.
     */
    @SerializedName("storeAll")
    private Boolean storeAll = null;

    /**
     * 门店范围 ，如果为全场通用，该值为null.
     */
    @SerializedName("storeScope")
    private List<SimpleStoreDTO> storeScope = null;

    /**
     * 券活动总数量.
     */
    @SerializedName("total")
    private Integer total = null;

    /**
     * 最后更新时间，格式: yyyy-MM-dd HH:mm:ss.
     */
    @SerializedName("updateTime")
    private String updateTime = null;

    /**
     * 最后更新人，为避免JS客户端不支持Long类型，已将其转成String类型.
     */
    @SerializedName("updatorId")
    private String updatorId = null;

    /**
     * 最后更新人名称.
     */
    @SerializedName("updatorName")
    private String updatorName = null;

    /**
     * 券使用规则.
     */
    @SerializedName("useRule")
    private String useRule = null;


    /**
     * 是否全部商品使用.
     *
     * @return allProduct
     */
    @ApiModelProperty(value = "是否全部商品使用")
    public Boolean getAllProduct() {
        // Returns the boxed Boolean, which is null when unset; unboxing it straight into a boolean
        // throws NullPointerException, so compare with Boolean.TRUE or check for null first.
        return allProduct;
    }

    /**
     * Stores null as well as true or false; null stays distinct and counts as different from both
     * in equals.
     */
    public void setAllProduct(Boolean allProduct) {
        this.allProduct = allProduct;
    }

    /**
     * 券背景图.
     *
     * @return background
     */
    @ApiModelProperty(value = "券背景图")
    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    /**
     * 券活动剩余数量.
     *
     * @return balance
     */
    @ApiModelProperty(value = "券活动剩余数量")
    public Integer getBalance() {
        return balance;
    }

    /**
     * Nothing here checks balance against total; both are independent stored counts and either may
     * be null.
     */
    public void setBalance(Integer balance) {
        this.balance = balance;
    }

    /**
     * 有效期天数.
     *
     * @return bytimeDays
     */
    @ApiModelProperty(value = "有效期天数")
    public Integer getBytimeDays() {
        return bytimeDays;
    }

    public void setBytimeDays(Integer bytimeDays) {
        this.bytimeDays = bytimeDays;
    }

    /**
     * 有效期结束时间.
     *
     * @return bytimeEnd
     */
    @ApiModelProperty(value = "有效期结束时间")
    public Date getBytimeEnd() {
        // Returns the stored Date object itself, so calling setTime on the result changes this
        // instance and its hash code.
        return bytimeEnd;
    }

    /**
     * Keeps the caller's Date reference, so later changes the caller makes to that Date show up
     * here too.
     */
    public void setBytimeEnd(Date bytimeEnd) {
        this.bytimeEnd = bytimeEnd;
    }

    /**
     * 有效期类型:  APPOINTEDTIME(指定时间) , APPOINTEDDAY(指定天数), APPOINTEDSCOPE(指定时间段).
     *
     * @return bytimeMode
     */
    @ApiModelProperty(value = "有效期类型:  APPOINTEDTIME(指定时间) , APPOINTEDDAY(指定天数), APPOINTEDSCOPE(指定时间段)")
    public BytimeModeEnum getBytimeMode() {
        return bytimeMode;
    }

    /**
     * Changing the mode does not clear the day count or the dates set for a previous mode.
     */
    public void setBytimeMode(BytimeModeEnum bytimeMode) {
        this.bytimeMode = bytimeMode;
    }

    /**
     * 有效期开始时间.
     *
     * @return bytimeStart
     */
    @ApiModelProperty(value = "有效期开始时间")
    public Date getBytimeStart() {
        return bytimeStart;
    }

    public void setBytimeStart(Date bytimeStart) {
        this.bytimeStart = bytimeStart;
    }

    /**
     * 子券活动信息.
     *
     * @return childCouponActivity
     */
    @ApiModelProperty(value = "子券活动信息")
    public List<CouponActivityDTO> getChildCouponActivity() {
        // Returns the list reference held by this object; adding or removing elements through it
        // changes this instance's equals result and hash code.
        return childCouponActivity;
    }

    /**
     * Stores the given list as is, null included; equality of two instances then depends on
     * List.equals, which compares elements in order through CouponActivityDTO.equals.
     */
    public void setChildCouponActivity(List<CouponActivityDTO> childCouponActivity) {
        this.childCouponActivity = childCouponActivity;
    }

    /**
     * 作为子券活动时，其发放数量.
     *
     * @return childCouponActivityCount
     */
    @ApiModelProperty(value = "作为子券活动时，其发放数量")
    public Integer getChildCouponActivityCount() {
        return childCouponActivityCount;
    }

    public void setChildCouponActivityCount(Integer childCouponActivityCount) {
        this.childCouponActivityCount = childCouponActivityCount;
    }

    /**
     * 券类型id.
     *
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
     * 券类型名称.
     *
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
     * 创建时间，格式: yyyy-MM-dd HH:mm:ss.
     *
     * @return createTime
     */
    @ApiModelProperty(value = "创建时间，格式: yyyy-MM-dd HH:mm:ss")
    public String getCreateTime() {
        // Returns the text exactly as received; this class does not parse or validate the
        // documented date-time pattern.
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * 创建人ID，为避免JS客户端不支持Long类型，已将其转成String类型.
     *
     * @return creatorId
     */
    @ApiModelProperty(value = "创建人ID，为避免JS客户端不支持Long类型，已将其转成String类型")
    public String getCreatorId() {
        // Held as text, so ids are compared character by character in equals; two strings naming
        // the same number with different leading zeros count as different.
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    /**
     * 创建人名称.
     *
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
     * 券活动描述.
     *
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
     * 鼎力云券id.
     *
     * @return dlyCouponActivityId
     */
    @ApiModelProperty(value = "鼎力云券id")
    public String getDlyCouponActivityId() {
        return dlyCouponActivityId;
    }

    public void setDlyCouponActivityId(String dlyCouponActivityId) {
        this.dlyCouponActivityId = dlyCouponActivityId;
    }

    /**
     * 券活动结束时间.
     *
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
     * 券面额.
     *
     * @return faceValue
     */
    @ApiModelProperty(value = "券面额")
    public BigDecimal getFaceValue() {
        // BigDecimal.equals compares scale as well as value, so a face value of 10.0 and one of
        // 10.00 make two otherwise identical instances unequal.
        return faceValue;
    }

    public void setFaceValue(BigDecimal faceValue) {
        this.faceValue = faceValue;
    }

    /**
     * 券功能 :CASH现金券DISCOUNT折扣券GIFT礼品券,对应优惠券类型.
     *
     * @return function
     */
    @ApiModelProperty(value = "券功能 :CASH现金券DISCOUNT折扣券GIFT礼品券,对应优惠券类型")
    public FunctionEnum getFunction() {
        // Switching on the result throws NullPointerException when it is null, so check for null
        // before a switch.
        return function;
    }

    /**
     * Accepts any of the five constants or null; no check links the chosen function to faceValue,
     * rate or price.
     */
    public void setFunction(FunctionEnum function) {
        this.function = function;
    }

    /**
     * 对象唯一标识，为避免JS客户端不支持Long类型，已将其转成String类型.
     *
     * @return id
     */
    @ApiModelProperty(required = true, value = "对象唯一标识，为避免JS客户端不支持Long类型，已将其转成String类型")
    public String getId() {
        // Marked required only in the Swagger metadata; setId and Gson both leave null in place,
        // so code keyed on id must still check for it.
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * 券logo.
     *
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
     * 券活动名称.
     *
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
     * 所属组织ID.
     *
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
     * 每笔交易的使用券数.
     *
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
     * @return perDayGetNum
     */
    @ApiModelProperty(value = "")
    public Integer getPerDayGetNum() {
        return perDayGetNum;
    }

    public void setPerDayGetNum(Integer perDayGetNum) {
        this.perDayGetNum = perDayGetNum;
    }

    /**
     * 每人每天使用数量限制.
     *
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
     * 每人领取数量限制.
     *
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
     * 券活动图片.
     *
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
     * 券售价.
     *
     * @return price
     */
    @ApiModelProperty(value = "券售价")
    public BigDecimal getPrice() {
        // Compared with BigDecimal.equals in equals, so scale matters here too; use compareTo when
        // only the amount should count.
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    /**
     * 折扣券的商品数量折扣方式.
     *
     * @return productDiscountCount
     */
    @ApiModelProperty(value = "折扣券的商品数量折扣方式")
    public ProductDiscountCountEnum getProductDiscountCount() {
        return productDiscountCount;
    }

    public void setProductDiscountCount(ProductDiscountCountEnum productDiscountCount) {
        this.productDiscountCount = productDiscountCount;
    }

    /**
     * 折扣率.
     *
     * @return rate
     */
    @ApiModelProperty(value = "折扣率")
    public BigDecimal getRate() {
        // Stored as received; this class does not check its range or scale.
        return rate;
    }

    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }

    /**
     * 券服务.
     *
     * @return service
     */
    @ApiModelProperty(value = "券服务")
    public ServiceEnum getService() {
        return service;
    }

    public void setService(ServiceEnum service) {
        this.service = service;
    }

    /**
     * 券活动开始时间.
     *
     * @return startDate
     */
    @ApiModelProperty(value = "券活动开始时间")
    public Date getStartDate() {
        // Returns the stored Date reference, so changes made through it alter this instance;
        // endDate behaves the same way.
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    /**
     * 状态: UNCOMMIT(未提交), COMMIT(提交), OBSOLETE(已作废).
     *
     * @return status
     */
    @ApiModelProperty(value = "状态: UNCOMMIT(未提交), COMMIT(提交), OBSOLETE(已作废)")
    public StatusEnum getStatus() {
        // May be null when the JSON had no status or an unrecognised one, so guard against null
        // before switching on it.
        return status;
    }

    public void setStatus(StatusEnum status) {
        this.status = status;
    }

    /**
     * 是否全门店通用.
     *
     * @return storeAll
     */
    @ApiModelProperty(value = "是否全门店通用")
    public Boolean getStoreAll() {
        return storeAll;
    }

    /**
     * Set independently of storeScope; this class neither clears nor checks the scope when the
     * flag changes.
     */
    public void setStoreAll(Boolean storeAll) {
        this.storeAll = storeAll;
    }

    /**
     * 门店范围 ，如果为全场通用，该值为null.
     *
     * @return storeScope
     */
    @ApiModelProperty(value = "门店范围 ，如果为全场通用，该值为null")
    public List<SimpleStoreDTO> getStoreScope() {
        // Returns the held list reference, which may be null, so callers should decide the store
        // range from storeAll plus a null check rather than assume a list is present.
        return storeScope;
    }

    public void setStoreScope(List<SimpleStoreDTO> storeScope) {
        this.storeScope = storeScope;
    }

    /**
     * 券活动总数量.
     *
     * @return total
     */
    @ApiModelProperty(value = "券活动总数量")
    public Integer getTotal() {
        return total;
    }

    /**
     * Any Integer, including null or a negative number, is stored without checks.
     */
    public void setTotal(Integer total) {
        this.total = total;
    }

    /**
     * 最后更新时间，格式: yyyy-MM-dd HH:mm:ss.
     *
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
     * 最后更新人，为避免JS客户端不支持Long类型，已将其转成String类型.
     *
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
     * 最后更新人名称.
     *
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
     * 券使用规则.
     *
     * @return useRule
     */
    @ApiModelProperty(value = "券使用规则")
    public String getUseRule() {
        return useRule;
    }

    public void setUseRule(String useRule) {
        this.useRule = useRule;
    }


    /**
     * Two instances are equal only when every one of the 41 fields matches, so a copy that differs
     * only in updateTime is not equal.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        // Same-reference shortcut that skips all field comparisons.
        if (this == o) {
            return true;
        }
        // getClass rather than instanceof means a subclass instance is never equal to a plain
        // instance, which keeps the relation symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // The cast cannot fail here because the exact class was checked just above.
        CouponPackageActivityDetailsDTO couponPackageActivityDetails = (CouponPackageActivityDetailsDTO) o;
        // Objects.equals treats two nulls as equal and null against non-null as unequal, so no
        // field needs its own null check; the && chain stops at the first mismatch.
        return Objects.equals(this.allProduct, couponPackageActivityDetails.allProduct)
            && Objects.equals(this.background, couponPackageActivityDetails.background)
            && Objects.equals(this.balance, couponPackageActivityDetails.balance)
            && Objects.equals(this.bytimeDays, couponPackageActivityDetails.bytimeDays)
            && Objects.equals(this.bytimeEnd, couponPackageActivityDetails.bytimeEnd)
            && Objects.equals(this.bytimeMode, couponPackageActivityDetails.bytimeMode)
            && Objects.equals(this.bytimeStart, couponPackageActivityDetails.bytimeStart)
            && Objects.equals(this.childCouponActivity, couponPackageActivityDetails.childCouponActivity)
            && Objects.equals(this.childCouponActivityCount, couponPackageActivityDetails.childCouponActivityCount)
            && Objects.equals(this.couponTypeId, couponPackageActivityDetails.couponTypeId)
            && Objects.equals(this.couponTypeName, couponPackageActivityDetails.couponTypeName)
            && Objects.equals(this.createTime, couponPackageActivityDetails.createTime)
            && Objects.equals(this.creatorId, couponPackageActivityDetails.creatorId)
            && Objects.equals(this.creatorName, couponPackageActivityDetails.creatorName)
            && Objects.equals(this.description, couponPackageActivityDetails.description)
            && Objects.equals(this.dlyCouponActivityId, couponPackageActivityDetails.dlyCouponActivityId)
            && Objects.equals(this.endDate, couponPackageActivityDetails.endDate)
            && Objects.equals(this.faceValue, couponPackageActivityDetails.faceValue)
            && Objects.equals(this.function, couponPackageActivityDetails.function)
            && Objects.equals(this.id, couponPackageActivityDetails.id)
            && Objects.equals(this.logo, couponPackageActivityDetails.logo)
            && Objects.equals(this.name, couponPackageActivityDetails.name)
            && Objects.equals(this.orgId, couponPackageActivityDetails.orgId)
            && Objects.equals(this.perBillUseNum, couponPackageActivityDetails.perBillUseNum)
            && Objects.equals(this.perDayGetNum, couponPackageActivityDetails.perDayGetNum)
            && Objects.equals(this.perDayUseNum, couponPackageActivityDetails.perDayUseNum)
            && Objects.equals(this.perGetNum, couponPackageActivityDetails.perGetNum)
            && Objects.equals(this.photo, couponPackageActivityDetails.photo)
            && Objects.equals(this.price, couponPackageActivityDetails.price)
            && Objects.equals(this.productDiscountCount, couponPackageActivityDetails.productDiscountCount)
            && Objects.equals(this.rate, couponPackageActivityDetails.rate)
            && Objects.equals(this.service, couponPackageActivityDetails.service)
            && Objects.equals(this.startDate, couponPackageActivityDetails.startDate)
            && Objects.equals(this.status, couponPackageActivityDetails.status)
            && Objects.equals(this.storeAll, couponPackageActivityDetails.storeAll)
            && Objects.equals(this.storeScope, couponPackageActivityDetails.storeScope)
            && Objects.equals(this.total, couponPackageActivityDetails.total)
            && Objects.equals(this.updateTime, couponPackageActivityDetails.updateTime)
            && Objects.equals(this.updatorId, couponPackageActivityDetails.updatorId)
            && Objects.equals(this.updatorName, couponPackageActivityDetails.updatorName)
            && Objects.equals(this.useRule, couponPackageActivityDetails.useRule);
    }

    /**
     * Uses exactly the fields that equals compares, so equal instances always get equal hash
     * codes; because every field is mutable, an instance held as a HashMap key or HashSet element
     * must not be changed while stored.
     */
    @Override
    public int hashCode() {
        // Seed 17, multiplier 31 over all fields in declaration order.
        int result = 17;
        // Objects.hashCode gives 0 for null, so with allProduct null the result becomes 31*17+0 =
        // 527, and with Boolean.TRUE, whose hash is 1231, it becomes 527+1231 = 1758.
        result = 31 * result + Objects.hashCode(allProduct);
        result = 31 * result + Objects.hashCode(background);
        result = 31 * result + Objects.hashCode(balance);
        result = 31 * result + Objects.hashCode(bytimeDays);
        result = 31 * result + Objects.hashCode(bytimeEnd);
        result = 31 * result + Objects.hashCode(bytimeMode);
        result = 31 * result + Objects.hashCode(bytimeStart);
        // List.hashCode combines element hashes in order, so this step depends on
        // CouponActivityDTO.hashCode and on the list's current contents.
        result = 31 * result + Objects.hashCode(childCouponActivity);
        result = 31 * result + Objects.hashCode(childCouponActivityCount);
        result = 31 * result + Objects.hashCode(couponTypeId);
        result = 31 * result + Objects.hashCode(couponTypeName);
        result = 31 * result + Objects.hashCode(createTime);
        result = 31 * result + Objects.hashCode(creatorId);
        result = 31 * result + Objects.hashCode(creatorName);
        result = 31 * result + Objects.hashCode(description);
        result = 31 * result + Objects.hashCode(dlyCouponActivityId);
        result = 31 * result + Objects.hashCode(endDate);
        // BigDecimal.hashCode takes the scale into account, matching equals, so 10.0 and 10.00
        // normally hash differently.
        result = 31 * result + Objects.hashCode(faceValue);
        result = 31 * result + Objects.hashCode(function);
        result = 31 * result + Objects.hashCode(id);
        result = 31 * result + Objects.hashCode(logo);
        result = 31 * result + Objects.hashCode(name);
        result = 31 * result + Objects.hashCode(orgId);
        result = 31 * result + Objects.hashCode(perBillUseNum);
        result = 31 * result + Objects.hashCode(perDayGetNum);
        result = 31 * result + Objects.hashCode(perDayUseNum);
        result = 31 * result + Objects.hashCode(perGetNum);
        result = 31 * result + Objects.hashCode(photo);
        result = 31 * result + Objects.hashCode(price);
        result = 31 * result + Objects.hashCode(productDiscountCount);
        result = 31 * result + Objects.hashCode(rate);
        result = 31 * result + Objects.hashCode(service);
        result = 31 * result + Objects.hashCode(startDate);
        result = 31 * result + Objects.hashCode(status);
        result = 31 * result + Objects.hashCode(storeAll);
        result = 31 * result + Objects.hashCode(storeScope);
        result = 31 * result + Objects.hashCode(total);
        result = 31 * result + Objects.hashCode(updateTime);
        result = 31 * result + Objects.hashCode(updatorId);
        result = 31 * result + Objects.hashCode(updatorName);
        // The int arithmetic overflows and wraps silently as fields accumulate; the result is
        // still deterministic for the same field values.
        result = 31 * result + Objects.hashCode(useRule);
        return result;
    }


    /**
     * Builds a multi-line dump for logs and debugging, with one indented "name: value" line per
     * field in declaration order; the text is not JSON, so use Gson when a wire form is needed.
     */
    @Override
    public String toString() {
        // One builder collects all 43 appended lines, so only a single String is produced at the
        // end.
        StringBuilder sb = new StringBuilder();
        // The class name in the header is a literal, so renaming the class does not change it.
        sb.append("class CouponPackageActivityDetailsDTO {\n");

        // StringBuilder.append(Object) writes "null" for a null field, so unset fields still
        // appear as lines in the output.
        sb.append("  allProduct: ").append(allProduct).append("\n");
        sb.append("  background: ").append(background).append("\n");
        sb.append("  balance: ").append(balance).append("\n");
        sb.append("  bytimeDays: ").append(bytimeDays).append("\n");
        // A Date prints through Date.toString in the JVM's default time zone, which can differ
        // from the form Gson writes.
        sb.append("  bytimeEnd: ").append(bytimeEnd).append("\n");
        sb.append("  bytimeMode: ").append(bytimeMode).append("\n");
        sb.append("  bytimeStart: ").append(bytimeStart).append("\n");
        // The list prints through its own toString, which calls each element's toString, so nested
        // activities can make this line long and span several lines.
        sb.append("  childCouponActivity: ").append(childCouponActivity).append("\n");
        sb.append("  childCouponActivityCount: ").append(childCouponActivityCount).append("\n");
        sb.append("  couponTypeId: ").append(couponTypeId).append("\n");
        sb.append("  couponTypeName: ").append(couponTypeName).append("\n");
        sb.append("  createTime: ").append(createTime).append("\n");
        sb.append("  creatorId: ").append(creatorId).append("\n");
        sb.append("  creatorName: ").append(creatorName).append("\n");
        sb.append("  description: ").append(description).append("\n");
        sb.append("  dlyCouponActivityId: ").append(dlyCouponActivityId).append("\n");
        sb.append("  endDate: ").append(endDate).append("\n");
        // A BigDecimal prints through its toString, keeping its scale, so 10.00 shows as 10.00
        // rather than 10.
        sb.append("  faceValue: ").append(faceValue).append("\n");
        sb.append("  function: ").append(function).append("\n");
        sb.append("  id: ").append(id).append("\n");
        sb.append("  logo: ").append(logo).append("\n");
        sb.append("  name: ").append(name).append("\n");
        sb.append("  orgId: ").append(orgId).append("\n");
        sb.append("  perBillUseNum: ").append(perBillUseNum).append("\n");
        sb.append("  perDayGetNum: ").append(perDayGetNum).append("\n");
        sb.append("  perDayUseNum: ").append(perDayUseNum).append("\n");
        sb.append("  perGetNum: ").append(perGetNum).append("\n");
        sb.append("  photo: ").append(photo).append("\n");
        sb.append("  price: ").append(price).append("\n");
        sb.append("  productDiscountCount: ").append(productDiscountCount).append("\n");
        sb.append("  rate: ").append(rate).append("\n");
        sb.append("  service: ").append(service).append("\n");
        sb.append("  startDate: ").append(startDate).append("\n");
        sb.append("  status: ").append(status).append("\n");
        sb.append("  storeAll: ").append(storeAll).append("\n");
        sb.append("  storeScope: ").append(storeScope).append("\n");
        sb.append("  total: ").append(total).append("\n");
        sb.append("  updateTime: ").append(updateTime).append("\n");
        sb.append("  updatorId: ").append(updatorId).append("\n");
        sb.append("  updatorName: ").append(updatorName).append("\n");
        sb.append("  useRule: ").append(useRule).append("\n");
        // The closing brace and trailing newline end the block, so consecutive dumps in a log stay
        // visually separated.
        sb.append("}\n");
        return sb.toString();
    }
}
