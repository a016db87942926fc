/*
 * The three GET calls to WeChat's server. Each returns an RxJava Observable that emits the parsed
 * JSON body, and the paths are resolved against the base URL of the Retrofit that creates this
 * interface. Each @Query value is appended to the URL under the name shown.
 */
package com.talromex.newretail.data.remote.api;

import com.talromex.newretail.model.wx.WXAccessTokenResponse;
import com.talromex.newretail.model.wx.WXToken;
import com.talromex.newretail.model.wx.WXUserInfoResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * The WeChat server calls. Their parameters line up with RemoteDataSource's WeChat methods.
 */
public interface WXApi {

    /**
     * Asks for a token using the grant type, app id and secret the caller passes in.
     */
    @GET("cgi-bin/token")
    Observable<WXToken> getWXToken(@Query("grant_type") String grantType,
                                   @Query("appid") String appId,
                                   @Query("secret") String secret);

    /**
     * Exchanges a code for an access token; the caller supplies the grant_type.
     */
    @GET("sns/oauth2/access_token")
    Observable<WXAccessTokenResponse> getWxAccessToken(@Query("appid") String appId,
                                                       @Query("secret") String secret,
                                                       @Query("code") String code,
                                                       @Query("grant_type") String grantType);

    /**
     * Fetches the user's profile using an access token and an open id.
     */
    @GET("sns/userinfo")
    Observable<WXUserInfoResponse> getWxUserInfo(@Query("access_token") String accessToken,
                                                 @Query("openid") String openId);
}
