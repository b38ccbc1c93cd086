/*
 * Checks the system-notice screen from end to end, against a backend started fresh for each test.
 * The test logs into chat and posts two system notices, waiting after each until the stored unread
 * count rises, so their arrival order is fixed. It then opens NotificationActivity for the
 * "system_message" conversation and checks the list order and that the unread count drops to zero.
 * Finally it taps a card to open an order, long-presses and confirms to delete one notice, and
 * confirms the menu action that empties the conversation. The two helpers card and content lay out
 * the RecyclerView before reading a row.
 */
package com.sysanex.decorationc.chat;

import static com.sysanex.decorationc.chat.ChatTestSupport.front;
import static com.sysanex.decorationc.chat.ChatTestSupport.logInWithChat;
import static com.sysanex.decorationc.chat.ChatTestSupport.notice;
import static com.sysanex.decorationc.chat.ChatTestSupport.storedUnread;
import static com.sysanex.decorationc.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.sysanex.decorationc.R;
import com.sysanex.decorationc.TestBackend;
import com.sysanex.decorationc.chat.ui.NotificationActivity;
import com.sysanex.decorationc.order.ui.MyOrderDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.DecorationServer;

/** Job 6: the notices of 系统消息. */
@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {
    /**
     * Started in setUp and stopped in tearDown, so each test gets its own backend.
     */
    private DecorationServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Measures and lays out the list at a fixed 720x1280 first: a RecyclerView binds no view
     * holders until layout, so without this findViewHolderForAdapterPosition would return null.
     */
    private static View card(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Text of the card's tv_content, read after the same forced layout.
     */
    private static String content(RecyclerView list, int position) {
        return ((TextView) card(list, position).findViewById(R.id.tv_content)).getText().toString();
    }

    /**
     * Accepts the latest dialog by its negative button; both the delete and the clear-all prompts
     * are confirmed this way.
     */
    private static void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    }

    @Test
    public void newestFirstOpensTheOrderDeletesOneClearsAllAndMarksRead() throws Exception {
        logInWithChat();
        front(null);
        // The third argument "1" is the order this notice points to; it is the one the card click
        // later opens.
        notice("system_message", "您的订单已确认", "1");
        // Waiting here before the second notice makes the welcome notice strictly newer, so it
        // must appear at position 0.
        waitFor(() -> storedUnread("system_message") == 1);
        notice("system_message", "欢迎使用装修管家", null);
        waitFor(() -> storedUnread("system_message") == 2);

        Intent intent = new Intent().putExtra("userName", "system_message");
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.Notify_RecyclerView);
        // The adapter fills asynchronously, so the count is polled instead of read once.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("欢迎使用装修管家", content(list, 0));
        assertEquals("您的订单已确认", content(list, 1));
        // Only opening the screen happened since the count was 2, so it is what marks the
        // conversation read.
        waitFor(() -> storedUnread("system_message") == 0);

        // Position 1 is the older notice, which carries orderId "1".
        card(list, 1).findViewById(R.id.notify_CardView).performClick();
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyOrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("1", order.getStringExtra("orderId"));

        // Removes the newer notice, so the order notice moves up to position 0.
        card(list, 0).findViewById(R.id.notify_CardView).performLongClick();
        confirm();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("您的订单已确认", content(list, 0));

        shadowOf(activity).clickMenuItem(R.id.menuid);
        confirm();
        // Either outcome of clear-all passes: the conversation may be dropped or only emptied.
        waitFor(() -> EMClient.getInstance().chatManager().getConversation("system_message") == null
                || EMClient.getInstance().chatManager().getConversation("system_message").getAllMessages().isEmpty());
    }
}
