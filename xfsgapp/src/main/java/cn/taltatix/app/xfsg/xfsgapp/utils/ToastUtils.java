/*
 * Keeps at most one toast and one loading dialog in static fields. Each new toast cancels the one
 * before, and each showLoading dismisses the previous dialog first. Toasts use the application
 * context and dialogs the given activity; both work with views and belong on the main thread.
 */
package cn.taltatix.app.xfsg.xfsgapp.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import cn.taltatix.app.xfsg.xfsgapp.App;

/** Toasts on the application context, and one loading dialog at a time. */
public class ToastUtils {
    private static Toast toast;
    private static ProgressDialog loading;

    public static void show(String text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void showToast(String text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(String text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(String text) {
        toast(text, Toast.LENGTH_LONG);
    }

    public static void showSuccess(String text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void showSuccessToast(String text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    private static void toast(String text, int duration) {
        // Cancelling first makes rapid messages replace each other instead of queueing.
        cancel();
        toast = Toast.makeText(App.context, text, duration);
        toast.show();
    }

    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    public static void showLoading(Activity activity) {
        showLoading(activity, "加载中...");
    }

    public static void showLoading(Activity activity, String text) {
        dismissLoading();
        loading = new ProgressDialog(activity);
        loading.setMessage(text);
        // Back can close the dialog, but the field still points at it until dismissLoading clears
        // it.
        loading.setCancelable(true);
        loading.show();
    }

    public static void dismissLoading() {
        if (loading != null) {
            // isShowing skips a dialog that back has already closed.
            if (loading.isShowing()) {
                loading.dismiss();
            }
            loading = null;
        }
    }

    public static void hideLoading() {
        dismissLoading();
    }
}
