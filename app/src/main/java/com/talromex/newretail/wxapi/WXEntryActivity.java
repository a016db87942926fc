/*
 * onCreate and onNewIntent hand each WeChat callback intent to the SDK, which calls onReq or
 * onResp on this activity. An intent the SDK does not handle closes the screen at once. An
 * approved auth starts an Rx call on the io scheduler whose result is handled on the main thread,
 * so the screen stays open until that call ends. Every other path finishes immediately.
 */
package com.talromex.newretail.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talromex.newretail.MyApplication;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.base.wxconfig.ConfigFactory;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.Event.EventShareGiftCardSuccess;
import com.talromex.newretail.model.Event.EventWxLogin;
import com.talromex.newretail.model.api.response.WXLoginResponse;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * WeChat opens this screen with the answer to a login (WXUtils.wxLogin) or a share. An approved
 * login sends its code to the server (loginByWX): a member bound to the WeChat account is saved
 * and EventWxLogin completes LoginActivity; an account without a member goes on to bind a phone.
 * A refused login, a share answer or a failed call closes the screen; the answer to a gift card's
 * share (HandselGiftCardActivity) first posts EventShareGiftCardSuccess.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, ConfigFactory.getInstance().getConfig().getAppId());
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest callback when this instance is reused.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only an auth response with ERR_OK carries a code to log in with. A denied or cancelled
        // auth falls to the else branch and only closes the screen.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            loginByWX(((SendAuth.Resp) resp).code);
        } else {
            // The transaction string picks out a gift card share. The posted event carries true
            // only when errCode is ERR_OK, and any other answer posts false.
            if ("shareGiftToMiniProgram".equals(resp.transaction)) {
                EventBus.getDefault().post(new EventShareGiftCardSuccess(resp.errCode == BaseResp.ErrCode.ERR_OK));
            }
            finish();
        }
    }

    private void loginByWX(String code) {
        DataRepository dataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        dataRepository.loginByWX(code)
                .map(new ServerResponseFunc<WXLoginResponse>())
                .onErrorResumeNext(new HttpResponseFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<WXLoginResponse>() {
                    @Override
                    public void onNext(WXLoginResponse response) {
                        super.onNext(response);
                        // A null response, or one without member data, skips saving. The
                        // phone-binding screen then opens with the openid if WeChat info is
                        // present; otherwise the screen just closes.
                        MemberLoginResponse member = response == null ? null : response.getMemberLoginResponse();
                        if (member != null) {
                            dataRepository.saveUser(member);
                            // expiresIn is treated as seconds and turned into an absolute
                            // millisecond deadline. For example, 7200 at time T is saved as T +
                            // 7,200,000. A zero value saves no deadline.
                            if (member.getExpiresIn() != 0L) {
                                dataRepository.saveTokenExpiresIn(System.currentTimeMillis() + member.getExpiresIn() * 1000L);
                            }
                            // The event carries the auth code and is posted only after the member
                            // has been saved.
                            EventBus.getDefault().post(new EventWxLogin(code));
                        } else if (response != null && response.getWeChatInfo() != null) {
                            IntentStart.IntentStart().startBindPhoneActivity(WXEntryActivity.this, response.getWeChatInfo().getOpenid());
                        }
                        // finish runs in all three outcomes, after the binding screen has been
                        // started when it is.
                        finish();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        // super.onError runs first, then the screen closes, so a failed call does
                        // not leave it open.
                        super.onError(ex);
                        finish();
                    }
                });
    }
}
