/*
 * Sends a link card to a chat through the WeChat SDK: it registers the app id, wraps url in a web
 * page object with title, description and an optional thumbnail, and sends the request. The SDK's
 * answer comes back to WXEntryActivity.
 */
package com.obsalia.ymjnex.util;

import android.app.Activity;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obsalia.ymjnex.wxapi.WXEntryActivity;

/**
 * 分享到微信 through the WeChat SDK.
 */
public class ShareFileUtils {
    /** Shares a web page (link, title, description, optional thumbnail) to a WeChat chat. */
    public static void shareWeb(Activity activity, String url, String title, String description, Bitmap thumb) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WXEntryActivity.WX_APP_ID);
        api.registerApp(WXEntryActivity.WX_APP_ID);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        if (thumb != null) msg.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The millisecond clock gives each request its own transaction tag, which the SDK hands
        // back with its answer.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // WXSceneSession sends to a single chat rather than to the timeline.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
