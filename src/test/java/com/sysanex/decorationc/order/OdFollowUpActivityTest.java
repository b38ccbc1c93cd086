/*
 * Checks the order follow-up list for a customer who is logged in, against the local test backend.
 * The activity is built with the signed order's id, the test waits for the first page, and rows
 * are inspected through the list adapter. The adapter's count includes header and footer views,
 * which rows subtracts. One test checks entries, their picture grids and the viewer intent. The
 * other restarts the backend with extra entries to exercise paging, a failed refresh and a
 * load-more after it.
 */
package com.sysanex.decorationc.order;

import com.sysanex.decorationc.TestSupport;

import static com.sysanex.decorationc.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.sysanex.decorationc.R;
import com.sysanex.decorationc.TestBackend;
import com.sysanex.decorationc.beans.OrderProgressListBean;
import com.sysanex.decorationc.order.ui.MyOrderDetailActivity;
import com.sysanex.decorationc.order.ui.OdFollowUpActivity;
import com.sysanex.decorationc.photopicker.ImagesDetailActivity;
import com.sysanex.decorationc.widget.pulltolistview.WListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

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
public class OdFollowUpActivityTest {
    private DecorationServer server;
    private ActivityController<OdFollowUpActivity> controller;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestSupport.logIn();
    }

    @After
    public void tearDown() {
        // tearDown relies on each test having assigned controller before anything can fail.
        controller.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void showsTheProgressWithItsPicturesAndOpensThem() throws Exception {
        Intent intent = new Intent().putExtra(MyOrderDetailActivity.ORDERID, OrderTestSupport.SIGNED_ORDER);
        controller = Robolectric.buildActivity(OdFollowUpActivity.class, intent).setup();
        final OdFollowUpActivity activity = controller.get();
        final ListView list = (ListView) activity.findViewById(R.id.odFllistview);
        waitFor(activity::isLoadSuccess);
        // Header and footer views are subtracted from the adapter count, leaving the three entries
        // the seed data has for this order.
        assertEquals(3, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

        // The first entry sits right after the header views.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("卫生间闭水试验完成，开始贴砖。", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("赵刚", ((TextView) row.findViewById(R.id.tv_identity)).getText().toString());
        GridView pictures = (GridView) row.findViewById(R.id.gv_show);
        assertEquals(2, pictures.getAdapter().getCount());
        // Cells inflated without a parent keep their size.
        TestSupport.layOut(row);
        // Only after layout does the grid hold child views; getChildCount counts these, not
        // adapter items.
        assertEquals(2, pictures.getChildCount());
        TestSupport.assertSquare80dp(pictures.getChildAt(1).findViewById(R.id.iv_photo));

        // Tapping the second picture opens the viewer on the entry's full URL list, starting at
        // index 1.
        pictures.performItemClick(pictures.getChildAt(1), 1, 1);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagesDetailActivity.class.getName(), viewer.getComponent().getClassName());
        ArrayList<String> urls = viewer.getStringArrayListExtra(ImagesDetailActivity.INTENT_IMAGE_LIST);
        assertEquals(server.baseUrl() + "pics/prog3_1.png", urls.get(1));
        assertEquals(1, viewer.getIntExtra(ImagesDetailActivity.INTENT_IMAGE_CURRENTPOSITION, -1));
    }

    /**
     * Entries shown, without header and footer views. For example, if 45 entries had one header
     * and one footer, the adapter count of 47 would give 45.
     */
    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The backend stand-in with the seed data plus more follow-up entries of the signed order. */
    @Test
    public void aFailedRefreshKeepsTheLoadedPagesAndLoadMoreGoesOn() throws Exception {
        // 45 entries: two pages loaded, a third to come.
        server.stop();
        // 42 extra Progress rows plus the 3 seeded ones give the signed order 45, so pages of 20,
        // 20 and 5. The data goes through a system property that is set before the start and
        // cleared afterwards, so later tests start from plain seed data.
        System.setProperty("stubserver.data", TestSupport.seedWithExtra("Progress", "ProgressID", "Content", "跟进", 42));
        server = TestBackend.start();
        System.clearProperty("stubserver.data");
        Intent intent = new Intent().putExtra(MyOrderDetailActivity.ORDERID, OrderTestSupport.SIGNED_ORDER);
        controller = Robolectric.buildActivity(OdFollowUpActivity.class, intent).setup();
        final ListView list = (ListView) controller.get().findViewById(R.id.odFllistview);
        // The first page is 20 entries.
        waitFor(() -> controller.get().isLoadSuccess() && rows(list) == 20);
        // The footer is the adapter's last view, and clicking it asks for the next page of 20.
        final View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        footer.performClick();
        waitFor(() -> rows(list) == 40);

        // A refresh that fails without a message (a timeout, say) says so and keeps the list.
        TestSupport.failOneRefresh((WListView) list);
        // The view at adapter position 0 has height 0 after the failed refresh, so the pull-down
        // area is closed again.
        assertEquals(0, list.getAdapter().getView(0, null, list).getLayoutParams().height);
        assertEquals(40, rows(list));

        // The connection is back: load-more brings the third page, no entry twice.
        footer.performClick();
        // The wait allows more than 45, so a repeated page still ends it and then fails the exact
        // count below.
        waitFor(() -> rows(list) >= 45);
        // 45 distinct progress ids from 45 rows means every row holds a different entry.
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < rows(list); i++) {
            ids.add(((OrderProgressListBean.ProgressList) list.getAdapter().getItem(list.getHeaderViewsCount() + i)).getProgressid());
        }
        assertEquals(45, rows(list));
        assertEquals(45, ids.size());
    }
}
