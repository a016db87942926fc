/*
 * A base activity that fixes portrait orientation (except on API 26), registers itself with the
 * application's activity list and drives subclass setup through a fixed order of hooks in
 * onCreate. It pins the font scale to the default and wires the title bar's back icon to finish
 * with an exit animation. It replaces fragments in R.id.contentFrame while reporting each
 * replacement to VdsAgent, and reports resume and pause to MobclickAgent. onDestroy removes the
 * activity again, so the application's list follows the live activities.
 */
package com.talromex.newretail.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.utils.AnimationUtils;
import com.talromex.newretail.view.ActionBarTitle;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends FragmentActivity implements ActionBarTitle.ActionBarTitleClickListener {

    public BaseActivity mContext;
    protected ActionBarTitle mActionBarTitle;
    protected FragmentManager fragmentManager;
    private MyApplication mMyApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On API 26 exactly, no orientation is requested here.
        if (android.os.Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏
        }
        super.onCreate(savedInstanceState);
        // This must be set before addActivity, which dereferences it; the cast requires the
        // application class to be MyApplication.
        if(mMyApplication==null){
            mMyApplication= (MyApplication) getApplication();
        }
        mContext=this;
        addActivity();
        fragmentManager=getSupportFragmentManager();
        showActivityInAnim();
        // setContentView must precede ButterKnife.bind and initActionBar's findViewById, or they
        // find no views; here dependency injection runs before the data and view hooks, so
        // injected objects are ready for them.
        setContentView(getLayoutView());
        ButterKnife.bind(this);
        initializeDependencyInjector();
        initalizeViewData();
        initActionBar();
        // savedInstanceState is null on a first launch.
        initalizeavedInstanceStateViews(savedInstanceState);
        initalizeViews();
        injectorMethod();
    }

    /**
     * 在{@link #initalizeViews()}方法之后调用
     */
    protected void injectorMethod() {
    }

    @Override
    public Resources getResources() {
        // Whenever the font scale is not 1, the resources are updated with a default
        // Configuration, whose fontScale is 1, so text ignores the user's font size setting.
        Resources res=super.getResources();
        Configuration config=new Configuration();
        if(res.getConfiguration().fontScale!=1){
            config.setToDefaults();
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    // 显示Activity的进入动画效果
    protected void showActivityInAnim() {
        AnimationUtils.showActivityInAnim(this);
    }

    /**
     * 替换Fragment
     *
     * @param addToBack 是否存入fragmentmanager stack(回退栈)
     * @param tag       fragment的tag
     */
    protected void replaceFragment(Fragment fragment, boolean addToBack, String tag) {
        FragmentTransaction transaction = fragmentManager
                .beginTransaction();
        // transaction.replace is evaluated first as an argument, so the replace happens and
        // VdsAgent also receives its result.
        VdsAgent.onFragmentTransactionReplace(transaction, R.id.contentFrame, fragment, tag, transaction.replace(R.id.contentFrame, fragment, tag));
        if (addToBack) {
            // 运行回退
            transaction.addToBackStack(tag);
        }

        transaction.commit();
    }

    public void initActionBar() {
        // This is null when the layout has no R.id.abt; then no listener is set.
        mActionBarTitle = (ActionBarTitle) findViewById(R.id.abt);
        if (mActionBarTitle != null) {
            mActionBarTitle.setClickListener(this);
        }
    }

    @Override
    public void onRightIconClick() {

    }

    @Override
    public void onLeftIconClick() {
        // The back icon closes this activity and then plays the exit animation.
        finish();
        AnimationUtils.showActivityExitAnim(this);
    }

    protected abstract int getLayoutView();

    /**
     * 初始化各种数据
     */
    protected void initalizeViewData(){
    }

    /**
     * 初始化 各种数据
     */
    protected void initalizeavedInstanceStateViews(Bundle savedInstanceState) {

    }


    /**
     * 初始化各种视图
     */
    protected abstract void initalizeViews();

    protected abstract void initializeDependencyInjector();

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public void addActivity() {
        // mContext is this activity, so the same object is later removed in onDestroy.
        mMyApplication.addActivity(mContext);
    }

    public void removeActivity() {
        mMyApplication.removeActivity(mContext);
    }
    public void removeLastActivity(){mMyApplication.removeLastActivity();}

    public void removeNumActivity(int num){mMyApplication.removeNumActivity(num);}

    public void removeALLActivity(){mMyApplication.removeALLActivity();}

    public void isOrderDetailActivity(){mMyApplication.isOrderDetailActivity();}

    /**
     * 5.0以上全透状态栏沉浸
     *
     * @param dontJump 是否让内容紧贴在状态栏下面
     */
    public static void setFitsSystemWindows(Activity activity, boolean dontJump) {
        // The first child of the content frame is the inflated layout; if nothing has been set yet
        // the call does nothing.
        ViewGroup mContentView = (ViewGroup) activity.findViewById(android.R.id.content);
        View mChildView = mContentView.getChildAt(0);
        if (mChildView != null) {
            mChildView.setFitsSystemWindows(dontJump);
        }
    }

    /**
     * From API 21 the content is laid out behind the status bar; on API 23+ with dontJump the
     * light status bar flag is added as well.
     */
    protected void requestTranslucentStatusBar(int color, boolean dontJump) {
        if (Build.VERSION.SDK_INT >= 21) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && dontJump) {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            // Only on API 21 is a color of 0 replaced with a translucent black.
            if (Build.VERSION.SDK_INT == 21 && color == 0) {
                color = Color.parseColor("#44000000");
            }
            getWindow().setStatusBarColor(color);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This keeps the application's activity list from holding destroyed activities.
        removeActivity();
    }
}
