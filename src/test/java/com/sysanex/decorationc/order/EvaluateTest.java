package com.sysanex.decorationc.order;

import com.sysanex.decorationc.TestSupport;

import static com.sysanex.decorationc.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.sysanex.decorationc.R;
import com.sysanex.decorationc.TestBackend;
import com.sysanex.decorationc.order.ui.EvaluateActivity;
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
public class EvaluateTest {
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

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static Dialog tap(ListView list, int position) {
        list.performItemClick(row(list, position), position, position);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void scoresAMemberWhoThenShowsAsScored() throws Exception {
        Intent intent = new Intent().putExtra(MyOrderDetailActivity.ORDERID, OrderTestSupport.SIGNED_ORDER);
        final EvaluateActivity activity = Robolectric.buildActivity(EvaluateActivity.class, intent).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.listView);
        waitFor(() -> activity.isLoadSuccess() && list.getAdapter().getCount() == 4);
        // Member 21 was scored 100 in the seed data.
        assertEquals(5f, ((RatingBar) row(list, 2).findViewById(R.id.ratingBar)).getRating(), 0f);

        Dialog dialog = tap(list, 0);
        assertTrue(dialog.isShowing());
        assertEquals("评价张伟", ((TextView) dialog.findViewById(R.id.tv_Name)).getText().toString());
        assertEquals(0f, ((RatingBar) dialog.findViewById(R.id.ratingBar)).getRating(), 0f);
        dialog.findViewById(R.id.btn_Evaluate).performClick();
        assertEquals("评价内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(4.5f);
        ((EditText) dialog.findViewById(R.id.et_Text)).setText("设计很用心");
        dialog.findViewById(R.id.btn_Evaluate).performClick();
        waitFor(() -> !dialog.isShowing() && "1".equals(((com.sysanex.decorationc.beans.ServiceTeamScoreInfo.ServiceList)
                list.getAdapter().getItem(0)).getState()));

        View scored = row(list, 0);
        assertEquals(View.VISIBLE, scored.findViewById(R.id.tv_Content).getVisibility());
        assertEquals("设计很用心", ((TextView) scored.findViewById(R.id.tv_Content)).getText().toString());
        // The saved score of 90 shows as the 4.5 stars that were given.
        assertEquals(4.5f, ((RatingBar) scored.findViewById(R.id.ratingBar)).getRating(), 0f);

        // The same dialog, reused for the next member, names that member and opens empty.
        Dialog next = tap(list, 1);
        assertEquals("评价赵刚", ((TextView) next.findViewById(R.id.tv_Name)).getText().toString());
        assertEquals("", ((EditText) next.findViewById(R.id.et_Text)).getText().toString());
        assertEquals(0f, ((RatingBar) next.findViewById(R.id.ratingBar)).getRating(), 0f);
    }

    @Test
    public void aFailedTeamLoadEndsTheLoading() throws Exception {
        TestSupport.failRequestsWithoutMessage();
        Intent intent = new Intent().putExtra(MyOrderDetailActivity.ORDERID, OrderTestSupport.SIGNED_ORDER);
        OrderTestSupport.waitLoadFailed(Robolectric.buildActivity(EvaluateActivity.class, intent).setup().get());
    }
}
