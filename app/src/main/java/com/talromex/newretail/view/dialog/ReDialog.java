/*
 * Base for the app's dialogs: it takes a supplied content view or inflates the given layout,
 * applies the talromex_dialog theme, and in init sets a transparent, title-less, top-gravity
 * window that is cancelable only for the LOADING style. Subclasses override init to restyle the
 * window and find their views in mDialogView, and implement onClose and getDialogId. closeDialog
 * clears mContext, removes the dialog from its owner activity under getDialogId and dismisses;
 * dismiss swallows platform errors.
 */
package com.talromex.newretail.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.talromex.newretail.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

public abstract class ReDialog extends Dialog implements View.OnClickListener {

    /**
     * Holds whatever the constructor received; each subclass in this package passes null.
     */
    protected Bundle mArgs = null;

    protected View mDialogView = null;
    /**
     * The button fields are not assigned in this class; the setters that use them need a subclass
     * to set them first.
     */
    protected Button mLeftBtn = null;
    protected Button mRightBtn = null;

    private Button mSingleButton;
    private ViewGroup mSingleButtonLayout;

    private View mHorizontal_divider;

    protected Context mContext;

    enum DialogButtonsStyle {
        SINGLE_BUTTON, TWO_BUTTONS, OTHER, LOADING;
    }

    protected void closeDialog() {
        // Clearing mContext makes isContextRelease report true from now on.
        mContext = null;
        if (getOwnerActivity() != null) {
            // Removes the activity's managed-dialog record under this id before dismissing.
            getOwnerActivity().removeDialog(getDialogId());
        }
        dismiss();
    }

    protected abstract int getDialogId();

    public abstract void onClose();


    /**
     * themeResId is inflated as the content layout when contentView is null, and the window theme
     * is always talromex_dialog. init runs inside this constructor, before any subclass field
     * initializer, so overrides may rely only on mContext and mDialogView.
     */
    public ReDialog(Activity context, int themeResId, Bundle args, View contentView, DialogButtonsStyle style) {
        super(context, R.style.talromex_dialog);
        mContext = context;
        if (contentView != null) {
            mDialogView = contentView;
        } else if (contentView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the root element's XML layout params are not applied to
            // a container.
            mDialogView = layoutInflater.inflate(themeResId, null);
        }
        setArgs(args);
        init(context, style);
    }


    protected void init(Activity activity, DialogButtonsStyle style) {
        Window dialogWindow = getWindow();

        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        // requestFeature has to come before setContentView below, or the platform throws.
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        dialogWindow.setGravity(Gravity.TOP);
        // Every style starts non-cancelable and ignores outside touches; only LOADING turns
        // cancelable back on, which lets back presses cancel it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        switch (style) {
            case SINGLE_BUTTON:
                break;
            case TWO_BUTTONS:
                break;
            case OTHER:
                break;
            case LOADING:
                setCancelable(true);
                break;
        }
        setContentView(mDialogView);
        // Offsets the window 10dp on y: on a density-3.0 screen applyDimension gives 30.0, stored
        // as 30 px; subclasses that switch gravity to CENTER keep this offset.
        getWindow().getAttributes().y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, mContext.getResources().getDisplayMetrics());

    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // closeDialog is virtual, so a subclass override runs here instead of this version.
        closeDialog();
    }


    public void setArgs(Bundle args) {
        this.mArgs = args;
    }

    public void setLeftBtnListener(View.OnClickListener listener) {
        mLeftBtn.setOnClickListener(listener);
    }

    public void setRightBtnListener(View.OnClickListener listener) {
        mRightBtn.setOnClickListener(listener);
    }

    public void setSingleButtonListener(View.OnClickListener listener) {
        mSingleButton.setOnClickListener(listener);
        mSingleButtonLayout.setOnClickListener(listener);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void setLeftBtnText(int resId) {
        mLeftBtn.setText(resId);
    }

    public void setLeftBtnText(String txt) {
        mLeftBtn.setText(txt);
    }

    public void setRightBtnText(int resId) {
        mRightBtn.setText(resId);
    }

    public void setRightBtnText(String txt) {
        mRightBtn.setText(txt);
    }

    public void setSingleBtnText(int resId) {
        mSingleButton.setText(resId);
    }

    public void setSingleBtnText(String message) {
        mSingleButton.setText(message);
    }

    public void setHideSingleButton() {
        mHorizontal_divider.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mHorizontal_divider, View.GONE);
        mSingleButtonLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mSingleButtonLayout, View.GONE);
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断活动环境是否释放
     */
    public boolean isContextRelease() {
        return mContext == null || getContext() == null;
    }
}
