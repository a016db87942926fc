package com.talromex.newretail.template.impl;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.talromex.newretail.template.upper.PayTemplate;

import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 支付宝支付: PayTask blocks, so it runs on the io scheduler. resultStatus "9000" is paid; any
 * other status (6001 cancelled, 4000 failed, 8000 still processing) is reported as not paid.
 */
public class AliPayTemplate extends PayTemplate {

    public static final String PAY_SUCCESS_STATUS = "9000";

    @Override
    protected void pay(String payInfo, Activity activity, PayListener listener) {
        Observable.fromCallable(() -> new PayTask(activity).payV2(payInfo, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (isPaid(result)) {
                        listener.paySuccess();
                    } else {
                        listener.payFail();
                    }
                }, throwable -> listener.payFail());
    }

    private static boolean isPaid(Map<String, String> result) {
        return result != null && PAY_SUCCESS_STATUS.equals(result.get("resultStatus"));
    }
}
