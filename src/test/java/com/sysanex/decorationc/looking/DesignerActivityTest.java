/*
 * Drives the designer detail screen under Robolectric the way a user reaches it. Each test gets an
 * emptied database and a running stub server, then builds the designer list, taps its first row
 * and feeds the intent that tap starts into a new DesignerActivity. One test checks the header,
 * the works and appraisals tabs, and how the title swaps as the app bar collapses. The other makes
 * every request fail and checks each tab's failure prompt. The controller field is assigned inside
 * each test rather than in setUp, and tearDown relies on it being set.
 */
package com.sysanex.decorationc.looking;

import com.sysanex.decorationc.TestSupport;

import static com.sysanex.decorationc.dcrcase.CasesTestSupport.waitFor;
import static com.sysanex.decorationc.looking.LookingTestSupport.rows;
import static com.sysanex.decorationc.looking.LookingTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.sysanex.decorationc.R;
import com.sysanex.decorationc.TestBackend;
import com.sysanex.decorationc.dcrcase.CasesTestSupport;
import com.sysanex.decorationc.looking.ui.DesignerActivity;
import com.sysanex.decorationc.looking.ui.DesignWorksFragment;
import com.sysanex.decorationc.looking.ui.LookDesignerActivity;
import com.sysanex.decorationc.looking.ui.OtherAppraiseFragment;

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
 * 设计师详情: header, the three tabs and the collapsing title, opened from a row of the list.
 */
@RunWith(RobolectricTestRunner.class)
public class DesignerActivityTest {
    /**
     * Started before each test and stopped after it; both the list screen and the detail screen
     * load from it.
     */
    private DecorationServer server;
    /**
     * Assigned by each test; tearDown walks it through pause, stop and destroy, so every test must
     * build it.
     */
    private ActivityController<DesignerActivity> controller;

    @Before
    public void setUp() throws Exception {
        // The database is reset before the server starts and the lookup tables are filled, so each
        // test begins from the same stored state.
        TestSupport.freshDatabase();
        server = TestBackend.start();
        TestSupport.fillLookupTables();
    }

    @After
    public void tearDown() {
        // The activity is shut down through its lifecycle before its server is stopped.
        controller.pause().stop().destroy();
        server.stop();
    }

    /**
     * Reads the current text of a TextView by id; a view of another type would fail the cast.
     */
    private String text(DesignerActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the first row of the designer list; gives the intent it starts. */
    private Intent firstDesigner() throws Exception {
        ActivityController<LookDesignerActivity> looking = Robolectric.buildActivity(LookDesignerActivity.class).setup();
        ListView designers = (ListView) looking.get().findViewById(R.id.wlistview);
        // Four is the row count of the default data; clicking before the asynchronous load ends
        // could find no row to tap.
        waitFor(() -> rows(designers).size() == 4);
        rows(designers).get(0).performClick();
        Intent intent = shadowOf(looking.get()).getNextStartedActivity();
        // The list screen is destroyed before returning, so only the detail screen built from the
        // intent stays alive.
        looking.pause().stop().destroy();
        return intent;
    }

    /** The prompt a tab of the given kind shows, or null while it shows none. */
    private String prompt(Class<? extends Fragment> tab) {
        // Several fragments of different kinds can be attached at once, so each one is matched
        // against the requested class.
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            // A fragment whose view is not created yet is skipped, and a hidden prompt also counts
            // as none; in both cases the result is null, so waitFor keeps polling.
            if (tab.isInstance(f) && f.getView() != null
                    && f.getView().findViewById(R.id.base_prompt).getVisibility() == View.VISIBLE) {
                return ((TextView) f.getView().findViewById(R.id.base_prompt_text)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void headerTabsWorksAndAppraisals() throws Exception {
        // The intent carries the first list row, so every header value asserted below belongs to
        // the list's first designer.
        Intent intent = firstDesigner();
        controller = Robolectric.buildActivity(DesignerActivity.class, intent).setup();
        DesignerActivity activity = controller.get();
        assertEquals("张伟", text(activity, R.id.tv_designName));
        assertEquals("设计师", text(activity, R.id.tv_designPosition));
        assertEquals("联系方式：13910000001", text(activity, R.id.tv_designPhone));
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tl_indicator);
        assertEquals(3, tabs.getTabCount());
        // Tab index 1 is the works tab; the appraisals tab is index 2, selected further down.
        assertEquals("设计作品", tabs.getTabAt(1).getText().toString());
        assertEquals("十年住宅设计经验，擅长现代简约与北欧风格。", text(activity, R.id.tv_Selfintroduction));

        // 设计作品: his cases in the user's city; a card opens the picture pager.
        ListView works = (ListView) activity.findViewById(R.id.designwork_list);
        // The works list fills asynchronously, so the test waits for all three cards before
        // reading them.
        waitFor(() -> rows(works).size() == 3);
        assertEquals(Arrays.asList("阳光100 三居室现代简约", "远洋山水 一居室北欧", "保利花园 两居室现代简约"),
                texts(works, R.id.tv_description));
        // The click goes to the card inside the first row; that card's click is what starts the
        // picture pager.
        rows(works).get(0).findViewById(R.id.cardView1).performClick();
        Intent pager = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.sysanex.decorationc.photopicker.ImagesDetailActivityNew", pager.getComponent().getClassName());
        // The extra identifies the clicked case, here the first of the three.
        assertEquals("1", pager.getStringExtra("ieffectid"));

        // 他人评价
        tabs.getTabAt(2).select();
        // The appraisals list view exists only once its tab has been selected and built, so the
        // test waits for the view before waiting for its rows.
        waitFor(() -> activity.findViewById(R.id.listview) != null);
        ListView appraisals = (ListView) activity.findViewById(R.id.listview);
        waitFor(() -> rows(appraisals).size() == 2);
        assertEquals(Arrays.asList("方案改了三次都很耐心。", "设计不错，沟通略慢。"), texts(appraisals, R.id.tv_content));
        // The second appraisal's rating must be exactly 4, since the allowed delta is 0.
        assertEquals(4f, ((RatingBar) rows(appraisals).get(1).findViewById(R.id.rb_bar)).getRating(), 0f);

        // Collapsed header: the bar shows his name; expanded again: the page title.
        AppBarLayout appbar = (AppBarLayout) activity.findViewById(R.id.appbar);
        View head = activity.findViewById(R.id.Rl_DesignHead);
        // A zero height would make the collapse call below identical to the expand call, offset 0
        // both times.
        assertTrue(head.getHeight() > 0);
        // The listener is called directly with the offset of a fully collapsed bar: a header 300
        // pixels tall gives -300.
        activity.onOffsetChanged(appbar, -head.getHeight());
        assertEquals("张伟", text(activity, R.id.base_title));
        // Offset 0 means the bar is fully expanded again.
        activity.onOffsetChanged(appbar, 0);
        assertEquals("设计师详情", text(activity, R.id.base_title));
    }

    @Test
    public void worksAndAppraisalsSayWhenTheirRequestFails() throws Exception {
        // The intent is taken before failures are switched on, so the list screen still loads its
        // rows normally.
        Intent intent = firstDesigner();
        // Errors without text, as a timeout or a reset connection gives.
        TestSupport.failRequestsWithoutMessage();
        controller = Robolectric.buildActivity(DesignerActivity.class, intent).setup();
        // The works tab loads as soon as the activity starts, so its failure prompt appears
        // without selecting any tab.
        waitFor(() -> "加载失败".equals(prompt(DesignWorksFragment.class)));
        // A failure without a message produces this generic toast; only the most recent toast is
        // checked.
        assertEquals("网络请求失败", ShadowToast.getTextOfLatestToast());
        ((TabLayout) controller.get().findViewById(R.id.tl_indicator)).getTabAt(2).select();
        // The appraisals tab requests its data only after it is selected, so its prompt is awaited
        // after the select call.
        waitFor(() -> "加载失败".equals(prompt(OtherAppraiseFragment.class)));
    }
}
