package com.sysanex.decorationc.chat;

import static com.sysanex.decorationc.chat.ChatTestSupport.STAFF;
import static com.sysanex.decorationc.chat.ChatTestSupport.front;
import static com.sysanex.decorationc.chat.ChatTestSupport.logInWithChat;
import static com.sysanex.decorationc.chat.ChatTestSupport.staffSends;
import static com.sysanex.decorationc.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.sysanex.decorationc.R;
import com.sysanex.decorationc.TestBackend;
import com.sysanex.decorationc.chat.ui.ChatActivity;
import com.sysanex.decorationc.chat.ui.ChatListActivity;
import com.sysanex.decorationc.chat.ui.NotificationActivity;
import com.sysanex.decorationc.widget.swipemenulistview.SwipeMenuListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import helper.ChatInfoDaoHelper;
import stubserver.DecorationServer;

/** Job 3: the chat list (personal tab → 消息). */
@RunWith(RobolectricTestRunner.class)
public class ChatListActivityTest {
    private DecorationServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The row's "删除" swipe-menu button. */
    private static View deleteButton(View v) {
        if (v instanceof TextView && "删除".contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = deleteButton(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void pinnedRowsFirstBadgesUpdateTapOpensAndSwipeDeletes() throws Exception {
        logInWithChat();
        front(null);
        staffSends("报价单已发您");
        waitFor(() -> ChatInfoDaoHelper.getInstance().getChatInfo(STAFF) != null);

        ChatListActivity activity = Robolectric.buildActivity(ChatListActivity.class).setup().get();
        front(ChatListActivity.class);
        final SwipeMenuListView list = (SwipeMenuListView) activity.findViewById(R.id.chat_list);
        final ListAdapter adapter = list.getAdapter();
        waitFor(() -> adapter.getCount() == 3);
        assertEquals("系统消息", text(adapter.getView(0, null, list), R.id.tv_chatName));
        assertEquals("通知", text(adapter.getView(1, null, list), R.id.tv_chatName));
        View chat = adapter.getView(2, null, list);
        assertEquals("张伟", text(chat, R.id.tv_chatName));
        assertEquals("报价单已发您", text(chat, R.id.tv_chatContent));
        assertEquals("1", text(chat, R.id.tv_newCount));

        // a message arriving while the list is open updates its row
        staffSends("设计图也发您了");
        waitFor(() -> "2".equals(text(adapter.getView(2, null, list), R.id.tv_newCount))
                && "设计图也发您了".equals(text(adapter.getView(2, null, list), R.id.tv_chatContent)));

        list.performItemClick(chat, 2, 2);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(STAFF, open.getStringExtra("chatName"));
        assertEquals("张伟", open.getStringExtra("chatTrueName"));
        assertEquals(ChatConstant.CHAT_SINGLE, (Integer) open.getIntExtra("chatIsGroup", -1));
        list.performItemClick(adapter.getView(1, null, list), 1, 1);
        open = shadowOf(activity).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("admin_notice", open.getStringExtra("userName"));

        deleteButton(adapter.getView(0, null, list)).performClick();
        assertEquals("置顶消息不能删除", ShadowToast.getTextOfLatestToast());
        deleteButton(adapter.getView(2, null, list)).performClick();
        assertEquals(2, adapter.getCount());
        waitFor(() -> ChatInfoDaoHelper.getInstance().getChatInfo(STAFF) == null);
        assertNull(com.hyphenate.chat.EMClient.getInstance().chatManager().getConversation(STAFF));
    }
}
