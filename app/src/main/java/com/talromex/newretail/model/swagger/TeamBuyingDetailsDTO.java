/*
 * Holds one group-buying activity as it travels as JSON, with its prices, time window, participant
 * limits, stores, joined members and several flags and status enums. Gson fills the fields by the
 * key in each @SerializedName, and the Swagger annotations only describe the model for generated
 * docs. Every accessor reads or writes one field directly, with no checks or conversion. equals,
 * hashCode and toString all cover the same 33 fields in the same order; the fields outside that
 * set are joinGradeId, joinGradeName, orderSelfScope, canBuy, statusForPc, joinMbrs, openTeamTime,
 * avatar, sharePicture, selfStartTime and selfEndTime.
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
 * The ApiModel description only feeds Swagger documentation; Gson ignores it during serialization.
 */
@ApiModel(description = "团购详情信息")
public class TeamBuyingDetailsDTO  {

  private String joinGradeId;
  private List<String> joinGradeName;

  /**
   * Boxed Booleans start as null, so a null here can mean the key was absent from the JSON rather
   * than false; callers that unbox must handle that third state.
   */
  @SerializedName("canUseCoupon")
  private Boolean canUseCoupon = null;
  @SerializedName("canUseScore")
  private Boolean canUseScore = null;
  @SerializedName("createTime")
  private String createTime = null;
  @SerializedName("creatorId")
  private String creatorId = null;
  @SerializedName("creatorName")
  private String creatorName = null;
  @SerializedName("description")
  private String description = null;
  /**
   * Documented as a number of seconds but held as text, so any arithmetic needs the caller to
   * parse it, and a non-numeric value would only fail there.
   */
  @SerializedName("duration")
  private String duration = null;
  /**
   * endTime and startTime are Date objects, so their JSON form depends on how the Gson instance
   * parses dates, whereas createTime and updateTime keep the server's string verbatim.
   */
  @SerializedName("endTime")
  private Date endTime = null;
  @SerializedName("id")
  private String id = null;
  @SerializedName("joinMemberCount")
  private Integer joinMemberCount = null;
  @SerializedName("mobile")
  private String mobile = null;
  @SerializedName("name")
  private String name = null;
  @SerializedName("orgId")
  private String orgId = null;
  /**
   * The original price is a String while the leader and member prices are BigDecimal, so comparing
   * them needs a parse first.
   */
  @SerializedName("originalPrice")
  private String originalPrice = null;
  @SerializedName("picture")
  private String picture = null;
  @SerializedName("productDetails")
  private StoreProductDetailsDTO productDetails = null;
  @SerializedName("productId")
  private String productId = null;
  @SerializedName("productName")
  private String productName = null;
  @SerializedName("simulateJoin")
  private Boolean simulateJoin = null;
  @SerializedName("startTime")
  private Date startTime = null;

  @SerializedName("orderSelfScope")
  private String orderSelfScope = null;
  /**
   * Unlike the other flags this one starts as false, so a payload without "canBuy" leaves
   * getCanBuy() returning false instead of null.
   */
  @SerializedName("canBuy")
  private Boolean canBuy = false;

  /**
   * Gson maps this by enum constant name; an unrecognized string yields null rather than an
   * exception.
   */
  @SerializedName("statusForPc")
  private StatusForPc statusForPc = null;

  /**
   * Each constant's value string equals its name, so toString() and name() give the same text
   * here.
   */
  public static enum StatusForPc {
    APPROVED("APPROVED"),
    DELETED("DELETED");
    private String value;
    StatusForPc(String value) {
      this.value = value;
    }
    @Override
    public String toString() {
      return value;
    }
  }

  /**
   * Gets or Sets status
   */
  public static enum StatusEnum {
    CREATED("CREATED"),
    NORMAL("NORMAL"),
    DELETED("DELETED");
    private String value;
    StatusEnum(String value) {
      this.value = value;
    }
    @Override
    public String toString() {
      return value;
    }
  }

  /**
   * Three constants are declared (CREATED, NORMAL, DELETED); any other incoming string leaves this
   * field null through Gson's enum handling.
   */
  @SerializedName("status")
  private StatusEnum status = null;
  /**
   * Compared element by element in equals, so two details objects are equal only if their store
   * lists hold equal stores in the same order.
   */
  @SerializedName("stores")
  private List<TeamBuyingStoreDTO> stores = null;
  @SerializedName("teamBuyingRule")
  private String teamBuyingRule = null;

  /**
   * 团购活动状态：未开时UNOPENED、进行中STARTED、已结束FINISHED
   */
  public static enum TeamBuyingStatusEnum {
    UNOPENED("UNOPENED"),
    STARTED("STARTED"),
    FINISHED("FINISHED");
    private String value;
    TeamBuyingStatusEnum(String value) {
      this.value = value;
    }
    @Override
    public String toString() {
      return value;
    }
  }

  /**
   * One of UNOPENED, STARTED or FINISHED as sent by the server; nothing in this class derives it
   * from startTime or endTime.
   */
  @SerializedName("teamBuyingStatus")
  private TeamBuyingStatusEnum teamBuyingStatus = null;

  /**
   * 团购类型 COMMON 普通团购 NEWMEMBER 新人团 THOUSAND 千人团
   */
  public static enum TeamBuyingTypeEnum {
    COMMON("COMMON"),
    THOUSAND("THOUSAND"),
    NEWMEMBER("NEWMEMBER"),
    OLDBELTNEW("OLDBELTNEW");
    private String value;
    TeamBuyingTypeEnum(String value) {
      this.value = value;
    }
    @Override
    public String toString() {
      return value;
    }
  }

  /**
   * Four types are declared (COMMON, THOUSAND, NEWMEMBER, OLDBELTNEW), more than the getter's
   * Swagger text lists.
   */
  @SerializedName("teamBuyingType")
  private TeamBuyingTypeEnum teamBuyingType = null;
  /**
   * BigDecimal equality is scale-sensitive, so a leader price of 9.9 and one of 9.90 make equals
   * return false even though the amounts match.
   */
  @SerializedName("teamLeaderPrice")
  private BigDecimal teamLeaderPrice = null;
  @SerializedName("teamLeaderRecordId")
  private String teamLeaderRecordId = null;
  /**
   * teamMemberCount is the team size limit, while joinMemberCount counts those who have joined and
   * teamMemberJoinCount limits how often one person may take part.
   */
  @SerializedName("teamMemberCount")
  private Integer teamMemberCount = null;
  @SerializedName("teamMemberJoinCount")
  private Integer teamMemberJoinCount = null;
  @SerializedName("teamMemberPrice")
  private BigDecimal teamMemberPrice = null;
  @SerializedName("updateTime")
  private String updateTime = null;
  @SerializedName("updatorId")
  private String updatorId = null;
  @SerializedName("updatorName")
  private String updatorName = null;
  /**
   * The joined-member list is outside equals, hashCode and toString, so two objects differing only
   * here compare equal.
   */
  @SerializedName("joinMbrs")
  private List<TeamBuyingJoinMbrDTO> joinMbrs = null;

  public StatusForPc getStatusForPc() {
    return statusForPc;
  }

  public void setStatusForPc(StatusForPc statusForPc) {
    this.statusForPc = statusForPc;
  }
  /**
   * Declaring a field between methods has no effect on Gson, which reads fields by reflection
   * regardless of position.
   */
  @SerializedName("openTeamTime")
  private String openTeamTime = null;

  /**
   * Returns the boxed value; unboxing into a boolean throws NullPointerException if
   * setCanBuy(null) was called.
   */
  public Boolean getCanBuy() {
    return canBuy;
  }

  public void setCanBuy(Boolean canBuy) {
    this.canBuy = canBuy;
  }

  public String getJoinGradeId() {
    return joinGradeId;
  }

  public void setJoinGradeId(String joinGradeId) {
    this.joinGradeId = joinGradeId;
  }

  /**
   * Returns the stored list itself, so changes the caller makes to it show up in this object.
   */
  public List<String> getJoinGradeName() {
    return joinGradeName;
  }

  public void setJoinGradeName(List<String> joinGradeName) {
    this.joinGradeName = joinGradeName;
  }

  /**
   * avatar and sharePicture carry only their Gson key mapping and are left out of equals, hashCode
   * and toString.
   */
  @SerializedName("avatar")
  private String avatar = null;

  public String getAvatar() {
    return avatar;
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  @SerializedName("sharePicture")
  private String sharePicture = null;

  public String getSharePicture() {
    return sharePicture;
  }

  public void setSharePicture(String sharePicture) {
    this.sharePicture = sharePicture;
  }

  /**
   * 是否能使用券
   *
   * @return
   */
  @ApiModelProperty(value = "是否能使用券")
  public Boolean getCanUseCoupon() {
    return canUseCoupon;
  }

  public void setCanUseCoupon(Boolean canUseCoupon) {
    this.canUseCoupon = canUseCoupon;
  }
  /**
   * 是否能使用积分
   *
   * @return
   */
  @ApiModelProperty(value = "是否能使用积分")
  public Boolean getCanUseScore() {
    return canUseScore;
  }

  public void setCanUseScore(Boolean canUseScore) {
    this.canUseScore = canUseScore;
  }
  /**
   * 创建时间，格式: yyyy-MM-dd HH:mm:ss
   *
   * @return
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
   *
   * @return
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
   *
   * @return
   */
  @ApiModelProperty(value = "创建人名称")
  public String getCreatorName() {
    return creatorName;
  }

  public void setCreatorName(String creatorName) {
    this.creatorName = creatorName;
  }
  /**
   * 团购活动描述
   *
   * @return
   */
  @ApiModelProperty(value = "团购活动描述")
  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }
  /**
   * 团购持续时间(秒数)
   *
   * @return
   */
  @ApiModelProperty(value = "团购持续时间(秒数)")
  public String getDuration() {
    // The raw string from the payload; a null or empty value is passed through unchanged.
    return duration;
  }

  public void setDuration(String duration) {
    this.duration = duration;
  }
  /**
   * 团购结束时间
   *
   * @return
   */
  @ApiModelProperty(value = "团购结束时间")
  public Date getEndTime() {
    return endTime;
  }

  public void setEndTime(Date endTime) {
    this.endTime = endTime;
  }
  /**
   * 对象唯一标识，为避免JS客户端不支持Long类型，已将其转成String类型
   *
   * @return
   */
  @ApiModelProperty(required = true, value = "对象唯一标识，为避免JS客户端不支持Long类型，已将其转成String类型")
  public String getId() {
    // required = true only marks the field in Swagger docs; nothing here rejects a null id.
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }
  /**
   * 参加人数
   *
   * @return
   */
  @ApiModelProperty(value = "参加人数")
  public Integer getJoinMemberCount() {
    return joinMemberCount;
  }

  public void setJoinMemberCount(Integer joinMemberCount) {
    this.joinMemberCount = joinMemberCount;
  }
  /**
   * 团长手机号
   *
   * @return
   */
  @ApiModelProperty(value = "团长手机号")
  public String getMobile() {
    return mobile;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }
  /**
   * 团购活动名称
   *
   * @return
   */
  @ApiModelProperty(value = "团购活动名称")
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }
  /**
   * 所属组织ID
   *
   * @return
   */
  @ApiModelProperty(value = "所属组织ID")
  public String getOrgId() {
    return orgId;
  }

  public void setOrgId(String orgId) {
    this.orgId = orgId;
  }
  /**
   * 商品原价
   *
   * @return
   */
  @ApiModelProperty(value = "商品原价")
  public String getOriginalPrice() {
    return originalPrice;
  }

  public void setOriginalPrice(String originalPrice) {
    this.originalPrice = originalPrice;
  }
  /**
   * 团购活动图片
   *
   * @return
   */
  @ApiModelProperty(value = "团购活动图片")
  public String getPicture() {
    return picture;
  }

  public void setPicture(String picture) {
    this.picture = picture;
  }
  /**
   * 商品信息
   *
   * @return
   */
  @ApiModelProperty(value = "商品信息")
  public StoreProductDetailsDTO getProductDetails() {
    // A nested object that Gson builds from the "productDetails" JSON object; equals and hashCode
    // on this class rely on its own equals and hashCode.
    return productDetails;
  }

  public void setProductDetails(StoreProductDetailsDTO productDetails) {
    this.productDetails = productDetails;
  }
  /**
   * 团购商品Id
   *
   * @return
   */
  @ApiModelProperty(value = "团购商品Id")
  public String getProductId() {
    return productId;
  }

  public void setProductId(String productId) {
    this.productId = productId;
  }
  /**
   * 团购商品名称
   *
   * @return
   */
  @ApiModelProperty(value = "团购商品名称")
  public String getProductName() {
    return productName;
  }

  public void setProductName(String productName) {
    this.productName = productName;
  }
  /**
   * 是否能够模拟参团
   *
   * @return
   */
  @ApiModelProperty(value = "是否能够模拟参团")
  public Boolean getSimulateJoin() {
    return simulateJoin;
  }

  public void setSimulateJoin(Boolean simulateJoin) {
    this.simulateJoin = simulateJoin;
  }
  /**
   * 团购开始时间
   *
   * @return
   */
  @ApiModelProperty(value = "团购开始时间")
  public Date getStartTime() {
    return startTime;
  }

  public void setStartTime(Date startTime) {
    this.startTime = startTime;
  }
  /**
   * 状态： 正常NORMAL,已删除 DELETED
   *
   * @return
   */
  @ApiModelProperty(value = "状态： 正常NORMAL,已删除 DELETED")
  public StatusEnum getStatus() {
    return status;
  }

  public void setStatus(StatusEnum status) {
    this.status = status;
  }
  /**
   * 门店信息
   *
   * @return
   */
  @ApiModelProperty(value = "门店信息")
  public List<TeamBuyingStoreDTO> getStores() {
    // Hands back the live list, not a copy; editing it changes the list that equals and hashCode
    // read.
    return stores;
  }

  public void setStores(List<TeamBuyingStoreDTO> stores) {
    this.stores = stores;
  }
  /**
   * 团购规则
   *
   * @return
   */
  @ApiModelProperty(value = "团购规则")
  public String getTeamBuyingRule() {
    return teamBuyingRule;
  }

  public void setTeamBuyingRule(String teamBuyingRule) {
    this.teamBuyingRule = teamBuyingRule;
  }
  /**
   * 团购活动状态：UNOPENED未开时/STARTED进行中/FINISHED已结束
   *
   * @return
   */
  @ApiModelProperty(value = "团购活动状态：UNOPENED未开时/STARTED进行中/FINISHED已结束")
  public TeamBuyingStatusEnum getTeamBuyingStatus() {
    return teamBuyingStatus;
  }

  public void setTeamBuyingStatus(TeamBuyingStatusEnum teamBuyingStatus) {
    this.teamBuyingStatus = teamBuyingStatus;
  }
  /**
   * 团购类型 COMMON 普通团购 NEWMEMBER 新人团
   *
   * @return
   */
  @ApiModelProperty(value = "团购类型 COMMON 普通团购 NEWMEMBER 新人团")
  public TeamBuyingTypeEnum getTeamBuyingType() {
    return teamBuyingType;
  }

  public void setTeamBuyingType(TeamBuyingTypeEnum teamBuyingType) {
    this.teamBuyingType = teamBuyingType;
  }
  /**
   * 团长价格
   *
   * @return
   */
  @ApiModelProperty(value = "团长价格")
  public BigDecimal getTeamLeaderPrice() {
    return teamLeaderPrice;
  }

  public void setTeamLeaderPrice(BigDecimal teamLeaderPrice) {
    this.teamLeaderPrice = teamLeaderPrice;
  }
  /**
   * 团长团购记录id
   *
   * @return
   */
  @ApiModelProperty(value = "团长团购记录id")
  public String getTeamLeaderRecordId() {
    return teamLeaderRecordId;
  }

  public void setTeamLeaderRecordId(String teamLeaderRecordId) {
    this.teamLeaderRecordId = teamLeaderRecordId;
  }
  /**
   * 团购人数限定
   *
   * @return
   */
  @ApiModelProperty(value = "团购人数限定")
  public Integer getTeamMemberCount() {
    // Null when the payload omitted the limit; callers doing size checks need to treat that case.
    return teamMemberCount;
  }

  public void setTeamMemberCount(Integer teamMemberCount) {
    this.teamMemberCount = teamMemberCount;
  }
  /**
   * 每人活动参加次数限制
   *
   * @return
   */
  @ApiModelProperty(value = "每人活动参加次数限制")
  public Integer getTeamMemberJoinCount() {
    return teamMemberJoinCount;
  }

  public void setTeamMemberJoinCount(Integer teamMemberJoinCount) {
    this.teamMemberJoinCount = teamMemberJoinCount;
  }
  /**
   * 团员价格
   *
   * @return
   */
  @ApiModelProperty(value = "团员价格")
  public BigDecimal getTeamMemberPrice() {
    return teamMemberPrice;
  }

  public void setTeamMemberPrice(BigDecimal teamMemberPrice) {
    this.teamMemberPrice = teamMemberPrice;
  }
  /**
   * 最后更新时间，格式: yyyy-MM-dd HH:mm:ss
   *
   * @return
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
   *
   * @return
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
   *
   * @return
   */
  @ApiModelProperty(value = "最后更新人名称")
  public String getUpdatorName() {
    return updatorName;
  }

  public void setUpdatorName(String updatorName) {
    this.updatorName = updatorName;
  }

  /**
   * Like the other list getters this exposes the stored reference, which may be null if "joinMbrs"
   * was absent.
   */
  public List<TeamBuyingJoinMbrDTO> getJoinMbrs() {
    return joinMbrs;
  }

  public void setJoinMbrs(List<TeamBuyingJoinMbrDTO> joinMbrs) {
    this.joinMbrs = joinMbrs;
  }
  public String getOpenTeamTime() {
    return openTeamTime;
  }

  public void setOpenTeamTime(String openTeamTime) {
    this.openTeamTime = openTeamTime;
  }

  public String getOrderSelfScope() {
    return orderSelfScope;
  }

  public void setOrderSelfScope(String orderSelfScope) {
    this.orderSelfScope = orderSelfScope;
  }

  /**
   * Compares only the 33 Swagger-documented fields; the later-added fields listed at the top of
   * the class never affect the result.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    // Identity short-circuit avoids comparing 33 fields when both references are the same object.
    if (this == o) {
      return true;
    }
    // getClass() rather than instanceof means an instance of a subclass is never equal to a plain
    // TeamBuyingDetailsDTO, keeping equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TeamBuyingDetailsDTO teamBuyingDetails = (TeamBuyingDetailsDTO) o;
    // Objects.equals treats two nulls as equal and a null against a value as unequal, so unset
    // fields on both sides still match; Date compares by millisecond instant.
    return Objects.equals(this.canUseCoupon, teamBuyingDetails.canUseCoupon) &&
        Objects.equals(this.canUseScore, teamBuyingDetails.canUseScore) &&
        Objects.equals(this.createTime, teamBuyingDetails.createTime) &&
        Objects.equals(this.creatorId, teamBuyingDetails.creatorId) &&
        Objects.equals(this.creatorName, teamBuyingDetails.creatorName) &&
        Objects.equals(this.description, teamBuyingDetails.description) &&
        Objects.equals(this.duration, teamBuyingDetails.duration) &&
        Objects.equals(this.endTime, teamBuyingDetails.endTime) &&
        Objects.equals(this.id, teamBuyingDetails.id) &&
        Objects.equals(this.joinMemberCount, teamBuyingDetails.joinMemberCount) &&
        Objects.equals(this.mobile, teamBuyingDetails.mobile) &&
        Objects.equals(this.name, teamBuyingDetails.name) &&
        Objects.equals(this.orgId, teamBuyingDetails.orgId) &&
        Objects.equals(this.originalPrice, teamBuyingDetails.originalPrice) &&
        Objects.equals(this.picture, teamBuyingDetails.picture) &&
        Objects.equals(this.productDetails, teamBuyingDetails.productDetails) &&
        Objects.equals(this.productId, teamBuyingDetails.productId) &&
        Objects.equals(this.productName, teamBuyingDetails.productName) &&
        Objects.equals(this.simulateJoin, teamBuyingDetails.simulateJoin) &&
        Objects.equals(this.startTime, teamBuyingDetails.startTime) &&
        Objects.equals(this.status, teamBuyingDetails.status) &&
        Objects.equals(this.stores, teamBuyingDetails.stores) &&
        Objects.equals(this.teamBuyingRule, teamBuyingDetails.teamBuyingRule) &&
        Objects.equals(this.teamBuyingStatus, teamBuyingDetails.teamBuyingStatus) &&
        Objects.equals(this.teamBuyingType, teamBuyingDetails.teamBuyingType) &&
        Objects.equals(this.teamLeaderPrice, teamBuyingDetails.teamLeaderPrice) &&
        Objects.equals(this.teamLeaderRecordId, teamBuyingDetails.teamLeaderRecordId) &&
        Objects.equals(this.teamMemberCount, teamBuyingDetails.teamMemberCount) &&
        Objects.equals(this.teamMemberJoinCount, teamBuyingDetails.teamMemberJoinCount) &&
        Objects.equals(this.teamMemberPrice, teamBuyingDetails.teamMemberPrice) &&
        Objects.equals(this.updateTime, teamBuyingDetails.updateTime) &&
        Objects.equals(this.updatorId, teamBuyingDetails.updatorId) &&
        Objects.equals(this.updatorName, teamBuyingDetails.updatorName);
  }

  /**
   * Hashes exactly the fields equals compares, so equal objects always produce equal hashes, which
   * HashMap and HashSet require.
   */
  @Override
  public int hashCode() {
    // seeded with 17, then 31 * result + field hash for each field
    int result = 17;
    // A fresh Object array is built on every call; its order must stay aligned with equals only in
    // membership, but changing the order changes every hash value.
    for (Object field : new Object[] {canUseCoupon, canUseScore, createTime, creatorId, creatorName, description, duration, endTime, id, joinMemberCount, mobile, name, orgId, originalPrice, picture, productDetails, productId, productName, simulateJoin, startTime, status, stores, teamBuyingRule, teamBuyingStatus, teamBuyingType, teamLeaderPrice, teamLeaderRecordId, teamMemberCount, teamMemberJoinCount, teamMemberPrice, updateTime, updatorId, updatorName}) {
      // Objects.hashCode gives 0 for null. Example: with canUseCoupon = Boolean.TRUE (hash 1231)
      // the first step gives 31*17+1231 = 1758, then a null canUseScore gives 31*1758+0 = 54498;
      // later steps overflow int and wrap silently, which is harmless for hashing.
      result = 31 * result + Objects.hashCode(field);
    }
    return result;
  }

  /**
   * Builds a multi-line debug dump of the same 33 fields used by equals, one "name: value" line
   * each.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    // The header uses the class name literally, so renaming the class would not update this text.
    sb.append("class TeamBuyingDetailsDTO {\n");
    
    // StringBuilder.append prints a null field as the text "null", so unset and absent fields look
    // the same in the output.
    sb.append("  canUseCoupon: ").append(canUseCoupon).append("\n");
    sb.append("  canUseScore: ").append(canUseScore).append("\n");
    sb.append("  createTime: ").append(createTime).append("\n");
    sb.append("  creatorId: ").append(creatorId).append("\n");
    sb.append("  creatorName: ").append(creatorName).append("\n");
    sb.append("  description: ").append(description).append("\n");
    sb.append("  duration: ").append(duration).append("\n");
    sb.append("  endTime: ").append(endTime).append("\n");
    sb.append("  id: ").append(id).append("\n");
    sb.append("  joinMemberCount: ").append(joinMemberCount).append("\n");
    sb.append("  mobile: ").append(mobile).append("\n");
    sb.append("  name: ").append(name).append("\n");
    sb.append("  orgId: ").append(orgId).append("\n");
    sb.append("  originalPrice: ").append(originalPrice).append("\n");
    sb.append("  picture: ").append(picture).append("\n");
    // Nested objects and lists are appended through their own toString, so their lines are not
    // indented to match this block.
    sb.append("  productDetails: ").append(productDetails).append("\n");
    sb.append("  productId: ").append(productId).append("\n");
    sb.append("  productName: ").append(productName).append("\n");
    sb.append("  simulateJoin: ").append(simulateJoin).append("\n");
    sb.append("  startTime: ").append(startTime).append("\n");
    // Enum fields print through their overridden toString, which returns the value string.
    sb.append("  status: ").append(status).append("\n");
    sb.append("  stores: ").append(stores).append("\n");
    sb.append("  teamBuyingRule: ").append(teamBuyingRule).append("\n");
    sb.append("  teamBuyingStatus: ").append(teamBuyingStatus).append("\n");
    sb.append("  teamBuyingType: ").append(teamBuyingType).append("\n");
    sb.append("  teamLeaderPrice: ").append(teamLeaderPrice).append("\n");
    sb.append("  teamLeaderRecordId: ").append(teamLeaderRecordId).append("\n");
    sb.append("  teamMemberCount: ").append(teamMemberCount).append("\n");
    sb.append("  teamMemberJoinCount: ").append(teamMemberJoinCount).append("\n");
    sb.append("  teamMemberPrice: ").append(teamMemberPrice).append("\n");
    sb.append("  updateTime: ").append(updateTime).append("\n");
    sb.append("  updatorId: ").append(updatorId).append("\n");
    sb.append("  updatorName: ").append(updatorName).append("\n");
    // The closing brace line ends with a newline, so concatenated dumps start on fresh lines.
    sb.append("}\n");
    return sb.toString();
  }

  /**
   * The self-pickup window fields sit after the methods and are left out of equals, hashCode and
   * toString, like the other later fields.
   */
  @SerializedName("selfStartTime")
  private Date selfStartTime = null;
  @SerializedName("selfEndTime")
  private Date selfEndTime = null;

  /**
   * Returns the Date reference itself; mutating it through setTime changes this object's stored
   * value.
   */
  public Date getSelfStartTime() {
    return selfStartTime;
  }

  public void setSelfStartTime(Date selfStartTime) {
    this.selfStartTime = selfStartTime;
  }

  public Date getSelfEndTime() {
    return selfEndTime;
  }

  public void setSelfEndTime(Date selfEndTime) {
    this.selfEndTime = selfEndTime;
  }
}
