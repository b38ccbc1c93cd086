/*
 * Drives the order detail screen under Robolectric against the local test backend with a customer
 * logged in. Each test builds the activity through open with an order id extra and may wait until
 * the detail load reports success. It then taps grid cells or views and inspects the next started
 * intent or the latest toast. setUp must run before open, because the screen requests the detail
 * as soon as it is set up. The controller field holds the activity opened last, and tearDown
 * closes that activity before stopping the server.
 */
package com.sysanex.decorationc.order;

import com.sysanex.decorationc.TestSupport;

import static com.sysanex.decorationc.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.sysanex.decorationc.R;
import com.sysanex.decorationc.TestBackend;
import com.sysanex.decorationc.order.ui.CfAcceptanceActivity;
import com.sysanex.decorationc.order.ui.CheckTeamActivity;
import com.sysanex.decorationc.order.ui.DcrDiaryListActivity;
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
public class MyOrderDetailActivityTest {
    private DecorationServer server;
    private ActivityController<MyOrderDetailActivity> controller;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestSupport.logIn();
    }

    @After
    public void tearDown() {
        // controller is still null when a test ends before reaching open, so only an activity that
        // was actually opened is taken through pause, stop and destroy.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    /**
     * Sets up the detail screen with orderId under the ORDERID extra and keeps its controller for
     * tearDown. With waitLoaded false it returns right after setup, so a test can act before the
     * load has succeeded, or when it never will.
     */
    private MyOrderDetailActivity open(String orderId, boolean waitLoaded) throws Exception {
        Intent intent = new Intent().putExtra(MyOrderDetailActivity.ORDERID, orderId);
        controller = Robolectric.buildActivity(MyOrderDetailActivity.class, intent).setup();
        final MyOrderDetailActivity activity = controller.get();
        if (waitLoaded) {
            waitFor(activity::isLoadSuccess);
        }
        return activity;
    }

    /**
     * Clicks a grid cell the way a tap would: a cell view is made from the adapter at position and
     * handed to performItemClick, with position as both position and id. In these tests cell 0
     * opens the diary list, cell 1 is the complaint entry and cell 3 confirms acceptance.
     */
    private static void tapGrid(MyOrderDetailActivity activity, int position) {
        GridView grid = (GridView) activity.findViewById(R.id.mgv_Authority);
        View cell = grid.getAdapter().getView(position, null, grid);
        grid.performItemClick(cell, position, position);
    }

    /**
     * Reads the shown text of the view with this id, which must be a TextView or the cast fails.
     */
    private static String text(MyOrderDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheOrderAndOpensItsScreensWithOrderAndSignState() throws Exception {
        // Waiting for the load makes sure the fields are bound before they are read.
        MyOrderDetailActivity activity = open(OrderTestSupport.SIGNED_ORDER, true);
        assertEquals(OrderTestSupport.SIGNED_ORDER, text(activity, R.id.tv_from));
        assertEquals("泥木", text(activity, R.id.tv_state));
        assertEquals("阳光100 3栋1单元502", text(activity, R.id.tv_address));
        assertEquals("128000元", text(activity, R.id.tv_money));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_tousu).getVisibility());
        GridView grid = (GridView) activity.findViewById(R.id.mgv_Authority);
        assertEquals("投诉意见", ((TextView) grid.getAdapter().getView(1, null, grid).findViewById(R.id.tv_name)).getText().toString());

        // Cell 0 passes the order id and the sign state as string extras; for the signed order the
        // sign state is "1".
        tapGrid(activity, 0);
        Intent diary = shadowOf(activity).getNextStartedActivity();
        assertEquals(DcrDiaryListActivity.class.getName(), diary.getComponent().getClassName());
        Bundle extras = diary.getExtras();
        assertEquals(OrderTestSupport.SIGNED_ORDER, extras.getString(MyOrderDetailActivity.ORDERID));
        assertEquals("1", extras.getString(MyOrderDetailActivity.SIGNSTATE));

        // getNextStartedActivity removes each intent it returns, so this reads only the intent
        // started by the team row's click.
        activity.findViewById(R.id.rl_toTeam).performClick();
        assertEquals(CheckTeamActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void confirmAcceptanceOpensOnlyWhileAnAcceptanceWaits() throws Exception {
        // The signed order has an acceptance in state 0.
        MyOrderDetailActivity signed = open(OrderTestSupport.SIGNED_ORDER, true);
        tapGrid(signed, 3);
        assertEquals(CfAcceptanceActivity.class.getName(), shadowOf(signed).getNextStartedActivity().getComponent().getClassName());
        // open overwrites controller and tearDown closes only the last activity, so the first
        // screen is closed here by hand.
        controller.pause().stop().destroy();

        // The intention order has none.
        MyOrderDetailActivity intention = open(OrderTestSupport.INTENTION_ORDER, true);
        // With no acceptance waiting, cell 3 starts nothing and answers with a toast instead.
        tapGrid(intention, 3);
        assertNull(shadowOf(intention).getNextStartedActivity());
        assertEquals("暂无验收节点", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void confirmAcceptanceWaitsForTheDetail() throws Exception {
        // No reply ever comes: the server address points at a closed port.
        com.sysanex.decorationc.net.NetUtils.url = "http://127.0.0.1:1/GetHandler.ashx";
        // No wait here, since isLoadSuccess would never turn true; the tap on cell 3 happens while
        // the detail is still missing and must give the same toast as an order without an
        // acceptance.
        MyOrderDetailActivity activity = open(OrderTestSupport.SIGNED_ORDER, false);
        tapGrid(activity, 3);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("暂无验收节点", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedDetailLoadSaysSoAndEndsTheLoading() throws Exception {
        // With requests failing and carrying no message, the toast asserted below has to be the
        // screen's own generic failure text.
        TestSupport.failRequestsWithoutMessage();
        // waitLoadFailed polls until the prompt view is visible and then checks that the progress
        // view is gone.
        OrderTestSupport.waitLoadFailed(open(OrderTestSupport.SIGNED_ORDER, false));
        assertEquals("网络请求失败", ShadowToast.getTextOfLatestToast());
    }
}
