/*
 * Shows a centered popup for entering a password and passes every click bound by its ViewBinder to
 * one registered listener. onCreate binds the views, which fills passwordView before the other
 * methods use it. onShow then sends a touch to the field after a delay, and onDismiss recycles
 * that stored event. Callers read the typed value with getPassword.
 */
package com.talromex.newretail.view.popupwindow;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;

import com.talromex.newretail.R;
import com.talromex.newretail.view.PasswordView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lxj.xpopup.core.CenterPopupView;

public class PasswordInputPopupWindow extends CenterPopupView {
    PasswordView passwordView;
    
    private OnPopupWindowListener mListener;
    private MotionEvent me;

    public PasswordInputPopupWindow(Context context) {
        super(context);
    }
    
    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
    }

    void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (mListener != null) {
            // The popup itself is passed, so the listener can call getPassword on it and tell the
            // buttons apart with v.getId().
            mListener.onClick(v, this);
        }
    }
    
    @Override
    protected void onShow() {
        super.onShow();
        // Simulate a tap on the password field shortly after showing so it takes focus.
        passwordView.postDelayed(() -> {
            // The event is kept in me so onDismiss can recycle it; the 300 ms delay runs only
            // after the popup has started showing.
            me = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_DOWN, passwordView.getLeft() + 5, passwordView.getTop() + 5, 0);
            passwordView.onTouchEvent(me);
        }, 300);
    }

    public void setOnPopupWindowListener(OnPopupWindowListener listener) {
        mListener = listener;
    }
    
    public String getPassword () {
        return passwordView.getPassword();
    }
    
    public void performClickPassword() {
        passwordView.performClick();
    }
    
    @Override
    protected void onDismiss() {
        if (null != me) {
            me.recycle();
            // Nulled so that a later dismiss does not recycle the same event twice.
            me = null;
        }
        super.onDismiss();
    }

    @Override
    protected int getImplLayoutId() {
        // This layout must hold every view id the ViewBinder requires, or binding in onCreate
        // fails.
        return R.layout.layout_input_password;
    }

    public interface OnPopupWindowListener {
        void onClick(View v, PasswordInputPopupWindow m);
    }
}
