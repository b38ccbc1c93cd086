/*
 * Robolectric tests of the complaint screens of the signed order. They cover the list and its
 * click into a detail, and the detail's answer thread and confirmation. They also cover writing a
 * new complaint with a chosen type, and how failed requests end both loading and submitting. The
 * write test checks the form's validation toasts and the backend's ComplainList, which goes from 2
 * to 3 entries with the new one at index 0.
 */
package com.sysanex.decorationc.order;

import com.sysanex.decorationc.TestSupport;

import static com.sysanex.decorationc.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sysanex.decorationc.R;
import com.sysanex.decorationc.TestBackend;
import com.sysanex.decorationc.order.ui.ComplaintDetailActivity;
import com.sysanex.decorationc.order.ui.ComplaintListActivity;
import com.sysanex.decorationc.order.ui.KeepComplaintActivity;
import com.sysanex.decorationc.order.ui.MyOrderDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.DecorationServer;

@RunWith(RobolectricTestRunner.class)
public class ComplaintsTest {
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

    private static Intent orderIntent() {
        return new Intent().putExtra(MyOrderDetailActivity.ORDERID, OrderTestSupport.SIGNED_ORDER)
                .putExtra(MyOrderDetailActivity.SIGNSTATE, "1");
    }

    /**
     * Fetches ComplainList straight from the backend for customer 1 and the signed order, so tests
     * can check what was stored without going through the screens.
     */
    private static JsonArray complaints() throws Exception {
        return TestSupport.ask("ComplainList", "customerid", "1", "orderid", OrderTestSupport.SIGNED_ORDER)
                .getAsJsonArray("ComplainList");
    }

    @Test
    public void listShowsTheOrdersComplaintsAndOpensOne() throws Exception {
        final ComplaintListActivity activity = Robolectric.buildActivity(ComplaintListActivity.class, orderIntent()).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.wlistview);
        waitFor(() -> activity.isLoadSuccess() && list.getAdapter().getCount() == 2);

        // Position 1 is the second complaint; its type and deal-state labels are checked before it
        // is clicked.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("施工质量", ((TextView) row.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("处理中", ((TextView) row.findViewById(R.id.tv_dealState)).getText().toString());
        // The click starts the detail screen with the order id and complaint id as extras under
        // the literal keys "OrderID" and "ComplainID".
        row.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ComplaintDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(OrderTestSupport.SIGNED_ORDER, detail.getStringExtra("OrderID"));
        assertEquals("1", detail.getStringExtra("ComplainID"));
    }

    @Test
    public void detailShowsTheThreadAndConfirmsTheResult() throws Exception {
        // The detail screen takes its extras under "OrderID" and "ComplainID", not the
        // MyOrderDetailActivity keys the list screen uses.
        Intent intent = new Intent().putExtra("OrderID", OrderTestSupport.SIGNED_ORDER).putExtra("ComplainID", "1");
        final ComplaintDetailActivity activity = Robolectric.buildActivity(ComplaintDetailActivity.class, intent).setup().get();
        waitFor(activity::isLoadSuccess);
        assertEquals("厨房水管接口有渗水。", ((TextView) activity.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(1, ((GridView) activity.findViewById(R.id.mgv_photo)).getAdapter().getCount());
        final LinearLayout answers = (LinearLayout) activity.findViewById(R.id.ll_answer);
        // The thread starts with two entries; the second is the reply the customer confirms below.
        assertEquals(2, answers.getChildCount());
        assertEquals("接口已重新处理，请确认。", ((TextView) answers.getChildAt(1).findViewById(R.id.tv_content)).getText().toString());

        ((EditText) activity.findViewById(R.id.et_content)).setText("已修好，谢谢");
        activity.findViewById(R.id.btn_submit).performClick();
        // The detail is reloaded after the confirmation and shows the new entry.
        waitFor(() -> answers.getChildCount() == 3);
        assertEquals("已修好，谢谢", ((TextView) answers.getChildAt(2).findViewById(R.id.tv_content)).getText().toString());
        // After the reload, the deal-state label changes as well as the thread.
        assertEquals("已完成", ((TextView) activity.findViewById(R.id.tv_dealState)).getText().toString());
    }

    @Test
    public void writesAComplaintOfAChosenType() throws Exception {
        // The complaint types come from the lookup tables, so these are filled before the form is
        // built.
        TestSupport.fillLookupTables();
        final KeepComplaintActivity activity = Robolectric.buildActivity(KeepComplaintActivity.class, orderIntent()).setup().get();
        final GridView types = (GridView) activity.findViewById(R.id.gv_type);
        // The grid has no adapter until the types arrive, so the wait checks for null before
        // counting the 4 types.
        waitFor(() -> types.getAdapter() != null && types.getAdapter().getCount() == 4);
        assertEquals("工期延误", types.getAdapter().getItem(2));

        EditText content = (EditText) activity.findViewById(R.id.et_content);
        content.setText("墙面有裂缝");
        activity.findViewById(R.id.btn_submit).performClick();
        // With no type chosen, the type toast appears even though content is filled, so the type
        // is checked first.
        assertEquals("请选择投诉类型", ShadowToast.getTextOfLatestToast());

        // performItemClick needs a row view, a position and an id; position 2 picks the type
        // asserted just above.
        types.performItemClick(types.getAdapter().getView(2, null, types), 2, 2);
        // Content of only spaces counts as empty for the form's check.
        content.setText("  ");
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("投诉内容不能为空", ShadowToast.getTextOfLatestToast());
        // Neither rejected submit reaches the backend: the list still holds two complaints.
        assertEquals(2, complaints().size());

        content.setText("墙面有裂缝");
        activity.findViewById(R.id.btn_submit).performClick();
        waitFor(activity::isFinishing);
        // The new complaint is expected at index 0, with the type name of the grid item chosen
        // above.
        JsonObject written = complaints().get(0).getAsJsonObject();
        assertEquals("墙面有裂缝", written.get("Content").getAsString());
        assertEquals("工期延误", written.get("ComplainTypeName").getAsString());
        assertEquals(3, complaints().size());
    }

    @Test
    public void failedRequestsEndTheLoadingAndTheSubmitting() throws Exception {
        Intent intent = new Intent().putExtra("OrderID", OrderTestSupport.SIGNED_ORDER).putExtra("ComplainID", "1");
        final ComplaintDetailActivity detail = Robolectric.buildActivity(ComplaintDetailActivity.class, intent).setup().get();
        waitFor(detail::isLoadSuccess);

        // Requests now fail without a message, as a timeout does.
        TestSupport.failRequestsWithoutMessage();
        // The confirm click shows a progress dialog; it is captured at once so that it can be
        // checked as closed after the failure toast.
        detail.findViewById(R.id.btn_submit).performClick();
        final Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> "网络请求失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(progress.isShowing());

        // Fresh detail and list screens opened while requests fail must both end in the
        // load-failed state.
        OrderTestSupport.waitLoadFailed(Robolectric.buildActivity(ComplaintDetailActivity.class, intent).setup().get());
        OrderTestSupport.waitLoadFailed(Robolectric.buildActivity(ComplaintListActivity.class, orderIntent()).setup().get());
    }
}
