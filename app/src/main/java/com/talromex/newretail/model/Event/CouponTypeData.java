/*
 * Serializable holder for one coupon status from the CouponDTO status enum. It is null until
 * setCouponType is called.
 */
package com.talromex.newretail.model.Event;

import com.talromex.newretail.model.swagger.CouponDTO;

import java.io.Serializable;

public class CouponTypeData implements Serializable{
    private CouponDTO.StatusEnum couponType;

    public CouponDTO.StatusEnum getCouponType() {
        return couponType;
    }

    public void setCouponType(CouponDTO.StatusEnum couponType) {
        this.couponType = couponType;
    }
}
