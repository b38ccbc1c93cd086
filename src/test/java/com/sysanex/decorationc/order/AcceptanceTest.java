/*
 * Robolectric tests of the acceptance screens for the signed order: the record list and the
 * confirmation screen, each opened with the same order intent. The confirmation test checks the
 * screen, the toast and the backend's stored state, then opens the screen a second time. Those
 * steps depend on running in that order against the one stub server started in setUp.
 */
package com.sysanex.decorationc.order;

import com.sysanex.decorationc.TestSupport;

import static com.sysanex.decorationc.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sysanex.decorationc.R;
import com.sysanex.decorationc.TestBackend;
import com.sysanex.decorationc.order.ui.AcceptanceRecordActivity;
import com.sysanex.decorationc.order.ui.CfAcceptanceActivity;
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
public class AcceptanceTest {
    /**
     * Stub server for the current test; it is started in setUp and stopped in tearDown.
     */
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

    /**
     * Both screens read the order id, and a sign state of "1", from extras under the keys defined
     * on MyOrderDetailActivity.
     */
    private static Intent orderIntent() {
        return new Intent().putExtra(MyOrderDetailActivity.ORDERID, OrderTestSupport.SIGNED_ORDER)
                .putExtra(MyOrderDetailActivity.SIGNSTATE, "1");
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void recordsListEveryAcceptanceOfTheOrder() throws Exception {
        final AcceptanceRecordActivity activity = Robolectric.buildActivity(AcceptanceRecordActivity.class, orderIntent()).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.listView);
        // Waiting on both the load flag and the row count keeps the test from reading rows before
        // the adapter holds both records.
        waitFor(() -> activity.isLoadSuccess() && list.getAdapter().getCount() == 2);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("水电验收", ((TextView) first.findViewById(R.id.tv_phase)).getText().toString());
        assertEquals("验收时间：2016-07-08 10:00", ((TextView) first.findViewById(R.id.tv_Stime)).getText().toString());
        // The first row's line view is expected INVISIBLE rather than GONE, so it still takes its
        // space in the layout.
        assertEquals(View.INVISIBLE, first.findViewById(R.id.line).getVisibility());
    }

    @Test
    public void confirmsThePendingAcceptance() throws Exception {
        final CfAcceptanceActivity activity = Robolectric.buildActivity(CfAcceptanceActivity.class, orderIntent()).setup().get();
        waitFor(activity::isLoadSuccess);
        assertEquals("泥木验收", text(activity, R.id.tv_phase));
        assertEquals("墙地砖铺贴平整，空鼓率合格，请业主确认。", text(activity, R.id.tv_content));

        // The activity finishing is what shows that the confirmation request came back.
        activity.findViewById(R.id.btn_submit).performClick();
        waitFor(activity::isFinishing);
        assertEquals("确认验收成功", ShadowToast.getTextOfLatestToast());
        // Checks the backend as well as the UI: OrderInfo for customer 1 and this order must now
        // report AcceptanceState "1".
        assertEquals("1", TestSupport.ask("OrderInfo", "customerid", "1", "orderid", OrderTestSupport.SIGNED_ORDER)
                .get("AcceptanceState").getAsString());

        // Nothing waits any more: the screen says so instead of offering a confirmation.
        final CfAcceptanceActivity again = Robolectric.buildActivity(CfAcceptanceActivity.class, orderIntent()).setup().get();
        // A second screen on the same order has nothing pending, so the test waits for that toast
        // instead of a loaded phase.
        waitFor(() -> "暂无待确认的验收节点".equals(ShadowToast.getTextOfLatestToast()));
    }
}
