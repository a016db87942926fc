/*
 * Groups a list of usable coupons with a FunctionEnum value and a usability flag.
 */
package com.talromex.newretail.model;

import com.talromex.newretail.model.swagger.FunctionEnum;
import com.talromex.newretail.model.swagger.UsableCouponDTO;

import java.util.List;

public class SelectCouponData {

    private FunctionEnum functionEnum;

    /**
     * Defaults to true, unlike a plain boolean field, so a new instance counts as usable until
     * setUsable(false) is called.
     */
    private boolean usable=true;

    /**
     * Stored and returned by reference, so a change made by either side shows in the other. It is
     * null until set.
     */
    private List<UsableCouponDTO> couponList;

    public FunctionEnum getFunctionEnum() {
        return functionEnum;
    }

    public void setFunctionEnum(FunctionEnum functionEnum) {
        this.functionEnum = functionEnum;
    }

    public boolean isUsable() {
        return usable;
    }

    public void setUsable(boolean usable) {
        this.usable = usable;
    }

    public List<UsableCouponDTO> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<UsableCouponDTO> couponList) {
        this.couponList = couponList;
    }
}
