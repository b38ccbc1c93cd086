/*
 * Shared constants for the chat code: intent extra keys, broadcast action names, conversation keys
 * for special accounts, message attribute names, stored chat type and send-status codes, and cache
 * directory paths.
 */
package com.sysanex.decorationc.chat;

public class ChatConstant {

	public static final String EXTRA_USER_ID = "userId";
	public static final String EXTRA_CHAT_TYPE = "chatType";

	public static final String ACCOUNT_REMOVED = "account_removed";
	public static final String ACCOUNT_CONFLICT = "conflict";
	public static final String ACTION_GROUP_CHANAGED = "action_group_changed";
	public static final String ACTION_CONTACT_CHANAGED = "action_contact_changed";

	/**
	 * Two separate numbering schemes: CHATTYPE_* counts 1, 2, 3 for single, group and chat room,
	 * while the CHAT_* Integers below use 1 for single and 0 for group, so values from one set
	 * must not be compared with the other.
	 */
	public static final int CHATTYPE_SINGLE = 1;
	public static final int CHATTYPE_GROUP = 2;
	public static final int CHATTYPE_CHATROOM = 3;
	
	public static final Integer CHAT_SINGLE = 1;				// 单聊
	public static final Integer CHAT_GROUP = 0;				// 群组
	public static final Integer CHAT_SYSTEM_MESSAGE = 3;		// 系统消息
	public static final Integer CHAT_ADMIN_NOTICE = 4;
	
	public static final String CHAT_ROOM = "item_chatroom";
	public static final String SYSTEM_MESSAGE = "system_message";
	public static final String CHAT_ROBOT = "item_robots";
	public static final String ADMIN_NOTICE = "admin_notice";

	public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";
	public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
	public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";
	public static final String MESSAGE_ATTR_EXPRESSION_ID = "em_expression_id";
	public static final String MESSAGE_ATTR_IS_BIG_EXPRESSION = "em_is_big_expression";

	public static final String KEY_USERNAME = "username";
	public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
	public static final String GROUP_USERNAME = "item_groups";
	
	/**
	 * Not final, so these can be reassigned at run time; CHATSOURCE_SEND and CHATSOURCE_RECEIVE
	 * are Integer objects, which unbox when compared with an int.
	 */
	public static String CHATSOURCE = "chatsource";
	public static Integer CHATSOURCE_SEND = 1;		// 发送
	public static Integer CHATSOURCE_RECEIVE = 0;	// 接收
	public static String CHATSOURCE_TRUENAME = "trueName";	// 真实姓名
	public static String CHATSOURCE_CHATAVATAR = "chatAvatar";	// 与之聊天的用户头像
	public static String CHATSOURCE_ORDERID = "OrderID";	// 订单ID
	
	public static String CHAT_SENDSTATUS = "sendstatus";		// 发送是否成功

	/**
	 * Stored as a conversation row's chat type; CHAT_VIDEO's stored value is exactly "vidoe", so
	 * code matching saved rows must use the constant, not a literal.
	 */
	public static final String CHAT_TEXT = "text";
	public static final String CHAT_IMAGE = "image";
	public static final String CHAT_VOICE = "voice";
	public static final String CHAT_VIDEO = "vidoe";
	
	/**
	 * Non-final ints: -1 while sending, 0 on failure, 1 on success.
	 */
	public static int CHAT_SENDSTATUS_SUCCESS = 1;
	public static int CHAT_SENDSTATUS_FAILURE = 0;
	public static int CHAT_SENDSTATUS_SENDING = -1;

	/**
	 * Every path below is built by joining strings onto this root, so changing it moves every
	 * directory.
	 */
	public static final String ROOT_DIR_PATH = "/nhousc";
	public static final String ROOT_CACHE_DIR_PATH = ROOT_DIR_PATH + "/cache";

	public static final String ROOT_PIC_PATH = ROOT_DIR_PATH + "/pic_cache";
	public static final String ROOT_VIDEO_PATH = ROOT_DIR_PATH + "/video_cache";

	public static final String PIC_CACHE_DIR_PATH = ROOT_CACHE_DIR_PATH+ "/pic_cache";
	/**
	 * Sits under ROOT_PIC_PATH, giving "/nhousc/pic_cache/mm_pic_cache", whereas
	 * MM_PIC_CACHE_DIR_PATH resolves to "/nhousc/cache/mm_pic_cache".
	 */
	public static final String MM_PIC_CACHE_PATH = ROOT_PIC_PATH+ "/mm_pic_cache";
	public static final String MM_PIC_LARGE_CACHE_DIR_PATH = ROOT_CACHE_DIR_PATH+ "/mm_pic_cache/large";
	public static final String MM_PIC_CACHE_DIR_PATH = ROOT_CACHE_DIR_PATH+ "/mm_pic_cache";
	/**
	 * Resolves to "/nhousc/video_cache/mm_voice_cache".
	 */
	public static final String MM_VIDEO_CACHE_PATH = ROOT_VIDEO_PATH+ "/mm_voice_cache";

	public static final String MM_VOICE_CACHE_DIR_PATH = ROOT_CACHE_DIR_PATH + "/mm_voice_cache";
	public static final String MM_VIDEO_CACHE_DIR_PATH = ROOT_CACHE_DIR_PATH + "/mm_video_cache";
	public static final String MM_PIC_SAVE_DIR_PATH = ROOT_CACHE_DIR_PATH + "/nhouseOA";
	
}
