/*
 * Streams a URL, rewritten by HttpUtils.address, into a file that the caller names inside the xfsg
 * folder of external storage. OkHttp runs the request on its own thread. Every listener call is
 * posted through a main-looper Handler, so the listener gets its progress reports and then success
 * or failure on the main thread.
 */
package cn.taltatix.app.xfsg.xfsgapp.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Downloads a file into <sd card>/xfsg/, reporting progress in percent on the main thread. */
public class HttpDownloader {
    /**
     * One shared instance, so every download goes through the same client.
     */
    private static final HttpDownloader instance = new HttpDownloader();
    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    public interface DownloadListener {
        void onProgress(int percent);

        void onSuccess();

        void onFailure();
    }

    public static HttpDownloader getInstance() {
        return instance;
    }

    /**
     * fileName is resolved inside the xfsg folder, so an existing file with that name is
     * overwritten.
     */
    public void download(String url, final String fileName, final DownloadListener listener) {
        client.newCall(new Request.Builder().url(HttpUtils.address(url)).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFailure();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A non-2xx status is closed and sent down the same failure path as a network
                // error, so no file is created.
                if (!response.isSuccessful()) {
                    response.close();
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                File dir = new File(StorageUtils.getSdCardPath(), "xfsg");
                // If the folder cannot be made, the FileOutputStream below throws and the failure
                // path runs.
                dir.mkdirs();
                // contentLength is -1 when the server sends no length, and then every progress
                // report is 0.
                long total = response.body().contentLength();
                try (InputStream in = response.body().byteStream();
                     OutputStream out = new FileOutputStream(new File(dir, fileName))) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                        done += n;
                        // Percent of the bytes written so far, e.g. 4096 of 16384 bytes gives 25.
                        // One report is posted per buffer read, so the same value can repeat.
                        final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgress(percent);
                            }
                        });
                    }
                } catch (IOException e) {
                    // A read or write error ends the copy. Try-with-resources has already closed
                    // both streams, and the partly written file stays on disk.
                    onFailure(call, e);
                    return;
                }
                // Handler posts run in order, so when the length is known the listener sees 100
                // before success.
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess();
                    }
                });
            }
        });
    }
}
