/*
 * Serializable holder of the chosen coupon menu entry as a Constant.CouponMenuType. It is null
 * until setCouponMenuType is called.
 */
package com.talromex.newretail.model.Event;

import com.talromex.newretail.base.Constant;

import java.io.Serializable;

public class EventCouponMenuClick implements Serializable {
    private Constant.CouponMenuType couponMenuType;

    public Constant.CouponMenuType getCouponMenuType() {
        return couponMenuType;
    }

    public void setCouponMenuType(Constant.CouponMenuType couponMenuType) {
        this.couponMenuType = couponMenuType;
    }
}
