package com.sysanex.decorationc.chat;

import static com.sysanex.decorationc.chat.ChatTestSupport.STAFF;
import static com.sysanex.decorationc.chat.ChatTestSupport.front;
import static com.sysanex.decorationc.chat.ChatTestSupport.logInWithChat;
import static com.sysanex.decorationc.chat.ChatTestSupport.staffSendsFile;
import static com.sysanex.decorationc.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.sysanex.decorationc.R;
import com.sysanex.decorationc.TestBackend;
import com.sysanex.decorationc.chat.ui.ChatActivity;
import com.sysanex.decorationc.chat.ui.ImagesDetailActivity;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.DecorationServer;

/** Job 5: a picture in the chat opens full size, downloaded on first view. */
@RunWith(RobolectricTestRunner.class)
public class ImagesDetailActivityTest {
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
    public void tappingAReceivedPictureDownloadsAndShowsIt() throws Exception {
        logInWithChat();
        front(null);
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        staffSendsFile("IMAGE", "room.png", png.toByteArray());
        waitFor(() -> EMClient.getInstance().chatManager().getConversation(STAFF) != null);

        Intent chat = new Intent().putExtra("chatName", STAFF).putExtra("chatTrueName", "张伟")
                .putExtra("chatIsGroup", ChatConstant.CHAT_SINGLE).putExtra("headportrait", "");
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.chat_List);
        list.getAdapter().getView(1, null, list).findViewById(R.id.iv_Lmessage).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagesDetailActivity.class.getName(), detail.getComponent().getClassName());

        ImagesDetailActivity viewer = Robolectric.buildActivity(ImagesDetailActivity.class, detail).setup().get();
        final View progress = viewer.findViewById(R.id.progressBar);
        waitFor(() -> progress.getVisibility() == View.GONE);
        EMMessage message = detail.getExtras().getParcelable("emmessage");
        File local = new File(((EMImageMessageBody) message.getBody()).getLocalUrl());
        assertArrayEquals(png.toByteArray(), Files.readAllBytes(local.toPath()));
    }
}
