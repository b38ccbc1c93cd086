/*
 * Checks the settings screen with no backend server. The message switches write boolean
 * preferences that a reopened screen reads back. Logging out clears the login, stops the chat
 * service and closes the screen. Clearing the cache deletes the picture cache files and shows the
 * new size. Tests that reopen the screen destroy the first controller themselves, because open
 * replaces the one tearDown closes.
 */
package com.sysanex.decorationc.personal;

import com.sysanex.decorationc.TestSupport;

import static com.sysanex.decorationc.login.AccountTestSupport.text;
import static com.sysanex.decorationc.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Switch;

import com.sysanex.decorationc.MyApplication;
import com.sysanex.decorationc.R;
import com.sysanex.decorationc.chat.ChatService;
import com.sysanex.decorationc.login.AccountTestSupport;
import com.sysanex.decorationc.personal.ui.SettingsActivity;
import com.sysanex.decorationc.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private ActivityController<SettingsActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private SettingsActivity open() {
        controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        return controller.get();
    }

    @Test
    public void messageSwitchesAreSavedForTheChatService() {
        SettingsActivity settings = open();
        Switch receive = (Switch) settings.findViewById(R.id.sw_receiveMsg);
        // Receiving messages starts switched on.
        assertTrue(receive.isChecked());
        receive.performClick();
        ((Switch) settings.findViewById(R.id.sw_msgShock)).performClick();
        // Each click is saved at once. Receive becomes false, the untouched sound switch keeps
        // true and vibration becomes false. The third argument to getParam is the default returned
        // when the key is absent.
        assertEquals(false, SharedPreferencesUtils.getParam(settings, "sw_receiveMsg", true));
        assertEquals(true, SharedPreferencesUtils.getParam(settings, "sw_msgSound", true));
        assertEquals(false, SharedPreferencesUtils.getParam(settings, "sw_msgShock", true));
        controller.pause().stop().destroy();
        settings = open();
        // A new screen shows the stored states, so the switches take their state from preferences
        // when the screen is created.
        assertFalse(((Switch) settings.findViewById(R.id.sw_receiveMsg)).isChecked());
        assertTrue(((Switch) settings.findViewById(R.id.sw_msgSound)).isChecked());
    }

    @Test
    public void logOutForgetsTheUserAndStopsChat() {
        TestSupport.logIn();
        SettingsActivity settings = open();
        View logout = settings.findViewById(R.id.btn_logout);
        // The logout button is visible only while logged in; the last line checks that it is GONE
        // after logout.
        assertEquals(View.VISIBLE, logout.getVisibility());
        logout.performClick();
        assertFalse(MyApplication.getInstance().isLogIn());
        // Robolectric records services stopped through the application, and the next one must be
        // the chat service.
        Intent stopped = shadowOf(MyApplication.getInstance()).getNextStoppedService();
        assertEquals(ChatService.class.getName(), stopped.getComponent().getClassName());
        assertTrue(settings.isFinishing());
        controller.pause().stop().destroy();
        assertEquals(View.GONE, open().findViewById(R.id.btn_logout).getVisibility());
    }

    @Test
    public void clearCacheEmptiesThePictureCacheAndShowsTheNewSize() throws Exception {
        // A 4096-byte file in the picture cache directory, under the app's cache dir, is what the
        // screen has to measure.
        File dir = new File(MyApplication.applicationContext.getCacheDir(), "ImageDetailCache");
        dir.mkdirs();
        File picture = new File(dir, "p.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[4096]);
        }
        final SettingsActivity settings = open();
        // The size appears some time after setup, so the text is polled: 4096 bytes / 1024 shows
        // as "4.00KB".
        waitFor(() -> text(settings.getWindow().getDecorView(), R.id.tv_cacheSize).equals("4.00KB"));
        settings.findViewById(R.id.rl_clearCache).performClick();
        // An empty cache reads "0KB", with no decimals, unlike a nonzero size.
        waitFor(() -> text(settings.getWindow().getDecorView(), R.id.tv_cacheSize).equals("0KB"));
        assertFalse(picture.exists());
    }
}
