/*
 * Keeps the EMClient chat session logged in and hands each incoming message to a
 * ChatActivityAynchronizeTask. onCreate reads a saved login flag and posts SUCCESS or FAILURE to
 * the handler. SUCCESS registers the message listener, and the connection listener too when the
 * client is already connected. FAILURE logs in with a name and password built from the current
 * user's pass ID. A successful login sets the flag, loads groups and conversations, then posts
 * SUCCESS; a failed one clears the flag and schedules FAILURE again.
 */
package com.sysanex.decorationc.chat;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.sysanex.decorationc.MyApplication;
import com.sysanex.decorationc.beans.UserInfo;
import com.sysanex.decorationc.chat.utils.ChatUtils;
import com.sysanex.decorationc.utils.SharedPreferencesUtils;
import com.sysanex.decorationc.utils.UtilsLog;

import java.util.List;

public class ChatService extends Service {

	private int START = -1;

	/**
	 * SUCCESS and FAILURE are message codes read by the handler; they only need to be distinct.
	 */
	private int SUCCESS = 1;
	private int FAILURE = 0;

	public final static String ACTION = "com.sysanex.decorationc.chatservice";
	
	/**
	 * Key of the saved boolean telling whether the last chat login succeeded. LoginIM's callbacks
	 * write it and onCreate reads it.
	 */
	public static String ChatIsLogInSuccess = "chatisloginsuccess";
	

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service cannot be bound; it is only started.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// The default is false, so when no flag is stored yet the service goes straight to a login
		// attempt.
		boolean LogInSuccess = (boolean) SharedPreferencesUtils
				.getParam(MyApplication.getInstance()
						.getApplicationContext(), ChatIsLogInSuccess, false);

		if (LogInSuccess) {
			// Even with a delay of 0, the work runs later on the handler's looper, after onCreate
			// returns.
			handler.sendEmptyMessageDelayed(SUCCESS, 0);
		} else {
			handler.sendEmptyMessageDelayed(FAILURE, 0);
		}
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		UtilsLog.i("str", "聊天服务关闭");
		// EMClient.getInstance() outlives this service, so both listeners must be removed here.
		// Otherwise they keep this instance referenced and still receive events. A pending login
		// retry is dropped too.
		EMClient.getInstance().chatManager().removeMessageListener(msgListener);
		EMClient.getInstance().removeConnectionListener(MyConnectionListener);
		handler.removeCallbacksAndMessages(null);
	}

	/**
	 * A no-argument Handler is tied to the looper of the thread that builds the service, so
	 * handleMessage runs there whichever thread sends.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int what = msg.what;

			if (what == START) {

			} else if (what == SUCCESS) {

				// The connection listener is added only if the client is connected at this moment;
				// otherwise it is not registered.
				if (EMClient.getInstance().isConnected()) {
					EMClient.getInstance().addConnectionListener(
							MyConnectionListener);
				}
				EMClient.getInstance().chatManager()
						.addMessageListener(msgListener);

			} else if (what == FAILURE) {

				// Without user info there is no login and no retry, and the service stays idle.
				UserInfo userInfo = MyApplication.getInstance().getUserInfo();

				if (userInfo != null) {
					// The chat name and the password are both derived from the same pass ID
					// through ChatUtils.
					LoginIM(ChatUtils.getChatName(userInfo.getPassID()),
							ChatUtils.getChatPassWord(userInfo.getPassID()));
				}
			}

		}
	};

	EMMessageListener msgListener = new EMMessageListener() {

		@Override
		public void onMessageReceived(List<EMMessage> messages) {
			// A missing preference counts as enabled (default true, and null is accepted). When it
			// is false, messages are neither imported nor saved.
			Boolean isReceive = (Boolean) SharedPreferencesUtils.getParam(
					MyApplication.applicationContext, "sw_receiveMsg", true);
			if (isReceive == null || isReceive) {
				EMClient.getInstance().chatManager().importMessages(messages);

				for (EMMessage msg : messages) {
					
					UtilsLog.i("str","收到消息"+messages);
					
					EMClient.getInstance().chatManager().saveMessage(msg);

					String chatAvatar = msg.getStringAttribute(
							ChatConstant.CHATSOURCE_CHATAVATAR, "");
					String chatTruename = msg.getStringAttribute(
							ChatConstant.CHATSOURCE_TRUENAME, "");

					if (msg.getChatType() == EMMessage.ChatType.GroupChat) {

						// A group sender name is cut to the text before the first "@", so "Li@abc"
						// becomes "Li". A name of just "@" splits into an empty array and is kept
						// as it is.
						if (chatTruename.contains("@")) {
							String[] splits = chatTruename.split("@");
							if (splits.length > 0) {
								chatTruename = splits[0];
							}
						}

						// Group messages are keyed by recipient, the group from getTo, and single
						// chats by sender. Other chat types start no task.
						new ChatActivityAynchronizeTask(msg, msg.getTo(),
								ChatConstant.CHATSOURCE_RECEIVE, chatTruename,
								chatAvatar).execute();
					} else if (msg.getChatType() == EMMessage.ChatType.Chat) {
						new ChatActivityAynchronizeTask(msg, msg.getFrom(),
								ChatConstant.CHATSOURCE_RECEIVE, chatTruename,
								chatAvatar).execute();
					}
					
				}
			}
		}

		@Override
		public void onCmdMessageReceived(List<EMMessage> messages) {

		}

		@Override
		public void onMessageReadAckReceived(List<EMMessage> messages) {

		}

		@Override
		public void onMessageDeliveryAckReceived(List<EMMessage> message) {

		}

		@Override
		public void onMessageChanged(EMMessage message, Object change) {

		}
	};

	EMConnectionListener MyConnectionListener = new EMConnectionListener() {
		@Override
		public void onConnected() {

			handler.post(new Runnable() {
				public void run() {

				}
			});
		}

		@Override
		public void onDisconnected(final int error) {

			if (error == 207 || error == 206) {
			} else if (error == 301) {
				handler.post(new Runnable() {

					@Override
					public void run() {
					}
				});

			} else if (error == 2) {

				handler.post(new Runnable() {
					public void run() {

					}
				});
			}
		}
	};

	/**
	 * 聊天登录
	 * 
	 * @param username
	 * @param pwd
	 */
	public void LoginIM(String username, String pwd) {

		EMClient.getInstance().login(username, pwd, new EMCallBack() {

			@Override
			public void onSuccess() {

				// Saving true makes the next onCreate skip the login and only register listeners.
				SharedPreferencesUtils.setParam(getApplicationContext(),
						ChatIsLogInSuccess, true);

				// Groups and conversations are loaded before SUCCESS registers the message
				// listener.
				EMClient.getInstance().groupManager().loadAllGroups();
				EMClient.getInstance().chatManager().loadAllConversations();

				handler.sendEmptyMessageDelayed(SUCCESS, 0);
			}

			@Override
			public void onProgress(int progress, String status) {
			}

			@Override
			public void onError(int code, String message) {
				SharedPreferencesUtils.setParam(getApplicationContext(),
						ChatIsLogInSuccess, false);
				// The flag is cleared and FAILURE retries the login 5000 ms later. This repeats
				// for as long as login fails, user info exists and the service is not destroyed.
				handler.sendEmptyMessageDelayed(FAILURE, 5000);

			}
		});

	}

}
