// Stand-in for the Hyphenate (Easemob) IM SDK, written here from the app's calls (see EMClient).
package com.hyphenate.chat;

/** A voice recording of length seconds; a received one is downloaded to getLocalUrl before delivery. */
public class EMVoiceMessageBody extends EMFileMessageBody {

    int length;

    EMVoiceMessageBody() {
    }
}
