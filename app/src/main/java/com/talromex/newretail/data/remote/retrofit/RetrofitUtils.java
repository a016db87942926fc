package com.talromex.newretail.data.remote.retrofit;

import okhttp3.OkHttpClient;

/**
 * OkHttp clients for the WeChat server, which needs no token of the app's own server.
 */
public class RetrofitUtils {

    private static OkHttpClient mWXClient;

    public static synchronized OkHttpClient generateWXClient() {
        if (mWXClient == null) {
            mWXClient = new OkHttpClient.Builder().build();
        }
        return mWXClient;
    }
}
