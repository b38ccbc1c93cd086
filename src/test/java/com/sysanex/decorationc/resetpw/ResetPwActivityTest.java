/*
 * Tests the screen that handles both registration (type 0) and password reset (type 1), against
 * the test backend with its lookup tables filled. fillAndSubmit types the phone, requests a code,
 * reads back the code the backend recorded for that phone, types it with a password and submits;
 * logsIn then signs out and tries the credentials on a fresh LogInActivity. Further tests cover
 * the phone check that enables the code button, its sixty-second countdown, server refusals,
 * requests that fail, and the order in which submit validates its fields.
 */
package com.sysanex.decorationc.resetpw;

import com.sysanex.decorationc.TestSupport;

import static com.sysanex.decorationc.login.AccountTestSupport.text;
import static com.sysanex.decorationc.login.AccountTestSupport.type;
import static com.sysanex.decorationc.TestSupport.waitFor;
import static com.sysanex.decorationc.login.AccountTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.sysanex.decorationc.MyApplication;
import com.sysanex.decorationc.R;
import com.sysanex.decorationc.TestBackend;
import com.sysanex.decorationc.login.AccountTestSupport;
import com.sysanex.decorationc.login.ui.LogInActivity;
import com.sysanex.decorationc.resetpw.ui.ResetPwActivity;
import com.sysanex.decorationc.selectcity.ui.SelectCityActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.DecorationServer;

@RunWith(RobolectricTestRunner.class)
public class ResetPwActivityTest {
    /**
     * A number not in the seed data, so registering it succeeds and resetting it is refused as
     * unregistered.
     */
    private static final String NEW_MOBILE = "13900000001";
    private DecorationServer server;
    /**
     * Stays null until a test calls open, which is why tearDown checks it.
     */
    private ActivityController<ResetPwActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // The lookup tables hold the service cities the screen matches the located city against.
        TestSupport.fillLookupTables();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    private ResetPwActivity open(int type) {
        // The type extra selects the mode: 0 registers, 1 resets the password.
        Intent intent = new Intent(MyApplication.getInstance(), ResetPwActivity.class).putExtra("type", type);
        controller = Robolectric.buildActivity(ResetPwActivity.class, intent).setup();
        // Idles so work posted during start-up has run before the test starts typing.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private View root() {
        return controller.get().getWindow().getDecorView();
    }

    /** Phone, code as the SMS brings it, password; then submit. */
    private void fillAndSubmit(String mobile, String password) throws Exception {
        ResetPwActivity screen = controller.get();
        type(root(), R.id.et_phone, mobile);
        // Idles after typing so the phone check can enable the code button before it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.tv_showcode).performClick();
        waitForToast("验证码发送成功");
        // The code is what the backend recorded as sent to this number, so it is only available
        // after the send toast has appeared.
        type(root(), R.id.et_authcode, server.sentCode(mobile));
        type(root(), R.id.et_newpw, password);
        screen.findViewById(R.id.btn_submit).performClick();
    }

    private static boolean logsIn(String name, String password) throws Exception {
        // exitApp ends the current session so the login starts logged out; the method returns
        // whether LogInActivity finished once its first toast appeared.
        MyApplication.getInstance().exitApp();
        ActivityController<LogInActivity> login = Robolectric.buildActivity(LogInActivity.class).setup();
        try {
            type(login.get().getWindow().getDecorView(), R.id.et_login_name, name);
            type(login.get().getWindow().getDecorView(), R.id.et_login_password, password);
            // Resetting the toast means the wait below sees only this attempt's toast, not one
            // left over from earlier.
            ShadowToast.reset();
            login.get().findViewById(R.id.btn_login).performClick();
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            // A finished login screen means success; a failed attempt leaves it open with its
            // error toast.
            return login.get().isFinishing();
        } finally {
            // The login screen is destroyed even if typing or waiting throws.
            login.pause().stop().destroy();
        }
    }

    @Test
    public void registerWithTheLocatedCityThenTheNewAccountLogsIn() throws Exception {
        ResetPwActivity screen = open(0);
        assertEquals("注册", text(root(), R.id.base_title));
        // The location stand-in reports 长沙市, a service city of the lookup table.
        waitFor(() -> "长沙".equals(text(root(), R.id.tv_showCity)));
        fillAndSubmit(NEW_MOBILE, "abcdef");
        waitFor(screen::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(logsIn(NEW_MOBILE, "abcdef"));
        // The logged-in user's pass name is the phone number that was registered.
        assertEquals(NEW_MOBILE, MyApplication.getInstance().getUserInfo().getPassName());
    }

    @Test
    public void cityPickedInThePickerIsTheOneRegistered() throws Exception {
        ResetPwActivity screen = open(0);
        waitFor(() -> "长沙".equals(text(root(), R.id.tv_showCity)));
        screen.findViewById(R.id.rl_City).performClick();
        // The city row starts SelectCityActivity; its intent is replayed into a picker the test
        // drives, and the picked city then shows on this screen.
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(SelectCityActivity.class.getName(), pick.getComponent().getClassName());
        ActivityController<SelectCityActivity> picker = Robolectric.buildActivity(SelectCityActivity.class, pick).setup();
        try {
            AccountTestSupport.pickCity(picker.get(), "上海");
            assertTrue(picker.get().isFinishing());
        } finally {
            picker.pause().stop().destroy();
        }
        // The picked city shows without a restart, and registration then succeeds with it.
        assertEquals("上海", text(root(), R.id.tv_showCity));
        fillAndSubmit(NEW_MOBILE, "abcdef");
        waitFor(screen::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resetPasswordThenTheNewOneLogsInAndTheOldFails() throws Exception {
        ResetPwActivity screen = open(1);
        // Reset mode hides the city row, so the submit needs no city.
        assertEquals(View.GONE, screen.findViewById(R.id.rl_City).getVisibility());
        fillAndSubmit(AccountTestSupport.SEED_USER, "654321");
        waitFor(screen::isFinishing);
        assertEquals("重置密码成功", ShadowToast.getTextOfLatestToast());
        // The old password now fails with the wrong-password toast.
        assertFalse(logsIn(AccountTestSupport.SEED_USER, AccountTestSupport.SEED_PASSWORD));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(logsIn(AccountTestSupport.SEED_USER, "654321"));
    }

    @Test
    public void onlyAValidPhoneEnablesGetCode() {
        ResetPwActivity screen = open(0);
        View getCode = screen.findViewById(R.id.tv_showcode);
        assertFalse(getCode.isEnabled());
        // Ten digits are too short; eleven digits starting with 1 enable the button, and eleven
        // starting with 2 do not.
        type(root(), R.id.et_phone, "1390000000");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(getCode.isEnabled());
        type(root(), R.id.et_phone, NEW_MOBILE);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(getCode.isEnabled());
        type(root(), R.id.et_phone, "23900000001");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(getCode.isEnabled());
    }

    @Test
    public void codeSentStartsASixtySecondCountdown() throws Exception {
        ResetPwActivity screen = open(0);
        View getCode = screen.findViewById(R.id.tv_showcode);
        type(root(), R.id.et_phone, NEW_MOBILE);
        shadowOf(Looper.getMainLooper()).idle();
        getCode.performClick();
        waitForToast("验证码发送成功");
        assertNotNull(server.sentCode(NEW_MOBILE));
        assertFalse(getCode.isEnabled());
        // Worked example: "60秒" right after sending, "30秒" after 30 idle seconds, and after 31
        // more (61 in all) the countdown is over and the button reads "获取验证码" again.
        assertEquals("60秒", text(root(), R.id.tv_showcode));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("30秒", text(root(), R.id.tv_showcode));
        assertFalse(getCode.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(getCode.isEnabled());
        assertEquals("获取验证码", text(root(), R.id.tv_showcode));
    }

    @Test
    public void codeRefusedByTheServerIsShownAndGetCodeWorksAgain() throws Exception {
        ResetPwActivity screen = open(1);
        type(root(), R.id.et_phone, NEW_MOBILE);
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.tv_showcode).performClick();
        waitForToast("该手机号未注册");
        // The request is over, so a second tap asks again.
        ShadowToast.reset();
        screen.findViewById(R.id.tv_showcode).performClick();
        waitForToast("该手机号未注册");
    }

    @Test
    public void submitChecksPhoneCodePasswordThenCityInThatOrder() throws Exception {
        // No lookup tables: the located city is not a service city and none is chosen.
        TestSupport.freshDatabase();
        // After the fresh database, an empty city list leaves no service city, so the located city
        // matches none.
        helper.AllItemInfoDaoHelper.getInstance().InsertCity(new java.util.ArrayList<>());
        ResetPwActivity screen = open(0);
        // The order checked is phone first even when a password is typed, then code, then
        // password, then city; each failed check only shows a toast and keeps the screen open.
        waitForToast("当前定位城市不在服务城市，请手动选择");
        View submit = screen.findViewById(R.id.btn_submit);
        submit.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(root(), R.id.et_newpw, "abcdef");
        submit.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(root(), R.id.et_phone, NEW_MOBILE);
        submit.performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // Clearing the password while adding a code makes the password the first check to fail.
        type(root(), R.id.et_newpw, "");
        type(root(), R.id.et_authcode, "123456");
        submit.performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(root(), R.id.et_newpw, "abcdef");
        submit.performClick();
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void failuresWithoutTextAreShownAndTheScreenStaysUsable() throws Exception {
        ResetPwActivity screen = open(1);
        type(root(), R.id.et_phone, AccountTestSupport.SEED_USER);
        shadowOf(Looper.getMainLooper()).idle();
        // From here on the backend fails requests without a message, and the screen shows "网络请求失败"
        // instead.
        TestSupport.failRequestsWithoutMessage();
        screen.findViewById(R.id.tv_showcode).performClick();
        waitForToast("网络请求失败");
        // The request is over, so a second tap asks again.
        ShadowToast.reset();
        screen.findViewById(R.id.tv_showcode).performClick();
        waitForToast("网络请求失败");
        ShadowToast.reset();
        type(root(), R.id.et_authcode, "123456");
        type(root(), R.id.et_newpw, "654321");
        screen.findViewById(R.id.btn_submit).performClick();
        waitForToast("网络请求失败");
        // No dialog is left showing after the failed submit, so the screen stays usable.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());
    }
}
