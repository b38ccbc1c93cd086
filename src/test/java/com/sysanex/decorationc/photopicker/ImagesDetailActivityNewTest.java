/*
 * Checks the picture pager that a home card opens. IntentUtils.ToImagesDetailActivityNew turns a
 * bundle into an intent, which is captured from a plain host activity and used to build the pager.
 * The bundle carries the picture list, the start position and share data. The test reads the
 * counter and total, and checks that ll_tobaoMing shows while INTENT_IMAGE_ISHASBAOMING is true.
 * It waits for the first page to finish loading, then moves to page 2. page finds a page fragment
 * by the "position" argument it was given.
 */
package com.sysanex.decorationc.photopicker;

import com.sysanex.decorationc.TestSupport;

import static com.sysanex.decorationc.dcrcase.CasesTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.sysanex.decorationc.R;
import com.sysanex.decorationc.TestBackend;
import com.sysanex.decorationc.dcrcase.CasesTestSupport;
import com.sysanex.decorationc.photopicker.fragment.ImagesDetailFragment;
import com.sysanex.decorationc.utils.IntentUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

import stubserver.DecorationServer;

/**
 * The picture pager a home card opens (IntentUtils.ToImagesDetailActivityNew with the card's
 * bundle): one ImagesDetailFragment per picture, counter.
 */
@RunWith(RobolectricTestRunner.class)
public class ImagesDetailActivityNewTest {
    private DecorationServer server;
    private ActivityController<ImagesDetailActivityNew> controller;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshDatabase();
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void pagerShowsEachPictureWithCounter() throws Exception {
        // The host exists only as the caller whose started intent is captured.
        Activity host = Robolectric.setupActivity(Activity.class);
        // The keys MainFragmentAdapterNew puts for recommendation 52.
        Bundle bundle = new Bundle();
        // The bundle starts at position 0 over a list of two picture URLs on the test server.
        bundle.putInt("INTENT_IMAGE_CURRENTPOSITION", 0);
        bundle.putStringArrayList("INTENT_IMAGE_LIST", new ArrayList<>(Arrays.asList(
                server.baseUrl() + "pics/rec52.png", server.baseUrl() + "pics/rec52_1.png")));
        bundle.putBoolean("INTENT_IMAGE_ISHASBAOMING", true);
        bundle.putString("ieffectid", "52");
        bundle.putString("shareurl", server.baseUrl() + "about.html");
        bundle.putString("picdescription", "开放式厨房，现代简约风格。");
        bundle.putString("sharecontent", "开放式厨房厨房三居室现代简约");
        bundle.putString("shareimageurl", server.baseUrl() + "pics/rec52.png");
        bundle.putString("userid", "2");
        IntentUtils.ToImagesDetailActivityNew(host, bundle);
        // The captured intent carries the bundle above, and the pager reads it during setup.
        Intent intent = shadowOf(host).getNextStartedActivity();
        controller = Robolectric.buildActivity(ImagesDetailActivityNew.class, intent).setup();
        ImagesDetailActivityNew pager = controller.get();

        TextView current = (TextView) pager.findViewById(R.id.tv_current);
        // The counter is 1-based: start position 0 shows "1", and a list of two shows "/2".
        assertEquals("1", current.getText().toString());
        assertEquals("/2", ((TextView) pager.findViewById(R.id.tv_total)).getText().toString());
        assertEquals(View.VISIBLE, pager.findViewById(R.id.ll_tobaoMing).getVisibility());

        // The first page downloads its picture and drops the preview.
        waitFor(() -> page(pager, 0) != null && page(pager, 0).getView() != null
                && page(pager, 0).getView().findViewById(R.id.rl_preload).getVisibility() == View.GONE);

        ((ViewPager) pager.findViewById(R.id.vp_imageDetail)).setCurrentItem(1);
        // Moving the pager updates the counter straight away, with no wait: position 1 shows "2".
        assertEquals("2", current.getText().toString());
    }

    /**
     * Returns the page fragment whose "position" argument equals position, or null while the pager
     * has not created that page; instanceof is false for any null entry in the list.
     */
    private static Fragment page(ImagesDetailActivityNew pager, int position) {
        for (Fragment f : pager.getSupportFragmentManager().getFragments()) {
            if (f instanceof ImagesDetailFragment && f.getArguments().getInt("position") == position) {
                return f;
            }
        }
        return null;
    }
}
