/*
 * Hosts the product detail screen. When the base activity calls initalizeViews, it makes the
 * status bar transparent and draws content beneath it. It then attaches one GoodDetailFragment
 * under the tag "good_detail_view". getLayoutView supplies the layout, and dependency injection
 * and back handling add nothing to the base class.
 */
package com.talromex.newretail.module.gooddetail;

import android.graphics.Color;
import android.os.Build;
import android.view.View;

import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseSwipeBackActivity;

/**
 * 功能描述：商品详情界面
 **/

public class GoodDetailActivity extends BaseSwipeBackActivity {
    private GoodDetailFragment goodDetailFragment;

    @Override
    protected void initalizeViews() {

        initStateView();

        // The null check stops a repeated call from creating and adding a second fragment
        // instance.
        if (goodDetailFragment == null) {
            goodDetailFragment = GoodDetailFragment.getInstance();
            replaceFragment(goodDetailFragment, false, "good_detail_view");
        }

    }

    //内容延伸到透明状态栏下
    private void initStateView(){
        // setStatusBarColor and these layout flags need API 21, so older devices keep their
        // default status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);

        }
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }


    @Override
    protected int getLayoutView() {
        return R.layout.activity_good_detail;
    }


}
