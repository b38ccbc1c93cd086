package com.sysanex.decorationc.login;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sysanex.decorationc.MyApplication;
import com.sysanex.decorationc.R;
import com.sysanex.decorationc.beans.CityItem;
import com.sysanex.decorationc.beans.UserInfo;
import com.sysanex.decorationc.selectcity.ui.SelectCityActivity;
import com.sysanex.decorationc.utils.PortToolsUtils;
import com.sysanex.decorationc.widget.PinnedListView.StickyListHeadersListView;

import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sysanex.decorationc.net.NetUtils;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shared steps of the account-area tests: a fresh database per test for the DAO helpers, the
 * lookup tables filled as at app start, the seed customer logged in, waiting on the main looper.
 */
public final class AccountTestSupport {
    /** Seed login of the backend stand-in. */
    public static final String SEED_USER = "13800000000";
    public static final String SEED_PASSWORD = "123456";

    private AccountTestSupport() {
    }

    /** The DAO helpers are singletons; each test's application opens a new database. */
    public static void freshDatabase() throws Exception {
        for (Class<?> c : new Class<?>[]{helper.AllItemInfoDaoHelper.class, helper.ChatInfoDaoHelper.class}) {
            Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /** The lookup tables (cities, sexes...) as the app loads them at start (action AllItem). */
    public static void fillLookupTables() throws Exception {
        freshDatabase();
        final AtomicInteger result = new AtomicInteger(-1);
        PortToolsUtils.getInstance().StartDataCache(result::set);
        waitFor(() -> result.get() >= 0);
        if (result.get() != PortToolsUtils.SUCCESS) {
            throw new AssertionError("lookup tables not filled");
        }
    }

    /** The seed customer, as LogInActivity stores it after CustomerLogin. */
    public static void logIn() {
        UserInfo user = new UserInfo();
        user.setCustomerID("1");
        user.setPassID("10001");
        user.setPassName(SEED_USER);
        user.setTrueName("王先生");
        user.setPassLogo("");
        MyApplication.getInstance().setUserInfo(user);
    }

    /** Idles the main looper until the condition holds, for at most 10 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits for this toast text. */
    public static void waitForToast(final String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * In the city picker, waits for the cities and taps the row of this city (CityAdapter's row
     * view).
     */
    public static void pickCity(SelectCityActivity picker, String name) throws Exception {
        final StickyListHeadersListView list = (StickyListHeadersListView) picker.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((CityItem) list.getAdapter().getItem(i)).getNickName())) {
                View row = list.getAdapter().getView(i, null, list.getWrappedList());
                row.findViewById(R.id.rl_city).performClick();
                return;
            }
        }
        throw new AssertionError("no city " + name);
    }

    /** One action sent straight to the stand-in, as "k1", "v1", "k2", "v2"... */
    public static JsonObject ask(String action, String... kv) throws Exception {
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

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }
}
