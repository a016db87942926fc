/*
 * Holds the details of one meal product as a plain, serializable data object, filled by Gson from
 * JSON keys that match the @SerializedName strings and described to Swagger through the
 * annotations. Nested data hangs off it as lists: selectable groups (DetailsMealGroupDTO),
 * pictures, properties and labels. getMealShoppingCartItemDTO turns the meal into a new
 * ProductShoppingCartItemDTO with a quantity of one, carrying over only the identity, pricing and
 * display fields. equals, hashCode and toString all walk the same 26 fields in the same order, so
 * any added field has to go into all three.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

@ApiModel(description = "餐饮详情DTO")
public class DetailsMealDTO implements Serializable {
	
	@SerializedName("barCode")
	  private String barCode = null;

	  /**
	   * Each element is one group of choices for this meal; see DetailsMealGroupDTO for how a
	   * group's default selection is judged.
	   */
	  @SerializedName("cateringGroupProducts")
	  private List<DetailsMealGroupDTO> cateringGroupProducts = null;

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

	  /**
	   * The key is spelled "extenalCode" in the payload, so the annotation must keep that spelling
	   * for the value to be read.
	   */
	  @SerializedName("extenalCode")
	  private String extenalCode = null;

	  @SerializedName("hot")
	  private Boolean hot = null;

	  /**
	   * Unlike the other fields this one has no explicit null initializer, but as an object field
	   * it still starts out null; getMealShoppingCartItemDTO needs it to be set.
	   */
	  @SerializedName("id")
	  private String id;

	  @SerializedName("imageUrl")
	  private String imageUrl = null;

	  @SerializedName("name")
	  private String name = null;

	  /**
	   * Per the existing doc, the per-order purchase limit; it is passed unchanged to the cart
	   * item as its orderCount.
	   */
	  @SerializedName("orderCount")
	  private BigDecimal orderCount = null;

	  @SerializedName("orgId")
	  private String orgId = null;

	  @SerializedName("originalPrice")
	  private BigDecimal originalPrice = null;

	  @SerializedName("productDetails")
	  private List<DetailsProductPictureDTO> productDetails = null;

	  @SerializedName("productLabels")
	  private List<LabelDTO> productLabels = null;

	  @SerializedName("productNumber")
	  private String productNumber = null;

	  /**
	   * The JSON key is spelled "productPircures" and must stay that way to match incoming data.
	   */
	  @SerializedName("productPircures")
	  private List<DetailsProductPictureDTO> productPircures = null;

	  @SerializedName("productProperties")
	  private List<DetailsProductPropertyDTO> productProperties = null;

	  @SerializedName("sellPrice")
	  private BigDecimal sellPrice = null;

	  @SerializedName("soldCount")
	  private Integer soldCount = null;

	  /**
	   * Gson matches the JSON string against the constant names, so only "NORMAL" and "DELETED"
	   * map to a value; any other string leaves status null.
	   */
	  public enum StatusEnum {
	    NORMAL, DELETED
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
	   * Builds a fresh cart item on each call rather than reusing one, so the caller owns the
	   * result and changes to it do not reach this object. Only description, imageUrl, name,
	   * orderCount, both prices and id are copied; group choices, pictures, labels and the audit
	   * fields are not carried over.
	   */
	  public ProductShoppingCartItemDTO getMealShoppingCartItemDTO() {
		  ProductShoppingCartItemDTO dto = new ProductShoppingCartItemDTO();
		  dto.setDescription(description);
		  dto.setImageUrl(imageUrl);
		  dto.setName(name);
		  dto.setOrderCount(orderCount);
		  dto.setOriginalPrice(originalPrice);
		  // id is already a String, so toString() returns the same text, but the call throws
		  // NullPointerException when id was never set, so id must be present before converting.
		  dto.setProductId(id.toString());
		  // The cart line always starts at quantity 1 (a BigDecimal with scale 0), whatever
		  // orderCount allows.
		  dto.setProductNum(new BigDecimal(1));
		  dto.setSellPrice(sellPrice);
		  return dto;
	  }


	  /**
	   * 条形码
	   * @return barCode
	  **/
	  @ApiModelProperty(value = "条形码")
	  public String getBarCode() {
	    return barCode;
	  }

	  public void setBarCode(String barCode) {
	    this.barCode = barCode;
	  }

	  /**
	   * 套餐组可选商品集合
	   * @return cateringGroupProducts
	  **/
	  @ApiModelProperty(value = "套餐组可选商品集合")
	  public List<DetailsMealGroupDTO> getCateringGroupProducts() {
	    return cateringGroupProducts;
	  }

	  public void setCateringGroupProducts(List<DetailsMealGroupDTO> cateringGroupProducts) {
	    this.cateringGroupProducts = cateringGroupProducts;
	  }

	  /**
	   * 商品评论数量
	   * @return commentCount
	  **/
	  @ApiModelProperty(value = "商品评论数量")
	  public Integer getCommentCount() {
	    return commentCount;
	  }

	  public void setCommentCount(Integer commentCount) {
	    this.commentCount = commentCount;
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
	   * 商品描述
	   * @return description
	  **/
	  @ApiModelProperty(value = "商品描述")
	  public String getDescription() {
	    return description;
	  }

	  public void setDescription(String description) {
	    this.description = description;
	  }

	  /**
	   * 外部系统代码
	   * @return extenalCode
	  **/
	  @ApiModelProperty(value = "外部系统代码")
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
	  @ApiModelProperty(value = "是否热门商品")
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
	   * @return imageUrl
	  **/
	  @ApiModelProperty(value = "缩微图URL")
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
	  @ApiModelProperty(value = "商品名称")
	  public String getName() {
	    return name;
	  }

	  public void setName(String name) {
	    this.name = name;
	  }

	  /**
	   * 每单限购数量
	   * @return orderCount
	  **/
	  @ApiModelProperty(value = "每单限购数量")
	  public BigDecimal getOrderCount() {
	    return orderCount;
	  }

	  public void setOrderCount(BigDecimal orderCount) {
	    this.orderCount = orderCount;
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
	   * 原价格
	   * @return originalPrice
	  **/
	  @ApiModelProperty(value = "原价格")
	  public BigDecimal getOriginalPrice() {
	    return originalPrice;
	  }

	  public void setOriginalPrice(BigDecimal originalPrice) {
	    this.originalPrice = originalPrice;
	  }

	  /**
	   * 商品详情图片列表
	   * @return productDetails
	  **/
	  @ApiModelProperty(value = "商品详情图片列表")
	  public List<DetailsProductPictureDTO> getProductDetails() {
	    return productDetails;
	  }

	  public void setProductDetails(List<DetailsProductPictureDTO> productDetails) {
	    this.productDetails = productDetails;
	  }

	  /**
	   * 商品标签集合
	   * @return productLabels
	  **/
	  @ApiModelProperty(value = "商品标签集合")
	  public List<LabelDTO> getProductLabels() {
	    return productLabels;
	  }

	  public void setProductLabels(List<LabelDTO> productLabels) {
	    this.productLabels = productLabels;
	  }

	  /**
	   * 商品编号
	   * @return productNumber
	  **/
	  @ApiModelProperty(value = "商品编号")
	  public String getProductNumber() {
	    return productNumber;
	  }

	  public void setProductNumber(String productNumber) {
	    this.productNumber = productNumber;
	  }

	  /**
	   * 商品图片列表
	   * @return productPircures
	  **/
	  @ApiModelProperty(value = "商品图片列表")
	  public List<DetailsProductPictureDTO> getProductPircures() {
	    return productPircures;
	  }

	  public void setProductPircures(List<DetailsProductPictureDTO> productPircures) {
	    this.productPircures = productPircures;
	  }

	  /**
	   * 商品属性集合
	   * @return productProperties
	  **/
	  @ApiModelProperty(value = "商品属性集合")
	  public List<DetailsProductPropertyDTO> getProductProperties() {
	    return productProperties;
	  }

	  public void setProductProperties(List<DetailsProductPropertyDTO> productProperties) {
	    this.productProperties = productProperties;
	  }

	  /**
	   * 售价门店价格
	   * @return sellPrice
	  **/
	  @ApiModelProperty(value = "售价门店价格")
	  public BigDecimal getSellPrice() {
	    return sellPrice;
	  }

	  public void setSellPrice(BigDecimal sellPrice) {
	    this.sellPrice = sellPrice;
	  }

	  /**
	   * 已售数量
	   * @return soldCount
	  **/
	  @ApiModelProperty(value = "已售数量")
	  public Integer getSoldCount() {
	    return soldCount;
	  }

	  public void setSoldCount(Integer soldCount) {
	    this.soldCount = soldCount;
	  }

	  /**
	   * Get status
	   * @return status
	  **/
	  @ApiModelProperty(value = "")
	  public StatusEnum getStatus() {
	    return status;
	  }

	  public void setStatus(StatusEnum status) {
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
	   * Two objects are equal only when they are of exactly the same runtime class, so a subclass
	   * instance never equals a DetailsMealDTO, and all 26 fields match.
	   */
	  @Override
	  public boolean equals(java.lang.Object o) {
	    if (this == o) {
	      return true;
	    }
	    if (o == null || getClass() != o.getClass()) {
	      return false;
	    }
	    DetailsMealDTO detailsMealDTO = (DetailsMealDTO) o;
	    // Objects.equals treats two nulls as equal and avoids calling equals on null; the list
	    // fields are compared with List.equals, element by element in order, so the element
	    // classes' own equals decide the result.
	    return Objects.equals(this.barCode, detailsMealDTO.barCode) &&
	        Objects.equals(this.cateringGroupProducts, detailsMealDTO.cateringGroupProducts) &&
	        Objects.equals(this.commentCount, detailsMealDTO.commentCount) &&
	        Objects.equals(this.createTime, detailsMealDTO.createTime) &&
	        Objects.equals(this.creatorId, detailsMealDTO.creatorId) &&
	        Objects.equals(this.creatorName, detailsMealDTO.creatorName) &&
	        Objects.equals(this.description, detailsMealDTO.description) &&
	        Objects.equals(this.extenalCode, detailsMealDTO.extenalCode) &&
	        Objects.equals(this.hot, detailsMealDTO.hot) &&
	        Objects.equals(this.id, detailsMealDTO.id) &&
	        Objects.equals(this.imageUrl, detailsMealDTO.imageUrl) &&
	        Objects.equals(this.name, detailsMealDTO.name) &&
	        Objects.equals(this.orderCount, detailsMealDTO.orderCount) &&
	        Objects.equals(this.orgId, detailsMealDTO.orgId) &&
	        Objects.equals(this.originalPrice, detailsMealDTO.originalPrice) &&
	        Objects.equals(this.productDetails, detailsMealDTO.productDetails) &&
	        Objects.equals(this.productLabels, detailsMealDTO.productLabels) &&
	        Objects.equals(this.productNumber, detailsMealDTO.productNumber) &&
	        Objects.equals(this.productPircures, detailsMealDTO.productPircures) &&
	        Objects.equals(this.productProperties, detailsMealDTO.productProperties) &&
	        Objects.equals(this.sellPrice, detailsMealDTO.sellPrice) &&
	        Objects.equals(this.soldCount, detailsMealDTO.soldCount) &&
	        Objects.equals(this.status, detailsMealDTO.status) &&
	        Objects.equals(this.updateTime, detailsMealDTO.updateTime) &&
	        Objects.equals(this.updatorId, detailsMealDTO.updatorId) &&
	        Objects.equals(this.updatorName, detailsMealDTO.updatorName);
	  }

	  /**
	   * Combines the same fields as equals, in the same order, so equal objects get equal hashes;
	   * changing one method without the other breaks hash-based collections.
	   */
	  @Override
	  public int hashCode() {
	    // Starts from 17 and, for each field, multiplies by 31 before adding the field's hash,
	    // with null counting as 0. With barCode and cateringGroupProducts both null the first two
	    // steps give 31*17+0 = 527, then 31*527+0 = 16337. Later steps overflow int and wrap
	    // silently, which is harmless for a hash.
	    int result = 17;
	    result = 31 * result + Objects.hashCode(barCode);
	    result = 31 * result + Objects.hashCode(cateringGroupProducts);
	    result = 31 * result + Objects.hashCode(commentCount);
	    result = 31 * result + Objects.hashCode(createTime);
	    result = 31 * result + Objects.hashCode(creatorId);
	    result = 31 * result + Objects.hashCode(creatorName);
	    result = 31 * result + Objects.hashCode(description);
	    result = 31 * result + Objects.hashCode(extenalCode);
	    result = 31 * result + Objects.hashCode(hot);
	    result = 31 * result + Objects.hashCode(id);
	    result = 31 * result + Objects.hashCode(imageUrl);
	    result = 31 * result + Objects.hashCode(name);
	    result = 31 * result + Objects.hashCode(orderCount);
	    result = 31 * result + Objects.hashCode(orgId);
	    result = 31 * result + Objects.hashCode(originalPrice);
	    result = 31 * result + Objects.hashCode(productDetails);
	    result = 31 * result + Objects.hashCode(productLabels);
	    result = 31 * result + Objects.hashCode(productNumber);
	    result = 31 * result + Objects.hashCode(productPircures);
	    result = 31 * result + Objects.hashCode(productProperties);
	    result = 31 * result + Objects.hashCode(sellPrice);
	    result = 31 * result + Objects.hashCode(soldCount);
	    result = 31 * result + Objects.hashCode(status);
	    result = 31 * result + Objects.hashCode(updateTime);
	    result = 31 * result + Objects.hashCode(updatorId);
	    result = 31 * result + Objects.hashCode(updatorName);
	    return result;
	  }

	  /**
	   * Prints one "name: value" line per field, indented by two spaces, between a class header
	   * and a closing brace.
	   */
	  @Override
	  public String toString() {
	    StringBuilder sb = new StringBuilder();
	    sb.append("class DetailsMealDTO {\n");
	    
	    // StringBuilder.append writes the text "null" for a null value, so unset fields show as
	    // null rather than failing.
	    sb.append("  barCode: ").append(barCode).append("\n");
	    // Lists print through their own toString, which calls each element's toString, so nested
	    // DTO output, including its line breaks, appears inline here.
	    sb.append("  cateringGroupProducts: ").append(cateringGroupProducts).append("\n");
	    sb.append("  commentCount: ").append(commentCount).append("\n");
	    sb.append("  createTime: ").append(createTime).append("\n");
	    sb.append("  creatorId: ").append(creatorId).append("\n");
	    sb.append("  creatorName: ").append(creatorName).append("\n");
	    sb.append("  description: ").append(description).append("\n");
	    sb.append("  extenalCode: ").append(extenalCode).append("\n");
	    sb.append("  hot: ").append(hot).append("\n");
	    sb.append("  id: ").append(id).append("\n");
	    sb.append("  imageUrl: ").append(imageUrl).append("\n");
	    sb.append("  name: ").append(name).append("\n");
	    sb.append("  orderCount: ").append(orderCount).append("\n");
	    sb.append("  orgId: ").append(orgId).append("\n");
	    sb.append("  originalPrice: ").append(originalPrice).append("\n");
	    sb.append("  productDetails: ").append(productDetails).append("\n");
	    sb.append("  productLabels: ").append(productLabels).append("\n");
	    sb.append("  productNumber: ").append(productNumber).append("\n");
	    sb.append("  productPircures: ").append(productPircures).append("\n");
	    sb.append("  productProperties: ").append(productProperties).append("\n");
	    sb.append("  sellPrice: ").append(sellPrice).append("\n");
	    sb.append("  soldCount: ").append(soldCount).append("\n");
	    sb.append("  status: ").append(status).append("\n");
	    sb.append("  updateTime: ").append(updateTime).append("\n");
	    sb.append("  updatorId: ").append(updatorId).append("\n");
	    sb.append("  updatorName: ").append(updatorName).append("\n");
	    sb.append("}\n");
	    return sb.toString();
	  }

}
