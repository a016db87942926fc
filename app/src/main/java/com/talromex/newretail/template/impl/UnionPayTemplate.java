package com.talromex.newretail.template.impl;

import android.app.Activity;

import com.talromex.newretail.template.upper.PayTemplate;
import com.unionpay.UPPayAssistEx;

/**
 * 云闪付 (also the phone makers' Pay through UnionPay): the pay order is UnionPay's trade number.
 * The result comes back later to the pay screen's onActivityResult as "pay_result"; here only a
 * request that can't be handed on is reported, as not paid.
 */
public class UnionPayTemplate extends PayTemplate {

    /** UnionPay's production environment. */
    private static final String MODE = "00";

    @Override
    protected void pay(String payInfo, Activity activity, PayListener listener) {
        if (UPPayAssistEx.startPay(activity, null, null, payInfo, MODE) != UPPayAssistEx.PLUGIN_VALID) {
            listener.payFail();
        }
    }
}
