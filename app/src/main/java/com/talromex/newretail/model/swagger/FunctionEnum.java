/*
 * Five constants naming what a function returns: a cash voucher, a discount voucher, a gift card,
 * a free-shipping voucher or an activity.
 */
package com.talromex.newretail.model.swagger;

public enum FunctionEnum {
    /**
     * 返回代金券
     */
    CASH,

    /**
     * 返回折扣券
     */
    DISCOUNT,

    /**
     * 返回礼品卡
     */
    GIFT,
    
    /**
     * 返回包邮券
     */
    FREESHIP,

		/**
		 * 返回活动
		 */
		PACKAGE;
}
