// Stand-in for the maker's library com.talromex.gomorelibrary (not served): downloads the APK of an
// update into the download folder of the version check, reporting progress in percent.
package com.talromex.gomorelibrary.update.core;

import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadManager {

    /** Icon of the app's notifications about the update; the app sets it before a check. */
    public static int NotificationIcon;

    static final OkHttpClient CLIENT = new OkHttpClient();

    interface Progress {
        void onProgress(int percent);
    }

    /** The file an APK from this URL is kept in, inside the given folder. */
    static File apkFile(String downloadPath, String url) {
        String name = Uri.parse(url).getLastPathSegment();
        if (name == null || !name.endsWith(".apk")) {
            name = "update.apk";
        }
        return new File(downloadPath, name);
    }

    /** Downloads on the calling thread; the file is complete only when this returns. */
    static File download(String url, String downloadPath, Progress progress) throws IOException {
        File target = apkFile(downloadPath, url);
        File part = new File(target.getPath() + ".part");
        File dir = target.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("download failed: HTTP " + response.code());
            }
            long total = body.contentLength();
            long done = 0;
            int shown = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != shown && progress != null) {
                        shown = percent;
                        progress.onProgress(percent);
                    }
                }
            }
        }
        if (!part.renameTo(target)) {
            throw new IOException("cannot move " + part + " to " + target);
        }
        return target;
    }
}
