/*
 * Sends text, image and web-page shares to WeChat through the Open SDK and reports whether the
 * request was handed over. getInstance builds one object that registers the app id once and keeps
 * the IWXAPI handle. The public shareText, sharePic and shareUrl methods each wrap their payload
 * in the matching media object. They then funnel through overloads into the five-argument share.
 * That share fills a WXMediaMessage, turns any bitmap into thumbnail bytes via bmpToByteArray
 * (recycling the bitmap) and sends it with api.sendReq.
 */
package com.jaltanor.core.share.weixin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.jaltanor.core.utils.Utils;
import com.jaltanor.xspqsy.MyApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class WeiXinShare {

    /**
     * Compared against api.getWXAppSupportAPI() in isSupportShare; a reported level equal to or
     * above this value counts as supporting timeline sharing.
     */
    private static final int TIMELINE_SUPPORTED_VERSION = 654314752;

    private static WeiXinShare instance;

    /**
     * Name looked up through Utils.getMetaDataValue to obtain the app id, not the id itself.
     */
    private static final String WX_APP_ID = "WX_APP_ID";

    // IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI api;

    /**
     * 构造方法
     */
    private WeiXinShare() {
        // The context passed to createWXAPI is MyApplication.instance as it stands on the first
        // getInstance call.
        String appId = Utils.getMetaDataValue(WX_APP_ID);
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(MyApplication.instance, appId);
        // 将应用的appId注册到微信
        api.registerApp(appId);
    }

    /**
     * 将图片转换一下,转换成场景中需要的大小
     *
     * @param bmp     要转换的图片
     * @param needRecycle 是否需要回收
     * @return 转换后的图片格式
     */
    private byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        int width;
        int height;
        // The square side is the shorter edge: a 400x300 bitmap takes the else branch and gets
        // 300, and a 300x500 one takes this branch and also gets 300.
        if (bmp.getHeight() > bmp.getWidth()) {
            width = bmp.getWidth();
            height = bmp.getWidth();
        } else {
            width = bmp.getHeight();
            height = bmp.getHeight();
        }

        // RGB_565 has no alpha channel, so transparent areas of the source do not keep their
        // transparency in the thumbnail.
        Bitmap thumb = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(thumb);

        while (true) {
            // Source and destination rects are the same, so this crops the top-left square of the
            // source at its own scale rather than scaling the whole image.
            canvas.drawBitmap(bmp, new Rect(0,
                            0, width, height),
                    new Rect(0, 0,
                            width, height),
                    null);
            // The pixels are already drawn into thumb, so the source can be freed. The
            // caller must not use bmp after passing true.
            if (needRecycle) {
                bmp.recycle();
            }
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // JPEG at quality 100; thumb is recycled right after because its pixels now live in
            // output.
            thumb.compress(Bitmap.CompressFormat.JPEG, 100, output);
            thumb.recycle();
            byte[] bytes = output.toByteArray();
            try {
                output.close();
                // On the normal path the loop body runs once and returns here.
                return bytes;
            } catch (Exception e) {
            }
            width = bmp.getHeight();
            height = bmp.getHeight();
        }
    }

    /**
     * Creates the instance on the first call and hands back the same object on every later call.
     */
    public static WeiXinShare getInstance() {
        if (instance == null) {
            instance = new WeiXinShare();
        }
        return instance;
    }

    /**
     * 调起微信客户端,设置场景值
     *
     * @param title    标题
     * @param content  内容
     * @param bitmap   图片
     * @param scene    0表示对话,1表示朋友圈
     *
     */
    private boolean share(
            final WXMediaMessage.IMediaObject mediaObject,
            final String title,
            final Bitmap bitmap,
            final String content,
            final int scene
    ) {
        //初始化一个WXMediaMessage对象，设置标题,内容等
        WXMediaMessage message = new WXMediaMessage(mediaObject);
        if (title != null) {
            message.title = title;
        }
        if (content != null) {
            message.description = content;
        }
        // bmpToByteArray is called with needRecycle true, so the caller's bitmap is recycled here
        // and must not be drawn or reused after the share call.
        if (bitmap != null) {
            //设置图片,注意设置完图片后需需要回收bitmap
            message.thumbData = bmpToByteArray(bitmap, true);
        }

        //封装Req，Req中有transaction、message、scene(朋友圈/对话)三个字段组成,把封装好的Req对象设置进api#sendReq(req)方法中即可。
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        //用于区分请求,transaction应唯一
        req.transaction = String.valueOf(System.currentTimeMillis());
        //设置要发送的消息
        req.message = message;
        //设置是对话还是朋友圈
        req.scene = scene;

        //调用api接口发送数据到微信
        return api.sendReq(req);
    }

    /**
     * 分享带缩略图的消息
     */
    private boolean share(final WXMediaMessage.IMediaObject mediaObject, final Bitmap bitmap, final int scene) {
        // Title and description are left unset; only the thumbnail is attached.
        return share(mediaObject, null, bitmap, null, scene);
    }

    /**
     * 分享图片,图片会被缩放为300x300
     */
    public boolean sharePic(Bitmap bitmap, final int scene) {
        //将图片转换成微信的图片对象
        WXImageObject imgObj = new WXImageObject();
        // The scaled copy is forced to 300x300 regardless of aspect ratio, so a 600x300 image is
        // squashed. The original is recycled right after, so the caller loses it. The copy is
        // recycled later inside share.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 300, 300, true);
        bitmap.recycle();

        return share(imgObj, thumbBmp, scene);
    }

    /**
     * 判断微信版本是否支持朋友圈分享
     *
     * @return 支持则返回true
     */
    public boolean isSupportShare() {
        // 获取微信版本
        return api.getWXAppSupportAPI() >= TIMELINE_SUPPORTED_VERSION;
    }

    /**
     * 分享文字
     *
     * @param message         消息文本
     * @param scene           0表示对话,1表示朋友圈
     * @return true表示成功
     */
    public boolean shareText(final String message, final int scene) {
        //初始化WXTextObject实例
        WXTextObject textObject = new WXTextObject();
        //设置文字字段
        textObject.text = message;

        // message is a String, so this resolves to the String overload and the text is also used
        // as the message description.
        return share(textObject, message, scene);
    }

    /**
     * 分享文字
     *
     * @param content         内容
     * @param scene           发往哪里
     * @return true表示成功
     */
    private boolean share(final WXMediaMessage.IMediaObject mediaObject, final String content, final int scene) {
        return share(mediaObject, null, null, content, scene);
    }


    /**
     * Wraps url in a WXWebpageObject; title, bitmap and content may each be null and are then left
     * off the message, and a non-null bitmap is recycled.
     */
    public boolean shareUrl(String url, String title, Bitmap bitmap, String content, final int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;

        return share(webpage, title, bitmap, content, scene);
    }



}
