/*
 * One product offered in an activity: it points back to the activity by activityId and to the
 * product and store by id, and carries name, description, image, current and original price, total
 * stock and labels. Gson fills each field from the JSON key in its @SerializedName, and labels
 * nest ProductLabelDTO objects.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 新人活动商品
 */
@ApiModel(description = "新人活动商品")
public class NewMbrActivityProductDTO implements Serializable {

  @SerializedName("activityId")
  private String activityId = null;

  @SerializedName("productId")
  private String productId = null;

  @SerializedName("storeId")
  private String storeId = null;

  @SerializedName("productName")
  private String productName = null;

  @SerializedName("productDescription")
  private String productDescription = null;

  @SerializedName("imageUrl")
  private String imageUrl = null;

  /**
   * Both prices are BigDecimal; compare them with compareTo, since equals also checks scale and
   * treats 10.0 and 10.00 as different, e.g. 19.90 minus 9.90 gives exactly 10.00.
   */
  @SerializedName("price")
  private BigDecimal price = null;

  @SerializedName("originalPrice")
  private BigDecimal originalPrice = null;

  /**
   * Boxed Integer, so a missing stock figure is null rather than 0 and must be checked before
   * unboxing.
   */
  @SerializedName("totalStockAmount")
  private Integer totalStockAmount = null;

  /**
   * Declared as List<ProductLabelDTO>, so Gson builds ProductLabelDTO elements, not the LabelDTO
   * subclass.
   */
  @SerializedName("labels")
  private List<ProductLabelDTO> labels = null;

  public String getActivityId() {
    return activityId;
  }

  public void setActivityId(String activityId) {
    this.activityId = activityId;
  }

  public String getProductId() {
    return productId;
  }

  public void setProductId(String productId) {
    this.productId = productId;
  }

  public String getStoreId() {
    return storeId;
  }

  public void setStoreId(String storeId) {
    this.storeId = storeId;
  }

  public String getProductName() {
    return productName;
  }

  public void setProductName(String productName) {
    this.productName = productName;
  }

  public String getProductDescription() {
    return productDescription;
  }

  public void setProductDescription(String productDescription) {
    this.productDescription = productDescription;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public BigDecimal getPrice() {
    return price;
  }

  public void setPrice(BigDecimal price) {
    this.price = price;
  }

  public BigDecimal getOriginalPrice() {
    return originalPrice;
  }

  public void setOriginalPrice(BigDecimal originalPrice) {
    this.originalPrice = originalPrice;
  }

  public Integer getTotalStockAmount() {
    return totalStockAmount;
  }

  public void setTotalStockAmount(Integer totalStockAmount) {
    this.totalStockAmount = totalStockAmount;
  }

  public List<ProductLabelDTO> getLabels() {
    return labels;
  }

  public void setLabels(List<ProductLabelDTO> labels) {
    this.labels = labels;
  }
}
