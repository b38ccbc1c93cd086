/*
 * Robolectric tests of the booking form, once as the standalone screen opened with a USEID extra
 * and once as the fragment tagged "tab2" inside the main tabs, each run against a stub server
 * started in setUp. Each test types a name and phone, picks a city from the dialog the city row
 * opens, submits, then checks the toast, the order count the server reports and which screen or
 * tab is showing. setUp starts the server and calls TestSupport.fillLookupTables before any screen
 * is built. tearDown destroys the activity kept in controller and then stops the server.
 */
package com.sysanex.decorationc.signup;

import com.sysanex.decorationc.TestSupport;

import static com.sysanex.decorationc.login.AccountTestSupport.type;
import static com.sysanex.decorationc.TestSupport.waitFor;
import static com.sysanex.decorationc.login.AccountTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sysanex.decorationc.MyApplication;
import com.sysanex.decorationc.R;
import com.sysanex.decorationc.TestBackend;
import com.sysanex.decorationc.login.AccountTestSupport;
import com.sysanex.decorationc.main.ui.MainTabActivityNew;
import com.sysanex.decorationc.personal.ui.PersonalFragment;
import com.sysanex.decorationc.signup.ui.SignUpActivity;
import com.sysanex.decorationc.signup.ui.SignUpFragment;
import com.sysanex.decorationc.utils.ConstantValues;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.DecorationServer;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    private DecorationServer server;
    /**
     * The one activity tearDown must pause, stop and destroy; the main tabs built in the first
     * test are not kept here, so that test destroys them itself.
     */
    private ActivityController<?> controller;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        TestSupport.fillLookupTables();
    }

    @After
    public void tearDown() {
        // Stays null when a test fails before any screen is opened, so only the server is stopped.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    private SignUpActivity openFromAPicture() {
        // The extra is "1", the same customer id that ordersOfSeedCustomer asks the server about.
        Intent intent = new Intent(MyApplication.getInstance(), SignUpActivity.class).putExtra(SignUpActivity.USEID, "1");
        // setup() takes the activity through create, start and resume, so the form's views exist
        // when the test types into them.
        ActivityController<SignUpActivity> c = Robolectric.buildActivity(SignUpActivity.class, intent).setup();
        controller = c;
        return c.get();
    }

    /** Taps the city row and picks this city in the dialog. */
    private static void chooseCity(View form, String name) throws Exception {
        form.findViewById(R.id.rl_province).performClick();
        // The dialog the click on the city row just opened; the list of cities is read from it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        final ListView list = (ListView) dialog.findViewById(R.id.listview);
        // Polls until the adapter holds at least one row; searching earlier would find no match
        // and throw the AssertionError below for any name.
        waitFor(() -> list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row view is built from the adapter rather than taken from the list's children,
            // and matched on the exact text of tv_name; the first match is clicked and the method
            // returns.
            View row = list.getAdapter().getView(i, null, list);
            if (name.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) {
                row.performClick();
                return;
            }
        }
        // Reached when the list has rows but none carries this exact name.
        throw new AssertionError("no city " + name);
    }

    private static int ordersOfSeedCustomer() throws Exception {
        // Asks the stub server's CustomerOrderList for customerid "1" and reads its Count, so
        // comparing a value taken before submitting with one taken after shows whether one order
        // was stored.
        return TestSupport.ask("CustomerOrderList", "customerid", "1").get("Count").getAsInt();
    }

    @Test
    public void bookFromAPictureStoresTheOrderAndCloses() throws Exception {
        // The main tabs stay running beneath the booking screen.
        ActivityController<MainTabActivityNew> main = Robolectric.buildActivity(MainTabActivityNew.class).setup();
        SignUpActivity screen = openFromAPicture();
        View form = screen.getWindow().getDecorView();
        // Taken before anything is submitted so that the later check can expect exactly one more
        // order.
        int before = ordersOfSeedCustomer();
        type(form, R.id.et_call, "赵女士");
        type(form, R.id.et_tel, AccountTestSupport.SEED_USER);
        chooseCity(form, "长沙");
        assertEquals("长沙", AccountTestSupport.text(form, R.id.tv_province));
        form.findViewById(R.id.btn_signup).performClick();
        // A successful booking finishes this screen, so the test waits for that before reading the
        // toast and the count.
        waitFor(screen::isFinishing);
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, ordersOfSeedCustomer());
        // Only the booking screen closes; the tabs started beneath it are still running.
        assertFalse(main.get().isFinishing());
        main.pause().stop().destroy();
    }

    @Test
    public void bookInTheThirdTabJumpsToThePersonalTab() throws Exception {
        ActivityController<MainTabActivityNew> c = Robolectric.buildActivity(MainTabActivityNew.class).setup();
        // Kept in controller so that tearDown destroys the main tabs.
        controller = c;
        MainTabActivityNew main = c.get();
        // Selecting this index is expected to add the SignUpFragment under tag "tab2", which the
        // test waits for and then checks by type.
        main.onTabSelected(ConstantValues.COLLECT_FRAGMENT_INDEX);
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("tab2") != null);
        Fragment signUp = main.getSupportFragmentManager().findFragmentByTag("tab2");
        assertTrue(signUp instanceof SignUpFragment);
        View form = signUp.getView();
        type(form, R.id.et_call, "赵女士");
        type(form, R.id.et_tel, AccountTestSupport.SEED_USER);
        chooseCity(form, "北京");
        form.findViewById(R.id.btn_signup).performClick();
        // Waits for the success toast rather than reading the latest toast once.
        waitForToast("报名成功");
        // After success the fragment tagged "tab3" must be a PersonalFragment and visible, while
        // the booking fragment is hidden.
        waitFor(() -> {
            Fragment personal = main.getSupportFragmentManager().findFragmentByTag("tab3");
            return personal instanceof PersonalFragment && !personal.isHidden() && signUp.isHidden();
        });
        // The form is cleared for the next booking; the city stays.
        assertEquals("", AccountTestSupport.text(form, R.id.et_call));
        assertEquals("北京", AccountTestSupport.text(form, R.id.tv_province));
        assertFalse(main.isFinishing());
    }

    @Test
    public void bookingChecksNameThenPhoneThenCity() throws Exception {
        // Each submit below leaves one field wrong, so each toast shows which check runs first.
        SignUpActivity screen = openFromAPicture();
        View form = screen.getWindow().getDecorView();
        View submit = form.findViewById(R.id.btn_signup);
        type(form, R.id.et_tel, AccountTestSupport.SEED_USER);
        // Name empty and phone filled: the name prompt comes first, so a missing name is checked
        // before the phone.
        submit.performClick();
        assertEquals("请输入称呼", ShadowToast.getTextOfLatestToast());
        // Phone cleared and name filled: now the phone prompt appears.
        type(form, R.id.et_tel, "");
        type(form, R.id.et_call, "赵女士");
        submit.performClick();
        assertEquals("请输入电话", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_tel, AccountTestSupport.SEED_USER);
        submit.performClick();
        // Name and phone filled but no city picked yet, so the third prompt appears.
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
        // None of the failed checks closes the screen.
        assertFalse(screen.isFinishing());
    }
}
