/*
 * Shows application-context toasts while filtering out repeats. A message is dropped when it is
 * empty, when it contains Token, token or 重新登录, or when it equals the previously shown message
 * within 2000 ms. The last message and its time are static, so both the short and long methods,
 * and every instance, share one filter.
 */
package com.talromex.newretail.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.talromex.newretail.MyApplication;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class ToastShowUtils {

    // 上一次显示的信息
    private static String lastShowMsg;
    // 当前要显示的信息
    private static String curShowMsg;
    // 相同信息再次显示的最短间隔
    private static final int TOAST_DURATION = 2000;
    public static final int SHOW_TIME = 1000;
    // 上一次的显示时间
    private static long lastShowTime;
    private static ToastShowUtils toastShowUtils;

    public static ToastShowUtils getInstance() {
        if (toastShowUtils == null) {
            toastShowUtils = new ToastShowUtils();
        }
        return toastShowUtils;
    }

    public void showToastMsg(String msg) {
        if (isShow(msg)) {
            Toast toast = Toast.makeText(MyApplication.getInstance().getApplicationContext(), msg,
                    Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
        }
    }

    public void showToastErrorMsg(String msg) {
        if (isShow(msg)) {
            Toast toast = Toast.makeText(MyApplication.getInstance().getApplicationContext(), msg,
                    Toast.LENGTH_LONG);
            toast.show();
            VdsAgent.showToast(toast);
        }
    }

    /**
     * 是否显示弹框
     */
    private boolean isShow(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return false;
        }
        // Messages about the token or about logging in again are never shown here.
        if (msg.contains("Token") || msg.contains("token") || msg.contains("重新登录")) {
            return false;
        }
        curShowMsg = msg;
        long curTime = System.currentTimeMillis();
        // For example, "网络错误" shown at t=0 is dropped at t=1500 and shown again at t=2500; a
        // dropped call does not move the window, and a different message always shows and restarts
        // it.
        if (curShowMsg.equals(lastShowMsg)) {
            if ((curTime - lastShowTime) > TOAST_DURATION) {
                lastShowTime = curTime;
                lastShowMsg = curShowMsg;
                return true;
            } else {
                return false;
            }
        } else {
            lastShowTime = curTime;
            lastShowMsg = curShowMsg;
            return true;
        }
    }

}
