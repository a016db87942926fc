/*
 * Hosts the gift card detail screen by creating the detail fragment once during view setup and
 * placing it with the tag "my_gift_card_detail". The layout comes from getLayoutView, and no
 * dependency injection is set up here.
 */
package com.talromex.newretail.module.card.mygiftcarddetail;

import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseSwipeBackActivity;

public class MyGiftCardDetailActivity extends BaseSwipeBackActivity {
    private MyGiftCardDetailFragment myGiftCardDetailFragment;
    @Override
    protected void initalizeViews() {
        // The null check keeps a repeated initalizeViews call from building and adding a second
        // fragment.
        if (myGiftCardDetailFragment == null){
            myGiftCardDetailFragment = MyGiftCardDetailFragment.getInstance();
            replaceFragment(myGiftCardDetailFragment,false,"my_gift_card_detail");
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_my_gift_card_detail;
    }

    @Override
    protected void initializeDependencyInjector() {

    }
}
