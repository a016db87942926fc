/*
 * Coupon screen that inflates its layout, binds three views and reads an optional "ispay" string
 * extra. It builds three coupon fragments, in the order usable, used and expired, and hands them
 * with matching titles to a MyFragmentAdapter on a ViewPager. It then links a TabLayout to the
 * pager so that tabs and pages stay in step. The exchange-history image acts as a back button.
 * start() launches the screen with no extras.
 */
package cn.taltatix.app.xfsg.xfsgapp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.taltatix.app.xfsg.xfsgapp.R;
import cn.taltatix.app.xfsg.xfsgapp.fragment.CouponPastOverFragment;
import cn.taltatix.app.xfsg.xfsgapp.fragment.CouponUnuseableFragment;
import cn.taltatix.app.xfsg.xfsgapp.fragment.CouponUseableFragment;
import cn.taltatix.app.xfsg.xfsgapp.fragment.MyFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.coupon_viewpager)
    ViewPager mViewpager;
    @BindView(R.id.exchange_history)
    ImageView mExchangeHistory;
    /**
     * Titles are matched to fragments by position, so this array and the fragments list must keep
     * the same order and length.
     */
    private final String[] tabTitles = new String[]{"可使用", "已使用","已过期"};
    private List<Fragment> fragments;
    private String isPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        if(getIntent() != null){
            // getStringExtra returns null when the extra is absent, which is the case when the
            // screen is launched through start().
            isPay = getIntent().getStringExtra("ispay");
        }

        fragments = new ArrayList<>();
        fragments.add(new CouponUseableFragment());
        fragments.add(new CouponUnuseableFragment());
        fragments.add(new CouponPastOverFragment());
        MyFragmentAdapter myFragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager(), fragments, 
tabTitles);
        // With three pages, a limit of 2 keeps both other pages in range from any position, so no
        // coupon fragment is torn down while swiping.
        mViewpager.setOffscreenPageLimit(2);
        mViewpager.setAdapter(myFragmentAdapter);

        // setupWithViewPager builds the tabs from the adapter's page titles and syncs tab
        // selection with page swipes in both directions.
        mTabLayout.setupWithViewPager(mViewpager);
        mExchangeHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping this image runs normal back navigation, which by default finishes the
                // activity.
                onBackPressed();
            }
        });
    }


    public static void start(Context context) {
        Intent intent = new Intent(context, CouponActivity.class);
        context.startActivity(intent);
    }
}
