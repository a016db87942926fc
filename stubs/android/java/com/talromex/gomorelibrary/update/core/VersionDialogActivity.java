// Stand-in for the maker's library com.talromex.gomorelibrary (not served): the activity that
// offers an update found by a VersionService. It shows the version dialog; on "update" it downloads
// the APK into the params' download folder (showing progress, or a fail dialog) and hands it to the
// system installer. Subclasses restyle the dialogs and listen to the steps.
package com.talromex.gomorelibrary.update.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ProgressBar;

import com.talromex.gomorelibrary.R;
import com.talromex.gomorelibrary.update.callback.APKDownloadListener;
import com.talromex.gomorelibrary.update.callback.CommitClickListener;
import com.talromex.gomorelibrary.update.callback.DialogDismissListener;

import java.io.File;
import java.io.IOException;

public class VersionDialogActivity extends Activity {

    private static final String TAG = "VersionDialogActivity";

    protected Dialog versionDialog;
    protected Dialog loadingDialog;
    private Dialog failDialog;
    private ProgressBar progressBar;

    private VersionParams versionParams;
    private String downloadUrl;
    private String versionTitle;
    private String versionUpdateMsg;

    private APKDownloadListener apkDownloadListener;
    private CommitClickListener commitClickListener;
    private DialogDismissListener dialogDismissListener;

    private volatile boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        versionParams = (VersionParams) intent.getSerializableExtra(VersionService.VERSION_PARAMS);
        downloadUrl = intent.getStringExtra(VersionService.DOWNLOAD_URL);
        versionTitle = intent.getStringExtra(VersionService.TITLE);
        versionUpdateMsg = intent.getStringExtra(VersionService.UPDATE_MSG);
        showVersionDialog();
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getVersionUpdateMsg() {
        return versionUpdateMsg;
    }

    public void setApkDownloadListener(APKDownloadListener listener) {
        apkDownloadListener = listener;
    }

    public void setCommitClickListener(CommitClickListener listener) {
        commitClickListener = listener;
    }

    public void setDialogDimissListener(DialogDismissListener listener) {
        dialogDismissListener = listener;
    }

    public void showVersionDialog() {
        versionDialog = new AlertDialog.Builder(this)
                .setTitle(TextUtils.isEmpty(versionTitle) ? getString(R.string.gomore_update_title) : versionTitle)
                .setMessage(versionUpdateMsg)
                .setPositiveButton(R.string.gomore_update_now, (dialog, which) -> {
                    if (commitClickListener != null) {
                        commitClickListener.onCommitClick();
                    }
                    dealAPK();
                })
                .setNegativeButton(R.string.gomore_update_later, (dialog, which) -> dialog.cancel())
                .setOnCancelListener(dialog -> {
                    if (dialogDismissListener != null) {
                        dialogDismissListener.dialogDismiss(dialog);
                    }
                    finish();
                })
                .create();
        versionDialog.show();
    }

    public void showLoadingDialog(int progress) {
        if (loadingDialog == null) {
            progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setMax(100);
            int pad = (int) (16 * getResources().getDisplayMetrics().density);
            progressBar.setPadding(pad, pad, pad, pad);
            loadingDialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.gomore_update_downloading)
                    .setView(progressBar)
                    .setCancelable(false)
                    .create();
        }
        progressBar.setProgress(progress);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void showFailDialog() {
        failDialog = new AlertDialog.Builder(this)
                .setMessage(R.string.gomore_update_fail)
                .setPositiveButton(R.string.gomore_update_retry, (dialog, which) -> dealAPK())
                .setNegativeButton(R.string.gomore_update_later, (dialog, which) -> dialog.cancel())
                .setOnCancelListener(dialog -> finish())
                .create();
        failDialog.show();
    }

    /** Installs the APK of the update, downloading it first unless it is already there. */
    public void dealAPK() {
        String url = downloadUrl;
        String folder = versionParams != null && versionParams.getDownloadAPKPath() != null
                ? versionParams.getDownloadAPKPath() : new File(getCacheDir(), "update").getPath();
        File apk = DownloadManager.apkFile(folder, url);
        if (apk.isFile()) {
            downloaded(apk);
            return;
        }
        showLoadingDialog(0);
        new Thread(() -> {
            try {
                File file = DownloadManager.download(url, folder, percent -> runOnUiThread(() -> {
                    if (destroyed) {
                        return;
                    }
                    showLoadingDialog(percent);
                    if (apkDownloadListener != null) {
                        apkDownloadListener.onDownloading(percent);
                    }
                }));
                runOnUiThread(() -> {
                    if (!destroyed) {
                        downloaded(file);
                    }
                });
            } catch (IOException e) {
                Log.w(TAG, "download failed", e);
                runOnUiThread(() -> {
                    if (destroyed) {
                        return;
                    }
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    if (apkDownloadListener != null) {
                        apkDownloadListener.onDownloadFail();
                    }
                    showFailDialog();
                });
            }
        }).start();
    }

    private void downloaded(File apk) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (apkDownloadListener != null) {
            apkDownloadListener.onDownloadSuccess(apk);
        }
        install(apk);
        finish();
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(apk);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            startActivity(intent);
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot start the installer for " + apk, e);
        }
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        if (failDialog != null && failDialog.isShowing()) {
            failDialog.dismiss();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
