/*
 * Carries the cart kind, store or mart, fixed at construction and changeable by the setter. The
 * class is not Serializable.
 */
package com.talromex.newretail.model.Event;

public class EventShoppingCarDelete {
    private ShoppingCarType shoppingCarType;


    public EventShoppingCarDelete(ShoppingCarType shoppingCarType) {
        this.shoppingCarType = shoppingCarType;
    }

    public ShoppingCarType getShoppingCarType() {
        return shoppingCarType;
    }

    public void setShoppingCarType(ShoppingCarType shoppingCarType) {
        this.shoppingCarType = shoppingCarType;
    }

    /**
     * Adding a constant means any switch over this enum has to handle the new case.
     */
    public enum ShoppingCarType {
        shoppingCarStore,//店铺的购物车
        shoppingCarMart//香港商品的购物车
    }
}
