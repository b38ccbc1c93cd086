/*
 * Declares chat-list loading and deleting one chat by username, both answering through a listener
 * callback.
 */
package com.sysanex.decorationc.chat.model;

public interface ChatListModel {

    void LoadChatList(String Userid, ChatListModelImpl.OnLoadChatListListener lisenter);

    void DeleteChatRequest(String username, ChatListModelImpl.OnLoadChatListListener lisenter);

}
