/*
 * Shows the user's chat conversations in a swipeable list that backs onto chatmList, the one list
 * shared with the adapter. The list is reloaded through ChatListPresenterImpl on every resume and
 * whenever a "refreshChatList" EventInfo arrives. The presenter answers through LoadChatList,
 * which fills the list and shows it, or NoChatList, which shows the empty view instead. Tapping a
 * row opens NotificationActivity for the two notice conversation types and ChatActivity for any
 * other. Swiping a row reveals a single delete button that asks the presenter to delete that
 * conversation and removes the row at once, except for the first two rows.
 */
package com.sysanex.decorationc.chat.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import bean.ChatInfo;

import butterknife.BindView;

import com.sysanex.decorationc.R;
import com.sysanex.decorationc.base.BaseActivity;
import com.sysanex.decorationc.beans.EventInfo;
import com.sysanex.decorationc.chat.adapter.ChatListActivityAdapter;
import com.sysanex.decorationc.chat.presenter.ChatListPresenterImpl;
import com.sysanex.decorationc.chat.view.ChatListView;
import com.sysanex.decorationc.utils.IntentUtils;
import com.sysanex.decorationc.utils.StringUtils;
import com.sysanex.decorationc.utils.Utils;
import com.sysanex.decorationc.utils.UtilsLog;
import com.sysanex.decorationc.utils.UtilsToast;
import com.sysanex.decorationc.widget.swipemenulistview.SwipeMenu;
import com.sysanex.decorationc.widget.swipemenulistview.SwipeMenuCreator;
import com.sysanex.decorationc.widget.swipemenulistview.SwipeMenuItem;
import com.sysanex.decorationc.widget.swipemenulistview.SwipeMenuListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * @name 我的页面聊天管理列表页面
 */

public class ChatListActivity extends BaseActivity implements ChatListView,AdapterView.OnItemClickListener,SwipeMenuListView.OnMenuItemClickListener{
    /**
     * Assigned by ChatListActivity_ViewBinding from R.id.chat_list; it is null until that binding
     * runs.
     */
    @BindView(R.id.chat_list)
    SwipeMenuListView chatListView;
    @BindView(R.id.ll_NoData)
    LinearLayout llNoData;

    private ChatListPresenterImpl chatlistpresenterimpl;
    /**
     * This same instance is handed to the adapter in initializeData, so LoadChatList and
     * onMenuItemClick change it in place and then notify the adapter.
     */
    private ArrayList<ChatInfo> chatmList=new ArrayList<>();
    private ChatListActivityAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.chatlistactivity_layout);
        loadSuccess();
        setLeftBack();
        setHeadTitle("消息列表");

        // Created before initializeData and before onResume, which calls StartLoadData on it.
        chatlistpresenterimpl=new ChatListPresenterImpl(this);
        initializeData();
    }

    /**
     * 初始数据
     */
    private void initializeData(){

        adapter=new ChatListActivityAdapter(this,chatmList);
        chatListView.setAdapter(adapter);

        // Each row's menu gets exactly one item, so index 0 is the only index onMenuItemClick
        // handles.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // 创建一个scrollerMenu
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getApplicationContext());

                openItem.setBackground(new ColorDrawable(getResources().getColor(R.color.light_gray)));
                // 90 dip is converted to pixels for the device density.
                openItem.setWidth(Utils.dip2px(ChatListActivity.this,90));
                openItem.setTitle("删除");
                openItem.setTitleSize(18);
                openItem.setTitleColor(Color.WHITE);

                // 添加到menu中
                menu.addMenuItem(openItem);

            }
        };

        // set creator
        chatListView.setMenuCreator(creator);
        chatListView.setOnMenuItemClickListener(this);
        // 设置scrollerListView点击事件
        chatListView.setOnItemClickListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause means refresh events reach this screen
        // only while it is in the foreground, and the list is reloaded on every return.
        EventBus.getDefault().register(this);
        chatlistpresenterimpl.StartLoadData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers to this method on the main thread because of its name. Only the
     * "refreshChatList" key triggers a reload; every other key is ignored.
     */
    public void onEventMainThread(EventInfo event){
        if("refreshChatList".equals(event.getKey())){
            chatlistpresenterimpl.StartLoadData();
        }
    }



    @Override
    public void LoadChatList(ArrayList<ChatInfo> chatList) {
        chatListView.setVisibility(View.VISIBLE);
        llNoData.setVisibility(View.GONE);
        // Clearing before addAll keeps repeated loads from stacking duplicate rows.
        chatmList.clear();
        UtilsLog.i("str","是否接收到消息="+chatList.toString());
        chatmList.addAll(chatList);
            adapter.notifyDataSetChanged();
    }

    @Override
    public void NoChatList() {
        chatListView.setVisibility(View.GONE);
        llNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void ResultDeleteChatSuccess() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used directly as an index into chatmList, which means the list must have
        // no header rows.
        ChatInfo chatInfo=chatmList.get(position);
        //系统消息，点击跳转至通知列表页面显示
         if("system_message".equals(chatInfo.getChatType())) {
             Bundle bundle=new Bundle();
             bundle.putString("userName","system_message");
             IntentUtils.ToActivity(this,NotificationActivity.class,bundle);
         }else  if("admin_notice".equals(chatInfo.getChatType())) {
             Bundle bundle=new Bundle();
             bundle.putString("userName","admin_notice");
             IntentUtils.ToActivity(this,NotificationActivity.class,bundle);
         } else{

             //点击列表item时跳转至聊天页面
             Bundle bundle=new Bundle();
             bundle.putString("chatName", chatInfo.getChatUsername());
             // A null or empty true name falls back to the username; for example, username "u100"
             // with true name "" sends "u100".
             bundle.putString("chatTrueName", StringUtils.isNullOrEmpty(chatInfo.getChatTruename()) ? chatInfo.getChatUsername() : chatInfo.getChatTruename());
             bundle.putInt("chatIsGroup",chatInfo.getIsGroupChat());
             bundle.putString("headportrait", "");
             IntentUtils.ToActivity(this, ChatActivity.class, bundle);
         }
    }
    @Override
    public void onMenuItemClick(int position, SwipeMenu menu, int index) {
        switch (index) {
            case 0:
                // Rows at positions 0 and 1 are pinned and only produce a toast.
                if(position==0||position==1) {//前两条是置顶的，两条置顶消息不让删

                    UtilsToast.getInstance(this).toast("置顶消息不能删除");
                }else {
                    // Guards against a position left over from a list that has since shrunk.
                    if (chatmList.size() > position) {
                        // The delete request goes out by username, and the row is removed locally
                        // right away without waiting for ResultDeleteChatSuccess.
                        chatlistpresenterimpl.RequestDeleteChat(chatmList.get(position).getChatUsername());
                    chatmList.remove(position);
                   adapter.notifyDataSetChanged();

                        // Removing the last row switches to the empty view, the same view
                        // NoChatList shows.
                        if (chatmList.size() == 0) {
                            chatListView.setVisibility(View.GONE);
                            llNoData.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;

        }

    }
}
