/*
 * Holds one group-buying activity as a mutable bean that Gson reads from and writes to JSON, using
 * the @SerializedName keys, while the Swagger annotations describe each property for generated API
 * docs. Three nested enums give the allowed values for the activity type, its lifecycle status and
 * its submission status. Every field starts as null, so a key missing from the JSON stays null,
 * and callers must check before unboxing or parsing. equals, hashCode and toString each walk all
 * 38 fields in the same order, so a new field needs a getter, a setter and an entry in all three.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Objects;

@ApiModel(description = "团购活动信息")
public class TeamBuyingActivityDTO {

    // 团购类型 COMMON 普通团购  NEWMEMBER 新人团 
    public enum TeamBuyingTypeEnum {
        /**
         * Gson writes and reads these constants by their exact names, so renaming a constant
         * changes the JSON value; an incoming string that matches no constant leaves the field
         * null under Gson's default enum handling.
         */
        COMMON, 
        THOUSAND, 
        NEWMEMBER
    };

    // 团购活动状态：UNOPENED未开时/STARTED进行中/FINISHED已结束
    public enum TeamBuyingStatusEnum {
        /**
         * Nothing in this class derives this status from startTime or endTime; the value is
         * whatever was deserialized or set, so it can disagree with the dates.
         */
        UNOPENED, 
        STARTED, 
        FINISHED
    };

    // 状态
    public enum StatusForPcEnum {
        /**
         * The submission status is independent of teamBuyingStatus; the two enums are stored and
         * compared as separate fields.
         */
        UNSUBMIT, 
        SUBMIT, 
        DELETED
    };

    /**
     * 商品业态
     */
    @SerializedName("business")
    private Business business = null;

    /**
     * 是否能使用券
     */
    @SerializedName("canUseCoupon")
    private Boolean canUseCoupon = null;

    /**
     * 是否能使用积分
     */
    @SerializedName("canUseScore")
    private Boolean canUseScore = null;


    /**
     * 创建时间，格式: yyyy-MM-dd HH:mm:ss
     */
    @SerializedName("createTime")
    private String createTime = null;


    /**
     * 创建人ID，为避免JS客户端不支持Long类型，已将其转成String类型
     */
    @SerializedName("creatorId")
    private String creatorId = null;

    /**
     * 创建人名称
     */
    @SerializedName("creatorName")
    private String creatorName = null;

    /**
     * 团购活动描述
     */
    @SerializedName("description")
    private String description = null;

    /**
     * 团购持续时间(秒数)
     */
    @SerializedName("duration")
    private String duration = null;

    /**
     * 团购结束时间
     */
    @SerializedName("endTime")
    private Date endTime = null;

    /**
     * 对象唯一标识，为避免JS客户端不支持Long类型，已将其转成String类型
     */
    @SerializedName("id")
    private String id = null;

    /**
     * 标签集合
     */
    @SerializedName("labels")
    private List<ProductLabelDTO> labels = null;

    /**
     * 团购活动名称
     */
    @SerializedName("name")
    private String name = null;

    /**
     * 排序字段，数字越小越靠前
     */
    @SerializedName("orderNumber")
    private Integer orderNumber = null;

    /**
     * 订单自提时间段 格式:yyyy-MM-dd HH:mm:ss~yyyy-MM-dd HH:mm:ss
     */
    @SerializedName("orderSelfScope")
    private String orderSelfScope = null;

    /**
     * 所属组织ID
     */
    @SerializedName("orgId")
    private String orgId = null;

    /**
     * 商品原价
     */
    @SerializedName("originalPrice")
    private String originalPrice = null;

    /**
     * 团购活动图片
     */
    @SerializedName("picture")
    private String picture = null;

    /**
     * 团购商品Id
     */
    @SerializedName("productId")
    private String productId = null;

    /**
     * 团购商品名称
     */
    @SerializedName("productName")
    private String productName = null;

    /**
     * 团购商品图片url
     */
    @SerializedName("productPicture")
    private String productPicture = null;

    /**
     * 商品属性集合
     */
    @SerializedName("propertys")
    private List<ProductPropertyDTO> propertys = null;

    /**
     * 自提结束时间
     */
    @SerializedName("selfEndTime")
    private Date selfEndTime = null;

    /**
     * 自提开始时间
     */
    @SerializedName("selfStartTime")
    private Date selfStartTime = null;

    /**
     * 团购分享图片
     */
    @SerializedName("sharePicture")
    private String sharePicture = null;

    /**
     * 是否能够模拟参团
     */
    @SerializedName("simulateJoin")
    private Boolean simulateJoin = null;

    /**
     * 团购开始时间
     */
    @SerializedName("startTime")
    private Date startTime = null;

    /**
     * 未提交UNSUBMIT/已提交SUBMIT/已作废DELETED
     */
    @SerializedName("statusForPc")
    private StatusForPcEnum statusForPc = null;

    /**
     * 团购规则
     */
    @SerializedName("teamBuyingRule")
    private String teamBuyingRule = null;

    /**
     * 团购活动状态：UNOPENED未开时/STARTED进行中/FINISHED已结束
     */
    @SerializedName("teamBuyingStatus")
    private TeamBuyingStatusEnum teamBuyingStatus = null;

    /**
     * 团购类型 COMMON 普通团购  NEWMEMBER 新人团 
     */
    @SerializedName("teamBuyingType")
    private TeamBuyingTypeEnum teamBuyingType = null;

    /**
     * 团长价格
     */
    @SerializedName("teamLeaderPrice")
    private BigDecimal teamLeaderPrice = null;

    /**
     * 团购人数限定
     */
    @SerializedName("teamMemberCount")
    private Integer teamMemberCount = null;

    /**
     * 每人活动参加次数限制
     */
    @SerializedName("teamMemberJoinCount")
    private Integer teamMemberJoinCount = null;

    /**
     * 团员价格
     */
    @SerializedName("teamMemberPrice")
    private BigDecimal teamMemberPrice = null;

    /**
     * 该团购会员可购买商品的总数
     */
    @SerializedName("teamMemberStock")
    private Integer teamMemberStock = null;

    /**
     * 最后更新时间，格式: yyyy-MM-dd HH:mm:ss
     */
    @SerializedName("updateTime")
    private String updateTime = null;

    /**
     * 最后更新人，为避免JS客户端不支持Long类型，已将其转成String类型
     */
    @SerializedName("updatorId")
    private String updatorId = null;

    /**
     * 最后更新人名称
     */
    @SerializedName("updatorName")
    private String updatorName = null;
    /**
     * Returns the stored reference, which is null when the JSON had no "business" key.
     */
    @ApiModelProperty(value = "商品业态")
    public Business getBusiness() {
        return business;
    }
    /**
     * Stores the given reference as is, with no copy and no null check.
     */
    public void setBusiness(Business business) {
        this.business = business;
    }
    /**
     * The Boolean wrapper has three states: true, false and null when absent. Unboxing it into a
     * boolean throws NullPointerException on null, so Boolean.TRUE.equals(getCanUseCoupon()) is
     * the null-tolerant test.
     */
    @ApiModelProperty(value = "是否能使用券")
    public Boolean getCanUseCoupon() {
        return canUseCoupon;
    }
    public void setCanUseCoupon(Boolean canUseCoupon) {
        this.canUseCoupon = canUseCoupon;
    }
    /**
     * Same three-state Boolean as canUseCoupon; null means the key was absent, not false.
     */
    @ApiModelProperty(value = "是否能使用积分")
    public Boolean getCanUseScore() {
        return canUseScore;
    }
    public void setCanUseScore(Boolean canUseScore) {
        this.canUseScore = canUseScore;
    }
    /**
     * Kept as text in the documented pattern and never parsed here. Comparing two such strings
     * lexically gives chronological order only while both keep the fixed-width yyyy-MM-dd HH:mm:ss
     * layout.
     */
    @ApiModelProperty(value = "创建时间，格式: yyyy-MM-dd HH:mm:ss")
    public String getCreateTime() {
        return createTime;
    }
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    /**
     * The identifier travels as a String, so compare it with equals rather than ==, and parse it
     * with Long.parseLong only where a number is needed.
     */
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
    @ApiModelProperty(value = "团购活动描述")
    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    /**
     * Duration is a count of seconds held as text; nothing here converts it. For example, "3600"
     * parses to 3600 seconds, one hour, and non-numeric text makes Long.parseLong throw
     * NumberFormatException.
     */
    @ApiModelProperty(value = "团购持续时间(秒数)")
    public String getDuration() {
        return duration;
    }
    public void setDuration(String duration) {
        this.duration = duration;
    }
    /**
     * Returns the stored Date itself. Because Date is mutable, changing the returned object
     * changes this DTO's state and hashCode.
     */
    @ApiModelProperty(value = "团购结束时间")
    public Date getEndTime() {
        return endTime;
    }
    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }
    /**
     * required = true only marks the property in the API docs; setId accepts null and nothing in
     * this class rejects a missing id.
     */
    @ApiModelProperty(required = true, value = "对象唯一标识，为避免JS客户端不支持Long类型，已将其转成String类型")
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    @ApiModelProperty(value = "标签集合")
    public List<ProductLabelDTO> getLabels() {
        return labels;
    }
    /**
     * The list is kept by reference, so later changes to the caller's list show up here. A null
     * list and an empty list are not equal in equals below.
     */
    public void setLabels(List<ProductLabelDTO> labels) {
        this.labels = labels;
    }
    @ApiModelProperty(value = "团购活动名称")
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    /**
     * Per the field's doc, smaller numbers sort first. The value may be null, so a comparator that
     * unboxes it needs a null rule first.
     */
    @ApiModelProperty(value = "排序字段，数字越小越靠前")
    public Integer getOrderNumber() {
        return orderNumber;
    }
    public void setOrderNumber(Integer orderNumber) {
        this.orderNumber = orderNumber;
    }
    /**
     * Both bounds share one string, separated by "~". Splitting on "~" gives the start and end
     * texts. This field is not kept in step with selfStartTime and selfEndTime; each is set on its
     * own.
     */
    @ApiModelProperty(value = "订单自提时间段 格式:yyyy-MM-dd HH:mm:ss~yyyy-MM-dd HH:mm:ss")
    public String getOrderSelfScope() {
        return orderSelfScope;
    }
    public void setOrderSelfScope(String orderSelfScope) {
        this.orderSelfScope = orderSelfScope;
    }
    @ApiModelProperty(value = "所属组织ID")
    public String getOrgId() {
        return orgId;
    }
    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
    /**
     * The original price is text, while the leader and member prices are BigDecimal. Comparing
     * them needs new BigDecimal(originalPrice) first, which throws NumberFormatException on text
     * that is not a number.
     */
    @ApiModelProperty(value = "商品原价")
    public String getOriginalPrice() {
        return originalPrice;
    }
    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }
    @ApiModelProperty(value = "团购活动图片")
    public String getPicture() {
        return picture;
    }
    public void setPicture(String picture) {
        this.picture = picture;
    }
    @ApiModelProperty(value = "团购商品Id")
    public String getProductId() {
        return productId;
    }
    public void setProductId(String productId) {
        this.productId = productId;
    }
    @ApiModelProperty(value = "团购商品名称")
    public String getProductName() {
        return productName;
    }
    public void setProductName(String productName) {
        this.productName = productName;
    }
    @ApiModelProperty(value = "团购商品图片url")
    public String getProductPicture() {
        return productPicture;
    }
    public void setProductPicture(String productPicture) {
        this.productPicture = productPicture;
    }
    @ApiModelProperty(value = "商品属性集合")
    public List<ProductPropertyDTO> getPropertys() {
        return propertys;
    }
    public void setPropertys(List<ProductPropertyDTO> propertys) {
        this.propertys = propertys;
    }
    @ApiModelProperty(value = "自提结束时间")
    public Date getSelfEndTime() {
        return selfEndTime;
    }
    /**
     * Stores the Date reference directly; the self-pickup window fields are not checked against
     * each other, so an end before the start is accepted.
     */
    public void setSelfEndTime(Date selfEndTime) {
        this.selfEndTime = selfEndTime;
    }
    @ApiModelProperty(value = "自提开始时间")
    public Date getSelfStartTime() {
        return selfStartTime;
    }
    public void setSelfStartTime(Date selfStartTime) {
        this.selfStartTime = selfStartTime;
    }
    @ApiModelProperty(value = "团购分享图片")
    public String getSharePicture() {
        return sharePicture;
    }
    public void setSharePicture(String sharePicture) {
        this.sharePicture = sharePicture;
    }
    /**
     * The Boolean may be null when absent; treat it with Boolean.TRUE.equals before relying on it
     * as a flag.
     */
    @ApiModelProperty(value = "是否能够模拟参团")
    public Boolean getSimulateJoin() {
        return simulateJoin;
    }
    public void setSimulateJoin(Boolean simulateJoin) {
        this.simulateJoin = simulateJoin;
    }
    @ApiModelProperty(value = "团购开始时间")
    public Date getStartTime() {
        return startTime;
    }
    /**
     * Stores the Date reference without copying. Later mutation of the passed Date changes this
     * activity's start time.
     */
    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }
    @ApiModelProperty(value = "未提交UNSUBMIT/已提交SUBMIT/已作废DELETED")
    public StatusForPcEnum getStatusForPc() {
        return statusForPc;
    }
    /**
     * Accepts any of the three constants or null; no transition order between them is enforced
     * here.
     */
    public void setStatusForPc(StatusForPcEnum statusForPc) {
        this.statusForPc = statusForPc;
    }
    @ApiModelProperty(value = "团购规则")
    public String getTeamBuyingRule() {
        return teamBuyingRule;
    }
    public void setTeamBuyingRule(String teamBuyingRule) {
        this.teamBuyingRule = teamBuyingRule;
    }
    @ApiModelProperty(value = "团购活动状态：UNOPENED未开时/STARTED进行中/FINISHED已结束")
    public TeamBuyingStatusEnum getTeamBuyingStatus() {
        return teamBuyingStatus;
    }
    /**
     * Set independently of startTime and endTime, so a caller that wants a consistent status has
     * to compute it itself.
     */
    public void setTeamBuyingStatus(TeamBuyingStatusEnum teamBuyingStatus) {
        this.teamBuyingStatus = teamBuyingStatus;
    }
    @ApiModelProperty(value = "团购类型 COMMON 普通团购 NEWMEMBER 新人团")
    public TeamBuyingTypeEnum getTeamBuyingType() {
        return teamBuyingType;
    }
    public void setTeamBuyingType(TeamBuyingTypeEnum teamBuyingType) {
        this.teamBuyingType = teamBuyingType;
    }
    @ApiModelProperty(value = "团长价格")
    public BigDecimal getTeamLeaderPrice() {
        return teamLeaderPrice;
    }
    /**
     * BigDecimal keeps its scale, so 9.9 and 9.90 differ under equals below even though compareTo
     * returns 0 for them.
     */
    public void setTeamLeaderPrice(BigDecimal teamLeaderPrice) {
        this.teamLeaderPrice = teamLeaderPrice;
    }
    @ApiModelProperty(value = "团购人数限定")
    public Integer getTeamMemberCount() {
        return teamMemberCount;
    }
    /**
     * Stored as given; nothing here checks that the count is positive or that it is at least
     * teamMemberJoinCount.
     */
    public void setTeamMemberCount(Integer teamMemberCount) {
        this.teamMemberCount = teamMemberCount;
    }
    @ApiModelProperty(value = "每人活动参加次数限制")
    public Integer getTeamMemberJoinCount() {
        return teamMemberJoinCount;
    }
    public void setTeamMemberJoinCount(Integer teamMemberJoinCount) {
        this.teamMemberJoinCount = teamMemberJoinCount;
    }
    @ApiModelProperty(value = "团员价格")
    public BigDecimal getTeamMemberPrice() {
        return teamMemberPrice;
    }
    /**
     * Same scale rule as teamLeaderPrice: equals treats 5.0 and 5.00 as different values.
     */
    public void setTeamMemberPrice(BigDecimal teamMemberPrice) {
        this.teamMemberPrice = teamMemberPrice;
    }
    @ApiModelProperty(value = "该团购会员可购买商品的总数")
    public Integer getTeamMemberStock() {
        return teamMemberStock;
    }
    /**
     * Integer wrapper; null means the limit was not sent, and unboxing it throws
     * NullPointerException.
     */
    public void setTeamMemberStock(Integer teamMemberStock) {
        this.teamMemberStock = teamMemberStock;
    }
    @ApiModelProperty(value = "最后更新时间，格式: yyyy-MM-dd HH:mm:ss")
    public String getUpdateTime() {
        return updateTime;
    }
    /**
     * Like createTime, kept as text and not validated against the documented pattern.
     */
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
    /**
     * Value equality over all 38 fields, matching the set that hashCode hashes, so equal objects
     * always produce equal hash codes.
     */
    @Override
    public boolean equals(Object o) {
        // The identity check returns early and skips the field comparisons when both references
        // are the same object.
        if (this == o)
            return true;
        // getClass rather than instanceof means that an instance of a subclass never equals an
        // instance of this class, even with identical fields.
        if (o == null || getClass() != o.getClass())
            return false;
        // The cast cannot fail here because the class check above has already passed.
        TeamBuyingActivityDTO teamBuyingActivityDTO = (TeamBuyingActivityDTO) o;
        // Objects.equals is null-tolerant: two nulls compare equal, and a null against a value
        // compares unequal. The && chain stops at the first field that differs.
        return Objects.equals(this.business, teamBuyingActivityDTO.business) &&
            Objects.equals(this.canUseCoupon, teamBuyingActivityDTO.canUseCoupon) &&
            Objects.equals(this.canUseScore, teamBuyingActivityDTO.canUseScore) &&
            Objects.equals(this.createTime, teamBuyingActivityDTO.createTime) &&
            Objects.equals(this.creatorId, teamBuyingActivityDTO.creatorId) &&
            Objects.equals(this.creatorName, teamBuyingActivityDTO.creatorName) &&
            Objects.equals(this.description, teamBuyingActivityDTO.description) &&
            Objects.equals(this.duration, teamBuyingActivityDTO.duration) &&
            Objects.equals(this.endTime, teamBuyingActivityDTO.endTime) &&
            Objects.equals(this.id, teamBuyingActivityDTO.id) &&
            Objects.equals(this.labels, teamBuyingActivityDTO.labels) &&
            Objects.equals(this.name, teamBuyingActivityDTO.name) &&
            Objects.equals(this.orderNumber, teamBuyingActivityDTO.orderNumber) &&
            Objects.equals(this.orderSelfScope, teamBuyingActivityDTO.orderSelfScope) &&
            Objects.equals(this.orgId, teamBuyingActivityDTO.orgId) &&
            Objects.equals(this.originalPrice, teamBuyingActivityDTO.originalPrice) &&
            Objects.equals(this.picture, teamBuyingActivityDTO.picture) &&
            Objects.equals(this.productId, teamBuyingActivityDTO.productId) &&
            Objects.equals(this.productName, teamBuyingActivityDTO.productName) &&
            Objects.equals(this.productPicture, teamBuyingActivityDTO.productPicture) &&
            Objects.equals(this.propertys, teamBuyingActivityDTO.propertys) &&
            Objects.equals(this.selfEndTime, teamBuyingActivityDTO.selfEndTime) &&
            Objects.equals(this.selfStartTime, teamBuyingActivityDTO.selfStartTime) &&
            Objects.equals(this.sharePicture, teamBuyingActivityDTO.sharePicture) &&
            Objects.equals(this.simulateJoin, teamBuyingActivityDTO.simulateJoin) &&
            Objects.equals(this.startTime, teamBuyingActivityDTO.startTime) &&
            Objects.equals(this.statusForPc, teamBuyingActivityDTO.statusForPc) &&
            Objects.equals(this.teamBuyingRule, teamBuyingActivityDTO.teamBuyingRule) &&
            Objects.equals(this.teamBuyingStatus, teamBuyingActivityDTO.teamBuyingStatus) &&
            Objects.equals(this.teamBuyingType, teamBuyingActivityDTO.teamBuyingType) &&
            Objects.equals(this.teamLeaderPrice, teamBuyingActivityDTO.teamLeaderPrice) &&
            Objects.equals(this.teamMemberCount, teamBuyingActivityDTO.teamMemberCount) &&
            Objects.equals(this.teamMemberJoinCount, teamBuyingActivityDTO.teamMemberJoinCount) &&
            Objects.equals(this.teamMemberPrice, teamBuyingActivityDTO.teamMemberPrice) &&
            Objects.equals(this.teamMemberStock, teamBuyingActivityDTO.teamMemberStock) &&
            Objects.equals(this.updateTime, teamBuyingActivityDTO.updateTime) &&
            Objects.equals(this.updatorId, teamBuyingActivityDTO.updatorId) &&
            Objects.equals(this.updatorName, teamBuyingActivityDTO.updatorName);
    }
    /**
     * Hashes the same fields as equals. A field added to one but not the other breaks hash-based
     * collections such as HashMap and HashSet.
     */
    @Override
    public int hashCode() {
        // seeded with 17, each field folded in as 31 * result + hash (null counts as 0)
        Object[] values = {business, canUseCoupon, canUseScore, createTime, creatorId, creatorName, description, duration, endTime, id, labels, name, orderNumber, orderSelfScope, orgId, originalPrice, picture, productId, productName, productPicture, propertys, selfEndTime, selfStartTime, sharePicture, simulateJoin, startTime, statusForPc, teamBuyingRule, teamBuyingStatus, teamBuyingType, teamLeaderPrice, teamMemberCount, teamMemberJoinCount, teamMemberPrice, teamMemberStock, updateTime, updatorId, updatorName};
        // Worked trace: with business null, the first step gives 31 * 17 + 0 = 527. With
        // canUseCoupon true, whose Boolean hash is 1231, the next step gives 31 * 527 + 1231 =
        // 17568.
        int result = 17;
        for (Object value : values) {
            // int arithmetic wraps silently on overflow, which is expected across 38 rounds; the
            // result only needs to be stable, not unique.
            result = 31 * result + Objects.hashCode(value);
        }
        // The value changes whenever any field changes, so a DTO must not be mutated while it sits
        // as a key in a hash-based collection.
        return result;
    }
    @Override
    public String toString() {
        // Builds one line per field, each indented by two spaces, in the same order as the field
        // declarations.
        StringBuilder sb = new StringBuilder();
        sb.append("class TeamBuyingActivityDTO {\n");
        
        // StringBuilder.append writes the text "null" for a null field, so an absent value still
        // gets its own line.
        sb.append("  business: ").append(business).append("\n");
        sb.append("  canUseCoupon: ").append(canUseCoupon).append("\n");
        sb.append("  canUseScore: ").append(canUseScore).append("\n");
        sb.append("  createTime: ").append(createTime).append("\n");
        sb.append("  creatorId: ").append(creatorId).append("\n");
        sb.append("  creatorName: ").append(creatorName).append("\n");
        sb.append("  description: ").append(description).append("\n");
        sb.append("  duration: ").append(duration).append("\n");
        // Dates print through Date.toString, which uses the JVM's default time zone, so the same
        // instant can print differently on different machines.
        sb.append("  endTime: ").append(endTime).append("\n");
        sb.append("  id: ").append(id).append("\n");
        // Lists print through their own toString, which in turn calls each element's toString.
        sb.append("  labels: ").append(labels).append("\n");
        sb.append("  name: ").append(name).append("\n");
        sb.append("  orderNumber: ").append(orderNumber).append("\n");
        sb.append("  orderSelfScope: ").append(orderSelfScope).append("\n");
        sb.append("  orgId: ").append(orgId).append("\n");
        sb.append("  originalPrice: ").append(originalPrice).append("\n");
        sb.append("  picture: ").append(picture).append("\n");
        sb.append("  productId: ").append(productId).append("\n");
        sb.append("  productName: ").append(productName).append("\n");
        sb.append("  productPicture: ").append(productPicture).append("\n");
        sb.append("  propertys: ").append(propertys).append("\n");
        sb.append("  selfEndTime: ").append(selfEndTime).append("\n");
        sb.append("  selfStartTime: ").append(selfStartTime).append("\n");
        sb.append("  sharePicture: ").append(sharePicture).append("\n");
        sb.append("  simulateJoin: ").append(simulateJoin).append("\n");
        sb.append("  startTime: ").append(startTime).append("\n");
        sb.append("  statusForPc: ").append(statusForPc).append("\n");
        sb.append("  teamBuyingRule: ").append(teamBuyingRule).append("\n");
        sb.append("  teamBuyingStatus: ").append(teamBuyingStatus).append("\n");
        sb.append("  teamBuyingType: ").append(teamBuyingType).append("\n");
        // BigDecimal prints through its toString, which can use scientific notation for some
        // scales; toPlainString would avoid that, but it is not used here.
        sb.append("  teamLeaderPrice: ").append(teamLeaderPrice).append("\n");
        sb.append("  teamMemberCount: ").append(teamMemberCount).append("\n");
        sb.append("  teamMemberJoinCount: ").append(teamMemberJoinCount).append("\n");
        sb.append("  teamMemberPrice: ").append(teamMemberPrice).append("\n");
        sb.append("  teamMemberStock: ").append(teamMemberStock).append("\n");
        sb.append("  updateTime: ").append(updateTime).append("\n");
        sb.append("  updatorId: ").append(updatorId).append("\n");
        sb.append("  updatorName: ").append(updatorName).append("\n");
        // The closing brace line ends with a newline as well, so concatenated dumps stay one field
        // per line.
        sb.append("}\n");
        return sb.toString();
    }
}
