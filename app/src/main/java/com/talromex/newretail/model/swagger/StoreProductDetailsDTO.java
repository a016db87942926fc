/*
 * Holds one store product's details as read from JSON through Gson, with a nested grab-activity
 * entry and Swagger model annotations. Most members are plain field accessors. The two conversion
 * methods each build a fresh ProductShoppingCartItemDTO with quantity 1 and NORMAL status from the
 * current field values, so they should be called after the fields are filled. One copies the
 * product's own prices and exchange scores. The other takes prices and activity identifiers from
 * the nested activity entry when one is set.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;

/**
 * 详细商品DTO
 */

@ApiModel(description = "详细商品DTO")
public class StoreProductDetailsDTO  {

  private GrabActivityProductDTO activityProduct;

  public GrabActivityProductDTO getActivityProduct() {
    return activityProduct;
  }

  public void setActivityProduct(GrabActivityProductDTO activityProduct) {
    this.activityProduct = activityProduct;
  }



  /**
   * 获得对应的商品购物车DTO
   * @return
   */
  public ProductShoppingCartItemDTO getProductShoppingCartItem(){
    // Builds a new cart item on each call from the current field values. Neither orderCount nor
    // the activity entry is read here, so activity prices never reach this item.
    ProductShoppingCartItemDTO pdto = new ProductShoppingCartItemDTO();
    pdto.setDescription(this.description);
    pdto.setImageUrl(this.imageUrl);
    pdto.setName(this.name);
    pdto.setOriginalPrice(this.originalPrice);
    // A null id is not passed on, so the cart item keeps its own default product id instead of
    // being set to null.
    if(this.id != null){
      pdto.setProductId(this.id);
    }
    // 订购数量为1
    pdto.setProductNum(new BigDecimal(1));
    pdto.setSellPrice(this.sellPrice);
    // The status is always NORMAL, whatever this product's own status or statusForPc field holds.
    pdto.setStatus(ProductShoppingCartItemDTO.StatusEnum.NORMAL);
    pdto.setBusiness(this.business);
    // Only this method copies exchange scores; the activity-based conversion below leaves them
    // unset.
    pdto.setExchangeScores(this.exchangeScores);

    return pdto;
  }

  /**
   * 获得对应的商品购物车DTO
   * @return
   */
  public java.util.ArrayList<ProductShoppingCartItemDTO> getShoppingCartProductFromActivityProduct(){
    // Returns a new list holding exactly one item, built from the same base fields as
    // getProductShoppingCartItem, plus the order count and the activity fields.
    java.util.ArrayList<ProductShoppingCartItemDTO> pdtoList = new java.util.ArrayList<ProductShoppingCartItemDTO>();
    ProductShoppingCartItemDTO pdto = new ProductShoppingCartItemDTO();
    pdto.setDescription(this.description);
    pdto.setImageUrl(this.imageUrl);
    pdto.setName(this.name);
    if(this.id != null){
      pdto.setProductId(this.id);
    }
    // 订购数量为1
    pdto.setProductNum(new BigDecimal(1));
    pdto.setStatus(ProductShoppingCartItemDTO.StatusEnum.NORMAL);
    // The Integer is widened to a BigDecimal only when present; for example, an orderCount of 3
    // becomes BigDecimal 3 with scale 0. When it is null, the item's order count is left
    // untouched.
    if(this.orderCount != null){
      pdto.setOrderCount(new BigDecimal(this.orderCount));
    }
    // With an activity entry, both prices come from it, and the activity's price becomes the sell
    // price; the activity id and the entry id are also carried as grab identifiers. This product's
    // own originalPrice and sellPrice are then ignored.
    if(this.activityProduct != null){
      pdto.setOriginalPrice(this.activityProduct.getOriginalPrice());
      pdto.setSellPrice(this.activityProduct.getPrice());
      pdto.setGrabActivityId(this.activityProduct.getActivityId());
      pdto.setGrabId(this.activityProduct.getId());
    }else{
      // Without an activity entry, the item is priced like getProductShoppingCartItem and has no
      // grab identifiers.
      pdto.setOriginalPrice(this.originalPrice);
      pdto.setSellPrice(this.sellPrice);
    }

    pdto.setBusiness(this.business);

    // The caller receives a list even though this method only ever adds one element to it.
    pdtoList.add(pdto);

    return pdtoList;
  }




  /**
   * The JSON string is matched to these constant names by Gson when the statusForPc field is
   * deserialized.
   */
  public enum StatusForPc {
    APPROVED,
    DELETED
  }

  private String storeProductState = null;

  public String getStoreProductState() {
    return storeProductState;
  }

  public void setStoreProductState(String storeProductState) {
    this.storeProductState = storeProductState;
  }


  @SerializedName("statusForPc")
  private StatusForPc statusForPc = null;

  public StatusForPc getStatusForPc() {
    return statusForPc;
  }

  public void setStatusForPc(StatusForPc statusForPc) {
    this.statusForPc = statusForPc;
  }

  /**
   * 商品种类 SINGLE 单品,MEALS 套餐(点餐加入购物车时使用 如果为套餐 请调用接口 获得详细配料), MIXTURE 配料(不会暴露出来)
   */
  public enum StyleEnum {
    /**
     * Gson matches the JSON style string against these constant names. A value that matches none
     * of them deserializes to null rather than failing.
     */
    SINGLE,
    MEALS,
    MIXTURE
  }

  /**
   * A BigDecimal, so stock can be fractional; neither conversion method copies it into the cart
   * item.
   */
  @SerializedName("balance")
  private BigDecimal balance = null;

  @SerializedName("barCode")
  private String barCode = null;

  /**
   * Copied by reference into every cart item, so the item and this DTO share the same Business
   * object.
   */
  @SerializedName("business")
  private Business business = null;

  @SerializedName("commentCount")
  private Integer commentCount = null;

  @SerializedName("createTime")
  private String createTime = null;

  @SerializedName("creatorId")
  private String creatorId = null;

  @SerializedName("creatorName")
  private String creatorName = null;

  @SerializedName("description")
  private String description = null;

  @SerializedName("extenalCode")
  private String extenalCode = null;

  @SerializedName("hot")
  private Boolean hot = null;

  /**
   * Sent as a string; it becomes the cart item's product id in both conversions, but only when
   * non-null.
   */
  @SerializedName("id")
  private String id = null;

  @SerializedName("imageUrl")
  private String imageUrl = null;

  @SerializedName("name")
  private String name = null;

  /**
   * The only source of the cart item's order count, and used only by the activity-based
   * conversion.
   */
  @SerializedName("orderCount")
  private Integer orderCount = null;

  @SerializedName("orgId")
  private String orgId = null;

  /**
   * Used as the cart item's original price only when no activity entry is set, or always in
   * getProductShoppingCartItem.
   */
  @SerializedName("originalPrice")
  private BigDecimal originalPrice = null;

  @SerializedName("productDetails")
  private List<DetailsProductPictureDTO> productDetails = null;

  @SerializedName("labels")
  private List<ProductLabelDTO> labels = null;

  @SerializedName("productNumber")
  private String productNumber = null;

  @SerializedName("productPictures")
  private List<DetailsProductPictureDTO> productPictures = null;

  @SerializedName("productProperties")
  private List<ProductPropertyDTO> productProperties = null;

  /**
   * Paired with originalPrice; the activity-based conversion replaces it with the activity's price
   * whenever an activity entry exists.
   */
  @SerializedName("sellPrice")
  private BigDecimal sellPrice = null;

  @SerializedName("soldCount")
  private Integer soldCount = null;


  @SerializedName("exchangeScores")
  private BigDecimal exchangeScores = null;

  /**
   * Not used by either conversion, so a promotion price never reaches a cart item built here.
   */
  @SerializedName("promotionPrice")
  private BigDecimal promotionPrice = null;

  /**
   * Left null when the JSON has no style or carries an unknown name, so callers must handle null
   * as well as the three constants.
   */
  @SerializedName("style")
  private StyleEnum style = null;

  /**
   * A separate enum from ProductShoppingCartItemDTO.StatusEnum; the conversions never map this
   * value and always set the cart item to NORMAL.
   */
  public enum StatusEnum {
    NORMAL,
    DELETED
  }

  @SerializedName("status")
  private StatusEnum status = null;

  @SerializedName("updateTime")
  private String updateTime = null;

  @SerializedName("updatorId")
  private String updatorId = null;

  @SerializedName("updatorName")
  private String updatorName = null;

  /**
   * 商品种类 SINGLE 单品,MEALS 套餐(点餐加入购物车时使用 如果为套餐 请调用接口 获得详细配料), MIXTURE 配料(不会暴露出来)
   * @return style
  **/
  @ApiModelProperty("商品种类 SINGLE 单品,MEALS 套餐(点餐加入购物车时使用 如果为套餐 请调用接口 获得详细配料), MIXTURE 配料(不会暴露出来)")
  public StyleEnum getStyle() {
    return style;
  }

  public void setStyle(StyleEnum style) {
    this.style = style;
  }


  @ApiModelProperty("库存")
  public BigDecimal getBalance() {
    return balance;
  }

  public void setBalance(BigDecimal balance) {
    this.balance = balance;
  }


  @ApiModelProperty("条形码")
  public String getBarCode() {
    return barCode;
  }

  public void setBarCode(String barCode) {
    this.barCode = barCode;
  }


  /**
   * Get business
   * @return business
  **/
  public Business getBusiness() {
    return business;
  }

  public void setBusiness(Business business) {
    this.business = business;
  }


  /**
   * 商品评论数量
   * @return comment_count
  **/
  @ApiModelProperty("商品评论数量")
  public Integer getCommentCount() {
    return commentCount;
  }

  public void setCommentCount(Integer commentCount) {
    this.commentCount = commentCount;
  }


  /**
   * 创建时间，格式: yyyy-MM-dd HH:mm:ss
   * @return create_time
  **/
  @ApiModelProperty("创建时间，格式: yyyy-MM-dd HH:mm:ss")
  public String getCreateTime() {
    // The time stays a string in the format noted above; nothing here parses or checks it.
    return createTime;
  }

  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }


  /**
   * 创建人ID，为避免JS客户端不支持Long类型，已将其转成String类型
   * @return creator_id
  **/
  @ApiModelProperty("创建人ID，为避免JS客户端不支持Long类型，已将其转成String类型")
  public String getCreatorId() {
    return creatorId;
  }

  public void setCreatorId(String creatorId) {
    this.creatorId = creatorId;
  }


  /**
   * 创建人名称
   * @return creator_name
  **/
  @ApiModelProperty("创建人名称")
  public String getCreatorName() {
    return creatorName;
  }

  public void setCreatorName(String creatorName) {
    this.creatorName = creatorName;
  }


  /**
   * 商品描述
   * @return description
  **/
  @ApiModelProperty("商品描述")
  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }


  /**
   * 外部系统代码
   * @return extenal_code
  **/
  @ApiModelProperty("外部系统代码")
  public String getExtenalCode() {
    return extenalCode;
  }

  public void setExtenalCode(String extenalCode) {
    this.extenalCode = extenalCode;
  }


  /**
   * 是否热门商品
   * @return hot
  **/
  @ApiModelProperty("是否热门商品")
  public Boolean getHot() {
    return hot;
  }

  public void setHot(Boolean hot) {
    this.hot = hot;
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
   * 缩微图URL
   * @return image_url
  **/
  @ApiModelProperty("缩微图URL")
  public String getImageUrl() {
    return imageUrl;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }


  /**
   * 商品名称
   * @return name
  **/
  @ApiModelProperty("商品名称")
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }


  /**
   * 每单限购数量
   * @return order_count
  **/
  @ApiModelProperty("每单限购数量")
  public Integer getOrderCount() {
    return orderCount;
  }

  public void setOrderCount(Integer orderCount) {
    this.orderCount = orderCount;
  }


  /**
   * 所属组织ID
   * @return org_id
  **/
  @ApiModelProperty("所属组织ID")
  public String getOrgId() {
    return orgId;
  }

  public void setOrgId(String orgId) {
    this.orgId = orgId;
  }


  /**
   * 原价格
   * @return original_price
  **/
  @ApiModelProperty("原价格")
  public BigDecimal getOriginalPrice() {
    return originalPrice;
  }

  public void setOriginalPrice(BigDecimal originalPrice) {
    this.originalPrice = originalPrice;
  }


  /**
   * 商品详情图片列表
   * @return product_details
  **/
  @ApiModelProperty("商品详情图片列表")
  public List<DetailsProductPictureDTO> getProductDetails() {
    // Returns the stored list itself, so changes made through the returned reference are visible
    // in this DTO.
    return productDetails;
  }

  public void setProductDetails(List<DetailsProductPictureDTO> productDetails) {
    this.productDetails = productDetails;
  }


  /**
   * 商品标签集合
   * @return labels
  **/
  @ApiModelProperty("商品标签集合")
  public List<ProductLabelDTO> getLabels() {
    // Like the other list getters, returns the live field and may be null when the JSON has no
    // labels.
    return labels;
  }

  public void setLabels(List<ProductLabelDTO> labels) {
    this.labels = labels;
  }


  /**
   * 商品编号
   * @return product_number
  **/
  @ApiModelProperty("商品编号")
  public String getProductNumber() {
    return productNumber;
  }

  public void setProductNumber(String productNumber) {
    this.productNumber = productNumber;
  }


  /**
   * 商品图片列表
   * @return product_pictures
  **/
  @ApiModelProperty("商品图片列表")
  public List<DetailsProductPictureDTO> getProductPictures() {
    return productPictures;
  }

  public void setProductPictures(List<DetailsProductPictureDTO> productPictures) {
    this.productPictures = productPictures;
  }


  /**
   * 商品属性集合
   * @return product_properties
  **/
  @ApiModelProperty("商品属性集合")
  public List<ProductPropertyDTO> getProductProperties() {
    return productProperties;
  }

  public void setProductProperties(List<ProductPropertyDTO> productProperties) {
    this.productProperties = productProperties;
  }


  /**
   * 售价门店价格
   * @return sell_price
  **/
  @ApiModelProperty("售价门店价格")
  public BigDecimal getSellPrice() {
    return sellPrice;
  }

  public void setSellPrice(BigDecimal sellPrice) {
    this.sellPrice = sellPrice;
  }


  /**
   * 已售数量
   * @return sold_count
  **/
  @ApiModelProperty("已售数量")
  public Integer getSoldCount() {
    return soldCount;
  }

  public void setSoldCount(Integer soldCount) {
    this.soldCount = soldCount;
  }


  /**
   * get status
   * @return status
  **/
  @ApiModelProperty("")
  public StatusEnum getStatus() {
    return status;
  }

  public void setStatus(StatusEnum status) {
    this.status = status;
  }


  /**
   * 最后更新时间，格式: yyyy-MM-dd HH:mm:ss
   * @return update_time
  **/
  @ApiModelProperty("最后更新时间，格式: yyyy-MM-dd HH:mm:ss")
  public String getUpdateTime() {
    return updateTime;
  }

  public void setUpdateTime(String updateTime) {
    this.updateTime = updateTime;
  }


  /**
   * 最后更新人，为避免JS客户端不支持Long类型，已将其转成String类型
   * @return updator_id
  **/
  @ApiModelProperty("最后更新人，为避免JS客户端不支持Long类型，已将其转成String类型")
  public String getUpdatorId() {
    return updatorId;
  }

  public void setUpdatorId(String updatorId) {
    this.updatorId = updatorId;
  }


  /**
   * 最后更新人名称
   * @return updator_name
  **/
  @ApiModelProperty("最后更新人名称")
  public String getUpdatorName() {
    return updatorName;
  }

  public void setUpdatorName(String updatorName) {
    this.updatorName = updatorName;
  }

  /**
   * 需要兑换的积分
   * @return exchange_scores
   **/
  @ApiModelProperty("需要兑换的积分")
  public BigDecimal getExchangeScores() {
    return exchangeScores;
  }

  public void setExchangeScores(BigDecimal exchangeScores) {
    this.exchangeScores = exchangeScores;
  }

  /**
   * Has no Swagger annotation, unlike most getters, and simply returns the value Gson read from
   * promotionPrice.
   */
  public BigDecimal getPromotionPrice() {
    return promotionPrice;
  }

  public void setPromotionPrice(BigDecimal promotionPrice) {
    this.promotionPrice = promotionPrice;
  }

}
