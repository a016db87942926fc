/*
 * Holds one coupon as exchanged with a server over JSON. Gson fills and reads the private fields
 * directly by reflection under each @SerializedName key, while the Swagger annotations on the
 * getters only document the API model. Most fields are boxed or object types that stay null until
 * a value arrives, so null means the key was absent or null in the payload. The getters return the
 * stored field as is, except getFunction, which substitutes a default. No equals or hashCode is
 * overridden, so two instances decoded from the same coupon differ by identity; match them by
 * getId instead.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 券DTO
 */
@ApiModel(description = "券DTO")
public class CouponDTO implements Serializable {

    /**
     * assignTime, bytimeEnd and bytimeStart are Date fields, so how their JSON text is parsed
     * depends on the date settings of the Gson instance in use. createTime and updateTime below
     * are kept as raw strings and get no parsing at all.
     */
    @SerializedName("assignTime")
    private Date assignTime = null;
    @SerializedName("background")
    private String background = null;
    /**
     * balance, faceValue, rate and price are BigDecimal, whose equals also compares scale: 5.0 and
     * 5.00 are unequal under equals but equal under compareTo. Use compareTo for amount checks.
     */
    @SerializedName("balance")
    private BigDecimal balance = null;
    @SerializedName("bytimeEnd")
    private Date bytimeEnd = null;
    @SerializedName("bytimeStart")
    private Date bytimeStart = null;
    @SerializedName("cardNum")
    private String cardNum = null;
    @SerializedName("couponActivityId")
    private String couponActivityId = null;
    @SerializedName("couponActivityName")
    private String couponActivityName = null;
    @SerializedName("couponTypeId")
    private String couponTypeId = null;
    @SerializedName("couponTypeName")
    private String couponTypeName = null;
    @SerializedName("createTime")
    private String createTime = null;
    @SerializedName("creatorId")
    private String creatorId = null;
    @SerializedName("creatorName")
    private String creatorName = null;
    @SerializedName("externalCardNum")
    private String externalCardNum = null;
    @SerializedName("couponServiceType")
    private String couponServiceType = null;
    @SerializedName("faceValue")
    private BigDecimal faceValue = null;
    /**
     * The field itself may stay null even though getFunction never returns null. Gson writes
     * fields rather than getters, so a re-serialized coupon carries the stored null, not the
     * default the getter shows.
     */
    @SerializedName("function")
    private FunctionEnum function = null;
    @SerializedName("id")
    private String id = null;
    @SerializedName("logo")
    private String logo = null;
    @SerializedName("memberId")
    private String memberId = null;
    @SerializedName("memberMobile")
    private String memberMobile = null;
    @SerializedName("orgId")
    private String orgId = null;
    @SerializedName("rate")
    private BigDecimal rate = null;
    @SerializedName("remark")
    private String remark = null;
    /**
     * Gson matches enum values by constant name, so a status string that names no constant decodes
     * to null here. This enum is a separate type from CouponOrderResponseDTO.StatusEnum despite
     * the shared simple name.
     */
    @SerializedName("status")
    private StatusEnum status = null;
    @SerializedName("updateTime")
    private String updateTime = null;
    @SerializedName("updatorId")
    private String updatorId = null;
    @SerializedName("updatorName")
    private String updatorName = null;
    /**
     * This is a three-state Boolean. Unboxing it directly in a condition throws
     * NullPointerException when the key was missing, while Boolean.TRUE.equals(getVisited())
     * treats null as false.
     */
    @SerializedName("visited")
    private Boolean visited = null;

    @SerializedName("useRule")
    private String useRule = null;

    @SerializedName("activityRemark")
    private String activityRemark = null;
    
    /**
     * An unknown useCase string decodes to null, just like status.
     */
    @SerializedName("useCase")
    private UseCaseEnum useCase = null;
    
    /**
     * canComposition, canClash and canShare have getters but no setters in this class. They
     * therefore get values only through deserialization and are null whenever the payload omits
     * them.
     */
    public Boolean getCanComposition() {
        return canComposition;
    }

    public Boolean getCanClash() {
        return canClash;
    }
    
    public Boolean getCanShare() {
        return canShare;
    }

    @SerializedName("canComposition")
    private Boolean canComposition;

    @SerializedName("canClash")
    private Boolean canClash;
    
    @SerializedName("canShare")
    private Boolean canShare;
    
    public UseCaseEnum getUseCase() {
        return useCase;
    }

    public void setUseCase(UseCaseEnum useCase) {
        this.useCase = useCase;
    }

    private Boolean conflictDeliveryActivity;
    public Boolean getConflictDeliveryActivity() {
        return conflictDeliveryActivity;
    }

    public void setConflictDeliveryActivity(Boolean conflictDeliveryActivity) {
        this.conflictDeliveryActivity = conflictDeliveryActivity;
    }

    private BigDecimal price = null;
    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    @ApiModelProperty(value = "领取时间")
    public Date getAssignTime() {
        return assignTime;
    }

    public void setAssignTime(Date assignTime) {
        this.assignTime = assignTime;
    }

    @ApiModelProperty(value = "券背景图")
    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    @ApiModelProperty(value = "余额")
    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    @ApiModelProperty(value = "有效期截止时间")
    public Date getBytimeEnd() {
        return bytimeEnd;
    }

    public void setBytimeEnd(Date bytimeEnd) {
        this.bytimeEnd = bytimeEnd;
    }

    @ApiModelProperty(value = "有效期开始时间，可空。空表示不限制")
    public Date getBytimeStart() {
        return bytimeStart;
    }

    public void setBytimeStart(Date bytimeStart) {
        this.bytimeStart = bytimeStart;
    }

    @ApiModelProperty(value = "卡号")
    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    @ApiModelProperty(value = "活动id")
    public String getCouponActivityId() {
        return couponActivityId;
    }

    public void setCouponActivityId(String couponActivityId) {
        this.couponActivityId = couponActivityId;
    }

    @ApiModelProperty(value = "活动名称")
    public String getCouponActivityName() {
        return couponActivityName;
    }

    public void setCouponActivityName(String couponActivityName) {
        this.couponActivityName = couponActivityName;
    }

    @ApiModelProperty(value = "券类型ID")
    public String getCouponTypeId() {
        return couponTypeId;
    }

    public void setCouponTypeId(String couponTypeId) {
        this.couponTypeId = couponTypeId;
    }

    @ApiModelProperty(value = "券类型名称")
    public String getCouponTypeName() {
        return couponTypeName;
    }

    public void setCouponTypeName(String couponTypeName) {
        this.couponTypeName = couponTypeName;
    }

    @ApiModelProperty(value = "创建时间，格式: yyyy-MM-dd HH:mm:ss")
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    @ApiModelProperty(value = "创建人ID，为避免JS客户端不支持Long类型，已将其转成String类型")
    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    @ApiModelProperty(value = "创建人名称")
    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    @ApiModelProperty(value = "外部卡号，只有卡服务不是 {@link EnumCouponTypeService#GM}时才有此值")
    public String getExternalCardNum() {
        return externalCardNum;
    }

    public void setExternalCardNum(String externalCardNum) {
        this.externalCardNum = externalCardNum;
    }

    @ApiModelProperty(value = "券服务类型")
    public String getCouponServiceType() {
        return couponServiceType;
    }

    public void setCouponServiceType(String couponServiceType) {
        this.couponServiceType = couponServiceType;
    }

    @ApiModelProperty(value = "面额")
    public BigDecimal getFaceValue() {
        return faceValue;
    }

    public void setFaceValue(BigDecimal faceValue) {
        this.faceValue = faceValue;
    }

    @ApiModelProperty(value = "券功能")
    public FunctionEnum getFunction() {
        // Null falls back to FunctionEnum.CASH. For example, after setFunction(null) or a payload
        // without "function", getFunction() returns CASH, so callers never need a null check on
        // this getter.
        return function != null ? function : FunctionEnum.CASH;
    }

    public void setFunction(FunctionEnum function) {
        this.function = function;
    }

    @ApiModelProperty(required = true, value = "对象唯一标识，为避免JS客户端不支持Long类型，已将其转成String类型")
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @ApiModelProperty(value = "券logo")
    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    @ApiModelProperty(value = "会员ID")
    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    @ApiModelProperty(value = "会员手机号")
    public String getMemberMobile() {
        return memberMobile;
    }

    public void setMemberMobile(String memberMobile) {
        this.memberMobile = memberMobile;
    }

    @ApiModelProperty(value = "所属组织ID")
    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    @ApiModelProperty(value = "券折扣率")
    public BigDecimal getRate() {
        return rate;
    }

    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }

    @ApiModelProperty(value = "备注")
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @ApiModelProperty(value = "券状态 已生成MADE,已发放OPEN,已使用USED,已过期EXPIRE,已作废CANCEL;")
    public StatusEnum getStatus() {
        return status;
    }

    public void setStatus(StatusEnum status) {
        this.status = status;
    }

    @ApiModelProperty(value = "最后更新时间，格式: yyyy-MM-dd HH:mm:ss")
    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @ApiModelProperty(value = "最后更新人，为避免JS客户端不支持Long类型，已将其转成String类型")
    public String getUpdatorId() {
        return updatorId;
    }

    public void setUpdatorId(String updatorId) {
        this.updatorId = updatorId;
    }

    @ApiModelProperty(value = "最后更新人名称")
    public String getUpdatorName() {
        return updatorName;
    }

    public void setUpdatorName(String updatorName) {
        this.updatorName = updatorName;
    }

    @ApiModelProperty(value = "是否查看过")
    public Boolean getVisited() {
        return visited;
    }

    public void setVisited(Boolean visited) {
        this.visited = visited;
    }

    private boolean isSelect;
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
    /**
     * useRule is a plain pass-through. Unlike its neighbours it has no Swagger annotation, so it
     * is absent from the documented model.
     */
    public String getUseRule() { return useRule; }
    public void setUseRule(String useRule) { this.useRule = useRule; }

    @ApiModelProperty(value = "券活动描述")
    public String getActivityRemark() {
        return activityRemark;
    }

    public void setActivityRemark(String activityRemark) {
        this.activityRemark = activityRemark;
    }

    /**
     * 全部商品使用
     */
    @SerializedName("allProduct")
    private boolean allProduct;
    /**
     * 是否全部商品使用
     */
    @ApiModelProperty(value = "是否全部商品使用")
    public boolean isAllProduct() {
        // Because allProduct is primitive, a payload without the key yields false. A missing value
        // therefore cannot be told apart from an explicit false.
        return allProduct;
    }

    public void setAllProduct(boolean allProduct) {
        this.allProduct = allProduct;
    }

    /**
     * 券状态
     *
     */
    public static enum StatusEnum {
        /**
         * 已生成
         */
        MADE,

        /**
         * 未使用
         */
        UNUSED,

        /**
         * 已发放
         */
        OPEN,

        /**
         * 已使用
         */
        USED,

        /**
         * 已过期
         */
        EXPIRE,

        /**
         * 已作废
         */
        CANCEL,

        /**
         * 已终止
         */
        ABORTED,

        /**
         * 已历史化
         */
        HISTORY;
    }
    
    /**
     * Like StatusEnum, these constants must match the JSON strings exactly by name for Gson to map
     * them.
     */
    public static enum UseCaseEnum {
        /**
         * 线上商超
         */
        ONLINE_STORE, 
        /**
         * 线下商超
         */
        OFFLINE_STORE,
        CURRENCY
    };
}
