// Stand-in for the Hyphenate (Easemob) IM SDK, written here from the app's calls (see EMClient).
package com.hyphenate.chat;

/** A video of length seconds with a thumbnail picture. */
public class EMVideoMessageBody extends EMFileMessageBody {

    int length;
    String thumbnailLocalPath = "";
    String thumbnailUrl = "";

    EMVideoMessageBody() {
    }
}
