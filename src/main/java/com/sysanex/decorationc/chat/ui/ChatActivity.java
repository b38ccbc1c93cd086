/*
 * Runs one chat screen on the Hyphenate SDK (EMClient), either one-to-one or group depending on
 * the chatIsGroup extra. onCreate reads the peer's id, display name, type and avatar from the
 * intent, then opens the SDK conversation and shows its newest page of messages. Pull-down refresh
 * prepends older pages through an AsyncTask, and EventBus "receiveChat" events append live
 * messages. The text, image, voice and video senders append the outgoing message before handing it
 * to the SDK. chatList is the one list the adapter reads, and each path that changes it then calls
 * notifyDataSetChanged.
 */
package com.sysanex.decorationc.chat.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.PathUtil;
import com.sysanex.decorationc.MyApplication;
import com.sysanex.decorationc.R;
import com.sysanex.decorationc.beans.EventInfo;
import com.sysanex.decorationc.beans.UserInfo;
import com.sysanex.decorationc.chat.ChatActivityAdapter;
import com.sysanex.decorationc.chat.ChatActivityAynchronizeTask;
import com.sysanex.decorationc.chat.ChatConstant;
import com.sysanex.decorationc.chat.widget.AutoHeightBehavior;
import com.sysanex.decorationc.chat.widget.AutoHeightLayout;
import com.sysanex.decorationc.chat.widget.FuncLayout;
import com.sysanex.decorationc.chat.widget.MsgListView;
import com.sysanex.decorationc.chat.widget.SimpleAppsGridView;
import com.sysanex.decorationc.chat.widget.XhsEmoticonsKeyBoard;
import com.sysanex.decorationc.chat.widget.voice.EaseVoiceRecorderView;
import com.sysanex.decorationc.net.NetUtils;
import com.sysanex.decorationc.photopicker.PhotoPickerActivity;
import com.sysanex.decorationc.photopicker.utils.PhotoPickerIntent;
import com.sysanex.decorationc.utils.ConstantValues;
import com.sysanex.decorationc.utils.StringUtils;
import com.sysanex.decorationc.utils.UtilsLog;
import com.sysanex.decorationc.utils.UtilsToast;

import de.greenrobot.event.EventBus;

import helper.ChatInfoDaoHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements the keyboard panel, parent-height and pull-list listeners so that panel changes
 * scroll the list to the bottom and a pull-down loads older history.
 */
public class ChatActivity extends AppCompatActivity implements FuncLayout.OnFuncKeyBoardListener,
        AutoHeightLayout.OnMaxParentHeightChangeListener,
        MsgListView.IXListViewListener {
    /**
     * onCreate reads all four of these keys from getIntent().getExtras() with no null check, so
     * the launching intent must carry an extras bundle.
     */
    public static final String CHAT_CHATNAME = "chatName";
    public static final String CHAT_CHATTRUENAME = "chatTrueName";
    public static final String CHAT_CHATISGROUP = "chatIsGroup";
    public static final String CHAT_HEADPORTRAIT = "headportrait";

    private MsgListView mContentRyv;
    private XhsEmoticonsKeyBoard ekBar;
    private SimpleAppsGridView simpleAppsGridView;
    private Toolbar chat_toolbar;
    private TextView tv_title;
    private UserInfo userInfo;
    private String chatName = "";//会话对象
    private String chatTrueName = "";//会话对象真实姓名
    /**
     * Compared only against ChatConstant.CHAT_GROUP and CHAT_SINGLE; the -1 default is replaced in
     * onCreate, where a missing extra reads as 0.
     */
    private int chatIsGroup = -1;//会话对象属于群还是个人
    private String headportrait = "";//会话对象头像

    //是否正在加载更多数据
    private boolean idloading;
    /**
     * Set once in initializeView and used by the initial load, by refresh and by LoadMsgFromDb.
     */
    private EMConversation conversation;

    /**
     * Oldest message first: refresh prepends older pages, while sends and received events append.
     * The adapter holds this same object, so it is changed in place and never reassigned.
     */
    private ArrayList<EMMessage> chatList = new ArrayList<>();
    private ChatActivityAdapter chatAdapter;
    private int chatType = 1;
    /**
     * Number of messages shown on first open and fetched by each older-page load.
     */
    private int pagesize = 20;
    private int MsgTotalCount;

    private EaseVoiceRecorderView voice_recorder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chatactivity_layout);
        userInfo = MyApplication.getInstance().getUserInfo();
        chatName = getIntent().getExtras().getString(CHAT_CHATNAME);
        chatTrueName = getIntent().getExtras().getString(CHAT_CHATTRUENAME);
        chatIsGroup = getIntent().getExtras().getInt(CHAT_CHATISGROUP);
        headportrait = getIntent().getExtras().getString(CHAT_HEADPORTRAIT);
        initializeView();
        initializeHeader();
        initializeLisenter();
        initializeData();
        // Registered after initializeData, so live messages are appended after the loaded history
        // rather than before it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Resets the input bar whenever the screen leaves the foreground, the same call made when
        // the message list is tapped.
        ekBar.reset();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate; without it EventBus would keep delivering events to
        // a destroyed activity and keep it referenced.
        EventBus.getDefault().unregister(this);
    }

    /*
     * 初始化直接的相关控件
     */
    private void initializeView() {
        // The final true asks the SDK to create the conversation if none exists yet; any
        // chatIsGroup value other than CHAT_GROUP opens a single chat.
        conversation = EMClient.getInstance().chatManager().getConversation(chatName, chatIsGroup == ChatConstant.CHAT_GROUP
                ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat, true);
        chat_toolbar = (Toolbar) findViewById(R.id.chat_toolbar);
        tv_title = (TextView) findViewById(R.id.tv_title);
        ekBar = (XhsEmoticonsKeyBoard) findViewById(R.id.ek_bar);
        mContentRyv = (MsgListView) findViewById(R.id.chat_List);
        voice_recorder = (EaseVoiceRecorderView) findViewById(R.id.voice_recorder);
        simpleAppsGridView = new SimpleAppsGridView(this);
        // The adapter reads chatList directly, so every change to that list needs
        // notifyDataSetChanged to show up.
        chatAdapter = new ChatActivityAdapter(chatList, this,chatIsGroup);
        mContentRyv.setAdapter(chatAdapter);

    }

    private void initializeHeader() {
        // The toolbar's own title is blanked because tv_title shows the peer's name instead.
        chat_toolbar.setTitle("");
        setSupportActionBar(chat_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tv_title.setText(chatTrueName);
    }

    private void initializeLisenter() {
        // Only pull-down (onRefresh) is used; pull-up loading stays off, which is why onLoadMore
        // is empty.
        mContentRyv.setPullLoadEnable(false);
        mContentRyv.setXListViewListener(this);
        chat_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ekBar.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = ekBar.getEtChat().getText().toString();
                if (StringUtils.isNullOrEmpty(message)) {
                    UtilsToast.getInstance(ChatActivity.this).toast("发送信息不能为空!");
                } else {
                    sendTextMesaage(message);
                }
            }
        });
        // Each touch on the voice button is forwarded to the recorder view, and its return value
        // decides whether the touch is consumed.
        ekBar.getBtnVoice().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                voice_recorder.setVisibility(View.VISIBLE);
                return voice_recorder.onPressToSpeakBtnTouch(v, event, new EaseVoiceRecorderView.EaseVoiceRecorderCallback() {
                    @Override
                    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                        UtilsLog.i("str","录音的路径=="+voiceFilePath);
                        // The recorder callback supplies the recorded file path and its length,
                        // which sendVoiceMessage passes to the SDK unchanged.
                        sendVoiceMessage(voiceFilePath, voiceTimeLength);
                    }
                });
            }
        });
        // Any tile in the apps grid opens the photo picker limited to one photo in three columns;
        // the result returns to onActivityResult under CHOOSE_ALBUM.
        simpleAppsGridView.SetLisenter(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ChatActivity.this, PhotoPickerActivity.class);
                PhotoPickerIntent.setPhotoCount(intent, 1);
                PhotoPickerIntent.setColumn(intent, 3);
                ChatActivity.this.startActivityForResult(intent, ConstantValues.CHOOSE_ALBUM);
            }
        });
        //键盘切换的时候，点击button外的区域关闭
        mContentRyv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        ekBar.reset();
                        break;
                    default:
                        break;
                }
                // Returning false leaves the touch to the list, so scrolling and pull-to-refresh
                // keep working after the reset.
                return false;
            }
        });
    }

    private void initializeData() {
        //底部
        ekBar.addOnFuncKeyBoardListener(this);
        ekBar.addFuncView(simpleAppsGridView);
        ekBar.setOnMaxParentHeightChangeListener(this);
        //聊天记录
        if (conversation != null) {
            List<EMMessage> messages = conversation.getAllMessages();
            if (messages != null && messages.size() > 0) {
                //总共多少条数据
                this.MsgTotalCount = conversation.getAllMsgCount();
                // Shows only the newest 20; older ones come through onRefresh. For example, with
                // 35 messages, indices 15 to 34 are added.
                if (messages.size() >= pagesize) {
                    for (int i = messages.size() - pagesize; i < messages.size(); i++) {
                        chatList.add(messages.get(i));
                    }
                    chatAdapter.notifyDataSetChanged();
                } else {
                    for (EMMessage m : messages) {
                        chatList.add(m);
                    }
                    chatAdapter.notifyDataSetChanged();
                }
            }
            mContentRyv.setSelection(mContentRyv.getCount() - 1);
        }
        if (ChatInfoDaoHelper.getInstance().ResetNewCount(chatName) != null) {
            // ResetNewCount returns an observable that does nothing until subscribed; here it runs
            // on the io scheduler with no result or error handler.
            ChatInfoDaoHelper.getInstance().ResetNewCount(chatName).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
        }
    }

    @Override
    public void onRefresh() {
        // The refresh indicator is stopped at once because older messages load asynchronously and
        // are not tied to it.
        mContentRyv.stopRefresh();
        // idloading stays true from LoadMsgFromDb.onPreExecute until onPostExecute, so repeated
        // pulls during a load are ignored.
        if (!idloading) {
            if (chatList.size() < conversation.getAllMsgCount()) {
                // Needs at least two shown messages to take an anchor. Example: 20 shown of 35 in
                // total loads up to 20 messages before the oldest shown one, and the SDK has 15
                // left to give.
                if (chatList.size() > 1) {
                    // The oldest shown message's id is the anchor, so the page returned is the one
                    // just before it.
                    new LoadMsgFromDb(chatList.get(0).getMsgId()).execute();
                }
            } else {
                UtilsToast.getInstance(this).toast("无更多消息!");
            }
        }

    }

    @Override
    public void onLoadMore() {

    }

    /*
    * 接受消息，实时加载
    * */
    public void onEventMainThread(EventInfo event) {
        // Events with other keys are ignored here.
        if ("receiveChat".equals(event.getKey())) {
            UtilsLog.i("str","是否接收到消息="+event.getObj().toString());
            EMMessage chatInfo = (EMMessage) event.getObj();
            //单聊只接收对方发来的消息，群聊只接收发往本群的消息
            if ((chatIsGroup != ChatConstant.CHAT_SINGLE || chatName.equals(chatInfo.getFrom()))
                    && (chatIsGroup != ChatConstant.CHAT_GROUP || chatName.equals(chatInfo.getTo()))) {
                chatList.add(chatInfo);
                chatAdapter.notifyDataSetChanged();
                if (chatList.size() > 0) {
                    // Jumps to the newest row so the arriving message is visible.
                    mContentRyv.setSelection(mContentRyv.getCount() - 1);
                }
            }

        }
    }

    //异步加载消息   获取起始消息ID之前的数据
    private class LoadMsgFromDb extends AsyncTask<Void, Void, ArrayList<EMMessage>> {
        /**
         * Id of the oldest message currently shown; the load fetches messages older than it.
         */
        private String startMsgId;

        public LoadMsgFromDb(String id) {
            this.startMsgId = id;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            //这里设置正在加载，为了防止用户快速分多次拉动刷新UI
            idloading = true;
        }

        @Override
        protected ArrayList<EMMessage> doInBackground(Void... params) {
            // Stays null if the load throws, and onPostExecute then leaves the list unchanged.
            ArrayList<EMMessage> list = null;
            try {
                // The cast requires the SDK to return an ArrayList; any other List type throws
                // here, the catch swallows it and null is returned.
                list = (ArrayList<EMMessage>) conversation.loadMoreMsgFromDB(startMsgId, pagesize);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return list;
        }

        @Override
        protected void onPostExecute(ArrayList<EMMessage> emMessages) {
            super.onPostExecute(emMessages);

            //消息总数
            MsgTotalCount = conversation.getAllMsgCount();

            // Cleared before the null check, so a failed load does not block later refreshes.
            idloading = false;
            if (emMessages != null) {
                //数据拼接
                emMessages.addAll(chatList);
                chatList.clear();
                chatList.addAll(emMessages);
                chatAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 文本消息发送
     */
    private void sendTextMesaage(String content) {
        // Builds the message, sets its type and sender attributes, marks its status, shows it and
        // only then sends it, so the send callback updates a row already in the list.
        EMMessage message = EMMessage.createTxtSendMessage(content, chatName);
        if (chatIsGroup == ChatConstant.CHAT_GROUP) {
            //如果是群聊，设置chattype，默认是单聊
            message.setChatType(EMMessage.ChatType.GroupChat);
            //设置群组的相关信息
            String name = chatTrueName + "@" + (StringUtils.isNullOrEmpty(userInfo.getTrueName()) ? userInfo.getPassName() : userInfo.getTrueName());
            message.setAttribute(ChatConstant.CHATSOURCE_TRUENAME,name);
        }else if (chatIsGroup == ChatConstant.CHAT_SINGLE){
            //如果是单聊
            message.setChatType(EMMessage.ChatType.Chat);
            //设置发送者名称
            message.setAttribute(ChatConstant.CHATSOURCE_TRUENAME,StringUtils.isNullOrEmpty(userInfo.getTrueName())?userInfo.getPassName():userInfo.getTrueName());
        }
        //设置消息的头像
        message.setAttribute(ChatConstant.CHATSOURCE_CHATAVATAR,StringUtils.isNullOrEmpty(userInfo.getPassLogo())?"":userInfo.getPassLogo());
        // Offline, the message is marked FAIL with no callback attached, but it is still shown and
        // handed to sendMessage.
        if (NetUtils.netIsAvailable(this)) {
            message.setStatus(EMMessage.Status.INPROGRESS);
            message.setMessageStatusCallback(new messageSendCallback(message));
        }else {
            message.setStatus(EMMessage.Status.FAIL);
        }
        // Clears the input box only after its text has been read into the message.
        ekBar.getEtChat().setText("");
        chatList.add(message);
        chatAdapter.notifyDataSetChanged();
        if (chatList.size() > 0) {
            mContentRyv.setSelection(mContentRyv.getCount() - 1);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
    }


    /*
     * 发送图片消息
     * arg：图片的地址
     * */
    private void sendImageMesaage(String Imagepath) {
        // The false argument means the image is not sent as the original file.
        EMMessage message = EMMessage.createImageSendMessage(Imagepath, false, chatName);
        if (chatIsGroup == ChatConstant.CHAT_GROUP) {
            //如果是群聊，设置chattype，默认是单聊
            message.setChatType(EMMessage.ChatType.GroupChat);
            //设置群组的相关信息
            String name = chatTrueName + "@" + (StringUtils.isNullOrEmpty(userInfo.getTrueName()) ? userInfo.getPassName() : userInfo.getTrueName());
            message.setAttribute(ChatConstant.CHATSOURCE_TRUENAME,name);
        }else if (chatIsGroup == ChatConstant.CHAT_SINGLE){
            //如果是单聊
            message.setChatType(EMMessage.ChatType.Chat);
            //设置发送者名称
            message.setAttribute(ChatConstant.CHATSOURCE_TRUENAME,StringUtils.isNullOrEmpty(userInfo.getTrueName())?userInfo.getPassName():userInfo.getTrueName());
        }
        //设置消息的头像
        message.setAttribute(ChatConstant.CHATSOURCE_CHATAVATAR,StringUtils.isNullOrEmpty(userInfo.getPassLogo())?"":userInfo.getPassLogo());
        if (NetUtils.netIsAvailable(this)) {
            message.setStatus(EMMessage.Status.INPROGRESS);
            message.setMessageStatusCallback(new messageSendCallback(message));
        }else {
            message.setStatus(EMMessage.Status.FAIL);
        }
        chatList.add(message);
        chatAdapter.notifyDataSetChanged();
        if (chatList.size() > 0) {
            mContentRyv.setSelection(mContentRyv.getCount() - 1);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * Voice
     */
    private void sendVoiceMessage(String filePath, int length) {
        // Follows the same type, attribute, status and display steps as sendTextMesaage, using the
        // recorded file and its length.
        EMMessage message = EMMessage.createVoiceSendMessage(filePath, length, chatName);
        if (chatIsGroup == ChatConstant.CHAT_GROUP) {
            //如果是群聊，设置chattype，默认是单聊
            message.setChatType(EMMessage.ChatType.GroupChat);
            //设置群组的相关信息
            String name = chatTrueName + "@" + (StringUtils.isNullOrEmpty(userInfo.getTrueName()) ? userInfo.getPassName() : userInfo.getTrueName());
            message.setAttribute(ChatConstant.CHATSOURCE_TRUENAME,name);
        }else if (chatIsGroup == ChatConstant.CHAT_SINGLE){
            //如果是单聊
            message.setChatType(EMMessage.ChatType.Chat);
            //设置发送者名称
            message.setAttribute(ChatConstant.CHATSOURCE_TRUENAME,StringUtils.isNullOrEmpty(userInfo.getTrueName())?userInfo.getPassName():userInfo.getTrueName());
        }
        //设置消息的头像
        message.setAttribute(ChatConstant.CHATSOURCE_CHATAVATAR,StringUtils.isNullOrEmpty(userInfo.getPassLogo())?"":userInfo.getPassLogo());
        if (NetUtils.netIsAvailable(this)) {
            message.setStatus(EMMessage.Status.INPROGRESS);
            message.setMessageStatusCallback(new messageSendCallback(message));
        }else {
            message.setStatus(EMMessage.Status.FAIL);
        }
        chatList.add(message);
        chatAdapter.notifyDataSetChanged();
        if (chatList.size() > 0) {
            mContentRyv.setSelection(mContentRyv.getCount() - 1);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * video
     */
    private void sendVideoMessage(String videoPath, String thumbPath, int videoLength) {
        // Unlike the other senders, no name or avatar attributes, status or send callback are set,
        // and any value other than CHAT_GROUP is sent as a single chat.
        EMMessage message = EMMessage.createVideoSendMessage(videoPath, thumbPath, videoLength, chatName);
        if (chatIsGroup == ChatConstant.CHAT_GROUP) {
            //如果是群聊，设置chattype，默认是单聊
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else {
            message.setChatType(EMMessage.ChatType.Chat);
        }
        chatList.add(message);
        chatAdapter.notifyDataSetChanged();
        if (chatList.size() > 0) {
            mContentRyv.setSelection(mContentRyv.getCount() - 1);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * Moves a sent message to SUCCESS or FAIL when the SDK reports back, refreshes its row and
     * starts ChatActivityAynchronizeTask with the send source.
     */
    private class messageSendCallback implements EMCallBack {
        private int uniqueKey;
        private EMMessage message;

        public messageSendCallback(EMMessage message) {
            this.message = message;
        }

        @Override
        public void onSuccess() {
            // The update is posted to the UI thread because the adapter must be notified on the
            // main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    message.setStatus(EMMessage.Status.SUCCESS);
                    chatAdapter.notifyDataSetChanged();
                    //异步操作
                    new ChatActivityAynchronizeTask(message, chatName, ChatConstant.CHATSOURCE_SEND, chatTrueName,headportrait).execute();
                }
            });
        }

        @Override
        public void onError(int i, String s) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    message.setStatus(EMMessage.Status.FAIL);
                    chatAdapter.notifyDataSetChanged();
                    // Same task as in onSuccess, run after the message has been marked FAIL.
                    new ChatActivityAynchronizeTask(message, chatName, ChatConstant.CHATSOURCE_SEND, chatTrueName,headportrait).execute();
                }
            });
        }

        @Override
        public void onProgress(int i, String s) {

        }
    }


    private void initCoordinatorLayout() {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ekBar.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior instanceof AutoHeightBehavior) {
            AutoHeightBehavior autoHeightBehavior = (AutoHeightBehavior) behavior;
            autoHeightBehavior.setOnDependentViewChangedListener(new AutoHeightBehavior.OnDependentViewChangedListener() {
                @Override
                public void onDependentViewChangedListener(CoordinatorLayout parent, View child, View dependency) {
                    //面板有变化时，滚动到底部
                    parent.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollToBottom();
                        }
                    });
                }
            });
        }
    }

    private void scrollToBottom() {
        // Posted so that the selection is applied after the list has laid out its new rows or
        // height.
        mContentRyv.post(new Runnable() {
            @Override
            public void run() {
                mContentRyv.setSelection(mContentRyv.getCount() - 1);
            }
        });

    }

    @Override
    public void OnFuncPop(int height) {
        scrollToBottom();

    }

    @Override
    public void OnFuncClose() {

    }

    @Override
    public void onMaxParentHeightChange(int height) {
        // Called when the parent's maximum height changes, for example when the soft keyboard
        // opens, so the last message stays visible.
        scrollToBottom();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CHOOSE_ALBUM is the request code used when opening PhotoPickerActivity. Each returned
        // path is sent as its own image message.
        if (resultCode == RESULT_OK && requestCode == ConstantValues.CHOOSE_ALBUM) {
            if (data != null) {
                // The picker returns its chosen paths under "SELECTED_PHOTOS", and each path
                // becomes its own image message.
                ArrayList<String> paths = data.getStringArrayListExtra("SELECTED_PHOTOS");
                for (String s : paths) {
                    sendImageMesaage(s);
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == ConstantValues.CHOOSE_TAKEVIDEO) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                String videoPath = extras.getString("videoFile");
                int videoSize = extras.getInt("videoSize");
                int videoTime = extras.getInt("videoTime");
                // A video is sent only when both size and duration are non-zero; otherwise an
                // error is logged and nothing is sent.
                if (videoSize != 0 && videoTime != 0) {
                    // The thumbnail file goes in the SDK image directory, named "thvideo" plus the
                    // current time in milliseconds so that each name differs.
                    File file = new File(PathUtil.getInstance().getImagePath(), "thvideo" + System.currentTimeMillis());
                    try {
                        FileOutputStream fos = new FileOutputStream(file);
                        // Makes a MICRO_KIND frame from the video and writes it as JPEG at quality
                        // 100.
                        Bitmap ThumbBitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MICRO_KIND);
                        ThumbBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.close();
                        // Sent only after the thumbnail file is written; any exception before this
                        // point is logged and the video is not sent.
                        sendVideoMessage(videoPath, file.getAbsolutePath(), videoTime);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    UtilsLog.e("str","录制视频，返回数据出现问题");
                }
            }

        }
    }
}
