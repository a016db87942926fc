/*
 * What to share: a share type from Constant, a title and description, the URL of an image to save,
 * the sale and original prices, and a group number, each mapped by Gson. Prices are kept as
 * display strings, not numbers.
 */
package com.talromex.newretail.model;

import com.google.gson.annotations.SerializedName;
import com.talromex.newretail.base.Constant;
import java.io.Serializable;

/**
 * 分享内容
 */
public class ShareData implements Serializable {

  /**
   * Gson writes the enum by its constant name, so renaming a ShareType constant changes the JSON.
   */
  @SerializedName("shareType")
  private Constant.ShareType shareType = null;

  @SerializedName("title")
  private String title = null;

  @SerializedName("description")
  private String description = null;

  @SerializedName("saveImageUrl")
  private String saveImageUrl = null;

  @SerializedName("salePrice")
  private String salePrice = null;

  @SerializedName("originalPrice")
  private String originalPrice = null;

  /**
   * The JSON key has the same spelling, so renaming the field alone would not change the key that
   * Gson maps.
   */
  @SerializedName("groupNUmber")
  private String groupNUmber = null;

  public Constant.ShareType getShareType() {
    return shareType;
  }

  public void setShareType(Constant.ShareType shareType) {
    this.shareType = shareType;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getSaveImageUrl() {
    return saveImageUrl;
  }

  public void setSaveImageUrl(String saveImageUrl) {
    this.saveImageUrl = saveImageUrl;
  }

  public String getSalePrice() {
    return salePrice;
  }

  public void setSalePrice(String salePrice) {
    this.salePrice = salePrice;
  }

  public String getOriginalPrice() {
    return originalPrice;
  }

  public void setOriginalPrice(String originalPrice) {
    this.originalPrice = originalPrice;
  }

  public String getGroupNUmber() {
    return groupNUmber;
  }

  public void setGroupNUmber(String groupNUmber) {
    this.groupNUmber = groupNUmber;
  }

  /**
   * The original price is drawn on the share picture only when there is one.
   */
  public boolean isShowOriginPrice() {
    // Null and "" both give false; "0" gives true, because only emptiness is tested.
    return originalPrice != null && !originalPrice.isEmpty();
  }
}
