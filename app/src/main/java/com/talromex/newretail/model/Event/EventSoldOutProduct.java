/*
 * Serializable pair of a sold-out flag and the product id it belongs to. The constructor sets both
 * together, so the flag always comes with its product, and the id is not checked for null.
 */
package com.talromex.newretail.model.Event;

import java.io.Serializable;

public class EventSoldOutProduct implements Serializable{
    private boolean isSoldOut;//true 表示售罄，false不售罄
    private String productId;//商品id

    public EventSoldOutProduct(boolean isSoldOut, String productId) {
        this.isSoldOut = isSoldOut;
        this.productId = productId;
    }

    public boolean isSoldOut() {
        return isSoldOut;
    }

    public void setSoldOut(boolean soldOut) {
        isSoldOut = soldOut;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
