/*
 * Exercises the login screen against a backend started for each test, on a fresh database. Each
 * test builds LogInActivity in setUp and fills the form through logInWith, which types the name
 * before the password and taps the login button. Success is seen as the screen finishing, the user
 * info in MyApplication, a stored system_message chat row and ChatService being started. Other
 * tests cover field checks, server and network failures, the links to ResetPwActivity, the request
 * method and URL, and a login that goes on when the chat rows cannot be stored.
 */
package com.sysanex.decorationc.login;

import com.sysanex.decorationc.TestSupport;

import static com.sysanex.decorationc.login.AccountTestSupport.type;
import static com.sysanex.decorationc.TestSupport.waitFor;
import static com.sysanex.decorationc.login.AccountTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import com.sysanex.decorationc.MyApplication;
import com.sysanex.decorationc.R;
import com.sysanex.decorationc.TestBackend;
import com.sysanex.decorationc.chat.ChatService;
import com.sysanex.decorationc.login.ui.LogInActivity;
import com.sysanex.decorationc.resetpw.ui.ResetPwActivity;
import com.sysanex.okhttps.OkHttpUtils;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import helper.ChatInfoDaoHelper;
import stubserver.DecorationServer;

@RunWith(RobolectricTestRunner.class)
public class LogInActivityTest {
    private DecorationServer server;
    private ActivityController<LogInActivity> controller;

    /**
     * The backend runs before the database reset and before the screen is built, so anything the
     * screen loads on creation has a server to reach.
     */
    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        TestSupport.freshDatabase();
        controller = Robolectric.buildActivity(LogInActivity.class).setup();
    }

    /**
     * The screen is taken through pause, stop and destroy before the backend stops.
     */
    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        server.stop();
    }

    /** Logs in through the form; the name goes first, because editing it clears the password. */
    static void logInWith(Activity login, String name, String password) {
        type(login.getWindow().getDecorView(), R.id.et_login_name, name);
        type(login.getWindow().getDecorView(), R.id.et_login_password, password);
        // The request is sent asynchronously, so callers must wait for its outcome.
        login.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void logInStoresTheUserStartsChatAndCloses() throws Exception {
        final LogInActivity login = controller.get();
        logInWith(login, AccountTestSupport.SEED_USER, AccountTestSupport.SEED_PASSWORD);
        // Only a successful login closes the screen, so waiting for isFinishing waits for the
        // server's answer.
        waitFor(login::isFinishing);
        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
        // The seed account answers with customer "1" and pass "10001".
        assertEquals("1", MyApplication.getInstance().getUserInfo().getCustomerID());
        assertEquals("10001", MyApplication.getInstance().getUserInfo().getPassID());
        waitFor(() -> ChatInfoDaoHelper.getInstance().IsChatexist("system_message"));
        // The chat login answers on its own thread and then starts ChatService.
        waitFor(() -> {
            // peekNextStartedService leaves the queue untouched, so each poll sees the same
            // started service.
            Intent started = shadowOf(MyApplication.getInstance()).peekNextStartedService();
            return started != null && ChatService.class.getName().equals(started.getComponent().getClassName());
        });
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        LogInActivity login = controller.get();
        logInWith(login, AccountTestSupport.SEED_USER, "654321");
        // The toast text comes from the server's reply to the wrong password.
        waitForToast("密码错误");
        assertFalse(login.isFinishing());
        // A failed login stores no user.
        assertNull(MyApplication.getInstance().getUserInfo());
    }

    @Test
    public void emptyNameIsReportedBeforeEmptyPassword() {
        LogInActivity login = controller.get();
        // Both fields are empty here.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        type(login.getWindow().getDecorView(), R.id.et_login_password, "123456");
        login.findViewById(R.id.btn_login).performClick();
        // The name is still reported although a password is set, because it is checked first.
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        // Typing a name clears the password typed before it.
        type(login.getWindow().getDecorView(), R.id.et_login_name, AccountTestSupport.SEED_USER);
        assertEquals("", AccountTestSupport.text(login.getWindow().getDecorView(), R.id.et_login_password));
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // None of the rejected attempts started another screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void registerMenuAndLinksOpenTheAccountScreen() {
        LogInActivity login = controller.get();
        // clickMenuItem returns true only if the menu handled the item.
        assertTrue(shadowOf(login).clickMenuItem(R.id.menuid));
        Intent register = shadowOf(login).getNextStartedActivity();
        assertEquals(ResetPwActivity.class.getName(), register.getComponent().getClassName());
        // The default of -1 makes a missing "type" extra fail the check; 0 opens registering.
        assertEquals(0, register.getExtras().getInt("type", -1));

        login.findViewById(R.id.tv_login_forget).performClick();
        Intent reset = shadowOf(login).getNextStartedActivity();
        assertEquals(ResetPwActivity.class.getName(), reset.getComponent().getClassName());
        // Type 1 opens the password reset.
        assertEquals(1, reset.getExtras().getInt("type", -1));

        login.findViewById(R.id.tv_login_register).performClick();
        // The register link opens the same screen and type as the menu.
        assertEquals(0, shadowOf(login).getNextStartedActivity().getExtras().getInt("type", -1));
    }

    @Test
    public void credentialsTravelInThePostBodyNotInTheUrl() throws Exception {
        final List<Request> sent = new ArrayList<>();
        // Replaces the shared client with a copy that records each request before sending it on,
        // so the test can inspect what was sent.
        OkHttpUtils.initClient(OkHttpUtils.getInstance().getOkHttpClient().newBuilder()
                .addInterceptor(chain -> {
                    sent.add(chain.request());
                    return chain.proceed(chain.request());
                }).build());
        LogInActivity login = controller.get();
        logInWith(login, AccountTestSupport.SEED_USER, AccountTestSupport.SEED_PASSWORD);
        waitFor(login::isFinishing);
        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
        // The first recorded request is taken to be the login call, made with POST.
        assertEquals("POST", sent.get(0).method());
        // The password must not appear anywhere in the URL.
        assertFalse(sent.get(0).url().toString().contains(AccountTestSupport.SEED_PASSWORD));
    }

    @Test
    public void failuresWithoutTextAreShownAndTheFormStaysUsable() throws Exception {
        LogInActivity login = controller.get();
        TestSupport.failRequestsWithoutMessage();
        logInWith(login, AccountTestSupport.SEED_USER, AccountTestSupport.SEED_PASSWORD);
        waitForToast("网络请求失败");
        // The latest dialog must be closed after the failure, so the form is usable again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The screen stays open for another try.
        assertFalse(login.isFinishing());
    }

    @Test
    public void pinnedChatsThatCannotBeStoredDoNotStopTheLogIn() throws Exception {
        // An error nobody handles would crash the app.
        List<Throwable> crashes = TestSupport.crashesWhileChatRowsCannotBeStored(() -> {
            LogInActivity login = controller.get();
            logInWith(login, AccountTestSupport.SEED_USER, AccountTestSupport.SEED_PASSWORD);
            waitFor(login::isFinishing);
            return null;
        });
        // The user is stored even though the chat rows were not.
        assertEquals("10001", MyApplication.getInstance().getUserInfo().getPassID());
        assertFalse(ChatInfoDaoHelper.getInstance().IsChatexist("system_message"));
        // An empty list means no uncaught error was collected while the login ran.
        assertEquals(new ArrayList<Throwable>(), crashes);
    }
}
