/*
 * Describes the goods range of an external gift card as six include and exclude lists of id-name
 * entries, covering brands, categories and goods, plus a limit flag. Gson fills each field from
 * the JSON key named in its @SerializedName, and a key absent from the JSON leaves its field null.
 * Getters and setters store and hand back the list references as they are. equals, hashCode and
 * toString all walk the same seven fields in the same order.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * 外部礼品卡活动商品范围DTO
 */
@ApiModel(description = "外部礼品卡活动商品范围DTO")
public class GiftCardGoodsRangeDTO {

    /**
     * All six lists start null rather than empty, so callers must treat null as no entries given;
     * under equals, null and an empty list are not equal.
     */
    @SerializedName("excludeBrands")
    private List<UniversalIdNameDTO> excludeBrands = null;

    @SerializedName("excludeCategories")
    private List<UniversalIdNameDTO> excludeCategories = null;

    @SerializedName("excludeGoods")
    private List<UniversalIdNameDTO> excludeGoods = null;

    @SerializedName("includeBrands")
    private List<UniversalIdNameDTO> includeBrands = null;

    @SerializedName("includeCategories")
    private List<UniversalIdNameDTO> includeCategories = null;

    @SerializedName("includeGoods")
    private List<UniversalIdNameDTO> includeGoods = null;

    /**
     * Boxed Boolean, so a missing limit key stays null, distinct from false; unboxing it straight
     * into a boolean would throw NullPointerException when it is null.
     */
    @SerializedName("limit")
    private Boolean limit = null;

    /**
     * Get excludeBrands
     * @return excludeBrands
     **/
    @ApiModelProperty(value = "")
    public List<UniversalIdNameDTO> getExcludeBrands() {
        // Returns the stored list itself, so adding or removing entries through it changes this
        // object's equals and hashCode results, which matters if the DTO sits in a HashSet or
        // serves as a HashMap key.
        return excludeBrands;
    }

    /**
     * Keeps the caller's list by reference, without copying or a null check, so later changes to
     * that list show through here.
     */
    public void setExcludeBrands(List<UniversalIdNameDTO> excludeBrands) {
        this.excludeBrands = excludeBrands;
    }

    /**
     * Get excludeCategories
     * @return excludeCategories
     **/
    @ApiModelProperty(value = "")
    public List<UniversalIdNameDTO> getExcludeCategories() {
        return excludeCategories;
    }

    public void setExcludeCategories(List<UniversalIdNameDTO> excludeCategories) {
        this.excludeCategories = excludeCategories;
    }

    /**
     * Get excludeGoods
     * @return excludeGoods
     **/
    @ApiModelProperty(value = "")
    public List<UniversalIdNameDTO> getExcludeGoods() {
        return excludeGoods;
    }

    public void setExcludeGoods(List<UniversalIdNameDTO> excludeGoods) {
        this.excludeGoods = excludeGoods;
    }

    /**
     * Get includeBrands
     * @return includeBrands
     **/
    @ApiModelProperty(value = "")
    public List<UniversalIdNameDTO> getIncludeBrands() {
        return includeBrands;
    }

    public void setIncludeBrands(List<UniversalIdNameDTO> includeBrands) {
        this.includeBrands = includeBrands;
    }

    /**
     * Get includeCategories
     * @return includeCategories
     **/
    @ApiModelProperty(value = "")
    public List<UniversalIdNameDTO> getIncludeCategories() {
        return includeCategories;
    }

    public void setIncludeCategories(List<UniversalIdNameDTO> includeCategories) {
        this.includeCategories = includeCategories;
    }

    /**
     * Get includeGoods
     * @return includeGoods
     **/
    @ApiModelProperty(value = "")
    public List<UniversalIdNameDTO> getIncludeGoods() {
        return includeGoods;
    }

    public void setIncludeGoods(List<UniversalIdNameDTO> includeGoods) {
        this.includeGoods = includeGoods;
    }

    /**
     * Get limit
     * @return limit
     **/
    @ApiModelProperty(value = "")
    public Boolean getLimit() {
        return limit;
    }

    public void setLimit(Boolean limit) {
        this.limit = limit;
    }


    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GiftCardGoodsRangeDTO giftCardGoodsRangeDTO = (GiftCardGoodsRangeDTO) o;
        // Each field is compared null-safely: two nulls match and one null does not. Otherwise
        // List.equals decides, which needs the same elements in the same order, so [A, B] and [B,
        // A] differ.
        return (this.excludeBrands == null ? giftCardGoodsRangeDTO.excludeBrands == null : this.excludeBrands.equals(giftCardGoodsRangeDTO.excludeBrands)) &&
                (this.excludeCategories == null ? giftCardGoodsRangeDTO.excludeCategories == null : this.excludeCategories.equals(giftCardGoodsRangeDTO.excludeCategories)) &&
                (this.excludeGoods == null ? giftCardGoodsRangeDTO.excludeGoods == null : this.excludeGoods.equals(giftCardGoodsRangeDTO.excludeGoods)) &&
                (this.includeBrands == null ? giftCardGoodsRangeDTO.includeBrands == null : this.includeBrands.equals(giftCardGoodsRangeDTO.includeBrands)) &&
                (this.includeCategories == null ? giftCardGoodsRangeDTO.includeCategories == null : this.includeCategories.equals(giftCardGoodsRangeDTO.includeCategories)) &&
                (this.includeGoods == null ? giftCardGoodsRangeDTO.includeGoods == null : this.includeGoods.equals(giftCardGoodsRangeDTO.includeGoods)) &&
                (this.limit == null ? giftCardGoodsRangeDTO.limit == null : this.limit.equals(giftCardGoodsRangeDTO.limit));
    }

    @Override
    public int hashCode() {
        // Seeds 17 and folds each field in as 31 times the running value plus the field's hash,
        // counting a null field as 0, so equal objects get equal hashes. The int arithmetic wraps
        // past Integer.MAX_VALUE at the sixth field, and an instance with all seven fields null
        // hashes to -436995377.
        int result = 17;
        result = 31 * result + (this.excludeBrands == null ? 0: this.excludeBrands.hashCode());
        result = 31 * result + (this.excludeCategories == null ? 0: this.excludeCategories.hashCode());
        result = 31 * result + (this.excludeGoods == null ? 0: this.excludeGoods.hashCode());
        result = 31 * result + (this.includeBrands == null ? 0: this.includeBrands.hashCode());
        result = 31 * result + (this.includeCategories == null ? 0: this.includeCategories.hashCode());
        result = 31 * result + (this.includeGoods == null ? 0: this.includeGoods.hashCode());
        result = 31 * result + (this.limit == null ? 0: this.limit.hashCode());
        return result;
    }

    @Override
    public String toString()  {
        // Prints one field per indented line. A null field shows as the text null, and each list
        // prints through its own toString, which uses UniversalIdNameDTO's toString for every
        // entry.
        StringBuilder sb = new StringBuilder();
        sb.append("class GiftCardGoodsRangeDTO {\n");

        sb.append("  excludeBrands: ").append(excludeBrands).append("\n");
        sb.append("  excludeCategories: ").append(excludeCategories).append("\n");
        sb.append("  excludeGoods: ").append(excludeGoods).append("\n");
        sb.append("  includeBrands: ").append(includeBrands).append("\n");
        sb.append("  includeCategories: ").append(includeCategories).append("\n");
        sb.append("  includeGoods: ").append(includeGoods).append("\n");
        sb.append("  limit: ").append(limit).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}
