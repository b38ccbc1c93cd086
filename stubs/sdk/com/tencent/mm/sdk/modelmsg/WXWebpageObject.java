// Stand-in for the WeChat open SDK (com.tencent.mm.sdk), written here from the app's calls.
package com.tencent.mm.sdk.modelmsg;

/** A web page to share. */
public class WXWebpageObject implements WXMediaMessage.IMediaObject {

    public String webpageUrl;
}
