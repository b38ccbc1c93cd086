/*
 * Runs the app's start under Robolectric against a local test server, which TestBackend starts and
 * points the app's network addresses at before each test; it is stopped after each test. The first
 * test follows the launch intent to the splash screen and polls until the city lookup table is
 * filled. It then lets the splash countdown pass and opens the main tabs screen that the splash
 * starts. The other tests check that an unusable reply to the lookup download is reported as
 * failure and that a tab bar with no labels measures as empty. The last checks that a logged-in
 * start finishes with no crash while requests fail and chat rows cannot be stored.
 */
package com.sysanex.decorationc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.sysanex.decorationc.main.ui.MainTabActivityNew;
import com.sysanex.decorationc.net.NetUtils;
import com.sysanex.decorationc.splash.ui.MainSplashActivity;
import com.sysanex.decorationc.utils.PortToolsUtils;
import com.sysanex.decorationc.widget.BottomTabWidget;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import helper.AllItemInfoDaoHelper;
import stubserver.DecorationServer;

/**
 * The start as a phone runs it: MyApplication, the launcher screen (splash), then the main tabs,
 * with the backend stand-in answering.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartupTest {

    private DecorationServer server;

    @Before
    public void setUp() {
        // Each test gets a new server and a new port; the static NetUtils addresses are rewritten
        // to match, since the app reads them when sending.
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void launcherSplashRunsOutIntoMainTabsAndFillsLookupTables() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainSplashActivity.class.getName(), launch.getComponent().getClassName());
        MainSplashActivity splash = Robolectric.buildActivity(MainSplashActivity.class, launch).setup().get();

        // The splash starts the lookup-table download (AllItem); the city table gets the server's cities.
        for (int i = 0; i < 200 && AllItemInfoDaoHelper.getInstance().GetAllCity().isEmpty(); i++) {
            // At most 200 rounds of 50 ms, about 10 s; each round idles the main looper so that
            // callbacks posted from network threads run.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(AllItemInfoDaoHelper.getInstance().GetAllCity().isEmpty());
        // The cities arrive within the countdown, so the splash must still be open at this point.
        assertFalse(splash.isFinishing());

        // Advancing the looper clock by 3 s runs the countdown out, after which the splash starts
        // the next screen and finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainTabActivityNew.class.getName(), next.getComponent().getClassName());

        ActivityController<MainTabActivityNew> main = Robolectric.buildActivity(MainTabActivityNew.class, next).setup();
        BottomTabWidget tabs = (BottomTabWidget) main.get().findViewById(R.id.bottomTabWidget);
        // The bar on the main screen must hold four tab views.
        assertEquals(4, tabs.getChildCount());
        main.destroy();
    }

    @Test
    public void lookupTableDownloadReportsAReplyItCannotUseAsFailure() throws Exception {
        // A server answering with a page instead of the lookup tables.
        NetUtils.url = server.baseUrl() + "about.html";
        // -1 means no answer yet; the callback stores the result code, and the wait ends once a
        // value of 0 or more is set.
        final AtomicInteger result = new AtomicInteger(-1);
        PortToolsUtils.getInstance().StartDataCache(result::set);
        TestSupport.waitFor(() -> result.get() >= 0);
        assertEquals(PortToolsUtils.FAILURE, result.get());
    }

    @Test
    public void bottomBarWithoutLabelsShowsAsAnEmptyBar() {
        Context app = RuntimeEnvironment.getApplication();
        // Both the plain constructor and the attribute-set constructor are covered.
        BottomTabWidget[] bars = {new BottomTabWidget(app),
                new BottomTabWidget(app, Robolectric.buildAttributeSet().build())};
        for (BottomTabWidget bar : bars) {
            // With an exact width of 720 px and an unbounded height, a bar with no labels adds no
            // children yet still takes the full width.
            bar.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            assertEquals(0, bar.getChildCount());
            assertEquals(720, bar.getMeasuredWidth());
        }
    }

    @Test
    public void aLoggedInStartRunsOutThoughThePinnedChatsCannotBeStoredAndTheAdCannotBeFetched() throws Exception {
        // Points the helper singletons at this test's database before the seed customer is logged
        // in.
        TestSupport.freshDatabase();
        TestSupport.logIn();
        // The ad request fails without text, and no pinned chat row can be stored.
        TestSupport.failRequestsWithoutMessage();
        // Inside this call, every chat-row insert is aborted by a trigger and io-scheduler work
        // runs at once, so a failure in that work reaches the main thread's handler and is
        // collected.
        List<Throwable> crashes = TestSupport.crashesWhileChatRowsCannotBeStored(() -> {
            MainSplashActivity splash = Robolectric.buildActivity(MainSplashActivity.class).setup().get();
            // Waits for the toast the splash shows when its request fails.
            TestSupport.waitFor(() -> "网络请求失败".equals(ShadowToast.getTextOfLatestToast()));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertTrue(splash.isFinishing());
            return null;
        });
        // Comparing with an empty list makes a failure message print the crashes themselves, not
        // just a count.
        assertEquals(new ArrayList<Throwable>(), crashes);
    }
}
