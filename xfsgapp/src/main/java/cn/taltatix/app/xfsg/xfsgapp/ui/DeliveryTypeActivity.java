/*
 * Shows a two-tab pager for choosing how an order is received: home delivery or store pickup.
 * start packs a store's name, address and phone into the intent. onCreate reads them back and
 * passes them to the pickup fragment, while the home-delivery fragment takes no arguments. The tab
 * labels come from the adapter's title array.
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
import cn.taltatix.app.xfsg.xfsgapp.fragment.DelivertToHomeFragment;
import cn.taltatix.app.xfsg.xfsgapp.fragment.DelivertToStoreFragment;

import java.util.ArrayList;
import java.util.List;

public class DeliveryTypeActivity extends BaseActivity {

    @BindView(R.id.titleBack)
    ImageView titleBack;
    @BindView(R.id.titleTitle)
    TextView titleTitle;
    @BindView(R.id.delivery_address_tablayout)
    TabLayout deliveryAddressTablayout;
    @BindView(R.id.delivery_address_viewpager)
    ViewPager deliveryAddressViewpager;
    /**
     * Set from intent extras in initViewPager; they stay null if the activity was started without
     * them.
     */
    String storeName, storeAddress, storePhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_type);
        ButterKnife.bind(this);
        initTitle();
        initViewPager();
    }

    private void initTitle() {
        titleTitle.setText("收货方式");
    }

    private void initViewPager() {
        // Extras are read before the adapter is created, because the adapter constructor hands
        // these fields to DelivertToStoreFragment.newInstance.
        if(getIntent() != null){
            storeName = getIntent().getStringExtra("storeName");
            storeAddress = getIntent().getStringExtra("storeAddress");
            storePhone = getIntent().getStringExtra("storePhone");
        }
        // With only two pages, a limit of 1 keeps the other tab's fragment alive while either one
        // is shown.
        deliveryAddressViewpager.setOffscreenPageLimit(1);
        deliveryAddressViewpager.setAdapter(new DeliveryTypePagerAdapter(this.getSupportFragmentManager()));
        // Builds one tab per adapter page, each labelled from getPageTitle.
        deliveryAddressTablayout.setupWithViewPager(deliveryAddressViewpager);
    }

    @OnClick(R.id.titleBack)
    public void onViewClicked() {
        finish();
    }

    private class DeliveryTypePagerAdapter extends FragmentPagerAdapter{

        /**
         * Built once in the constructor in the same order as titles, so position 0 is home
         * delivery and position 1 is store pickup.
         */
        private List<Fragment> fragments;
        private final String[] titles = {"送货上门","门店自提"};

        public DeliveryTypePagerAdapter(FragmentManager fm) {
            super(fm);
            this.fragments = new ArrayList<>();
            DelivertToHomeFragment delivertToHomeFragment = new DelivertToHomeFragment();
            DelivertToStoreFragment delivertToStoreFragment = DelivertToStoreFragment.newInstance(storeName,storeAddress,storePhone);
            this.fragments.add(delivertToHomeFragment);
            this.fragments.add(delivertToStoreFragment);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from titles, whose 2 entries match the 2 fragments added in the
            // constructor.
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    /**
     * Any of the three values may be null; they are stored under the keys that initViewPager
     * reads.
     */
    public static void start(Context context, String sName,String sAddress,String sPhone){
        Intent intent = new Intent(context, DeliveryTypeActivity.class);
        intent.putExtra("storeName",sName);
        intent.putExtra("storeAddress",sAddress);
        intent.putExtra("storePhone",sPhone);
        context.startActivity(intent);
    }
}
