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

import com.sysanex.decorationc.R;
import com.sysanex.decorationc.TestBackend;
import com.sysanex.decorationc.dcrcase.ui.DecorationPicActivity;
import com.sysanex.decorationc.photopicker.ImagesDetailActivity;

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
}
