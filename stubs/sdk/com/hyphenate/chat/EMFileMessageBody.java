// Stand-in for the Hyphenate (Easemob) IM SDK, written here from the app's calls (see EMClient).
package com.hyphenate.chat;

/**
 * A body with a file: localUrl is the file on this device (for a received message, where it is or
 * will be downloaded to), remoteUrl its address on the chat relay once uploaded.
 */
public abstract class EMFileMessageBody extends EMMessageBody {

    String localUrl = "";
    String remoteUrl = "";
    String fileName = "";

    EMFileMessageBody() {
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }
}
