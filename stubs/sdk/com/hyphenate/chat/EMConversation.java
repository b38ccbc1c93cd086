// Stand-in for the Hyphenate (Easemob) IM SDK, written here from the app's calls (see EMClient).
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages exchanged with one peer (or in one group), oldest first, kept in the device store.
 */
public class EMConversation {

    public enum EMConversationType {
        Chat, GroupChat
    }

    private final EMChatManager manager;
    private final List<EMMessage> messages;

    EMConversation(EMChatManager manager, List<EMMessage> stored) {
        this.manager = manager;
        this.messages = new ArrayList<>(stored);
    }

    /** Every message of the conversation, oldest first (a copy). */
    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    /**
     * Up to pageSize messages just older than the message startMsgId, oldest first; the newest
     * page when startMsgId is not in the conversation.
     */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = indexOf(startMsgId);
        if (end < 0) {
            end = messages.size();
        }
        int start = Math.max(0, end - Math.max(0, pageSize));
        return new ArrayList<>(messages.subList(start, end));
    }

    public synchronized int getAllMsgCount() {
        return messages.size();
    }

    public void removeMessage(String msgId) {
        synchronized (this) {
            int i = indexOf(msgId);
            if (i >= 0) {
                messages.remove(i);
            }
        }
        manager.removeStored(msgId);
    }

    /** Adds the message in time order, or replaces the one with its id. */
    synchronized void put(EMMessage message) {
        int i = indexOf(message.msgId);
        if (i >= 0) {
            messages.set(i, message);
            return;
        }
        int at = messages.size();
        while (at > 0 && messages.get(at - 1).msgTime > message.msgTime) {
            at--;
        }
        messages.add(at, message);
    }

    synchronized boolean isEmpty() {
        return messages.isEmpty();
    }

    private int indexOf(String msgId) {
        if (msgId == null) {
            return -1;
        }
        for (int i = 0; i < messages.size(); i++) {
            if (msgId.equals(messages.get(i).msgId)) {
                return i;
            }
        }
        return -1;
    }
}
