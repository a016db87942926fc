/*
 * Hosts the cart screen as a pager holding a store cart page and, when mart delivery is enabled, a
 * mart cart page, switched by a radio group. Setup runs in order. initalizeData registers on the
 * event bus, creates the presenter (which hands itself back through setPresenter) and creates the
 * fragment list. initalizeViews then fills the list and attaches the pager adapter. After that,
 * event bus messages drive the screen: a cart menu click selects the page saved in the repository,
 * and count events update the radio labels. mBusinessType tracks the chosen tab and decides which
 * cart a delete request targets.
 */
package com.talromex.newretail.module.main.shoppingcartab;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.talromex.gomorelibrary.view.viewpager.adapter.FragmentViewPagerAdapter;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseFragmentV4;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.model.Event.EventMenuClick;
import com.talromex.newretail.model.Event.EventShoppingCarDelete;
import com.talromex.newretail.model.Event.EventShoppingCarNum;
import com.talromex.newretail.model.swagger.Business;
import com.talromex.newretail.module.shoppingcar.tabmart.ShoppingCarMartFragment;
import com.talromex.newretail.module.shoppingcar.tabstore.ShoppingCarStoreFragment;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.ToastShowUtils;
import com.talromex.newretail.view.MyViewPager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * ClassName：首页购物车大Tab
 */
public class ShoppingCarTabFragment extends BaseFragmentV4 implements ShoppingCarTabContract.View {
    @BindView(cn.taltatix.app.xfsg.xfsgapp.R.id.system_status_view)
    View system_status_view;//状态栏
    @BindView(R.id.radio_group_layout)
    LinearLayout radio_group_layout;
    @BindView(R.id.home_radio_group)
    RadioGroup home_radio_group;
    @BindView(R.id.store_goods)
    RadioButton store_goods;//门店(仓库配送)商品
    @BindView(R.id.mart_goods)
    RadioButton mart_goods;//超市配送商品

    @BindView(R.id.viewPager)
    MyViewPager pageView;
    FragmentPagerAdapter adapter;
    ArrayList<Fragment> fragments;

    ShoppingCarTabContract.Presenter mPresenter;

    /**
     * Starts as RETAIL to match the store radio checked in initalizeViews; the radio listener
     * keeps it in step with the visible page.
     */
    Business mBusinessType = Business.RETAIL;

    ShoppingCarStoreFragment mShoppingCarStoreFragment;
    ShoppingCarMartFragment mShoppingCarMartFragment;

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_shopping_car_tab;
    }

    @Override
    protected void initalizeData() {
        super.initalizeData();
        EventBus.getDefault().register(this);
        // The presenter's constructor calls setPresenter on this fragment, so mPresenter is set
        // without assigning the result here.
        new ShoppingCarTabPresenter(MyApplication.getInstance().getRepositoryComponent().getDataRepository(), this);
        // The list must exist before initalizeViews adds pages to it.
        fragments = new ArrayList<>();
    }

    @Override
    protected void initalizeavedInstanceStateViews(Bundle savedInstanceState) {
        super.initalizeavedInstanceStateViews(savedInstanceState);
    }

    @Override
    protected void initalizeViews() {
        super.initalizeViews();
        initStatusBar();
        // The null checks stop a repeated initalizeViews on the same instance from adding the same
        // page twice.
        if (mShoppingCarStoreFragment == null) {
            mShoppingCarStoreFragment = ShoppingCarStoreFragment.getInstance();
            fragments.add(mShoppingCarStoreFragment);
        }
        // Hidden by default so a store-only setup shows no tab switcher; only the mart flag makes
        // it visible.
        radio_group_layout.setVisibility(View.GONE);
        store_goods.setChecked(true);
        if (Constant.IS_MART_DISTRIBUTION) {//是否开启了超市配送
            radio_group_layout.setVisibility(View.VISIBLE);
            if (mShoppingCarMartFragment == null) {
                mShoppingCarMartFragment = ShoppingCarMartFragment.getInstance();
                fragments.add(mShoppingCarMartFragment);
            }
        }
        adapter = new FragmentViewPagerAdapter(getChildFragmentManager(), fragments);
        pageView.setAdapter(adapter);
        // The limit equals the page count (one or two), so every cart page stays in memory while
        // the user switches tabs.
        pageView.setOffscreenPageLimit(fragments.size());
        initRadioGroup();
    }

    @OnClick({R.id.delete, R.id.rl_shop_title})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.delete://删除
                // Delete goes to the mart cart only when mart delivery is on and the DISTRIBUTION
                // tab is selected. Every other case, including the default RETAIL tab, targets the
                // store cart.
                if (Constant.IS_MART_DISTRIBUTION && mBusinessType != null && mBusinessType == Business.DISTRIBUTION) {//超市配送
                    EventBus.getDefault().post(new EventShoppingCarDelete(EventShoppingCarDelete.ShoppingCarType.shoppingCarMart));
                    return;
                }
                EventBus.getDefault().post(new EventShoppingCarDelete(EventShoppingCarDelete.ShoppingCarType.shoppingCarStore));
                break;
            case R.id.rl_shop_title:
                // A tap on the title dismisses only the store cart's delete state; the mart page
                // is not touched.
                if (mShoppingCarStoreFragment != null) {
                    mShoppingCarStoreFragment.dismissDelete();//取消删除按钮
                }
                break;
        }
    }

    private void initStatusBar() {
        // The spacer view takes the status bar's height so content starts below a translucent bar.
        int statusHeight = BarUtils.getStatusBarHeight();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusHeight);
        system_status_view.setLayoutParams(layoutParams);
        // The spacer is shown from API 21 and gets a half-transparent background on API 21 and 22.
        // Below API 21 it is invisible but still keeps its height.
        if (Build.VERSION.SDK_INT >= 21) {
            system_status_view.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT < 23) {
                system_status_view.findViewById(cn.taltatix.app.xfsg.xfsgapp.R.id.system_status_view).setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.half_transparent));
            }
        } else {
            system_status_view.setVisibility(View.INVISIBLE);
        }
    }

    private void initRadioGroup() {
        home_radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Page index 0 is the store cart and 1 the mart cart, matching the order in which
                // initalizeViews added the pages.
                switch (checkedId) {
                    case R.id.store_goods:
                        mBusinessType = Business.RETAIL;
                        pageView.setCurrentItem(0);
                        break;
                    case R.id.mart_goods:
                        mBusinessType = Business.DISTRIBUTION;
                        pageView.setCurrentItem(1);
                        break;
                }
            }
        });
    }

    /**
     * Checking a radio button also fires the listener in initRadioGroup, which updates
     * mBusinessType and changes the page. The following setCurrentItem with false then sets the
     * page without smooth scrolling. A null business leaves the current page as it is.
     */
    private void selectPageByBusiness(Business business) {
        if (business != null) {
            switch (business) {
                // Any value other than DISTRIBUTION, RETAIL included, selects the store page.
                default:
                    store_goods.setChecked(true);
                    pageView.setCurrentItem(0, false);
                    break;
                case DISTRIBUTION:
                    mart_goods.setChecked(true);
                    pageView.setCurrentItem(1, false);
                    break;
            }
        }
    }

    /**
     * 显示加载框
     */
    @Override
    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
    }

    /**
     * 取消加载框
     */
    @Override
    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    @Override
    public void showMessage(String message, int tipId) {
        // Skipped when the fragment is detached, since getString needs an attached context. An
        // explicit message wins. Otherwise tipId must name a string resource, because getString
        // throws for an unknown id.
        if (isAdded()) {
            if (message != null) {
                ToastShowUtils.getInstance().showToastMsg(message);
            } else if (getString(tipId) != null) {
                ToastShowUtils.getInstance().showToastMsg(getString(tipId));
            }
        }
    }

    @Override
    public void showErrorMessage(String message, int tipId) {
        // Uses the same message-or-resource rule as showMessage, shown as an error toast.
        if (isAdded()) {
            if (message != null) {
                ToastShowUtils.getInstance().showToastErrorMsg(message);
            } else if (getString(tipId) != null) {
                ToastShowUtils.getInstance().showToastErrorMsg(getString(tipId));
            }
        }
    }

    /**
     * 依据配送方式切换购物车
     */
    public void onEventMainThread(EventMenuClick eventMenuClick) {
        if (eventMenuClick == null) {
            return;
        }
        // Menu types are compared through their string forms, and only the cart menu triggers a
        // page choice. The presenter falls back to RETAIL, so the store page is chosen when no tab
        // was saved.
        if (eventMenuClick.getMenuType().toString().equals(Constant.MenuType.shoppingcar.toString())) {
            Business businessType = mPresenter.getShoppingTab();
            selectPageByBusiness(businessType);
        }
    }


    /**
     * 设置商品总数
     */
    public void onEventMainThread(EventShoppingCarNum eventShoppingCarNum) {
        if (eventShoppingCarNum == null || eventShoppingCarNum.getShoppingCarTab() == null) {
            return;
        }
        // Each count event updates one label; for example, a store count of 3 gives the store
        // label followed by (3).
        switch (eventShoppingCarNum.getShoppingCarTab()) {
            case storeCar:
                store_goods.setText(getString(R.string.store_goods) + "(" + eventShoppingCarNum.getNum() + ")");
                break;
            case martCar:
                mart_goods.setText(getString(R.string.mart_goods) + "(" + eventShoppingCarNum.getNum() + ")");
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register in initalizeData so the bus stops delivering events to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setPresenter(ShoppingCarTabContract.Presenter presenter) {
        mPresenter = presenter;
    }
}
