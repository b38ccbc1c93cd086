// Stand-in for the WeChat open SDK (com.tencent.mm.sdk), written here from the app's calls.
package com.tencent.mm.sdk.modelmsg;

public class SendMessageToWX {

    /** A share request: the message and where it goes (a chat or the timeline). */
    public static class Req {

        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public String transaction;
        public WXMediaMessage message;
        public int scene;
    }
}
