/*
 * Runs once per chat message to keep the stored conversation list in step with it, then tells the
 * interface. doInBackground looks up the conversation row for chatName through the
 * ChatInfoDaoHelper singleton. An existing row is updated field by field (unread count, true name,
 * time, avatar, type and preview); when there is none, a new ChatInfo is filled and inserted.
 * onPostExecute runs on the main thread only after those writes finish, so a screen refreshed by
 * the events it posts for received messages reads the new data; sent messages trigger nothing
 * there.
 */
package com.sysanex.decorationc.chat;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.AsyncTask;

import bean.ChatInfo;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.sysanex.decorationc.MyApplication;
import com.sysanex.decorationc.R;
import com.sysanex.decorationc.beans.EventInfo;
import com.sysanex.decorationc.chat.utils.ChatUtils;
import com.sysanex.decorationc.utils.DateUtils;
import com.sysanex.decorationc.utils.NotifyUtils;
import com.sysanex.decorationc.utils.SharedPreferencesUtils;
import com.sysanex.decorationc.utils.StringUtils;
import com.sysanex.decorationc.utils.UtilsLog;

import de.greenrobot.event.EventBus;

import helper.ChatInfoDaoHelper;

public class ChatActivityAynchronizeTask extends AsyncTask<Void, Void, Void>{
	
	private EMMessage emmessage;
	private String chatName;
	private int SendOrReceive;
	private String chatTrueName;
	private String headportrait;



	/**
	 * SendOrReceive is compared with CHATSOURCE_RECEIVE (0) and CHATSOURCE_SEND (1).
	 */
	public ChatActivityAynchronizeTask(EMMessage emmessage, String chatName, int SendOrReceive, String chatTrueName,String headportrait) {
		this.emmessage = emmessage;
		this.chatName = chatName;
		this.SendOrReceive = SendOrReceive;  //0 接收  1 发送
		this.chatTrueName = chatTrueName;
		this.headportrait = headportrait;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	
	}

	@Override
	protected Void doInBackground(Void... params) {

		//若在会话记录中已经存在，那就更新
		if(ChatInfoDaoHelper.getInstance().IsChatexist(chatName)){
			
			//若是接收到的消息且当前不在聊天页面，未读数加一
			if(SendOrReceive == ChatConstant.CHATSOURCE_RECEIVE && !ChatUtils.isChating()){  //先更新数据，再根据需求判定是否刷新界面和提示通知
				ChatInfoDaoHelper.getInstance().UpdataNewCount(chatName);
			}
			
			ChatInfoDaoHelper.getInstance().UpdataChatTrueName(chatName, chatTrueName);
			
			try {
				// The avatar update sits in the same try, so if the time conversion throws, a
				// received message's avatar is not updated either and only a stack trace is
				// printed.
				ChatInfoDaoHelper.getInstance().UpdataChatTime(chatName,DateUtils.getGeLinNiTime(emmessage.getMsgTime()));
				if (SendOrReceive == ChatConstant.CHATSOURCE_RECEIVE){
					ChatInfoDaoHelper.getInstance().UpdataAvatar(chatName,headportrait);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// 设置聊天内容 相当于预览
			if(emmessage.getType() == EMMessage.Type.TXT){
				// A message type other than text, image, video or voice matches none of these
				// branches and leaves the stored type and preview as they were.
				EMTextMessageBody chatBody = (EMTextMessageBody)emmessage.getBody();
				// System-message and admin-notice conversations keep their stored chat type, but
				// their preview still becomes the message text.
				if(!chatName.equals(ChatConstant.SYSTEM_MESSAGE) && !chatName.equals(ChatConstant.ADMIN_NOTICE)){
					ChatInfoDaoHelper.getInstance().UpdataChatType(chatName,ChatConstant.CHAT_TEXT);
				}
			
				ChatInfoDaoHelper.getInstance().UpdataContent(chatName,chatBody.getMessage());
			}else if(emmessage.getType() == EMMessage.Type.IMAGE){
				ChatInfoDaoHelper.getInstance().UpdataChatType(chatName,ChatConstant.CHAT_IMAGE);
				// Non-text messages get a fixed bracketed label as their preview in place of their
				// content.
				ChatInfoDaoHelper.getInstance().UpdataContent(chatName,"【图片】");
			}else if(emmessage.getType() == EMMessage.Type.VIDEO){
				ChatInfoDaoHelper.getInstance().UpdataChatType(chatName,ChatConstant.CHAT_VIDEO);
				ChatInfoDaoHelper.getInstance().UpdataContent(chatName,"【小视频】");
			}else if(emmessage.getType() == EMMessage.Type.VOICE){
				ChatInfoDaoHelper.getInstance().UpdataChatType(chatName,ChatConstant.CHAT_VOICE);
				ChatInfoDaoHelper.getInstance().UpdataContent(chatName,"【语音】");
			}
		
			
		}else{  //插入记录
			UtilsLog.i("str", "消息新建");
			
			ChatInfo chatInfo = new ChatInfo();
			
			// 设置未读消息数：接收为1，发送为0
			if(SendOrReceive == ChatConstant.CHATSOURCE_RECEIVE){
				// A SendOrReceive value other than 0 or 1 sets no unread count at all.
				chatInfo.setNewCount(1);
			}else if (SendOrReceive == ChatConstant.CHATSOURCE_SEND){
				chatInfo.setNewCount(0);
			}
			chatInfo.setChatSource(SendOrReceive);
			chatInfo.setChatNickname("");
			// Uses the current user's true name, or the pass name when the true name is null or
			// empty.
			chatInfo.setChatLoginName(StringUtils.isNullOrEmpty(MyApplication.getInstance().getUserInfo().getTrueName())?MyApplication.getInstance().getUserInfo().getPassName():MyApplication.getInstance().getUserInfo().getTrueName());
			chatInfo.setChatLoginId(MyApplication.getInstance().getUserInfo().getPassID());
			chatInfo.setChatTruename(chatTrueName);
			chatInfo.setChatAvatar(headportrait);
			chatInfo.setPriority(0);
			// If the conversion throws, the row is still inserted, just without a chat time.
			try {
				chatInfo.setChatTime(DateUtils.getGeLinNiTime(emmessage.getMsgTime()));
			} catch (Exception e) {
				e.printStackTrace();
			}
			chatInfo.setChatUsername(chatName);
			
			// Group chats and chat rooms both map to CHAT_GROUP (0); everything else is stored as
			// CHAT_SINGLE (1).
			if(emmessage.getChatType() == EMMessage.ChatType.GroupChat || emmessage.getChatType() == EMMessage.ChatType.ChatRoom){
				chatInfo.setIsGroupChat(ChatConstant.CHAT_GROUP);
				
			}else{
				chatInfo.setIsGroupChat(ChatConstant.CHAT_SINGLE);
			}
			// 设置聊天内容 相当于预览
			if(emmessage.getType() == EMMessage.Type.TXT){
				// For a new row only text sets a preview; image, video and voice rows store just
				// the type, whereas the update branch also writes a label.
				EMTextMessageBody chatBody = (EMTextMessageBody)emmessage.getBody();
				chatInfo.setChatType(ChatConstant.CHAT_TEXT);
				chatInfo.setTextMessage(chatBody.getMessage());
			}else if(emmessage.getType() == EMMessage.Type.IMAGE){
				chatInfo.setChatType(ChatConstant.CHAT_IMAGE);
			}else if(emmessage.getType() == EMMessage.Type.VIDEO){
				chatInfo.setChatType(ChatConstant.CHAT_VIDEO);
			}else if(emmessage.getType() == EMMessage.Type.VOICE){
				chatInfo.setChatType(ChatConstant.CHAT_VOICE);
			}
			ChatInfoDaoHelper.getInstance().InsertChatInfo(chatInfo);
		}
	
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		
		if(SendOrReceive == ChatConstant.CHATSOURCE_RECEIVE){
			// Checked in priority order: an open chat gets the message itself through receiveChat,
			// otherwise the conversation list refreshes, then the tab host, and only when all
			// three ChatUtils checks return false is a notification shown.
			if(ChatUtils.isChating()){
				EventBus.getDefault().post(new EventInfo("receiveChat", emmessage));
			}else{
				if(ChatUtils.isRefreshActivity()){
					EventBus.getDefault().post(new EventInfo("refreshChatList"));
				}else if(ChatUtils.RefreshMainActivity()){
					EventBus.getDefault().post(new EventInfo("refreshTabHost"));
				}else{
					NotifyText(emmessage);
				}	
			}	
		}
	}
	
	private void NotifyText(EMMessage message){
		Intent intent = new Intent(MyApplication.getInstance().getApplicationContext(), NotificationReceiver.class);
		// Request code 0 and the same Intent every time, so with FLAG_UPDATE_CURRENT each
		// notification reuses one PendingIntent rather than creating a new one.
		PendingIntent pIntent = PendingIntent.getBroadcast(MyApplication.getInstance().getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		int largeIcon = R.mipmap.bcrm_icon;
		int smallIcon = R.drawable.pic_notifysmall;
		String ticker = "您有一条新通知";
		// The title comes from the message's trueName attribute and is empty when that attribute
		// is absent.
		String title = message.getStringAttribute(ChatConstant.CHATSOURCE_TRUENAME, "");
		String content = "";
		if(message.getType() == EMMessage.Type.TXT){
			EMTextMessageBody chatBody = (EMTextMessageBody)message.getBody();
			content = chatBody.getMessage();
		}else if(message.getType() == EMMessage.Type.IMAGE){
			content = "【图片】";
		}else if(message.getType() == EMMessage.Type.VIDEO){
			content = "【小视频】";
		}else if(message.getType() == EMMessage.Type.VOICE){
			content = "【语音】";
		}
		NotifyUtils notifyUtils = new NotifyUtils(MyApplication.getInstance().getApplicationContext(),3);
		// Both switches default to true when never saved, and a null result is also treated as
		// true.
		Boolean sw_msgSound = (Boolean) SharedPreferencesUtils.getParam(MyApplication.getInstance().getApplicationContext(), "sw_msgSound", true);
		Boolean sw_msgShock = (Boolean) SharedPreferencesUtils.getParam(MyApplication.getInstance().getApplicationContext(), "sw_msgShock", true);
		notifyUtils.notify_mailbox(pIntent, smallIcon, largeIcon, ticker, title, content, sw_msgSound==null?true:sw_msgSound, sw_msgShock == null?true:sw_msgShock, false);
	}
}
