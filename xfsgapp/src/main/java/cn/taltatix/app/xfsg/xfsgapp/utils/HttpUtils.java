/*
 * Sends every request through one shared OkHttp client with 15-second connect and read timeouts.
 * The public overloads differ only in argument order and defaults, with id 0 where none is given,
 * and all of them end in get, postJson or postForm. Each of those passes the URL through address
 * and hands the built request to send. send runs the call asynchronously and posts the outcome to
 * the main thread, calling onResponse with the body text or onError with the exception, always
 * with the caller's id.
 */
package cn.taltatix.app.xfsg.xfsgapp.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import cn.taltatix.app.xfsg.xfsgapp.App;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The program's HTTP calls on OkHttp 3. A String body is sent as JSON, a map of parameters as a form.
 * The tag names the request in the log. When the preference "backendUrl" is set (e.g. http://127.0.0.1:8080), every
 * URL's scheme and host are replaced by it, so that all hosts are served by that one server.
 */
public class HttpUtils {
    /**
     * Content type of every JSON body; the String is encoded as UTF-8.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();
    private static final Handler main = new Handler(Looper.getMainLooper());

    /**
     * The id comes back unchanged in the callback, so one callback can tell several requests
     * apart.
     */
    public static void get(String url, String tag, int id, HttpCallback callback) {
        send(new Request.Builder().url(address(url)).get(), tag, id, callback);
    }

    public static void post(String url, String tag, int id, String json, HttpCallback callback) {
        postJson(url, tag, id, json, callback);
    }

    /**
     * The form overloads put id and tag in different orders; this one sends id 0.
     */
    public static void post(String url, String tag, LinkedHashMap<String, String> params, HttpCallback callback) {
        postForm(url, 0, tag, params, callback);
    }

    public static void post(String url, int id, String tag, LinkedHashMap<String, String> params, HttpCallback callback) {
        postForm(url, id, tag, params, callback);
    }

    public static void postJson(String url, String tag, String json, HttpCallback callback) {
        postJson(url, tag, 0, json, callback);
    }

    public static void postJson(String url, String tag, int id, String json, HttpCallback callback) {
        send(new Request.Builder().url(address(url)).post(RequestBody.create(JSON, json)), tag, id, callback);
    }

    public static void requestJson(String url, String tag, int id, String json, HttpCallback callback) {
        postJson(url, tag, id, json, callback);
    }

    public static void request(String url, String tag, HttpCallback callback) {
        get(url, tag, 0, callback);
    }

    public static void request(String url, String tag, int id, HttpCallback callback) {
        get(url, tag, id, callback);
    }

    public static void request(String url, String tag, String json, HttpCallback callback) {
        postJson(url, tag, 0, json, callback);
    }

    public static void request(String url, String tag, int id, String json, HttpCallback callback) {
        postJson(url, tag, id, json, callback);
    }

    public static void request(String url, String tag, LinkedHashMap<String, String> params, HttpCallback callback) {
        postForm(url, 0, tag, params, callback);
    }

    public static void request(String url, int id, String tag, LinkedHashMap<String, String> params, HttpCallback callback) {
        postForm(url, id, tag, params, callback);
    }

    public static void requestWithParams(String url, String tag, LinkedHashMap<String, String> params, HttpCallback callback) {
        postForm(url, 0, tag, params, callback);
    }

    public static void requestWithParams(String url, int id, String tag, LinkedHashMap<String, String> params, HttpCallback callback) {
        postForm(url, id, tag, params, callback);
    }

    public static void requestWithId(String url, int id, String tag, LinkedHashMap<String, String> params, HttpCallback callback) {
        postForm(url, id, tag, params, callback);
    }

    public static void postParams(String url, int id, String tag, LinkedHashMap<String, String> params, HttpCallback callback) {
        postForm(url, id, tag, params, callback);
    }

    /**
     * Builds a urlencoded form in the map's insertion order. A null value is sent as an empty
     * string, e.g. {a=1, b=null} gives a=1&b=. params must not be null; an empty map sends an
     * empty form.
     */
    public static void postForm(String url, int id, String tag, LinkedHashMap<String, String> params, HttpCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        send(new Request.Builder().url(address(url)).post(form.build()), tag, id, callback);
    }

    static String address(String url) {
        String base = App.preferences == null ? "" : App.preferences.get("backendUrl");
        if (TextUtils.isEmpty(base)) {
            return url;
        }
        int start = url.indexOf("://") + 3;
        int path = url.indexOf('/', start);
        return base + (path < 0 ? "/" : url.substring(path));
    }

    /**
     * Any HTTP status, including error codes, reaches onResponse with its body. Only network
     * failures and body read errors go to onError.
     */
    private static void send(Request.Builder request, final String tag, final int id, final HttpCallback callback) {
        client.newCall(request.tag(tag).build()).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, e, id);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) {
                final String body;
                try {
                    // string() blocks, so the body is read here on OkHttp's worker thread. The
                    // finally closes the response after both a successful read and a failed one,
                    // before anything is posted.
                    body = response.body().string();
                } catch (final IOException e) {
                    // Reuses this Callback's onFailure, so a read error reaches the caller as
                    // onError on the main thread.
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                // Posting keeps the caller's callback code on the main thread, where it may touch
                // views.
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(body, id);
                    }
                });
            }
        });
    }
}
