/*
 * Holds one home-page activity as it is exchanged as JSON through Gson, with Swagger annotations
 * describing each property for the API model. Every field is private and is reached only through a
 * getter and setter pair, with no validation or conversion, so any value, null included, is stored
 * exactly as given. The fourteen fields carrying both SerializedName and ApiModelProperty make up
 * the state that equals, hashCode and toString use. The activity type, the start and end dates,
 * and the grab and group product lists are carried alongside but take no part in those three
 * methods.
 */
package com.talromex.newretail.model.swagger;

import com.talromex.newretail.model.RecommandProduct;
import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

/**
 * Two instances that differ only in type, timing or the grab or group product lists still compare
 * equal and hash alike, because equals and hashCode read only the annotated fields.
 */
@ApiModel(description = "首页活动DTO")
public class ActivityDTO {


    /**
     * 创建时间，格式: yyyy-MM-dd HH:mm:ss
     **/
    @SerializedName("createTime")
    private String createTime = null;

    /**
     * 创建人ID，为避免JS客户端不支持Long类型，已将其转成String类型
     **/
    @SerializedName("creatorId")
    private String creatorId = null;

    /**
     * 创建人名称
     **/
    @SerializedName("creatorName")
    private String creatorName = null;

    /**
     * 对象唯一标识，为避免JS客户端不支持Long类型，已将其转成String类型
     **/
    @SerializedName("id")
    private String id = null;

    /**
     * 首页活动图
     **/
    @SerializedName("imageItems")
    private List<ActivityImagesDTO> imageItems = null;

    /**
     * 排序字段，阿拉伯数字越小越靠前
     **/
    @SerializedName("orderNumber")
    private Integer orderNumber = null;

    /**
     * 所属组织ID
     **/
    @SerializedName("orgId")
    private String orgId = null;

    /**
     * 首页商品详情
     **/
    @SerializedName("products")
    private List<StoreProductDTO> products = null;

    /**
     * 是否显示标题（该字段为True时，需要隐藏标题与副标题）
     **/
    @SerializedName("showTitle")
    private Boolean showTitle = null;

    /**
     * 副标题
     **/
    @SerializedName("subhead")
    private String subhead = null;

    /**
     * 活动标题
     **/
    @SerializedName("title")
    private String title = null;

    /**
     * 最后更新时间，格式: yyyy-MM-dd HH:mm:ss
     **/
    @SerializedName("updateTime")
    private String updateTime = null;

    /**
     * 最后更新人，为避免JS客户端不支持Long类型，已将其转成String类型
     **/
    @SerializedName("updatorId")
    private String updatorId = null;

    /**
     * 最后更新人名称
     **/
    @SerializedName("updatorName")
    private String updatorName = null;

    /**
     * Gson reads and writes this field under the key type, although its accessors are named
     * getActivityTypeEnum and setActivityTypeEnum, so renaming either side leaves the JSON key as
     * it is.
     */
    @SerializedName("type")
    private ActivityTypeEnum type = null;

    // 抢购活动商品
    private List<GrabActivityProductDTO> grabActivityProductDTOS;

    // 开始时间
    private Date startTime;

    // 结束时间
    private Date endTime;

    /**
     * 优惠拼团
     **/
    private List<RecommandProduct> groupProductList;


    /**
     * 创建时间，格式: yyyy-MM-dd HH:mm:ss
     *
     * @return createTime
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
     *
     * @return creatorId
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
     *
     * @return creatorName
     **/

    @ApiModelProperty("创建人名称")
    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    /**
     * 对象唯一标识，为避免JS客户端不支持Long类型，已将其转成String类型
     *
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
     * 首页活动图
     *
     * @return imageItems
     **/

    @ApiModelProperty("首页活动图")
    public List<ActivityImagesDTO> getImageItems() {
        return imageItems;
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so later changes to that list
     * show through getImageItems and change the results of equals and hashCode.
     */
    public void setImageItems(List<ActivityImagesDTO> imageItems) {
        this.imageItems = imageItems;
    }

    /**
     * 排序字段，阿拉伯数字越小越靠前
     *
     * @return orderNumber
     **/

    @ApiModelProperty("排序字段，阿拉伯数字越小越靠前")
    public Integer getOrderNumber() {
        // Nothing in this class sorts by this value, and it may be null, so any caller that orders
        // activities by it must handle the missing case itself.
        return orderNumber;
    }

    public void setOrderNumber(Integer orderNumber) {
        this.orderNumber = orderNumber;
    }

    /**
     * 所属组织ID
     *
     * @return orgId
     **/

    @ApiModelProperty("所属组织ID")
    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    /**
     * 首页商品详情
     *
     * @return products
     **/

    @ApiModelProperty("首页商品详情")
    public List<StoreProductDTO> getProducts() {
        return products;
    }

    public void setProducts(List<StoreProductDTO> products) {
        this.products = products;
    }

    /**
     * 是否显示标题（该字段为True时，需要隐藏标题与副标题）
     *
     * @return showTitle
     **/

    @ApiModelProperty("是否显示标题（该字段为True时，需要隐藏标题与副标题）")
    public Boolean getShowTitle() {
        // Returns the boxed value as stored, so callers see three states, true, false and null,
        // and the class supplies no default when the JSON left the key out.
        return showTitle;
    }

    public void setShowTitle(Boolean showTitle) {
        this.showTitle = showTitle;
    }

    /**
     * 副标题
     *
     * @return subhead
     **/

    @ApiModelProperty("副标题")
    public String getSubhead() {
        return subhead;
    }

    public void setSubhead(String subhead) {
        this.subhead = subhead;
    }

    /**
     * 活动标题
     *
     * @return title
     **/

    @ApiModelProperty("活动标题")
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 最后更新时间，格式: yyyy-MM-dd HH:mm:ss
     *
     * @return updateTime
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
     *
     * @return updatorId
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
     *
     * @return updatorName
     **/

    @ApiModelProperty("最后更新人名称")
    public String getUpdatorName() {
        return updatorName;
    }

    public void setUpdatorName(String updatorName) {
        this.updatorName = updatorName;
    }

    /**
     * Returns null when no type was set or parsed. The value is otherwise one of the three
     * constants of the nested enum.
     */
    public ActivityTypeEnum getActivityTypeEnum() {
        return type;
    }

    public void setActivityTypeEnum(ActivityTypeEnum activityTypeEnum) {
        this.type = activityTypeEnum;
    }

    public List<GrabActivityProductDTO> getGrabActivityProductDTOS() {
        return grabActivityProductDTOS;
    }

    public void setGrabActivityProductDTOS(List<GrabActivityProductDTO> grabActivityProductDTOS) {
        this.grabActivityProductDTOS = grabActivityProductDTOS;
    }

    /**
     * Returns the stored Date object itself. A caller that mutates it changes this activity's
     * start time, and neither this date nor the end date affects equality.
     */
    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    /**
     * Unlike the other product lists, this one holds RecommandProduct objects from the model
     * package rather than a swagger DTO type.
     */
    public List<RecommandProduct> getGroupProductList() {
        return groupProductList;
    }

    public void setGroupProductList(List<RecommandProduct> groupProductList) {
        this.groupProductList = groupProductList;
    }

    @Override
    public boolean equals(Object o) {
        // Identity shortcut: the same reference is equal without comparing any field.
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so an instance of a subclass is never equal to a
        // plain ActivityDTO even when every field matches; a null argument returns false.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ActivityDTO activityDTO = (ActivityDTO) o;
        // Each field is compared null-safely: two nulls count as equal, one null against a value
        // does not. The list fields use List.equals, which matches elements pairwise in order, so
        // the same items in another order make the objects unequal.
        return (this.createTime == null ? activityDTO.createTime == null : this.createTime.equals(activityDTO.createTime))
                && (this.creatorId == null ? activityDTO.creatorId == null : this.creatorId.equals(activityDTO.creatorId))
                && (this.creatorName == null ? activityDTO.creatorName == null : this.creatorName.equals(activityDTO.creatorName))
                && (this.id == null ? activityDTO.id == null : this.id.equals(activityDTO.id))
                && (this.imageItems == null ? activityDTO.imageItems == null : this.imageItems.equals(activityDTO.imageItems))
                && (this.orderNumber == null ? activityDTO.orderNumber == null : this.orderNumber.equals(activityDTO.orderNumber))
                && (this.orgId == null ? activityDTO.orgId == null : this.orgId.equals(activityDTO.orgId))
                && (this.products == null ? activityDTO.products == null : this.products.equals(activityDTO.products))
                && (this.showTitle == null ? activityDTO.showTitle == null : this.showTitle.equals(activityDTO.showTitle))
                && (this.subhead == null ? activityDTO.subhead == null : this.subhead.equals(activityDTO.subhead))
                && (this.title == null ? activityDTO.title == null : this.title.equals(activityDTO.title))
                && (this.updateTime == null ? activityDTO.updateTime == null : this.updateTime.equals(activityDTO.updateTime))
                && (this.updatorId == null ? activityDTO.updatorId == null : this.updatorId.equals(activityDTO.updatorId))
                && (this.updatorName == null ? activityDTO.updatorName == null : this.updatorName.equals(activityDTO.updatorName));
    }

    @Override
    public int hashCode() {
        // Starts from 17 and, for each field in the same order as equals, multiplies by 31 and
        // adds the field's hash or 0 for null. With every field null each step only multiplies,
        // giving 17 times 31 to the fourteenth power, wrapped around in int arithmetic. Because
        // the fields match those in equals, equal objects always produce equal hashes.
        int result = 17;
        result = 31 * result + (createTime == null ? 0 : createTime.hashCode());
        result = 31 * result + (creatorId == null ? 0 : creatorId.hashCode());
        result = 31 * result + (creatorName == null ? 0 : creatorName.hashCode());
        result = 31 * result + (id == null ? 0 : id.hashCode());
        result = 31 * result + (imageItems == null ? 0 : imageItems.hashCode());
        result = 31 * result + (orderNumber == null ? 0 : orderNumber.hashCode());
        result = 31 * result + (orgId == null ? 0 : orgId.hashCode());
        result = 31 * result + (products == null ? 0 : products.hashCode());
        result = 31 * result + (showTitle == null ? 0 : showTitle.hashCode());
        result = 31 * result + (subhead == null ? 0 : subhead.hashCode());
        result = 31 * result + (title == null ? 0 : title.hashCode());
        result = 31 * result + (updateTime == null ? 0 : updateTime.hashCode());
        result = 31 * result + (updatorId == null ? 0 : updatorId.hashCode());
        result = 31 * result + (updatorName == null ? 0 : updatorName.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints the same fourteen fields as equals, one per line. Null fields appear as the word
        // null, and the lists print through their own toString, so the output can grow with the
        // number of images and products.
        return "class ActivityDTO {\n" +
                "  createTime: " + createTime + "\n" +
                "  creatorId: " + creatorId + "\n" +
                "  creatorName: " + creatorName + "\n" +
                "  id: " + id + "\n" +
                "  imageItems: " + imageItems + "\n" +
                "  orderNumber: " + orderNumber + "\n" +
                "  orgId: " + orgId + "\n" +
                "  products: " + products + "\n" +
                "  showTitle: " + showTitle + "\n" +
                "  subhead: " + subhead + "\n" +
                "  title: " + title + "\n" +
                "  updateTime: " + updateTime + "\n" +
                "  updatorId: " + updatorId + "\n" +
                "  updatorName: " + updatorName + "\n" +
                "}\n";
    }

    /**
     * Gson writes and reads these constants by name in the type key. Renaming a constant changes
     * the JSON text it produces and accepts.
     */
    public enum ActivityTypeEnum {
        GRAB, TEAMBUYING, NORMAL
    }
}
