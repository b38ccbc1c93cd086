package com.sysanex.decorationc.chat;

import static com.sysanex.decorationc.chat.ChatTestSupport.STAFF;
import static com.sysanex.decorationc.chat.ChatTestSupport.front;
import static com.sysanex.decorationc.chat.ChatTestSupport.logIn;
import static com.sysanex.decorationc.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import com.hyphenate.chat.EMMessage;
import com.sysanex.decorationc.chat.ui.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import helper.ChatInfoDaoHelper;

/**
 * The conversation-list rules ChatActivityAynchronizeTask applies for every message sent or
 * received: one row per peer and logged-in account, unread counted only while not chatting.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationListTest {

    private static void record(String text, int sendOrReceive) throws Exception {
        EMMessage msg = EMMessage.createTxtSendMessage(text, STAFF);
        new ChatActivityAynchronizeTask(msg, STAFF, sendOrReceive, "张伟", "").execute();
        waitFor(() -> ChatInfoDaoHelper.getInstance().getChatInfo(STAFF) != null
                && text.equals(ChatInfoDaoHelper.getInstance().getChatInfo(STAFF).getTextMessage()));
    }

    private static int unread() {
        return ChatTestSupport.storedUnread(STAFF);
    }

    @Test
    public void unreadCountsOnlyReceivedMessagesWhileNotChatting() throws Exception {
        logIn(ChatTestSupport.CUSTOMER_PASSID, "王先生");
        front(null);
        record("一", ChatConstant.CHATSOURCE_RECEIVE);
        record("二", ChatConstant.CHATSOURCE_RECEIVE);
        assertEquals(2, unread());
        record("收到", ChatConstant.CHATSOURCE_SEND);
        assertEquals(2, unread());
        front(ChatActivity.class);
        record("三", ChatConstant.CHATSOURCE_RECEIVE);
        assertEquals(2, unread());
        assertEquals(2, ChatInfoDaoHelper.getInstance().UnReadMsgCount());
    }

    @Test
    public void asecondAccountOnTheDeviceGetsItsOwnRowForTheSamePeer() throws Exception {
        logIn("10001", "王先生");
        front(null);
        record("您好", ChatConstant.CHATSOURCE_RECEIVE);

        logIn("10002", "李女士");
        record("您好李女士", ChatConstant.CHATSOURCE_RECEIVE);
        assertEquals(1, unread());
        assertEquals(3, ChatInfoDaoHelper.getInstance().getAllData().size());

        logIn("10001", "王先生");
        assertEquals("您好", ChatInfoDaoHelper.getInstance().getChatInfo(STAFF).getTextMessage());
    }
}
