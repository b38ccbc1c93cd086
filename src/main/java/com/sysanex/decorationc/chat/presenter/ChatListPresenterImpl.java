/*
 * Connects a ChatListView to its own ChatListModelImpl. View requests go to the model with this
 * presenter as listener, and each listener callback is forwarded to one matching view method.
 */
package com.sysanex.decorationc.chat.presenter;

import bean.ChatInfo;

import com.sysanex.decorationc.chat.model.ChatListModelImpl;
import com.sysanex.decorationc.chat.view.ChatListView;

import java.util.ArrayList;

public class ChatListPresenterImpl implements ChatListPresenter,ChatListModelImpl.OnLoadChatListListener{

    private ChatListView mChatlistview;
    private ChatListModelImpl mChatlistmodelimpl;

    public ChatListPresenterImpl(ChatListView chatlistview){
        this.mChatlistview=chatlistview;
        // Created here, so each presenter owns its own model and none is shared.
        mChatlistmodelimpl=new ChatListModelImpl();
    }


    @Override
    public void StartLoadData() {
        mChatlistmodelimpl.LoadChatList("",this);
    }

    @Override
    public void RequestDeleteChat(String username) {
        mChatlistmodelimpl.DeleteChatRequest(username,this);
    }

    @Override
    public void onSuccess(ArrayList<ChatInfo> chatList) {
        mChatlistview.LoadChatList(chatList);
    }

    @Override
    public void NoData() {
        mChatlistview.NoChatList();
    }

    @Override
    public void onDeleteChatSuccess() {
        // Called after every delete attempt, since the model reports it even when deletion threw.
        mChatlistview.ResultDeleteChatSuccess();
    }
}
