package com.sysanex.decorationc.order;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sysanex.decorationc.MyApplication;
import com.sysanex.decorationc.beans.UserInfo;
import com.sysanex.decorationc.net.NetUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.Callable;

/**
 * Shared steps of the order tests: the logged-in customer of the seed data, waiting for replies on
 * the main looper, and asking the backend stand-in directly what it stored.
 */
final class OrderTestSupport {
    /** Seed data: customer 1 owns both orders; the signed one has a pending acceptance. */
    static final String SIGNED_ORDER = "DD20160601001";
    static final String INTENTION_ORDER = "DD20160815002";

    private OrderTestSupport() {
    }

    static void logIn() {
        UserInfo user = new UserInfo();
        user.setCustomerID("1");
        user.setPassID("10001");
        user.setPassName("13800000000");
        user.setTrueName("王先生");
        user.setPassLogo("");
        MyApplication.getInstance().setUserInfo(user);
    }

    /**
     * Fills the lookup tables as the app does at start (PortToolsUtils, action AllItem), on this
     * test's fresh database.
     */
    static void fillLookupTables() throws Exception {
        java.lang.reflect.Field instance = helper.AllItemInfoDaoHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        final java.util.concurrent.atomic.AtomicInteger result = new java.util.concurrent.atomic.AtomicInteger(-1);
        com.sysanex.decorationc.utils.PortToolsUtils.getInstance().StartDataCache(result::set);
        waitFor(() -> result.get() >= 0);
        if (result.get() != com.sysanex.decorationc.utils.PortToolsUtils.SUCCESS) {
            throw new AssertionError("lookup tables not filled");
        }
    }

    /** Idles the main looper until the condition holds, for at most 10 s. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** One action sent straight to the stand-in, as "k1", "v1", "k2", "v2"... */
    static JsonObject ask(String action, String... kv) throws Exception {
        StringBuilder q = new StringBuilder(NetUtils.url).append("?action=").append(action);
        for (int i = 0; i < kv.length; i += 2) {
            q.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(q.toString()).openConnection();
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            return JsonParser.parseString(s.useDelimiter("\\A").next()).getAsJsonObject();
        } finally {
            c.disconnect();
        }
    }
}
