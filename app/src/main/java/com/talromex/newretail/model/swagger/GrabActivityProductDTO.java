/*
 * Describes one product in a grab activity: ids linking it to an activity, a product and a store,
 * display pictures, prices, stock counts, two kinds of time range and the product's properties.
 * GrabActivityStoreProductDTO nests it under the key "product". Every field is null until Gson
 * fills it or a setter runs. The getters return the stored references, so changing a returned list
 * or Date changes this object as well.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 抢购活动商品DTO
 */
@ApiModel(description = "抢购活动商品DTO")
public class GrabActivityProductDTO implements Serializable {

  /**
   * id, activityId, productId and storeId are separate keys, and nothing here checks that they
   * refer to each other.
   */
  @SerializedName("id")
  private String id = null;

  @SerializedName("activityId")
  private String activityId = null;

  @SerializedName("productId")
  private String productId = null;

  @SerializedName("storeId")
  private String storeId = null;

  @SerializedName("productName")
  private String productName = null;

  @SerializedName("thumbnailPicture")
  private String thumbnailPicture = null;

  @SerializedName("sharePicture")
  private String sharePicture = null;

  /**
   * This is the same Business type that InsertMealOrderDTO carries, so the value can be passed
   * across when an order is built from this product.
   */
  @SerializedName("business")
  private Business business = null;

  /**
   * price and originalPrice are stored independently. A saving shown to the user would be
   * originalPrice.subtract(price), for example 29.90 − 19.90 = 10.00, and both must be non-null
   * before that call.
   */
  @SerializedName("price")
  private BigDecimal price = null;

  @SerializedName("originalPrice")
  private BigDecimal originalPrice = null;

  /**
   * Boxed stock counts. A sold share would be (total − available) / total, for example (100 − 25)
   * / 100 = 75%. Guard against null and zero totals, and widen before dividing, because int
   * division truncates.
   */
  @SerializedName("availableStockAmount")
  private Integer availableStockAmount = null;

  @SerializedName("totalStockAmount")
  private Integer totalStockAmount = null;

  @SerializedName("grabDescribe")
  private String grabDescribe = null;

  /**
   * activityStartDate and activityEndDate are Dates that Gson parses with the date format of the
   * Gson instance in use. startTime and endTime are plain strings passed through untouched, so
   * only the Dates can be compared as instants.
   */
  @SerializedName("activityStartDate")
  private Date activityStartDate = null;

  @SerializedName("activityEndDate")
  private Date activityEndDate = null;

  @SerializedName("startTime")
  private String startTime = null;

  @SerializedName("endTime")
  private String endTime = null;

  /**
   * selfStartTime and selfEndTime are Dates kept apart from the activity range, and nothing here
   * forces them to fall inside it.
   */
  @SerializedName("selfStartTime")
  private Date selfStartTime = null;

  @SerializedName("selfEndTime")
  private Date selfEndTime = null;

  /**
   * Elements are ProductPropertyDTO, the type that DetailsProductPropertyDTO extends. When the key
   * is absent the field is null, not an empty list.
   */
  @SerializedName("productProperties")
  private List<ProductPropertyDTO> productProperties = null;

  /**
   * A single nested cart item object, left null when the key is absent.
   */
  @SerializedName("productShoppingCartItem")
  private ProductShoppingCartItemDTO productShoppingCartItem = null;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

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

  public String getThumbnailPicture() {
    return thumbnailPicture;
  }

  public void setThumbnailPicture(String thumbnailPicture) {
    this.thumbnailPicture = thumbnailPicture;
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

  public Integer getAvailableStockAmount() {
    return availableStockAmount;
  }

  public void setAvailableStockAmount(Integer availableStockAmount) {
    this.availableStockAmount = availableStockAmount;
  }

  public Integer getTotalStockAmount() {
    return totalStockAmount;
  }

  public void setTotalStockAmount(Integer totalStockAmount) {
    this.totalStockAmount = totalStockAmount;
  }

  public String getGrabDescribe() {
    return grabDescribe;
  }

  public void setGrabDescribe(String grabDescribe) {
    this.grabDescribe = grabDescribe;
  }

  public Date getActivityStartDate() {
    return activityStartDate;
  }

  public void setActivityStartDate(Date activityStartDate) {
    this.activityStartDate = activityStartDate;
  }

  public Date getActivityEndDate() {
    return activityEndDate;
  }

  public void setActivityEndDate(Date activityEndDate) {
    this.activityEndDate = activityEndDate;
  }

  public String getStartTime() {
    return startTime;
  }

  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }

  public String getEndTime() {
    return endTime;
  }

  public void setEndTime(String endTime) {
    this.endTime = endTime;
  }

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

  /**
   * Returns the stored list itself rather than a copy, so a caller that adds or removes entries
   * changes this object.
   */
  public List<ProductPropertyDTO> getProductProperties() {
    return productProperties;
  }

  public void setProductProperties(List<ProductPropertyDTO> productProperties) {
    this.productProperties = productProperties;
  }

  public ProductShoppingCartItemDTO getProductShoppingCartItem() {
    return productShoppingCartItem;
  }

  public void setProductShoppingCartItem(ProductShoppingCartItemDTO productShoppingCartItem) {
    this.productShoppingCartItem = productShoppingCartItem;
  }
}
