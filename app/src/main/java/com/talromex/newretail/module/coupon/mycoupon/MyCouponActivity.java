/*
 * Hosts a three-page coupon screen: a view pager holds the product, freight and history coupon
 * fragments, and a radio group of three buttons switches between them. initalizeViews adds to the
 * fragments list that initalizeViewData creates, so initalizeViewData must run first. Each radio
 * selection moves the pager and posts an EventCouponMenuClick on the default EventBus, which the
 * fragments listen for. The fragments call setTabBarTitle after loading so the activity can
 * relabel the tabs, and destroying the screen posts a PopconRefresh event.
 */
package com.talromex.newretail.module.coupon.mycoupon;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseSwipeBackActivity;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.model.Event.EventCouponMenuClick;
import com.talromex.newretail.model.Event.PopconRefresh;
import com.talromex.newretail.module.coupon.historycoupon.HistoryCouponFragment;
import com.talromex.newretail.module.coupon.mycoupon.couponfreight.FreightCouponFragment;
import com.talromex.newretail.module.coupon.mycoupon.couponproduct.ProductCouponFragment;
import com.talromex.newretail.view.MyViewPager;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class MyCouponActivity extends BaseSwipeBackActivity {

    MyViewPager pageView;
    RadioGroup radio_group;
    RadioButton product_coupon,freight_coupon,outdated_coupon;
    CommonTitleBar titleBar;
    ArrayList<Fragment> fragments;
    ProductCouponFragment productCouponFragment;
    FreightCouponFragment freightCouponFragment;
    HistoryCouponFragment historyCouponFragment;
    FragmentPagerAdapter adapter;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initalizeViewData() {
        // Created here and filled in initalizeViews. The order in this list gives the pager
        // positions 0, 1 and 2 that the radio listener relies on.
        fragments = new ArrayList<>();



    }

    @Override
    protected void initalizeViews() {

        titleBar.getLeftImageButton().setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            finish();
        });

        // The null checks keep a fragment from being created and added twice if this method runs
        // again on the same instance.
        if(productCouponFragment == null) {
            productCouponFragment = ProductCouponFragment.getInstance();
            fragments.add(productCouponFragment);
        }

        if(freightCouponFragment == null) {
            freightCouponFragment = FreightCouponFragment.getInstance();
            fragments.add(freightCouponFragment);
        }

        if(historyCouponFragment == null) {
            historyCouponFragment = HistoryCouponFragment.getInstance();
            fragments.add(historyCouponFragment);
        }

        // The adapter reads the live fragments list, so each pager position maps straight to a
        // list index.
        adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

        };


        // A limit equal to the fragment count (3) asks the pager to keep every page alive, so each
        // fragment keeps its loaded list across tab switches.
        pageView.setOffscreenPageLimit(fragments.size());
        pageView.setAdapter(adapter);

        // 初始化页面显示
        product_coupon.setChecked(true);
        // The button is checked before the listener below is attached, so no menu event is posted
        // for the first page. The pager is moved to page 0 without animation to match it.
        pageView.setCurrentItem(0,false);

        radio_group.setOnCheckedChangeListener((group, checkedId) -> {
            VdsAgent.lambdaOnCheckedChangeRadioGroup(group, checkedId);
            // The three buttons post canuse, haduse and outdate. FreightCouponFragment reacts to
            // haduse, the type posted when the freight button is chosen, and reloads only when its
            // list is empty.
            switch (checkedId){
                case R.id.product_coupon:
                    pageView.setCurrentItem(0,false);
                    postMessage(Constant.CouponMenuType.canuse);
                    break;
                case R.id.freight_coupon:
                    pageView.setCurrentItem(1,false);
                    postMessage(Constant.CouponMenuType.haduse);
                    break;
                case R.id.outdated_coupon:
                    pageView.setCurrentItem(2,false);
                    postMessage(Constant.CouponMenuType.outdate);
                    break;
            }
        });
    }

    /**
     * Wraps the menu type in a new event and posts it on the default EventBus. Registered
     * onEventMainThread handlers receive it on the main thread.
     */
    private void postMessage(Constant.CouponMenuType couponMenuType){
        EventCouponMenuClick eventCouponMenuClick = new EventCouponMenuClick();
        eventCouponMenuClick.setCouponMenuType(couponMenuType);
        EventBus.getDefault().post(eventCouponMenuClick);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Subscribers to PopconRefresh receive true each time this screen is destroyed.
        PopconRefresh popconRefresh = new PopconRefresh(true);
        EventBus.getDefault().post(popconRefresh);
    }

    /**
     * Called by the child fragments. Only the product tab uses msg: it is formatted into the
     * unused_coupon string, so msg "15" puts 15 into that text. The history and freight tabs reset
     * to fixed strings and ignore msg, and any other fragment type changes nothing.
     */
    public void setTabBarTitle(Fragment fragment, String msg){
        if (fragment instanceof HistoryCouponFragment){
            outdated_coupon.setText(getString(R.string.outdated_coupon));
        }else if (fragment instanceof FreightCouponFragment){
            freight_coupon.setText(getString(R.string.used_coupon));
        }else if (fragment instanceof ProductCouponFragment){
            String text = getString(R.string.unused_coupon);
            product_coupon.setText(String.format(text, msg));
        }
    }

}
