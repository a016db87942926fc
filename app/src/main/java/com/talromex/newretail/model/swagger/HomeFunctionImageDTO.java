/*
 * Describes one home-page function image: its url, a module name, the module it links to, where it
 * is placed, and its sort number.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;

/**
 * 首页功能图DTO
 */
@ApiModel(description = "首页功能图DTO")
public class HomeFunctionImageDTO implements Serializable {

  /**
   * 链接的模块
   */
  public enum LinkModel {
    /**
     * Constants are lower-case, and Gson matches them by exact name, so "home" maps but "HOME"
     * gives null. Renaming a constant changes the string it reads and writes.
     */
    home,
    sort,
    catergory,
    shopping_cart,
    my,
    teambuying_activity,
    catering,
    grab_activity,
    sign_in,
    score_mall,
    invite_member,
    member_card,
    coupon,
    recharge,
    delivery
  }

  /**
   * 功能位置
   */
  public enum FunctionType {
    /**
     * The same exact-name rule applies here, so an unknown placement reads as null.
     */
    JIN_GANG,
    UNDER_MENU
  }

  @SerializedName("imageUrl")
  private String imageUrl = null;

  @SerializedName("modelName")
  private String modelName = null;

  @SerializedName("linkModel")
  private LinkModel linkModel = null;

  @SerializedName("functionType")
  private FunctionType functionType = null;

  /**
   * Boxed, so it is null when the key is absent. A comparator sorting 1, 2, 3 by this field must
   * place nulls explicitly, or unboxing throws NullPointerException.
   */
  @SerializedName("orderNumber")
  private Integer orderNumber = null;

  public String getImageUrl() {
    return imageUrl;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public String getModelName() {
    return modelName;
  }

  public void setModelName(String modelName) {
    this.modelName = modelName;
  }

  public LinkModel getLinkModel() {
    return linkModel;
  }

  public void setLinkModel(LinkModel linkModel) {
    this.linkModel = linkModel;
  }

  public FunctionType getFunctionType() {
    return functionType;
  }

  public void setFunctionType(FunctionType functionType) {
    this.functionType = functionType;
  }

  public Integer getOrderNumber() {
    return orderNumber;
  }

  public void setOrderNumber(Integer orderNumber) {
    this.orderNumber = orderNumber;
  }
}
