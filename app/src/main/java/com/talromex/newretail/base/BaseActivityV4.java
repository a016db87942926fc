/*
 * The same activity template as BaseActivity, with a different hook order:
 * initializeDependencyInjector runs after initalizeViews, so injected objects are not yet
 * available in the data and view hooks. mContext is private here, and there are no status bar
 * helpers. It fixes portrait orientation except on API 26, pins the font scale, registers the
 * activity with MyApplication in onCreate and removes it in onDestroy.
 */
package com.talromex.newretail.base;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.utils.AnimationUtils;
import com.talromex.newretail.view.ActionBarTitle;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivityV4 extends FragmentActivity implements ActionBarTitle.ActionBarTitleClickListener {

    protected ActionBarTitle mActionBarTitle;
    protected FragmentManager fragmentManager;
    private MyApplication mMyApplication;
    private BaseActivityV4 mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On API 26 exactly, no orientation is requested here.
        if (android.os.Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏
        }
        super.onCreate(savedInstanceState);
        // This must be set before addActivity, which dereferences it.
        if(mMyApplication==null){
            mMyApplication= (MyApplication) getApplication();
        }
        mContext=this;
        addActivity();
        fragmentManager=getSupportFragmentManager();
        showActivityInAnim();
        // The layout must be set before ButterKnife.bind and initActionBar look up views.
        setContentView(getLayoutView());
        ButterKnife.bind(this);
        initalizeViewData();
        initActionBar();
        initalizeavedInstanceStateViews(savedInstanceState);
        initalizeViews();
        // Injection runs after the views are built, then injectorMethod runs last.
        initializeDependencyInjector();
        injectorMethod();
    }


    @Override
    public Resources getResources() {
        // If the font scale is not 1, a default Configuration resets it to 1 before the resources
        // are returned.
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
        // The replace runs as the argument, and VdsAgent is told about it.
        VdsAgent.onFragmentTransactionReplace(transaction, R.id.contentFrame, fragment, tag, transaction.replace(R.id.contentFrame, fragment, tag));
        if (addToBack) {
            // 运行回退
            transaction.addToBackStack(tag);
        }

        transaction.commit();
    }

    public void initActionBar() {
        // This is null when the layout has no R.id.abt.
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
        // The back icon finishes the activity, then the exit animation runs.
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

    /**
     * 在{@link #initalizeViews()}方法之后调用
     */
    protected void injectorMethod() {
    }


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

        // Registers this activity with the application; it is undone in onDestroy.
        mMyApplication.addActivity(mContext);
    }

    public void removeActivity() {

        mMyApplication.removeActivity(mContext);
    }


    public void removeLastActivity(){mMyApplication.removeLastActivity();}

    public void removeNumActivity(int num){mMyApplication.removeNumActivity(num);}

    public void removeALLActivity(){mMyApplication.removeALLActivity();}

    public void isOrderDetailActivity(){mMyApplication.isOrderDetailActivity();}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the activity after the framework's own teardown.
        removeActivity();
    }
}
