package com.sysanex.decorationc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sysanex.decorationc.beans.UserInfo;
import com.sysanex.decorationc.net.NetUtils;
import com.sysanex.decorationc.net.OkHttpClientConfiguration;
import com.sysanex.decorationc.utils.ConstantValues;
import com.sysanex.decorationc.utils.PortToolsUtils;
import com.sysanex.decorationc.widget.pulltolistview.WListView;
import com.sysanex.okhttps.OkHttpUtils;

import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;

import dao.ChatInfoDao;
import helper.AllItemInfoDaoHelper;
import helper.ChatInfoDaoHelper;
import helper.DataStorageDaoHelper;
import helper.DatabaseLoader;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * Steps the area tests share: a fresh database for the DAO helpers, the lookup tables filled as at
 * app start, the seed customer logged in, waiting on the main looper, asking the backend stand-in.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** The DAO helpers are singletons; each test's application opens a new database. */
    public static void freshDatabase() throws Exception {
        for (Class<?> c : new Class<?>[]{AllItemInfoDaoHelper.class, ChatInfoDaoHelper.class}) {
            Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        new DataStorageDaoHelper();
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

    /** The seed data's customer 1, as LogInActivity stores him after CustomerLogin. */
    public static void logIn() {
        UserInfo user = new UserInfo();
        user.setCustomerID("1");
        user.setPassID("10001");
        user.setPassName("13800000000");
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
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * From now on every request fails as a timeout or connection reset without text does (an
     * IOException with no message). The next test's application sets the app's own client again.
     */
    public static void failRequestsWithoutMessage() {
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            throw new IOException();
        }).build());
    }

    /**
     * A pull-down refresh that fails as a request error without text does: waits for the list's
     * failure toast, then lets requests through again with the app's own client.
     */
    public static void failOneRefresh(WListView list) throws Exception {
        failRequestsWithoutMessage();
        list.startRefresh();
        waitFor(() -> ConstantValues.NETWORK_FAILURE.equals(ShadowToast.getTextOfLatestToast()));
        OkHttpUtils.initClient(OkHttpClientConfiguration.initOkHttpClient());
    }

    /**
     * Runs the steps while no chat row can be stored (an insert fails as a full database would)
     * and io-scheduler work runs at once; returns the errors that reached the main thread's
     * uncaught-exception handler, which on a phone are the app's crashes.
     */
    public static List<Throwable> crashesWhileChatRowsCannotBeStored(Callable<?> steps) throws Exception {
        DatabaseLoader.getDaoSession().getDatabase().execSQL("CREATE TRIGGER no_insert BEFORE INSERT ON "
                + ChatInfoDao.TABLENAME + " BEGIN SELECT RAISE(ABORT, 'disk full'); END");
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        List<Throwable> crashes = new ArrayList<>();
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = main.getUncaughtExceptionHandler();
        main.setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            steps.call();
        } finally {
            main.setUncaughtExceptionHandler(handler);
            RxJavaHooks.reset();
        }
        return crashes;
    }

    /** Lays a view out at a phone's width (360dp), as its list or screen would. */
    public static void layOut(View view) {
        int width = (int) (360 * view.getResources().getDisplayMetrics().density);
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, width, view.getMeasuredHeight());
    }

    /** A laid-out picture cell shows its picture as an 80dp square. */
    public static void assertSquare80dp(View picture) {
        float dp = picture.getResources().getDisplayMetrics().density;
        assertEquals(80 * dp, picture.getHeight(), 1);
        assertEquals(picture.getHeight(), picture.getWidth());
    }

    /**
     * A copy of the stand-in's seed data whose table gets extra copies of its first row, the i-th
     * (from 1) with idKey "100+i" and nameKey "NAME i"; returns its path, for the stubserver.data
     * setting that the stand-in reads when it starts.
     */
    public static String seedWithExtra(String table, String idKey, String nameKey, String name, int extra)
            throws Exception {
        String json = new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8);
        JsonObject data = JsonParser.parseString(json).getAsJsonObject();
        JsonArray rows = data.getAsJsonArray(table);
        JsonObject first = rows.get(0).getAsJsonObject();
        for (int i = 1; i <= extra; i++) {
            JsonObject row = first.deepCopy();
            row.addProperty(idKey, String.valueOf(100 + i));
            row.addProperty(nameKey, name + " " + i);
            rows.add(row);
        }
        File file = File.createTempFile("seed-data", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        return file.getAbsolutePath();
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
}
