/*
 * Checks the seed user's profile editor against the test backend. setUp fills the lookup tables,
 * logs in, opens the screen and waits for its profile to load, so each test starts on a filled
 * form. Saving a new name and a sex picked from the dialog updates the user in the app and the
 * customer row on the server, and a reopened screen shows the change. An empty name is refused
 * with a toast, and the screen stays open.
 */
package com.sysanex.decorationc.personal;

import com.sysanex.decorationc.TestSupport;

import static com.sysanex.decorationc.login.AccountTestSupport.text;
import static com.sysanex.decorationc.login.AccountTestSupport.type;
import static com.sysanex.decorationc.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sysanex.decorationc.MyApplication;
import com.sysanex.decorationc.R;
import com.sysanex.decorationc.TestBackend;
import com.sysanex.decorationc.login.AccountTestSupport;
import com.sysanex.decorationc.personal.ui.UpdatePersonalActivity;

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
public class UpdatePersonalActivityTest {
    private DecorationServer server;
    private ActivityController<UpdatePersonalActivity> controller;
    private UpdatePersonalActivity screen;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        TestSupport.fillLookupTables();
        TestSupport.logIn();
        controller = Robolectric.buildActivity(UpdatePersonalActivity.class).setup();
        screen = controller.get();
        waitFor(() -> screen.isLoadSuccess());
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void savedNameAndSexBecomeTheCurrentUser() throws Exception {
        View form = screen.getWindow().getDecorView();
        assertEquals(AccountTestSupport.SEED_USER, text(form, R.id.tv_passName));
        assertEquals("王先生", text(form, R.id.et_trueName));
        assertEquals("男", text(form, R.id.tv_sex));
        type(form, R.id.et_trueName, "王女士");
        form.findViewById(R.id.rl_sex).performClick();
        // The sex row opens a dialog whose list holds two choices, and item 1 is the one picked
        // here.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView sexes = (ListView) dialog.findViewById(R.id.listview);
        assertEquals(2, sexes.getAdapter().getCount());
        View female = sexes.getAdapter().getView(1, null, sexes);
        assertEquals("女", ((TextView) female.findViewById(R.id.tv_name)).getText().toString());
        // Clicking the item view updates the sex field at once, before anything is saved.
        female.performClick();
        assertEquals("女", text(form, R.id.tv_sex));
        form.findViewById(R.id.btn_save).performClick();
        // Saving goes to the backend, and the screen finishes only once that has succeeded, so
        // finishing is polled.
        waitFor(screen::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("王女士", MyApplication.getInstance().getUserInfo().getTrueName());
        // Reads the backend's customer row with customerid 1 and checks the stored sex name.
        assertEquals("女", TestSupport.ask("CustomerInfo", "customerid", "1").get("SexName").getAsString());

        // Opened again, the screen shows the saved sex.
        UpdatePersonalActivity again = Robolectric.buildActivity(UpdatePersonalActivity.class).setup().get();
        // The reopened screen waits for its own load, so the sex it shows is read after the save.
        waitFor(again::isLoadSuccess);
        assertEquals("女", text(again.getWindow().getDecorView(), R.id.tv_sex));
    }

    @Test
    public void emptyNameIsNotSaved() {
        View form = screen.getWindow().getDecorView();
        // The empty-name check runs on the click itself: the toast is already there and the screen
        // is not finishing.
        type(form, R.id.et_trueName, "");
        form.findViewById(R.id.btn_save).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
