/*
 * Carries the server's reply about a coupon purchase order in six Gson-mapped fields: the order
 * id, payment and coupon flow references, price, status and the reason coupon acquisition failed.
 * Unlike CouponDTO, it overrides equals, hashCode and toString over exactly those six fields. Two
 * decoded replies with the same values therefore compare equal and can serve as set members or map
 * keys. Its nested StatusEnum is a separate type from CouponDTO.StatusEnum.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

/**
 * 购券单返回参数
 */
@ApiModel(description = "购券单返回参数")
public class CouponOrderResponseDTO {

    @SerializedName("acquireFailedReason")
    private String acquireFailedReason = null;
    @SerializedName("couponFlow")
    private String couponFlow = null;
    @SerializedName("id")
    private String id = null;
    @SerializedName("payFlow")
    private String payFlow = null;
    @SerializedName("price")
    private BigDecimal price = null;
    /**
     * A status string that names no constant decodes to null. Two replies that both have a null
     * status still count as equal.
     */
    @SerializedName("status")
    private StatusEnum status = null;

    @ApiModelProperty(value = "发券失败原因")
    public String getAcquireFailedReason() {
        return acquireFailedReason;
    }

    public void setAcquireFailedReason(String acquireFailedReason) {
        this.acquireFailedReason = acquireFailedReason;
    }

    @ApiModelProperty(value = "券流水")
    public String getCouponFlow() {
        return couponFlow;
    }

    public void setCouponFlow(String couponFlow) {
        this.couponFlow = couponFlow;
    }

    @ApiModelProperty(value = "购券单标识")
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @ApiModelProperty(value = "支付流水")
    public String getPayFlow() {
        return payFlow;
    }

    public void setPayFlow(String payFlow) {
        this.payFlow = payFlow;
    }

    @ApiModelProperty(value = "售价")
    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    @ApiModelProperty(value = "购券单状态")
    public StatusEnum getStatus() {
        return status;
    }

    public void setStatus(StatusEnum status) {
        this.status = status;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o)
            return true;
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // plain CouponOrderResponseDTO. This keeps equals symmetric.
        if (o == null || getClass() != o.getClass())
            return false;
        CouponOrderResponseDTO couponOrderResponseDTO = (CouponOrderResponseDTO) o;
        // Each field is compared null-safely: both null counts as a match, and exactly one null
        // counts as a mismatch. Price uses BigDecimal.equals, so 10.0 and 10.00 make two replies
        // unequal. This stays consistent with hashCode, because BigDecimal.hashCode also depends
        // on scale.
        return (this.acquireFailedReason == null ? couponOrderResponseDTO.acquireFailedReason == null
                : this.acquireFailedReason.equals(couponOrderResponseDTO.acquireFailedReason))
                && (this.couponFlow == null ? couponOrderResponseDTO.couponFlow == null
                        : this.couponFlow.equals(couponOrderResponseDTO.couponFlow))
                && (this.id == null ? couponOrderResponseDTO.id == null : this.id.equals(couponOrderResponseDTO.id))
                && (this.payFlow == null ? couponOrderResponseDTO.payFlow == null
                        : this.payFlow.equals(couponOrderResponseDTO.payFlow))
                && (this.price == null ? couponOrderResponseDTO.price == null
                        : this.price.equals(couponOrderResponseDTO.price))
                && (this.status == null ? couponOrderResponseDTO.status == null
                        : this.status.equals(couponOrderResponseDTO.status));
    }

    @Override
    public int hashCode() {
        // The hash starts at 17 and, for each of the six fields in the same order as equals,
        // multiplies by 31 and adds the field's hash, or 0 for null. For an all-null reply, the
        // result is 17·31⁶ = 15087562577, which wraps silently in int arithmetic to -2092306607.
        int result = 17;
        result = 31 * result + (acquireFailedReason == null ? 0 : this.acquireFailedReason.hashCode());
        result = 31 * result + (couponFlow == null ? 0 : this.couponFlow.hashCode());
        result = 31 * result + (id == null ? 0 : this.id.hashCode());
        result = 31 * result + (payFlow == null ? 0 : this.payFlow.hashCode());
        result = 31 * result + (price == null ? 0 : this.price.hashCode());
        result = 31 * result + (status == null ? 0 : this.status.hashCode());
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("class CouponOrderResponseDTO {\n");

        // StringBuilder.append(Object) prints null fields as the text "null", so toString never
        // throws on an empty reply.
        sb.append("  acquireFailedReason: ").append(acquireFailedReason).append("\n");
        sb.append("  couponFlow: ").append(couponFlow).append("\n");
        sb.append("  id: ").append(id).append("\n");
        sb.append("  payFlow: ").append(payFlow).append("\n");
        sb.append("  price: ").append(price).append("\n");
        sb.append("  status: ").append(status).append("\n");
        sb.append("}\n");
        return sb.toString();
    }

    /**
     * 购券单状态
     */
    public static enum StatusEnum {
        /**
         * 已提交
         */
        CREATED,

        /**
         * 已支付
         */
        PAID,

        /**
         * 支付失败
         */
        PAIDFAILED,

        /**
         * 已领券
         */
        ACQUIRE,

        /**
         * 领券失败
         */
        ACQUIREFAILED;
    }
}
