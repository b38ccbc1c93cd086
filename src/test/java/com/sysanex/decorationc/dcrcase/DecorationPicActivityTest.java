package com.sysanex.decorationc.dcrcase;

import com.sysanex.decorationc.TestSupport;

import static com.sysanex.decorationc.dcrcase.CasesTestSupport.cardTitles;
import static com.sysanex.decorationc.dcrcase.CasesTestSupport.findText;
import static com.sysanex.decorationc.dcrcase.CasesTestSupport.footer;
import static com.sysanex.decorationc.dcrcase.CasesTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sysanex.decorationc.R;
import com.sysanex.decorationc.TestBackend;
import com.sysanex.decorationc.dcrcase.ui.DecorationPicActivity;
import com.sysanex.decorationc.photopicker.ImagesDetailActivity;
import com.sysanex.decorationc.widget.pulltolistview.WListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubserver.DecorationServer;

/**
 * 装修美图: filters from the lookup tables, paging, and a card opening the picture viewer.
 */
@RunWith(RobolectricTestRunner.class)
public class DecorationPicActivityTest {
    private DecorationServer server;
    private ActivityController<DecorationPicActivity> controller;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshDatabase();
        server = TestBackend.start();
        TestSupport.fillLookupTables();
    }

    @After
    public void tearDown() {
        System.clearProperty("stubserver.data");
        controller.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void filtersPagingAndCard() throws Exception {
        controller = Robolectric.buildActivity(DecorationPicActivity.class).setup();
        DecorationPicActivity activity = controller.get();
        View menu = activity.findViewById(R.id.dropDownMenu);
        ListView list = (ListView) activity.findViewById(R.id.pull_ListView);
        waitFor(() -> cardTitles(list).size() == 6);

        // Coming back to the screen (e.g. from the viewer) keeps one 全部 and one copy of each type.
        controller.pause().stop().restart().start().resume();
        Thread.sleep(500);
        waitFor(() -> cardTitles(list).size() == 6);
        findText(menu, "户型").performClick();
        ListView types = CasesTestSupport.popupLists(menu).get(1);
        assertEquals(5, types.getAdapter().getCount());

        // 两居室
        types.performItemClick(null, 2, 2);
        waitFor(() -> cardTitles(list).size() == 2);
        assertEquals(Arrays.asList("万科城 两居室新中式", "保利花园 两居室现代简约"), cardTitles(list));
        assertNotNull(findText(menu, "两居室"));

        // Everything is loaded: load more says so.
        footer(list).performClick();
        assertEquals("暂无更多数据", ShadowToast.getTextOfLatestToast());

        // A card opens the picture viewer with its pictures, collect and share.
        ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(0, null, list)
                .findViewById(R.id.CardView_left).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagesDetailActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(3, viewer.getStringArrayListExtra(ImagesDetailActivity.INTENT_IMAGE_LIST).size());
        assertEquals("2", viewer.getStringExtra(ImagesDetailActivity.EXTRA_IEffectID));
    }

    @Test
    public void failedRefreshKeepsPagingAndFailuresWithoutTextEndTheLoad() throws Exception {
        // 26 pictures in 北京: the first page holds 20.
        server.stop();
        System.setProperty("stubserver.data", TestSupport.seedWithExtra("Cases", "CaseID", "Title", "案例", 20));
        server = TestBackend.start();
        controller = Robolectric.buildActivity(DecorationPicActivity.class).setup();
        DecorationPicActivity activity = controller.get();
        WListView list = (WListView) activity.findViewById(R.id.pull_ListView);
        waitFor(() -> cardTitles(list).size() == 20);

        // A refresh that fails (an error without text) ends and says so; the rows stay.
        TestSupport.failOneRefresh(list);
        assertEquals(20, cardTitles(list).size());
        // Load more then brings page two, not page one again.
        footer(list).performClick();
        waitFor(() -> cardTitles(list).size() > 20);
        assertEquals(26, cardTitles(list).size());

        // Coming back with the same failure: the retry prompt replaces the progress.
        TestSupport.failRequestsWithoutMessage();
        controller.pause().stop().restart().start().resume();
        waitFor(() -> activity.findViewById(R.id.ll_Prompt).getVisibility() == View.VISIBLE);
        assertEquals("加载失败，点击重试", ((TextView) activity.findViewById(R.id.tv_Prompt)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
    }
}
