package com.sysanex.decorationc.chat;

import static com.sysanex.decorationc.chat.ChatTestSupport.STAFF;
import static com.sysanex.decorationc.chat.ChatTestSupport.front;
import static com.sysanex.decorationc.chat.ChatTestSupport.logInWithChat;
import static com.sysanex.decorationc.chat.ChatTestSupport.staffSends;
import static com.sysanex.decorationc.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;

import bean.ChatInfo;

import com.hyphenate.chat.EMClient;
import com.sysanex.decorationc.MyApplication;
import com.sysanex.decorationc.TestBackend;
import com.sysanex.decorationc.net.NetUtils;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import helper.ChatInfoDaoHelper;
import stubserver.DecorationServer;

/** Job 1: after login ChatService keeps the chat login and routes what arrives. */
@RunWith(RobolectricTestRunner.class)
public class ChatServiceTest {
    private DecorationServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aMessageInTheBackgroundIsStoredListedAndNotified() throws Exception {
        logInWithChat();
        front(null);

        staffSends("您好，明天上午量房");

        NotificationManager nm = (NotificationManager) MyApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(nm).getAllNotifications().size() == 1);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("张伟", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("您好，明天上午量房", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        assertEquals(1, EMClient.getInstance().chatManager().getConversation(STAFF).getAllMessages().size());
        ChatInfo row = ChatInfoDaoHelper.getInstance().getChatInfo(STAFF);
        assertEquals("张伟", row.getChatTruename());
        assertEquals("您好，明天上午量房", row.getTextMessage());
        assertEquals(1, (int) row.getNewCount());
    }

    @Test
    public void aServiceStoppedWhileItsFailedChatLoginWaitsToRetryLogsInNoMore() throws Exception {
        ChatTestSupport.logIn(ChatTestSupport.CUSTOMER_PASSID, "王先生");
        String server = NetUtils.SERVER;
        NetUtils.SERVER = "http://127.0.0.1:1/"; // no network: the chat login fails, a retry waits 5 s
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        ServiceController<ChatService> service = Robolectric.buildService(ChatService.class).create().startCommand(0, 1);
        waitFor(() -> main.getLastScheduledTaskTime().toMillis() > SystemClock.uptimeMillis());

        service.destroy();
        NetUtils.SERVER = server;
        main.idleFor(Duration.ofSeconds(6));
        Thread.sleep(1000);
        main.idle();
        assertFalse(EMClient.getInstance().isConnected());
    }
}
