/*
 * Checks where a tap on the chat notification leads, by calling NotificationReceiver.onReceive
 * directly with the application context. With no screen open, it must start the main tabs in a
 * cleared new task and the chat list above them. With the main tabs alive in the background, it
 * must start only the chat list. Each test resets front to null, and the first also empties the
 * ActivityManager stack, because screens left over from other tests in the same JVM would change
 * which branch runs.
 */
package com.sysanex.decorationc.chat;

import static com.sysanex.decorationc.chat.ChatTestSupport.front;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.sysanex.decorationc.chat.ui.ChatListActivity;
import com.sysanex.decorationc.main.ui.MainTabActivityNew;
import com.sysanex.decorationc.utils.ActivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 2: tapping the chat notification opens the chat list, under the main tabs when no screen is open. */
@RunWith(RobolectricTestRunner.class)
public class NotificationReceiverTest {

    @Test
    public void withNoScreenOpenTheTapOpensMainTabsThenTheChatList() {
        Application app = RuntimeEnvironment.getApplication();
        front(null);
        // screens that earlier tests in this JVM left open
        ActivityManager.getActivityManager().getStacks().clear();

        // The intent names the receiver only; nothing in its extras selects the branch, which is
        // chosen from the open screens alone.
        new NotificationReceiver().onReceive(app, new Intent(app, NotificationReceiver.class));

        // most recently started first: the chat list on top of the main tabs, in a new task
        assertEquals(ChatListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainTabActivityNew.class.getName(), main.getComponent().getClassName());
        // CLEAR_TASK together with NEW_TASK makes the main tabs the root of a fresh task instead
        // of landing on top of stale screens.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
    }

    @Test
    public void withTheMainTabsOpenInTheBackgroundTheTapOpensTheChatListAlone() {
        Application app = RuntimeEnvironment.getApplication();
        // Created, then paused and stopped, so the main tabs count as open but are not in front.
        ActivityController<MainTabActivityNew> main = Robolectric.buildActivity(MainTabActivityNew.class).setup().pause().stop();
        front(null);

        new NotificationReceiver().onReceive(app, new Intent(app, NotificationReceiver.class));

        Intent list = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatListActivity.class.getName(), list.getComponent().getClassName());
        // NEW_TASK alone is expected, since an activity started from a non-activity context needs
        // it, and the task is not cleared because the main tabs already exist.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, list.getFlags());
        // Nothing else was started: the main tabs are not relaunched.
        assertNull(shadowOf(app).getNextStartedActivity());
        // Destroyed so this screen does not stay registered and change the branch taken in later
        // tests.
        main.destroy();
    }
}
