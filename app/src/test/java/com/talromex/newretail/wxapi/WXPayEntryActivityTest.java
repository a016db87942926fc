/*
 * Registers the test on the default EventBus around each test and collects the code of every
 * EventWXPayResult posted. WXPayEntryActivity is built from an intent that the WeChat SDK's own
 * message channel produces for a PayResp. Only create is run, so the event and the finishing state
 * checked afterwards must both come from onCreate.
 */
package com.talromex.newretail.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.talromex.newretail.model.Event.EventWXPayResult;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * WeChat answers a pay request by opening WXPayEntryActivity; the pay screens learn the result
 * from the EventWXPayResult it posts.
 */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    private final List<Integer> codes = new ArrayList<>();

    @Before
    public void listen() {
        // register finds the public onEvent methods of this object, so onEvent below must keep
        // that name and stay public for results to arrive.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        // The default bus outlives this instance. Unregistering keeps it from receiving events
        // posted in later tests.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers on the posting thread by default, so codes is filled before create
     * returns.
     */
    public void onEvent(EventWXPayResult result) {
        codes.add(result.getCode());
    }

    @Test
    public void notPaidAnswerPostsTheNotPaidCode() {
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class, answerFromWeChat(resp)).create().get();

        assertEquals(1, codes.size());
        assertEquals(BaseResp.ErrCode.ERR_USER_CANCEL, (int) codes.get(0));
        assertTrue(activity.isFinishing());
    }

    /** The intent WeChat sends back, built by the SDK's own message channel. */
    private static Intent answerFromWeChat(BaseResp resp) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        // toBundle writes the response's fields, errCode among them, into the bundle the activity
        // reads back.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        args.launchMode = 0;
        // send starts the activity named by targetPkgName and targetClassName. Robolectric only
        // queues that start, so it is read back here as the intent to build the activity from.
        MMessageActV2.send(app, args);
        return shadowOf(app).getNextStartedActivity();
    }
}
