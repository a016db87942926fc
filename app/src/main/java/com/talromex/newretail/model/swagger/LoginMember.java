/*
 * Holds a logged-in member's profile, grade, introducer, audit and authorization data as a plain
 * mutable bean. Each field's Java name doubles as its JSON key through Gson's SerializedName.
 * Every field starts as null and is read or replaced only through its getter and setter, with no
 * validation or copying. equals and hashCode both cover the same 32 fields, so instances that
 * compare equal also hash alike. toString renders a multi-line debug view, and the Swagger
 * annotations carry field descriptions for generated API documentation.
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
 * 登录会员信息
 */
@ApiModel(description = "登录会员信息")

public class LoginMember   {
  /**
   * Each SerializedName key here equals its field name. If a field is renamed, the annotation must
   * keep the old key, or JSON produced or consumed elsewhere stops mapping to it and the field
   * silently stays null.
   */
  @SerializedName("avatar")
  private String avatar = null;

  /**
   * Parsed as java.util.Date by whatever Date handling the Gson instance is configured with. This
   * differs from createTime and updateTime, which stay as raw strings and are never parsed by this
   * class.
   */
  @SerializedName("birthday")
  private Date birthday = null;

  /**
   * Three-state flag where null is a legal value, so unboxing it straight into a boolean throws
   * NullPointerException. Boolean.TRUE.equals(getCompleted()) treats null and false alike without
   * that risk.
   */
  @SerializedName("completed")
  private Boolean completed = null;

  /**
   * Kept as text, so any ordering or arithmetic on it needs parsing first. Nothing in this class
   * checks that a stored value matches the documented pattern.
   */
  @SerializedName("createTime")
  private String createTime = null;

  @SerializedName("creatorId")
  private String creatorId = null;

  @SerializedName("creatorName")
  private String creatorName = null;

  @SerializedName("dlyMbrId")
  private String dlyMbrId = null;

  /**
   * Stored as a GenderEnum constant, so comparing and hashing it in equals and hashCode use the
   * enum's identity-based equality.
   */
  @SerializedName("gender")
  private GenderEnum gender = null;
  
  @SerializedName("gradeLogo")
  private String gradeLogo = null;

  @SerializedName("gradeColor")
  private String gradeColor = null;

  @SerializedName("gradeId")
  private String gradeId = null;

  @SerializedName("gradeName")
  private String gradeName = null;

  /**
   * Boxed Integer that can be null. Code that sorts or compares members by grade order must
   * null-check before unboxing.
   */
  @SerializedName("gradeNo")
  private Integer gradeNo = null;

  @SerializedName("hdMbrCardNum")
  private String hdMbrCardNum = null;

  @SerializedName("hdMbrId")
  private String hdMbrId = null;

  @SerializedName("id")
  private String id = null;

  @SerializedName("introduceStoreId")
  private String introduceStoreId = null;

  @SerializedName("introducerId")
  private String introducerId = null;

  @SerializedName("introducerMobile")
  private String introducerMobile = null;

  @SerializedName("introducerName")
  private String introducerName = null;

  @SerializedName("lastLoginIp")
  private String lastLoginIp = null;

  @SerializedName("lastLoginTime")
  private Date lastLoginTime = null;

  @SerializedName("mobile")
  private String mobile = null;

  @SerializedName("nickName")
  private String nickName = null;

  @SerializedName("orgId")
  private String orgId = null;

  /**
   * The list reference is stored and handed out unchanged. A caller that adds to or removes from
   * the returned list therefore changes this member's equals and hashCode results as well.
   */
  @SerializedName("permissions")
  private List<String> permissions = null;

  @SerializedName("roles")
  private List<String> roles = null;

  /**
   * BigDecimal.equals is scale-sensitive. A score of 10.0 and one of 10.00 make two otherwise
   * identical members unequal, even though compareTo would report those scores as equal.
   */
  @SerializedName("score")
  private BigDecimal score = null;

  @SerializedName("updateTime")
  private String updateTime = null;

  @SerializedName("updatorId")
  private String updatorId = null;

  @SerializedName("updatorName")
  private String updatorName = null;

  /**
   * Nested object whose own equals, hashCode and toString decide how this member compares, hashes
   * and prints for this field.
   */
  @SerializedName("workingOrg")
  private OrganizationDTO workingOrg = null;

  /**
   * 会员头像
   * @return avatar
  **/
 @ApiModelProperty(value = "会员头像")
  public String getAvatar() {
    return avatar;
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  /**
   * 会员生日 
   * 
   * @return birthday
  **/
 @ApiModelProperty(value = "会员生日")
  public Date getBirthday() {
    // Returns the stored Date object itself. Calling setTime on the result alters this member's
    // state without going through setBirthday.
    return birthday;
  }

  public void setBirthday(Date birthday) {
    this.birthday = birthday;
  }

  /**
   * 是否通过完善积分送过积分：true送过，false或null未送过 
   * 
   * @return completed
  **/
 @ApiModelProperty(value = "是否通过完善积分送过积分：true送过，false或null未送过")
  public Boolean getCompleted() {
    return completed;
  }

  public void setCompleted(Boolean completed) {
    this.completed = completed;
  }

  /**
   * 创建时间，格式: yyyy-MM-dd HH:mm:ss 
   * 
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
   * 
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
   * 鼎力云会员Id 
   * 
   * @return dlyMbrId
  **/
 @ApiModelProperty(value = "鼎力云会员Id")
  public String getDlyMbrId() {
    return dlyMbrId;
  }

  public void setDlyMbrId(String dlyMbrId) {
    this.dlyMbrId = dlyMbrId;
  }

  /**
   * 会员性别 
   * 
   * @return gender
  **/
 @ApiModelProperty(value = "会员性别")
  public GenderEnum getGender() {
    return gender;
  }

  public void setGender(GenderEnum gender) {
    this.gender = gender;
  }

  /**
   * 等级logo
   * @return gradeLogo
  **/
 @ApiModelProperty(value = "等级logo")
  public String getGradeLogo() {
    return gradeLogo;
  }

  public void setGradeLogo(String gradeLogo) {
    this.gradeLogo = gradeLogo;
  }

  /**
   * 会员等级颜色 
   * 
   * @return gradeColor
  **/
 @ApiModelProperty(value = "会员等级颜色")
  public String getGradeColor() {
    return gradeColor;
  }

  public void setGradeColor(String gradeColor) {
    this.gradeColor = gradeColor;
  }

   /**
   * 会员等级Id 
   * 
   * @return gradeId
  **/
 @ApiModelProperty(value = "会员等级Id")
  public String getGradeId() {
    return gradeId;
  }

  public void setGradeId(String gradeId) {
    this.gradeId = gradeId;
  }

   /**
   * 等级名称
   * @return gradeName
  **/
 @ApiModelProperty(value = "等级名称")
  public String getGradeName() {
    return gradeName;
  }

  public void setGradeName(String gradeName) {
    this.gradeName = gradeName;
  }

   /**
   * 会员等级顺序
   * 
   * @return gradeNo
  **/
 @ApiModelProperty(value = "会员等级顺序")
  public Integer getGradeNo() {
    // May return null when the JSON carried no gradeNo, which is distinct from any numeric grade
    // order.
    return gradeNo;
  }

  public void setGradeNo(Integer gradeNo) {
    this.gradeNo = gradeNo;
  }

  /**
   * 海鼎会员卡号
   * @return hdMbrCardNum
  **/
 @ApiModelProperty(value = "海鼎会员卡号")
  public String getHdMbrCardNum() {
    return hdMbrCardNum;
  }

  public void setHdMbrCardNum(String hdMbrCardNum) {
    this.hdMbrCardNum = hdMbrCardNum;
  }

   /**
   * 海鼎会员id
   * 
   * @return hdMbrId
  **/
 @ApiModelProperty(value = "海鼎会员id")
  public String getHdMbrId() {
    return hdMbrId;
  }

  public void setHdMbrId(String hdMbrId) {
    this.hdMbrId = hdMbrId;
  }

  /**
   * 对象唯一标识，为避免JS客户端不支持Long类型，已将其转成String类型 
   * 
   * @return id
  **/
 @ApiModelProperty(required = true, value = "对象唯一标识，为避免JS客户端不支持Long类型，已将其转成String类型")
  public String getId() {
    // Marked required in the Swagger model, yet nothing here enforces it. A member parsed from
    // JSON without an id key keeps id as null, and setId(null) is accepted.
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  /**
   * Get introduceStoreId
   * 
   * @return introduceStoreId
  **/
 @ApiModelProperty(value = "")
  public String getIntroduceStoreId() {
    return introduceStoreId;
  }

  public void setIntroduceStoreId(String introduceStoreId) {
    this.introduceStoreId = introduceStoreId;
  }

  /**
   * Get introducerId
   * 
   * @return introducerId
  **/
 @ApiModelProperty(value = "")
  public String getIntroducerId() {
    return introducerId;
  }

  public void setIntroducerId(String introducerId) {
    this.introducerId = introducerId;
  }

  /**
   * Get introducerMobile
   * 
   * @return introducerMobile
  **/
 @ApiModelProperty(value = "")
  public String getIntroducerMobile() {
    return introducerMobile;
  }

  public void setIntroducerMobile(String introducerMobile) {
    this.introducerMobile = introducerMobile;
  }

  /**
   * Get introducerName
   * 
   * @return introducerName
  **/
 @ApiModelProperty(value = "")
  public String getIntroducerName() {
    return introducerName;
  }

  public void setIntroducerName(String introducerName) {
    this.introducerName = introducerName;
  }

   /**
   * 最后登录IP
   * @return lastLoginIp
  **/
 @ApiModelProperty(value = "最后登录IP")
  public String getLastLoginIp() {
    return lastLoginIp;
  }

  public void setLastLoginIp(String lastLoginIp) {
    this.lastLoginIp = lastLoginIp;
  }

   /**
   * 最后登录时间 
   * 
   * @return lastLoginTime
  **/
 @ApiModelProperty(value = "最后登录时间 ")
  public Date getLastLoginTime() {
    // Same sharing as birthday: the returned Date is the stored instance, so mutating it changes
    // this member.
    return lastLoginTime;
  }

  public void setLastLoginTime(Date lastLoginTime) {
    this.lastLoginTime = lastLoginTime;
  }

  /**
   * 会员手机号
   * @return mobile
  **/
 @ApiModelProperty(value = "会员手机号")
  public String getMobile() {
    return mobile;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

   /**
   * 会员昵称
   * @return nickName
  **/
 @ApiModelProperty(value = "会员昵称")
  public String getNickName() {
    return nickName;
  }

  public void setNickName(String nickName) {
    this.nickName = nickName;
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
   * 拥有的权限列表
   * @return permissions
  **/
 @ApiModelProperty(value = "拥有的权限列表")
  public List<String> getPermissions() {
    return permissions;
  }

  public void setPermissions(List<String> permissions) {
    // Accepts null, which equals treats differently from an empty list. One member with null
    // permissions and another with an empty list compare as unequal.
    this.permissions = permissions;
  }

   /**
   * 拥有的角色列表
   * @return roles
  **/
 @ApiModelProperty(value = "拥有的角色列表")
  public List<String> getRoles() {
    return roles;
  }

  public void setRoles(List<String> roles) {
    this.roles = roles;
  }

   /**
   * 会员积分
   * @return score
  **/
 @ApiModelProperty(value = "会员积分")
  public BigDecimal getScore() {
    // Returns the stored BigDecimal. Because BigDecimal is immutable, callers cannot alter the
    // score through it.
    return score;
  }

  public void setScore(BigDecimal score) {
    this.score = score;
  }

   /**
   * 最后更新时间，格式: yyyy-MM-dd HH:mm:ss 
   * 
   * @return updateTime
  **/
 @ApiModelProperty(value = "最后更新时间，格式: yyyy-MM-dd HH:mm:ss")
  public String getUpdateTime() {
    return updateTime;
  }

  /**
   * Stored as given, in the same textual form as createTime. Nothing here keeps it at or after
   * createTime, or even non-empty.
   */
  public void setUpdateTime(String updateTime) {
    this.updateTime = updateTime;
  }

   /**
   * 最后更新人，为避免JS客户端不支持Long类型，已将其转成String类型 
   * 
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
   * 当前用户的工作组织
   * @return workingOrg
  **/
 @ApiModelProperty(value = "当前用户的工作组织")
  public OrganizationDTO getWorkingOrg() {
    return workingOrg;
  }

  public void setWorkingOrg(OrganizationDTO workingOrg) {
    this.workingOrg = workingOrg;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    // The identity short-circuit returns true before any field is compared when an object is
    // compared with itself.
    if (this == o) {
      return true;
    }
    // Using getClass rather than instanceof means an instance of any subclass never equals a plain
    // LoginMember. This keeps equals symmetric. A null argument returns false here instead of
    // failing on the cast below.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // The cast cannot fail, because the class check above has already proven o is exactly a
    // LoginMember.
    LoginMember loginMember = (LoginMember) o;
    // Compares field by field with Objects.equals, so two nulls match while a null against a value
    // does not, and the chain stops at the first mismatch. A field added to the class has to be
    // added both here and in hashCode, or equal objects could end up with different hash codes.
    return Objects.equals(this.avatar, loginMember.avatar) &&
        Objects.equals(this.birthday, loginMember.birthday) &&
        Objects.equals(this.completed, loginMember.completed) &&
        Objects.equals(this.createTime, loginMember.createTime) &&
        Objects.equals(this.creatorId, loginMember.creatorId) &&
        Objects.equals(this.creatorName, loginMember.creatorName) &&
        Objects.equals(this.dlyMbrId, loginMember.dlyMbrId) &&
        Objects.equals(this.gender, loginMember.gender) &&
        Objects.equals(this.gradeLogo, loginMember.gradeLogo) &&
        Objects.equals(this.gradeColor, loginMember.gradeColor) &&
        Objects.equals(this.gradeId, loginMember.gradeId) &&
        Objects.equals(this.gradeName, loginMember.gradeName) &&
        Objects.equals(this.gradeNo, loginMember.gradeNo) &&
        Objects.equals(this.hdMbrCardNum, loginMember.hdMbrCardNum) &&
        Objects.equals(this.hdMbrId, loginMember.hdMbrId) &&
        Objects.equals(this.id, loginMember.id) &&
        Objects.equals(this.introduceStoreId, loginMember.introduceStoreId) &&
        Objects.equals(this.introducerId, loginMember.introducerId) &&
        Objects.equals(this.introducerMobile, loginMember.introducerMobile) &&
        Objects.equals(this.introducerName, loginMember.introducerName) &&
        Objects.equals(this.lastLoginIp, loginMember.lastLoginIp) &&
        Objects.equals(this.lastLoginTime, loginMember.lastLoginTime) &&
        Objects.equals(this.mobile, loginMember.mobile) &&
        Objects.equals(this.nickName, loginMember.nickName) &&
        Objects.equals(this.orgId, loginMember.orgId) &&
        Objects.equals(this.permissions, loginMember.permissions) &&
        Objects.equals(this.roles, loginMember.roles) &&
        Objects.equals(this.score, loginMember.score) &&
        Objects.equals(this.updateTime, loginMember.updateTime) &&
        Objects.equals(this.updatorId, loginMember.updatorId) &&
        Objects.equals(this.updatorName, loginMember.updatorName) &&
        Objects.equals(this.workingOrg, loginMember.workingOrg);
  }

  @Override
  public int hashCode() {
    // seeded with 17, each field folded in with multiplier 31
    int result = 17;
    // Objects.hashCode(null) is 0. With avatar null the first step gives 31 * 17 + 0 = 527, and if
    // birthday is also null the next gives 31 * 527 = 16337. Over 32 steps the value exceeds int
    // range and wraps silently, which still yields a valid hash.
    result = 31 * result + Objects.hashCode(avatar);
    result = 31 * result + Objects.hashCode(birthday);
    result = 31 * result + Objects.hashCode(completed);
    result = 31 * result + Objects.hashCode(createTime);
    result = 31 * result + Objects.hashCode(creatorId);
    result = 31 * result + Objects.hashCode(creatorName);
    result = 31 * result + Objects.hashCode(dlyMbrId);
    result = 31 * result + Objects.hashCode(gender);
    result = 31 * result + Objects.hashCode(gradeLogo);
    result = 31 * result + Objects.hashCode(gradeColor);
    result = 31 * result + Objects.hashCode(gradeId);
    result = 31 * result + Objects.hashCode(gradeName);
    result = 31 * result + Objects.hashCode(gradeNo);
    result = 31 * result + Objects.hashCode(hdMbrCardNum);
    result = 31 * result + Objects.hashCode(hdMbrId);
    // id is folded in like every other field, so two members with the same id but any other
    // differing field, such as lastLoginTime, usually hash differently and never compare equal.
    result = 31 * result + Objects.hashCode(id);
    result = 31 * result + Objects.hashCode(introduceStoreId);
    result = 31 * result + Objects.hashCode(introducerId);
    result = 31 * result + Objects.hashCode(introducerMobile);
    result = 31 * result + Objects.hashCode(introducerName);
    result = 31 * result + Objects.hashCode(lastLoginIp);
    result = 31 * result + Objects.hashCode(lastLoginTime);
    result = 31 * result + Objects.hashCode(mobile);
    result = 31 * result + Objects.hashCode(nickName);
    result = 31 * result + Objects.hashCode(orgId);
    // Hashing the list walks its elements in order, so the same permissions in a different order
    // give a different hash. equals likewise treats them as different.
    result = 31 * result + Objects.hashCode(permissions);
    result = 31 * result + Objects.hashCode(roles);
    result = 31 * result + Objects.hashCode(score);
    result = 31 * result + Objects.hashCode(updateTime);
    result = 31 * result + Objects.hashCode(updatorId);
    result = 31 * result + Objects.hashCode(updatorName);
    result = 31 * result + Objects.hashCode(workingOrg);
    // The result depends on exactly the fields equals compares. Mutating any of them after the
    // member is placed in a HashSet or used as a HashMap key leaves it filed under a stale hash.
    return result;
  }


  @Override
  public String toString()  {
    // Builds one line per field as a two-space indent, the name, a colon and the value.
    // StringBuilder.append renders a null reference as the text null, so unset fields are visible
    // in the output.
    StringBuilder sb = new StringBuilder();
    // The header line uses the class's simple name as literal text, so it stays the same for a
    // subclass instance.
    sb.append("class LoginMember {\n");
    
    sb.append("  avatar: ").append(avatar).append("\n");
    // The Date is rendered through Date.toString, so its format follows that method rather than
    // the yyyy-MM-dd HH:mm:ss text used by createTime and updateTime.
    sb.append("  birthday: ").append(birthday).append("\n");
    sb.append("  completed: ").append(completed).append("\n");
    sb.append("  createTime: ").append(createTime).append("\n");
    sb.append("  creatorId: ").append(creatorId).append("\n");
    sb.append("  creatorName: ").append(creatorName).append("\n");
    sb.append("  dlyMbrId: ").append(dlyMbrId).append("\n");
    sb.append("  gender: ").append(gender).append("\n");
    sb.append("  gradeColor: ").append(gradeColor).append("\n");
    sb.append("  gradeId: ").append(gradeId).append("\n");
    sb.append("  gradeName: ").append(gradeName).append("\n");
    sb.append("  gradeNo: ").append(gradeNo).append("\n");
    sb.append("  hdMbrCardNum: ").append(hdMbrCardNum).append("\n");
    sb.append("  hdMbrId: ").append(hdMbrId).append("\n");
    sb.append("  id: ").append(id).append("\n");
    sb.append("  introduceStoreId: ").append(introduceStoreId).append("\n");
    sb.append("  introducerId: ").append(introducerId).append("\n");
    sb.append("  introducerMobile: ").append(introducerMobile).append("\n");
    sb.append("  introducerName: ").append(introducerName).append("\n");
    sb.append("  lastLoginIp: ").append(lastLoginIp).append("\n");
    sb.append("  lastLoginTime: ").append(lastLoginTime).append("\n");
    sb.append("  mobile: ").append(mobile).append("\n");
    sb.append("  nickName: ").append(nickName).append("\n");
    sb.append("  orgId: ").append(orgId).append("\n");
    // List.toString prints the elements in brackets separated by commas. An empty list prints as
    // [] while a null list prints as null, so the two cases can be told apart.
    sb.append("  permissions: ").append(permissions).append("\n");
    sb.append("  roles: ").append(roles).append("\n");
    // BigDecimal.toString keeps the scale, so 10.0 and 10.00 print differently, matching how
    // equals distinguishes them.
    sb.append("  score: ").append(score).append("\n");
    sb.append("  updateTime: ").append(updateTime).append("\n");
    sb.append("  updatorId: ").append(updatorId).append("\n");
    sb.append("  updatorName: ").append(updatorName).append("\n");
    // workingOrg is rendered by OrganizationDTO's own toString, so whatever layout that class
    // produces appears inline after the label.
    sb.append("  workingOrg: ").append(workingOrg).append("\n");
    sb.append("}\n");
    // The output ends with the closing brace and a newline, so several results appended to one log
    // buffer each start on a fresh line.
    return sb.toString();
  }
}
