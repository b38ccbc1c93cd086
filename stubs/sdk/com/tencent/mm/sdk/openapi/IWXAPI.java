// Stand-in for the WeChat open SDK (com.tencent.mm.sdk), written here from the app's calls.
// WeChat is an outside app and service: see WXAPIFactory for what this stand-in does.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    int getWXAppSupportAPI();

    boolean sendReq(SendMessageToWX.Req req);
}
