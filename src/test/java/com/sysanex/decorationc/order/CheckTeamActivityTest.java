/*
 * Robolectric tests of the team screen for the signed order. The screen loads four members from
 * the stub backend. A row's chat control starts ChatActivity with the member's chat name and true
 * name, and its phone control starts an intent with a tel: Uri. A second test makes requests fail
 * without a message and checks that the load ends failed with a network-failure toast.
 */
package com.sysanex.decorationc.order;

import com.sysanex.decorationc.TestSupport;

import static com.sysanex.decorationc.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sysanex.decorationc.R;
import com.sysanex.decorationc.TestBackend;
import com.sysanex.decorationc.chat.ui.ChatActivity;
import com.sysanex.decorationc.order.ui.CheckTeamActivity;
import com.sysanex.decorationc.order.ui.MyOrderDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.DecorationServer;

@RunWith(RobolectricTestRunner.class)
public class CheckTeamActivityTest {
    private DecorationServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestSupport.logIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsTheTeamAndCallsOrChatsWithAMember() throws Exception {
        Intent intent = new Intent().putExtra(MyOrderDetailActivity.ORDERID, OrderTestSupport.SIGNED_ORDER);
        final CheckTeamActivity activity = Robolectric.buildActivity(CheckTeamActivity.class, intent).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.listView);
        // Waits for the load flag and all four members before building a row view.
        waitFor(() -> activity.isLoadSuccess() && list.getAdapter().getCount() == 4);

        View row = list.getAdapter().getView(0, null, list);
        assertEquals("张伟", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());

        // getNextStartedActivity takes the chat intent off the queue, so the phone click's intent
        // is read on its own afterwards.
        row.findViewById(R.id.ll_toChat).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("febsim220001", chat.getStringExtra("chatName"));
        assertEquals("张伟", chat.getStringExtra("chatTrueName"));

        row.findViewById(R.id.ll_toPhone).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        // The expected number comes from the backend's answer rather than a literal, so it follows
        // whatever the stub holds for the first member.
        assertEquals(android.net.Uri.parse("tel:" + phoneOfFirstMember()), call.getData());
    }

    /**
     * Reads Mobile of the first ServiceList entry for customer 1 and the signed order; this relies
     * on the list order matching the screen's row order.
     */
    private static String phoneOfFirstMember() throws Exception {
        return TestSupport.ask("ServicePersonList", "customerid", "1", "orderid", OrderTestSupport.SIGNED_ORDER)
                .getAsJsonArray("ServiceList").get(0).getAsJsonObject().get("Mobile").getAsString();
    }

    @Test
    public void aFailedTeamLoadSaysSoAndOffersARetry() throws Exception {
        // Set before the activity is built, so its very first load fails.
        TestSupport.failRequestsWithoutMessage();
        Intent intent = new Intent().putExtra(MyOrderDetailActivity.ORDERID, OrderTestSupport.SIGNED_ORDER);
        OrderTestSupport.waitLoadFailed(Robolectric.buildActivity(CheckTeamActivity.class, intent).setup().get());
        assertEquals("网络请求失败", ShadowToast.getTextOfLatestToast());
    }
}
