/*
 * Gson-mapped banner: its picture and background images, position, size, creation time, and the
 * target of a tap. The target is spread over link, linkType, appReturnType, business and several
 * ids for products, grab, team and coupon activities, score exchanges and donated coupons. The
 * class stores them all and leaves it to callers to pick the ones that apply. Every field starts
 * as null, so a key missing from the JSON stays null. ActivityImagesDTO carries a similar set of
 * link fields.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import com.talromex.newretail.base.Constant;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;

/**
 * 广告图DTO
 */
@ApiModel(description = "广告图DTO")
public class BannerDTO implements Serializable {

  @SerializedName("id")
  private String id = null;

  /**
   * position is boxed, so a banner without a position is null, not 0.
   */
  @SerializedName("position")
  private Integer position = null;

  @SerializedName("pictureUrl")
  private String pictureUrl = null;

  @SerializedName("backgroundUrl")
  private String backgroundUrl = null;

  /**
   * link is a plain string. How it is used depends on linkType.
   */
  @SerializedName("link")
  private String link = null;

  /**
   * 跳转类型
   */
  @SerializedName("linkType")
  private Constant.PictureGoToType linkType = null;

  /**
   * appReturnType picks an in-app module from AppReturnTypeEnum, matched by constant name.
   */
  @SerializedName("appReturnType")
  private AppReturnTypeEnum appReturnType = null;

  @SerializedName("business")
  private Business business = null;

  @SerializedName("productId")
  private String productId = null;

  @SerializedName("grabActivityId")
  private String grabActivityId = null;

  @SerializedName("teamActivityId")
  private String teamActivityId = null;

  @SerializedName("couponActivityId")
  private String couponActivityId = null;

  /**
   * scoreExchangeId and donateCouponActivityIds exist only here, not in ActivityImagesDTO.
   */
  @SerializedName("scoreExchangeId")
  private String scoreExchangeId = null;

  /**
   * donateCouponActivityIds is kept as one String even though its name is plural; this class does
   * no splitting into separate ids.
   */
  @SerializedName("donateCouponActivityIds")
  private String donateCouponActivityIds = null;

  /**
   * createTime keeps the raw text from the JSON and is not parsed into a date.
   */
  @SerializedName("createTime")
  private String createTime = null;

  /**
   * width and height are boxed and stay null when omitted, so any aspect-ratio calculation needs a
   * null check first.
   */
  @SerializedName("width")
  private Integer width = null;

  @SerializedName("height")
  private Integer height = null;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public Integer getPosition() {
    return position;
  }

  public void setPosition(Integer position) {
    this.position = position;
  }

  public String getPictureUrl() {
    return pictureUrl;
  }

  public void setPictureUrl(String pictureUrl) {
    this.pictureUrl = pictureUrl;
  }

  public String getBackgroundUrl() {
    return backgroundUrl;
  }

  public void setBackgroundUrl(String backgroundUrl) {
    this.backgroundUrl = backgroundUrl;
  }

  public String getLink() {
    return link;
  }

  public void setLink(String link) {
    this.link = link;
  }

  public Constant.PictureGoToType getLinkType() {
    return linkType;
  }

  public void setLinkType(Constant.PictureGoToType linkType) {
    this.linkType = linkType;
  }

  public AppReturnTypeEnum getAppReturnType() {
    return appReturnType;
  }

  public void setAppReturnType(AppReturnTypeEnum appReturnType) {
    this.appReturnType = appReturnType;
  }

  public Business getBusiness() {
    return business;
  }

  public void setBusiness(Business business) {
    this.business = business;
  }

  public String getProductId() {
    return productId;
  }

  public void setProductId(String productId) {
    this.productId = productId;
  }

  public String getGrabActivityId() {
    return grabActivityId;
  }

  public void setGrabActivityId(String grabActivityId) {
    this.grabActivityId = grabActivityId;
  }

  public String getTeamActivityId() {
    return teamActivityId;
  }

  public void setTeamActivityId(String teamActivityId) {
    this.teamActivityId = teamActivityId;
  }

  public String getCouponActivityId() {
    return couponActivityId;
  }

  public void setCouponActivityId(String couponActivityId) {
    this.couponActivityId = couponActivityId;
  }

  public String getScoreExchangeId() {
    return scoreExchangeId;
  }

  public void setScoreExchangeId(String scoreExchangeId) {
    this.scoreExchangeId = scoreExchangeId;
  }

  public String getDonateCouponActivityIds() {
    return donateCouponActivityIds;
  }

  public void setDonateCouponActivityIds(String donateCouponActivityIds) {
    this.donateCouponActivityIds = donateCouponActivityIds;
  }

  public String getCreateTime() {
    return createTime;
  }

  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }

  public Integer getWidth() {
    return width;
  }

  public void setWidth(Integer width) {
    this.width = width;
  }

  public Integer getHeight() {
    return height;
  }

  public void setHeight(Integer height) {
    this.height = height;
  }
}
