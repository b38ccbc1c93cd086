/*
 * Drives the case tab of the main screen against a backend started in each test, on a fresh
 * database. openCaseTab builds MainTabActivityNew, taps the tab at CATEGORY_FRAGMENT_INDEX, waits
 * for the fragment tagged "tab" plus that index to have a view, and keeps its pull ListView in the
 * list field that every wait reads. The tests cover the style filter, paging of 30 rows, a failed
 * refresh followed by load more, the cached page shown before the server answers, the five-minute
 * refresh on return, and reloading for a newly picked city. Some tests set the "stubserver.data"
 * property before starting the backend to change its data, and tearDown clears it.
 */
package com.sysanex.decorationc.dcrcase;

import com.sysanex.decorationc.TestSupport;

import static com.sysanex.decorationc.dcrcase.CasesTestSupport.cardTitles;
import static com.sysanex.decorationc.dcrcase.CasesTestSupport.findText;
import static com.sysanex.decorationc.dcrcase.CasesTestSupport.footer;
import static com.sysanex.decorationc.dcrcase.CasesTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import bean.CaseImageList;

import com.sysanex.decorationc.MyApplication;
import com.sysanex.decorationc.R;
import com.sysanex.decorationc.TestBackend;
import com.sysanex.decorationc.beans.CityItem;
import com.sysanex.decorationc.dcrcase.ui.CaseFragment;
import com.sysanex.decorationc.main.ui.MainTabActivityNew;
import com.sysanex.decorationc.utils.ConstantValues;
import com.sysanex.decorationc.utils.DateUtils;
import com.sysanex.decorationc.utils.SharedPreferencesUtils;
import com.sysanex.decorationc.widget.pulltolistview.WListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import helper.DataStorageDaoHelper;
import stubserver.DecorationServer;

/**
 * The case tab (second tab of the main screen): filters, paging, cache first, refresh rules.
 */
@RunWith(RobolectricTestRunner.class)
public class CaseFragmentTest {
    /** The six case pictures of 北京 (101), the default city, in the stand-in's seed data. */
    private static final List<String> BEIJING = Arrays.asList("阳光100 三居室现代简约", "万科城 两居室新中式",
            "金地格林 复式欧式", "远洋山水 一居室北欧", "富力城 三居室田园", "保利花园 两居室现代简约");

    /**
     * Assigned by each test rather than setUp, because some tests must set "stubserver.data"
     * before the backend starts.
     */
    private DecorationServer server;
    /**
     * Null until openCaseTab runs; tearDown checks for that.
     */
    private ActivityController<MainTabActivityNew> controller;
    private ListView list;

    /**
     * A fresh database keeps cached case rows and lookup tables from leaking between tests, which
     * matters most to the cache-first test.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.freshDatabase();
    }

    @After
    public void tearDown() {
        // Cleared so the extra seeded cases of one test never reach the next backend.
        System.clearProperty("stubserver.data");
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    /** Opens the case tab of the main screen. */
    private View openCaseTab() throws Exception {
        // The whole main screen is built, because the case fragment only exists as one of its
        // tabs.
        controller = Robolectric.buildActivity(MainTabActivityNew.class).setup();
        MainTabActivityNew main = controller.get();
        ((ViewGroup) main.findViewById(R.id.bottomTabWidget)).getChildAt(ConstantValues.CATEGORY_FRAGMENT_INDEX).performClick();
        // Tab switching commits the fragment asynchronously, so both the fragment and its view are
        // polled.
        waitFor(() -> fragment() != null && fragment().getView() != null);
        list = (ListView) fragment().getView().findViewById(R.id.pull_ListView);
        return fragment().getView();
    }

    /**
     * Relies on the main screen tagging each tab fragment as "tab" plus its index; a different tag
     * makes this return null and openCaseTab time out.
     */
    private Fragment fragment() {
        return controller.get().getSupportFragmentManager().findFragmentByTag("tab" + ConstantValues.CATEGORY_FRAGMENT_INDEX);
    }

    @Test
    public void caseTabFiltersByStyleAndBackToAll() throws Exception {
        server = TestBackend.start();
        // The filter popups are filled from the lookup tables, so they are loaded before the tab
        // opens.
        TestSupport.fillLookupTables();
        View root = openCaseTab();
        assertTrue(fragment() instanceof CaseFragment);
        waitFor(() -> cardTitles(list).size() == 6);
        assertEquals(BEIJING, cardTitles(list));

        // 风格 lists 全部 first, then the styles of the lookup table.
        findText(root, "风格").performClick();
        // popupLists returns lists in tab order, and 风格 is the first filter.
        ListView styles = CasesTestSupport.popupLists(root).get(0);
        // Six entries: 全部 plus five styles.
        waitFor(() -> styles.getAdapter().getCount() == 6);
        // Position 1 is the first style after 全部; only two of the six Beijing cases match it.
        styles.performItemClick(null, 1, 1);
        waitFor(() -> cardTitles(list).size() == 2);
        assertEquals(Arrays.asList("阳光100 三居室现代简约", "保利花园 两居室现代简约"), cardTitles(list));
        // The picked style replaces 风格 as the tab title, which is how the next step finds the tab
        // again.
        assertTrue(findText(root, "现代简约") != null);

        // 全部 sends "-1" again and restores the tab title.
        findText(root, "现代简约").performClick();
        styles.performItemClick(null, 0, 0);
        waitFor(() -> cardTitles(list).size() == 6);
        assertTrue(findText(root, "风格") != null);
    }

    @Test
    public void loadMoreAsksForTheNextPageUntilAllAreLoaded() throws Exception {
        // Adds 34 cases titled "案例 1" to "案例 34" to the six seeded ones, giving 40 in 北京.
        System.setProperty("stubserver.data", TestSupport.seedWithExtra("Cases", "CaseID", "Title", "案例", 34));
        server = TestBackend.start();
        openCaseTab();
        // 40 pictures in 北京: the first page holds 30.
        waitFor(() -> cardTitles(list).size() == 30);
        // The second page holds the remaining 10, so 30 + 10 = 40 rows.
        footer(list).performClick();
        waitFor(() -> cardTitles(list).size() == 40);
        // The last extra case is index 39 only if page two is appended after page one.
        assertEquals("案例 34", cardTitles(list).get(39));
        // All loaded: no further request, the footer is ready again.
        footer(list).performClick();
        waitFor(() -> "点击加载更多".equals(((android.widget.TextView) footer(list)).getText().toString()));
        assertEquals(40, cardTitles(list).size());
    }

    @Test
    public void failedRefreshKeepsTheRowsAndLoadMoreBringsTheNextPage() throws Exception {
        System.setProperty("stubserver.data", TestSupport.seedWithExtra("Cases", "CaseID", "Title", "案例", 34));
        server = TestBackend.start();
        openCaseTab();
        waitFor(() -> cardTitles(list).size() == 30);
        // Stopping the backend makes the pull-to-refresh request fail.
        server.stop();
        ((WListView) list).startRefresh();
        waitFor(() -> "获取装修案例图列表失败".equals(ShadowToast.getTextOfLatestToast()));
        // The 30 rows of page one survive the failed refresh.
        assertEquals(30, cardTitles(list).size());

        server = TestBackend.start();
        // A refetch of page one would show 60 rows or duplicates; exactly 40 shows that load more
        // still asks for page two.
        footer(list).performClick();
        waitFor(() -> cardTitles(list).size() > 30);
        assertEquals(40, cardTitles(list).size());
    }

    @Test
    public void cachedPageShowsFirstThenRefreshReplacesIt() throws Exception {
        server = TestBackend.start();
        CaseImageList cached = new CaseImageList();
        cached.setTitle("缓存的案例");
        cached.setImageurls("x");
        // Blocking on the insert guarantees the cached row is stored before the tab reads the
        // cache.
        DataStorageDaoHelper.getInstance().InsertCaseImageList(Arrays.asList(cached)).toBlocking().single();

        openCaseTab();
        waitFor(() -> cardTitles(list).size() == 1);
        assertEquals("缓存的案例", cardTitles(list).get(0));
        // Half a second later the list refreshes from the server, and the new page is stored.
        waitFor(() -> cardTitles(list).size() == 6);
        assertEquals(BEIJING, cardTitles(list));
        // Six rows, not seven, shows that the stored page replaced the cached one instead of
        // adding to it.
        waitFor(() -> DataStorageDaoHelper.getInstance().GetAllCaseImageList().toBlocking().single().size() == 6);
    }

    @Test
    public void refreshesOnReturnWhenLastLoadIsOverFiveMinutesOld() throws Exception {
        server = TestBackend.start();
        openCaseTab();
        waitFor(() -> cardTitles(list).size() == 6);
        // Taken before the refresh at the same minute precision, so the stored time can be
        // compared with it as text.
        String now = DateUtils.getCurrentDate("yyyy-MM-dd HH:mm");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        // 3 minutes: no refresh, the stored time stays.
        String threeMinutes = format.format(new Date(System.currentTimeMillis() - 3 * 60 * 1000));
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "refreshTime", threeMinutes);
        controller.pause().resume();
        // A refresh, if it ran, would be delayed; the sleep and the idle of waitFor give it time
        // to run before the check.
        Thread.sleep(500);
        waitFor(() -> true);
        assertEquals(threeMinutes, SharedPreferencesUtils.getParam(RuntimeEnvironment.getApplication(), "refreshTime", ""));

        // 1 hour 2 minutes: more than 5 minutes although the minutes alone are 2, so it refreshes.
        String anHourAgo = format.format(new Date(System.currentTimeMillis() - 62 * 60 * 1000));
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "refreshTime", anHourAgo);
        controller.pause().resume();
        waitFor(() -> !anHourAgo.equals(SharedPreferencesUtils.getParam(RuntimeEnvironment.getApplication(), "refreshTime", "")));
        // The fixed-width "yyyy-MM-dd HH:mm" format sorts as text in time order, so a string
        // comparison shows the new time is no earlier than now.
        assertTrue(now.compareTo((String) SharedPreferencesUtils.getParam(RuntimeEnvironment.getApplication(), "refreshTime", "")) <= 0);
    }

    @Test
    public void reloadsForTheCityPickedInTheCityPicker() throws Exception {
        server = TestBackend.start();
        openCaseTab();
        waitFor(() -> cardTitles(list).size() == 6);

        // What the city picker does when 长沙 is tapped; the main screen then comes back.
        CityItem changsha = new CityItem();
        changsha.setCityid("103");
        changsha.setNickName("长沙");
        MyApplication.getInstance().SetCity(changsha);
        // Set as the picker would set it, so the reload shows its progress.
        CaseFragment.isShowProgress = true;
        // Returning to the screen is what makes the tab notice the new city, id 103.
        controller.pause().resume();
        waitFor(() -> cardTitles(list).size() == 2);
        assertEquals(Arrays.asList("湘江世纪城 三居室现代简约", "梅溪湖 两居室中式"), cardTitles(list));
        // The reload resets the flag once it has shown progress.
        assertFalse(CaseFragment.isShowProgress);
    }
}
