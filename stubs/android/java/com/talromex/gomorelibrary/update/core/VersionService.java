// Stand-in for the maker's library com.talromex.gomorelibrary (not served): the service of a
// version check. It requests the version URL of its VersionParams with their headers and hands the
// answer to the app's subclass (onResponses). When the subclass finds an update it calls
// showVersionDialog, which opens the dialog activity of the params; with silent download the APK
// is downloaded first and the dialog opens when it is there.
package com.talromex.gomorelibrary.update.core;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class VersionService extends Service {

    static final String VERSION_PARAMS = "gomore_version_params";
    static final String DOWNLOAD_URL = "gomore_download_url";
    static final String TITLE = "gomore_title";
    static final String UPDATE_MSG = "gomore_update_msg";

    private static final String TAG = "VersionService";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private VersionParams versionParams;
    private boolean downloading;

    public abstract void onResponses(VersionService service, String response);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        VersionParams params = intent == null ? null : (VersionParams) intent.getSerializableExtra(VERSION_PARAMS);
        if (params == null || params.getRequestUrl() == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        versionParams = params;
        new Thread(() -> requestVersion(params)).start();
        return START_NOT_STICKY;
    }

    private void requestVersion(VersionParams params) {
        Request.Builder request = new Request.Builder().url(params.getRequestUrl());
        if (params.getHttpHeaders() != null) {
            for (Map.Entry<String, String> header : params.getHttpHeaders().entrySet()) {
                request.header(header.getKey(), header.getValue());
            }
        }
        try (Response response = DownloadManager.CLIENT.newCall(request.build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("version check failed: HTTP " + response.code());
            }
            String answer = body.string();
            mainHandler.post(() -> {
                onResponses(this, answer);
                if (!downloading) {
                    stopSelf();
                }
            });
        } catch (IOException e) {
            Log.w(TAG, "version check failed", e);
            mainHandler.post(this::stopSelf);
        }
    }

    public void showVersionDialog(String downloadUrl, String title, String updateMsg) {
        VersionParams params = versionParams;
        if (params == null) {
            return;
        }
        if (params.isSilentDownload() && downloadUrl != null && params.getDownloadAPKPath() != null) {
            downloading = true;
            new Thread(() -> {
                try {
                    DownloadManager.download(downloadUrl, params.getDownloadAPKPath(), null);
                } catch (IOException e) {
                    // The dialog still opens; the user can download from there.
                    Log.w(TAG, "silent download failed", e);
                }
                mainHandler.post(() -> openDialog(params, downloadUrl, title, updateMsg));
            }).start();
        } else {
            openDialog(params, downloadUrl, title, updateMsg);
        }
    }

    private void openDialog(VersionParams params, String downloadUrl, String title, String updateMsg) {
        Intent intent = new Intent(this, params.getCustomDownloadActivityClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(VERSION_PARAMS, params);
        intent.putExtra(DOWNLOAD_URL, downloadUrl);
        intent.putExtra(TITLE, title);
        intent.putExtra(UPDATE_MSG, updateMsg);
        startActivity(intent);
        downloading = false;
        stopSelf();
    }
}
