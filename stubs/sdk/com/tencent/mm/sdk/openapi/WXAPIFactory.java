// Stand-in for the WeChat open SDK (com.tencent.mm.sdk.openapi.WXAPIFactory), written here from
// the app's calls. The API it makes registers any app id, says WeChat is installed, reports a
// WeChat version that supports sharing to the timeline, and accepts every share request whose
// thumbnail is at most 32,768 bytes (a larger one is refused, as by WeChat's SDK: sendReq returns
// false and nothing is sent). Nothing leaves the device: each registration and each accepted
// request is written to the log (tag "WXAPI"), a request with its scene, title, description, web
// page and thumbnail size.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInApi(appId);
    }

    private static class StandInApi implements IWXAPI {

        /** A WeChat version number high enough for timeline sharing. */
        private static final int SUPPORT_API = 0x21020001;

        /** The largest thumbData WeChat takes. */
        private static final int THUMB_LIMIT = 32768;

        private String appId;

        StandInApi(String appId) {
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            Log.i("WXAPI", "register app=" + appId);
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return true;
        }

        @Override
        public int getWXAppSupportAPI() {
            return SUPPORT_API;
        }

        @Override
        public boolean sendReq(SendMessageToWX.Req req) {
            if (req == null || req.message == null
                    || (req.message.thumbData != null && req.message.thumbData.length > THUMB_LIMIT)) {
                return false;
            }
            String url = req.message.mediaObject instanceof WXWebpageObject
                    ? ((WXWebpageObject) req.message.mediaObject).webpageUrl : null;
            Log.i("WXAPI", "share app=" + appId + " scene=" + req.scene + " transaction="
                    + req.transaction + " title=" + req.message.title + " description="
                    + req.message.description + " url=" + url + " thumb="
                    + (req.message.thumbData == null ? 0 : req.message.thumbData.length));
            return true;
        }
    }
}
