/*
 * Carries two separate flags, payment success and isDetail. The constructor fixes both, but
 * setters can still change them. The class is not Serializable.
 */
package com.talromex.newretail.model.Event;

public class EventPayCouponSuccess {
    private boolean paySuccess;
    private boolean isDetail;

    public EventPayCouponSuccess(boolean paySuccess,boolean isDetail) {
        this.paySuccess = paySuccess;
        this.isDetail = isDetail;
    }

    public boolean isPaySuccess() {
        return paySuccess;
    }

    public void setPaySuccess(boolean paySuccess) {
        this.paySuccess = paySuccess;
    }

    public boolean isDetail() {
        return isDetail;
    }

    public void setDetail(boolean detail) {
        isDetail = detail;
    }
}
