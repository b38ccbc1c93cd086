/*
 * Lists the messages of one notice conversation, "system_message" or "admin_notice", chosen by the
 * "userName" extra, which also sets the title. Every resume asks NotificationPresenterImpl for the
 * message list and to mark the conversation read. The presenter answers through
 * LoadNotificationList or NoNotificationList. The toolbar clear item and a long press on a card
 * each open a confirmation dialog built from one shared AlertDialog.Builder and send a delete
 * request to the presenter. ResultNotificationListDelete then reloads the list.
 */
package com.sysanex.decorationc.chat.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;

import com.hyphenate.chat.EMMessage;
import com.sysanex.decorationc.R;
import com.sysanex.decorationc.base.BaseActivity;
import com.sysanex.decorationc.chat.adapter.NotificationActivityAdapter;
import com.sysanex.decorationc.chat.presenter.NotificationPresenterImpl;
import com.sysanex.decorationc.chat.view.NotificationView;

import java.util.ArrayList;
import java.util.List;

/**
 * @name 系统消息页面,通知页面
 */

public class NotificationActivity extends BaseActivity implements  NotificationView, NotificationActivityAdapter.CardViewLongClickLisenter{
    @BindView(R.id.Notify_RecyclerView)
    RecyclerView NotifyRecyclerView;

    private NotificationPresenterImpl notificationPresenterImpl;
    private NotificationActivityAdapter notificationActivityAdapter;
    private List<EMMessage> NotificationList=new ArrayList<>();
    /**
     * This key matches the "userName" key that ChatListActivity puts in the bundle.
     */
    public static final String USERNAME="userName";
    private AlertDialog.Builder builder;
    /**
     * Any other conversation name leaves title as "", so the header and dialog texts show an empty
     * title.
     */
    private String userName="";
    private String title="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.notificationactivity_layout);
        setLeftBack();
        // The extra must be present, because equals is called on it directly.
        userName=getIntent().getStringExtra(USERNAME);
            if(userName.equals("system_message")){
                title="系统消息";
            }else if(userName.equals("admin_notice")){
                title="通知";
            }
        setHeadTitle(title);
        initializeData();
    }
    @Override
    protected void onResume() {
        super.onResume();
        /**
         * 请求消息列表，并将该会话的消息置为已读。
         */
        notificationPresenterImpl.RequestNotificationList(userName);
        notificationPresenterImpl.NotificationListReadedRequest(userName);
    }
    /**
     * 初始化页面
     */
    private void initializeData(){

        notificationPresenterImpl=new NotificationPresenterImpl(this);
        notificationActivityAdapter=new NotificationActivityAdapter(this,NotificationList);
        // One builder is shared by both dialogs; each use sets the title, message and both buttons
        // again before create.
        builder = new AlertDialog.Builder(this);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        NotifyRecyclerView.setLayoutManager(layoutManager);
        NotifyRecyclerView.setAdapter(notificationActivityAdapter);
    }


    @Override
    public void LoadNotificationList(List<EMMessage> chatList) {
        loadSuccess();
        NotificationList.clear();
        // The list is refilled in place because the adapter was built around this same instance.
        NotificationList.addAll(chatList);

        notificationActivityAdapter.notifyDataSetChanged();
    }

    @Override
    public void NoNotificationList() {
        loadNoData();

    }

    @Override
    public void ResultNotificationListDelete() {
        notificationPresenterImpl.RequestNotificationList(userName);

    }

    @Override
    public void ResultNotificationListReaded() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.loginactivity_menu, menu);
        MenuItem item = menu.findItem(R.id.menuid);
            // The clear item is shown only when isLoadSuccess() is true at the moment the menu is
            // built.
            if(!isLoadSuccess()) {

                item.setVisible(false);
            }

        item.setIcon(R.drawable.pic_clear);
        item.setTitle(getString(R.string.Empty));
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag=true;
        switch (item.getItemId()) {
            case R.id.menuid:
                // The confirming action is on the negative button and cancel is on the positive
                // one; a null listener only dismisses the dialog.
                builder.setTitle(getString(R.string.remind)).setMessage(getString(R.string.EmptyAll,title))
                        .setNegativeButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {
                            // 确认清空全部消息
                            notificationPresenterImpl.RequestNotificationListDelete(userName);
                           }
                        })
                        .setPositiveButton(getString(R.string.__picker_cancel), null).create().show();
                break;

            default:
               // Items other than the clear item, such as home, are handled by the superclass.
               flag= super.onOptionsItemSelected(item);

        }
        return flag;
    }

    @Override
    public void LongClickView(final EMMessage emMessage) {

        // Deletes one message by its id, within the current conversation.
        builder.setTitle(getString(R.string.remind)).setMessage(getString(R.string.deleteSingle,title))
                .setNegativeButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        //单个消息的删除
                       notificationPresenterImpl.RequestNotificationSingleDelete(userName,emMessage.getMsgId());
                    }
                })
                .setPositiveButton(getString(R.string.__picker_cancel), null).create().show();

    }


}
