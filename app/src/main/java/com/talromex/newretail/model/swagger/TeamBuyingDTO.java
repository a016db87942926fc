/*
 * Describes one team-buying activity for a list: id, name, description, three picture strings, a
 * Business, the team type, leader and member prices, team size, original price, end time, allowed
 * member grade names and product properties. Each field is mapped by Gson from the key of the same
 * name and starts null, and the accessors only read or replace it.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 拼团活动列表DTO
 */
@ApiModel(description = "拼团活动列表DTO")
public class TeamBuyingDTO implements Serializable {

  /**
   * 拼团类型: 普通团, 千人团, 新人团, 老带新
   */
  public enum TeamBuyingTypeEnum {
    /**
     * Gson reads teamBuyingType by these exact constant names; unmatched text leaves the field
     * null.
     */
    COMMON,
    THOUSAND,
    NEWMEMBER,
    OLDBELTNEW
  }

  @SerializedName("id")
  private String id = null;

  @SerializedName("name")
  private String name = null;

  @SerializedName("description")
  private String description = null;

  @SerializedName("picture")
  private String picture = null;

  @SerializedName("productPicture")
  private String productPicture = null;

  @SerializedName("sharePicture")
  private String sharePicture = null;

  @SerializedName("business")
  private Business business = null;

  /**
   * Null when absent or unmatched, so a switch over it must handle null before reaching the enum
   * cases.
   */
  @SerializedName("teamBuyingType")
  private TeamBuyingTypeEnum teamBuyingType = null;

  /**
   * 团长价
   */
  @SerializedName("teamLeaderPrice")
  private BigDecimal teamLeaderPrice = null;

  /**
   * 团员价
   */
  @SerializedName("teamMemberPrice")
  private BigDecimal teamMemberPrice = null;

  /**
   * 成团人数
   */
  @SerializedName("teamMemberCount")
  private Integer teamMemberCount = null;

  /**
   * Held as a String while the two team prices are BigDecimal, so comparing or subtracting it
   * needs a parse first, and that parse throws on text that is not a number.
   */
  @SerializedName("originalPrice")
  private String originalPrice = null;

  /**
   * A Date taken as sent; nothing in this class checks it against the current time.
   */
  @SerializedName("endTime")
  private Date endTime = null;

  /**
   * 可参团的会员等级
   */
  @SerializedName("joinGradeName")
  private List<String> joinGradeName = null;

  /**
   * Null when absent; the getter and setter pass the list itself, not a copy, so edits through the
   * getter change this object.
   */
  @SerializedName("productProperties")
  private List<ProductPropertyDTO> productProperties = null;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getPicture() {
    return picture;
  }

  public void setPicture(String picture) {
    this.picture = picture;
  }

  public String getProductPicture() {
    return productPicture;
  }

  public void setProductPicture(String productPicture) {
    this.productPicture = productPicture;
  }

  public String getSharePicture() {
    return sharePicture;
  }

  public void setSharePicture(String sharePicture) {
    this.sharePicture = sharePicture;
  }

  public Business getBusiness() {
    return business;
  }

  public void setBusiness(Business business) {
    this.business = business;
  }

  public TeamBuyingTypeEnum getTeamBuyingType() {
    return teamBuyingType;
  }

  public void setTeamBuyingType(TeamBuyingTypeEnum teamBuyingType) {
    this.teamBuyingType = teamBuyingType;
  }

  public BigDecimal getTeamLeaderPrice() {
    return teamLeaderPrice;
  }

  public void setTeamLeaderPrice(BigDecimal teamLeaderPrice) {
    this.teamLeaderPrice = teamLeaderPrice;
  }

  public BigDecimal getTeamMemberPrice() {
    return teamMemberPrice;
  }

  public void setTeamMemberPrice(BigDecimal teamMemberPrice) {
    this.teamMemberPrice = teamMemberPrice;
  }

  /**
   * Returns the boxed team size, which may be null; code that unboxes it for arithmetic must check
   * first.
   */
  public Integer getTeamMemberCount() {
    return teamMemberCount;
  }

  public void setTeamMemberCount(Integer teamMemberCount) {
    this.teamMemberCount = teamMemberCount;
  }

  public String getOriginalPrice() {
    return originalPrice;
  }

  public void setOriginalPrice(String originalPrice) {
    this.originalPrice = originalPrice;
  }

  public Date getEndTime() {
    return endTime;
  }

  public void setEndTime(Date endTime) {
    this.endTime = endTime;
  }

  /**
   * Returns the stored list of grade names itself, not a copy; null when the key was absent.
   */
  public List<String> getJoinGradeName() {
    return joinGradeName;
  }

  public void setJoinGradeName(List<String> joinGradeName) {
    this.joinGradeName = joinGradeName;
  }

  public List<ProductPropertyDTO> getProductProperties() {
    return productProperties;
  }

  public void setProductProperties(List<ProductPropertyDTO> productProperties) {
    this.productProperties = productProperties;
  }
}
