/*
 * Runs the settings screen, where the user signs in or out, opens account pages and shows device
 * and version details. Butter Knife binds the views and routes most clicks into OnClick, which
 * picks an action by view ID. initalizeViewData sets up the shared repository, the EventBus
 * subscription and the URL-switch popup. initalizeViews then sets which controls are visible,
 * shows the version and starts a location lookup that fills the address text. Logout runs an Rx
 * request and clears local session state on success. A login event from elsewhere switches the
 * buttons back, and onDestroy undoes the subscription and the static instance reference.
 */
package com.talromex.newretail.module.system;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.RomUtils;
import com.talromex.gomorelibrary.utils.DialogUtils;
import com.talromex.gomorelibrary.view.sweetdialog.SweetAlertDialog;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseSwipeBackActivity;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.local.PreferencesManager;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.Event.EventLogin;
import com.talromex.newretail.model.Event.EventLogout;
import com.talromex.newretail.model.LocalShoppingCar;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.module.mergerights.MergeRightsActivity;
import com.talromex.newretail.utils.StoreDTOUtils;
import com.talromex.newretail.utils.ToastShowUtils;
import com.talromex.newretail.utils.UMengUtils;
import com.talromex.newretail.utils.map.LocationUtil;
import com.talromex.newretail.utils.map.MyLocationCallBackListener;
import com.talromex.newretail.view.popupwindow.ChangeUrlPopupView;
import com.lxj.xpopup.XPopup;
import com.qiyukf.unicorn.api.Unicorn;

import butterknife.BindView;
import butterknife.OnClick;
import de.greenrobot.event.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingActivity extends BaseSwipeBackActivity {

    @BindView(R.id.tv_current_version)
    TextView tvCurrentVersion;

    @BindView(R.id.txt_address)
    TextView txt_address;

    @BindView(R.id.btn_logout)
    TextView btnLogout;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_about)
    TextView tvAbout;
    @BindView(R.id.tv_change_url)
    TextView tvChangeUrl;
    @BindView(R.id.tv_merge_rights)
    TextView tvMergeRights;


    /**
     * Its parity picks the text shown by the version label. It starts at 0, so the first click
     * shows the channel name.
     */
    private int mClickCount = 0;
    private long mStartClickTime = 0L;

    /**
     * Assigned in initalizeViewData; OnClick and logout read it, so they need that setup to have
     * run first.
     */
    private DataRepository mDataRepository;

    /**
     * Created once and reused each time the URL-switch label is tapped, so the same confirm
     * listener applies on every show.
     */
    private ChangeUrlPopupView mChangeUrlPopupView;
    /**
     * Set to the latest instance in initalizeViewData. Cleared in onDestroy if it still holds that instance.
     */
    public static Activity activity;

    @Override
    protected void initalizeViewData() {
        // The static reference is set before the base setup runs.
        activity = this;
        super.initalizeViewData();
        // This registration is paired with the unregister call in onDestroy. It is what lets
        // onEventMainThread receive login events.
        EventBus.getDefault().register(this);

        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();

        mChangeUrlPopupView = new ChangeUrlPopupView(this);
        // For each known key, the save is passed to dismissWith as its dismiss callback, so the
        // popup closes first. A key outside the eight cases matches nothing, so the popup stays
        // open and the stored URL type is unchanged.
        mChangeUrlPopupView.setOnConfirmClickListener(new ChangeUrlPopupView.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(ChangeUrlPopupView changeUrlPopupView, String url) {
                switch (url) {
                    case "dev":
                        changeUrlPopupView.dismissWith(() -> {
                            PreferencesManager.getInstance(SettingActivity.this.getApplicationContext()).setUrlType("dev");
                        });
                        break;
                    case "test":
                        changeUrlPopupView.dismissWith(() -> {
                            PreferencesManager.getInstance(SettingActivity.this.getApplicationContext()).setUrlType("test");
                        });
                        break;
                    case "release":
                        changeUrlPopupView.dismissWith(() -> {
                            PreferencesManager.getInstance(SettingActivity.this.getApplicationContext()).setUrlType("release");
                        });
                        break;
                    case "shiying":
                        changeUrlPopupView.dismissWith(() -> {
                            PreferencesManager.getInstance(SettingActivity.this.getApplicationContext()).setUrlType("shiying");
                        });
                        break;
                    case "qifan":
                        changeUrlPopupView.dismissWith(() -> {
                            PreferencesManager.getInstance(SettingActivity.this.getApplicationContext()).setUrlType("qifan");
                        });
                        break;
                    case "yufabu":
                        changeUrlPopupView.dismissWith(() -> {
                            PreferencesManager.getInstance(SettingActivity.this.getApplicationContext()).setUrlType("yufabu");
                        });
                        break;
                    case "yanghui":
                        changeUrlPopupView.dismissWith(() -> {
                            PreferencesManager.getInstance(SettingActivity.this.getApplicationContext()).setUrlType("yanghui");
                        });
                        break;
                    case "shenhui":
                        changeUrlPopupView.dismissWith(() -> {
                            PreferencesManager.getInstance(SettingActivity.this.getApplicationContext()).setUrlType("shenhui");
                        });
                        break;
                }
            }
        });
    }

    @Override
    protected void initalizeViews() {
        // The about entry is hidden when the channel name is "huawei" in any letter case, or when
        // the ROM check matches.
        String channelName = UMengUtils.getChannelName(this);
        if ("huawei".equalsIgnoreCase(channelName) || RomUtils.isHuawei()) {
            tvAbout.setVisibility(View.GONE);
        } else {
            tvAbout.setVisibility(View.VISIBLE);
        }
        // Exactly one of the two buttons shows, based on whether the repository holds a user. A
        // later EventLogin can turn logout on.
        if (MyApplication.getInstance().getRepositoryComponent().getDataRepository().getUser() == null) {
            btnLogout.setVisibility(View.GONE);
            btnLogin.setVisibility(View.VISIBLE);
        } else {
            btnLogout.setVisibility(View.VISIBLE);
            btnLogin.setVisibility(View.GONE);
        }

        // This listener is set directly rather than through the binder, so taps on this label
        // never reach OnClick.
        tvChangeUrl.setOnClickListener(v -> new XPopup.Builder(this).asCustom(mChangeUrlPopupView).show());
        // The version name is wrapped in HTML underline tags. Odd-numbered clicks restore this
        // same markup.
        tvCurrentVersion.setText(Html.fromHtml("<u>" + MyApplication.getInstance().getVersionName() + "</u>"));

        // The location lookup starts each time the views are initialised.
        location();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    @OnClick({R.id.tv_current_version, R.id.btn_login, R.id.btn_logout, R.id.tv_about, R.id.copy, R.id.ll_current_version,
            R.id.tv_change_phone,
            R.id.tv_merge_rights,
            R.id.tv_invoice,
            R.id.tv_privacy
    }
    )
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                IntentStart.IntentStart().startLoginActivity();
                break;
            case R.id.btn_logout:
                // Logout runs only if the user confirms the dialog. Cancelling leaves the session
                // untouched.
                DialogUtils.confirmDialog(SettingActivity.this, getString(R.string.tips), getString(R.string.logout_confirm), new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        logout();
                    }
                });
                break;

            case R.id.copy:
                copy();
                break;
            case R.id.tv_about:
                IntentStart.IntentStart().startAboutActivity(this);
                break;
            // Trace: count 0 shows the channel name and becomes 1. Count 1 shows the underlined
            // version and becomes 2. Count 2 shows the channel name again.
            case R.id.tv_current_version:
                // Alternates between the channel name and the version name
                if (mClickCount % 2 == 0) {
                    tvCurrentVersion.setText(UMengUtils.getChannelName(this));
                } else {
                    tvCurrentVersion.setText(Html.fromHtml("<u>" + MyApplication.getInstance().getVersionName() + "</u>"));
                }
                mClickCount++;
                break;
            case R.id.tv_invoice:
                // Without a user or an access token, the login screen opens and the method returns
                // before building the URL.
                MemberLoginResponse user = mDataRepository.getUser();
                if (user == null || user.getAccessToken() == null) {
                    IntentStart.IntentStart().startLoginActivity();
                    return;
                }
                String invoiceUrl = "http://shop.example/";
                // The base address is switched to https. The six arguments fill token, store ID,
                // mobile, timestamp and member ID, and an empty string stands in for the store ID
                // when there is no store. Because t is the current time in milliseconds, each URL
                // differs from the last.
                invoiceUrl = String.format(
                        "%1$snewretail-admin/scoremall/#/invoice/?token=%2$s&storeCode=%3$s&mobile=%4$s&t=%5$s&hdMbrId=%6$s",
                        invoiceUrl.replace("http://", "https://"),
                        user.getAccessToken(),
                        StoreDTOUtils.getInstance().getStoreDTO() == null ? "" : StoreDTOUtils.getInstance().getStoreDTO().getId(),
                        user.getMember().getMobile(),
                        System.currentTimeMillis() + "",
                        user.getMember().getHdMbrId()
                );
                IntentStart.IntentStart().startWebViewActivity(this, invoiceUrl, "电子发票");
                break;
            case R.id.tv_change_phone:
                // Uses the same user-and-token check as the invoice case; failing it sends the
                // user to login.
                if (mDataRepository.getUser() != null && mDataRepository.getUser().getAccessToken() != null) {
                    IntentStart.IntentStart().startChangePhoneActivity();
                } else {
                    IntentStart.IntentStart().startLoginActivity();
                }
                break;
            case R.id.tv_merge_rights:
                // Opened with an explicit Intent, with no login check.
                startActivity(new Intent(SettingActivity.this, MergeRightsActivity.class));
                break;
            case R.id.tv_privacy:
                IntentStart.IntentStart().startWebViewActivity(this, "https://shop.example/newretail-admin/privacy-policy.html", "隐私政策");
                break;
        }
    }

    /**
     * Creates a new LocationUtil on each call. On success, the text becomes latitude and longitude
     * joined by a comma, for example "31.2,121.5". A null location or a failure leaves the text as
     * it was.
     */
    private void location() {
        LocationUtil locationUtil;

        locationUtil = new LocationUtil(new MyLocationCallBackListener() {
            @Override
            public void onSucceed(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    txt_address.setText(aMapLocation.getLatitude() + "," + aMapLocation.getLongitude());
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });

        // onCreate starts the lookup; results arrive through the callback above.
        locationUtil.onCreate();
    }
    /**
     * Copies whatever the address text shows, even if no location has arrived yet, and always
     * shows the success toast.
     */
    private void copy(){
        ClipboardManager cm = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(txt_address.getText().toString());
        ToastShowUtils.getInstance().showToastMsg(getString(R.string.address_copy_success));
    }

    private void logout() {
        // The server reply is mapped through ServerResponseFunc, and errors are converted by
        // HttpResponseFunc. The work runs on the io scheduler and results come back on the main
        // thread, so the UI calls in onNext are made there.
        mDataRepository.logout().map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // Local user and cart are cleared before the logout event is posted.
                        // Subscribers that read the repository during the event therefore see no
                        // user.
                        mDataRepository.saveUser(null);
                        mDataRepository.saveLocalShoppingCar(new LocalShoppingCar());
                        DialogUtils.closeLoadingDialog();
                        // After the other activities are reduced to the main one, the logout event
                        // is posted, then the final logout call runs.
                        MyApplication.getInstance().onlyMainActivity();
                        EventBus.getDefault().post(new EventLogout(true));
                        Unicorn.logout();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // Only hands off to the base handler, so on error the local user and cart
                        // stay as they were.
                        super.onError(e);
                    }
                });
    }

    /**
     * EventBus calls methods with this name on the main thread when an EventLogin is posted. A
     * null event is ignored.
     */
    public void onEventMainThread(EventLogin eventLogin) {
        if (eventLogin == null) {
            return;
        }
        btnLogout.setVisibility(View.VISIBLE);
        btnLogin.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The static field is cleared only if it still points to this instance, so a newer
        // instance's reference survives.
        if (activity == this) {
            activity = null;
        }
    }
}
