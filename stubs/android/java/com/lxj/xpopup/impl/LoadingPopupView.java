// Stand-in for XPopup 1.8.x (com.lxj.xpopup.impl.LoadingPopupView): a centered loading popup. With
// no layout of its own (getImplLayoutId() 0) it shows a spinner.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.widget.ProgressBar;

import com.lxj.xpopup.core.CenterPopupView;

public class LoadingPopupView extends CenterPopupView {

    public LoadingPopupView(Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        if (getImplLayoutId() == 0) {
            centerPopupContainer.addView(new ProgressBar(getContext()));
        }
    }
}
