/*
 * Shows the member's payment code as a barcode or QR code, together with points, coupon count and,
 * when stored value is enabled, the balance, and offers shortcuts to outside payment apps through
 * URI schemes. It is the view half of an MVP pair: initalizeViews asks the presenter for each
 * value, and the show* methods put results on screen. Dialog and toast helpers post to the main
 * looper, so they can be called from any thread, as the worker thread in success does. A
 * promotional red-packet popup is offered at most once per day, tracked by a stored show time,
 * while a second popup lets the member open a packet with a spinning animation until the amount
 * arrives. The share sheet either sends a mini-program card directly or downloads a code image,
 * merges it with a picture off the UI thread and shares the result.
 */
package com.talromex.newretail.module.member;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.talromex.gomorelibrary.utils.DensityUtil;
import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseSwipeBackActivity;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.model.Event.EventReceiveRedPac;
import com.talromex.newretail.model.ShareData;
import com.talromex.newretail.model.api.response.CheckCanJoinRedPacketResponse;
import com.talromex.newretail.model.swagger.MemberCodeDTO;
import com.talromex.newretail.utils.BarCodeUtils;
import com.talromex.newretail.utils.BigDecimalUtils;
import com.talromex.newretail.utils.BussinessUtil;
import com.talromex.newretail.utils.FileUtils;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.PhotoUtils;
import com.talromex.newretail.utils.QRCodeUtils;
import com.talromex.newretail.utils.ResourceUrlutil;
import com.talromex.newretail.utils.TextUtil;
import com.talromex.newretail.utils.ToastShowUtils;
import com.talromex.newretail.utils.wechart.WXMiNiProjectCodeShareUtils;
import com.talromex.newretail.utils.wechart.WXUtils;
import com.talromex.newretail.view.MyYAnimation;
import com.talromex.newretail.view.popupwindow.ShareRedPacketPopupView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;

import butterknife.BindView;
import butterknife.OnClick;
import de.greenrobot.event.EventBus;

import java.math.BigDecimal;

/**
 * Implements PictureDownLoadSuccessful so the code-image download started in showShare reports
 * back through success or fail.
 */
public class MemberActivity extends BaseSwipeBackActivity implements MemberContract.View, WXMiNiProjectCodeShareUtils.PictureDownLoadSuccessful {


    /**
     * ButterKnife assigns these fields directly from the generated binder, so they must stay
     * non-private.
     */
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.bar_code)
    ImageView bar_code;
    @BindView(R.id.bar_code_text)
    TextView bar_code_text;
    @BindView(R.id.layout_stored_balance)
    LinearLayout layout_stored_balance;
    @BindView(R.id.txt_stored_balance)
    TextView tvStoredBalance;
    @BindView(R.id.txt_refresh_pay_code)
    TextView txt_refresh_pay_code;  // 提醒用户刷新付款码
    @BindView(R.id.tv_points)
    TextView tvPoints;
    @BindView(R.id.tv_coupon_count)
    TextView tvCouponCount;

    /**
     * Created once in initalizeViews; its share button starts the share request for
     * mRedPacketActId.
     */
    private ShareRedPacketPopupView mRedPacketPopupView;

    /**
     * Assigned only through setPresenter; everything from initalizeViews on uses it.
     */
    private MemberContract.Presenter mPresenter;

    /**
     * These child views are replaced each time getRedPackageView inflates a new layout, and
     * showResultRedPackage reads them, so that method needs a packet popup to have been built
     * first.
     */
    private PopupWindow redPopupWindow;
    LinearLayout first_layout, move_layout;
    ImageView click;
    FrameLayout second_layout;
    TextView money_number;
    // 红包活动id
    private String mRedPacketActId = "";
    /**
     * Replaced with a new popup each time showShareDialog runs.
     */
    private PopupWindow sharePopupWindow;
    WXUtils mWXUtils;
    /**
     * Set to a fresh .png name in showShare and read in success to locate the downloaded code
     * image.
     */
    private String fileName;

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        // 防截屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        mWXUtils = new WXUtils(this);
        // The new presenter is not kept here; mPresenter is assigned only when setPresenter is
        // called.
        new MemberPresenter(MyApplication.getInstance().getRepositoryComponent().getDataRepository(), this);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_member;
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initalizeViews() {

        mPresenter.praseIntent(getIntent());

        mPresenter.queryScore();
        mPresenter.queryCouPon();

        // In both branches getMemberCode runs below, so in the non-stored case the barcode drawn
        // at once by showType can later be replaced through showPayCode.
        if (Constant.IS_STORED) {
            layout_stored_balance.setVisibility(View.VISIBLE);
            mPresenter.getMbrBalance();
        } else {
            layout_stored_balance.setVisibility(View.GONE);
            showType();
        }
        mPresenter.getMemberCode(true);

        mRedPacketPopupView = new ShareRedPacketPopupView(this);
        mRedPacketPopupView.setOnShareRedPacketPopupViewListener(new ShareRedPacketPopupView.OnShareRedPacketPopupViewListener() {

            @Override
            public void onShare() {
                // Sharing waits until the popup has finished dismissing and is skipped when no
                // activity id has been received.
                mRedPacketPopupView.dismissWith(() -> {
                    if (!TextUtils.isEmpty(mRedPacketActId)) {
                        mPresenter.shareRedPacket(mRedPacketActId);
                    }

                });

            }

        });

        // When the promotional popup was already shown today only checkCanJoin runs; otherwise
        // eligibility is checked and checkCanJoinRedPacketActivitySuccess decides whether to show
        // it.
        if (!TimeUtils.isToday(mPresenter.getMemberRedPacketShowTime())) {
            mPresenter.checkCanJoinRedPacketActivity();
        } else {
            mPresenter.checkCanJoin();
        }


    }


    /**
     * Draws a barcode from the member id; the refresh hint is hidden because this code is not
     * refreshed.
     */
    private void showType() {

        txt_refresh_pay_code.setVisibility(View.GONE);

        // With a 1080 px wide screen this gives 864 and 216 as the two size arguments passed to
        // creatBarcode.
        int screen = DensityUtil.getScreenW(this) * 4 / 5;
        int codeWidth2D = screen / 4;

        // A missing user, member or member id returns early and leaves the previous image and text
        // in place.
        if (mPresenter.getUser() == null) {
            return;
        }
        if (mPresenter.getUser().getMember() == null) {
            return;
        }
        if (TextUtils.isEmpty(mPresenter.getUser().getMember().getHdMbrId())) {
            return;
        }
        String barcodeNumber = mPresenter.getUser().getMember().getHdMbrId();
        Bitmap bitmap_bar_code = BarCodeUtils.creatBarcode(this, barcodeNumber, screen, codeWidth2D, false);
        bar_code.setImageBitmap(bitmap_bar_code);
        bar_code_text.setText(barcodeNumber);
    }


    /**
     * One handler for all seven ids wired in the generated binder, dispatching on the view id.
     */
    @OnClick({R.id.txt_refresh_pay_code, R.id.layout_stored_balance,
            R.id.tv_coupon_count, R.id.tv_points, R.id.tv_recharge,
            R.id.layout_to_alipay, R.id.layout_to_weixin_pay
    })
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.layout_stored_balance:
                IntentStart.IntentStart().startBalancePayActivity(this);
                break;
            case R.id.txt_refresh_pay_code:
                // Asks for a new code with the same argument used at startup.
                mPresenter.getMemberCode(true);
                break;
            case R.id.tv_recharge:
                IntentStart.IntentStart().startTopUpActivity(this);
                break;
            case R.id.tv_coupon_count:
                IntentStart.IntentStart().startCouponActivity(this);
                break;
            case R.id.tv_points:
                IntentStart.IntentStart().startMyScoreActivity(this);
                break;
            case R.id.layout_to_alipay:
                // startActivity throws when no installed app handles the scheme; the catch turns
                // that into a toast.
                try {
                    Uri uri = Uri.parse("alipayqr://platformapi/startapp?saId=20000056");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                    showMessage(null, R.string.go_alipay_failed);
                }

                break;
            case R.id.layout_to_weixin_pay:
                try {
                    Uri uri = Uri.parse("weixin://");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                    showMessage(null, R.string.go_weixin_failed);
                }
                break;
        }
    }

    /**
     * The cancelable argument is not used; posting lets callers on any thread show the loading
     * dialog.
     */
    @Override
    public void showProgressDialog(int cancelable) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                MyDialogUtils.showLoadingDialog(MemberActivity.this, getResources().getString(R.string.loading));
            }
        });

    }

    @Override
    public void hideProgressDialog() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                MyDialogUtils.closeLoadingDialog();
            }
        });

    }

    /**
     * A non-null message takes priority and stringInt is read only when message is null, which is
     * why callers passing text pass 0 for it.
     */
    @Override
    public void showMessage(String message, int stringInt) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (message != null) {
                    ToastShowUtils.getInstance().showToastMsg(message);
                } else {
                    if (getString(stringInt) != null) {
                        ToastShowUtils.getInstance().showToastMsg(getString(stringInt));
                    }
                }
            }
        });
    }

    /**
     * Same choice between text and resource id as showMessage, but shown as an error toast.
     */
    @Override
    public void showErrorMessage(String message, int stringInt) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (message != null) {
                    ToastShowUtils.getInstance().showToastErrorMsg(message);
                } else {
                    if (getString(stringInt) != null) {
                        ToastShowUtils.getInstance().showToastErrorMsg(getString(stringInt));
                    }
                }
            }
        });
    }


    /*********************************************红包*************************************************************/

    @Override
    public void showRedPackage(String id) {
        // Builds a fresh popup view each time; the id reaches openRedPackage when the member taps
        // the packet.
        showRedPackageDialog(getRedPackageView(id));
    }

    /**
     * Stops the spin started by startRotateAnimation and switches to the result panel; a null
     * amount just closes the popup, otherwise the amount slides in and EventReceiveRedPac is
     * posted.
     */
    @Override
    public void showResultRedPackage(BigDecimal money) {
        endRotateAnimation(click);
        first_layout.setVisibility(View.GONE);
        second_layout.setVisibility(View.VISIBLE);
        if (money != null) {
            startTranslationAnimation(move_layout, money_number, money);
            // 会员开红包成功
            EventBus.getDefault().post(new EventReceiveRedPac());
        } else {
            closeRedDialog();
        }
    }

    @Override
    public void showPayCode(MemberCodeDTO memberCodeDTO) {
        // An empty code returns early and leaves the previously drawn code on screen.
        String fullCode = memberCodeDTO.getCode();
        if (TextUtils.isEmpty(fullCode)) {
            return;
        }
        // 二维码类型显示二维码，否则显示条形码
        if (!TextUtil.isValid(memberCodeDTO.getCodeType()) || !memberCodeDTO.getCodeType().equals(Constant.QRCODE)) {
            txt_refresh_pay_code.setVisibility(View.GONE);
            // Example: 1080 px screen width gives 864 and 216 as the barcode size arguments.
            int screen = DensityUtil.getScreenW(this) * 4 / 5;
            int codeWidth2D = screen / 4;
            Bitmap bitmap = BarCodeUtils.creatBarcode(this, fullCode, screen, codeWidth2D, false);
            bar_code.setImageBitmap(bitmap);
            bar_code_text.setText(fullCode);
        } else {
            txt_refresh_pay_code.setVisibility(View.VISIBLE);
            // 提醒用户刷新付款码
            txt_refresh_pay_code.setText("每隔" + memberCodeDTO.getInteger() + "秒自动刷新");
            // The QR side is two fifths of the full width, so a 1080 px screen gives 432.
            int screen = DensityUtil.getScreenW(this);
            int codeWidth2D = screen * 2 / 5;
            Bitmap bitmap = QRCodeUtils.createQRCodeBitmap(fullCode, codeWidth2D, "0");
            bar_code.setImageBitmap(bitmap);
            bar_code_text.setText(fullCode);

        }
    }

    @Override
    public void setPresenter(MemberContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Full-screen popup; tapping the root_view background closes it.
     */
    private void showRedPackageDialog(View view) {
        View parentView = view.findViewById(R.id.root_view);
        redPopupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        redPopupWindow.setContentView(view);
        redPopupWindow.setAnimationStyle(R.style.MenuDialogAnimation);
        redPopupWindow
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    public void onDismiss() {

                    }
                });
        parentView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closeRedDialog();
            }
        });
        redPopupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
    }

    /**
     * Inflates the packet layout and stores its child views in fields so showResultRedPackage can
     * switch panels and show the amount.
     */
    private View getRedPackageView(String id) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_red_package, null);
        first_layout = (LinearLayout) view.findViewById(R.id.first_layout);
        click = (ImageView) view.findViewById(R.id.click);
        second_layout = (FrameLayout) view.findViewById(R.id.second_layout);
        move_layout = (LinearLayout) view.findViewById(R.id.move_layout);
        money_number = (TextView) view.findViewById(R.id.money_number);
        ImageView delete = (ImageView) view.findViewById(R.id.delete);
        TextView actionTv = (TextView) view.findViewById(R.id.invite_friends_to_join);
        TextView record = (TextView) view.findViewById(R.id.red_package_record);
        // Tapping starts the spin, and the animation's start callback sends the open request.
        click.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startRotateAnimation(click, id);
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closeRedDialog();
            }
        });
        record.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                IntentStart.IntentStart().startMyRedPackageActivity(MemberActivity.this);
                closeRedDialog();
            }
        });
        actionTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The close is posted to the main looper, so the share sheet is requested while
                // the red-packet popup is still closing.
                closeRedDialog();
                showShareDialog(getShareDialogView());
            }
        });
        return view;
    }

    /**
     * Posting lets presenter callbacks on any thread close the popup; it does nothing when the
     * popup was never shown or is already dismissed.
     */
    private void closeRedDialog() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (redPopupWindow != null && redPopupWindow.isShowing()) {
                    redPopupWindow.dismiss();
                }
            }
        });

    }

    /**
     * openRedPackage is sent from onAnimationStart, so the request goes out as the spin begins;
     * INFINITE repeat keeps the spin going until showResultRedPackage clears it.
     */
    private void startRotateAnimation(ImageView view, String buycardId) {
        MyYAnimation ra = new MyYAnimation();
        ra.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                mPresenter.openRedPackage(buycardId);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });
        ra.setRepeatCount(Animation.INFINITE);

        view.setAnimation(ra);
        view.startAnimation(ra);
    }

    private void endRotateAnimation(ImageView view) {
        view.clearAnimation();
    }

    /**
     * Sets the amount, then slides the layout; when the slide ends, the animation is cleared and
     * 22 dp left and right margins are applied, which requires the layout to have FrameLayout
     * params.
     */
    private void startTranslationAnimation(final LinearLayout layout, TextView money, BigDecimal text) {
        money.setText(text.toString());
        TranslateAnimation ta = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.red_package_translate);
        ta.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animation.cancel();
                endTranslationAnimation(layout);
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) layout.getLayoutParams();
                lp.setMargins(DensityUtil.dpToPx(MemberActivity.this, 22), 0, DensityUtil.dpToPx(MemberActivity.this, 22), 0);
                layout.setLayoutParams(lp);
            }
        });
        layout.startAnimation(ta);
    }

    private void endTranslationAnimation(LinearLayout layout) {
        layout.clearAnimation();
    }

    /**
     * register here is paired with unregister in onDestroy.
     */
    @Override
    public void onStart() {
        super.onStart();
        mWXUtils.register();
    }

    /**
     * mWXUtils is null-checked because it is created in initalizeViewData; the presenter's timer
     * is stopped after the base class is destroyed.
     */
    @Override
    public void onDestroy() {
        if (mWXUtils != null) {
            mWXUtils.unregister();
        }
        super.onDestroy();
        mPresenter.stopTimer();
    }

    /**
     * Same full-screen popup as the red-packet dialog, but anchored at the bottom.
     */
    private void showShareDialog(View view) {
        View parentView = view.findViewById(R.id.root_view);
        sharePopupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        sharePopupWindow.setContentView(view);
        sharePopupWindow.setAnimationStyle(R.style.MenuDialogAnimation);
        sharePopupWindow
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    public void onDismiss() {

                    }
                });
        parentView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closeShareDialog();
            }
        });
        sharePopupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * The friends option passes 0 and the moments option passes 1; showShare branches on that
     * value.
     */
    private View getShareDialogView() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_share, null);

        TextView frends = (TextView) view.findViewById(R.id.tv_wechart_frends);
        TextView frends_circle = (TextView) view.findViewById(R.id.tv_wechart_frends_circle);

        frends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                miNiShare(0);
            }
        });
        frends_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                miNiShare(1);
            }
        });
        return view;
    }

    /**
     * The id is stored even when joining is not allowed; the popup appears only if it is not
     * already showing, joining is allowed and the id is non-empty. The show time is saved first,
     * so a later visit the same day skips the check, and every other case falls back to
     * checkCanJoin.
     */
    @Override
    public void checkCanJoinRedPacketActivitySuccess(CheckCanJoinRedPacketResponse response) {
        mRedPacketActId = response.getAcyivityId();
        if (mRedPacketPopupView != null && !mRedPacketPopupView.isShow()) {
            if (!response.getCanJoin() || TextUtils.isEmpty(response.getAcyivityId())) {
                mPresenter.checkCanJoin();
                return;
            }
            mPresenter.putMemberRedPacketShowTime(System.currentTimeMillis());
            new XPopup.Builder(this)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void beforeShow() {
                        }

                        @Override
                        public void onShow() {
                        }
                    })
                    .asCustom(mRedPacketPopupView)
                    .show();
        } else {
            mPresenter.checkCanJoin();
        }

    }

    /**
     * Shares a mini-program page with the activity id appended only when the app checked by
     * AppUtils is installed; otherwise, or with an empty id, a toast explains why.
     */
    @Override
    public void shareRedPacketSuccess(String actId) {
        if (!TextUtils.isEmpty(actId)) {
            if (AppUtils.isAppInstalled("com.tencent.mm")) {
                new WXUtils(this).shareMiniProgramObject("pages/mallModule/member/redCardShare/index?id=" + actId, null,
                        R.mipmap.ic_red_packet_bg, "【示例商城】快来领红包，就差你了", "快打开吧");
            } else {
                showMessage(getString(R.string.go_weixin_failed), 0);
            }
        } else {
            showMessage(getString(R.string.invalid_red_packet_id), 0);
        }
    }

    @Override
    public void showScore(String value) {
        // value must parse as a BigDecimal or the constructor throws; intValue truncates, so
        // "12.9" shows as 12.
        BigDecimal score = new BigDecimal(value);
        tvPoints.setText("" + score.intValue());
    }

    @Override
    public void showPopcon(String value) {
        tvCouponCount.setText(value);
    }

    @Override
    public void showMbrBalance(String value) {
        // Null or empty input leaves the previous balance text unchanged.
        if (StringUtils.isNotEmpty(value)) {
            BigDecimal storeBalance = new BigDecimal(value);
            tvStoredBalance.setText(BigDecimalUtils.forMate(storeBalance).toString());
        }
    }


    /**
     * Runs on a worker thread: loads the picture from imageurl when that resource is found, or the
     * bundled red_package image when imageurl is not valid, then scales it, merges it with the
     * downloaded code image and shares the merged file. Every path ends by hiding the loading
     * dialog shown in showShare.
     */
    @Override
    public void success(final String imageurl) {
        // Built on the calling thread from the fileName set in showShare, before the worker
        // starts.
        String path = FileUtils.getUrlByFileName("bichooser", fileName);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap resizedBitmap;
                Bitmap bmp = null;
                if (TextUtil.isValid(imageurl)) {
                    try {
                        if (ResourceUrlutil.findResource(imageurl)) {
                            bmp = PhotoUtils.getBitMBitmap(imageurl);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.red_package);
                }
                // Covers a missing resource and a failed load, and stops before any scaling.
                if (bmp == null) {
                    showMessage(getString(R.string.share_fail), 0);
                    hideProgressDialog();
                    return;
                }
                int screen = DensityUtil.getScreenW(MyApplication.getInstance());
                // Keeps the aspect ratio with integer math: a 750x1334 picture on a 1080 px screen
                // gives 1334*1080/750 = 1920.96, truncated to 1920.
                int dstheight = bmp.getHeight() * screen / bmp.getWidth();
                resizedBitmap = Bitmap.createScaledBitmap(bmp, screen, dstheight, true);

                // The code image is loaded at the same width as the scaled picture so the two line
                // up when merged.
                Bitmap resizedBitmap_dst = PhotoUtils.getBitmapFromFile(path, resizedBitmap.getWidth());
                try {
                    ShareData data = new ShareData();
                    data.setShareType(Constant.ShareType.redPackage);
                    data.setTitle(getShTitle());
                    data.setDescription(getDescription());
                    data.setSaveImageUrl(path);
                    String mergedPath = PhotoUtils.getmergeBitmap(
                            MemberActivity.this, resizedBitmap, resizedBitmap_dst, data);
                    // 回收缩放后的图
                    PhotoUtils.recyclerBitmap(resizedBitmap);
                    // 回收保存二维码的图片
                    PhotoUtils.recyclerBitmap(resizedBitmap_dst);
                    mWXUtils.sharePictureToFriendCircle(getString(R.string.app_name), mergedPath, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                    showMessage(getString(R.string.share_fail), 0);
                }
                hideProgressDialog();
            }
        }).start();
    }

    /**
     * Called when the code-image download fails; it also closes the loading dialog shown in
     * showShare.
     */
    @Override
    public void fail() {
        showMessage(getString(R.string.share_fail), 0);
        hideProgressDialog();
    }


    private void normalShare(int shareType) {
        closeShareDialog();
    }

    private void miNiShare(int shareType) {
        getSharePicture(shareType);
    }


    /**
     * Forwards the 0 or 1 share target chosen in the share sheet to the presenter.
     */
    private void getSharePicture(int shareType) {
        mPresenter.getSharePicture(shareType);
    }

    @Override
    public void showShare(String url, int shareType) {
        // Type 0 sends a mini-program card straight away; any other type downloads a code image
        // first, whose result comes back through success or fail.
        if (shareType == 0) {
            closeShareDialog();
            mWXUtils.shareMiniProgramObject("/pages/mallModule/myCard/memberCard/memberCard", url, R.mipmap.red_package, getShTitle(), getDescription());
        } else {
            closeShareDialog();
            // The loading dialog stays up until success or fail hides it.
            showProgressDialog(0);
            // A unique file name per share keeps successive downloads from sharing one file.
            fileName = BussinessUtil.getId() + ".png";
            WXMiNiProjectCodeShareUtils.getInstance().setPictureDownLoadSuccessfulListener(this);
            WXMiNiProjectCodeShareUtils.getInstance().getToken("pages/mallModule/myCard/memberCard/memberCard", "noId", url, fileName);

        }

    }

    /**
     * Same posted, guarded dismissal as closeRedDialog, applied to the share sheet.
     */
    private void closeShareDialog() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (sharePopupWindow != null && sharePopupWindow.isShowing()) {
                    sharePopupWindow.dismiss();
                }
            }
        });

    }

    /**
     * The title and description are used by both the mini-program card and the merged picture.
     */
    private String getShTitle() {
        return this.getString(R.string.red_package_top);
    }

    private String getDescription() {
        return this.getString(R.string.red_package_message);
    }

}
