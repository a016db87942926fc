/*
 * Cart state keyed by store. It holds two separate carts, one for products and one for the mart,
 * plus a store id and a dummy store id. getProductsCount adds the counts of the two carts to give
 * one total for the whole cart.
 */
package com.talromex.newretail.model;

import com.talromex.newretail.model.swagger.ProductShoppingCartDTO;

import java.io.Serializable;

/**
 * 购物车数据封装类，实现了买菜和便利店的并存
 * 当前最新一次加入购物车的门店作为第一个门店显示，加入购物车的门店均为同一个供应商不同门店的标识
 */
public class LocalShoppingCar implements Serializable {
    /*
    目前购物车是根据门店id来区分，
    可以多次连续加入购物车不同的商品数
     */
    private String storeId;//门店id  买菜门店id和便利店门店id 暂时未做区分处理

    private String dummyStoreId;//虚拟门店id

    /**
     * Both carts start as empty DTOs, so neither is null unless a setter passes null.
     */
    private ProductShoppingCartDTO productShoppingCartDTO  = new ProductShoppingCartDTO() ;
    private ProductShoppingCartDTO martShoppingCartDTO = new ProductShoppingCartDTO();

    /**
     * Skips a cart that is null, which then counts as 0. For example, counts of 3 and 2 give 5,
     * and 3 with a null mart cart gives 3.
     */
    public int getProductsCount() {
        int  j = 0 ;

        if(productShoppingCartDTO!=null){
            j = j +  productShoppingCartDTO.getProductsCount();
        }
        if(martShoppingCartDTO!=null){
            j = j +  martShoppingCartDTO.getProductsCount();
        }
        return j;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public ProductShoppingCartDTO getProductShoppingCartDTO() {
        return productShoppingCartDTO;
    }

    public void setProductShoppingCartDTO(ProductShoppingCartDTO productShoppingCartDTO) {
        this.productShoppingCartDTO = productShoppingCartDTO;
    }

    public String getDummyStoreId() {
        return dummyStoreId;
    }

    public void setDummyStoreId(String dummyStoreId) {
        this.dummyStoreId = dummyStoreId;
    }

    public ProductShoppingCartDTO getMartShoppingCartDTO() {
        return martShoppingCartDTO;
    }

    public void setMartShoppingCartDTO(ProductShoppingCartDTO martShoppingCartDTO) {
        this.martShoppingCartDTO = martShoppingCartDTO;
    }
}
