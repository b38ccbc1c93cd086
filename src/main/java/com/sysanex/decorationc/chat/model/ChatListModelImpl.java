/*
 * Runs chat-list work off the main thread with AsyncTask and reports back through
 * OnLoadChatListListener on the main thread. Loading reads every ChatInfo record from the
 * ChatInfoDaoHelper singleton and picks onSuccess or NoData by whether any came back. Deleting
 * removes the chat SDK conversation and then the ChatInfo record for one username, then calls
 * onDeleteChatSuccess. Each call builds a new task that holds the listener until it finishes.
 */
package com.sysanex.decorationc.chat.model;

import android.os.AsyncTask;

import bean.ChatInfo;

import com.hyphenate.chat.EMClient;

import helper.ChatInfoDaoHelper;

import java.util.ArrayList;

public class ChatListModelImpl implements ChatListModel {

    @Override
    public void LoadChatList(String loginId, OnLoadChatListListener lisenter) {
        new DataBaseAsyncTask(loginId, lisenter).execute();
    }

    @Override
    public void DeleteChatRequest(String username, OnLoadChatListListener lisenter) {
        new DeleteDbMsg(username, lisenter).execute();
    }

    /**
     * The loaded list is handed to onPostExecute, which runs on the main thread, so the listener
     * can touch views there.
     */
    private class DataBaseAsyncTask extends AsyncTask<Void, Void, ArrayList<ChatInfo>> {
        private String mLoginId;
        private OnLoadChatListListener mLisenter;

        public DataBaseAsyncTask(String loginId, OnLoadChatListListener lisenter) {
            mLoginId = loginId;
            mLisenter = lisenter;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<ChatInfo> doInBackground(Void... params) {
            return (ArrayList<ChatInfo>) ChatInfoDaoHelper.getInstance().getAllData();
        }

        @Override
        protected void onPostExecute(ArrayList<ChatInfo> chatInfos) {
            super.onPostExecute(chatInfos);
            // A null result and an empty list go to NoData alike, so onSuccess always receives at
            // least one chat.
            if (chatInfos != null && chatInfos.size() > 0) {
                mLisenter.onSuccess(chatInfos);
            } else {
                mLisenter.NoData();
            }
        }
    }

    /**
     * The SDK conversation is removed before the DAO record, and if the first call throws, the
     * second is skipped.
     */
    private class DeleteDbMsg extends AsyncTask<Void, Void, Void> {
        private String mUsername;
        private ChatListModelImpl.OnLoadChatListListener mLisenter;

        public DeleteDbMsg(String username, ChatListModelImpl.OnLoadChatListListener lisenter) {
            this.mUsername = username;
            this.mLisenter = lisenter;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                EMClient.getInstance().chatManager().deleteConversation(mUsername, true);
                ChatInfoDaoHelper.getInstance().deleteData(mUsername);
            } catch (Exception e) {
                // Exceptions are only printed, so onPostExecute still runs and reports success
                // whether or not either delete worked.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            mLisenter.onDeleteChatSuccess();
        }
    }

    public interface OnLoadChatListListener {
        void onSuccess(ArrayList<ChatInfo> chatList);

        void NoData();

        void onDeleteChatSuccess();
    }
}
