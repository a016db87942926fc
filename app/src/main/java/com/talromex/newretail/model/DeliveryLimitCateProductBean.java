/*
 * Row for a sectioned list. It extends SectionEntity with itself as the type parameter, so one
 * class serves as both a section header and a product item. Its fields map to JSON keys through
 * SerializedName and cover flash-sale, group-buy and distribution-activity details, prices as
 * BigDecimal, quantities and two pairs of time windows. A header row comes from the boolean and
 * String constructor. An item row comes from the single-bean constructor, which passes its
 * argument to SectionEntity. In either case this instance's own product fields start at their
 * defaults.
 */
package com.talromex.newretail.model;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class DeliveryLimitCateProductBean extends SectionEntity<DeliveryLimitCateProductBean> implements Serializable {

    /**
     * Each annotation repeats its field name, so a Java field can be renamed without changing its
     * JSON key, as long as the annotation string stays the same.
     */
    @SerializedName("distributionActivityId")
    private String distributionActivityId;//秒杀商品活动id
    @SerializedName("productImageUrl")
    private String productImageUrl;//产品图片
    /**
     * Given null explicitly, which is also the Java default, so a missing key leaves it null.
     */
    @SerializedName("thumbnailPicture")
    private String thumbnailPicture = null;//缩略图片
    @SerializedName("categoryId")
    private String categoryId;//类别id

    @SerializedName("teamBuyId")
    private String teamBuyId;//团购id
    @SerializedName("activityId")
    private String activityId;//团购活动id
    @SerializedName("productId")
    private String productId;//产品id
    /**
     * Prices are BigDecimal so that a value such as 9.90 keeps its exact decimal digits. Compare
     * them with compareTo, because equals also compares scale and treats 9.9 and 9.90 as unequal.
     */
    @SerializedName("originalPrice")
    private BigDecimal originalPrice;//原价
    @SerializedName("price")
    private BigDecimal price;//现价

    @SerializedName("description")
    private String description;//描述
    @SerializedName("productNumber")
    private String productNumber;//货号
    @SerializedName("productName")
    private String productName;//商品名

    /**
     * limitQty and totalQuantity are both noted as purchase limits but map to different JSON keys.
     * Both are primitive ints, so an absent key reads as 0 and not as null.
     */
    @SerializedName("limitQty")
    private int limitQty;//限购数量
    @SerializedName("distributionPrice")
    private BigDecimal distributionPrice;//当前限购活动价格

    @SerializedName("totalQuantity")
    private int totalQuantity;//限购数量

    /**
     * startTime and endTime bound the whole product module, while selfStartTime and selfEndTime
     * below bound this one discounted product.
     */
    @SerializedName("startTime")
    private Date startTime;//商品模块的开始时间
    @SerializedName("id")
    private String id;//分销详情id

    @SerializedName("endTime")
    private Date endTime;//商品模块的结束时间
    @SerializedName("sharePicture")
    private String sharePicture;//分享图标
    /**
     * Remaining stock is also a primitive int, so it reads as 0 both when it is sold out and when
     * the key is absent.
     */
    @SerializedName("surplusQuantity")
    private int surplusQuantity;//剩余数量
    @SerializedName("activityName")
    private String activityName;//活动名

    /**
     * Starts at 0, so a zero cannot tell an empty group from data that lacks the key.
     */
    @SerializedName("teamMemberCount")
    private int teamMemberCount = 0;//参团人数

    @SerializedName("selfEndTime")
    private Date selfEndTime = null;//具体优惠商品的结束时间
    @SerializedName("selfStartTime")
    private Date selfStartTime = null;//具体优惠商品的开始时间
    /**
     * Kept as a string, so checks must compare against "1" and "2" rather than numbers.
     */
    @SerializedName("type")
    private String type;// 自提显示类型，1为普通秒杀/拼团，2为满赠

    public String getDistributionActivityId() {
        return distributionActivityId;
    }

    public void setDistributionActivityId(String distributionActivityId) {
        this.distributionActivityId = distributionActivityId;
    }

    /**
     * Passes the given bean to SectionEntity as this row's item. Only the superclass is set up, so
     * this instance's own product fields stay at their defaults.
     */
    public DeliveryLimitCateProductBean(DeliveryLimitCateProductBean deliveryLimitCateProductBean) {
        super(deliveryLimitCateProductBean);
    }

    /**
     * Builds a header row with the given title; every product field stays at its default, so the
     * getters return null or 0.
     */
    public DeliveryLimitCateProductBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public String getThumbnailPicture() {
        return thumbnailPicture;
    }

    public void setThumbnailPicture(String thumbnailPicture) {
        this.thumbnailPicture = thumbnailPicture;
    }

    public void setProductImageUrl(String productImageUrl) {
        this.productImageUrl = productImageUrl;
    }

    public String getProductImageUrl() {
        return productImageUrl;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }

    public void setOriginalPrice(BigDecimal originalPrice) {
        this.originalPrice = originalPrice;
    }

    public BigDecimal getOriginalPrice() {
        return originalPrice;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setProductNumber(String productNumber) {
        this.productNumber = productNumber;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductName() {
        return productName;
    }

    public void setLimitQty(int limitQty) {
        this.limitQty = limitQty;
    }

    public int getLimitQty() {
        return limitQty;
    }

    public void setDistributionPrice(BigDecimal distributionPrice) {
        this.distributionPrice = distributionPrice;
    }

    public BigDecimal getDistributionPrice() {
        return distributionPrice;
    }

    public void setTotalQuantity(int totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public int getTotalQuantity() {
        return totalQuantity;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setSharePicture(String sharePicture) {
        this.sharePicture = sharePicture;
    }

    public String getSharePicture() {
        return sharePicture;
    }

    public void setSurplusQuantity(int surplusQuantity) {
        this.surplusQuantity = surplusQuantity;
    }

    public int getSurplusQuantity() {
        return surplusQuantity;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getTeamBuyId() {
        return teamBuyId;
    }

    public void setTeamBuyId(String teamBuyId) {
        this.teamBuyId = teamBuyId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    /**
     * Prints most fields for logging but leaves out thumbnailPicture, teamMemberCount, type and
     * the self start and end times, so two beans that print alike can still differ in those
     * fields.
     */
    @Override
    public String toString() {
        return "DeliveryLimitCateProductBean{" +
                "distributionActivityId='" + distributionActivityId + '\'' +
                ", productImageUrl='" + productImageUrl + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", teamBuyId='" + teamBuyId + '\'' +
                ", activityId='" + activityId + '\'' +
                ", productId='" + productId + '\'' +
                ", originalPrice=" + originalPrice +
                ", price=" + price +
                ", description='" + description + '\'' +
                ", productNumber='" + productNumber + '\'' +
                ", productName='" + productName + '\'' +
                ", limitQty=" + limitQty +
                ", distributionPrice=" + distributionPrice +
                ", totalQuantity=" + totalQuantity +
                ", startTime=" + startTime +
                ", id='" + id + '\'' +
                ", endTime=" + endTime +
                ", sharePicture='" + sharePicture + '\'' +
                ", surplusQuantity=" + surplusQuantity +
                ", activityName='" + activityName + '\'' +
                '}';
    }

    /**
     * Returns the raw type string, which is null if the key was absent or was never set.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Date getSelfEndTime() {
        return selfEndTime;
    }

    public void setSelfEndTime(Date selfEndTime) {
        this.selfEndTime = selfEndTime;
    }

    public Date getSelfStartTime() {
        return selfStartTime;
    }

    public void setSelfStartTime(Date selfStartTime) {
        this.selfStartTime = selfStartTime;
    }

    public int getTeamMemberCount() {
        return teamMemberCount;
    }

    public void setTeamMemberCount(int teamMemberCount) {
        this.teamMemberCount = teamMemberCount;
    }
}
