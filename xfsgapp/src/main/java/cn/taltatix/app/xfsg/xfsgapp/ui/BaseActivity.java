/*
 * Subclasses get two shared behaviours: each instance is added to ActivityCollector in onCreate
 * and removed in onDestroy, and a connectivity broadcast receiver is active between those two
 * calls. The receiver toasts a warning whenever neither mobile nor Wi-Fi is connected.
 */
package cn.taltatix.app.xfsg.xfsgapp.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.taltatix.app.xfsg.xfsgapp.utils.ActivityCollector;
import cn.taltatix.app.xfsg.xfsgapp.utils.ToastUtils;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Holds the receiver created in onCreate so that onDestroy unregisters the same instance.
     */
    protected NesConnectionChangeReceiver networkReceiver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);

        //检测网络状态改变
        registerNetworkReceiver();
    }

    /**
     * 注册网络状态改变监听广播
     */
    private void registerNetworkReceiver() {
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new NesConnectionChangeReceiver();
        registerReceiver(networkReceiver, intentFilter);
    }

    /**
     * 注销网络状态改变监听广播
     */
    private void unregisterNetworkReceiver() {
        // Runs only after registration in onCreate; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        unregisterReceiver(networkReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
        unregisterNetworkReceiver();
    }

    protected class NesConnectionChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netWorkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // A null NetworkInfo counts as disconnected. For example, with mobile off and Wi-Fi
            // connected, no toast appears; only when both are absent or disconnected does the
            // warning show.
            if (netWorkInfo == null || !netWorkInfo.isConnected()) {
                if (wifiNetInfo == null || !wifiNetInfo.isConnected()) {
                    ToastUtils.showToast("网络不可用");
                    return;
                }
            }

        }
    }
}
