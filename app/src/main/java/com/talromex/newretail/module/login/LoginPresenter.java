/*
 * Runs phone-number login: it asks the repository to send an SMS code, then sends the phone and
 * code as a login request and saves the returned member and token expiry. Each request runs on the
 * IO scheduler and reports on the Android main thread. The callbacks hide the view's progress
 * dialog and then show the server's error text or finish the login. Both requests share one
 * CompositeSubscription and clear it before starting, so a new request cancels any pending one.
 * Calling unsubscribe cancels pending work, so no callback reaches the view after that.
 */
package com.talromex.newretail.module.login;

import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.request.SendSmsRequest;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.swagger.LoginMember;
import com.talromex.newretail.model.swagger.MemberLoginRequest;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.utils.JPushUtils;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 登录
 */
public class LoginPresenter implements LoginContract.Presenter{

    /**
     * Source of the SMS and login calls, and store of the user, the current store and the token
     * expiry.
     */
    private DataRepository mDataRepository;

    private final LoginContract.View mView;

    /**
     * Holds the request in flight. It is emptied before each new request and by unsubscribe.
     */
    private CompositeSubscription mSubscriptions;

    /**
     * Hands itself to the view. LoginActivity ignores this because the presenter is
     * field-injected.
     */
    @Inject
    LoginPresenter(DataRepository mDataRepository, LoginContract.View mView) {
        this.mDataRepository = mDataRepository;
        this.mView = mView;
        // Created here, not injected, so each presenter owns and cancels only its own requests.
        mSubscriptions = new CompositeSubscription();
        mView.setPresenter(this);
    }

    /**
     * Nothing loads on start. All work begins from getVerificationCode or login.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void clearUser() {
        mDataRepository.saveUser(null);
    }

    /**
     * Clearing first cancels any pending code or login request, so only the latest request reports
     * back.
     */
    @Override
    public void getVerificationCode(String phone) {
        unsubscribe();
        mView.showProgressDialog();
        // The response is mapped through ServerResponseFunc, and failures pass through
        // HttpResponseFunc. Errors reach onError as an ApiException.
        Subscription subscription = mDataRepository.sendSms(new SendSmsRequest(phone)).map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<>()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // Success only hides the dialog. The returned string is not used here.
                        mView.hideProgressDialog();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        // Errors with code 20 show nothing. Others show the server text, with
                        // R.string.empty as the fallback id.
                        if (ex.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showErrorMessage(ex.message, R.string.empty);
                        }
                    }
                });
        // Kept so that a later request or unsubscribe can cancel it before it reports back.
        mSubscriptions.add(subscription);
    }

    @Override
    public void login(String phone, String validCode) {
        unsubscribe();
        mView.showProgressDialog();
        MemberLoginRequest memberLoginRequest = new MemberLoginRequest();
        memberLoginRequest.setMobile(phone);
        // Phone and code are sent as given, with no format check here.
        memberLoginRequest.setCaptcha(validCode);
        // Attributes the member to a store only when the store has an id and lies within the
        // distance limit.
        if (mDataRepository.getStoreDTO() != null && mDataRepository.getStoreDTO().getId() != null &&
                mDataRepository.getStoreDTO().getDistance() <= Constant.MEMBER_ASCRIPTION_STORE_DISTANCE) {
            //注册来源为APP，会员归属为当前门店
            memberLoginRequest.setRegisterSourceType("APP");
            memberLoginRequest.setRegisterStoreId(mDataRepository.getStoreDTO().getId().toString());
        }
        Subscription subscription = mDataRepository.login(memberLoginRequest)
                .map(new ServerResponseFunc<MemberLoginResponse>())
                .onErrorResumeNext(new HttpResponseFunc<>()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<MemberLoginResponse>() {
                    @Override
                    public void onNext(MemberLoginResponse memberLoginResponse) {
                        super.onNext(memberLoginResponse);
                        // Saved before the null check, so a null response is passed to saveUser
                        // too.
                        mDataRepository.saveUser(memberLoginResponse);
                        if (memberLoginResponse != null && memberLoginResponse.getMember() != null) {
                            LoginMember loginMember = memberLoginResponse.getMember();
                            //设置JPush别名
                            JPushUtils.getInstance(MyApplication.getInstance()).setJPushAliasAndTags(loginMember.getId(), null);
                        }
                        // expiresIn is in seconds and stored as absolute epoch millis. For
                        // example, 7200 becomes now + 7,200,000 ms. A value of 0 leaves the saved
                        // expiry untouched.
                        if (memberLoginResponse != null && memberLoginResponse.getExpiresIn() != 0L) {
                            long expiresIn = System.currentTimeMillis() + memberLoginResponse.getExpiresIn() * 1000L;
                            mDataRepository.saveTokenExpiresIn(expiresIn);
                        }
                        mView.hideProgressDialog();
                        // Called only after the user, push alias and expiry are saved, so the view
                        // finishes with them in place.
                        mView.completeLogin();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        // Same rule as the SMS request: code 20 stays silent and any other code
                        // shows the server message.
                        if (ex.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showErrorMessage(ex.message, R.string.empty);
                        }
                    }
                });
        // Registered like the SMS request, so a new request or unsubscribe drops this login's
        // callbacks.
        mSubscriptions.add(subscription);
    }

    /**
     * clear rather than unsubscribe, so the composite still accepts later requests.
     */
    @Override
    public void unsubscribe() {
        mSubscriptions.clear();
    }
}
