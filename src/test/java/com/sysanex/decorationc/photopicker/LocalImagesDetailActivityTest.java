/*
 * Writes three small PNG files into the app cache, opens LocalImagesDetailActivity on them at
 * index 1, and checks the pager position, the 1-based counter, the hidden sign-up area, and that
 * back closes the preview. The single test owns its controller and destroys it at the end, because
 * the class has no @After.
 */
package com.sysanex.decorationc.photopicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.sysanex.decorationc.R;
import com.sysanex.decorationc.photopicker.entity.ImagesPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

/**
 * Preview of pictures picked on the device, opened at the second one.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalImagesDetailActivityTest {

    @Test
    public void previewsLocalPicturesFromTheTappedOne() throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Real files are written so that every path points at a picture that can be decoded;
            // each one is a blank 20 by 10 ARGB bitmap encoded at quality 100.
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(file.getAbsolutePath());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocalImagesDetailActivity.class);
        intent.putStringArrayListExtra(LocalImagesDetailActivity.INTENT_IMAGE_LIST, paths);
        intent.putExtra(LocalImagesDetailActivity.INTENT_IMAGE_CURRENTPOSITION, 1);
        // The four numbers of the ImagesPlugin extra are supplied but not checked by this test.
        intent.putExtra(LocalImagesDetailActivity.INTENT_IMAGE_PLUGINONCE, new ImagesPlugin(100, 100, 10, 200));
        ActivityController<LocalImagesDetailActivity> controller = Robolectric.buildActivity(LocalImagesDetailActivity.class, intent).setup();
        LocalImagesDetailActivity preview = controller.get();
        // One second of idling runs the delayed main-thread work posted at start-up before the
        // views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        ViewPager pager = (ViewPager) preview.findViewById(R.id.vp_imageDetail);
        assertEquals(View.VISIBLE, pager.getVisibility());
        // Position 1 is the second path, so the counter shows "2" out of "/3".
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2", ((TextView) preview.findViewById(R.id.tv_current)).getText().toString());
        assertEquals("/3", ((TextView) preview.findViewById(R.id.tv_total)).getText().toString());
        // Unlike the case viewer, this preview hides the sign-up area.
        assertEquals(View.GONE, preview.findViewById(R.id.ll_tobaoMing).getVisibility());

        // As in the case viewer, back needs a second of idling before the activity reports that it
        // is finishing.
        preview.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(preview.isFinishing());
        controller.pause().stop().destroy();
    }
}
