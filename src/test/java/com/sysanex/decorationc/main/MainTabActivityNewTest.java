/*
 * Checks how the main screen reacts to a new-message event on the default EventBus. The test
 * registers itself as a subscriber only while it posts "refreshTabHost", then idles the main
 * looper so main-thread deliveries run. It then asserts that the personal tab's dot appears, that
 * "refreshPersonalFragment" was posted onward, and that tapping the tab hides the dot again.
 */
package com.sysanex.decorationc.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.sysanex.decorationc.R;
import com.sysanex.decorationc.beans.EventInfo;
import com.sysanex.decorationc.main.ui.MainTabActivityNew;
import com.sysanex.decorationc.utils.ConstantValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class MainTabActivityNewTest {

    /**
     * Keys of every event received while registered, in arrival order.
     */
    private final List<String> keys = new ArrayList<>();

    /**
     * EventBus finds this handler by its onEventMainThread name and runs it on the main thread.
     */
    public void onEventMainThread(EventInfo event) {
        keys.add(event.getKey());
    }

    @Test
    public void newMessageShowsDotOnPersonalTabAndRefreshesIt() {
        ActivityController<MainTabActivityNew> controller = Robolectric.buildActivity(MainTabActivityNew.class).setup();
        MainTabActivityNew main = controller.get();
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.bottomTabWidget);
        View dot = tabs.getChildAt(ConstantValues.PERSONAL_FRAGMENT_INDEX).findViewById(R.id.bottomtab_iv);
        assertEquals(View.GONE, dot.getVisibility());

        // Registration is limited to the post and always undone in finally, so this object never
        // stays subscribed to the shared bus.
        EventBus.getDefault().register(this);
        try {
            // What the chat task posts when a message arrives while the app is in front.
            EventBus.getDefault().post(new EventInfo("refreshTabHost"));
            // Main-thread deliveries are queued on the main looper; idling it runs them before the
            // assertions.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(View.VISIBLE, dot.getVisibility());
        assertEquals(true, keys.contains("refreshPersonalFragment"));

        // Opening the personal tab clears the dot.
        tabs.getChildAt(ConstantValues.PERSONAL_FRAGMENT_INDEX).performClick();
        assertEquals(View.GONE, dot.getVisibility());
        controller.destroy();
    }
}
