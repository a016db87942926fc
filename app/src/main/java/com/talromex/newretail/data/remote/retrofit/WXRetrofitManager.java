/*
 * Builds the Retrofit client for the WeChat server at a fixed base address, reusing the one OkHttp
 * client that RetrofitUtils keeps. getInstance lazily makes a single manager. createService builds
 * a new Retrofit on every call, parses WeChat's JSON with Gson and returns results as RxJava
 * observables.
 */
package com.talromex.newretail.data.remote.retrofit;

import com.talromex.newretail.data.remote.api.WXApi;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the WXApi client of the WeChat server. Its answers are WeChat's own JSON, not the app's
 * WrapperResponseEntity.
 */
public class WXRetrofitManager {

    private static final String WX_BASE_URL = "https://api.weixin.qq.com/";

    private static WXRetrofitManager mWXRetrofitManager;

    /**
     * Synchronized, so two threads that call at once cannot each make their own manager.
     */
    public static synchronized WXRetrofitManager getInstance() {
        if (mWXRetrofitManager == null) {
            mWXRetrofitManager = new WXRetrofitManager();
        }
        return mWXRetrofitManager;
    }

    public WXApi createService() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(WX_BASE_URL)
                .client(RetrofitUtils.generateWXClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        // Each call builds a new Retrofit, so callers that need the service often may keep the
        // returned WXApi.
        return retrofit.create(WXApi.class);
    }
}
