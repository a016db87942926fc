/*
 * Shows an invitation web page and lets its script open a bottom share sheet through a bridge
 * object named "android". Picking an option asks the presenter for a share picture, and the
 * presenter answers through showShare. Share type 0 sends a mini program card right away. Any
 * other type starts a code image download through a shared helper whose success callback runs on a
 * new thread: it scales the picture to screen width, merges it with the downloaded file, and
 * shares the merged image. The presenter is created in initalizeData and assigns itself through
 * setPresenter, so mPresenter is set before initalizeViews builds the page address. fileName is
 * written by showShare and read back in success.
 */
package com.talromex.newretail.module.invitation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.LogUtils;
import com.talromex.gomorelibrary.utils.DensityUtil;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseFragment;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.model.ShareData;
import com.talromex.newretail.utils.BussinessUtil;
import com.talromex.newretail.utils.FileUtils;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.PhotoUtils;
import com.talromex.newretail.utils.ResourceUrlutil;
import com.talromex.newretail.utils.TextUtil;
import com.talromex.newretail.utils.ToastShowUtils;
import com.talromex.newretail.utils.wechart.WXMiNiProjectCodeShareUtils;
import com.talromex.newretail.utils.wechart.WXUtils;


import butterknife.BindView;

/**
 * <p>
 * 邀请有赏
 */
public class InvitationFragment extends BaseFragment implements InvitationContract.View, WXMiNiProjectCodeShareUtils.PictureDownLoadSuccessful {

    /**
     * Filled by the generated view binder and nulled when it unbinds; onDestroy also nulls it
     * after destroying the page.
     */
    @BindView(R.id.webview_invitation)
    WebView webView;
    /**
     * Dimming layer shown behind the share sheet; tapping it closes the sheet.
     */
    @BindView(R.id.view_shadow)
    View view_shadow;
    /**
     * Replaced by a new window on each showPopwindow call, so closeDialog dismisses only the
     * latest one.
     */
    PopupWindow mPopWindow;
    /**
     * Created in initalizeData, registered in onStart and unregistered in onDestroy.
     */
    WXUtils mWXUtils;
    private InvitationContract.Presenter mPresenter;
    /**
     * Name of the downloaded code image, generated per share in showShare so success can find the
     * file it asked for.
     */
    private String fileName;

    public static InvitationFragment getInstance() {
        return new InvitationFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_invitation;
    }

    @Override
    protected void initalizeData() {
        super.initalizeData();
        mWXUtils = new WXUtils(getActivity());
        // The presenter constructor calls setPresenter on this fragment, which is how mPresenter
        // gets assigned.
        new InvitationPresenter(MyApplication.getInstance().getRepositoryComponent().getDataRepository(), this);
    }

    @Override
    protected void initalizeViews() {
        // Only the popup is dismissed here; its dismiss listener then hides this shade.
        view_shadow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });
        WebSettings settings = webView.getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//打开js弹窗
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setAllowFileAccess(true);
        // 禁用放大缩小
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        settings.setDatabaseEnabled(true);
        webView.removeJavascriptInterface("searchBoxJavaBredge_");
        // The introducer id is the logged-in member's id, or an empty string without a user; for
        // member id 42 the query reads introducerId=42&prj=XF&step=1.
        String webUrl = String.format("%1$snewretail-admin/#/share?introducerId=%2$s&prj=%3$s&step=1", "http://retail.example/", mPresenter.getUser() != null ? mPresenter.getUser().getMember().getId() : "", "XF");
        LogUtils.i("Invitation WebUrl :" + webUrl);
        webView.loadUrl(webUrl);
        // Page script reaches this fragment as window.android; on API 17 and later only methods
        // annotated @JavascriptInterface are callable.
        webView.addJavascriptInterface(this, "android");
        webView.setWebViewClient(new WebViewClient() {
            // Loading the address here and returning true keeps every link inside this WebView
            // instead of handing it to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each page load shows the loading dialog, and onPageFinished below closes it.
                showProgressDialog(0);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                hideProgressDialog();
                super.onPageFinished(view, url);
            }

        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
    }

    @Override
    public void showProgressDialog(int progress) {
        // Posted to the UI thread because callers include the background share thread as well as
        // WebView callbacks.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
            }
        });
    }

    @Override
    public void hideProgressDialog() {
        // A detached fragment has no activity, so the late calls from the share thread end here.
        if (null == getActivity()) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyDialogUtils.closeLoadingDialog();
            }
        });
    }

    @Override
    public void showMessage(final String msg, final int msgId) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked inside the runnable because the fragment can detach between posting and
                // running.
                if (!isAdded()) {
                    return;
                }
                // A non-null text wins; otherwise the resource msgId is shown.
                if (msg != null) {
                    ToastShowUtils.getInstance().showToastMsg(msg);
                } else if (getString(msgId) != null) {
                    ToastShowUtils.getInstance().showToastMsg(getString(msgId));
                }
            }
        });
    }

    @Override
    public void showErrorMessage(final String msg, final int msgId) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }
                if (msg != null) {
                    ToastShowUtils.getInstance().showToastErrorMsg(msg);
                } else if (getString(msgId) != null) {
                    ToastShowUtils.getInstance().showToastErrorMsg(getString(msgId));
                }
            }
        });
    }

    @Override
    public void setPresenter(InvitationContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Bridge calls arrive on a WebView background thread, so the sheet is built on the UI thread.
     */
    @JavascriptInterface
    public void inviteFriendsShare(final String Url) {
        if (!isAdded()) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showPopwindow(Url);
            }
        });
    }

    private void showPopwindow(final String Url) {
        if (!isAdded()) {
            return;
        }
        // The shade appears first, and the sheet's dismiss listener hides it again.
        view_shadow.setVisibility(View.VISIBLE);
        View view = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_share, null);
        //设置PopupWindow的属性
        mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Both options go to miNiShare, 0 for the friends entry and 1 for the friends circle
        // entry.
        view.findViewById(R.id.tv_wechart_frends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                miNiShare(0);
            }
        });

        view.findViewById(R.id.tv_wechart_frends_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                miNiShare(1);
            }
        });
        mPopWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_invitation, null);
        mPopWindow.showAtLocation(root, Gravity.BOTTOM, 0, 0);
        // Covers every way the sheet closes, such as a shade tap or closeDialog after a share, so
        // the shade never stays visible.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                view_shadow.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Posted to the main looper so it can be called from any thread; the null and isShowing checks
     * make extra calls do nothing.
     */
    private void closeDialog() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (null != mPopWindow && mPopWindow.isShowing()) {
                    mPopWindow.dismiss();
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        mWXUtils.register();
    }


    @Override
    public void onDestroy() {
        if (null != mWXUtils) {
            mWXUtils.unregister();
        }
        // The page is destroyed after super.onDestroy and the field is nulled, so a repeat call
        // skips it.
        super.onDestroy();
        if (null != webView) {
            webView.destroy();
            webView = null;
        }
    }

    private String getTitle() {
        return getString(R.string.new_member_title);
    }

    private String getDescription() {
        return getString(R.string.new_member_message);
    }

    /**
     * Runs when the helper has saved the code image as fileName; url is that file's local path,
     * and imageUrl is the picture from the presenter.
     */
    @Override
    public void success(final String imageUrl) {
        final String url = FileUtils.getUrlByFileName("bichooser", fileName);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bmp = null;
                // A usable address gives a bitmap only if findResource reports it; no address
                // falls back to the bundled newmember image; a lookup that fails or throws leaves
                // bmp null.
                if (TextUtil.isValid(imageUrl)) {
                    try {
                        boolean isFile = ResourceUrlutil.findResource(imageUrl);
                        if (isFile) {
                            bmp = PhotoUtils.getBitMBitmap(imageUrl);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    bmp = BitmapFactory.decodeResource(
                            getResources(), R.mipmap.newmember);
                }
                // With no source image the share is abandoned, and the loading dialog opened in
                // showShare is closed here.
                if (null == bmp) {
                    if (isAdded()) {
                        showMessage(getString(R.string.share_fail), 0);
                    }
                    hideProgressDialog();
                    return;
                }
                // Scales to screen width and keeps the aspect ratio, multiplying before dividing:
                // 750x1334 on a 1080 screen gives 1334*1080/750 = 1920 (1920.96 truncated).
                int willWidth = DensityUtil.getScreenW(MyApplication.getInstance());
                int imgHeight = bmp.getHeight() * willWidth / bmp.getWidth();
                Bitmap bitmap = Bitmap.createScaledBitmap(bmp, willWidth, imgHeight, true);
                // The downloaded code image is read at the same width as the scaled picture so the
                // merge lines up.
                Bitmap bitmap1 = PhotoUtils.getBitmapFromFile(url, bitmap.getWidth());
                try {
                    // The share data carries the invite type, title, description and save path
                    // that getmergeBitmap uses when building the merged image.
                    ShareData data = new ShareData();
                    data.setShareType(Constant.ShareType.invite);
                    data.setTitle(getTitle());
                    data.setDescription(getDescription());
                    data.setSaveImageUrl(url);
                    String path = PhotoUtils.getmergeBitmap(getActivity(), bitmap, bitmap1, data);
                    // Both sources are recycled once the merged file exists, since only its path
                    // is shared.
                    PhotoUtils.recyclerBitmap(bitmap);
                    PhotoUtils.recyclerBitmap(bitmap1);
                    mWXUtils.sharePictureToFriendCircle(getString(R.string.app_name), path, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (isAdded()) {
                        showMessage(getString(R.string.share_fail), 0);
                    }
                }
                // Reached both after a share and after a caught failure, so the dialog closes
                // either way.
                hideProgressDialog();
            }
        });
        thread.start();
    }

    @Override
    public void fail() {
        // Called by the download helper when the code image could not be fetched; it also closes
        // the dialog opened in showShare.
        showMessage(getString(R.string.share_fail), 0);
        hideProgressDialog();
    }

    /**
     * 普通分享
     * @param shareType 0 代表分享朋友 1 代表分享朋友圈
     * @param url
     */
    private void normalShare(int shareType, String url) {
        // Both branches send the same title and content; only the first argument passed to
        // shareUrl differs.
        if (shareType == 0) {
            mWXUtils.shareUrl(0, url, getString(R.string.invitation_friends_title_xf),
                    getString(R.string.invitation_friends_content_xf));

        } else {
            mWXUtils.shareUrl(1, url, getString(R.string.invitation_friends_title_xf),
                    getString(R.string.invitation_friends_content_xf));
        }
        closeDialog();
    }

    /**
     * 小程序分享
     * @param shareType 0 代表分享朋友 1 代表分享朋友圈
     */
    private void miNiShare(int shareType) {
        // The presenter fetches the picture asynchronously and passes this same shareType back
        // through showShare.
        mPresenter.getSharePicture(shareType);
    }

    @Override
    public void showShare(String imageUrl, int shareType) {
        // Both branches close the sheet first, and nothing is shared without a logged-in user.
        if (shareType == 0) {
            closeDialog();
            if (mPresenter.getUser() != null) {
                // For member id 42 the page path is
                // /pages/mallModule/invite/invite?type=user&shareId=42.
                String path = String.format("/pages/mallModule/invite/invite?type=%1$s&shareId=%2$s", "user", mPresenter.getUser().getMember().getId());
                mWXUtils.shareMiniProgramObject(path, imageUrl, R.mipmap.newmember, getTitle(), getDescription());
            }
        } else {
            closeDialog();
            if (mPresenter.getUser() != null) {
                // The dialog stays open until the helper calls success or fail.
                showProgressDialog(0);
                String key = String.format("user,%1$s", mPresenter.getUser().getMember().getId());
                // A fresh id per share keeps each downloaded code image in its own file, e.g. the
                // id followed by .png.
                fileName = BussinessUtil.getId() + ".png";
                // The listener is set on the shared instance before getToken starts, so the result
                // reaches this fragment.
                WXMiNiProjectCodeShareUtils.getInstance().setPictureDownLoadSuccessfulListener(this);
                WXMiNiProjectCodeShareUtils.getInstance().getToken("pages/mallModule/invite/invite", key, imageUrl, fileName);
            }
        }
    }
}
