/*
 * Asks the user to confirm a phone call over a 60% black full-screen backdrop. init sizes the
 * window and wires three taps: cancel and the root layout close, while call starts the call
 * through IntentStart with the displayed number and then closes. Callers supply the number with
 * setPhone before showing.
 */
package com.talromex.newretail.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talromex.gomorelibrary.utils.DensityUtil;
import com.talromex.newretail.R;
import com.talromex.newretail.base.IntentStart;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class PhoneDialog extends ReDialog {
    private Activity activity;
    TextView phone;
    private boolean mIsMonitorBackKey = true;

    public PhoneDialog(Activity context, int layoutId, View contentView) {
        super(context, layoutId, null, contentView, DialogButtonsStyle.LOADING);
    }

    @Override
    protected void closeDialog() {
        // With an owner activity, goes through Dialog's back handling, which cancels the
        // cancelable LOADING-style dialog; otherwise dismisses.
        if (getOwnerActivity() != null) {
            super.onBackPressed();
        } else {
            dismiss();
        }
    }

    public void setPhone(String phoneS) {
        // phoneS must be non-null; trim drops surrounding whitespace, so " 12345 " is shown as
        // "12345".
        phone.setText(phoneS.trim());
    }
    @Override
    public void onClose() {
        closeDialog();
    }

    @Override
    public void show() {
        super.show();
        VdsAgent.showDialog((Dialog) this);
    }

    @Override
    protected void init(Activity activity, DialogButtonsStyle style) {
        super.init(activity, style);
        this.activity = activity;
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = DensityUtil.getScreenW(activity);
        lp.height = DensityUtil.getScreenH(activity);
        // A lighter 60% backdrop than the other full-screen dialogs here, which use 80%.
        dialogWindow.setBackgroundDrawableResource(R.color.alph_60_black);

        phone = mDialogView.findViewById(R.id.phone);

        TextView cancel = mDialogView.findViewById(R.id.cancel);

        RelativeLayout relativeLayout = mDialogView.findViewById(R.id.root_view);

        TextView call = mDialogView.findViewById(R.id.call);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                onClose();
            }
        });

        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                onClose();
            }
        });

        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The number is read back from the text view, so what is dialed is exactly what
                // setPhone displayed, trimmed once more.
                IntentStart.IntentStart().startCallPhone(activity, phone.getText().toString().trim());
                onClose();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // mIsMonitorBackKey is never changed, so back always dismisses directly.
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
