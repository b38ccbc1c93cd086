/*
 * Checks the collection screen of a customer who is logged in, against the test backend. open
 * builds the activity and waits for a first page with a given number of rows. Each row pairs up to
 * two collected pictures in a left and a right card. With one collected picture in the seed data,
 * the single row shows it on the left and hides the right card. A tap on the left card starts the
 * picture viewer, and asking for more with everything shown ends in a toast.
 */
package com.sysanex.decorationc.personal;

import com.sysanex.decorationc.TestSupport;

import static com.sysanex.decorationc.login.AccountTestSupport.text;
import static com.sysanex.decorationc.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.sysanex.decorationc.R;
import com.sysanex.decorationc.TestBackend;
import com.sysanex.decorationc.login.AccountTestSupport;
import com.sysanex.decorationc.personal.ui.MyCollectActivity;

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
public class MyCollectActivityTest {
    private DecorationServer server;
    private ActivityController<MyCollectActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        TestSupport.logIn();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        server.stop();
    }

    /** Collected pictures as rows of two; waits for the first page. */
    private ListView open(final int rows) throws Exception {
        // Polls until the load has succeeded and exactly the given number of rows is shown, so
        // callers see a settled first page.
        controller = Robolectric.buildActivity(MyCollectActivity.class).setup();
        final ListView list = (ListView) controller.get().findViewById(R.id.pull_ListView);
        waitFor(() -> controller.get().isLoadSuccess() && rowsOf(list) == rows);
        return list;
    }

    /**
     * Rows in the list, not counting header and footer views.
     */
    private static int rowsOf(ListView list) {
        ListAdapter a = list.getAdapter();
        return a.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * Builds the view of row i, skipping past the header views.
     */
    private static View row(ListView list, int i) {
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
    }

    @Test
    public void collectedPictureOpensInThePictureViewer() throws Exception {
        ListView list = open(1);
        View row = row(list, 0);
        assertEquals("万科城 两居室新中式", text(row, R.id.tv_left));
        // INVISIBLE rather than GONE keeps the empty right card's space, so the single picture
        // stays in the left column.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.CardView_right).getVisibility());
        row.findViewById(R.id.CardView_left).performClick();
        Intent viewer = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("com.sysanex.decorationc.photopicker.ImagesDetailActivity", viewer.getComponent().getClassName());
    }

    @Test
    public void loadMoreWithEverythingShownSaysThereIsNoMore() throws Exception {
        open(1);
        // Calling onLoadMore directly skips the footer and reaches the no-more-data branch at
        // once, since the one row already holds everything.
        controller.get().onLoadMore();
        assertEquals("暂无更多数据", ShadowToast.getTextOfLatestToast());
    }
}
