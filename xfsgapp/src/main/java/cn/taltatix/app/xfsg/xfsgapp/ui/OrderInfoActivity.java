/*
 * Displays one order in two tabs, its status and its details. start() packs the order into the
 * Intent as the Parcelable extra "bean". onCreate binds the views, reads that extra in initData,
 * and then builds the pager, whose adapter passes the same order to both fragments. initData must
 * therefore run before initViewPager. If the extra is missing, order stays null and both fragments
 * are created with null.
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
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.taltatix.app.xfsg.xfsgapp.R;
import cn.taltatix.app.xfsg.xfsgapp.fragment.OrderInfoFragment;
import cn.taltatix.app.xfsg.xfsgapp.fragment.OrderStatusFragment;
import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.MimeOrderJson;

import java.util.ArrayList;
import java.util.List;

public class OrderInfoActivity extends AppCompatActivity {

    @BindView(R.id.titleBack)
    ImageView titleBack;
    @BindView(R.id.titleTitle)
    TextView titleTitle;
    @BindView(R.id.order_info_tablayout)
    TabLayout orderInfoTablayout;
    @BindView(R.id.order_info_viewpager)
    ViewPager orderInfoViewpager;
    /**
     * Filled in initData and read by the adapter's constructor; it stays null when the Intent has
     * no "bean" extra.
     */
    MimeOrderJson.DataBean.OrdersBean order = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_info);
        ButterKnife.bind(this);
        // Order matters: the adapter built in initViewPager reads order, so the extra must already
        // be loaded.
        initData();
        initViewPager();
    }

    private void initData() {
        titleTitle.setText("订单详情");
        order = getIntent().getParcelableExtra("bean");
        if (order == null) return;
    }

    private void initViewPager() {
        orderInfoViewpager.setOffscreenPageLimit(1);//设置viewPager缓存数量
        orderInfoViewpager.setAdapter(new OrderInfoPagerAdapter(getSupportFragmentManager()));
        orderInfoTablayout.setupWithViewPager(orderInfoViewpager);//tablayout和viewpager绑定
    }

    /*左右顶部导航条的适配器*/
    private class OrderInfoPagerAdapter extends FragmentPagerAdapter {
        /**
         * getCount returns this array's length, so it must match the fragments list in size and
         * order. An extra title would make getItem go past the end of the list.
         */
        private final String pageTitles[] = new String[]{
                "订单状态",
                "订单详情",
        };
        /**
         * Filled once in the constructor; getItem hands back these instances instead of creating
         * new ones for each position.
         */
        private List<Fragment> fragments = new ArrayList<>();

        public OrderInfoPagerAdapter(FragmentManager fm) {
            super(fm);
            // Both fragments receive the outer activity's order as it stands when the adapter is
            // constructed.
            OrderStatusFragment orderStatusFragment = OrderStatusFragment.newInstance(order);
            OrderInfoFragment orderInfoFragment = OrderInfoFragment.newInstance(order);
            fragments.add(orderStatusFragment);
            fragments.add(orderInfoFragment);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return pageTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }
    }

    /**
     * The extra key "bean" must match the one initData reads, or the screen opens with a null
     * order.
     */
    public static void start(Context context, MimeOrderJson.DataBean.OrdersBean order) {
        Intent intent = new Intent(context, OrderInfoActivity.class);
        intent.putExtra("bean", order);
        context.startActivity(intent);
    }

    /**
     * Bound to the back arrow only, so it needs no view argument and simply closes the screen.
     */
    @OnClick(R.id.titleBack)
    public void onViewClicked() {
        finish();
    }
}
