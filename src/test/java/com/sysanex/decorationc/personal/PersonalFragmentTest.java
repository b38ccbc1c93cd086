/*
 * Checks the personal tab of the main screen, logged out and logged in, against the test backend
 * and a fresh local database. openPersonalTab selects the tab by index and waits for the fragment
 * tagged "tab3". Tests then click entries through tapAndGetStarted, which returns the class of the
 * started activity, or null when nothing started. The unread badge adds up the new-message counts
 * of the chat records inserted by unread. It updates when a refreshTabHost event is posted on the
 * default EventBus.
 */
package com.sysanex.decorationc.personal;

import com.sysanex.decorationc.TestSupport;

import static com.sysanex.decorationc.login.AccountTestSupport.text;
import static com.sysanex.decorationc.TestSupport.waitFor;
import static com.sysanex.decorationc.login.AccountTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.sysanex.decorationc.R;
import com.sysanex.decorationc.TestBackend;
import com.sysanex.decorationc.beans.EventInfo;
import com.sysanex.decorationc.chat.ui.ChatListActivity;
import com.sysanex.decorationc.login.AccountTestSupport;
import com.sysanex.decorationc.login.ui.LogInActivity;
import com.sysanex.decorationc.main.ui.MainTabActivityNew;
import com.sysanex.decorationc.order.ui.MyOrderActivity;
import com.sysanex.decorationc.personal.ui.AboutActivity;
import com.sysanex.decorationc.personal.ui.MyCollectActivity;
import com.sysanex.decorationc.personal.ui.SettingsActivity;
import com.sysanex.decorationc.personal.ui.UpdatePersonalActivity;
import com.sysanex.decorationc.utils.ConstantValues;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import bean.ChatInfo;
import de.greenrobot.event.EventBus;
import helper.ChatInfoDaoHelper;
import stubserver.DecorationServer;

@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentTest {
    private DecorationServer server;
    private ActivityController<MainTabActivityNew> controller;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // An empty database in each test keeps chat records from earlier tests out of the badge
        // count.
        TestSupport.freshDatabase();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        server.stop();
    }

    /** The main tabs with the fourth tab ("我的") open; returns the tab's view. */
    private View openPersonalTab() throws Exception {
        controller = Robolectric.buildActivity(MainTabActivityNew.class).setup();
        final MainTabActivityNew main = controller.get();
        main.onTabSelected(ConstantValues.PERSONAL_FRAGMENT_INDEX);
        // The tab's fragment is not there at once after selection, so the lookup by tag is polled.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("tab3") != null);
        Fragment personal = main.getSupportFragmentManager().findFragmentByTag("tab3");
        return personal.getView();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees only what this click
     * started.
     */
    private String tapAndGetStarted(View tab, int id) {
        tab.findViewById(id).performClick();
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Stores a chat record for the given peer with count unread messages; the badge is computed
     * from these records.
     */
    private static void unread(String username, int count) {
        ChatInfo info = new ChatInfo();
        info.setChatLoginId("10001");
        info.setChatUsername(username);
        info.setChatType("chat");
        info.setNewCount(count);
        ChatInfoDaoHelper.getInstance().InsertChatInfo(info);
    }

    @Test
    public void loggedOutTheEntriesAskForLogin() throws Exception {
        View tab = openPersonalTab();
        assertEquals("点击登录", text(tab, R.id.tv_name));
        assertEquals(View.GONE, tab.findViewById(R.id.tv_msgCount).getVisibility());
        assertEquals("当前版本 2.0.0", text(tab, R.id.tv_VERSION_NAME));
        for (int id : new int[]{R.id.rl_myOrder, R.id.rl_collect, R.id.rl_message}) {
            // Logged out, each of these three entries starts nothing and shows the same login
            // request toast.
            assertNull(tapAndGetStarted(tab, id));
            assertEquals("请先注册/登录", ShadowToast.getTextOfLatestToast());
        }
        // The head portrait opens login here, but the profile editor once logged in.
        assertEquals(LogInActivity.class.getName(), tapAndGetStarted(tab, R.id.ci_headportrait));
        assertEquals(SettingsActivity.class.getName(), tapAndGetStarted(tab, R.id.rl_setting));
        assertEquals(AboutActivity.class.getName(), tapAndGetStarted(tab, R.id.rl_about));
    }

    @Test
    public void loggedInShowsNameUnreadCountAndOpensTheEntries() throws Exception {
        TestSupport.logIn();
        // Two records with 2 and 1 unread make the badge show "3".
        unread("febsim210002", 2);
        unread("febsim210003", 1);
        final View tab = openPersonalTab();
        assertEquals("王先生", text(tab, R.id.tv_name));
        waitFor(() -> tab.findViewById(R.id.tv_msgCount).getVisibility() == View.VISIBLE);
        assertEquals("3", text(tab, R.id.tv_msgCount));
        assertEquals(UpdatePersonalActivity.class.getName(), tapAndGetStarted(tab, R.id.ci_headportrait));
        assertEquals(MyOrderActivity.class.getName(), tapAndGetStarted(tab, R.id.rl_myOrder));
        assertEquals(MyCollectActivity.class.getName(), tapAndGetStarted(tab, R.id.rl_collect));
        assertEquals(ChatListActivity.class.getName(), tapAndGetStarted(tab, R.id.rl_message));
    }

    @Test
    public void aNewMessageUpdatesTheUnreadCount() throws Exception {
        TestSupport.logIn();
        final View tab = openPersonalTab();
        // Logged in with no unread messages, the badge is INVISIBLE, not GONE; waiting for it
        // ensures the first count is done before a record is added.
        waitFor(() -> tab.findViewById(R.id.tv_msgCount).getVisibility() == View.INVISIBLE);
        unread("febsim210002", 1);
        // What the chat task posts when a message arrives with the app in front.
        EventBus.getDefault().post(new EventInfo("refreshTabHost"));
        // After the event the tab counts again: one record with 1 unread shows "1".
        waitFor(() -> tab.findViewById(R.id.tv_msgCount).getVisibility() == View.VISIBLE);
        assertEquals("1", text(tab, R.id.tv_msgCount));
    }

    @Test
    public void checkUpdateSaysThereIsNone() throws Exception {
        View tab = openPersonalTab();
        tab.findViewById(R.id.rl_upload).performClick();
        // The update check goes to the test backend, so the toast is polled for rather than read
        // at once.
        waitForToast("暂无新版本");
    }
}
