/*
 * Gson-mapped model of one activity image: its URL, display order and size, how it is shown, and
 * where a tap on it leads. The tap target is described by linkType together with linkUrl,
 * appReturnType, business and the product and activity ids. The class only holds these values and
 * does no checking of its own. Every field starts as null, so a key missing from the JSON stays
 * null instead of taking a default.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import com.talromex.newretail.base.Constant;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;

/**
 * 活动图片
 */
@ApiModel(description = "活动图片")
public class ActivityImagesDTO implements Serializable {

  /**
   * 显示方式
   */
  public enum ShowTypeEnum {
    /**
     * Gson matches these constants by name, so the JSON must carry SINGLE, TWO or THREE exactly.
     * Any other string decodes to null.
     */
    SINGLE,
    TWO,
    THREE
  }

  @SerializedName("imageUrl")
  private String imageUrl = null;

  /**
   * orderNumber is boxed, so an image without an order stays null rather than 0. Sorting code must
   * allow for that.
   */
  @SerializedName("orderNumber")
  private Integer orderNumber = null;

  @SerializedName("showType")
  private ShowTypeEnum showType = null;

  @SerializedName("linkType")
  private Constant.PictureGoToType linkType = null;

  @SerializedName("linkUrl")
  private String linkUrl = null;

  /**
   * appReturnType names an in-app module from AppReturnTypeEnum as a tap target.
   */
  @SerializedName("appReturnType")
  private AppReturnTypeEnum appReturnType = null;

  /**
   * business tags the target with a Business type. Its value is decoded from the constant name.
   */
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
   * width and height are boxed and stay null when the server omits them, so arithmetic on them
   * needs a null check first.
   */
  @SerializedName("width")
  private Integer width = null;

  @SerializedName("height")
  private Integer height = null;

  public String getImageUrl() {
    return imageUrl;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public Integer getOrderNumber() {
    return orderNumber;
  }

  public void setOrderNumber(Integer orderNumber) {
    this.orderNumber = orderNumber;
  }

  public ShowTypeEnum getShowType() {
    return showType;
  }

  public void setShowType(ShowTypeEnum showType) {
    this.showType = showType;
  }

  public Constant.PictureGoToType getLinkType() {
    return linkType;
  }

  public void setLinkType(Constant.PictureGoToType linkType) {
    this.linkType = linkType;
  }

  public String getLinkUrl() {
    return linkUrl;
  }

  public void setLinkUrl(String linkUrl) {
    this.linkUrl = linkUrl;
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
