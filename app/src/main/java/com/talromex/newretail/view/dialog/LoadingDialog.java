/*
 * Shows a centered frame animation with an optional message that stays hidden. init loads the
 * animation-list drawable into the image view and keeps it; show makes the image visible and
 * starts the animation before showing the dialog. dismiss stops the animation, and each close path
 * ends in dismiss, either directly or through cancel.
 */
package com.talromex.newretail.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.talromex.newretail.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.lang.ref.SoftReference;

public class LoadingDialog extends ReDialog {


    TextView messageTextView;
    ImageView imageView;
    AnimationDrawable animationDrawable;
    private boolean mIsMonitorBackKey = true;


    public LoadingDialog(Activity context, int layoutId, String title, View contentView, boolean cancel) {
        super(context, layoutId, null, contentView, DialogButtonsStyle.LOADING);
        // Null or empty titles leave the message untouched; a title of "." becomes "", so
        // setMessage ends in its clearing branch.
        if (!TextUtils.isEmpty(title)) {
            setMessage(".".equals(title) ? "" : title);
        }
    }

    @Override
    protected void closeDialog() {
        if (getOwnerActivity() != null) {
            super.onBackPressed();
        } else {
            dismiss();
        }
    }

    @Override
    public void onClose() {
        // Hides the spinner image; show makes it visible again on the next display.
        imageView.setVisibility(View.GONE);
        closeDialog();
    }

    public String getMessage() {
        return messageTextView.getText().toString();
    }

    public void setHideMessage() {
        messageTextView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(messageTextView, View.GONE);
    }

    public void setMessage(String str) {

        // Both branches leave the view GONE; only the stored text differs, and getMessage still
        // returns it.
        if (str == null || "".equals(str)) {
            messageTextView.setText("");
            messageTextView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(messageTextView, View.GONE);
        } else {
            messageTextView.setText(str);
            messageTextView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(messageTextView, View.GONE);
        }
    }

    @Override
    public void show() {
        // Any exception from showing is printed and swallowed, so the caller gets no signal that
        // the dialog did not appear.
        try {
            imageView.setVisibility(View.VISIBLE);
            animationDrawable.start();
            super.show();
            VdsAgent.showDialog((Dialog) this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void init(Activity activity, DialogButtonsStyle style) {
        super.init(activity, style);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);

        messageTextView = mDialogView.findViewById(R.id.about_text);
        messageTextView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(messageTextView, View.GONE);

        imageView = mDialogView.findViewById(R.id.imageView);
        final SoftReference<ImageView> imageViewSoftReference = new SoftReference<>(imageView);
        imageViewSoftReference.get().setImageResource(R.drawable.animation1);
        // The cast requires animation1 to be an animation-list drawable; any other drawable type
        // throws ClassCastException inside the constructor.
        animationDrawable = (AnimationDrawable) imageView.getDrawable();
    }

    @Override
    public void onBackPressed() {
        // mIsMonitorBackKey is never changed, so back always dismisses and stops the animation.
        if (mIsMonitorBackKey) {
            dismiss();
            if (animationDrawable != null) {
                animationDrawable.stop();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void dismiss() {
        // Stopping here covers every close path, since closeDialog reaches dismiss either directly
        // or through cancel.
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        super.dismiss();
    }

    @Override
    protected int getDialogId() {
        return 0;
    }
}
