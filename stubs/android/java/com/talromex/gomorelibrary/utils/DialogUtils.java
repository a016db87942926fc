// Stand-in for the maker's library com.talromex.gomorelibrary (not served): shows the confirm
// dialogs (SweetAlertDialog) and closes the one it showed last.
package com.talromex.gomorelibrary.utils;

import android.app.Activity;
import android.content.Context;

import com.talromex.gomorelibrary.view.sweetdialog.SweetAlertDialog;

public class DialogUtils {

    private static SweetAlertDialog dialog;

    public static void confirmDialog(Context context, String title, String content,
                                     SweetAlertDialog.OnSweetClickListener confirmListener) {
        confirmDialog(context, title, content, confirmListener, SweetAlertDialog.WARNING_TYPE);
    }

    public static void confirmDialog(Context context, String title, String content,
                                     SweetAlertDialog.OnSweetClickListener confirmListener, int type) {
        confirmDialog(context, title, content, context.getString(android.R.string.cancel),
                context.getString(android.R.string.ok), null, confirmListener, type);
    }

    public static void confirmDialog(Context context, String title, String content, String cancelText, String confirmText,
                                     SweetAlertDialog.OnSweetClickListener confirmListener, int type) {
        confirmDialog(context, title, content, cancelText, confirmText, null, confirmListener, type);
    }

    public static void confirmDialog(Context context, String title, String content, String cancelText, String confirmText,
                                     SweetAlertDialog.OnSweetClickListener cancelListener,
                                     SweetAlertDialog.OnSweetClickListener confirmListener, int type) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        closeLoadingDialog();
        SweetAlertDialog alert = new SweetAlertDialog(context, type)
                .setTitleText(title)
                .setContentText(content)
                .setCancelText(cancelText)
                .setCancelClickListener(cancelListener)
                .setConfirmText(confirmText)
                .setConfirmClickListener(confirmListener);
        dialog = alert;
        alert.show();
    }

    /** Closes the dialog this class showed last, if it is still open. */
    public static void closeLoadingDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
