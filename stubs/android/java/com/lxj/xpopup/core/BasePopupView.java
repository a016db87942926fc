// Stand-in for XPopup 1.8.x (com.lxj.xpopup.core.BasePopupView), which no registry here serves.
// A popup is a full-window view added to the activity's decor view on show() and removed on
// dismiss(). On its first show it inflates its layout and runs onCreate() once; a tap outside its
// content or the back key dismisses it unless the builder said otherwise.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {

    public PopupInfo popupInfo;
    private boolean created;
    private boolean showing;
    private Runnable dismissWithRunnable;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(0x7F000000);
        setFocusableInTouchMode(true);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK || !showing) {
            return super.dispatchKeyEvent(event);
        }
        if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.isDismissOnBackPressed) {
            dismiss();
        }
        return true;
    }

    /** The layout of the whole popup; subclasses with a content container leave it 0. */
    protected int getPopupLayoutId() {
        return 0;
    }

    /** The layout of the popup's content. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Runs once, on the first show, after the layout is inflated. */
    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected void initPopupContent() {
        if (getPopupLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getPopupLayoutId(), this, true);
        }
    }

    /** The part of the popup that a tap does not dismiss. */
    protected View getPopupContentView() {
        return getChildAt(0);
    }

    public BasePopupView show() {
        if (showing) {
            return this;
        }
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        Activity activity = findActivity(getContext());
        if (activity == null) {
            throw new IllegalStateException("a popup needs an Activity context");
        }
        popupInfo.decorView = (ViewGroup) activity.getWindow().getDecorView();
        showing = true;
        init();
        return this;
    }

    /** Attaches the popup to the decor view (unless a subclass already did), then shows it. */
    protected void init() {
        if (getParent() == null) {
            popupInfo.decorView.addView(this, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (!created) {
            created = true;
            initPopupContent();
            onCreate();
        }
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.beforeShow();
        }
        setVisibility(VISIBLE);
        requestFocus();
        onShow();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onShow();
        }
    }

    public boolean isShow() {
        return showing;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        clearFocus();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        onDismiss();
        if (dismissWithRunnable != null) {
            Runnable runnable = dismissWithRunnable;
            dismissWithRunnable = null;
            runnable.run();
        }
    }

    /** Dismisses the popup, then runs the given code. */
    public void dismissWith(Runnable runnable) {
        this.dismissWithRunnable = runnable;
        dismiss();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo != null && popupInfo.isDismissOnTouchOutside) {
            View content = getPopupContentView();
            int[] popupLocation = new int[2];
            getLocationInWindow(popupLocation);
            boolean inside = false;
            if (content != null) {
                int[] contentLocation = new int[2];
                content.getLocationInWindow(contentLocation);
                Rect rect = new Rect(contentLocation[0], contentLocation[1],
                        contentLocation[0] + content.getWidth(), contentLocation[1] + content.getHeight());
                inside = rect.contains((int) event.getX() + popupLocation[0], (int) event.getY() + popupLocation[1]);
            }
            if (!inside) {
                dismiss();
            }
        }
        // The popup takes every touch, so nothing below it reacts.
        return true;
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
