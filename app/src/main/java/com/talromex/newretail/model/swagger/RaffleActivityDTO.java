/*
 * Holds one raffle activity as a plain data object that Gson reads from and writes to JSON, using
 * each field's @SerializedName key, which matches the field name. Each field starts null and
 * changes only through its setter, and no method checks values or how they relate, such as prize
 * balance against total or start against end time. Four nested enums limit the type and status
 * fields to fixed constants. equals compares all twenty-two fields, while hashCode and toString
 * use every field except type.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * 抽奖活动DTO
 */

@ApiModel(description = "抽奖活动DTO")

public class RaffleActivityDTO   {
  /**
   * Integer rather than int, so a key absent from the JSON leaves the field null instead of 0;
   * callers must null-check before unboxing, or unboxing throws NullPointerException.
   */
  @SerializedName("activityMbrDayRaffleCount")
  private Integer activityMbrDayRaffleCount = null;

  @SerializedName("activityPrizeBalance")
  private Integer activityPrizeBalance = null;

  @SerializedName("activityPrizeTotal")
  private Integer activityPrizeTotal = null;

  /**
   * createTime is a String in the yyyy-MM-dd HH:mm:ss form, while startTime and endTime are Date,
   * so their wire format depends on how the Gson instance in use parses dates.
   */
  @SerializedName("createTime")
  private String createTime = null;

  @SerializedName("creatorId")
  private String creatorId = null;

  @SerializedName("creatorName")
  private String creatorName = null;

  @SerializedName("endTime")
  private Date endTime = null;

  /**
   * id is the only property marked required in its Swagger annotation, but nothing in this class
   * requires it, so a deserialized object can still hold null here.
   */
  @SerializedName("id")
  private String id = null;

  @SerializedName("mbrRaffleCount")
  private Integer mbrRaffleCount = null;

  @SerializedName("name")
  private String name = null;

  @SerializedName("orgId")
  private String orgId = null;

  /**
   * A missing "prizes" key leaves this null rather than an empty list, so callers iterating it
   * must test for null first.
   */
  @SerializedName("prizes")
  private List<RafflePrizeDTO> prizes = null;

  @SerializedName("raffleActivityRule")
  private String raffleActivityRule = null;

  /**
   * 抽奖活动类别 ORDER_RAFFLE 下单抽奖 STORE_RAFFLE 门店抽奖
   */
  public enum RaffleActivityTypeEnum {
    /**
     * Gson matches these by constant name, so the JSON must carry exactly ORDER_RAFFLE or
     * STORE_RAFFLE; any other string leaves raffleActivityType null rather than failing.
     */
    ORDER_RAFFLE, STORE_RAFFLE
  }  @SerializedName("raffleActivityType")
  private RaffleActivityTypeEnum raffleActivityType = null;

  @SerializedName("raffleCount")
  private Integer raffleCount = null;

  /**
   * 抽奖活动类别 LHJ 老虎机
   */
  public enum RaffleTypeEnum {
    /**
     * LHJ is the only accepted value; any other raffleType string in the JSON deserializes to
     * null.
     */
    LHJ
  }  @SerializedName("raffleType")
  private RaffleTypeEnum raffleType = null;

  @SerializedName("startTime")
  private Date startTime = null;

  /**
   * 状态 CREATE 未提交 NORMAL 提交 DELETE 作废
   */
  public enum StatusEnum {
    /**
     * The constants are CREATED and DELETED, not the CREATE and DELETE written in the comment
     * above, and JSON must use the constant names, so "CREATE" in a payload would give a null
     * status.
     */
    CREATED, NORMAL, DELETED
  }  @SerializedName("status")
  private StatusEnum status = null;

  @SerializedName("updateTime")
  private String updateTime = null;

  @SerializedName("updatorId")
  private String updatorId = null;

  @SerializedName("updatorName")
  private String updatorName = null;

  /**
   * 抽奖活动类别 ORDER_RAFFLE 下单抽奖 STORE_RAFFLE 门店抽奖
   */
  public enum TypeEnum {
    /**
     * Same two constants as RaffleActivityTypeEnum but a distinct type, so values cannot be
     * assigned across; converting between them needs name() and valueOf().
     */
    ORDER_RAFFLE, STORE_RAFFLE
  }  @SerializedName("type")
  private TypeEnum type = null;

  /**
   * 整个抽奖活动每人每天限领次数
   * @return activityMbrDayRaffleCount
   **/
  @ApiModelProperty(value = "整个抽奖活动每人每天限领次数")
  public Integer getActivityMbrDayRaffleCount() {
    // Returns null when the key was absent from the JSON or the setter was never called.
    return activityMbrDayRaffleCount;
  }

  public void setActivityMbrDayRaffleCount(Integer activityMbrDayRaffleCount) {
    // Stores the value as given, with no range check; negative or null limits are accepted.
    this.activityMbrDayRaffleCount = activityMbrDayRaffleCount;
  }

  /**
   * 活动奖品剩余数量
   * @return activityPrizeBalance
   **/
  @ApiModelProperty(value = "活动奖品剩余数量")
  public Integer getActivityPrizeBalance() {
    return activityPrizeBalance;
  }

  public void setActivityPrizeBalance(Integer activityPrizeBalance) {
    // No check keeps the balance at or below activityPrizeTotal; both setters run independently.
    this.activityPrizeBalance = activityPrizeBalance;
  }

  /**
   * 活动奖品总量
   * @return activityPrizeTotal
   **/
  @ApiModelProperty(value = "活动奖品总量")
  public Integer getActivityPrizeTotal() {
    return activityPrizeTotal;
  }

  public void setActivityPrizeTotal(Integer activityPrizeTotal) {
    this.activityPrizeTotal = activityPrizeTotal;
  }

  /**
   * 创建时间，格式: yyyy-MM-dd HH:mm:ss
   * @return createTime
   **/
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
   **/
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
   **/
  @ApiModelProperty(value = "创建人名称")
  public String getCreatorName() {
    return creatorName;
  }

  public void setCreatorName(String creatorName) {
    this.creatorName = creatorName;
  }

  /**
   * 抽奖活动结束时间
   * @return endTime
   **/
  @ApiModelProperty(value = "抽奖活动结束时间")
  public Date getEndTime() {
    return endTime;
  }

  public void setEndTime(Date endTime) {
    // The Date reference is stored, not copied, so mutating the caller's Date later also changes
    // this object's end time and its hash.
    this.endTime = endTime;
  }

  /**
   * 对象唯一标识，为避免JS客户端不支持Long类型，已将其转成String类型
   * @return id
   **/
  @ApiModelProperty(required = true, value = "对象唯一标识，为避免JS客户端不支持Long类型，已将其转成String类型")
  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  /**
   * 单个抽奖每人限领次数
   * @return mbrRaffleCount
   **/
  @ApiModelProperty(value = "单个抽奖每人限领次数")
  public Integer getMbrRaffleCount() {
    return mbrRaffleCount;
  }

  public void setMbrRaffleCount(Integer mbrRaffleCount) {
    this.mbrRaffleCount = mbrRaffleCount;
  }

  /**
   * 抽奖活动名称
   * @return name
   **/
  @ApiModelProperty(value = "抽奖活动名称")
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  /**
   * 所属组织ID
   * @return orgId
   **/
  @ApiModelProperty(value = "所属组织ID")
  public String getOrgId() {
    return orgId;
  }

  public void setOrgId(String orgId) {
    this.orgId = orgId;
  }

  /**
   * 奖品集合
   * @return prizes
   **/
  @ApiModelProperty(value = "奖品集合")
  public List<RafflePrizeDTO> getPrizes() {
    return prizes;
  }

  /**
   * The list reference is kept as passed, so later edits to the caller's list show through
   * getPrizes and change equals and hashCode results.
   */
  public void setPrizes(List<RafflePrizeDTO> prizes) {
    this.prizes = prizes;
  }

  /**
   * 抽奖活动规则
   * @return raffleActivityRule
   **/
  @ApiModelProperty(value = "抽奖活动规则")
  public String getRaffleActivityRule() {
    return raffleActivityRule;
  }

  public void setRaffleActivityRule(String raffleActivityRule) {
    this.raffleActivityRule = raffleActivityRule;
  }

  /**
   * 抽奖活动类别 ORDER_RAFFLE 下单抽奖 STORE_RAFFLE 门店抽奖
   * @return raffleActivityType
   **/
  @ApiModelProperty(value = "抽奖活动类别 ORDER_RAFFLE 下单抽奖 STORE_RAFFLE 门店抽奖")
  public RaffleActivityTypeEnum getRaffleActivityType() {
    return raffleActivityType;
  }

  public void setRaffleActivityType(RaffleActivityTypeEnum raffleActivityType) {
    this.raffleActivityType = raffleActivityType;
  }

  /**
   * 单个抽奖领取次数
   * @return raffleCount
   **/
  @ApiModelProperty(value = "单个抽奖领取次数")
  public Integer getRaffleCount() {
    return raffleCount;
  }

  public void setRaffleCount(Integer raffleCount) {
    this.raffleCount = raffleCount;
  }

  /**
   * 抽奖活动类别 LHJ 老虎机
   * @return raffleType
   **/
  @ApiModelProperty(value = "抽奖活动类别 LHJ 老虎机")
  public RaffleTypeEnum getRaffleType() {
    return raffleType;
  }

  public void setRaffleType(RaffleTypeEnum raffleType) {
    this.raffleType = raffleType;
  }

  /**
   * 抽奖活动开始时间
   * @return startTime
   **/
  @ApiModelProperty(value = "抽奖活动开始时间")
  public Date getStartTime() {
    return startTime;
  }

  public void setStartTime(Date startTime) {
    // Same by-reference rule as setEndTime applies to the start time.
    this.startTime = startTime;
  }

  /**
   * 状态 CREATE 未提交 NORMAL 提交 DELETE 作废
   * @return status
   **/
  @ApiModelProperty(value = "状态 CREATE 未提交 NORMAL 提交 DELETE 作废")
  public StatusEnum getStatus() {
    return status;
  }

  public void setStatus(StatusEnum status) {
    // Accepts null, which equals treats as matching another null status.
    this.status = status;
  }

  /**
   * 最后更新时间，格式: yyyy-MM-dd HH:mm:ss
   * @return updateTime
   **/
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
   **/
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
   **/
  @ApiModelProperty(value = "最后更新人名称")
  public String getUpdatorName() {
    return updatorName;
  }

  public void setUpdatorName(String updatorName) {
    this.updatorName = updatorName;
  }

  /**
   * 抽奖活动类别 ORDER_RAFFLE 下单抽奖 STORE_RAFFLE 门店抽奖
   * @return type
   **/
  public TypeEnum getType() {
    return type;
  }

  public void setType(TypeEnum type) {
    // type is the one field that hashCode and toString leave out, so changing it alters equality
    // but not the hash or the printed text.
    this.type = type;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    // Identity short-circuit returns true for the same instance without comparing fields.
    if (this == o) {
      return true;
    }
    // getClass rather than instanceof, so an instance of a subclass never equals a base instance,
    // which keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    RaffleActivityDTO raffleActivityDTO = (RaffleActivityDTO) o;
    // Objects.equals counts two nulls as equal; Date compares by millisecond value, and prizes
    // uses List.equals, which compares element by element in order, so the same prizes in another
    // order make the objects unequal.
    return Objects.equals(this.activityMbrDayRaffleCount, raffleActivityDTO.activityMbrDayRaffleCount) &&
        Objects.equals(this.activityPrizeBalance, raffleActivityDTO.activityPrizeBalance) &&
        Objects.equals(this.activityPrizeTotal, raffleActivityDTO.activityPrizeTotal) &&
        Objects.equals(this.createTime, raffleActivityDTO.createTime) &&
        Objects.equals(this.creatorId, raffleActivityDTO.creatorId) &&
        Objects.equals(this.creatorName, raffleActivityDTO.creatorName) &&
        Objects.equals(this.endTime, raffleActivityDTO.endTime) &&
        Objects.equals(this.id, raffleActivityDTO.id) &&
        Objects.equals(this.mbrRaffleCount, raffleActivityDTO.mbrRaffleCount) &&
        Objects.equals(this.name, raffleActivityDTO.name) &&
        Objects.equals(this.orgId, raffleActivityDTO.orgId) &&
        Objects.equals(this.prizes, raffleActivityDTO.prizes) &&
        Objects.equals(this.raffleActivityRule, raffleActivityDTO.raffleActivityRule) &&
        Objects.equals(this.raffleActivityType, raffleActivityDTO.raffleActivityType) &&
        Objects.equals(this.raffleCount, raffleActivityDTO.raffleCount) &&
        Objects.equals(this.raffleType, raffleActivityDTO.raffleType) &&
        Objects.equals(this.startTime, raffleActivityDTO.startTime) &&
        Objects.equals(this.status, raffleActivityDTO.status) &&
        Objects.equals(this.updateTime, raffleActivityDTO.updateTime) &&
        Objects.equals(this.updatorId, raffleActivityDTO.updatorId) &&
        Objects.equals(this.updatorName, raffleActivityDTO.updatorName) &&
        Objects.equals(this.type, raffleActivityDTO.type);
  }

  @Override
  public int hashCode() {
    // seeded with 17, unlike Objects.hash which starts at 1
    int result = 17;
    // Objects.hashCode gives 0 for null, so an object whose fields are all null hashes to 17
    // multiplied by 31 twenty-one times, with int overflow wrapping silently; each non-null field
    // then adds its own hash at its step.
    result = 31 * result + Objects.hashCode(activityMbrDayRaffleCount);
    result = 31 * result + Objects.hashCode(activityPrizeBalance);
    result = 31 * result + Objects.hashCode(activityPrizeTotal);
    result = 31 * result + Objects.hashCode(createTime);
    result = 31 * result + Objects.hashCode(creatorId);
    result = 31 * result + Objects.hashCode(creatorName);
    result = 31 * result + Objects.hashCode(endTime);
    result = 31 * result + Objects.hashCode(id);
    result = 31 * result + Objects.hashCode(mbrRaffleCount);
    result = 31 * result + Objects.hashCode(name);
    result = 31 * result + Objects.hashCode(orgId);
    result = 31 * result + Objects.hashCode(prizes);
    result = 31 * result + Objects.hashCode(raffleActivityRule);
    result = 31 * result + Objects.hashCode(raffleActivityType);
    result = 31 * result + Objects.hashCode(raffleCount);
    result = 31 * result + Objects.hashCode(raffleType);
    result = 31 * result + Objects.hashCode(startTime);
    result = 31 * result + Objects.hashCode(status);
    result = 31 * result + Objects.hashCode(updateTime);
    result = 31 * result + Objects.hashCode(updatorId);
    result = 31 * result + Objects.hashCode(updatorName);
    // Leaving type out keeps the contract intact, since objects that equals accepts share every
    // hashed field, but two objects differing only in type land on the same hash.
    return result;
  }


  @Override
  public String toString()  {
    // Builds a multi-line dump with one "  name: value" line per field in declaration order; null
    // fields print as the word null.
    StringBuilder sb = new StringBuilder();
    sb.append("class RaffleActivityDTO {\n");
    
    sb.append("  activityMbrDayRaffleCount: ").append(activityMbrDayRaffleCount).append("\n");
    sb.append("  activityPrizeBalance: ").append(activityPrizeBalance).append("\n");
    sb.append("  activityPrizeTotal: ").append(activityPrizeTotal).append("\n");
    sb.append("  createTime: ").append(createTime).append("\n");
    sb.append("  creatorId: ").append(creatorId).append("\n");
    sb.append("  creatorName: ").append(creatorName).append("\n");
    sb.append("  endTime: ").append(endTime).append("\n");
    sb.append("  id: ").append(id).append("\n");
    sb.append("  mbrRaffleCount: ").append(mbrRaffleCount).append("\n");
    sb.append("  name: ").append(name).append("\n");
    sb.append("  orgId: ").append(orgId).append("\n");
    // The list's toString is appended inline, so each prize appears in whatever form
    // RafflePrizeDTO's own toString produces, inside square brackets.
    sb.append("  prizes: ").append(prizes).append("\n");
    sb.append("  raffleActivityRule: ").append(raffleActivityRule).append("\n");
    sb.append("  raffleActivityType: ").append(raffleActivityType).append("\n");
    sb.append("  raffleCount: ").append(raffleCount).append("\n");
    sb.append("  raffleType: ").append(raffleType).append("\n");
    sb.append("  startTime: ").append(startTime).append("\n");
    sb.append("  status: ").append(status).append("\n");
    sb.append("  updateTime: ").append(updateTime).append("\n");
    sb.append("  updatorId: ").append(updatorId).append("\n");
    sb.append("  updatorName: ").append(updatorName).append("\n");
    // The closing brace line ends with a newline too, so concatenated dumps stay on separate
    // lines.
    sb.append("}\n");
    return sb.toString();
  }

}
