/*
 * Pairs a cart tab with an item count, both set by the constructor. The count is a plain int with
 * no range check, so zero or negative values pass through unchanged.
 */
package com.talromex.newretail.model.Event;

public class EventShoppingCarNum {
    private ShoppingCarTab shoppingCarTab;

    private int num;

    public EventShoppingCarNum(ShoppingCarTab shoppingCarTab, int num) {
        this.shoppingCarTab = shoppingCarTab;
        this.num = num;
    }

    public ShoppingCarTab getShoppingCarTab() {
        return shoppingCarTab;
    }

    public void setShoppingCarTab(ShoppingCarTab shoppingCarTab) {
        this.shoppingCarTab = shoppingCarTab;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public enum ShoppingCarTab {
        storeCar,//“门店购物车”，来自物流商品的多个单品加入，删除，修改数量，删除，添加优惠券，删除优惠券
        martCar//“香港商品购物车”，

    }
}
