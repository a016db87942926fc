/*
 * Hosts the coupon history screen as a pager with one page, a HistoryCouponFragment. The pager
 * reads that page from the fragments list by position. initalizeViews adds to fragments, so
 * initalizeViewData must have created the list first. When the activity is destroyed it posts a
 * PopconRefresh event carrying true on the default EventBus.
 */
package com.talromex.newretail.module.coupon.historycoupon;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseSwipeBackActivity;
import com.talromex.newretail.model.Event.PopconRefresh;
import com.talromex.newretail.view.MyViewPager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class HistoryCouponActivity extends BaseSwipeBackActivity {
    HistoryCouponFragment historyCouponFragment;

    MyViewPager pageView;

    ArrayList<Fragment> fragments;

    FragmentPagerAdapter adapter;
    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_history_coupon;
    }

    @Override
    protected void initalizeViewData() {
        fragments = new ArrayList<>();
    }

    @Override
    protected void initalizeViews() {
        // The null check stops a repeated initalizeViews call from putting a second fragment
        // instance into the list.
        if (historyCouponFragment == null) {
            historyCouponFragment = HistoryCouponFragment.getInstance();
            fragments.add(historyCouponFragment);
        }
        adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position maps straight onto the list index, so getCount must stay equal to the
                // list size.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        // The limit equals the page count, here 1, so the pager keeps every page alive and does
        // not tear down the fragment's view.
        pageView.setOffscreenPageLimit(fragments.size());
        pageView.setAdapter(adapter);
        pageView.setCurrentItem(0,false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs after the superclass teardown, so any subscriber to PopconRefresh is notified
        // once the screen is gone.
        EventBus.getDefault().post(new PopconRefresh(true));
    }
}
