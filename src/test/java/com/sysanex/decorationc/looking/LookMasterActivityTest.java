/*
 * Exercises the foreman list screen against the stub server: opening it from the home screen,
 * combining the city and work-years filters, paging with the load-more footer, and the empty and
 * retry prompts. setUp only resets the database. Each test calls start, optionally after setting
 * the stubserver.data property. start starts the server, fills the lookup tables, builds the
 * activity and keeps its filter menu and list in fields. tearDown clears the property, destroys
 * the activity and stops the server.
 */
package com.sysanex.decorationc.looking;

import com.sysanex.decorationc.TestSupport;

import static com.sysanex.decorationc.dcrcase.CasesTestSupport.waitFor;
import static com.sysanex.decorationc.looking.LookingTestSupport.pick;
import static com.sysanex.decorationc.looking.LookingTestSupport.rows;
import static com.sysanex.decorationc.looking.LookingTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sysanex.decorationc.R;
import com.sysanex.decorationc.TestBackend;
import com.sysanex.decorationc.beans.GongzhangListBean;
import com.sysanex.decorationc.dcrcase.CasesTestSupport;
import com.sysanex.decorationc.looking.ui.LookMasterActivity;
import com.sysanex.decorationc.looking.ui.MasterActivity;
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
 * 工长: the list from the home tab, its filters, paging and load states.
 */
@RunWith(RobolectricTestRunner.class)
public class LookMasterActivityTest {
    /**
     * These fields are null until start has run, and tearDown needs both controller and server to
     * be set.
     */
    private DecorationServer server;
    private ActivityController<LookMasterActivity> controller;
    private LookMasterActivity activity;
    private DropDownMenu menu;
    private WListView list;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshDatabase();
    }

    /**
     * Any stubserver.data value must already be set, because the server is started here.
     */
    private void start(Intent intent) throws Exception {
        server = TestBackend.start();
        TestSupport.fillLookupTables();
        controller = Robolectric.buildActivity(LookMasterActivity.class, intent).setup();
        activity = controller.get();
        menu = (DropDownMenu) activity.findViewById(R.id.dropDownMenu);
        list = (WListView) activity.findViewById(R.id.wlistview);
    }

    @After
    public void tearDown() {
        // The property is cleared first, so seeded data cannot leak into the next test.
        System.clearProperty("stubserver.data");
        controller.pause().stop().destroy();
        server.stop();
    }

    /**
     * Returns the prompt's text only while its layout is visible and null otherwise.
     */
    private String prompt() {
        View prompt = activity.findViewById(R.id.ll_Prompt);
        return prompt.getVisibility() == View.VISIBLE
                ? ((TextView) activity.findViewById(R.id.tv_Prompt)).getText().toString() : null;
    }

    @Test
    public void findForemenFromHomeWithFiltersAndOpenOne() throws Exception {
        // The home screen is built only to tap its foreman entry and is destroyed once the started
        // intent is captured.
        ActivityController<MainTabActivityNew> home = Robolectric.buildActivity(MainTabActivityNew.class).setup();
        home.get().findViewById(R.id.tv_lookMaster).performClick();
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        home.pause().stop().destroy();
        assertEquals(LookMasterActivity.class.getName(), intent.getComponent().getClassName());

        start(intent);
        // The default data holds three foremen; the first row's years of work and appraisal count
        // are checked as well.
        waitFor(() -> rows(list).size() == 3);
        assertEquals(Arrays.asList("赵刚", "王强", "李军"), texts(list, R.id.tv_masterName));
        assertEquals("工龄：12年", texts(list, R.id.tv_masterJobAge).get(0));
        assertEquals("评价：1条", texts(list, R.id.tv_GPA).get(0));

        // Work years is popup index 1; choosing more than ten years leaves one foreman.
        pick(menu, "工龄", 1, "10年以上");
        waitFor(() -> texts(list, R.id.tv_masterName).equals(Arrays.asList("赵刚")));
        // Adding a city on top of that filter leaves no match, so the empty prompt shows.
        pick(menu, "城市", 0, "长沙");
        waitFor(() -> "暂无数据".equals(prompt()));
        // The tab is now labelled with its choice; resetting it keeps the city filter, which
        // matches a different single foreman.
        pick(menu, "10年以上", 1, "全部");
        waitFor(() -> texts(list, R.id.tv_masterName).equals(Arrays.asList("李军")));

        rows(list).get(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MasterActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the row's bean under "gongzhangInfo"; its user id ties it to
        // the remaining row.
        assertEquals("13", ((GongzhangListBean.GongZhangList) detail.getSerializableExtra("gongzhangInfo")).getUserid());
    }

    @Test
    public void pagesUntilEverythingIsLoaded() throws Exception {
        // With 20 foremen added to the three default ones, the first page shows 20 rows.
        System.setProperty("stubserver.data", TestSupport.seedWithExtra("Foremen", "UserID", "UserTrueName", "工长", 20));
        start(null);
        waitFor(() -> rows(list).size() == 20);
        CasesTestSupport.footer(list).performClick();
        // 23 rows is 3 plus 20; the second load-more finds nothing and only shows the toast.
        waitFor(() -> rows(list).size() == 23);
        CasesTestSupport.footer(list).performClick();
        assertEquals("暂无更多数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedFirstLoadOffersRetry() throws Exception {
        start(null);
        waitFor(() -> rows(list).size() == 3);
        // Stopping the server makes the reload that the filter change triggers fail.
        server.stop();
        pick(menu, "城市", 0, "长沙");
        waitFor(() -> "加载失败，点击重试".equals(prompt()));

        server = TestBackend.start();
        // Tapping the prompt retries with the city still chosen, giving that city's single
        // foreman.
        activity.findViewById(R.id.ll_Prompt).performClick();
        waitFor(() -> rows(list).size() == 1 && prompt() == null);
        assertEquals(Arrays.asList("李军"), texts(list, R.id.tv_masterName));
    }

    @Test
    public void failedRefreshEndsAndLoadMoreBringsTheNextPage() throws Exception {
        System.setProperty("stubserver.data", TestSupport.seedWithExtra("Foremen", "UserID", "UserTrueName", "工长", 20));
        start(null);
        waitFor(() -> rows(list).size() == 20);

        // The refresh fails with an error without text: it ends and says so, the rows stay.
        TestSupport.failOneRefresh(list);
        assertEquals(20, rows(list).size());

        // Load more then brings page two, not page one again.
        CasesTestSupport.footer(list).performClick();
        waitFor(() -> rows(list).size() > 20);
        // Exactly 23 is required: if load-more fetched page one again, the list would hold 40
        // rows.
        assertEquals(23, rows(list).size());
    }
}
