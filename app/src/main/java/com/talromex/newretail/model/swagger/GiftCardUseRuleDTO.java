/*
 * Bundles the use rule of an external gift card: a nested goods range, a nested store range, a
 * flag for limiting the purchase store, and a validity length with its unit. Gson fills each field
 * from the JSON key named in @SerializedName, and absent keys leave fields null. equals and
 * hashCode recurse into the nested range DTOs, so two rules match only when their whole trees of
 * lists and flags match.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 外部礼品卡使用规则DTO
 */
@ApiModel(description = "外部礼品卡使用规则DTO")
public class GiftCardUseRuleDTO {

    @SerializedName("goodsRange")
    private GiftCardGoodsRangeDTO goodsRange = null;

    @SerializedName("limitPurchaseStore")
    private Boolean limitPurchaseStore = null;

    @SerializedName("storeRange")
    private GiftCardStoreRangeDTO storeRange = null;

    /**
     * Boxed Integer holding a count of validityUnit periods. It stays null when absent, so read it
     * as an Integer rather than an int to avoid a NullPointerException on unboxing.
     */
    @SerializedName("validity")
    private Integer validity = null;

    @SerializedName("validityUnit")
    private String validityUnit = null;

    /**
     * Get goodsRange
     * @return goodsRange
     **/
    @ApiModelProperty(value = "")
    public GiftCardGoodsRangeDTO getGoodsRange() {
        return goodsRange;
    }

    /**
     * Keeps the nested object by reference, so later setter calls on that GiftCardGoodsRangeDTO
     * also change this rule's equality and hash.
     */
    public void setGoodsRange(GiftCardGoodsRangeDTO goodsRange) {
        this.goodsRange = goodsRange;
    }

    /**
     * 是否限制购买门店
     * @return limitPurchaseStore
     **/
    @ApiModelProperty(value = "是否限制购买门店")
    public Boolean getLimitPurchaseStore() {
        return limitPurchaseStore;
    }

    public void setLimitPurchaseStore(Boolean limitPurchaseStore) {
        this.limitPurchaseStore = limitPurchaseStore;
    }

    /**
     * 门店范围
     * @return storeRange
     **/
    @ApiModelProperty(value = "门店范围")
    public GiftCardStoreRangeDTO getStoreRange() {
        return storeRange;
    }

    public void setStoreRange(GiftCardStoreRangeDTO storeRange) {
        this.storeRange = storeRange;
    }

    /**
     * 有效期
     * @return validity
     **/
    @ApiModelProperty(value = "有效期")
    public Integer getValidity() {
        return validity;
    }

    public void setValidity(Integer validity) {
        this.validity = validity;
    }

    /**
     * 周期单位，可选值：day（天），month(月),year(年)
     * @return validityUnit
     **/
    @ApiModelProperty(value = "周期单位，可选值：day（天），month(月),year(年)")
    public String getValidityUnit() {
        return validityUnit;
    }

    /**
     * Takes any string; nothing here limits it to day, month or year, so code that reads
     * validityUnit must handle other values and null.
     */
    public void setValidityUnit(String validityUnit) {
        this.validityUnit = validityUnit;
    }


    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GiftCardUseRuleDTO giftCardUseRuleDTO = (GiftCardUseRuleDTO) o;
        // Nested ranges compare through their own field-by-field equals, and validity compares by
        // value through Integer.equals, not by reference.
        return (this.goodsRange == null ? giftCardUseRuleDTO.goodsRange == null : this.goodsRange.equals(giftCardUseRuleDTO.goodsRange)) &&
                (this.limitPurchaseStore == null ? giftCardUseRuleDTO.limitPurchaseStore == null : this.limitPurchaseStore.equals(giftCardUseRuleDTO.limitPurchaseStore)) &&
                (this.storeRange == null ? giftCardUseRuleDTO.storeRange == null : this.storeRange.equals(giftCardUseRuleDTO.storeRange)) &&
                (this.validity == null ? giftCardUseRuleDTO.validity == null : this.validity.equals(giftCardUseRuleDTO.validity)) &&
                (this.validityUnit == null ? giftCardUseRuleDTO.validityUnit == null : this.validityUnit.equals(giftCardUseRuleDTO.validityUnit));
    }

    @Override
    public int hashCode() {
        // Folds in five fields with 31. When all five are null the result is 17 * 31^5 =
        // 486695567, which still fits in an int.
        int result = 17;
        result = 31 * result + (this.goodsRange == null ? 0: this.goodsRange.hashCode());
        result = 31 * result + (this.limitPurchaseStore == null ? 0: this.limitPurchaseStore.hashCode());
        result = 31 * result + (this.storeRange == null ? 0: this.storeRange.hashCode());
        result = 31 * result + (this.validity == null ? 0: this.validity.hashCode());
        result = 31 * result + (this.validityUnit == null ? 0: this.validityUnit.hashCode());
        return result;
    }

    @Override
    public String toString()  {
        // Nested ranges print through their own toString, so their multi-line text is embedded as
        // is, without extra indentation.
        StringBuilder sb = new StringBuilder();
        sb.append("class GiftCardUseRuleDTO {\n");

        sb.append("  goodsRange: ").append(goodsRange).append("\n");
        sb.append("  limitPurchaseStore: ").append(limitPurchaseStore).append("\n");
        sb.append("  storeRange: ").append(storeRange).append("\n");
        sb.append("  validity: ").append(validity).append("\n");
        sb.append("  validityUnit: ").append(validityUnit).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}
