// Stand-in for the Hyphenate (Easemob) IM SDK, written here from the app's calls (see
// com.hyphenate.chat.EMClient for what the stand-in does).
package com.hyphenate;

/**
 * Told when the link to the chat relay comes back (onConnected) or is lost (onDisconnected with
 * 2 = network unavailable, 301 = server timeout).
 */
public interface EMConnectionListener {

    void onConnected();

    void onDisconnected(int error);
}
