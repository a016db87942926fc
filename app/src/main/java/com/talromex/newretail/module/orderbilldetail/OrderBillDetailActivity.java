/*
 * Hosts the order detail fragment and the pay bill fragment in one container, showing the detail
 * first and revealing the pay fragment on request. The detail fragment asks for payment through
 * onPayBillClickListener, and the pay fragment hides itself through its callbacks; after
 * goToOrderDetailModule hides it, the detail is refreshed. Back presses and activity results go to
 * the pay fragment first.
 */
package com.talromex.newretail.module.orderbilldetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.blankj.utilcode.util.FragmentUtils;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseSwipeBackActivity;
import com.talromex.newretail.inf.InstallCallBackListener;
import com.talromex.newretail.module.paybill.PayBillFragment;

import java.util.ArrayList;

public class OrderBillDetailActivity
    extends BaseSwipeBackActivity
        implements OrderBillDetailFragment.OnPayBillClickListener, PayBillFragment.OnPayBillFragmentClickListener, InstallCallBackListener {
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * 固定的Fragment
     */
    private OrderBillDetailFragment orderBillDetailFragment;
    private PayBillFragment payBillFragment;



    @Override
    protected int getLayoutView() {
        return R.layout.activity_order_bill_detail;
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initalizeViews() {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Reuses existing instances, so a repeat call re-adds the same two fragments rather than
        // new ones.
        if (orderBillDetailFragment == null) {
            orderBillDetailFragment = OrderBillDetailFragment.getInstance();
        }
        if (payBillFragment == null) {
            payBillFragment = PayBillFragment.getInstance();
        }
        mFragments.clear();
        mFragments.add(orderBillDetailFragment);
        fragmentTransaction.setCustomAnimations(R.anim.dialog_enter, R.anim.dialog_exit);
        mFragments.add(payBillFragment);
        // Index 0 selects the detail fragment as the one shown once both are added.
        FragmentUtils.add(fragmentManager, mFragments, R.id.contentFrame, 0);
    }

    @Override
    public void onBackPressed() {
        // While the pay fragment is resumed, visible and user-visible, back only hides it;
        // otherwise the activity handles back as usual.
        if (dispatchBackPress(payBillFragment)) {
            FragmentUtils.hide(payBillFragment);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPayBillClickListener(Bundle bundle) {
        if (payBillFragment == null) {
            return;
        }
        // The pay fragment receives the new bundle each time, before it is shown.
        payBillFragment.setArguments(bundle);
        FragmentUtils.show(payBillFragment);
    }

    @Override
    protected void onDestroy() {
        // Removes all fragments before the base class's own teardown.
        FragmentUtils.removeAll(fragmentManager);
        super.onDestroy();
    }

    @Override
    public void goToOrderDetailModule() {
        FragmentUtils.hide(payBillFragment);
        if (orderBillDetailFragment != null) {
            // Refreshes the detail so it reflects the payment state after the pay screen closes.
            orderBillDetailFragment.refreshView();
        }
    }

    @Override
    public void onPayBillClick() {
        hideFragment(payBillFragment);
    }

    @Override
    public void onCloseClick(boolean isIntoPage) {
        hideFragment(payBillFragment);
    }

    /**
     * 隐藏Fragment
     */
    private void hideFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentUtils.hide(fragment);
        }
    }

    /**
     * 判断能否处理按键事件
     */
    private boolean dispatchBackPress(Fragment fragment) {
        if (fragment == null) {
            return false;
        }
        if (fragment.isResumed()
                && fragment.isVisible()
                && fragment.getUserVisibleHint()) {
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        if(payBillFragment!=null){
            // Forwarded so that the pay fragment sees the results of activities it started through
            // this activity.
            payBillFragment.onActivityResult(requestCode,resultCode,data);
        }
    }

    @Override
    public void showUninstallDialog() {

    }
}
