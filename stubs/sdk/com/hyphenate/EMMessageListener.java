// Stand-in for the Hyphenate (Easemob) IM SDK, written here from the app's calls (see
// com.hyphenate.chat.EMClient for what the stand-in does).
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/** Receives incoming messages; the stand-in calls onMessageReceived on the main thread. */
public interface EMMessageListener {

    void onMessageReceived(List<EMMessage> messages);

    void onCmdMessageReceived(List<EMMessage> messages);

    void onMessageReadAckReceived(List<EMMessage> messages);

    void onMessageDeliveryAckReceived(List<EMMessage> messages);

    void onMessageChanged(EMMessage message, Object change);
}
