/*
 * Drives ImagesDetailActivity under Robolectric against a freshly started test backend and a fresh
 * database for each test. Most tests go through open(), which builds the launch intent the way a
 * card tap does with IntentUtils, takes that intent back from a plain host activity, and starts
 * the viewer with it. The tests check the page counter and description, the overlay following the
 * pager, the collect item against the server's collection state, sharing through a dialog, and the
 * sign-up button's intent. tearDown destroys controller, so every test has to start the viewer.
 */
package com.sysanex.decorationc.photopicker;

import com.sysanex.decorationc.TestSupport;

import static com.sysanex.decorationc.dcrcase.CasesTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysanex.decorationc.R;
import com.sysanex.decorationc.TestBackend;
import com.sysanex.decorationc.dcrcase.CasesTestSupport;
import com.sysanex.decorationc.login.ui.LogInActivity;
import com.sysanex.decorationc.signup.ui.SignUpActivity;
import com.sysanex.decorationc.utils.IntentUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import javax.imageio.ImageIO;

import stubserver.DecorationServer;

/**
 * The picture viewer as a case card opens it (IntentUtils, nine-argument form): zoom in, pages
 * with counter, collect, share, sign-up.
 */
@RunWith(RobolectricTestRunner.class)
public class ImagesDetailActivityTest {
    /**
     * Its baseUrl prefixes every picture and page URL, so the viewer loads everything from this
     * backend.
     */
    private DecorationServer server;
    /**
     * Each test must assign this, because tearDown drives it through pause, stop and destroy
     * without a null check.
     */
    private ActivityController<ImagesDetailActivity> controller;
    private ImagesDetailActivity viewer;

    @Before
    public void setUp() throws Exception {
        // Runs before the backend starts, so collection state begins from the seed data in every
        // test.
        TestSupport.freshDatabase();
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        server.stop();
    }

    /** Taps the card of seed case 2 (collected by customer 1) and opens the viewer it starts. */
    private void open() {
        // The default share image is the first page's picture.
        open(server.baseUrl() + "pics/case2.png");
    }

    /**
     * Only the share image varies between callers; the three page URLs, title, link and
     * description are fixed, and the sign-up test relies on the "2" passed here as the id.
     */
    private void open(String shareImage) {
        // The throwaway host activity gives IntentUtils a context and a thumbnail view on screen.
        Activity host = Robolectric.setupActivity(Activity.class);
        ImageView thumbnail = new ImageView(host);
        host.setContentView(thumbnail);
        ArrayList<String> urls = new ArrayList<>(Arrays.asList(server.baseUrl() + "pics/case2.png",
                server.baseUrl() + "pics/case2_1.png", server.baseUrl() + "pics/case2_2.png"));
        IntentUtils.ToImagesDetailActivity(host, urls, thumbnail, "2", "万科城 两居室新中式卧室中式",
                shareImage, server.baseUrl() + "about.html", "中式风格，卧室实景。", "2");
        // The started intent is taken back from the host's shadow and replayed into a controller
        // this test can drive.
        Intent intent = shadowOf(host).getNextStartedActivity();
        controller = Robolectric.buildActivity(ImagesDetailActivity.class, intent).setup();
        viewer = controller.get();
        // the zoom-in
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Looks the item up on the toolbar's own menu and returns null if the id is not in it.
     */
    private MenuItem item(int id) {
        return ((Toolbar) viewer.findViewById(R.id.toolbar)).getMenu().findItem(id);
    }

    @Test
    public void opensWithCounterAndPages() {
        open();
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.vp_imageDetail);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.ll_bottom).getVisibility());
        // The counter is 1-based: page index 0 shows "1", and three URLs give a total of "/3".
        assertEquals("1", ((TextView) viewer.findViewById(R.id.tv_current)).getText().toString());
        assertEquals("/3", ((TextView) viewer.findViewById(R.id.tv_total)).getText().toString());
        assertEquals("中式风格，卧室实景。", ((TextView) viewer.findViewById(R.id.tv_describe)).getText().toString());
        // Index 2 is the third page, so the counter reads "3" straight away without idling the
        // looper.
        pager.setCurrentItem(2);
        assertEquals("3", ((TextView) viewer.findViewById(R.id.tv_current)).getText().toString());

        // Back zooms out, then the viewer closes.
        viewer.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(viewer.isFinishing());
    }

    /** The zoom overlay shows the tapped picture and follows the pager (the three differ in size). */
    @Test
    public void zoomOverlayShowsTheCurrentPicture() throws Exception {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList(server.baseUrl() + "pics/case2.png",
                server.baseUrl() + "pics/d1.png", server.baseUrl() + "pics/ad1.png"));
        // Built by hand rather than through open(): there is no thumbnail, only the list and a
        // start position of 2, which is ad1.png.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagesDetailActivity.class)
                .putStringArrayListExtra(ImagesDetailActivity.INTENT_IMAGE_LIST, urls)
                .putExtra(ImagesDetailActivity.INTENT_IMAGE_CURRENTPOSITION, 2);
        controller = Robolectric.buildActivity(ImagesDetailActivity.class, intent).setup();
        ImageView overlay = (ImageView) controller.get().findViewById(R.id.smoothImageview);
        // Intrinsic heights tell the pictures apart: 1280 is expected at position 2 (ad1.png), and
        // 120 after the pager moves to position 1 (d1.png).
        waitFor(() -> overlay.getDrawable() != null && overlay.getDrawable().getIntrinsicHeight() == 1280);
        ((ViewPager) controller.get().findViewById(R.id.vp_imageDetail)).setCurrentItem(1);
        waitFor(() -> overlay.getDrawable().getIntrinsicHeight() == 120);
    }

    @Test
    public void collectTogglesAndLoggedOutGoesToLogin() throws Exception {
        open();
        assertTrue(item(R.id.collect).isVisible());
        // While logged out, tapping collect changes nothing and opens LogInActivity.
        shadowOf(viewer).clickMenuItem(R.id.collect);
        assertEquals(LogInActivity.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());

        // Logged in and back on the viewer: the state is asked again; case 2 is collected already.
        TestSupport.logIn();
        // Cycling through restart keeps the same viewer instance, which has to pick up the new
        // login on its way back to resumed.
        controller.pause().stop().restart().start().resume();
        // Icons are compared by constant state because getDrawable builds a new Drawable on every
        // call, while equal constant states mean the same resource.
        waitFor(() -> item(R.id.collect).getIcon().getConstantState()
                == viewer.getResources().getDrawable(R.drawable.pic_collectt).getConstantState());
        shadowOf(viewer).clickMenuItem(R.id.collect);
        waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server is queried directly for customer 1 and effect 2: IsHasData "0" after the
        // first tap, and "1" after the second, show that each toggle reached it.
        assertEquals("0", TestSupport.ask("IsHasCollectionEffect", "effectid", "2", "customerid", "1").get("IsHasData").getAsString());
        shadowOf(viewer).clickMenuItem(R.id.collect);
        waitFor(() -> "添加收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", TestSupport.ask("IsHasCollectionEffect", "effectid", "2", "customerid", "1").get("IsHasData").getAsString());
    }

    /** The case's picture is a photo: its thumbnail still fits WeChat's 32,768-byte limit. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shareSendsTheCaseToWeChat() throws Exception {
        // Random colours barely compress, so the PNG is large and the share thumbnail has to be
        // shrunk to pass the 32,768-byte check.
        BufferedImage photo = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        // A fixed seed keeps the image, and so its byte size, the same on every run.
        Random random = new Random(7);
        for (int y = 0; y < 480; y++) {
            for (int x = 0; x < 640; x++) {
                photo.setRGB(x, y, random.nextInt(0x1000000));
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(photo, "png", png);
        // The backend serves the generated PNG, and its URL becomes the share image.
        open(server.storeFile(png.toByteArray(), "photo.png"));
        shadowOf(viewer).clickMenuItem(R.id.share);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_wxhy).performClick();
        waitFor(() -> shared() != null);
        String sent = shared();
        // The expected title is not the card title passed in open(); scene and link must appear in
        // the same logged line.
        assertTrue(sent, sent.contains("scene=0") && sent.contains("title=示例家装")
                && sent.contains("url=" + server.baseUrl() + "about.html"));
        // Takes everything after " thumb=" (7 characters) as the byte count, so thumb must be the
        // last field; for example "... thumb=12345" gives 12345.
        int thumb = Integer.parseInt(sent.substring(sent.indexOf(" thumb=") + 7));
        assertTrue(sent, thumb > 0 && thumb <= 32768);
    }

    /** The share request the WeChat stand-in took, or null. */
    private static String shared() {
        // Returns the first message under the WXAPI tag that starts with "share ", or null if none
        // has been logged yet, which is what waitFor polls.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("WXAPI")) {
            if (item.msg.startsWith("share ")) {
                return item.msg;
            }
        }
        return null;
    }

    @Test
    public void signUpOpensBookingForTheDesigner() {
        open();
        // The sign-up area starts SignUpActivity, carrying USEID "2" from the launch intent.
        viewer.findViewById(R.id.ll_tobaoMing).performClick();
        Intent next = shadowOf(viewer).getNextStartedActivity();
        assertEquals(SignUpActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra(SignUpActivity.USEID));
    }
}
