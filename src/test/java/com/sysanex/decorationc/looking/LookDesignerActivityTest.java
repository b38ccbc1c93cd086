/*
 * Exercises the designer list screen against the stub server: opening it from the home screen,
 * narrowing it with the drop-down filters, paging with the load-more footer, refreshing, and the
 * prompts shown when a load is empty or fails. setUp only resets the database. Each test then
 * calls start, optionally after setting the stubserver.data system property to other seed data.
 * start brings up the server, fills the lookup tables, builds the activity and keeps its filter
 * menu and list in fields. tearDown clears the property again before the next test runs.
 */
package com.sysanex.decorationc.looking;

import com.sysanex.decorationc.TestSupport;

import static com.sysanex.decorationc.dcrcase.CasesTestSupport.findText;
import static com.sysanex.decorationc.dcrcase.CasesTestSupport.waitFor;
import static com.sysanex.decorationc.looking.LookingTestSupport.pick;
import static com.sysanex.decorationc.looking.LookingTestSupport.rows;
import static com.sysanex.decorationc.looking.LookingTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sysanex.decorationc.R;
import com.sysanex.decorationc.TestBackend;
import com.sysanex.decorationc.beans.DesignersListInfo;
import com.sysanex.decorationc.dcrcase.CasesTestSupport;
import com.sysanex.decorationc.looking.ui.DesignerActivity;
import com.sysanex.decorationc.looking.ui.LookDesignerActivity;
import com.sysanex.decorationc.main.ui.MainTabActivityNew;
import com.sysanex.decorationc.widget.DropDownMenu;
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
 * 设计师: the list from the home tab, its filters, paging and load states.
 */
@RunWith(RobolectricTestRunner.class)
public class LookDesignerActivityTest {
    /**
     * These fields are null until start has run; tearDown needs both controller and server to be
     * set.
     */
    private DecorationServer server;
    private ActivityController<LookDesignerActivity> controller;
    private LookDesignerActivity activity;
    private DropDownMenu menu;
    private WListView list;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshDatabase();
    }

    /**
     * Tests that seed their own data set the stubserver.data property before calling this, because
     * the server is started here.
     */
    private void start(Intent intent) throws Exception {
        server = TestBackend.start();
        TestSupport.fillLookupTables();
        controller = Robolectric.buildActivity(LookDesignerActivity.class, intent).setup();
        activity = controller.get();
        menu = (DropDownMenu) activity.findViewById(R.id.dropDownMenu);
        list = (WListView) activity.findViewById(R.id.wlistview);
    }

    @After
    public void tearDown() {
        // The property is cleared before anything else in teardown, so seeded data cannot carry
        // into a later test.
        System.clearProperty("stubserver.data");
        controller.pause().stop().destroy();
        server.stop();
    }

    /**
     * Returns the prompt's text only while its layout is visible and null otherwise, so waiting
     * for null means the prompt has been hidden.
     */
    private String prompt() {
        View prompt = activity.findViewById(R.id.ll_Prompt);
        return prompt.getVisibility() == View.VISIBLE
                ? ((TextView) activity.findViewById(R.id.tv_Prompt)).getText().toString() : null;
    }

    @Test
    public void findDesignersFromHomeWithFiltersAndOpenOne() throws Exception {
        // The home screen is built only to tap its designer entry; it is destroyed once the
        // started intent is captured.
        ActivityController<MainTabActivityNew> home = Robolectric.buildActivity(MainTabActivityNew.class).setup();
        home.get().findViewById(R.id.tv_lookDesigner).performClick();
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        home.pause().stop().destroy();
        assertEquals(LookDesignerActivity.class.getName(), intent.getComponent().getClassName());

        start(intent);
        // The default data holds four designers; the first one's identity and works count are
        // checked as well.
        waitFor(() -> rows(list).size() == 4);
        assertEquals(Arrays.asList("张伟", "刘娜", "陈浩", "周敏"), texts(list, R.id.tv_name));
        assertEquals("首席设计师", texts(list, R.id.tv_identity).get(0));
        assertEquals("作品：3套", texts(list, R.id.tv_works).get(0));

        // pick takes the label the tab currently shows, the tab's index among the popups (city is
        // 0) and the entry to choose.
        pick(menu, "城市", 0, "北京");
        waitFor(() -> rows(list).size() == 3);
        // Price is popup index 1; combined with the city already chosen, only one designer
        // remains.
        pick(menu, "报价", 1, "100-200元/㎡");
        waitFor(() -> texts(list, R.id.tv_name).equals(Arrays.asList("刘娜")));
        // The city tab now shows the chosen city, which confirms the two filters were combined
        // rather than replaced.
        assertNotNull(findText(menu, "北京"));
        pick(menu, "风格", 2, "田园");
        waitFor(() -> "暂无数据".equals(prompt()));
        // Back to every style: the remaining filters still apply.
        pick(menu, "田园", 2, "全部");
        // One row comes back because the city and price choices are still applied after the style
        // filter is cleared.
        waitFor(() -> rows(list).size() == 1);
        // Choosing all restores the tab's own label.
        assertNotNull(findText(menu, "风格"));

        // The detail intent carries the row's Designers bean as a serializable extra, which is
        // checked by its true name.
        rows(list).get(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DesignerActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("刘娜", ((DesignersListInfo.Designers) detail.getSerializableExtra("designersInfo")).getUsertruename());
    }

    @Test
    public void pagesUntilEverythingIsLoadedAndRefreshStartsOver() throws Exception {
        // 25 designers are added to the seed; the first page then shows 20 rows.
        System.setProperty("stubserver.data", TestSupport.seedWithExtra("Designers", "UserID", "UserTrueName", "设计师", 25));
        start(null);
        waitFor(() -> rows(list).size() == 20);

        CasesTestSupport.footer(list).performClick();
        // 29 rows is the four default designers plus the 25 added, and the last added designer
        // sits at the final index, 28.
        waitFor(() -> rows(list).size() == 29);
        assertEquals("设计师 25", texts(list, R.id.tv_name).get(28));

        CasesTestSupport.footer(list).performClick();
        // A further load-more only shows this toast and leaves the row count at 29.
        assertEquals("暂无更多数据", ShadowToast.getTextOfLatestToast());
        assertEquals(29, rows(list).size());

        // Refresh goes back to the first page of 20 rows; the following load-more brings page two
        // again, so paging restarts too.
        list.startRefresh();
        waitFor(() -> rows(list).size() == 20);
        CasesTestSupport.footer(list).performClick();
        waitFor(() -> rows(list).size() == 29);
    }

    @Test
    public void failedFirstLoadOffersRetry() throws Exception {
        start(null);
        waitFor(() -> rows(list).size() == 4);
        // The server is stopped after the first load, so the reload that a filter change triggers
        // fails.
        server.stop();
        pick(menu, "城市", 0, "长沙");
        waitFor(() -> "加载失败，点击重试".equals(prompt()));
        // While the retry prompt shows, the list itself is hidden.
        assertEquals(View.GONE, list.getVisibility());

        server = TestBackend.start();
        // Tapping the prompt retries with the city still chosen, so only that city's single
        // designer returns.
        activity.findViewById(R.id.ll_Prompt).performClick();
        // Both conditions are awaited together, so the check also proves the prompt hides once the
        // rows arrive.
        waitFor(() -> rows(list).size() == 1 && prompt() == null);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(Arrays.asList("周敏"), texts(list, R.id.tv_name));
    }

    @Test
    public void failedRefreshEndsAndLoadMoreBringsTheNextPage() throws Exception {
        System.setProperty("stubserver.data", TestSupport.seedWithExtra("Designers", "UserID", "UserTrueName", "设计师", 25));
        start(null);
        waitFor(() -> rows(list).size() == 20);

        // The refresh fails with an error without text: it ends and says so, the rows stay.
        TestSupport.failOneRefresh(list);
        assertEquals(20, rows(list).size());

        // Load more then brings page two, not page one again.
        CasesTestSupport.footer(list).performClick();
        waitFor(() -> rows(list).size() > 20);
        // Exactly 29 is required: if load-more fetched page one again, the list would hold 40
        // rows.
        assertEquals(29, rows(list).size());
        assertEquals("设计师 25", texts(list, R.id.tv_name).get(28));
    }
}
