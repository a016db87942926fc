/*
 * Fetches a WeChat access token with the mini program app id and secret from ConfigFactory, then
 * posts a page and scene to the getwxacodeunlimit endpoint and saves the returned image under the
 * "bichooser" folder. getToken drives the flow: its Rx request runs on the io scheduler and its
 * result is handled on the main thread, and a valid token leads to getMiNiProjectCode, which runs
 * the HTTP call on a new plain thread. Outcomes go to the one PictureDownLoadSuccessful listener
 * held by the singleton, so setPictureDownLoadSuccessfulListener must be called before getToken.
 * success, and fail from the HTTP step, are called on that worker thread, not the main thread.
 */
package com.talromex.newretail.utils.wechart;

import com.talromex.newretail.MyApplication;
import com.talromex.newretail.base.wxconfig.ConfigFactory;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.retrofit.RetrofitUtils;
import com.talromex.newretail.model.wx.MiNiProjectRequest;
import com.talromex.newretail.model.wx.WXToken;
import com.talromex.newretail.utils.FileUtils;
import com.talromex.newretail.utils.GsonUtils;
import com.talromex.newretail.utils.TextUtil;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Describe : 小程序码分享
 */

public class WXMiNiProjectCodeShareUtils {
    /**
     * Created on the first getInstance call and kept in this static field after that.
     */
    private static WXMiNiProjectCodeShareUtils instance;

    private DataRepository mDataRepository;

    /**
     * One listener shared by every call; setting a new one also redirects requests already in
     * flight.
     */
    private PictureDownLoadSuccessful pictureDownLoadSuccessful;

    public void setPictureDownLoadSuccessfulListener(PictureDownLoadSuccessful pictureDownLoadSuccessful) {
        this.pictureDownLoadSuccessful = pictureDownLoadSuccessful;
    }

    private WXMiNiProjectCodeShareUtils() {
        createDataRepository();
    }

    /**
     * First call builds the instance; every later call returns that same object.
     */
    public static WXMiNiProjectCodeShareUtils getInstance() {
        if (instance == null)
            instance = new WXMiNiProjectCodeShareUtils();
        return instance;
    }


    private void createDataRepository() {
        if (mDataRepository == null) {
            mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        }
    }

    /**
     * 获取token
     *
     * @param page 页面
     */
    public void getToken(String page, String scene,String imageUrl,String fileName) {
        // Checked again here so that mDataRepository is fetched if the constructor's lookup left
        // it null.
        createDataRepository();
        // "client_credential" is sent as the grant type, with the mini program app id and secret
        // from the current config.
        mDataRepository.getWXToken("client_credential",
                ConfigFactory.getInstance().getConfig().getMiniProjectAppId(),
                ConfigFactory.getInstance().getConfig().getMiniProjectSecret())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WXToken>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Any error in the token request ends in fail; no retry is made.
                        pictureDownLoadSuccessful.fail();
                    }

                    @Override
                    public void onNext(WXToken mWXToken) {
                        // A null token or an access token TextUtil rejects both end in fail; only
                        // a valid token moves on to the code request.
                        if (mWXToken != null) {
                            if (TextUtil.isValid(mWXToken.getAccess_token())) {
                                // imageUrl takes no part in the request; it is only carried
                                // through to success.
                                getMiNiProjectCode(imageUrl, mWXToken.getAccess_token(), page, scene,fileName);
                            } else {
                                pictureDownLoadSuccessful.fail();
                            }
                        } else {
                            pictureDownLoadSuccessful.fail();
                        }
                    }
                });
    }

    /**
     * 获取小程序码
     *
     * @param token 临时认证token
     */
    public void getMiNiProjectCode(String imageUrl, String token, String page, String scene,String fileName) {
        // A new thread is needed because execute blocks until the response arrives.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient client = RetrofitUtils.generateWXClient();
                MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                MiNiProjectRequest miNiProjectRequest = new MiNiProjectRequest();
                miNiProjectRequest.setScene(scene);
                miNiProjectRequest.setPage(page);
                // The body is the JSON form of a request holding only scene and page.
                RequestBody body = RequestBody.create(JSON, GsonUtils.toJson(miNiProjectRequest));
                Request request = new Request.Builder()
                        .url("https://api.weixin.qq.com/wxa/getwxacodeunlimit?access_token=" + token)
                        .post(body)
                        .build();
                Response response = null;
                try {
                    response = client.newCall(request).execute();
                    // A status outside 200-299 reports fail, and nothing is written to disk.
                    if (response.isSuccessful()){
                        InputStream inputStream=response.body().byteStream();
                        // The folder is cleared before the save, and both use the same "bichooser"
                        // name.
                        FileUtils.delFloderAllFile("bichooser");
                        FileUtils.saveImageToDisk(inputStream, "bichooser",fileName);
                        // success gets imageUrl as passed in, not the path of the saved file.
                        pictureDownLoadSuccessful.success(imageUrl);
                    }else {
                        pictureDownLoadSuccessful.fail();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    pictureDownLoadSuccessful.fail();
                } finally {
                    // response stays null if execute threw, so close runs only on a response that
                    // was received.
                    if (response != null) {
                        response.close();
                    }
                }
            }
        }).start();

    }

    /**
     * Callback for the code flow: fail on a failed step, success once the image is saved.
     */
    public interface PictureDownLoadSuccessful {

        void success(String imagePath);

        void fail();
    }

}
