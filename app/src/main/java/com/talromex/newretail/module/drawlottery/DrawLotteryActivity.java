/*
 * Runs a three-reel lottery screen and the sharing of its result. initalizeViews builds three
 * RecyclerView reels over one adapter of three images; tapping start asks the presenter to create
 * the draw and starts one timer per reel, numbered 1 to 3, which are the same column numbers
 * scrollView accepts. showSuccessDrawView and showFailDrawView slide the first panel off screen
 * and reveal the result panel, whose button either posts an event and leaves or opens a share
 * popup. Sharing to a friend sends a mini-program card, while the other branch requests a code
 * image and finishes in success(), which composes and shares a picture on a background thread;
 * fileName links those two steps.
 */
package com.talromex.newretail.module.drawlottery;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talromex.gomorelibrary.utils.DensityUtil;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseSwipeBackActivity;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.model.Event.EventGoToMainCategory;
import com.talromex.newretail.model.RecyclerViewBean;
import com.talromex.newretail.model.ShareData;
import com.talromex.newretail.module.drawlottery.adapter.RecyclerViewAdapter;
import com.talromex.newretail.utils.BussinessUtil;
import com.talromex.newretail.utils.FileUtils;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.PhotoUtils;
import com.talromex.newretail.utils.ResourceUrlutil;
import com.talromex.newretail.utils.TextUtil;
import com.talromex.newretail.utils.ToastShowUtils;
import com.talromex.newretail.utils.wechart.WXMiNiProjectCodeShareUtils;
import com.talromex.newretail.utils.wechart.WXUtils;
import com.talromex.newretail.view.MyLinearLayoutManager;

import de.greenrobot.event.EventBus;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class DrawLotteryActivity extends BaseSwipeBackActivity implements DrawLotteryContract.View, WXMiNiProjectCodeShareUtils.PictureDownLoadSuccessful {
    View root_view;
    LinearLayout first_layout;
    LinearLayout content_layout;
    RecyclerView recycler_view_left;
    RecyclerView recycler_view_center;
    RecyclerView recycler_view_right;
    TextView draw_lottery_start;
    LinearLayout second_layout;
    TextView description;
    TextView result;
    TextView buttom_descriptiono;
    TextView do_option;
    LinearLayout third_layout;
    TextView third_result;
    ImageView ivClose;
    /**
     * Assigned only in setPresenter; the draw, result and share code all dereference it without a
     * null check.
     */
    private DrawLotteryContract.Presenter mPresenter;
    AnimatorSet animatorSet;
    /**
     * Column numbers handed to the presenter's timers; 1, 2 and 3 are the same values scrollView
     * switches on to pick the left, center and right reel.
     */
    private int left = 1;
    private int center = 2;
    private int right = 3;
    private PopupWindow sharePopupWindow;
    /**
     * Set in showShare just before the code image is requested and read in success() to locate the
     * saved file, so success() relies on that request having come from showShare.
     */
    private String fileName;
    WXUtils mWXUtils;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_draw_lottery_dialog;
    }   //得到当前的布局

    @Override
    protected void initializeDependencyInjector() {
    }

    @Override
    protected void initalizeViewData() {  //将前一个界面传过来的值进行接收
        super.initalizeViewData();
        mWXUtils =new WXUtils(this);
        // The presenter instance is not kept here; mPresenter is filled only through setPresenter,
        // so the next line works only if the presenter passes itself back during construction.
        new DrawLotteryPresenter(MyApplication.getInstance().getRepositoryComponent().getDataRepository(), this);
        mPresenter.praseIntent(getIntent());
    } //initalizeViewData

    @Override
    protected void initalizeViews() {
        // All three reels show the same three images in the same order, built once and given to
        // one shared adapter below.
        List<RecyclerViewBean> list = new ArrayList<>();
        RecyclerViewBean bean = null;
        bean = new RecyclerViewBean();
        bean.setImage(R.mipmap.lottery_1);
        list.add(bean);
        bean = new RecyclerViewBean();
        bean.setImage(R.mipmap.lottery_2);
        list.add(bean);
        bean = new RecyclerViewBean();
        bean.setImage(R.mipmap.lottery_3);
        list.add(bean);
        MyLinearLayoutManager leftLinearLayoutManager = new MyLinearLayoutManager(this);
        MyLinearLayoutManager centerLinearLayoutManager = new MyLinearLayoutManager(this);
        MyLinearLayoutManager rightLinearLayoutManager = new MyLinearLayoutManager(this);
        int dpi = MyApplication.getDisplayMetrics().densityDpi;
        // Scales a 60-unit top margin by screen density relative to 320 dpi, in integer math; at
        // 480 dpi it gives 60 * 480 / 320 = 90 pixels.
        int margin = (60 * dpi) / Integer.valueOf(320);
        LinearLayout.LayoutParams viewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        viewLayoutParams.setMargins(0, margin, 0, 0);
        content_layout.setLayoutParams(viewLayoutParams);
        // Each reel is a square of 140 units scaled the same way, so 210 pixels at 480 dpi; the
        // same size is passed to the adapter.
        int size = (140 * dpi) / Integer.valueOf(320);
        // the left and right columns share one params object
        LinearLayout.LayoutParams recycleViewLayoutParamas1 = new LinearLayout.LayoutParams(size, size);
        LinearLayout.LayoutParams recycleViewLayoutParamas2 = new LinearLayout.LayoutParams(size, size);

        // Only the center reel gets 40-pixel horizontal margins, in raw pixels not scaled by
        // density, which spaces it from its two neighbours.
        recycleViewLayoutParamas2.setMargins(40, 0, 40, 0);
        // One adapter instance backs all three reels, so any change to its list shows in every
        // column.
        RecyclerViewAdapter recyclerViewAdapter = new RecyclerViewAdapter(this, list, size);
        recycler_view_left.setLayoutParams(recycleViewLayoutParamas1);
        recycler_view_left.setLayoutManager(leftLinearLayoutManager);
        recycler_view_left.setAdapter(recyclerViewAdapter);

        recycler_view_center.setLayoutParams(recycleViewLayoutParamas2);
        recycler_view_center.setLayoutManager(centerLinearLayoutManager);
        recycler_view_center.setAdapter(recyclerViewAdapter);

        recycler_view_right.setLayoutParams(recycleViewLayoutParamas1);
        recycler_view_right.setLayoutManager(rightLinearLayoutManager);
        recycler_view_right.setAdapter(recyclerViewAdapter);
    }   //initalizeViews


    private void initAnimation() {
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(draw_lottery_start, "scaleX", 1f, 1.1f, 1.2f, 1.3f, 1.2f, 1.1f, 1f);
        animatorX.setRepeatCount(ValueAnimator.INFINITE);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(draw_lottery_start, "scaleY", 1f, 1.1f, 1.2f, 1.3f, 1.2f, 1.1f, 1f);
        animatorY.setRepeatCount(ValueAnimator.INFINITE);
        animatorSet = new AnimatorSet();
        animatorSet.setDuration(1500);
        animatorSet.playTogether(animatorX, animatorY);
        LinearInterpolator interpolator = new LinearInterpolator();
        animatorSet.setInterpolator(interpolator);
        animatorSet.start();
    }

    /**
     * Returning true for every view consumes the touch, so the user cannot drag the reels and they
     * move only through scrollView's smooth scrolls.
     */
    public boolean onTouch(View view, MotionEvent event) {
        switch (view.getId()) {
            case R.id.recycler_view_left:
                return true;
            case R.id.recycler_view_center:
                return true;
            case R.id.recycler_view_right:
                return true;
        }
        return true;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case cn.taltatix.app.xfsg.xfsgapp.R.id.ll_draw_lottery_start:  //抽奖开始
                // The pulse animation on the start button may never have been created, hence the
                // null check before cancelling.
                if (animatorSet != null) {
                    animatorSet.cancel();
                }
                // The draw request and the three reel timers start together; stopTimer in
                // onDestroy stops the same three columns.
                mPresenter.createDrawLottery();
                startTimer();
                break;
            case R.id.second_delete:
                finish();
                break;
            case R.id.third_delete:
                finish();
                break;
            case R.id.sure:
                finish();
                break;
                //关闭图标的点击事件
            case R.id.delete_image:
                finish();
                break;
                //赶紧去爽一爽的按钮
            case R.id.do_option:
                // A null result means no prize: an EventGoToMainCategory with true is posted and
                // removeLastActivity runs before this screen closes.
                if (mPresenter.getData() == null) {//为空
                    EventGoToMainCategory event = new EventGoToMainCategory(true);
                    EventBus.getDefault().post(event);
                    removeLastActivity();
                    finish();
                } else {
                    // Sharing needs WeChat, so without it only a message is shown and the popup is
                    // never opened.
                    if (!mWXUtils.wxIsInstalled(this)) {
                        showMessage(getString(R.string.not_installed_wx), 0);
                        return;
                    }
                    showShareDialog(getShareDialogView());

                }
                break;
        }
    }

    @Override
    public void showProgressDialog() {
        // The dialog and toast calls are wrapped in runOnUiThread because success() calls them
        // from its worker thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyDialogUtils.showLoadingDialog(DrawLotteryActivity.this, getResources().getString(R.string.loading));
            }
        });
    }

    @Override
    public void hideProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyDialogUtils.closeLoadingDialog();
            }
        });
    }

    @Override
    public void showMessage(final String msg, final int msgId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A non-null text wins; otherwise msgId is resolved as a string resource, so
                // callers pass either text with 0 or null with a real id.
                if (msg != null) {
                    ToastShowUtils.getInstance().showToastMsg(msg);
                } else {
                    if (getString(msgId) != null) {
                        ToastShowUtils.getInstance().showToastMsg(getString(msgId));
                    }
                }
            }
        });
    }

    @Override
    public void showErrorMessage(final String msg, final int msgId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (msg != null) {
                    ToastShowUtils.getInstance().showToastErrorMsg(msg);
                } else {
                    if (getString(msgId) != null) {
                        ToastShowUtils.getInstance().showToastErrorMsg(getString(msgId));
                    }
                }
            }
        });
    }


    @Override
    public void scrollView(int i, int position) {//让第i列滚动到position这个位置处
        // Columns outside 1 to 3 are ignored; position is an adapter index within the chosen reel.
        switch (i) {
            case 1:
                recycler_view_left.smoothScrollToPosition(position);
                break;
            case 2:
                recycler_view_center.smoothScrollToPosition(position);
                break;
            case 3:
                recycler_view_right.smoothScrollToPosition(position);
                break;
        }
    }

    @Override
    public void showSuccessDrawView() {
        // The slide-out starts first and the texts below are set right away, so they are in place
        // by the time onAnimationEnd makes the second panel visible.
        startAnimation(first_layout, second_layout);
        // A draw with no prize data gets the same texts as showFailDrawView; only a non-null
        // result shows the description and the prize name.
        if (mPresenter.getData() == null) {//未中奖
            description.setVisibility(View.GONE);
            result.setText(getString(R.string.draw_lottery_fail));
            buttom_descriptiono.setText(getString(R.string.draw_lottery_share2));
            do_option.setText(getString(R.string.do_option2));
        } else {
            description.setVisibility(View.VISIBLE);
            result.setText(getString());
            buttom_descriptiono.setText(getString(R.string.draw_lottery_share1));
            do_option.setText(getString(R.string.do_option1));
        }
    }

    @Override
    public void showFailDrawView() {
        startAnimation(first_layout, second_layout);
        description.setVisibility(View.GONE);
        result.setText(getString(R.string.draw_lottery_fail));
        buttom_descriptiono.setText(getString(R.string.draw_lottery_share2));
        do_option.setText(getString(R.string.do_option2));
    }

    private void startAnimation(final View view1, final View view2) {
        // Moves the first panel up by a full screen height in 300 ms, far enough to leave the
        // screen.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view1, "translationY", 0f, -(float) DensityUtil.getScreenH(this));
        objectAnimator.setDuration(300);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only after the slide ends are the first panel and close icon hidden and the
                // result panel shown, then grown from 20% to full size over 800 ms.
                view1.setVisibility(View.GONE);
                ivClose.setVisibility(View.GONE);
                view2.setVisibility(View.VISIBLE);
                ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view2, "scaleX", 0.2f, 0.4f, 0.6f, 0.8f, 1f);
                ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view2, "scaleY", 0.2f, 0.4f, 0.6f, 0.8f, 1f);
                // This local set shadows the field, so the start button's animation held in the
                // field is left untouched.
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.setDuration(800);
                animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
                animatorSet.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator.start();
    }

    private String getString() { //将获得的奖品名字在界面中显示
        // Returns the prize name, or an empty string when there is no result or the name fails
        // TextUtil.isValid.
        final StringBuffer buffer = new StringBuffer();
        if (mPresenter.getData() != null) {
            if (TextUtil.isValid(mPresenter.getData().getRafflePrizeName())) {
                buffer.append(mPresenter.getData().getRafflePrizeName());
            }
        }
        return buffer.toString();
    }

    @Override
    public void setPresenter(DrawLotteryContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Relies on mWXUtils having been created in initalizeViewData; the matching unregister is
        // in onDestroy.
        mWXUtils.register();
    }

    @Override
    protected void onDestroy() {
        if (mWXUtils!=null){
            mWXUtils.unregister();
        }
        super.onDestroy();
        // Stops the presenter's timers for columns 1 to 3 so they do not outlive the screen.
        stopTimer();  //取消定时器
        //进行内存清理
        Glide.get(this).clearMemory();
        System.gc();
    }

    private void startTimer() {
        // Same column numbers as stopTimer, so each started timer has a matching stop.
        mPresenter.startTimer(left);
        mPresenter.startTimer(center);
        mPresenter.startTimer(right);
    }

    private void stopTimer() {
        mPresenter.stopTimer(left);
        mPresenter.stopTimer(center);
        mPresenter.stopTimer(right);
    }

    private void showShareDialog(View view) {
        // Looks up the share layout's root view, which gets a click-to-close listener and anchors
        // the popup.
        View contentView = view.findViewById(R.id.root_view);
        // The popup matches the parent in both directions, so it covers the screen.
        sharePopupWindow = new PopupWindow(android.support.v7.widget.ActionMenuView.LayoutParams.MATCH_PARENT, android.support.v7.widget.ActionMenuView.LayoutParams.MATCH_PARENT);
        sharePopupWindow.setContentView(view);
        sharePopupWindow.setAnimationStyle(R.style.MenuDialogAnimation);
        sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeShareDialog();
            }
        });
        sharePopupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    private View getShareDialogView() {
        View contentView = null;
        TextView tv_wechart_frends;
        TextView tv_wechart_frends_circle;
        contentView = LayoutInflater.from(this).inflate(R.layout.layout_share, null);
        tv_wechart_frends = (TextView) contentView.findViewById(R.id.tv_wechart_frends);
        tv_wechart_frends_circle = (TextView) contentView.findViewById(R.id.tv_wechart_frends_circle);
        // Only the friend option is shown; its click passes type 0 to the presenter, and showShare
        // treats 0 as a friend share and any other value as the second branch.
        tv_wechart_frends_circle.setVisibility(View.GONE);
        tv_wechart_frends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                miNiShare(0);
            }
        });
        tv_wechart_frends_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                miNiShare(1);
            }
        });

        return contentView;
    }

    @Override
    public void success(final String imageUrl) {//图片下载成功的回调
        // The path of the code image saved under fileName is built before the worker starts, so
        // the fileName from the latest showShare call is used.
        final String url = FileUtils.getUrlByFileName("bichooser", fileName);
        // Decoding, scaling and merging bitmaps run off the main thread; UI updates from here go
        // through showMessage and hideProgressDialog, which post to it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap share = null;
                // A valid imageUrl is loaded only if the resource check passes, and any exception
                // leaves share null; only an invalid imageUrl falls back to the bundled share
                // picture.
                if (TextUtil.isValid(imageUrl)) {
                    try {
                        if (ResourceUrlutil.findResource(imageUrl)) {
                            share = PhotoUtils.getBitMBitmap(imageUrl);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    share = BitmapFactory.decodeResource(getResources(), R.mipmap.draw_lottery_share);
                }
                // Every path that cannot build a picture reports failure and closes the loading
                // dialog opened in showShare.
                if (share == null) {
                    showMessage(getString(R.string.share_fail), 0);
                    hideProgressDialog();
                    return;
                }
                int width = DensityUtil.getScreenW(MyApplication.getInstance());
                // Scales the picture to screen width keeping its aspect ratio; with a 1080-pixel
                // screen and a 720 x 1280 image the height is 1080 * 1280 / 720 = 1920,
                // multiplying before dividing to keep integer precision.
                Bitmap newBitmap = Bitmap.createScaledBitmap(share, width, width * share.getHeight() / share.getWidth(), true);
                // The code image is read at the same width so both match for the merge below.
                Bitmap bichooser = PhotoUtils.getBitmapFromFile(url, newBitmap.getWidth());
                try {
                    ShareData data = new ShareData();
                    data.setShareType(Constant.ShareType.drawlottery);
                    data.setTitle(getShareTitle());
                    data.setDescription(getShareDescription());
                    data.setSaveImageUrl(url);
                    final String imagePath = PhotoUtils.getmergeBitmap(DrawLotteryActivity.this, newBitmap, bichooser, data);  //将集卡和二维码合成返回合成后图片的名字
                    // Both source bitmaps are released once the merged file exists, since only
                    // imagePath is needed for the share.
                    PhotoUtils.recyclerBitmap(newBitmap);
                    PhotoUtils.recyclerBitmap(bichooser);
                    //分享合成后的图片到微信
                    mWXUtils.sharePictureToFriendCircle(getString(R.string.app_name), imagePath, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                    showMessage(getString(R.string.share_fail), 0);
                }
                // Reached after a successful share call or a caught error, so the loading dialog
                // closes either way.
                hideProgressDialog();
            }
        }).start();
    }

    @Override
    public void fail() {
        // Mirrors the early-exit path in success(): report the failure and close the loading
        // dialog.
        showMessage(getString(R.string.share_fail), 0);
        hideProgressDialog();
    }

    private void normalShare(int type) {
        closeShareDialog();
    }

    private void miNiShare(int type) {
        mPresenter.getSharePicture(type);
    }

    @Override
    public void showShare(String imgUrl, int type) {//拿到分享图片的url
        if (type == 0) {  //朋友
            closeShareDialog();
            // Friend share embeds the lottery id as the raffleId query parameter of the
            // mini-program page path.
            String path = String.format("/pages/mallModule/activity/luckDraw/luckDraw?raffleId=%1$s", mPresenter.getLotteryId());
            mWXUtils.shareMiniProgramObject(path,imgUrl, R.mipmap.draw_lottery_share, getShareTitle(), getShareDescription());
        } else {  //朋友圈
            closeShareDialog();
            // The loading dialog opened here is closed by success() or fail().
            showProgressDialog();
            String id = mPresenter.getLotteryId();
            // The name comes from BussinessUtil.getId() and is kept so success() can find the
            // saved code image.
            fileName = BussinessUtil.getId() + ".png";
            // The listener is registered on the shared instance before the request so the callback
            // reaches this activity.
            WXMiNiProjectCodeShareUtils.getInstance().setPictureDownLoadSuccessfulListener(this);
            //根据抽奖id创建小程序码并生成图片
            WXMiNiProjectCodeShareUtils.getInstance().getToken("pages/mallModule/activity/luckDraw/luckDraw", id, imgUrl, fileName);
        }
    }


    private void closeShareDialog() {
        // Posting to the main looper lets this be called from any thread, and the checks make it a
        // no-op when no popup exists or it is already closed.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (sharePopupWindow != null) {
                    if (sharePopupWindow.isShowing()) {
                        sharePopupWindow.dismiss();
                    }
                }
            }
        });
    }

    private String getShareTitle() {
        return getString(R.string.draw_lottery_top);
    }

    private String getShareDescription() {
        return getString(R.string.draw_lottery_message);
    }
}
