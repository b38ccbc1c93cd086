/*
 * Drives the chat screen against a local test server in four tests. One sends text, a picture and
 * a voice recording to a service member and checks what that member's account received. One opens
 * a conversation that has more unread messages than the first page shows, and one checks date
 * headers when rows are bound from the bottom up. The last taps a voice row to play and stop it,
 * then reuses that row's view for a text message. Each test logs the customer in with chat and has
 * the member send through ChatTestSupport, then opens ChatActivity with the member's extras.
 * waitFor then idles the main looper until callbacks from other threads have landed.
 */
package com.sysanex.decorationc.chat;

import static com.sysanex.decorationc.chat.ChatTestSupport.CUSTOMER;
import static com.sysanex.decorationc.chat.ChatTestSupport.STAFF;
import static com.sysanex.decorationc.chat.ChatTestSupport.fetch;
import static com.sysanex.decorationc.chat.ChatTestSupport.front;
import static com.sysanex.decorationc.chat.ChatTestSupport.logInWithChat;
import static com.sysanex.decorationc.chat.ChatTestSupport.staffReceived;
import static com.sysanex.decorationc.chat.ChatTestSupport.staffSends;
import static com.sysanex.decorationc.chat.ChatTestSupport.staffSendsFile;
import static com.sysanex.decorationc.chat.ChatTestSupport.storedUnread;
import static com.sysanex.decorationc.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.util.PathUtil;
import com.sysanex.decorationc.R;
import com.sysanex.decorationc.TestBackend;
import com.sysanex.decorationc.chat.ui.ChatActivity;
import com.sysanex.decorationc.chat.widget.voice.EaseChatRowVoicePlayClickListener;
import com.sysanex.decorationc.photopicker.PhotoPickerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import helper.ChatInfoDaoHelper;
import stubserver.DecorationServer;

/** Job 4: the chat screen, opened as the order's service team opens it. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    private DecorationServer server;
    /**
     * Collects what the member's account has received across staffGets calls, so message n is
     * found by its position even when several arrive in one poll.
     */
    private final JsonArray toStaff = new JsonArray();

    @Before
    public void setUp() {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static ChatActivity open() {
        // a phone's screen is in touch mode
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // The extras give the member's account name, a display name, a one-to-one chat type and an
        // empty portrait.
        Intent intent = new Intent();
        intent.putExtra("chatName", STAFF);
        intent.putExtra("chatTrueName", "张伟");
        intent.putExtra("chatIsGroup", ChatConstant.CHAT_SINGLE);
        intent.putExtra("headportrait", "");
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        front(ChatActivity.class);
        return activity;
    }

    /** Waits until the service member's account has received n messages from the customer. */
    private JsonObject staffGets(int n) throws Exception {
        // Each poll adds what staffReceived returns to toStaff until it holds n messages. The nth
        // message (counting from 1) is then checked for sender, receiver and the trueName
        // attribute sent with it.
        waitFor(() -> {
            toStaff.addAll(staffReceived());
            return toStaff.size() >= n;
        });
        JsonObject msg = toStaff.get(n - 1).getAsJsonObject();
        assertEquals(CUSTOMER, msg.get("from").getAsString());
        assertEquals(STAFF, msg.get("to").getAsString());
        assertEquals("王先生", msg.getAsJsonObject("attributes").get("trueName").getAsString());
        return msg;
    }

    private static MotionEvent touch(int action, float y) {
        // A single-pointer event at x 10 and the given y, with the current uptime as both down
        // time and event time.
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, y, 0);
    }

    @Test
    public void sendsTextPictureAndVoiceToTheTeamMember() throws Exception {
        logInWithChat();
        ChatActivity activity = open();
        ListView list = (ListView) activity.findViewById(R.id.chat_List);

        EditText input = (EditText) activity.findViewById(R.id.et_chat);
        input.setText("请问什么时候开工？");
        activity.findViewById(R.id.btn_send).performClick();
        // Sending empties the input box at once, before the server has the message.
        assertEquals("", input.getText().toString());
        JsonObject text = staffGets(1);
        assertEquals("TXT", text.get("type").getAsString());
        assertEquals("请问什么时候开工？", text.getAsJsonObject("body").get("text").getAsString());
        // The stored chat entry for the member must show the sent text as its message.
        waitFor(() -> ChatInfoDaoHelper.getInstance().getChatInfo(STAFF) != null
                && "请问什么时候开工？".equals(ChatInfoDaoHelper.getInstance().getChatInfo(STAFF).getTextMessage()));

        // picture: the apps panel opens the photo picker for one picture
        activity.findViewById(R.id.btn_multimedia).performClick();
        GridView apps = (GridView) activity.findViewById(R.id.gv_apps);
        // Tapping item 0 of the apps grid must start the photo picker, asking for at most one
        // photo.
        apps.performItemClick(apps.getAdapter().getView(0, null, apps), 0, 0);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PhotoPickerActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(1, pick.getIntExtra("MAX_COUNT", 0));
        File photo = new File(activity.getCacheDir(), "room.jpg");
        // The file only needs to exist with known contents; the uploaded copy is compared with
        // these bytes.
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 1, 2, 3, 4, 5};
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(bytes);
        }
        // Handing back the picker's result as if this photo were chosen makes the activity send it
        // as an image message.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(photo.getAbsolutePath()))));
        JsonObject image = staffGets(2);
        assertEquals("IMAGE", image.get("type").getAsString());
        // The message's remoteUrl must serve exactly the bytes written, so the upload arrived
        // unchanged.
        assertArrayEquals(bytes, fetch(image.getAsJsonObject("body").get("remoteUrl").getAsString()));

        // voice: hold "按住 说话" for two seconds
        activity.findViewById(R.id.btn_voice_or_text).performClick();
        View talk = activity.findViewById(R.id.btn_voice);
        assertEquals(View.VISIBLE, talk.getVisibility());
        talk.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.voice_recorder).getVisibility());
        // Pressing down creates one recording file in the voice directory; the test writes its own
        // bytes into it.
        File[] recording = PathUtil.getInstance().getVoicePath().listFiles();
        assertEquals(1, recording.length);
        try (FileOutputStream out = new FileOutputStream(recording[0])) {
            out.write(new byte[]{'#', '!', 'A', 'M', 'R', '\n', 9, 9});
        }
        // Advancing the looper clock by 2 s makes the recording last two seconds, which arrives as
        // a body length of 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        talk.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 10));
        assertEquals(View.GONE, activity.findViewById(R.id.voice_recorder).getVisibility());
        JsonObject voice = staffGets(3);
        assertEquals("VOICE", voice.get("type").getAsString());
        assertEquals(2, voice.getAsJsonObject("body").get("length").getAsInt());
        // Messages sit at adapter positions 1 to 3 and one more item comes before them, so the
        // count minus one equals the three messages sent.
        assertEquals(3, list.getAdapter().getCount() - 1);

        // the list recycles the sent voice row's view for the sent text message
        EMMessage sentVoice = (EMMessage) list.getAdapter().getItem(3);
        // Robolectric's media player is given a 2000 ms length for the voice file, so the file can
        // be prepared if a play is attempted.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(((EMVoiceMessageBody) sentVoice.getBody()).getLocalUrl()),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
        // Position 1's view is built from the view made for the voice row at 3; tapping its text
        // bubble must start no playback, so playMsgId stays null.
        View textRow = list.getAdapter().getView(1, list.getAdapter().getView(3, null, list), list);
        textRow.findViewById(R.id.rl_Rtextmessage).performClick();
        assertEquals(null, EaseChatRowVoicePlayClickListener.playMsgId);
    }

    @Test
    public void opensAtTheNewestPagesBackClearsUnreadAndReceivesWhileOpen() throws Exception {
        logInWithChat();
        front(null);
        // 25 messages, more than the 20 shown on opening, arrive before the screen opens and are
        // stored as unread.
        for (int i = 1; i <= 25; i++) {
            staffSends("消息" + i);
        }
        waitFor(() -> storedUnread(STAFF) == 25);

        ChatActivity activity = open();
        ListView list = (ListView) activity.findViewById(R.id.chat_List);
        shadowOf(Looper.getMainLooper()).idle();
        // Only the newest 20 are loaded, and the list is positioned so its last row is visible.
        assertEquals(20, list.getAdapter().getCount() - 1);
        assertEquals(list.getCount() - 1, list.getLastVisiblePosition());
        // Opening the chat brings the stored unread count down to 0.
        waitFor(() -> storedUnread(STAFF) == 0);

        for (int i = 26; i <= 30; i++) {
            staffSends("消息" + i);
        }
        // Five more arriving while the screen is open are appended live (20 + 5 = 25) and leave
        // the unread count at 0.
        waitFor(() -> list.getAdapter().getCount() - 1 == 25);
        assertEquals("消息30", text(list, 25));
        assertEquals(0, storedUnread(STAFF));

        // 25 shown now, yet the 5 oldest never were
        activity.onRefresh();
        // Loading older messages must add the 5 never shown (25 + 5 = 30), with the first message
        // now at position 1.
        waitFor(() -> list.getAdapter().getCount() - 1 == 30);
        assertEquals("消息1", text(list, 1));
    }

    @Test
    public void dateHeadersStayWhenScrollingUpBindsLaterRowsFirst() throws Exception {
        logInWithChat();
        front(null);
        // Three messages starting three hours back, at 0, 25 and 50 minutes after that start.
        long start = System.currentTimeMillis() - 3 * 3600 * 1000L;
        for (int i = 0; i < 3; i++) {
            staffSends("消息" + i, start + i * 25 * 60 * 1000L);
        }
        waitFor(() -> storedUnread(STAFF) == 3);

        ChatActivity activity = open();
        ListView list = (ListView) activity.findViewById(R.id.chat_List);
        // 25 minutes apart, so each row shows its time: top down, then scrolling back up
        for (int position : new int[]{1, 2, 3, 3, 2, 1}) {
            // Each view is built with none to reuse, so only the binding order differs: binding 3,
            // then 2, then 1 must give the same headers as binding 1, then 2, then 3.
            View row = list.getAdapter().getView(position, null, list);
            assertEquals("row " + position, View.VISIBLE, row.findViewById(R.id.tv_Ldatetime).getVisibility());
        }
    }

    private static String text(ListView list, int position) {
        EMMessage m = (EMMessage) list.getAdapter().getItem(position);
        // Positions from 1 hold messages; this one is taken to have a text body, and its string is
        // returned.
        return ((com.hyphenate.chat.EMTextMessageBody) m.getBody()).getMessage();
    }

    @Test
    public void aVoiceMessagePlaysOnTapAndATextRowReusingItsViewDoesNot() throws Exception {
        logInWithChat();
        front(null);
        // A voice file and then a text message give two messages in that order, with the voice at
        // index 0.
        staffSendsFile("VOICE", "v.amr", new byte[]{'#', '!', 'A', 'M', 'R', '\n', 1, 2});
        staffSends("听到了吗");
        waitFor(() -> EMClient.getInstance().chatManager().getConversation(STAFF) != null
                && EMClient.getInstance().chatManager().getConversation(STAFF).getAllMessages().size() == 2);
        EMMessage voice = EMClient.getInstance().chatManager().getConversation(STAFF).getAllMessages().get(0);
        String path = ((EMVoiceMessageBody) voice.getBody()).getLocalUrl();
        // The player is given the downloaded file's 2000 ms length so that tapping can start
        // playback.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(2000, 0));

        ChatActivity activity = open();
        ListView list = (ListView) activity.findViewById(R.id.chat_List);
        View voiceRow = list.getAdapter().getView(1, null, list);
        // The first tap plays: the listener records this message id and selects the voice icon. A
        // second tap on the same row stops playback and clears the selection.
        voiceRow.findViewById(R.id.rl_Ltextmessage).performClick();
        assertEquals(voice.getMsgId(), EaseChatRowVoicePlayClickListener.playMsgId);
        assertTrue(voiceRow.findViewById(R.id.iv_Lvoice).isSelected());
        voiceRow.findViewById(R.id.rl_Ltextmessage).performClick();
        assertFalse(voiceRow.findViewById(R.id.iv_Lvoice).isSelected());

        // the list recycles the voice row's view for the text message
        View textRow = list.getAdapter().getView(2, voiceRow, list);
        textRow.findViewById(R.id.rl_Ltextmessage).performClick();
        assertEquals(null, EaseChatRowVoicePlayClickListener.playMsgId);
    }
}
