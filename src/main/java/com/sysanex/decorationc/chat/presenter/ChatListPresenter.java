/*
 * Declares the chat-list presenter actions: loading the list and deleting one chat by username.
 */
package com.sysanex.decorationc.chat.presenter;

public interface ChatListPresenter {

    void StartLoadData();

    void RequestDeleteChat(String username);

}
