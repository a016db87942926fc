/*
 * Hosts the order-creation screen: view setup colours the status bar and puts one
 * CreateBillFragment in place under the tag "create_bill_view".
 */
package com.talromex.newretail.module.createbill;

import android.graphics.Color;

import com.blankj.utilcode.util.BarUtils;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseSwipeBackActivity;

/**
 * @FileName: com.talromex.newretail.module.createbill.CreateBillActivity.java
 * @Description: 创建订单页面
 */
public class CreateBillActivity extends BaseSwipeBackActivity {
    private CreateBillFragment createBillFragment;

    @Override
    protected void initializeDependencyInjector() {
    }

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
    }

    @Override
    protected void initalizeViews() {
        BarUtils.setStatusBarColor(this, Color.parseColor("#60B630"));
        // The null check keeps a repeat call on this instance from creating and replacing a second
        // fragment.
        if (createBillFragment == null) {
            createBillFragment = CreateBillFragment.getInstance();
            replaceFragment(createBillFragment, false, "create_bill_view");
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_create_bill;
    }
}
