package com.talromex.newretail.template.impl;

import android.app.Activity;

import com.talromex.newretail.base.wxconfig.ConfigFactory;
import com.talromex.newretail.template.upper.PayTemplate;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付: the pay order is WeChat's app-pay JSON (appid, partnerid, prepayid, package, noncestr,
 * timestamp, sign). The result comes back later through the wxapi entry activity as an
 * EventWXPayResult; here only a request that can't be sent is reported, as not paid.
 */
public class WXPayTemplate extends PayTemplate {

    @Override
    protected void pay(String payInfo, Activity activity, PayListener listener) {
        PayReq req = new PayReq();
        try {
            JSONObject json = new JSONObject(payInfo);
            req.appId = json.optString("appid", ConfigFactory.getInstance().getConfig().getAppId());
            req.partnerId = json.getString("partnerid");
            req.prepayId = json.getString("prepayid");
            req.packageValue = json.optString("package", "Sign=WXPay");
            req.nonceStr = json.getString("noncestr");
            req.timeStamp = json.getString("timestamp");
            req.sign = json.getString("sign");
        } catch (JSONException e) {
            e.printStackTrace();
            listener.payFail();
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(activity, req.appId);
        api.registerApp(req.appId);
        if (!api.sendReq(req)) {
            listener.payFail();
        }
    }
}
