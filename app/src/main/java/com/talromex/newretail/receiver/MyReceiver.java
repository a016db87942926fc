/*
 * Handles JPush broadcasts and reacts according to the intent action. Every broadcast is first
 * logged with all its extras through printBundle. A new registration id is posted as a sticky
 * EventBus event, so a subscriber that registers later still receives it. When a notification is
 * opened, its extra JSON is parsed into ReceivedPushData and go2Module starts the matching screen.
 * Other actions are only logged.
 */
package com.talromex.newretail.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.talromex.newretail.model.Event.RegisterJPushEvent;
import com.talromex.newretail.model.ReceivedPushData;
import com.talromex.newretail.module.advancesell.AdvanceSellActivity;
import com.talromex.newretail.module.coupon.mycoupon.MyCouponActivity;
import com.talromex.newretail.module.coupon.receivecouponcenter.ReceiveCouponActivity;
import com.talromex.newretail.module.main.MainActivity;
import com.talromex.newretail.module.recharge.RechargeActivity;
import com.talromex.newretail.module.scoremall.mall.ScoreMallActivity;
import com.talromex.newretail.module.secondkill.SecondKillActivity2;
import com.talromex.newretail.module.webview.WebViewActivity;
import com.growingio.android.sdk.autoburry.VdsAgent;

import de.greenrobot.event.EventBus;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        VdsAgent.onBroadcastReceiver(this, context, intent);
        Bundle bundle = intent.getExtras();
        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.d(TAG, "[MyReceiver] Registration Id : " + regId);
            if (!TextUtils.isEmpty(regId)) {
                // Sticky posting keeps the last id available to subscribers that register after
                // this broadcast. Empty ids are not posted.
                EventBus.getDefault().postSticky(new RegisterJPushEvent(regId));
            }
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver]: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver]");
            Log.d(TAG, "[MyReceiver] ID: " + bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID));
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] ");
            // The extra string is parsed by JSONObject and then turned back into a string for
            // Gson. Invalid JSON, or any exception from go2Module such as a switch on a null
            // module type, is caught and printed, so nothing opens.
            if (!TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                try {
                    JSONObject object = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    ReceivedPushData receivedPushData = GsonUtils.fromJson(object.toString(), ReceivedPushData.class);
                    go2Module(context, receivedPushData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // Treated as disconnected when the extra is absent.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one line per extra and reads each key with its known type: the notification id as
        // an int, the connection change as a boolean, and the rest as strings. The JSON extra is
        // expanded into one line per inner key. For example, {"a":"1"} adds "\nkey:<extra key>,
        // value: [a - 1]". An empty extra is skipped with an info log, and invalid JSON adds
        // nothing for that key.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    Log.e("123456754345", bundle.getString(JPushInterface.EXTRA_EXTRA));
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * 根据模块跳转
     */
    private void go2Module(Context context, ReceivedPushData receivedPushData) {
        // Maps the module type to a target screen. H5 with a jump URL opens WebViewActivity with
        // an empty title, so the page's own title fills the bar; without a URL it falls back to
        // the home tab. RECHARGE and MEMBER_CARD both open RechargeActivity. TEAM_BUYING opens
        // MainActivity at home module index 1. Unknown types open index 0.
        LogUtils.d("JumpUrl -> " + receivedPushData.getJumpUrl() + "\nModuleType -> " + receivedPushData.getModuleType());
        Intent intent = new Intent();
        switch (receivedPushData.getModuleType()) {
            case H5:
                if (!TextUtils.isEmpty(receivedPushData.getJumpUrl())) {
                    intent.setClass(context, WebViewActivity.class);
                    intent.putExtra(WebViewActivity.WEB_URL, receivedPushData.getJumpUrl());
                    intent.putExtra(WebViewActivity.WEB_TITLE, "");
                } else {
                    intent.setClass(context, MainActivity.class);
                    intent.putExtra("homeModuleIndex", 0);
                }
                break;
            case RECHARGE:
                intent.setClass(context, RechargeActivity.class);
                break;
            case MIAOSHA:   // 秒杀
                intent.setClass(context, SecondKillActivity2.class);
                break;
            case MEMBER_CARD:   // 会员卡
                intent.setClass(context, RechargeActivity.class);
                break;
            case MY_COUPON: // 我的优惠券
                intent.setClass(context, MyCouponActivity.class);
                break;
            case SCOREMALL: // 积分商城
                intent.setClass(context, ScoreMallActivity.class);
                break;
            case TEAM_BUYING:   // 拼团模块
                intent.setClass(context, MainActivity.class);
                intent.putExtra("homeModuleIndex", 1);
                break;
            case RECEIVECOUPON: // 领券中心
                intent.setClass(context, ReceiveCouponActivity.class);
                break;
            case ADVANCE_SELL_PRODUCT:  // 会员预售
                intent.setClass(context, AdvanceSellActivity.class);
                break;
            default:
                intent.setClass(context, MainActivity.class);
                intent.putExtra("homeModuleIndex", 0);
                break;
        }
        // NEW_TASK is needed because the context here belongs to a receiver, not an Activity.
        // setFlags replaces any flags already on the intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
