/*
 * A BaseActivity subclass whose initalizeViews only wires the title bar. It declares its own
 * mActionBarTitle, which hides the parent's field, and its initActionBar override fills only this
 * one. BaseActivity.onCreate calls initActionBar and then initalizeViews, so the lookup and
 * listener setup run twice.
 */
package com.talromex.newretail.base;

import com.talromex.newretail.R;
import com.talromex.newretail.utils.AnimationUtils;
import com.talromex.newretail.view.ActionBarTitle;

public abstract class BaseTitleActivity extends BaseActivity implements ActionBarTitle.ActionBarTitleClickListener  {
    protected ActionBarTitle mActionBarTitle;
    @Override
    protected void initalizeViews() {
        initActionBar();
    }

    @Override
    public void initActionBar() {
        mActionBarTitle = (ActionBarTitle) findViewById(R.id.abt);
        if (mActionBarTitle != null) {
            mActionBarTitle.setClickListener(this);
        }
    }

    @Override
    public void onLeftIconClick() {
        finish();
        AnimationUtils.showActivityExitAnim(this);
    }

    @Override
    public void onRightIconClick() {

    }

}
