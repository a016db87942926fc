/*
 * Shows a web page in a swipe-back screen and lets that page call back into the app.
 * initalizeViewData reads the URL and title from the launching intent and appends the app version
 * as a query parameter. initalizeViews then sets up the title bar, configures and loads the
 * WebView, and registers this activity as a JavaScript object named "android", so it relies on
 * mWebUrl and mWebTitle being set first. Pages call the bridge methods off the UI thread, and each
 * one posts its work to the UI thread. Most of them check isOpenedSite before opening login,
 * product, top-up, coupon or banner screens.
 */
package com.talromex.newretail.module.webview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.BarUtils;
import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseSwipeBackActivity;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.model.swagger.BannerDTO;
import com.talromex.newretail.model.swagger.Business;
import com.talromex.newretail.utils.DeviceUtils;
import com.talromex.newretail.utils.GsonUtils;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.PictureGoToUtils;
import com.talromex.newretail.utils.TextUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import rx.subscriptions.CompositeSubscription;

public class WebViewActivity extends BaseSwipeBackActivity {
    WebView web_view;
    CommonTitleBar titleBar;

    /**
     * Holds the URL that is loaded and later compared against in isOpenedSite; it can become null
     * if the intent lacks the extra.
     */
    private String mWebUrl = "";
    private String mWebTitle = "";
    /**
     * Intent extra keys that callers use to pass the page URL and title to this screen.
     */
    public static final String WEB_URL = "webUrl";
    public static final String WEB_TITLE = "webTitle";
    private CompositeSubscription mSubscriptions;
    private DataRepository mDataRepository;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initializeDependencyInjector() {
    }

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        // The repository is used only to check whether a user is logged in before the screens that
        // need one are opened.
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        mSubscriptions = new CompositeSubscription();

        if (getIntent() != null) {
            mWebUrl = getIntent().getStringExtra(WEB_URL);
            mWebTitle = getIntent().getStringExtra(WEB_TITLE);
        }
        // The version goes in as a query parameter, joined with "&" when a query already exists;
        // for example "…/page" becomes "…/page?appVersion=1.2", while "…/page?a=1" becomes
        // "…/page?a=1&appVersion=1.2".
        if (TextUtil.isValid(mWebUrl)) {
            if (mWebUrl.contains("?")) {
                mWebUrl = mWebUrl + "&appVersion=" + DeviceUtils.getVersionName(this);
            } else {
                mWebUrl = mWebUrl + "?appVersion=" + DeviceUtils.getVersionName(this);
            }
        }
    }

    @Override
    protected void initalizeViews() {
        // For these two titles the bar stays INVISIBLE rather than GONE, so it keeps its layout
        // slot, and its height shrinks to the status bar height so the page starts just below the
        // status bar.
        if ("积分商城".equals(mWebTitle) || "电子发票".equals(mWebTitle)) {
            titleBar.setVisibility(View.INVISIBLE);
            // Reports the visibility change to VdsAgent alongside the real call.
            VdsAgent.onSetViewVisibility(titleBar, View.INVISIBLE);
            titleBar.getLayoutParams().height = BarUtils.getStatusBarHeight();
        }
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                switch (action) {
                    case CommonTitleBar.ACTION_LEFT_TEXT: {
                        break;
                    }
                    case CommonTitleBar.ACTION_RIGHT_TEXT: {
                        // The right text acts only when it reads the exchange-history string; a
                        // user who is not logged in is sent to login instead of the score screen.
                        if (!TextUtils.isEmpty(titleBar.getRightTextView().getText()) && titleBar.getRightTextView().getText().toString().equals(getString(R.string.exchange_history))) {
                            if (mDataRepository.getUser() == null) {
                                IntentStart.IntentStart().startLoginActivity();
                                return;
                            }
                            IntentStart.IntentStart().startMyScoreActivity(WebViewActivity.this);
                        }
                        break;
                    }
                    case CommonTitleBar.ACTION_LEFT_BUTTON: {
                        finish();
                        break;
                    }
                    case CommonTitleBar.ACTION_RIGHT_BUTTON: {
                        break;
                    }
                }
            }
        });
        if (Build.VERSION.SDK_INT >= 19) {
            WebView.setWebContentsDebuggingEnabled(false);
        }
        WebSettings webSettings = web_view.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        web_view.getSettings().setSupportZoom(false);
        web_view.getSettings().setBuiltInZoomControls(true);
        web_view.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        web_view.getSettings().setUseWideViewPort(true);
        web_view.getSettings().setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        //开启 database storage API 功能
        webSettings.setDatabaseEnabled(true);
        if (Build.VERSION.SDK_INT >= 21) {
            web_view.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Removes any object registered under that name, so pages cannot reach it through the
        // bridge.
        web_view.removeJavascriptInterface("searchBoxJavaBridge_");
        web_view.loadUrl(mWebUrl);
        VdsAgent.loadUrl(web_view, mWebUrl);
        // Exposes this activity to page scripts as "android"; only the methods marked
        // @JavascriptInterface below can be called.
        web_view.addJavascriptInterface(this, "android");
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same WebView, and returning true stops the system
                // from handling it, so the current page can drift to another site; that is why the
                // bridge checks isOpenedSite.
                view.loadUrl(url);
                VdsAgent.loadUrl(view, url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A loading dialog is shown on every page start and closed on every finish, so
                // redirects open and close it repeatedly.
                MyDialogUtils.showLoadingDialog(WebViewActivity.this);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                MyDialogUtils.closeLoadingDialog();
            }
        });
        // A title passed in the intent takes priority; onReceivedTitle fills the bar from the page
        // only when none was given.
        if (StringUtils.isNotEmpty(mWebTitle))
            titleBar.getCenterTextView().setText(mWebTitle);
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (title != null && StringUtils.isEmpty(mWebTitle)) {
                    titleBar.getCenterTextView().setText(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                VdsAgent.onProgressChangedStart(view, newProgress);
                super.onProgressChanged(view, newProgress);
                VdsAgent.onProgressChangedEnd(view, newProgress);
            }
        };
        web_view.setWebChromeClient(webChromeClient);
        VdsAgent.setWebChromeClient(web_view, webChromeClient);
    }

    /**
     * Parses the JSON message into a BannerDTO and picks a link by its link type, then hands the
     * result to PictureGoToUtils. For GRADPRODUCT, activity "g1" and product "p9" give "g1,p9",
     * and the link stays null if either is invalid. NEWMBR passes the whole raw message, and APP
     * routes by the app return type instead. BACK finishes the screen and still falls through to
     * goTo with a null link. Parse errors, or a null link type failing the switch, are caught and
     * printed.
     */
    @android.webkit.JavascriptInterface
    public void pictureGoToType(final String _message) {
        // Bridge calls arrive on a WebView background thread, so UI and navigation work is posted
        // to the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (StringUtils.isNotEmpty(_message) && isOpenedSite()) {
                    try {
                        BannerDTO mBannerBean = GsonUtils.fromJson(_message, BannerDTO.class);
                        if (mBannerBean != null) {
                            String link = null;
                            boolean isToApp = false;
                            switch (mBannerBean.getLinkType()) {
                                case PRODUCT://商品
                                    link = mBannerBean.getProductId();
                                    break;
                                case APP://app
                                    isToApp = true;
                                    break;
                                case GRADPRODUCT://抢购
                                    if (TextUtil.isValid(mBannerBean.getGrabActivityId()) && TextUtil.isValid(mBannerBean.getProductId())) {
                                        link = mBannerBean.getGrabActivityId() + "," + mBannerBean.getProductId();
                                    }
                                    break;
                                case URL://url
                                    link = mBannerBean.getLink();
                                    break;
                                case TEAMPRODUCT://团购
                                    link = mBannerBean.getTeamActivityId();
                                    break;
                                case NEWMBR://原领券链接
                                    link = _message;
                                    break;
                                case COUPONACTIVITYDETAILS://领券
                                    link = mBannerBean.getCouponActivityId();
                                    break;
                                case DISTRIBUTION_CATEGORY://分类
                                    link = mBannerBean.getLink();
                                    break;
                                case BACK:
                                    finish();
                                    break;
                                case SCORE_GOODS:
                                    link = mBannerBean.getProductId();
                                    break;
                                default:
                                    break;
                            }
                            if (isToApp)
                                PictureGoToUtils.getInstance().goToAppModule(WebViewActivity.this, mBannerBean.getAppReturnType());
                            else
                                PictureGoToUtils.getInstance().goTo(WebViewActivity.this, mBannerBean.getLinkType(), link, mBannerBean.getBusiness(), mBannerBean.getScoreExchangeId());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @android.webkit.JavascriptInterface
    public void goProductDetail(final String productId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (StringUtils.isNotEmpty(productId) && isOpenedSite())
                    IntentStart.IntentStart().startGoodDetailActivity(WebViewActivity.this, productId, Business.RETAIL, "removeLastActivity");
            }
        });
    }

    @android.webkit.JavascriptInterface
    public void goProductBusinessDetail(final String productId, final String business) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                StringUtils.isNotEmpty(productId);
            }
        });
    }

    @android.webkit.JavascriptInterface
    public void openRecharge() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isOpenedSite())
                    return;
                if (mDataRepository.getUser() == null) {
                    IntentStart.IntentStart().startLoginActivity();
                    return;
                }
                IntentStart.IntentStart().startTopUpActivity(WebViewActivity.this);
            }
        });
    }

    @android.webkit.JavascriptInterface
    public void finishActivity() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    @android.webkit.JavascriptInterface
    public void openCouponCenter() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isOpenedSite())
                    return;
                if (mDataRepository.getUser() == null) {
                    IntentStart.IntentStart().startLoginActivity();
                    return;
                }
                IntentStart.IntentStart().startReceiveCouponActivity(WebViewActivity.this);
            }
        });
    }

    /**
     * The bridge serves only the site this screen was opened with (its host and port, not left for plain HTTP),
     * not a page of another site that a link leads to.
     */
    private boolean isOpenedSite() {
        // Returns false before any page has loaded and after onDestroy has nulled the view, so
        // callbacks posted late do nothing.
        if (web_view == null || web_view.getUrl() == null)
            return false;
        Uri page = Uri.parse(web_view.getUrl()), opened = Uri.parse(mWebUrl);
        return page.getHost() != null && page.getHost().equalsIgnoreCase(opened.getHost()) && page.getPort() == opened.getPort()
                && ("https".equalsIgnoreCase(page.getScheme()) || String.valueOf(page.getScheme()).equalsIgnoreCase(opened.getScheme()));
    }

    @Override
    protected void onDestroy() {
        // Subscriptions are cleared before the base teardown runs.
        mSubscriptions.clear();
        super.onDestroy();
        if (web_view != null) {
            // The WebView is destroyed after super.onDestroy and the field is nulled, so
            // isOpenedSite turns away bridge calls still queued on the UI thread.
            web_view.destroy();
            web_view = null;
        }
    }
}
