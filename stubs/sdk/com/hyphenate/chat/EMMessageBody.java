// Stand-in for the Hyphenate (Easemob) IM SDK, written here from the app's calls (see EMClient).
package com.hyphenate.chat;

/** What a message carries; cast by the app to the class for the message's type. */
public abstract class EMMessageBody {

    EMMessageBody() {
    }
}
