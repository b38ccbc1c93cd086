// Stand-in for the WeChat open SDK (com.tencent.mm.sdk), written here from the app's calls.
package com.tencent.mm.sdk.modelmsg;

/** What a share request carries: a media object (a web page here) with title, text and thumbnail. */
public class WXMediaMessage {

    /** The kinds of media a message can carry. */
    public interface IMediaObject {
    }

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
