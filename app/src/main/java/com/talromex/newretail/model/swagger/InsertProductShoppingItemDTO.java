/*
 * Request body pairing a store id with the ProductShoppingItem entries to add, mapped by Gson
 * under the lists and storeId keys.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * 新增商品购物项DTO
 */
@ApiModel(description = "新增商品购物项DTO")
public class InsertProductShoppingItemDTO {
    /**
    * 商品集合
    */
    @SerializedName("lists")
    private List<ProductShoppingItem> lists = null;

    @SerializedName("storeId")
    private String storeId;
    /**
    * 商品集合
    */
    @ApiModelProperty(required=true,value = "商品集合")
    public List<ProductShoppingItem> getLists(){
        return lists;
    }

    public void setLists(List<ProductShoppingItem> lists) {
        this.lists = lists ;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
