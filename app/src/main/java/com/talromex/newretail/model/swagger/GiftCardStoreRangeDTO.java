/*
 * Holds the store range of an external gift card: a limit flag and a list of id-name store
 * entries. Gson maps both from JSON, and the class compares, hashes and prints them field by
 * field.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * 外部礼品卡门店范围
 */
@ApiModel(description = "外部礼品卡门店范围")
public class GiftCardStoreRangeDTO {

    @SerializedName("limit")
    private Boolean limit = null;

    @SerializedName("stores")
    private List<UniversalIdNameDTO> stores = null;

    /**
     * 是否限定门店
     * @return limit
     **/
    @ApiModelProperty(value = "是否限定门店")
    public Boolean getLimit() {
        return limit;
    }

    public void setLimit(Boolean limit) {
        this.limit = limit;
    }

    /**
     * 门店列表
     * @return stores
     **/
    @ApiModelProperty(value = "门店列表")
    public List<UniversalIdNameDTO> getStores() {
        return stores;
    }

    /**
     * Stores the list reference without copying, so the caller's later edits change this object.
     */
    public void setStores(List<UniversalIdNameDTO> stores) {
        this.stores = stores;
    }


    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GiftCardStoreRangeDTO giftCardStoreRangeDTO = (GiftCardStoreRangeDTO) o;
        // Null-safe per field: both null counts as equal, and the store lists must match element
        // by element and in order.
        return (this.limit == null ? giftCardStoreRangeDTO.limit == null : this.limit.equals(giftCardStoreRangeDTO.limit)) &&
                (this.stores == null ? giftCardStoreRangeDTO.stores == null : this.stores.equals(giftCardStoreRangeDTO.stores));
    }

    @Override
    public int hashCode() {
        // With both fields null the hash is 31 * (31 * 17) = 16337. With limit set to true,
        // Boolean's hash of 1231 makes it (527 + 1231) * 31 = 54498.
        int result = 17;
        result = 31 * result + (this.limit == null ? 0: this.limit.hashCode());
        result = 31 * result + (this.stores == null ? 0: this.stores.hashCode());
        return result;
    }

    @Override
    public String toString()  {
        StringBuilder sb = new StringBuilder();
        sb.append("class GiftCardStoreRangeDTO {\n");

        sb.append("  limit: ").append(limit).append("\n");
        sb.append("  stores: ").append(stores).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}
