/*
 * Receives a broadcast, passes it to VdsAgent, then builds a WeChat API handle and registers the
 * app id taken from ConfigFactory's current config.
 */
package com.talromex.newretail.utils.wechart;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talromex.newretail.base.wxconfig.ConfigFactory;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Describe : 微信APP 注册广播
 */

public class WXAppRegister extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        VdsAgent.onBroadcastReceiver(this, context, intent);
        // The handle is created with a null app id; the id is given only at registration below.
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(ConfigFactory.getInstance().getConfig().getAppId());
    }
}
