/*
 * Wraps one WeChat API handle, created with the configured app id, for login and sharing. wxLogin
 * registers the handle itself; the share methods send through it without registering. The link and
 * mini program shares build the message on the caller's thread, then load the thumbnail and send
 * on a new thread, so they return before the request goes out. The picture share does all of its
 * work on the calling thread. Bitmaps decoded for a share are recycled through PhotoUtils after
 * sendReq.
 */
package com.talromex.newretail.utils.wechart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.talromex.newretail.R;
import com.talromex.newretail.base.wxconfig.ConfigFactory;
import com.talromex.newretail.utils.FileUtils;
import com.talromex.newretail.utils.PhotoUtils;
import com.talromex.newretail.utils.ResourceUrlutil;
import com.talromex.newretail.utils.TextUtil;
import com.talromex.newretail.utils.Utils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

public class WXUtils {

    /**
     * Used for resources and Toasts, including from the share worker threads.
     */
    private final Context context;

    private final IWXAPI api;

    public WXUtils(Context context) {
        this.api = WXAPIFactory.createWXAPI(context, ConfigFactory.getInstance().getConfig().getAppId());
        this.context = context;
    }

    /**
     * Register to wechat api lib.
     */
    public WXUtils register() {
        api.registerApp(ConfigFactory.getInstance().getConfig().getAppId());
        return this;
    }

    public void wxLogin() {
        // Registers first so that the login request is sent from a registered handle.
        register();
        final SendAuth.Req req = new SendAuth.Req();
        // Asks for the user info scope; the fixed state string is sent as the request's state
        // value.
        req.scope = "snsapi_userinfo";
        req.state = "xfsg";
        api.sendReq(req);
    }


    /**
     * Unregister to wechat api lib.
     */
    public void unregister() {
        // Any exception from unregisterApp is printed and swallowed, so callers never see it.
        try {
            api.unregisterApp();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Check wxIsInstalled return true or false.
     *
     * @return true if inst alled, false otherwise.
     */
    public boolean wxIsInstalled(Context context) {
        if (api == null) {
            new WXUtils(context);
        }
        // The answer comes from this object's own handle; the context argument is only used on the
        // null branch.
        return api.isWXAppInstalled();
    }

    /**
     * 分享链接
     *
     * @param scene       分享到微信的那个场景，朋友圈，好友
     * @param webpageUrl  分享的链接
     * @param title       分享的标题
     * @param description 分享的描述
     */
    public WXUtils shareUrl(final int scene, final String webpageUrl, final String title, final String description) {
        // Delegates with a null picture URL; the thumbnail choice is made in the overload below.
        shareUrl(scene, webpageUrl, title, description, null);
        return this;
    }

    /**
     * 分享链接
     *
     * @param scene       分享到微信的那个场景，朋友圈，好友
     * @param webpageUrl  分享的链接
     * @param title       分享的标题
     * @param description 分享的描述
     * @param pictureUrl  分享的图片
     */
    public WXUtils shareUrl(final int scene, final String webpageUrl, final String title, final String description, final String pictureUrl) {
        final WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = title;
        msg.description = description;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bmp = null;
                Bitmap thumbBmp = null;
                // Three thumbnail cases: no valid URL uses the launcher icon; a URL
                // ResourceUrlutil accepts is downloaded and scaled to 100x100; any exception on
                // the way falls back to the icon. A URL it rejects leaves the message with no
                // thumbnail.
                if (TextUtil.isValid(pictureUrl)) {
                    try {
                        if (ResourceUrlutil.findResource(pictureUrl)) {
                            // try-with-resources closes the stream once decoding ends, even if
                            // decoding throws.
                            try (InputStream in = new URL(pictureUrl).openStream()) {
                                bmp = BitmapFactory.decodeStream(in);
                            }
                            thumbBmp = Bitmap.createScaledBitmap(bmp, 100, 100, true);
                            // thumbData is set directly only here; both fallbacks go through
                            // setThumbImage instead.
                            msg.thumbData = Utils.bmpToByteArray(thumbBmp, true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_launcher);
                        msg.setThumbImage(bmp);
                    }
                } else {
                    bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_launcher);
                    msg.setThumbImage(bmp);
                }
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time in milliseconds, as a string, serves as the transaction id.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                // Scene 0 means a chat session; any other value, such as 1 or 2, posts to the
                // timeline.
                req.scene = scene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                api.sendReq(req);
                // Recycling waits until after sendReq, the last use of the message.
                PhotoUtils.recyclerBitmap(bmp);
                PhotoUtils.recyclerBitmap(thumbBmp);
            }
        }).start();
        return this;
    }


    /**
     * 分享小程序
     *
     * @param path        小程序路径
     * @param imageUrl    分享的图片
     * @param icon        默认图
     * @param title       分享的标题
     * @param description 分享的描述
     */
    public WXUtils shareMiniProgramObject(final String path, final String imageUrl, final int icon, final String title, final String description) {
        final WXMiniProgramObject wxMiniProgramObject = new WXMiniProgramObject();
        // The mini program target comes from userName, which holds the mini program id from the
        // current config.
        wxMiniProgramObject.webpageUrl = "http://www.qq.com";
        wxMiniProgramObject.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;//正式版:0，测试版:1，体验版:2
        wxMiniProgramObject.userName = ConfigFactory.getInstance().getConfig().getMiniProjectId();
        wxMiniProgramObject.path = path;
        WXMediaMessage msg = new WXMediaMessage(wxMiniProgramObject);
        msg.title = title;
        msg.description = description;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bmp = null;
                // Unlike shareUrl, a failed download falls back to the caller's icon rather than
                // the launcher icon; a URL ResourceUrlutil rejects leaves bmp null going into
                // compression.
                if (TextUtil.isValid(imageUrl)) {
                    try {
                        if (ResourceUrlutil.findResource(imageUrl)) {
                            try (InputStream in = new URL(imageUrl).openStream()) {
                                bmp = BitmapFactory.decodeStream(in);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        bmp = BitmapFactory.decodeResource(context.getResources(), icon);
                    }
                } else {
                    bmp = BitmapFactory.decodeResource(context.getResources(), icon);
                }
                // The thumbnail bytes come from PhotoUtils, called with 128 as its second
                // argument.
                msg.thumbData = PhotoUtils.compressBitmapToByteArray(bmp, 128);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                // Always sent to a chat session; this method has no timeline option.
                req.scene = SendMessageToWX.Req.WXSceneSession;
                api.sendReq(req);
                PhotoUtils.recyclerBitmap(bmp);
            }
        }).start();
        return this;
    }

    /**
     * 分享图片
     *
     * @param title    分享的标题
     * @param filePath 分享的图片本地地址
     * @param scene    分享到微信的那个场景
     */
    public void sharePictureToFriendCircle(String title, String filePath, int scene) {
        // Runs fully on the calling thread; a missing file only shows a Toast and nothing is sent.
        File file = new File(filePath);
        if (!file.exists()) {
            Toast toast = Toast.makeText(context, context.getString(R.string.picture_not_exit), Toast.LENGTH_LONG);
            toast.show();
            VdsAgent.showToast(toast);
            return;
        }
        // The full image becomes the media object, while the thumbnail is the launcher icon scaled
        // to 20x20, not the picture itself.
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        msg.title = title;
        Bitmap bmp = BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.icon_launcher);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 20, 20, true);
        msg.thumbData = FileUtils.bmpToByteArray(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Same scene rule as shareUrl: 0 means session, anything else means timeline.
        req.scene = (scene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline);
        api.sendReq(req);

        //回收
        PhotoUtils.recyclerBitmap(bitmap);
        PhotoUtils.recyclerBitmap(bmp);
        PhotoUtils.recyclerBitmap(thumbBmp);
    }


    /**
     * The same handle that every method in this class uses.
     */
    public IWXAPI getApi() {
        return api;
    }

    /**
     * A null type gives bare milliseconds; otherwise the type is prefixed, so "webpage" and 1234
     * give "webpage1234".
     */
    private String buildTransaction(String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
