package com.talromex.newretail.template.upper;

import android.app.Activity;
import android.text.TextUtils;

import com.talromex.newretail.template.impl.PayListener;

/**
 * 支付模板: hands the signed pay order from the server to one pay SDK and reports the result to
 * the listener. An empty pay order fails at once.
 */
public abstract class PayTemplate {

    public final void startPay(String payInfo, Activity activity, PayListener listener) {
        if (TextUtils.isEmpty(payInfo)) {
            listener.payFail();
            return;
        }
        pay(payInfo, activity, listener);
    }

    protected abstract void pay(String payInfo, Activity activity, PayListener listener);
}
