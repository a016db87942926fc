/*
 * Holds the request body for adding one product: scalar fields, three nested lists built from the
 * label, picture and property DTOs, and a sale-time window chosen by SellTimeTypeEnum. Gson reads
 * and writes each field under its @SerializedName key, and the Swagger annotations on the getters
 * describe the model for the API docs. Callers fill it through setters, and nothing here checks or
 * converts a value. equals, hashCode and toString all walk the same nineteen fields, so a new
 * field must be added to all three to keep equal objects hashing alike.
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
 * 商品添加DTO
 */
@ApiModel(description = "商品添加DTO")
public class InsertProductDTO {
    /**
    * 商品分类id
    */
    @SerializedName("categoryId")
    private Long categoryId = null;

    /**
    * 商品名称
    */
    @SerializedName("name")
    private String name = null;

    /**
    * 缩微图Url
    */
    @SerializedName("imageUrl")
    private String imageUrl = null;

    /**
    * 商品描述
    */
    @SerializedName("description")
    private String description = null;

    /**
    * 原价格
    */
    @SerializedName("originalPrice")
    private BigDecimal originalPrice = null;

    /**
    * 已售数量
    */
    @SerializedName("soldCount")
    private Integer soldCount = null;

    /**
    * 每单限购数量
    */
    @SerializedName("orderCount")
    private Integer orderCount = null;

    /**
    * 商品标签集合
    */
    @SerializedName("productLabels")
    private List<InsertProductLabelDTO> productLabels = null;

    /**
    * 商品图片列表
    */
    @SerializedName("productPircures")
    private List<InsertPictureDTO> productPircures = null;

    /**
    * 商品详情图片列表
    */
    @SerializedName("productDetails")
    private List<InsertPictureDTO> productDetails = null;

    /**
    * 商品属性集合
    */
    @SerializedName("productProperties")
    private List<InsertProductPropertyDTO> productProperties = null;

    /**
    * ALLTIME.全时段售卖 默认
    * DESIGNATEDTIME.自定义时间
    */
    public enum SellTimeTypeEnum {
        
        ALLTIME,
        
        /**
         * When this constant is chosen, sellStartTime and sellEndTime are the fields expected to
         * be filled; this class neither requires them nor compares them.
         */
        DESIGNATEDTIME
    }

    /**
     * Starts null rather than ALLTIME, so the default named in the enum's comment is not applied
     * here; with Gson's default settings a null field is left out of the JSON entirely.
     */
    @SerializedName("sellTimeType")
    private SellTimeTypeEnum sellTimeType = null;

    /**
    * 开始售卖时间 只有当自定义时间时才需要填写
    */
    @SerializedName("sellStartTime")
    private Date sellStartTime = null;

    /**
    * 结束售卖时间 只有当自定义时间时才需要填写
    */
    @SerializedName("sellEndTime")
    private Date sellEndTime = null;

    /**
    * 是否首页商品 1=是/0=不是
    */
    @SerializedName("hot")
    private Boolean hot = null;

    /**
    * 条形码
    */
    @SerializedName("barCode")
    private String barCode = null;

    /**
    * 备注
    */
    @SerializedName("remark")
    private String remark = null;

    /**
    * 外部系统代码
    */
    @SerializedName("extenalCode")
    private String extenalCode = null;

    /**
    * 单位
    */
    @SerializedName("unit")
    private String unit = null;


    /**
    * 条形码
    */
    @ApiModelProperty(value = "条形码")
    public String getBarCode(){
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode ;
    }


    /**
    * 类目Id
    */
    @ApiModelProperty(value = "类目Id")
    public Long getCategoryId(){
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId ;
    }


    /**
    * 商品描述
    */
    @ApiModelProperty(value = "商品描述")
    public String getDescription(){
        return description;
    }

    public void setDescription(String description) {
        this.description = description ;
    }


    /**
    * 外部系统代码
    */
    @ApiModelProperty(value = "外部系统代码")
    public String getExtenalCode(){
        return extenalCode;
    }

    public void setExtenalCode(String extenalCode) {
        this.extenalCode = extenalCode ;
    }


    /**
    * 是否首页商品 1=是/0=不是
    */
    @ApiModelProperty(value = "是否首页商品 1=是/0=不是")
    public Boolean getHot(){
        return hot;
    }

    /**
     * Boolean allows three states: true, false and null. Gson sends true or false as a JSON
     * boolean, not the 1 or 0 given in the description, and by default drops null.
     */
    public void setHot(Boolean hot) {
        this.hot = hot ;
    }


    /**
    * 缩微图Url
    */
    @ApiModelProperty(required=true,value = "缩微图Url")
    public String getImageUrl(){
        return imageUrl;
    }

    /**
     * required=true on the getter only marks imageUrl as required in the generated docs; the
     * setter accepts null like any other field, and the same holds for name and originalPrice.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl ;
    }


    /**
    * 商品名称
    */
    @ApiModelProperty(required=true,value = "商品名称")
    public String getName(){
        return name;
    }

    public void setName(String name) {
        this.name = name ;
    }


    /**
    * 每单限购数量
    */
    @ApiModelProperty(value = "每单限购数量")
    public Integer getOrderCount(){
        return orderCount;
    }

    /**
     * No range check: a zero, negative or null limit is stored as given.
     */
    public void setOrderCount(Integer orderCount) {
        this.orderCount = orderCount ;
    }


    /**
    * 原价格
    */
    @ApiModelProperty(required=true,value = "原价格")
    public BigDecimal getOriginalPrice(){
        return originalPrice;
    }

    /**
     * BigDecimal keeps its scale, which matters for equals below: 10.0 and 10.00 differ under
     * BigDecimal.equals, so two DTOs that differ only in price scale are not equal.
     */
    public void setOriginalPrice(BigDecimal originalPrice) {
        this.originalPrice = originalPrice ;
    }


    /**
    * 商品详情图片列表
    */
    @ApiModelProperty(value = "商品详情图片列表")
    public List<InsertPictureDTO> getProductDetails(){
        return productDetails;
    }

    /**
     * Stores the caller's list reference, not a copy, and the getter hands back the same
     * reference, so later changes to that list show up in this DTO and in its hash code.
     */
    public void setProductDetails(List<InsertPictureDTO> productDetails) {
        this.productDetails = productDetails ;
    }


    /**
    * 商品标签集合
    */
    @ApiModelProperty(value = "商品标签集合")
    public List<InsertProductLabelDTO> getProductLabels(){
        return productLabels;
    }

    public void setProductLabels(List<InsertProductLabelDTO> productLabels) {
        this.productLabels = productLabels ;
    }


    /**
    * 商品图片列表
    */
    @ApiModelProperty(value = "商品图片列表")
    public List<InsertPictureDTO> getProductPircures(){
        return productPircures;
    }

    /**
     * Serialized under the key productPircures, matching the annotation string character for
     * character, and kept apart from productDetails although both hold InsertPictureDTO lists.
     */
    public void setProductPircures(List<InsertPictureDTO> productPircures) {
        this.productPircures = productPircures ;
    }


    /**
    * 商品属性集合
    */
    @ApiModelProperty(value = "商品属性集合")
    public List<InsertProductPropertyDTO> getProductProperties(){
        return productProperties;
    }

    public void setProductProperties(List<InsertProductPropertyDTO> productProperties) {
        this.productProperties = productProperties ;
    }


    /**
    * 备注
    */
    @ApiModelProperty(value = "备注")
    public String getRemark(){
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark ;
    }


    /**
    * 结束售卖时间 只有当自定义时间时才需要填写
    */
    @ApiModelProperty(value = "结束售卖时间 只有当自定义时间时才需要填写")
    public Date getSellEndTime(){
        return sellEndTime;
    }

    public void setSellEndTime(Date sellEndTime) {
        this.sellEndTime = sellEndTime ;
    }


    /**
    * 开始售卖时间 只有当自定义时间时才需要填写
    */
    @ApiModelProperty(value = "开始售卖时间 只有当自定义时间时才需要填写")
    public Date getSellStartTime(){
        return sellStartTime;
    }

    /**
     * Date is mutable and the reference is stored directly, so a caller changing that Date
     * afterwards also changes this field; its JSON text form depends on how the Gson instance is
     * configured.
     */
    public void setSellStartTime(Date sellStartTime) {
        this.sellStartTime = sellStartTime ;
    }


    /**
    * ALLTIME.全时段售卖 默认
    * DESIGNATEDTIME.自定义时间
    */
    @ApiModelProperty(value = "ALLTIME.全时段售卖 默认 DESIGNATEDTIME.自定义时间")
    public SellTimeTypeEnum getSellTimeType(){
        return sellTimeType;
    }

    public void setSellTimeType(SellTimeTypeEnum sellTimeType) {
        this.sellTimeType = sellTimeType ;
    }


    /**
    * 已售数量
    */
    @ApiModelProperty(value = "已售数量")
    public Integer getSoldCount(){
        return soldCount;
    }

    public void setSoldCount(Integer soldCount) {
        this.soldCount = soldCount ;
    }


    /**
    * 单位
    */
    @ApiModelProperty(value = "单位")
    public String getUnit(){
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit ;
    }


    /**
     * Two DTOs are equal only when they are of exactly the same class, since getClass is compared
     * instead of instanceof, and every one of the nineteen fields matches.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        InsertProductDTO insertProDTO = (InsertProductDTO) o;
        // Objects.equals treats two nulls as equal, so an empty DTO equals another empty one.
        // Lists compare element by element in order, each element through its own equals, so [A,
        // B] and [B, A] differ.
        return Objects.equals(this.barCode, insertProDTO.barCode) &&
        Objects.equals(this.categoryId, insertProDTO.categoryId) &&
        Objects.equals(this.description, insertProDTO.description) &&
        Objects.equals(this.extenalCode, insertProDTO.extenalCode) &&
        Objects.equals(this.hot, insertProDTO.hot) &&
        Objects.equals(this.imageUrl, insertProDTO.imageUrl) &&
        Objects.equals(this.name, insertProDTO.name) &&
        Objects.equals(this.orderCount, insertProDTO.orderCount) &&
        Objects.equals(this.originalPrice, insertProDTO.originalPrice) &&
        Objects.equals(this.productDetails, insertProDTO.productDetails) &&
        Objects.equals(this.productLabels, insertProDTO.productLabels) &&
        Objects.equals(this.productPircures, insertProDTO.productPircures) &&
        Objects.equals(this.productProperties, insertProDTO.productProperties) &&
        Objects.equals(this.remark, insertProDTO.remark) &&
        Objects.equals(this.sellEndTime, insertProDTO.sellEndTime) &&
        Objects.equals(this.sellStartTime, insertProDTO.sellStartTime) &&
        Objects.equals(this.sellTimeType, insertProDTO.sellTimeType) &&
        Objects.equals(this.soldCount, insertProDTO.soldCount) &&
        Objects.equals(this.unit, insertProDTO.unit);
    }

    /**
     * Mixes the same fields used by equals, each through Objects.hashCode, which gives 0 for null.
     * For an all-null DTO the result runs 17, 527, 16337 and so on, multiplied by 31 once per
     * field, and int overflow wraps silently.
     */
    @Override
    public int hashCode() {
        // seed 17, multiplier 31
        int result = 17;
        // Changing any field after the object is placed in a hash-based collection changes this
        // result, so the collection then looks for the object under a different hash.
        result = 31 * result + Objects.hashCode(barCode);
        result = 31 * result + Objects.hashCode(categoryId);
        result = 31 * result + Objects.hashCode(description);
        result = 31 * result + Objects.hashCode(extenalCode);
        result = 31 * result + Objects.hashCode(hot);
        result = 31 * result + Objects.hashCode(imageUrl);
        result = 31 * result + Objects.hashCode(name);
        result = 31 * result + Objects.hashCode(orderCount);
        result = 31 * result + Objects.hashCode(originalPrice);
        result = 31 * result + Objects.hashCode(productDetails);
        result = 31 * result + Objects.hashCode(productLabels);
        result = 31 * result + Objects.hashCode(productPircures);
        result = 31 * result + Objects.hashCode(productProperties);
        result = 31 * result + Objects.hashCode(remark);
        result = 31 * result + Objects.hashCode(sellEndTime);
        result = 31 * result + Objects.hashCode(sellStartTime);
        result = 31 * result + Objects.hashCode(sellTimeType);
        result = 31 * result + Objects.hashCode(soldCount);
        result = 31 * result + Objects.hashCode(unit);
        return result;
    }

    /**
     * Builds multi-line debug text with one indented line per field; a null field prints as the
     * word null.
     */
    @Override
    public java.lang.String toString()  {
        StringBuilder sb = new StringBuilder();
        sb.append("class InsertProductDTO {\n");
        
        sb.append("  barCode: ").append(barCode).append("\n");
        sb.append("  categoryId: ").append(categoryId).append("\n");
        sb.append("  description: ").append(description).append("\n");
        sb.append("  extenalCode: ").append(extenalCode).append("\n");
        sb.append("  hot: ").append(hot).append("\n");
        sb.append("  imageUrl: ").append(imageUrl).append("\n");
        sb.append("  name: ").append(name).append("\n");
        sb.append("  orderCount: ").append(orderCount).append("\n");
        sb.append("  originalPrice: ").append(originalPrice).append("\n");
        sb.append("  productDetails: ").append(productDetails).append("\n");
        // List.toString calls each element's toString, so label DTOs appear with their own
        // multi-line text embedded without extra indentation.
        sb.append("  productLabels: ").append(productLabels).append("\n");
        sb.append("  productPircures: ").append(productPircures).append("\n");
        sb.append("  productProperties: ").append(productProperties).append("\n");
        sb.append("  remark: ").append(remark).append("\n");
        sb.append("  sellEndTime: ").append(sellEndTime).append("\n");
        sb.append("  sellStartTime: ").append(sellStartTime).append("\n");
        sb.append("  sellTimeType: ").append(sellTimeType).append("\n");
        sb.append("  soldCount: ").append(soldCount).append("\n");
        sb.append("  unit: ").append(unit).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}
