/*
 * Runs a login screen that uses a phone number and a six-character verification code. Views are
 * bound into package-private fields, and initializeDependencyInjector fills mLoginPresenter
 * through DaggerLoginComponent, passing this activity as the view. Two Rx text watchers keep the
 * buttons enabled only when the input allows their action. OnClick validates the input and hands
 * login or code requests to the presenter. The presenter reports back through the
 * LoginContract.View methods. completeLogin, which is also reached from an EventWxLogin delivered
 * by EventBus, stops the countdown, posts login events and closes the screen.
 */
package com.talromex.newretail.module.login;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseActivity;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.model.Event.EventLogin;
import com.talromex.newretail.model.Event.EventWxLogin;
import com.talromex.newretail.model.Event.LoginSuccessEvent;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.RegexUtils;
import com.talromex.newretail.utils.TimeCount;
import com.talromex.newretail.utils.ToastShowUtils;
import com.talromex.newretail.utils.helper.CustomClickUrlSpan;
import com.talromex.newretail.utils.wechart.WXUtils;
import com.growingio.android.sdk.collection.GrowingIO;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 登录控制器
 */

public class LoginActivity extends BaseActivity implements LoginContract.View
{
    /**
     * These fields are package-private so the view binder in this package can assign them and
     * clear them.
     */
    ImageView ivClear;
    EditText edtLoginPhone;
    EditText edtLoginPassword;
    TextView btnVerificationCode;
    CheckBox checkBox;
    TextView tvProtocol;
    TextView btnLogin;

    @Inject
    LoginPresenter mLoginPresenter;

    /**
     * Created with a total of 60 * 1000 and a step of 1000, tied to the code button; it is started
     * only by a code request.
     */
    TimeCount timeCount;

    /**
     * subscribe holds the watcher over both fields and subscription holds the phone-length
     * watcher; onDestroy releases both.
     */
    private Subscription subscribe;
    private Subscription subscription;

    private boolean isTimeCount;//是否获取验证码

    @Override
    protected void initalizeViewData()
    {
        super.initalizeViewData();
        // Registration here is what lets onEventMainThread receive EventWxLogin; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        GrowingIO.getInstance().setPageName(this, "登录");
    }

    @Override
    protected void initalizeViews()
    {
        initProtocol();
        // Must follow view binding, since btnVerificationCode is passed in and has to be non-null.
        timeCount = new TimeCount(60 * 1000, 1000, btnVerificationCode);

        edtLoginPassword.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_UP triggers the click, so a single Enter press does not log in
                // twice.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    btnLogin.performClick();
                }
                // Returning false leaves the key event unconsumed, so normal key handling still
                // runs.
                return false;
            }
        });

        Observable<CharSequence> phoneChanges = RxTextView.textChanges(edtLoginPhone);
        Observable<CharSequence> passwordChanges = RxTextView.textChanges(edtLoginPassword);

        // combineLatest emits only after both fields have emitted, and textChanges emits the
        // current text on subscription, so the button state is set immediately. For example, phone
        // "1" with an empty code gives false: the login button is disabled and the clear icon
        // hidden.
        subscribe = Observable.combineLatest(phoneChanges, passwordChanges, (phone, password) -> {
            if (TextUtils.isEmpty(password)) {
                ivClear.setVisibility(View.INVISIBLE);
            } else {
                ivClear.setVisibility(View.VISIBLE);
            }
            return !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password);
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // RxView.enabled turns each emitted boolean into setEnabled on the login button.
                RxView.enabled(btnLogin).call(aBoolean);
            }
        });

        // Only length is checked here, with no format check. A 10-character phone keeps the code
        // button disabled and the 11th character enables it; the format is checked later by
        // checkOnClick.
        subscription = phoneChanges.map(phone -> !TextUtils.isEmpty(phone) && phone.length() ==
                11).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Boolean aBoolean) {
                RxView.enabled(btnVerificationCode).call(aBoolean);
            }
        });
    }

    private void initProtocol() {
        String string = "我已认真阅读、理解并同意《悦享超市服务协议》及《隐私政策》";
        SpannableStringBuilder builder = new SpannableStringBuilder(string);
        // Without LinkMovementMethod the clickable spans set below would not receive taps.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        CustomClickUrlSpan clickableSpanService = new CustomClickUrlSpan(new CustomClickUrlSpan.OnLinkClickListener() {
            @Override
            public void onLinkClick(View widget) {
                IntentStart.IntentStart().startWebViewActivity(LoginActivity.this, String.format("%1$snewretail-admin/#/agreement", "http://shop.example/"), "悦享服务协议");
            }
        });
        CustomClickUrlSpan clickableSpanPrivacy = new CustomClickUrlSpan(new CustomClickUrlSpan.OnLinkClickListener() {
            @Override
            public void onLinkClick(View widget) {
                IntentStart.IntentStart().startWebViewActivity(LoginActivity.this, "https://shop.example/newretail-admin/privacy-policy.html", "隐私政策");
            }
        });
        // The offsets index into the literal above. 12 to 22 covers the first bracketed title
        // including its brackets, and 23 to 29 covers the privacy-policy title up to the closing
        // bracket at 28; the joining character at 22 stays plain. Editing the text means moving
        // all four ranges.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#60B630")), 12, 22, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#60B630")), 23, 29, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(clickableSpanService, 12, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(clickableSpanPrivacy, 23, 29, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvProtocol.setText(builder);
    }

    @Override
    protected void injectorMethod()
    {
        // clearUser runs after super.injectorMethod and needs mLoginPresenter to be injected by
        // this point, otherwise it would throw.
        super.injectorMethod();
        //清楚一下之前登录的状态
        mLoginPresenter.clearUser();
    }

    /**
     * Left empty because the presenter arrives through field injection, not through this callback.
     */
    @Override
    public void setPresenter(LoginContract.Presenter presenter) {

    }

    @Override
    protected int getLayoutView()
    {
        return R.layout.activity_login;
    }

    /**
     * Package-private so the view binder's listeners can call it; all five bound click views route
     * here.
     */
    void OnClick(View view)
    {

        switch(view.getId())
        {
            case R.id.iv_clear:
                edtLoginPassword.setText("");
                break;
            case cn.taltatix.app.xfsg.xfsgapp.R.id.iv_close:
                finish();
                break;
            case R.id.btn_login:
                // The keyboard is hidden before any check, whether or not the login goes ahead.
                closeInputWindow();
                // The agreement checkbox is checked before any input check, so an unticked box
                // gives only the protocol message.
                if (!checkBox.isChecked()) {
                    showMessage(null, R.string.check_protocol);
                    return;
                }
                // Values are trimmed both in the check and here, so " 123456 " is accepted and
                // sent as "123456".
                if (checkOnClick(true)) {
                    //发起登录请求
                    mLoginPresenter.login(edtLoginPhone.getText().toString().trim(), edtLoginPassword.getText().toString().trim());
                }
                break;
            case R.id.btn_verification_code:
                // Passing false checks only the phone, so a code can be requested while the code
                // field is empty.
                if (checkOnClick(false)) {
                    // Focus moves to the code field, the cursor goes to its end and the keyboard
                    // is forced open, ready for the incoming code.
                    edtLoginPhone.clearFocus();
                    edtLoginPassword.requestFocus();
                    edtLoginPassword.setSelection(edtLoginPassword.getText().toString().length());
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.showSoftInput(edtLoginPassword, InputMethodManager.SHOW_FORCED);
                    mLoginPresenter.getVerificationCode(edtLoginPhone.getText().toString().trim());
                    timeCount.start();
                    // isTimeCount marks that the countdown was started, so completeLogin and
                    // onDestroy cancel it only in that case.
                    isTimeCount = true;
                }
                break;
            case R.id.btn_wechat:
                // WeChat login needs the same agreement tick as phone login.
                if (!checkBox.isChecked()) {
                    showMessage(null, R.string.check_protocol);
                    return;
                }
                //微信登录
                WXUtils wxUtils = new WXUtils(this);
                // If WXUtils reports the client is not installed, an error toast is shown and no
                // login is attempted.
                if (!wxUtils.wxIsInstalled(this)) {
                    showErrorMessage(null, R.string.go_weixin_failed);
                    return;
                }
                wxUtils.wxLogin();
                break;
            default:
                break;
        }
    }

    private void closeInputWindow() {
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0); // 隐藏键盘
    }

    /**
     * Returns false at the first failed rule and shows that rule's message, so only one message
     * appears per tap.
     */
    private boolean checkOnClick(boolean isLogin) {
        String phone = edtLoginPhone.getText().toString().trim();
        String password = edtLoginPassword.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            showMessage(null, R.string.input_phone);
            return false;
        }
        // A non-empty phone must also pass RegexUtils.isMobileSimple; the 11-character length
        // enabling the button is not enough on its own.
        if (!RegexUtils.isMobileSimple(phone)) {
            showMessage(null, R.string.input_phone_format);
            return false;
        }
        if (isLogin) {
            if (StringUtils.isEmpty(password)) {
                showMessage(null, R.string.input_verification_code);
                return false;
            }
            // The code must be exactly 6 characters after trimming; for example "12345" stops here
            // with the length message and no request is sent.
            if (password.length() != 6) {
                showMessage(null, R.string.verify_code_length_invaild);
                return false;
            }
        }
        return true;
    }

    @Override
    public void completeLogin()
    {
        if (timeCount != null && isTimeCount) {
            timeCount.cancel();
            // onFinish is called directly after cancel so the countdown's end-of-count handling
            // runs now.
            timeCount.onFinish();
        }
        EventLogin eventLogin = new EventLogin();
        eventLogin.setLoginSuccess(true);
        // Both events are posted before finish(), one EventLogin with its success flag set and one
        // LoginSuccessEvent.
        EventBus.getDefault().post(eventLogin);
        EventBus.getDefault().post(new LoginSuccessEvent(true));
        finish();
    }

    @Override
    protected void initializeDependencyInjector()
    {
        // Both setters are required or build() throws IllegalStateException; inject then assigns a
        // new LoginPresenter to mLoginPresenter.
        DaggerLoginComponent.builder()
                .dataRepositoryComponent(((MyApplication) getApplication()).getRepositoryComponent())
                .loginPresenterModule(new LoginPresenterModule(this))
                .build().inject(this);
    }

    @Override
    public void showProgressDialog()
    {
        MyDialogUtils.showLoadingDialog(this);
    }

    @Override
    public void hideProgressDialog()
    {
        MyDialogUtils.closeLoadingDialog();
    }

    @Override
    public void showMessage(String content, int msgId)
    {
        // A non-null content string takes priority; otherwise the string resource msgId is shown.
        if (content != null) {
            ToastShowUtils.getInstance().showToastMsg(content);
        } else if (getString(msgId) != null) {
            ToastShowUtils.getInstance().showToastMsg(getString(msgId));
        }
    }

    @Override
    public void showErrorMessage(String errorMsg, int errorMsgId)
    {
        if (errorMsg != null) {
            ToastShowUtils.getInstance().showToastErrorMsg(errorMsg);
        } else if (errorMsgId != 0) {
            ToastShowUtils.getInstance().showToastErrorMsg(getString(errorMsgId));
        }
    }

    /**
     * EventBus calls methods named onEventMainThread on the main thread. Any non-null EventWxLogin
     * is treated as a completed login.
     */
    public void onEventMainThread(EventWxLogin eventLogin)
    {
        if (eventLogin != null) {
            completeLogin();
        }
    }

    /**
     * Stops both text-watch streams and the code countdown, and unregisters before super, so no callback reaches a
     * destroyed view.
     */
    @Override
    protected void onDestroy()
    {
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
            subscribe = null;
        }
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        // The countdown is cancelled only if a code request started it.
        if (timeCount != null && isTimeCount) {
            timeCount.cancel();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
