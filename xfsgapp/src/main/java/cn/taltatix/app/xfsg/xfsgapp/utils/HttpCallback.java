package cn.taltatix.app.xfsg.xfsgapp.utils;

import okhttp3.Call;

/**
 * Result of an HttpUtils request, delivered on the main thread with the id the caller gave.
 * A body arrives in onResponse, which hands it on to onSuccess; a failure in onError, which hands it on to onFailure.
 */
public abstract class HttpCallback {
    public void onResponse(String response, int id) {
        onSuccess(response, id);
    }

    public void onSuccess(String response, int id) {
    }

    public void onError(Call call, Exception e, int id) {
        onFailure(call, e, id);
    }

    public void onFailure(Call call, Exception e, int id) {
    }
}
