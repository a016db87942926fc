/*
 * Downloads an updated APK when the service is started and installs it once the download finishes,
 * reporting progress to whatever Handler was last set. onStartCommand reads the URL from the
 * intent extras, deletes any package already at the fixed storage path and calls downloadApk. The
 * downloader's listener then sends messages whose data bundle holds a text under "msg" and a
 * percentage under "prog". A screen that wants these updates has to call setHandler before the
 * callbacks fire, because each callback reads the static field only when it runs.
 */
package cn.taltatix.app.xfsg.xfsgapp.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import cn.taltatix.app.xfsg.xfsgapp.utils.ApkInstaller;
import cn.taltatix.app.xfsg.xfsgapp.utils.HttpDownloader;
import cn.taltatix.app.xfsg.xfsgapp.utils.StorageUtils;

import java.io.File;

/**
 * 版本更新服务类
 */
public class UpdateVersionService extends Service {

    /**
     * Static, so one Handler is shared by every instance of the service and can be replaced before
     * the service exists.
     */
    private static Handler handler=new Handler();

    public static void setHandler(Handler handler) {
        UpdateVersionService.handler = handler;
    }

    private String downloadUrl;
    private File apkFile;

    @Override
    public void onCreate() {
        super.onCreate();
        apkFile=new File(StorageUtils.getSdCardPath()+"/xfsg/xfsg_app.apk");
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle bundle = null;
        // If the intent or its extras are missing, downloadUrl keeps the value from an earlier
        // start, which is still null on a first start.
        if (intent != null && (bundle = intent.getExtras()) != null) {
            downloadUrl = bundle.getString("downloadUrl");
        }
        // Removes the package an earlier run left at apkFile before a new download begins.
        if (apkFile.exists()) apkFile.delete();
        downloadApk(downloadUrl);
        return super.onStartCommand(intent, flags, startId);
    }

    public void downloadApk(String url) {
        HttpDownloader.getInstance().download(url, "xfsg_app.apk", new HttpDownloader.DownloadListener() {

            @Override
            public void onSuccess() {
                // Completion is reported with prog set to 100, and the file at apkFile is
                // installed only after that message is queued.
                Message msg = new Message();
                Bundle data = new Bundle();// 存放数据
                data.putString("msg", "下载成功");
                data.putInt("prog", 100);
                msg.setData(data);
                handler.sendMessage(msg); // 向Handler发送消息,更新UI
                msg.what = 1;
                //安装新版本应用
                ApkInstaller.install(UpdateVersionService.this,apkFile);
            }

            @Override
            public void onProgress(int percent) {
                // Forwards the downloader's percent unchanged, so the UI sees the same 0 to 100
                // scale that success and failure use.
                Message msg = new Message();
                Bundle data = new Bundle();// 存放数据
                data.putString("msg", "开始下载:青禾果坊");
                data.putInt("prog", percent);
                msg.setData(data);
                handler.sendMessage(msg); // 向Handler发送消息,更新UI
                msg.what = 1;
            }

            @Override
            public void onFailure() {
                // Failure resets prog to 0 and then deletes the partial package, so the next start
                // does not find it.
                Message msg = new Message();
                Bundle data = new Bundle();// 存放数据
                data.putString("msg", "下载出错");
                data.putInt("prog", 0);
                msg.setData(data);
                handler.sendMessage(msg); // 向Handler发送消息,更新UI
                msg.what = 1;
                //下载出错之后删除安装包
                if (apkFile.exists()) apkFile.delete();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }
}
