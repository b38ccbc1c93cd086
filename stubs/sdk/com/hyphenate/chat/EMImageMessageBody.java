// Stand-in for the Hyphenate (Easemob) IM SDK, written here from the app's calls (see EMClient).
package com.hyphenate.chat;

/**
 * A picture. Sent: the thumbnail is the picture file itself (thumbnailLocalPath). Received:
 * getThumbnailUrl is the picture's relay address, getLocalUrl where a download of it goes.
 */
public class EMImageMessageBody extends EMFileMessageBody {

    String thumbnailLocalPath = "";
    String thumbnailUrl = "";
    boolean sendOriginalImage;

    EMImageMessageBody() {
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String thumbnailLocalPath() {
        return thumbnailLocalPath;
    }

    /** The relay serves files without a share secret, so this is always empty. */
    public String getSecret() {
        return "";
    }
}
