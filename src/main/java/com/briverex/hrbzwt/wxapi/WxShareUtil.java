/*
 * Builds a WeChat web-page share request from a URL, title and description, with the app logo as
 * the thumbnail, and sends it through the given IWXAPI.
 */
package com.briverex.hrbzwt.wxapi;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.briverex.hrbzwt.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * 微信分享网页：timeline 为 true 时分享到朋友圈，否则分享给好友
 */
public class WxShareUtil {

    public static void doShare(IWXAPI api, Context context, String url, String title, String description, boolean timeline) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // The logo bitmap is decoded from resources on every call and attached as the thumbnail.
        msg.setThumbImage(BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Suffixing the current time in milliseconds gives each request its own transaction
        // string, so a response can be matched to its request.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // timeline picks the Moments scene; otherwise the page goes to a single chat.
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
