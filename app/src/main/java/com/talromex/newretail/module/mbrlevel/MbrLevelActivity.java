/*
 * Shows the signed-in member's level page: a display name or masked mobile number, the avatar, and
 * two grade images fetched from the server. initalizeViews makes the status bar transparent and
 * calls queryGrade. queryGrade fills the header from the cached user and starts an asynchronous
 * member-info request, whose result reaches updateView on the main thread. The request's
 * Subscription is kept so that onDestroy can cancel it. The back icon closes the screen, and the
 * instruction text opens a web page.
 */
package com.talromex.newretail.module.mbrlevel;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.talromex.gomorelibrary.utils.DensityUtil;
import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseActivity;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.api.response.MbrInfoResponse;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.TextUtil;
import com.talromex.newretail.utils.ToastShowUtils;

import butterknife.BindView;
import butterknife.OnClick;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MbrLevelActivity extends BaseActivity {

    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.roundedImageView)
    ImageView roundedImageView;
    @BindView(R.id.img_card_grade_bg)
    ImageView img_card_grade_bg;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.img_card_grade_benefits_bg)
    ImageView img_card_grade_benefits_bg;

    /**
     * Assigned in initalizeViewData; queryGrade dereferences it without a null check, so it must
     * be set before initalizeViews runs.
     */
    private DataRepository mDataRepository;

    /**
     * Stays null when queryGrade finds no user or member, because no request is made in that case.
     */
    private Subscription mMbrInfoSubscription;

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
    }

    @Override
    protected void initalizeViews() {
        // setStatusBarColor exists only from API 21. The two layout flags let the content draw
        // behind the now transparent status bar.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        queryGrade();
    }

    @Override
    protected void initializeDependencyInjector() {
    }


    @Override
    protected int getLayoutView() {
        return R.layout.activity_mbr_level;
    }

    /**
     * Both ids reach this method through the generated binder, and the view id decides the action.
     */
    @OnClick({R.id.img_back, R.id.txt_level_instruction})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.txt_level_instruction:
                IntentStart.IntentStart().startWebViewActivity(this, "http://retail-admin.example/newretail-admin/#/classDiscription");
                break;
        }
    }

    /**
     * Without a cached user and member, nothing is filled in and no request is sent. A non-empty
     * nickname takes priority over the masked mobile number.
     */
    private void queryGrade() {
        if (mDataRepository.getUser() != null && mDataRepository.getUser().getMember() != null) {
            if (StringUtils.isNotEmpty(mDataRepository.getUser().getMember().getNickName())) {
                tvMobile.setText(mDataRepository.getUser().getMember().getNickName());
            } else {
                String mobile = mDataRepository.getUser().getMember().getMobile();
                tvMobile.setText(getMobileString(mobile));
            }
            if (StringUtils.isNotEmpty(mDataRepository.getUser().getMember().getAvatar())) {
                // The avatar is loaded with Glide's memory cache skipped, so the image is not
                // served from memory.
                Glide.with(this)
                        .load(mDataRepository.getUser().getMember().getAvatar())
                        .apply(new RequestOptions().skipMemoryCache((true)))
                        .into(roundedImageView);
            }


            mDataRepository.getUser().getMember().getGradeId();
            // The request runs on the IO scheduler, and results are observed on the Android main
            // thread so the callbacks can update views.
            mMbrInfoSubscription = mDataRepository.getMbrInfo().map(new ServerResponseFunc<>())
                    .onErrorResumeNext(new HttpResponseFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<MbrInfoResponse>() {
                        @Override
                        public void onNext(MbrInfoResponse mbrInfoResponse) {
                            super.onNext(mbrInfoResponse);
                            MyDialogUtils.closeLoadingDialog();
                            // A null response leaves the grade images unloaded; only the loading
                            // dialog is closed.
                            if (mbrInfoResponse != null) {
                                updateView(mbrInfoResponse);
                            }
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            MyDialogUtils.closeLoadingDialog();
                            ToastShowUtils.getInstance().showToastErrorMsg(ex.message);
                        }
                    });
        }
    }


    /**
     * Masks an 11-character number as its first three characters, four asterisks and its last
     * four. For example, "12345678901" becomes "123****8901". Invalid input or any other length
     * returns the no-data string.
     */
    private String getMobileString(String mobile) {

        String str = getString(R.string.no_data);
        if (TextUtil.isValid(mobile)) {
            if (mobile.length() == 11) {
                str = mobile.substring(0, 3) + "****" + mobile.substring(7, 11);
            }
        }
        return str;
    }

    /**
     * The top card image falls back to a default card for both the placeholder and errors. The
     * benefits image is resized to fit the screen width before Glide draws it.
     */
    private void updateView(MbrInfoResponse mbrInfoResponse) {

        /**
         * 背景 top
         */
        Glide.with(this)
                .load(mbrInfoResponse.getGradePicture())
                .apply(new RequestOptions().placeholder(R.mipmap.img_card_default).error(R.mipmap.img_card_default))
                .into(img_card_grade_bg);
        /**
         * 背景 button
         */
        Glide.with(this).load(mbrInfoResponse.getGradeBenefitsPicture())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        //return true表示停止下一步图片的加载，false可以继续
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (resource != null) {
                            // The drawable is read as a BitmapDrawable to get the image's pixel
                            // size for the aspect ratio.
                            Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                            if (bitmap != null) {

                                // A zero width would divide by zero in the height calculation
                                // below.
                                if (bitmap.getWidth() != 0) {
                                    int px40 = DensityUtil.dpToPx(MbrLevelActivity.this, 40);
                                    int px20 = DensityUtil.dpToPx(MbrLevelActivity.this, 20);
                                    int bWidth = DensityUtil.getScreenW(MbrLevelActivity.this) - px40;
                                    // The height keeps the image's aspect ratio. Example: a 1080px
                                    // screen at density 3 gives px40 = 120 and bWidth = 960; a
                                    // 600×300 bitmap then gives bHeight = 960 × 300 / 600 = 480.
                                    int bHeight = bWidth * bitmap.getHeight() / bitmap.getWidth();
                                    LinearLayout.LayoutParams laparams = new LinearLayout.LayoutParams(bWidth, bHeight);
                                    laparams.setMargins(px20, 0, 0, 0);
                                    img_card_grade_benefits_bg.setLayoutParams(laparams);
                                }
                            }

                        }
                        //返回 false，交由 Glide 把图片设置到目标控件
                        return false;
                    }
                })
                .apply(new RequestOptions().placeholder(R.color.white).error(R.color.white))
                .into(img_card_grade_benefits_bg);

        // Posting queues the scroll behind messages already waiting on the main thread, so it runs
        // after the current pass rather than right away.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollTo(0, 0);
            }
        });

    }


    @Override
    protected void onDestroy() {
        // Cancelling the pending request stops its callbacks from touching views of a destroyed
        // activity.
        if (mMbrInfoSubscription != null && !mMbrInfoSubscription.isUnsubscribed()) {
            mMbrInfoSubscription.unsubscribe();
        }
        super.onDestroy();
        System.gc();
    }

}
