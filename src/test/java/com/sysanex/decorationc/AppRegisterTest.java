/*
 * Sends the refresh broadcast action to the app, runs the main looper so the receiver handles it,
 * and checks that exactly one WXAPI log entry names the configured app id.
 */
package com.sysanex.decorationc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.sysanex.decorationc.utils.ConstantValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** WeChat's refresh broadcast reaches the manifest's AppRegister, which registers the app again. */
@RunWith(RobolectricTestRunner.class)
public class AppRegisterTest {

    @Test
    public void weChatRefreshBroadcastRegistersTheApp() {
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        // Broadcasts are delivered through the main looper, so without idling no log entry would
        // exist yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowLog.getLogsForTag("WXAPI").size());
        assertEquals("register app=" + ConstantValues.WXAPP_ID, ShadowLog.getLogsForTag("WXAPI").get(0).msg);
    }
}
