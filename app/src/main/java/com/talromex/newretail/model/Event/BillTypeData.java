/*
 * Serializable bundle of a bill type, a delivery-type string and two booleans for the
 * coupon-selection flow. All fields default to null or false until set.
 */
package com.talromex.newretail.model.Event;

import com.talromex.newretail.base.Constant;

import java.io.Serializable;

public class BillTypeData implements Serializable {
    private Constant.BillType billType;
    /**
     * Kept as a String, so callers must compare the text values "0" and "1" rather than numbers.
     */
    private String type;//0是自提，1是物流
    private boolean isFromOrderBillActivity;//是否从订单结算页面跳到我的优惠券
    private boolean isPaySuccess;//选券后，跳到订单支付页面
    public boolean isFromOrderBillActivity() {
        return isFromOrderBillActivity;
    }

    public void setFromOrderBillActivity(boolean fromOrderBillActivity) {
        isFromOrderBillActivity = fromOrderBillActivity;
    }

    public Constant.BillType getBillType() {
        return billType;
    }

    public void setBillType(Constant.BillType billType) {
        this.billType = billType;
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isPaySuccess() {
        return isPaySuccess;
    }

    public void setPaySuccess(boolean paySuccess) {
        isPaySuccess = paySuccess;
    }
}
