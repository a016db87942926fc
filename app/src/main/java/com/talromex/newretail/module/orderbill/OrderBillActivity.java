/*
 * Hosts the order screen as two pager pages, an OrderFragment opened in "SELF" mode and an
 * ArriveStoreOrdersFragment, switched by a two-button radio group. initalizeViewData reads the
 * bill type and the isApp flag from the launching intent and builds the adapter. initalizeViews
 * picks the starting page from isApp and keeps the pager, the checked button and the text sizes in
 * step. Views are filled in by OrderBillActivity$$ViewBinder, which also sends back-icon clicks to
 * OnClick.
 */
package com.talromex.newretail.module.orderbill;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bumptech.glide.Glide;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseActivity;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.module.orderbill.offlineorder.ArriveStoreOrdersFragment;
import com.talromex.newretail.view.MyViewPager;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;

public class OrderBillActivity extends BaseActivity  {

    /**
     * Passed on to the OrderFragment page, which uses it to choose its starting tab.
     */
    private Constant.BillType billType;
    FragmentPagerAdapter adapter;
    ArrayList<Fragment> fragments;
    MyViewPager pageView;
    RadioGroup rgOrder;
    RadioButton rb1;
    RadioButton rb2;

    /**
     * Stays true unless the intent carries isApp set to false, which opens on the second page
     * instead.
     */
    private boolean isApp = true;

    @Override
    protected void initalizeViewData() {
        setStatusBarUpperAPI21();
        setAndroidNativeLightStatusBar(this,true);
        if (getIntent() == null) {
            this.finish();
        }
        if (getIntent().getSerializableExtra(IntentStart.BILLTYPE) == null) {
            this.finish();
        }
        billType = (Constant.BillType) getIntent().getSerializableExtra(IntentStart.BILLTYPE);
        // Defaults to true when the extra is missing, so a caller that sends only the bill type
        // lands on page 0.
        isApp = getIntent().getBooleanExtra("isApp",true);

        // Page order matters: index 0 is the order list and index 1 the in-store list, matching
        // rb1 and rb2 in initalizeViews.
        fragments = new ArrayList<>();
        fragments.add(OrderFragment.getInstance("SELF",billType));
        ArriveStoreOrdersFragment offlineOrdersFragment = new ArriveStoreOrdersFragment();
        fragments.add(offlineOrdersFragment);
        // The adapter serves pages straight from the fragments list, so its count is that list's
        // size, two here.
        adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

        };
        pageView.setAdapter(adapter);
    }

    @Override
    protected void initalizeViews() {
        // Relies on isApp having been read in initalizeViewData; the selected button gets size 17
        // and the other 14, the same pairing the listener applies later.
        if (isApp){
            pageView.setCurrentItem(0);
            rgOrder.check(R.id.rb1);
            rb1.setTextSize(17);
            rb2.setTextSize(14);
            rb1.setChecked(true);
        }else {
            pageView.setCurrentItem(1);
            rgOrder.check(R.id.rb2);
            rb1.setTextSize(14);
            rb2.setTextSize(17);
            rb2.setChecked(true);
        }
        // Registered after the initial check above, so that first selection does not fire this
        // listener or reach VdsAgent.
        rgOrder.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reports the change to the GrowingIO SDK's tracking agent before the pager is
                // moved.
                VdsAgent.onCheckedChanged(this, group, checkedId);
                // Any id other than rb1 or rb2 leaves the page and the text sizes unchanged.
                switch (checkedId){
                    case R.id.rb1:
                        pageView.setCurrentItem(0);
                        rb1.setTextSize(17);
                        rb2.setTextSize(14);
                        break;
                    case R.id.rb2:
                        pageView.setCurrentItem(1);
                        rb1.setTextSize(14);
                        rb2.setTextSize(17);

                        break;
                }

            }
        });
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_order_bill;
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    /**
     * 设置状态栏有效于API 21及以上版本
     */
    protected void setStatusBarUpperAPI21() {

        // Below API 21 the window's status bar is left as it is.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            window.setStatusBarColor(getResources().getColor(R.color.white));
        }
    }
    /**
     * Android 6.0 以上设置状态栏字体为暗色
     * 设置Android M版本以上支持修改状态栏字体颜色
     *
     * @param activity
     * @param lightStatusBar
     */
    @TargetApi(Build.VERSION_CODES.M)
    private static void setAndroidNativeLightStatusBar(Activity activity, boolean lightStatusBar) {

        View decor = activity.getWindow().getDecorView();
        // Called with true from initalizeViewData, giving dark status-bar icons over the white bar
        // set above, with content laid out behind the bar.
        if (lightStatusBar) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * Reached through the binder's debounced listener; only the back icon's id is handled, and it
     * closes the activity.
     */
    void OnClick(View view) {
        switch (view.getId()) {

            case cn.taltatix.app.xfsg.xfsgapp.R.id.iv_back:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears Glide's in-memory image cache on the way out, then asks the VM for a collection,
        // which System.gc treats only as a hint.
        Glide.get(this).clearMemory();
        System.gc();
    }
}
