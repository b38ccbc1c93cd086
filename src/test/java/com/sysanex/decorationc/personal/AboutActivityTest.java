/*
 * Checks that the about screen loads its page from the test backend into a WebView. It also checks
 * that with the backend down the screen shows the prompt view and loads the page after a tap on
 * the prompt. Each test starts the server itself instead of in a setup method, so the second test
 * can stop it before the activity exists. tearDown closes the activity and stops whichever server
 * the field holds last.
 */
package com.sysanex.decorationc.personal;

import static com.sysanex.decorationc.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.sysanex.decorationc.R;
import com.sysanex.decorationc.TestBackend;
import com.sysanex.decorationc.personal.ui.AboutActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.DecorationServer;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    private DecorationServer server;
    private ActivityController<AboutActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void showsTheAboutPageTheServerNames() throws Exception {
        server = TestBackend.start();
        controller = Robolectric.buildActivity(AboutActivity.class).setup();
        final WebView web = (WebView) controller.get().findViewById(R.id.webview);
        // Robolectric's WebView shadow records the last URL passed to it; the value stays null
        // until the screen has loaded a page.
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(server.baseUrl() + "about.html", shadowOf(web).getLastLoadedUrl());
        assertEquals(true, controller.get().isLoadSuccess());
    }

    @Test
    public void serverDownOffersARetryThatLoadsThePage() throws Exception {
        server = TestBackend.start();
        // The server is stopped right after starting, so the screen's first request finds nothing
        // answering.
        server.stop();
        controller = Robolectric.buildActivity(AboutActivity.class).setup();
        final View prompt = controller.get().findViewById(R.id.base_prompt);
        waitFor(() -> prompt.getVisibility() == View.VISIBLE);
        // A new server runs before the retry tap, and its baseUrl is the one the loaded URL must
        // match.
        server = TestBackend.start();
        prompt.performClick();
        final WebView web = (WebView) controller.get().findViewById(R.id.webview);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(server.baseUrl() + "about.html", shadowOf(web).getLastLoadedUrl());
    }
}
