/*
 * Holds the full description of one product as it travels as JSON, with Gson mapping each field to
 * the key named in its @SerializedName and Swagger annotations documenting the model. Every field
 * starts as null, so any key missing from the JSON stays null and callers must check before using
 * a value. The getters and setters only read and write the fields, with no checks or copies.
 * equals, hashCode and toString all cover the same 32 fields in the same order, so a new field
 * must be added to all three to keep them consistent.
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
 * The description only feeds the generated API documentation; no code in this class reads it.
 */
@ApiModel(description = "详细商品DTO")
public class ProductDetailsDTO {
    /**
     * The explicit null defaults also apply when Gson builds the object through the implicit
     * no-argument constructor, so a field whose key is absent from the JSON keeps null rather than
     * a zero or false.
     */
    @SerializedName("balance")
    private Integer balance = null;
    @SerializedName("barCode")
    private String barCode = null;
    /**
     * 商品业态 RETAIL 零售 CATERING 餐饮 DISTRIBUTION 统配
     */
    public enum BusinessEnum {
        /**
         * Gson matches these constants by their exact names, so a JSON value that names none of
         * the four constants deserializes to null rather than throwing.
         */
        RETAIL,
        CATERING,
        DISTRIBUTION,
        RETAIL_CATERING,
    }
    @SerializedName("business")
    private BusinessEnum business = null;
    @SerializedName("commentCount")
    private Integer commentCount = null;
    /**
     * Kept as raw text, so nothing here parses or validates the timestamp; callers that need a
     * date must parse it themselves.
     */
    @SerializedName("createTime")
    private String createTime = null;
    @SerializedName("creatorId")
    private String creatorId = null;
    @SerializedName("creatorName")
    private String creatorName = null;
    @SerializedName("description")
    private String description = null;
    /**
     * The JSON key uses this exact spelling, so it must not be changed on one side without the
     * other or the value will silently stay null.
     */
    @SerializedName("extenalBalanceCode")
    private String extenalBalanceCode = null;
    @SerializedName("extenalCode")
    private String extenalCode = null;
    @SerializedName("hot")
    private Boolean hot = null;
    /**
     * Declared as text, so identifiers are compared as strings in equals.
     */
    @SerializedName("id")
    private String id = null;
    @SerializedName("imageUrl")
    private String imageUrl = null;
    /**
     * Null means the key was absent, which is different from an empty list, and code that loops
     * over it must handle both.
     */
    @SerializedName("labels")
    private List<ProductLabelDTO> labels = null;
    @SerializedName("name")
    private String name = null;
    @SerializedName("orderCount")
    private Integer orderCount = null;
    @SerializedName("orgId")
    private String orgId = null;
    /**
     * BigDecimal keeps decimal prices exact, but see equals for how scale affects comparison.
     */
    @SerializedName("originalPrice")
    private BigDecimal originalPrice = null;
    @SerializedName("productDetails")
    private List<DetailsProductPictureDTO> productDetails = null;
    @SerializedName("productNumber")
    private String productNumber = null;
    @SerializedName("productPictures")
    private List<DetailsProductPictureDTO> productPictures = null;
    @SerializedName("productProperties")
    private List<DetailsProductPropertyDTO> productProperties = null;
    @SerializedName("remark")
    private String remark = null;
    /**
     * Unlike createTime and updateTime, this is a Date, so Gson parses it and the JSON text must
     * match the date format of the Gson instance in use.
     */
    @SerializedName("sellEndTime")
    private Date sellEndTime = null;
    @SerializedName("sellStartTime")
    private Date sellStartTime = null;
    @SerializedName("soldCount")
    private Integer soldCount = null;
    /**
     * Gets or Sets status
     */
    public enum StatusEnum {
        /**
         * Gson maps these constants by name in the same way as BusinessEnum.
         */
        CREATED,
        NORMAL,
        DELETED,
    }
    @SerializedName("status")
    private StatusEnum status = null;
    /**
     * 商品种类: SINGLE(单品), MEALS(套餐,点餐加入购物车时使用 如果为套餐,请调用接口获得详细配料), MIXTURE(配料,不会暴露出来)
     */
    public enum StyleEnum {
        /**
         * As with the other enums, an unrecognised style value from JSON arrives as null, so code
         * that switches on getStyle needs a null branch.
         */
        SINGLE,
        MEALS,
        MIXTURE,
    }
    @SerializedName("style")
    private StyleEnum style = null;
    @SerializedName("unit")
    private String unit = null;
    @SerializedName("updateTime")
    private String updateTime = null;
    @SerializedName("updatorId")
    private String updatorId = null;
    @SerializedName("updatorName")
    private String updatorName = null;

    /**
     * 商品门店库存
     **/
    @ApiModelProperty("商品门店库存")
    public Integer getBalance() {
        // Returns the boxed value as stored, so assigning it to an int when the key was absent
        // throws NullPointerException.
        return balance;
    }
    public void setBalance(Integer balance) {
        this.balance = balance;
    }

    /**
     * 条形码
     **/
    @ApiModelProperty("条形码")
    public String getBarCode() {
        return barCode;
    }
    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    /**
     * 商品业态 RETAIL 零售 CATERING 餐饮 DISTRIBUTION 统配
     **/
    @ApiModelProperty("商品业态 RETAIL 零售 CATERING 餐饮 DISTRIBUTION 统配")
    public BusinessEnum getBusiness() {
        return business;
    }
    public void setBusiness(BusinessEnum business) {
        this.business = business;
    }

    /**
     * 商品评论数量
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
     **/
    @ApiModelProperty("创建时间，格式: yyyy-MM-dd HH:mm:ss")
    public String getCreateTime() {
        return createTime;
    }
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * 创建人ID，为避免JS客户端不支持Long类型，已将其转成String类型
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
     **/
    @ApiModelProperty("商品描述")
    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * 外部商品同步库存代码
     **/
    @ApiModelProperty("外部商品同步库存代码")
    public String getExtenalBalanceCode() {
        return extenalBalanceCode;
    }
    public void setExtenalBalanceCode(String extenalBalanceCode) {
        this.extenalBalanceCode = extenalBalanceCode;
    }

    /**
     * 外部系统代码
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
     **/
    @ApiModelProperty("是否热门商品")
    public Boolean getHot() {
        // Three states are possible here: true, false, and null when the key was absent, so use
        // Boolean.TRUE.equals(getHot()) to treat null as false.
        return hot;
    }
    public void setHot(Boolean hot) {
        this.hot = hot;
    }

    /**
     * 对象唯一标识，为避免JS客户端不支持Long类型，已将其转成String类型
     **/
    @ApiModelProperty(required = true, value = "对象唯一标识，为避免JS客户端不支持Long类型，已将其转成String类型")
    public String getId() {
        return id;
    }
    /**
     * No check is made here, so the required flag on the getter annotation only shows up in the
     * documentation.
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * 缩微图URL
     **/
    @ApiModelProperty("缩微图URL")
    public String getImageUrl() {
        return imageUrl;
    }
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * 标签集合
     **/
    @ApiModelProperty("标签集合")
    public List<ProductLabelDTO> getLabels() {
        // Returns the stored list itself, so changes the caller makes to it change this object and
        // its hashCode.
        return labels;
    }
    public void setLabels(List<ProductLabelDTO> labels) {
        // Stores the caller's list reference as is, so the caller and this object share one list
        // after the call.
        this.labels = labels;
    }

    /**
     * 商品名称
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
     **/
    @ApiModelProperty("原价格")
    public BigDecimal getOriginalPrice() {
        // May be null when the key was absent, so guard before calling arithmetic methods on it.
        return originalPrice;
    }
    public void setOriginalPrice(BigDecimal originalPrice) {
        this.originalPrice = originalPrice;
    }

    /**
     * 商品详情图片列表
     **/
    @ApiModelProperty("商品详情图片列表")
    public List<DetailsProductPictureDTO> getProductDetails() {
        return productDetails;
    }
    public void setProductDetails(List<DetailsProductPictureDTO> productDetails) {
        this.productDetails = productDetails;
    }

    /**
     * 商品编号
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
     **/
    @ApiModelProperty("商品属性集合")
    public List<DetailsProductPropertyDTO> getProductProperties() {
        return productProperties;
    }
    public void setProductProperties(List<DetailsProductPropertyDTO> productProperties) {
        this.productProperties = productProperties;
    }

    /**
     * 商品备注
     **/
    @ApiModelProperty("商品备注")
    public String getRemark() {
        return remark;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * 结束售卖时间,只有时间部分有效，日期部分可忽略
     **/
    @ApiModelProperty("结束售卖时间,只有时间部分有效，日期部分可忽略")
    public Date getSellEndTime() {
        // Returns the stored Date object itself, and Date is mutable, so calling setTime on the
        // result alters this DTO.
        return sellEndTime;
    }
    public void setSellEndTime(Date sellEndTime) {
        this.sellEndTime = sellEndTime;
    }

    /**
     * 开始售卖时间,只有时间部分有效，日期部分可忽略
     **/
    @ApiModelProperty("开始售卖时间,只有时间部分有效，日期部分可忽略")
    public Date getSellStartTime() {
        return sellStartTime;
    }
    public void setSellStartTime(Date sellStartTime) {
        this.sellStartTime = sellStartTime;
    }

    /**
     * 已售数量
     **/
    @ApiModelProperty("已售数量")
    public Integer getSoldCount() {
        return soldCount;
    }
    public void setSoldCount(Integer soldCount) {
        this.soldCount = soldCount;
    }

    /**
     * The empty annotation value leaves status without a description in the API docs, though it
     * still appears as a field.
     */
    @ApiModelProperty("")
    public StatusEnum getStatus() {
        return status;
    }
    public void setStatus(StatusEnum status) {
        this.status = status;
    }

    /**
     * 商品种类: SINGLE(单品), MEALS(套餐,点餐加入购物车时使用 如果为套餐,请调用接口获得详细配料), MIXTURE(配料,不会暴露出来)
     **/
    @ApiModelProperty("商品种类: SINGLE(单品), MEALS(套餐,点餐加入购物车时使用 如果为套餐,请调用接口获得详细配料), MIXTURE(配料,不会暴露出来)")
    public StyleEnum getStyle() {
        return style;
    }
    public void setStyle(StyleEnum style) {
        this.style = style;
    }

    /**
     * 单位
     **/
    @ApiModelProperty("单位")
    public String getUnit() {
        return unit;
    }
    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * 最后更新时间，格式: yyyy-MM-dd HH:mm:ss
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
     **/
    @ApiModelProperty("最后更新人名称")
    public String getUpdatorName() {
        return updatorName;
    }
    public void setUpdatorName(String updatorName) {
        this.updatorName = updatorName;
    }


    /**
     * Two objects are equal only when all 32 fields match, two nulls counting as a match through
     * Objects.equals.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Comparing classes with getClass means an instance of a subclass is never equal to a
        // plain ProductDetailsDTO, even with identical fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ProductDetailsDTO productDetailsDTO = (ProductDetailsDTO) o;
        // BigDecimal.equals also compares scale, so originalPrice 1.0 and 1.00 make two DTOs
        // unequal, and the lists compare element by element in order, so the same labels in a
        // different order also give false.
        return Objects.equals(balance, productDetailsDTO.balance) &&
                Objects.equals(barCode, productDetailsDTO.barCode) &&
                Objects.equals(business, productDetailsDTO.business) &&
                Objects.equals(commentCount, productDetailsDTO.commentCount) &&
                Objects.equals(createTime, productDetailsDTO.createTime) &&
                Objects.equals(creatorId, productDetailsDTO.creatorId) &&
                Objects.equals(creatorName, productDetailsDTO.creatorName) &&
                Objects.equals(description, productDetailsDTO.description) &&
                Objects.equals(extenalBalanceCode, productDetailsDTO.extenalBalanceCode) &&
                Objects.equals(extenalCode, productDetailsDTO.extenalCode) &&
                Objects.equals(hot, productDetailsDTO.hot) &&
                Objects.equals(id, productDetailsDTO.id) &&
                Objects.equals(imageUrl, productDetailsDTO.imageUrl) &&
                Objects.equals(labels, productDetailsDTO.labels) &&
                Objects.equals(name, productDetailsDTO.name) &&
                Objects.equals(orderCount, productDetailsDTO.orderCount) &&
                Objects.equals(orgId, productDetailsDTO.orgId) &&
                Objects.equals(originalPrice, productDetailsDTO.originalPrice) &&
                Objects.equals(productDetails, productDetailsDTO.productDetails) &&
                Objects.equals(productNumber, productDetailsDTO.productNumber) &&
                Objects.equals(productPictures, productDetailsDTO.productPictures) &&
                Objects.equals(productProperties, productDetailsDTO.productProperties) &&
                Objects.equals(remark, productDetailsDTO.remark) &&
                Objects.equals(sellEndTime, productDetailsDTO.sellEndTime) &&
                Objects.equals(sellStartTime, productDetailsDTO.sellStartTime) &&
                Objects.equals(soldCount, productDetailsDTO.soldCount) &&
                Objects.equals(status, productDetailsDTO.status) &&
                Objects.equals(style, productDetailsDTO.style) &&
                Objects.equals(unit, productDetailsDTO.unit) &&
                Objects.equals(updateTime, productDetailsDTO.updateTime) &&
                Objects.equals(updatorId, productDetailsDTO.updatorId) &&
                Objects.equals(updatorName, productDetailsDTO.updatorName);
    }

    @Override
    public int hashCode() {
        // Starts from 17 and folds in each field with a multiplier of 31, using the same fields as
        // equals so that equal objects always get equal hash codes.
        int result = 17;
        // Objects.hashCode gives 0 for null, so with balance and barCode both null the result goes
        // 17 to 31*17+0 = 527 and then to 527*31 = 16337.
        result = 31 * result + Objects.hashCode(balance);
        result = 31 * result + Objects.hashCode(barCode);
        result = 31 * result + Objects.hashCode(business);
        result = 31 * result + Objects.hashCode(commentCount);
        result = 31 * result + Objects.hashCode(createTime);
        result = 31 * result + Objects.hashCode(creatorId);
        result = 31 * result + Objects.hashCode(creatorName);
        result = 31 * result + Objects.hashCode(description);
        result = 31 * result + Objects.hashCode(extenalBalanceCode);
        result = 31 * result + Objects.hashCode(extenalCode);
        result = 31 * result + Objects.hashCode(hot);
        result = 31 * result + Objects.hashCode(id);
        result = 31 * result + Objects.hashCode(imageUrl);
        result = 31 * result + Objects.hashCode(labels);
        result = 31 * result + Objects.hashCode(name);
        result = 31 * result + Objects.hashCode(orderCount);
        result = 31 * result + Objects.hashCode(orgId);
        result = 31 * result + Objects.hashCode(originalPrice);
        // List hash codes depend on every element, so changing a list after storing this DTO in a
        // HashSet or as a HashMap key leaves it in the wrong bucket and lookups then fail.
        result = 31 * result + Objects.hashCode(productDetails);
        result = 31 * result + Objects.hashCode(productNumber);
        result = 31 * result + Objects.hashCode(productPictures);
        result = 31 * result + Objects.hashCode(productProperties);
        result = 31 * result + Objects.hashCode(remark);
        result = 31 * result + Objects.hashCode(sellEndTime);
        result = 31 * result + Objects.hashCode(sellStartTime);
        result = 31 * result + Objects.hashCode(soldCount);
        result = 31 * result + Objects.hashCode(status);
        result = 31 * result + Objects.hashCode(style);
        result = 31 * result + Objects.hashCode(unit);
        result = 31 * result + Objects.hashCode(updateTime);
        result = 31 * result + Objects.hashCode(updatorId);
        result = 31 * result + Objects.hashCode(updatorName);
        // Repeated multiplication overflows int long before the last field and wraps around
        // silently; this is expected and does not affect correctness.
        return result;
    }


    @Override
    public String toString() {
        // Builds a multi-line text with one indented "name: value" line per field, mainly for
        // logging and debugging.
        StringBuilder sb = new StringBuilder();
        sb.append("class ProductDetailsDTO {\n");

        // StringBuilder.append writes null fields as the text null, so an absent key is visible in
        // the output rather than skipped.
        sb.append("  balance: ").append(balance).append("\n");
        sb.append("  barCode: ").append(barCode).append("\n");
        sb.append("  business: ").append(business).append("\n");
        sb.append("  commentCount: ").append(commentCount).append("\n");
        sb.append("  createTime: ").append(createTime).append("\n");
        sb.append("  creatorId: ").append(creatorId).append("\n");
        sb.append("  creatorName: ").append(creatorName).append("\n");
        sb.append("  description: ").append(description).append("\n");
        sb.append("  extenalBalanceCode: ").append(extenalBalanceCode).append("\n");
        sb.append("  extenalCode: ").append(extenalCode).append("\n");
        sb.append("  hot: ").append(hot).append("\n");
        sb.append("  id: ").append(id).append("\n");
        sb.append("  imageUrl: ").append(imageUrl).append("\n");
        // Lists print through their own toString, which relies on each element's toString, so the
        // output is only as readable as ProductLabelDTO and the picture and property DTOs make it.
        sb.append("  labels: ").append(labels).append("\n");
        sb.append("  name: ").append(name).append("\n");
        sb.append("  orderCount: ").append(orderCount).append("\n");
        sb.append("  orgId: ").append(orgId).append("\n");
        sb.append("  originalPrice: ").append(originalPrice).append("\n");
        sb.append("  productDetails: ").append(productDetails).append("\n");
        sb.append("  productNumber: ").append(productNumber).append("\n");
        sb.append("  productPictures: ").append(productPictures).append("\n");
        sb.append("  productProperties: ").append(productProperties).append("\n");
        sb.append("  remark: ").append(remark).append("\n");
        // Date fields print in Date's default text form in the local time zone, not in the format
        // the JSON used.
        sb.append("  sellEndTime: ").append(sellEndTime).append("\n");
        sb.append("  sellStartTime: ").append(sellStartTime).append("\n");
        sb.append("  soldCount: ").append(soldCount).append("\n");
        sb.append("  status: ").append(status).append("\n");
        sb.append("  style: ").append(style).append("\n");
        sb.append("  unit: ").append(unit).append("\n");
        sb.append("  updateTime: ").append(updateTime).append("\n");
        sb.append("  updatorId: ").append(updatorId).append("\n");
        sb.append("  updatorName: ").append(updatorName).append("\n");
        // The closing brace is followed by a newline, so the result always ends with a line break.
        sb.append("}\n");
        return sb.toString();
    }

}
