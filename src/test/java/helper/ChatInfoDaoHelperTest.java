package helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import bean.ChatInfo;

import com.sysanex.decorationc.MyApplication;
import com.sysanex.decorationc.beans.UserInfo;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;

/**
 * The conversation list store: every row belongs to the account that was logged in when it was written.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatInfoDaoHelperTest {
    private ChatInfoDaoHelper helper;

    @Before
    public void setUp() throws Exception {
        // Each test has a fresh application and database; drop the singleton bound to the previous one.
        Field instance = ChatInfoDaoHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        helper = ChatInfoDaoHelper.getInstance();
    }

    private static void logIn(String passId) {
        UserInfo user = new UserInfo();
        user.setPassID(passId);
        MyApplication.getInstance().setUserInfo(user);
    }

    /** A conversation row as ChatActivityAynchronizeTask writes it for the logged-in user. */
    private void receive(String username, int newCount, String time) {
        ChatInfo chat = new ChatInfo();
        chat.setChatLoginId(MyApplication.getInstance().getUserInfo().getPassID());
        chat.setChatUsername(username);
        chat.setChatTruename(username);
        chat.setNewCount(newCount);
        chat.setChatTime(time);
        helper.InsertChatInfo(chat);
    }

    @Test
    public void conversationsBelongToTheLoggedInUser() {
        logIn("A");
        helper.initializeStickMsg().toBlocking().single();
        receive("bob", 2, "2024-05-01 10:00");
        receive("carol", 3, "2024-05-02 10:00");

        logIn("B");
        assertEquals(0, helper.getAllData().size());
        assertNull(helper.getChatInfo("bob"));
        assertFalse(helper.IsChatexist("bob"));
        assertEquals(0, helper.UnReadMsgCount());
        // The second account gets its own pinned rows.
        Observable<Object[]> stick = helper.initializeStickMsg();
        assertNotNull(stick);
        stick.toBlocking().single();
        assertEquals(2, helper.getAllData().size());

        logIn("A");
        assertEquals(5, helper.UnReadMsgCount());
        List<ChatInfo> rows = helper.getAllData();
        assertEquals(4, rows.size());
        assertEquals("system_message", rows.get(0).getChatUsername());
        assertEquals("admin_notice", rows.get(1).getChatUsername());
        assertEquals("carol", rows.get(2).getChatUsername());
    }

    @Test
    public void readingAConversationClearsItsStoredUnreadCount() {
        logIn("A");
        receive("bob", 1, "2024-05-01 10:00");
        helper.UpdataNewCount("bob");
        assertEquals(2, helper.UnReadMsgCount());

        Observable<ChatInfo> reset = helper.ResetNewCount("bob");
        assertNotNull(reset);
        reset.toBlocking().single();
        // Read back from the database, not greenDAO's in-memory copies.
        DatabaseLoader.getDaoSession().clear();
        assertEquals(0, helper.UnReadMsgCount());
    }
}
