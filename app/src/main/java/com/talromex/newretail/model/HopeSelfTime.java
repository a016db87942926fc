/*
 * Serializable value for one preferred pickup-time choice: the text shown to the user, the booked
 * time string, and whether an interval is needed.
 */
package com.talromex.newretail.model;

import java.io.Serializable;

public class HopeSelfTime implements Serializable {
    /*
       希望自提时间
     */
    private String showTime;//选择自提时间
    private String orderTime;//预约时间
    /**
     * A primitive boolean, so it reads false until setNeedInterval(true) is called.
     */
    private boolean needInterval;//是否需要间隔时间 true 需要，  false 不需要
    public boolean isNeedInterval() {
        return needInterval;
    }

    public void setNeedInterval(boolean needInterval) {
        this.needInterval = needInterval;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }
}
