/*
 * Callbacks for showing loaded chats, an empty chat list, or a successful delete.
 */
package com.sysanex.decorationc.chat.view;

import bean.ChatInfo;

import java.util.ArrayList;

public interface ChatListView {

    void LoadChatList(ArrayList<ChatInfo> chatinfos);

    void NoChatList();

    void ResultDeleteChatSuccess();
}
