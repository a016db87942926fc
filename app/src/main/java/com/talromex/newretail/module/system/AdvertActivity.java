/*
 * Runs the launch splash. It refreshes a login token that is close to expiry and asks for privacy
 * consent on first run. After that it shows a cached splash advert with a three-second skip
 * countdown before moving on to the guide screen. The advert file is downloaded on a worker thread
 * and handed to the main thread through mHandler, which starts the Timer-driven countdown. The
 * routes to the guide screen go through openGuideActivity, which also fetches fresh options and
 * the next splash banner so they are saved for a later launch.
 */
package com.talromex.newretail.module.system;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.RomUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseActivity;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.local.PreferencesManager;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.swagger.BannerDTO;
import com.talromex.newretail.model.swagger.BannerType;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.OptionsDTO;
import com.talromex.newretail.model.swagger.RefreshTokenRequest;
import com.talromex.newretail.model.swagger.RefreshTokenResponse;
import com.talromex.newretail.utils.PermissionsChecker;
import com.talromex.newretail.utils.UMengUtils;
import com.talromex.newretail.view.popupwindow.PrivacyNotifyPopupView;
import com.lxj.xpopup.XPopup;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AdvertActivity extends BaseActivity {

    @BindView(R.id.image_advert_bg_cache)
    ImageView image_advert_bg_cache;
    @BindView(R.id.image_advert_bg)
    ImageView image_advert_bg;
    @BindView(R.id.layout_skip)
    LinearLayout layout_skip;
    @BindView(R.id.txt_second)
    TextView txt_second;
    /**
     * Set by the download thread in ShowSplashBanner. It stays null when the download fails, which
     * makes the handler go straight to the guide.
     */
    File splashFile = null;
    /**
     * Decremented on the main thread once per second, so successive ticks show 2, 1 and 0; the
     * guide opens when it reaches 0.
     */
    int recLen = 3;//跳过倒计时提示3秒
    /**
     * Created in startTimer before the download starts and set to null by stopTimer; the handler
     * treats null as a cancelled countdown.
     */
    Timer timer;
    //  定义Handler
    Handler mHandler = new Handler() {

        // Receives message 1 from the download thread on the main thread and ignores it if the
        // activity is already finishing, for example after skip was pressed. With a file it shows
        // the image and starts ticking after a one-second delay. Without a file, or once the timer
        // has been stopped, it opens the guide directly.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1 && !isFinishing()) {
                if (splashFile != null) {
                    layout_skip.setVisibility(View.VISIBLE);
                    if (!isFinishing() && !isDestroyed()) {
                        Glide.with(AdvertActivity.this).load(splashFile).apply(new RequestOptions()).into(image_advert_bg);
                    }
                    if (timer != null) {
                        timer.schedule(createTimerTask(), 1000, 1000);
                    } else {
                        openGuideActivity();
                    }
                } else {
                    openGuideActivity();
                }
            }
        }

    };
    private PermissionsChecker mPermissionsChecker; // 权限检测器
    /**
     * Location permissions, checked after the user accepts the privacy notice on API 23 and above.
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,//获取位置
            Manifest.permission.ACCESS_COARSE_LOCATION//获取粗略位置
    };
    /**
     * Passed to PermissionsActivity; onActivityResult does not compare it.
     */
    static final int REQUEST_CODE = 1001;
    private PrivacyNotifyPopupView mPrivacyPopupView;//提示是否同意隐私政策
    private RequestOptions requestOptions;
    /**
     * Bundled splash image, shown first and used as the source when a banner has no picture URL.
     */
    private Drawable mSplashDrawable;

    private DataRepository mDataRepository;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_advert;
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initalizeViewData() {
        // Loads options saved by an earlier launch into Constant so they can be used before
        // queryOptions refreshes them.
        mPermissionsChecker = new PermissionsChecker(this);

        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();

        List<OptionsDTO> optionsDTO = mDataRepository.getOptionsList();

        if (optionsDTO != null) {
            Constant.setOptions(mDataRepository.getOptionsList());
        }

    }

    @Override
    protected void initalizeViews() {
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.transparent));

        // Moves the skip button below the transparent status bar: the top margin is the status bar
        // height plus 10dp, and the right margin is 15dp.
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) layout_skip.getLayoutParams(); //取控件当前的布局参数
        linearParams.setMargins(0, BarUtils.getStatusBarHeight() + ConvertUtils.dp2px(10), ConvertUtils.dp2px(15), 0);// 设置margin参数
        layout_skip.setLayoutParams(linearParams);
        if (!"huawei".equalsIgnoreCase(UMengUtils.getChannelName(this)) && !RomUtils.isHuawei()) {
            mSplashDrawable = ContextCompat.getDrawable(this, R.drawable.splash);
        } else {
            mSplashDrawable = ContextCompat.getDrawable(this, R.drawable.splash);
        }

        image_advert_bg.setImageDrawable(mSplashDrawable);
        // refreshToken only starts a request and returns, so initData runs without waiting for it.
        refreshToken();
        requestOptions = new RequestOptions();
        initData();
    }

    private void initData() {
        // The saved flag chooses between first-run consent and the normal splash. Without it, the
        // skip button stays hidden and a popup that ignores outside touches and back presses
        // decides what happens next.
        boolean isShown = PreferencesManager.getInstance(this).getShownPrivacyNotify();
        if (isShown) {
            layout_skip.setVisibility(View.VISIBLE);
            startTimer();
        } else {
            layout_skip.setVisibility(View.GONE);
            mPrivacyPopupView = new PrivacyNotifyPopupView(this);

            mPrivacyPopupView.setOnPrivacyNotifyPopupViewClickListener(new PrivacyNotifyPopupView.OnPrivacyNotifyPopupViewClickListener() {
                @Override
                public void onDisagreeClick(PrivacyNotifyPopupView basePopupView) {
                    // Declining clears the flag so the notice appears again next launch, then
                    // exits the app.
                    PreferencesManager.getInstance(AdvertActivity.this).putShownPrivacyNotify(false);
                    AppUtils.exitApp();
                    basePopupView.dismiss();
                }

                @Override
                public void onAgreeClick(PrivacyNotifyPopupView basePopupView) {
                    // On API 23+ with a location permission missing, consent is recorded only when
                    // PermissionsActivity returns in onActivityResult, and the popup is left open
                    // until then.
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                            // 请求权限
                            PermissionsActivity.startActivityForResult(mContext, REQUEST_CODE, PERMISSIONS);
                        } else {
                            // 全部权限都已获取
                            PreferencesManager.getInstance(AdvertActivity.this).putShownPrivacyNotify(true);
                            openGuideActivity();
                            basePopupView.dismiss();
                        }
                    } else {
                        PreferencesManager.getInstance(AdvertActivity.this).putShownPrivacyNotify(true);
                        openGuideActivity();
                        basePopupView.dismiss();
                    }
                }
            });
            new XPopup.Builder(this)
                    // 设置XPopup的Builder
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(mPrivacyPopupView)
                    .show();
        }
    }

    /**
     * 刷新token
     */
    private void refreshToken() {

        // With no stored user there is no refresh token to send.
        if (mDataRepository.getUser() == null) {

            return;
        }

        long now = System.currentTimeMillis();

        long tokenExpiresIn = mDataRepository.getTokenExpiresIn();

        // Refreshes only when an expiry time is stored and less than a day remains. With 10 hours
        // left, 36,000,000 ms is under 86,400,000 and a refresh is sent. A stored 0 is treated as
        // unknown and sends nothing.
        if (tokenExpiresIn == 0 || tokenExpiresIn - now >= 24 * 60 * 60 * 1000) {

            return;
        }

        mDataRepository.refreshToken(new RefreshTokenRequest(mDataRepository.getUser().getRefreshToken())).map(new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc<>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<RefreshTokenResponse>() {
            @Override
            public void onNext(RefreshTokenResponse response) {
                super.onNext(response);

                if (response == null) {
                    return;
                }
                // The stored user is updated in place with all four token values and saved back.
                MemberLoginResponse user = mDataRepository.getUser();

                user.setAccessToken(response.getAccessToken());
                user.setExpiresIn(response.getExpiresIn());
                user.setRefreshToken(response.getRefreshToken());
                user.setRefreshExpiresIn(response.getRefreshExpiresIn());

                mDataRepository.saveUser(user);

                // expiresIn is in seconds, so 7200 becomes now plus 7,200,000 ms. A zero value
                // keeps the previous expiry time.
                if (response.getExpiresIn() != 0) {
                    long tokenExpiresIn = System.currentTimeMillis() + response.getExpiresIn() * 1000;
                    mDataRepository.saveTokenExpiresIn(tokenExpiresIn);
                }
            }

            @Override
            protected void onError(ApiException e) {
                super.onError(e);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever the permission screen returns, consent is recorded and the flow moves on, so
        // refusing location does not block the app.
        PreferencesManager.getInstance(this).putShownPrivacyNotify(true);
        openGuideActivity();
    }

    private TimerTask createTimerTask() {
        // Timer ticks run on the timer's own thread; the work is posted to the main thread so
        // recLen and the label change only there.
        return new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    recLen--;
                    txt_second.setText(String.valueOf(recLen));
                    if (recLen == 0) {
                        // Cancelling before navigating stops further ticks from calling
                        // openGuideActivity again.
                        stopTimer();
                        openGuideActivity();
                    }
                });
            }
        };
    }

    private void startTimer() {
        // The Timer is only scheduled by the handler once the splash file is ready, so the three
        // seconds count from when the image appears.
        timer = new Timer();
        ShowSplashBanner();
    }

    private void stopTimer() {
        // Can be called more than once; after the first call timer is null and nothing happens.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so they cannot open the guide after the activity is gone.
        stopTimer();
        super.onDestroy();
    }

    private void ShowSplashBanner() {
        // Without a cached banner there is nothing to show, so the guide opens at once.
        if (mDataRepository.getSplashBannerDTO() != null) {
            new Thread(() -> {
                try {
                    // Blocks this worker thread until the download completes. Non-GIF URLs get a
                    // quality parameter appended, and an empty URL loads the bundled drawable
                    // instead. An exception is printed and leaves splashFile null.
                    splashFile = Glide.with(this).downloadOnly().load(TextUtils.isEmpty(mDataRepository.getSplashBannerDTO().getPictureUrl()) ? mSplashDrawable : mDataRepository.getSplashBannerDTO().getPictureUrl() + (mDataRepository.getSplashBannerDTO().getPictureUrl().endsWith(".gif") ? "" : "?x-oss-process=image/quality,Q_95")).apply(requestOptions.error(mSplashDrawable)).submit().get();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Sent whether or not the download succeeded; the handler decides the outcome.
                Message message = Message.obtain();
                message.what = 1;
                mHandler.sendMessage(message);
            }).start();
        } else {
            openGuideActivity();
        }
    }

    @OnClick({R.id.image_advert_bg, R.id.layout_skip})
    void OnClick(View v) {
        switch (v.getId()) {
            // Tapping the advert opens the main screen with the cached banner instead of the
            // guide; without a banner the tap does nothing.
            case R.id.image_advert_bg:
                if (mDataRepository.getSplashBannerDTO() != null) {
                    stopTimer();
                    IntentStart.IntentStart().startMainActivity(this, mDataRepository.getSplashBannerDTO());
                    finish();
                }
                break;
            case R.id.layout_skip:
                stopTimer();
                openGuideActivity();
                break;
        }
    }

    private void openGuideActivity() {
        // Both queries start before finish and their results are only saved, so they serve a later
        // launch rather than this screen.
        queryOptions();
        querySplashBannerDTO();
        IntentStart.IntentStart().startGuideActivity(this);
        finish();
    }

    private void querySplashBannerDTO() {
        mDataRepository.queryBanner(BannerType.APPOPENSCREEN.toString(), null).map(new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc<>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<List<BannerDTO>>() {
            @Override
            public void onNext(List<BannerDTO> list) {
                super.onNext(list);

                Object sourceObj;

                // The first banner replaces the cached one. A null or empty list keeps the cached
                // banner but clears its picture URL, so the next launch shows the bundled
                // drawable.
                if (mDataRepository != null && list != null && list.size() > 0 && list.get(0) != null) {
                    BannerDTO bannerDTO = list.get(0);
                    mDataRepository.saveSplashBannerDTO(bannerDTO);
                    sourceObj = TextUtils.isEmpty(bannerDTO.getPictureUrl()) ? mSplashDrawable : bannerDTO.getPictureUrl();
                } else {
                    BannerDTO bannerDTO = mDataRepository.getSplashBannerDTO();
                    if (bannerDTO != null) {
                        bannerDTO.setPictureUrl(null);
                        mDataRepository.saveSplashBannerDTO(bannerDTO);
                    }
                    sourceObj = mSplashDrawable;
                }
                // The response can arrive after finish; this check keeps Glide from loading into a
                // finished activity. Loading into image_advert_bg_cache fetches the image ahead of
                // its use.
                if (!isFinishing() && !isDestroyed()) {
                    Glide.with(AdvertActivity.this).load(sourceObj).apply(requestOptions).into(image_advert_bg_cache);
                }
            }

            @Override
            protected void onError(ApiException e) {
                super.onError(e);
            }
        });
    }

    private void queryOptions() {
        mDataRepository.queryOptions().map(new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc<>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<List<OptionsDTO>>() {
            @Override
            public void onNext(List<OptionsDTO> optionsDTOList) {
                super.onNext(optionsDTOList);
                // Only a non-empty list replaces the saved and in-memory options; otherwise the
                // earlier values stay.
                if (mDataRepository != null && optionsDTOList != null && optionsDTOList.size() > 0) {
                    mDataRepository.saveOptions(optionsDTOList);
                    Constant.setOptions(optionsDTOList);
                }
            }

            @Override
            protected void onError(ApiException e) {
                super.onError(e);
            }
        });
    }

}
