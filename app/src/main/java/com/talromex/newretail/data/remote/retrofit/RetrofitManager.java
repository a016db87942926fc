package com.talromex.newretail.data.remote.retrofit;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.data.local.PreferencesManager;
import com.talromex.newretail.data.remote.api.HttpApi;
import com.talromex.newretail.model.swagger.MemberLoginResponse;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the HttpApi client of the app's server. The server is chosen by
 * PreferencesManager.getUrlType(), which SettingActivity sets: a urlType that is itself an
 * address ("http://127.0.0.1:8080/", as tests and the start command set it) is used as it is;
 * a named server type uses the base_url string resource. The logged-in user's token goes with
 * every request in the "access-token" header.
 */
public class RetrofitManager {

    private static final String TOKEN_HEADER = "access-token";
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private static RetrofitManager mRetrofitManager;
    private final OkHttpClient mOkHttpClient;

    private RetrofitManager() {
        mOkHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        MemberLoginResponse user = PreferencesManager.getInstance(MyApplication.getInstance()).getUser();
                        if (user != null && user.getAccessToken() != null) {
                            request = request.newBuilder().header(TOKEN_HEADER, user.getAccessToken()).build();
                        }
                        return chain.proceed(request);
                    }
                })
                .build();
    }

    public static synchronized RetrofitManager getInstance() {
        if (mRetrofitManager == null) {
            mRetrofitManager = new RetrofitManager();
        }
        return mRetrofitManager;
    }

    public HttpApi createService() {
        Gson gson = new GsonBuilder().setDateFormat(DATE_FORMAT).create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(mOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(HttpApi.class);
    }

    public static String getBaseUrl() {
        Context context = MyApplication.getInstance();
        String urlType = PreferencesManager.getInstance(context).getUrlType();
        if (urlType.startsWith("http://") || urlType.startsWith("https://")) {
            return urlType;
        }
        return context.getString(R.string.base_url);
    }
}
