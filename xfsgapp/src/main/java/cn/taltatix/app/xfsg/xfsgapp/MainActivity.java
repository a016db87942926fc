/*
 * Hosts the app's main screen: a four-page ViewPager of home, category, cart and settings
 * fragments, switched by swipes, by taps on a custom bottom bar, or by messages posted to a shared
 * Handler. During onCreate the activity finds the views, fires a version check, builds the pager
 * and listeners, creates the Handler and then hands it to several other screens through their
 * static setters. The same Handler and the bottom bar's cart icon and badge views are passed into
 * the fragments when the adapter creates them. A second back press within two seconds clears
 * several stored preferences and finishes all collected activities.
 */
package cn.taltatix.app.xfsg.xfsgapp;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;

import cn.taltatix.app.xfsg.xfsgapp.Common.ConstantUtil;
import cn.taltatix.app.xfsg.xfsgapp.fragment.CartFragment;
import cn.taltatix.app.xfsg.xfsgapp.fragment.CategoryFragment;
import cn.taltatix.app.xfsg.xfsgapp.fragment.CouponUseableFragment;
import cn.taltatix.app.xfsg.xfsgapp.fragment.HomeFragment;
import cn.taltatix.app.xfsg.xfsgapp.fragment.SettingFragment;
import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.VersionUpdateJson;
import cn.taltatix.app.xfsg.xfsgapp.ui.BaseActivity;
import cn.taltatix.app.xfsg.xfsgapp.ui.ComboActivity;
import cn.taltatix.app.xfsg.xfsgapp.ui.GoodsInfoActivity;
import cn.taltatix.app.xfsg.xfsgapp.ui.HomeSearchActivity;
import cn.taltatix.app.xfsg.xfsgapp.ui.InstantActivity;
import cn.taltatix.app.xfsg.xfsgapp.ui.PaySuccessActivity;
import cn.taltatix.app.xfsg.xfsgapp.ui.RoundUpActivity;
import cn.taltatix.app.xfsg.xfsgapp.utils.ActivityCollector;
import cn.taltatix.app.xfsg.xfsgapp.utils.ActivityUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.HttpCallback;
import cn.taltatix.app.xfsg.xfsgapp.utils.HttpUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.JsonUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.ScreenUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.StatusBarUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.ToastUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.UpdateDialogUtils;
import cn.taltatix.app.xfsg.xfsgapp.view.MyBottomLayout;
import cn.taltatix.app.xfsg.xfsgapp.wxapi.WXPayEntryActivity;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {
    ViewPager viewPager;
    MyBottomLayout bottomLayout;

    private HomeFragment homeFragment;
    private CategoryFragment categoryFragment;
    private CartFragment cartFragment;
    private SettingFragment settingFragment;

    /**
     * Set to this activity during onCreate.
     */
    private Context context;
    /**
     * Stays null until createHandler runs, so anything that reads it earlier gets null.
     */
    private Handler handler = null;

    // 上次按返回键的时间
    private long lastBackPressTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityUtils.setup(this);
        setContentView(R.layout.activity_main);
        StatusBarUtils.adjust(findViewById(android.R.id.content));
        super.onCreate(savedInstanceState);
        // Asks for storage write access only when it is not yet granted. Request code 1 is passed,
        // and startup continues without waiting for the answer.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }

        // Sends the update request before the views are looked up; the reply arrives later through
        // VersionCheckCallback.
        checkVersionUpdate();
        viewPager = (ViewPager) findViewById(R.id.myViewPager);
        // With four pages, a limit of 3 on each side keeps every page that has been created alive
        // from any position. For example, on page 0, pages 1 to 3 stay attached.
        viewPager.setOffscreenPageLimit(3);
        bottomLayout = (MyBottomLayout) findViewById(R.id.myBottomLayout);
        context = MainActivity.this;
        setupViewPager();
        // Must run before shareHandler, or the static setters would receive null.
        createHandler();
        shareHandler();//将当前activity的handler传递给对应页面刷新
    }

    /**
     * 将当前activity的handler传递给对应页面刷新
     */
    private void shareHandler() {
        InstantActivity.setHandler(handler);
        HomeSearchActivity.setHandler(handler);
        ComboActivity.setCartHandler(handler);
        GoodsInfoActivity.setMainHandler(handler);
        RoundUpActivity.setHandler(handler);
        PaySuccessActivity.setResultHandler(handler);
        WXPayEntryActivity.setHandler(handler);
        CouponUseableFragment.setHandler(handler);

    }

    private void createHandler() {
        // Only the HOME_PAGE, CATEGORY_PAGE and CART_PAGE values switch pages. SETTING_PAGE and
        // any other value fall through to the base handleMessage with no page change.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case ConstantUtil.HOME_PAGE:
                        viewPager.setCurrentItem(ConstantUtil.HOME_PAGE);
                        break;
                    case ConstantUtil.CATEGORY_PAGE:
                        viewPager.setCurrentItem(ConstantUtil.CATEGORY_PAGE);
                        break;
                    case ConstantUtil.CART_PAGE:
                        viewPager.setCurrentItem(ConstantUtil.CART_PAGE);
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    private void setupViewPager() {
        // When there is no intent, the pager gets no adapter and neither tab nor page listeners
        // are registered.
        if (getIntent() != null) {
            viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
            viewPager.setCurrentItem(ConstantUtil.HOME_PAGE);
            setupTabListeners();
        }
    }

    public void setupTabListeners() {
        bottomLayout.setOnCallbackListener(new BottomTabListener());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The value 2 is ViewPager's settling state. The bottom bar is refreshed with the
                // page the pager is moving to, so a swipe updates the highlighted tab.
                if (state == 2)
                    bottomLayout.setResidAndColor(viewPager.getCurrentItem());
            }
        });
    }

    /**
     * Starts this activity from any context with a plain explicit intent that carries no extras or
     * flags.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled = false;
        // Every back-key event returns true, including key-up and repeats, so the superclass never
        // handles back on this screen. Only the first key-down of a press counts toward exiting.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            int action = event.getAction();
            if (action == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                exitOnDoubleBack();
            }
            handled = true;
        } else {
            handled = super.dispatchKeyEvent(event);
        }
        return handled;
    }

    private void exitOnDoubleBack() {
        // Because lastBackPressTime starts at 0, the first press always shows the toast. Example:
        // a press at time t stores t, and a second press at t+1500 ms exits. If the second press
        // comes at t+2500 ms, the toast shows again and t+2500 is stored.
        if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
            ToastUtils.show("再按一次退出程序");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            // Resets location, city, cart count, sign and coupon values before all tracked
            // activities are closed, so the next launch starts without them.
            App.preferences.put("city", "");
            App.preferences.put("mCartGoodsNum", "0");
            App.preferences.put("Longitude", "");
            App.preferences.put("Latitude", "");
            App.preferences.put("PoiName", "");
            App.preferences.put("sign", "");
            App.preferences.put("couponId", "");
            ActivityCollector.finishAll();
        }
    }

    /**
     * 主页面版本更新
     */
    private void checkVersionUpdate() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            // The request body holds only the app id and partner id.
            jsonObject.put("appId", "YOUR_APP_ID");
            jsonObject.put("partnerId", "YOUR_UPDATE_PARTNER_ID");
            HttpUtils.postJson("http://update.example/service/restful/device?op=FindAppUpdatePos", "版本更新", jsonObject.toString(), new VersionCheckCallback());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 版本更新回调接口
     */
    private class VersionCheckCallback extends HttpCallback {

        @Override
        public void onResponse(String response, int id) {
            // A zero errcode means success. Any other code shows the server's errmsg as a toast.
            VersionUpdateJson json = JsonUtils.fromJson(response, VersionUpdateJson.class);
            if (json.getErrcode() == 0) {
                String lastVersionCode = json.getData().getLastVersionCode();
                int currentVersionCode = ScreenUtils.getVersionCode(MainActivity.this);
                VersionUpdateJson.DataBean data = json.getData();
                if (!TextUtils.isEmpty(lastVersionCode)) {
                    // Compares the server's version string as an integer with the installed
                    // version code. For example, "12" against an installed 11 opens the update
                    // dialog, while "11" or an empty string shows nothing.
                    if (Integer.parseInt(lastVersionCode) > currentVersionCode) {
                        UpdateDialogUtils.show(MainActivity.this, data);//为更新提供对话框
                    }
                }
            } else {
                ToastUtils.show(json.getErrmsg());
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Every request failure, whatever its cause, is reported as a timeout.
            ToastUtils.show("请求超时");
        }
    }

    /**
     * FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment for that
     * position. The fragment fields and their wiring are therefore set only when a page is first
     * created.
     */
    private class MainPagerAdapter extends FragmentPagerAdapter {
        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case ConstantUtil.HOME_PAGE:
                    homeFragment = HomeFragment.getInstance();
                    // Reads the handler field as it is when the page is built.
                    homeFragment.setScrollHandler(handler);
                    // The home and category pages get the bottom bar's cart image and badge view.
                    // The cart page gets only the badge, and the settings page gets neither.
                    homeFragment.setCartIcon(bottomLayout.getmCartImageView());
                    homeFragment.setCartBadge(bottomLayout.getUnreadNumberView());
                    fragment = homeFragment;
                    break;
                case ConstantUtil.CATEGORY_PAGE:
                    categoryFragment = CategoryFragment.getInstance();
                    categoryFragment.setCartIcon(bottomLayout.getmCartImageView());
                    categoryFragment.setCartCountView(bottomLayout.getUnreadNumberView());
                    fragment = categoryFragment;
                    break;
                case ConstantUtil.CART_PAGE:
                    cartFragment = CartFragment.getInstance();
                    cartFragment.setCartBadge(bottomLayout.getUnreadNumberView());
                    fragment = cartFragment;
                    break;
                case ConstantUtil.SETTING_PAGE:
                    settingFragment = SettingFragment.getInstance();
                    fragment = settingFragment;
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Matches the four cases handled in getItem.
            return 4;
        }

        @Override
        public int getItemPosition(Object object) {
            // Defers to the default, which reports every page as unchanged, so
            // notifyDataSetChanged does not rebuild existing fragments.
            return super.getItemPosition(object);
        }
    }

    private class BottomTabListener implements MyBottomLayout.ICallbackListener {
        @Override
        public void click(int id) {
            // Tab taps jump to the page without the smooth scroll animation. Ids that are not one
            // of the four layouts are ignored.
            switch (id) {
                case R.id.homeLayout:
                    viewPager.setCurrentItem(ConstantUtil.HOME_PAGE, false);
                    break;
                case R.id.categoryLayout:
                    viewPager.setCurrentItem(ConstantUtil.CATEGORY_PAGE, false);
                    break;
                case R.id.cartLayout:
                    viewPager.setCurrentItem(ConstantUtil.CART_PAGE, false);
                    break;
                case R.id.settingLayout:
                    viewPager.setCurrentItem(ConstantUtil.SETTING_PAGE, false);
                    break;
            }
        }
    }


}
