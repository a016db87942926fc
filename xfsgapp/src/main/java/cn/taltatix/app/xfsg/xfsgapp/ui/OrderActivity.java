/*
 * Shows a member's orders as seven tabbed pages and opens on the page the caller names. start
 * passes the page index as a string extra. onCreate binds the views, and initView parses that
 * index and sets a pager adapter holding one OrderFragment per tab. initView then links the tab
 * strip to the pager and selects the page. The back button just finishes the activity.
 */
package cn.taltatix.app.xfsg.xfsgapp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.taltatix.app.xfsg.xfsgapp.R;
import cn.taltatix.app.xfsg.xfsgapp.fragment.OrderFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends BaseActivity {
    @BindView(R.id.titleBack)
    ImageView titleBack;
    @BindView(R.id.titleTitle)
    TextView titleTitle;
    @BindView(R.id.order_tablayout)
    TabLayout orderTablayout;
    @BindView(R.id.order_viewpager)
    ViewPager orderViewpager;
    /**
     * Index of the page to select, from 0 to 6; it is read from the Intent in initView.
     */
    int currentItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The extra must be a decimal string, and start writes it that way: start(ctx, 3) stores
        // "3" and opens the fourth tab. An Intent without this extra makes parseInt throw.
        currentItem = Integer.parseInt(getIntent().getStringExtra("currentItem"));
        titleTitle.setText("我的订单");
        orderViewpager.setAdapter(new OrderPagerAdapter(getSupportFragmentManager()));

        // Tab labels come from the adapter's getPageTitle, so the strip is linked only after the
        // adapter is set.
        orderTablayout.setupWithViewPager(orderViewpager);
        orderTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);//设置tab模式
        // The page is selected after linking so that the tab strip highlights the same page.
        orderViewpager.setCurrentItem(currentItem);
    }

    @OnClick(R.id.titleBack)
    public void onViewClicked() {
        finish();
    }

    private class OrderPagerAdapter extends FragmentPagerAdapter {
        /**
         * The number of titles is the page count, and it must equal the number of fragments added
         * below, because getItem indexes that list by the same position.
         */
        private final String[] titles = {"全部", "待自提", "待付款", "待发货", "待评价", "配送中", "退款/售后"};
        private List<Fragment> fragments = new ArrayList<>();

        public OrderPagerAdapter(FragmentManager fm) {
            super(fm);
            // Each fragment gets its tab position as its argument, so fragment N serves title N.
            fragments.add(OrderFragment.newInstance(0));
            fragments.add(OrderFragment.newInstance(1));
            fragments.add(OrderFragment.newInstance(2));
            fragments.add(OrderFragment.newInstance(3));
            fragments.add(OrderFragment.newInstance(4));
            fragments.add(OrderFragment.newInstance(5));
            fragments.add(OrderFragment.newInstance(6));
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    public static void start(Context context, int currentItem) {
        Intent intent = new Intent(context, OrderActivity.class);
        // Sent as a string because initView reads it with getStringExtra.
        intent.putExtra("currentItem", currentItem + "");
        context.startActivity(intent);
    }
}
