/*
 * Holds the data for creating a refund order and maps each field to its JSON key through Gson's
 * SerializedName, so Gson writes and reads the fields directly rather than through the accessors.
 * The getters carry Swagger ApiModelProperty annotations that mark applyReason and externalCardNum
 * as required. Nothing in the class checks that rule, and every field starts as null. equals and
 * hashCode use all five fields with null-safe checks, so two objects that are both empty are
 * equal.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * 退款单创建信息
 */
@ApiModel(description = "退款单创建信息")
public class CouponRefundDTO {

    /**
     * couponCode has a setter only and is left out of toString.
     */
    @SerializedName("couponCode")
    private String couponCode = null;
    /**
     * Required only by the Swagger annotation on its getter; setApplyReason takes null or empty
     * text without complaint.
     */
    @SerializedName("applyReason")
    private String applyReason = null;
    /**
     * All image URLs travel in one comma-joined string, so "a,b" and "b,a" count as different
     * values.
     */
    @SerializedName("descriptionImageUrls")
    private String descriptionImageUrls = null;
    /**
     * The getter's API text describes this as the goods order Id, whatever the field name
     * suggests.
     */
    @SerializedName("externalCardNum")
    private String externalCardNum = null;
    /**
     * Per the getter's API text, a partial refund fills this with the items being refunded, and a
     * full refund may leave it null.
     */
    @SerializedName("refundDetails")
    private List<InsertRefundDetailsDTO> refundDetails = null;

    /**
     * With no getter, this value leaves the object only through Gson's field-based serialization
     * and through equals and hashCode.
     */
    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    @ApiModelProperty(required = true, value = "退款理由")
    public String getApplyReason() {
        return applyReason;
    }

    public void setApplyReason(String applyReason) {
        this.applyReason = applyReason;
    }

    @ApiModelProperty(value = "描述图片,以\",\"分割")
    public String getDescriptionImageUrls() {
        return descriptionImageUrls;
    }

    public void setDescriptionImageUrls(String descriptionImageUrls) {
        this.descriptionImageUrls = descriptionImageUrls;
    }

    @ApiModelProperty(required = true, value = "商品订单Id")
    public String getExternalCardNum() {
        return externalCardNum;
    }

    public void setExternalCardNum(String externalCardNum) {
        this.externalCardNum = externalCardNum;
    }

    @ApiModelProperty(value = "退款单商品详情 部分退款请传入 全额退款可以不传")
    public List<InsertRefundDetailsDTO> getRefundDetails() {
        return refundDetails;
    }

    /**
     * The caller's list is stored by reference, so later changes to that list also change this
     * object's equality and hash.
     */
    public void setRefundDetails(List<InsertRefundDetailsDTO> refundDetails) {
        this.refundDetails = refundDetails;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o)
            return true;
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // plain CouponRefundDTO, even when all fields match.
        if (o == null || getClass() != o.getClass())
            return false;
        CouponRefundDTO couponRefundDTO = (CouponRefundDTO) o;
        // refundDetails is compared with List.equals, which is order-sensitive and uses each
        // element's equals. The same details in another order are unequal.
        return
                (this.couponCode == null ? couponRefundDTO.couponCode == null
                        : this.couponCode.equals(couponRefundDTO.couponCode))
                        && (this.applyReason == null ? couponRefundDTO.applyReason == null
                        : this.applyReason.equals(couponRefundDTO.applyReason))
                        && (this.descriptionImageUrls == null ? couponRefundDTO.descriptionImageUrls == null
                        : this.descriptionImageUrls.equals(couponRefundDTO.descriptionImageUrls))
                        && (this.externalCardNum == null ? couponRefundDTO.externalCardNum == null
                        : this.externalCardNum.equals(couponRefundDTO.externalCardNum))
                        && (this.refundDetails == null ? couponRefundDTO.refundDetails == null
                        : this.refundDetails.equals(couponRefundDTO.refundDetails));
    }

    @Override
    public int hashCode() {
        // This must cover the same five fields as equals to keep equal objects hashing alike.
        int result = 17;
        // A null field adds 0 at its step. With all five fields null the result is 17 multiplied
        // by 31 five times, which is 486695567 and still fits in an int.
        result = 31 * result + (couponCode == null ? 0 : this.couponCode.hashCode());
        result = 31 * result + (applyReason == null ? 0 : this.applyReason.hashCode());
        result = 31 * result + (descriptionImageUrls == null ? 0 : this.descriptionImageUrls.hashCode());
        result = 31 * result + (externalCardNum == null ? 0 : this.externalCardNum.hashCode());
        result = 31 * result + (refundDetails == null ? 0 : this.refundDetails.hashCode());
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        // The printed header reads InsertRefundDTO, not this class's name.
        sb.append("class InsertRefundDTO {\n");

        // StringBuilder.append writes a null String as the text "null", so unset fields print as
        // "null" rather than being skipped.
        sb.append("  applyReason: ").append(applyReason).append("\n");
        sb.append("  descriptionImageUrls: ").append(descriptionImageUrls).append("\n");
        sb.append("  externalCardNum: ").append(externalCardNum).append("\n");
        // The list prints through List.toString, which calls each InsertRefundDetailsDTO's own
        // toString.
        sb.append("  refundDetails: ").append(refundDetails).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}
