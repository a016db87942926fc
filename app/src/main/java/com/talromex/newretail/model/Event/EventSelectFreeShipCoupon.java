/*
 * Wraps one selected CouponDTO passed at construction. A null argument is stored as is, and the
 * class is not Serializable.
 */
package com.talromex.newretail.model.Event;

import com.talromex.newretail.model.swagger.CouponDTO;

public class EventSelectFreeShipCoupon {
    private CouponDTO selectFreeShipCoupon;

    public EventSelectFreeShipCoupon(CouponDTO selectFreeShipCoupon) {
        this.selectFreeShipCoupon = selectFreeShipCoupon;
    }

    public CouponDTO getSelectFreeShipCoupon() {
        return selectFreeShipCoupon;
    }

    public void setSelectFreeShipCoupon(CouponDTO selectFreeShipCoupon) {
        this.selectFreeShipCoupon = selectFreeShipCoupon;
    }
}
