/*
 * Prepares and starts an app version check through the update library's VersionParams and
 * UpdateChecker. It builds the check URL from the server base URL, a fixed number and the Android
 * release string. It picks a download folder on external storage when that is mounted, or in
 * internal files otherwise, and deletes entries there whose names do not contain the target
 * version. It then configures UpdateVersionDialogActivity through its static fields before the
 * check starts; UpdateService, set as the service class, handles the response.
 */
package com.talromex.newretail.utils.update;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;

import com.talromex.gomorelibrary.update.core.DownloadManager;
import com.talromex.gomorelibrary.update.core.UpdateChecker;
import com.talromex.gomorelibrary.update.core.VersionDialogActivity;
import com.talromex.gomorelibrary.update.core.VersionParams;
import com.talromex.gomorelibrary.update.core.http.HttpHeaders;
import com.talromex.newretail.R;
import com.talromex.newretail.data.remote.retrofit.RetrofitManager;
import com.talromex.newretail.utils.DeviceUtils;

import java.util.List;

public class UpdateApkUtil {
    private Activity context;

    public UpdateApkUtil(Activity activity) {
        this.context = activity;
    }

    /**
     * version is matched against existing file names and names the download subfolder; because of
     * short-circuiting, downloadUrl is only read when Wi-Fi is connected and no matching download
     * exists.
     */
    public void showUpdateApk(boolean isForceUpdate,String version,String downloadUrl) {

        final String buildVersion = Build.VERSION.RELEASE;
        // The version request goes to the server that the app's server setting names, as RetrofitManager's calls do.
        final String updateUrl = String.format("%1$snewretail/api/sys/app/version/getLastest?type=apk&version=%2$s&osVersion=%3$s", RetrofitManager.getBaseUrl(), 308001, buildVersion);

        // Both the request body and the expected response are declared as UTF-8 JSON.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Content-Type", "application/json;charset=utf-8");
        headers.put("Accept", "application/json;charset=utf-8");

        VersionParams.Builder builder = new VersionParams.Builder()
                .setHttpHeaders(headers)
                .setRequestUrl(updateUrl).setService(UpdateService.class);

        // Stops any UpdateService still running from an earlier check before this one is
        // configured.
        context.stopService(new Intent(context, UpdateService.class));
        String apkPath;
        //获取SD卡状态
        String sdCardState = Environment.getExternalStorageState();
        //判断SD卡是否存在并且是可用的
        if (sdCardState.equals(Environment.MEDIA_MOUNTED)) {
            //获取SD卡根目录
            apkPath = Environment.getExternalStorageDirectory() +
                    "/" + context.getPackageName() + "/";
        } else {
            //获取应用内部存储目录
            apkPath = context.getFilesDir().getPath() +
                    "/" + context.getPackageName() + "/";
        }

        // Set when any existing entry's name contains version; the match is a substring, so
        // version "3.8" also keeps an entry named "3.8.1".
        boolean isDownloadAdd = false;
        //每次下载最新版本时，先删除老版本
        try {
            // Any exception while listing or deleting is swallowed, so a failed cleanup never
            // stops the check.
            List<String> mFiles = com.talromex.newretail.utils.FileUtils.getFilesAllName(apkPath);//调用获取path下所有文件名称的方法
            if (mFiles != null && mFiles.size() > 0) {
                for (int i = 0; i < mFiles.size(); i++) {
                    if (!mFiles.get(i).contains(version)) {
                        com.talromex.newretail.utils.FileUtils.delFolder(mFiles.get(i));
                    } else {
                        isDownloadAdd = true;
                    }
                }
            }
        } catch (Exception e) {
        }
        // Downloads go to a per-version subfolder, e.g. ".../<package>/3.8.1/".
        apkPath = apkPath + version + "/";


        builder.setDownloadAPKPath(apkPath);
        // These static fields are read by the dialog activity, so they must be set before
        // startVersionCheck launches it.
        UpdateVersionDialogActivity.customVersionDialogType = UpdateVersionDialogActivity.UPDATE_VERSION_DIALOG_DIY;//自定义先择升级对话框的样式
        builder.setCustomDownloadActivityClass(UpdateVersionDialogActivity.class);
        UpdateVersionDialogActivity.isCustomDownloading = true;//true:自定义正在下载对话框 false:默认样式
        DownloadManager.NotificationIcon = R.mipmap.icon_launcher;//通知栏图标
        //统一所有升级策略 只选择升级对话框由我们自己书写
        builder.setCustomDownloadActivityClass(VersionDialogActivity.class);
        UpdateVersionDialogActivity.isForceUpdate = isForceUpdate;//是否强制升级
        // Silent download happens only on Wi-Fi, when no entry for this version existed, and when
        // the URL is a direct file rather than a "webUrl:" or "market:" link.
        if (DeviceUtils.isWifiConnected(context) && !isDownloadAdd && !downloadUrl.startsWith("webUrl:") && !downloadUrl.startsWith("market:")) {
            builder.setSilentDownload(true);
        }

        builder.setCustomDownloadActivityClass(UpdateVersionDialogActivity.class);
        UpdateChecker.startVersionCheck(context, builder.build());
    }
}
