package com.talromex.newretail.template.impl;

/**
 * 支付结果回调, called on the main thread.
 */
public interface PayListener {

    void paySuccess();

    void payFail();
}
