/*
 * Shows a full-screen sign-in result dialog built on ReDialog, with a day total, a score, a
 * confirm button and a plus icon. init looks up those views in mDialogView and wires the confirm
 * button and the root view to onClose, which goes through closeDialog. Callers set the text,
 * background and layout mode through the setters only after init has bound the views; before that,
 * each setter hits a null field. Shows and clicks are also reported to VdsAgent.
 */
package com.talromex.newretail.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talromex.gomorelibrary.utils.DensityUtil;
import com.talromex.newretail.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.lang.ref.SoftReference;

public class SignDialog extends ReDialog {

    /**
     * total_day, score, confirm, ivAdd and sign_bg are set in init, which runs from the super
     * constructor before field initializers, so they must keep none.
     */
    private boolean mIsMonitorBackKey = true;
    private Button confirm;
    private ImageView ivAdd;
    TextView total_day;
    TextView score;
    LinearLayout sign_bg;

    public SignDialog(Activity context, int layoutId, View contentView) {
        super(context, layoutId, null, contentView, DialogButtonsStyle.LOADING);
    }

    @Override
    protected void closeDialog() {
        // With an owner activity the close goes through ReDialog's own back handling, bypassing
        // the onBackPressed override below; without one the dialog is simply dismissed.
        if (getOwnerActivity() != null) {
            super.onBackPressed();
        } else {
            dismiss();
        }
    }

    @Override
    public void onClose() {
        closeDialog();
    }

    public void setTotalDayMessage(String totalDay) {
        total_day.setText(totalDay);
    }

    public void setScoreMessage(String scoreMessage) {
        score.setText(scoreMessage);
    }

    /**
     * true gives the compact form, with the plus icon removed from the layout and the score at
     * 22sp; false shows the icon and a 60sp score.
     */
    public void changeUI(boolean change) {
        if (change) {
            ivAdd.setVisibility(View.GONE);
            score.setTextSize(22);
        } else {
            ivAdd.setVisibility(View.VISIBLE);
            score.setTextSize(60);
        }
    }

    public void setConfirmButtonText(String text) {
        confirm.setText(text);
    }

    public void setSignBg(int resId) {
        SoftReference<LinearLayout> reference = new SoftReference<LinearLayout>(sign_bg);
        reference.get().setBackgroundResource(resId);
    }

    @Override
    public void show() {
        super.show();
        // The show is reported to VdsAgent only after the dialog has been shown.
        VdsAgent.showDialog((Dialog) this);
    }

    @Override
    protected void init(Activity activity, DialogButtonsStyle style) {
        // super.init runs first so that the window and mDialogView from ReDialog are ready for the
        // lookups below.
        super.init(activity, style);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // The window attributes get the full screen width and height from DensityUtil, and the
        // window background becomes the alph_80_black color.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = DensityUtil.getScreenW(activity);
        lp.height = DensityUtil.getScreenH(activity);
        dialogWindow.setBackgroundDrawableResource(R.color.alph_80_black);

        total_day = mDialogView.findViewById(R.id.total_day);
        score = mDialogView.findViewById(R.id.score);
        confirm = mDialogView.findViewById(R.id.confirm);
        ivAdd = mDialogView.findViewById(R.id.iv_add);
        sign_bg = mDialogView.findViewById(R.id.sign_bg);
        RelativeLayout relativeLayout = mDialogView.findViewById(R.id.root_view);

        confirm.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            onClose();
        });

        // Tapping anywhere on the root view, not just the button, also closes the dialog.
        relativeLayout.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            onClose();
        });
    }

    @Override
    public void onBackPressed() {
        // mIsMonitorBackKey starts true and nothing here changes it, so back dismisses at once
        // instead of running ReDialog's back handling.
        if (mIsMonitorBackKey) {
            dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void dismiss() {

        super.dismiss();
    }

    @Override
    protected int getDialogId() {
        return 0;
    }
}
