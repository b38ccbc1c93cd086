/*
 * Robolectric tests of the splash screen, with a stub server started and stopped around each test.
 * Time is advanced by idling the main looper, so the countdown runs without real waiting. The
 * first test checks that the text counts down 3, 2, 1 once a second and that only the third tick
 * finishes the splash and starts the main tabs. The second test taps the splash image until it
 * opens the web page; this finishes the splash and cancels the countdown. Backing out of that page
 * then starts the main tabs.
 */
package com.sysanex.decorationc.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.sysanex.decorationc.R;
import com.sysanex.decorationc.TestBackend;
import com.sysanex.decorationc.WebViewActivity;
import com.sysanex.decorationc.main.ui.MainTabActivityNew;
import com.sysanex.decorationc.splash.ui.MainSplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubserver.DecorationServer;

@RunWith(RobolectricTestRunner.class)
public class MainSplashActivityTest {

    private DecorationServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void idle(long seconds) {
        // Moves the main looper's clock forward by this many seconds and runs every task that
        // falls due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void countdownTicksEachSecondAndOnlyThenGoesToMainTabs() {
        MainSplashActivity splash = Robolectric.buildActivity(MainSplashActivity.class).setup().get();
        TextView timeDown = (TextView) splash.findViewById(R.id.tv_timeDown);

        // The expected text is built from the splashtime string resource, so only the number shown
        // is checked, not the wording.
        assertEquals(splash.getString(R.string.splashtime, "3"), timeDown.getText().toString());
        idle(1);
        assertEquals(splash.getString(R.string.splashtime, "2"), timeDown.getText().toString());
        idle(1);
        assertEquals(splash.getString(R.string.splashtime, "1"), timeDown.getText().toString());
        assertFalse(splash.isFinishing());
        // Nothing has been started before the third second.
        assertNull(shadowOf(splash).getNextStartedActivity());

        idle(1);
        assertTrue(splash.isFinishing());
        assertEquals(MainTabActivityNew.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tapOnAdCancelsCountdownOpensPageThenMainTabs() throws Exception {
        MainSplashActivity splash = Robolectric.buildActivity(MainSplashActivity.class).setup().get();
        Intent web = null;
        // Tries up to 200 times, 50 ms apart (about 10 s in all). Each pass sleeps in real time,
        // runs the tasks posted to the main looper and taps the image. The loop stops at the first
        // tap that starts an activity.
        for (int i = 0; i < 200 && web == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            splash.findViewById(R.id.splash_image).performClick();
            web = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The page address is the stub server's base URL followed by "about.html".
        assertEquals(server.baseUrl() + "about.html", web.getStringExtra("webUrl"));
        assertTrue(splash.isFinishing());

        // The cancelled countdown must not also open the main tabs.
        idle(5);
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Leaving the ad page goes on to the main tabs.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        // Pressing back on the ad page both finishes it and starts the main tabs.
        page.onBackPressed();
        assertTrue(page.isFinishing());
        assertEquals(MainTabActivityNew.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
