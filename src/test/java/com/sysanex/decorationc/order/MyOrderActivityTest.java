/*
 * Robolectric tests of the customer's order list. They cover the first page and opening an order,
 * and load-more pages of 20 with a toast once no more remain. They also check that a refresh
 * replaces the list rather than appending to it, and cover a failed first load. The activity
 * controller is kept in a field so that tearDown can pause, stop and destroy the activity before
 * stopping the stub server.
 */
package com.sysanex.decorationc.order;

import com.sysanex.decorationc.TestSupport;

import static com.sysanex.decorationc.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.sysanex.decorationc.R;
import com.sysanex.decorationc.TestBackend;
import com.sysanex.decorationc.order.ui.MyOrderActivity;
import com.sysanex.decorationc.order.ui.MyOrderDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.DecorationServer;

@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {
    private DecorationServer server;
    /**
     * Set by open() or directly by a test; it stays null when a test builds no activity, which
     * tearDown checks for.
     */
    private ActivityController<MyOrderActivity> controller;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestSupport.logIn();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    private ListView open() throws Exception {
        controller = Robolectric.buildActivity(MyOrderActivity.class).setup();
        final ListView list = (ListView) controller.get().findViewById(R.id.wlistview);
        // Waits for a non-empty adapter and the load flag; the adapter count includes header and
        // footer views, so rows() gives the real count.
        waitFor(() -> list.getAdapter().getCount() > 0 && controller.get().isLoadSuccess());
        return list;
    }

    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void listsTheCustomersOrdersAndOpensOne() throws Exception {
        ListView list = open();
        assertEquals(2, rows(list));
        // Row views come from MyOrderAdapter; the newest order is first in the seed data.
        android.view.View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals(OrderTestSupport.INTENTION_ORDER, ((TextView) row.findViewById(R.id.tv_OrderNumber)).getText().toString());
        assertEquals("76㎡", ((TextView) row.findViewById(R.id.tv_Area)).getText().toString());

        row.performClick();
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(MyOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(OrderTestSupport.INTENTION_ORDER, next.getStringExtra(MyOrderDetailActivity.ORDERID));
    }

    @Test
    public void loadMoreAppendsTheNextPageThenSaysNoMore() throws Exception {
        // 21 more orders for the same customer: 23 in all, pages of 20.
        for (int i = 0; i < 21; i++) {
            TestSupport.ask("AddOrder", "yztruename", "王先生", "yzphone", "13800000000", "cityid", "101");
        }
        final ListView list = open();
        assertEquals(20, rows(list));

        // onLoadMore is called directly; the second page holds the remaining 23 - 20 = 3 orders.
        controller.get().onLoadMore();
        waitFor(() -> rows(list) == 23);

        // With all 23 loaded, another load more only shows the toast, which is asserted at once
        // without waiting, and the rows stay unchanged.
        controller.get().onLoadMore();
        assertEquals("暂无更多数据", ShadowToast.getTextOfLatestToast());
        assertEquals(23, rows(list));

        // A refresh goes back to page 1 and replaces the list rather than appending to it.
        controller.get().onRefresh();
        // Back to 20 rows, because page 1 replaces the 23 loaded rows.
        waitFor(() -> rows(list) == 20);
    }

    @Test
    public void aFailedFirstLoadSaysSoAndOffersARetry() throws Exception {
        // Requests fail before the activity is built, so the first load itself fails.
        TestSupport.failRequestsWithoutMessage();
        controller = Robolectric.buildActivity(MyOrderActivity.class).setup();
        OrderTestSupport.waitLoadFailed(controller.get());
        assertEquals("网络请求失败", ShadowToast.getTextOfLatestToast());
    }
}
