/*
 * Opens the foreman detail screen the way a user does, by tapping the first row of the foreman
 * list and passing the started intent to MasterActivity. It then checks the fixed title, the
 * header fields, the two tabs, the self-introduction and the appraisal list. setUp resets the
 * database and starts the stub server before filling the lookup tables. tearDown destroys the
 * activity before stopping the server.
 */
package com.sysanex.decorationc.looking;

import com.sysanex.decorationc.TestSupport;

import static com.sysanex.decorationc.dcrcase.CasesTestSupport.waitFor;
import static com.sysanex.decorationc.looking.LookingTestSupport.rows;
import static com.sysanex.decorationc.looking.LookingTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sysanex.decorationc.R;
import com.sysanex.decorationc.TestBackend;
import com.sysanex.decorationc.dcrcase.CasesTestSupport;
import com.sysanex.decorationc.looking.ui.LookMasterActivity;
import com.sysanex.decorationc.looking.ui.MasterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import stubserver.DecorationServer;

/**
 * 工长详情: header and the two tabs, opened from a row of the list.
 */
@RunWith(RobolectricTestRunner.class)
public class MasterActivityTest {
    private DecorationServer server;
    /**
     * Assigned inside the test, and tearDown relies on it being set.
     */
    private ActivityController<MasterActivity> controller;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshDatabase();
        server = TestBackend.start();
        TestSupport.fillLookupTables();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        server.stop();
    }

    /**
     * Reads the current text of a TextView by id; a view of another type would fail the cast.
     */
    private String text(MasterActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void headerIntroductionAndAppraisals() throws Exception {
        ActivityController<LookMasterActivity> looking = Robolectric.buildActivity(LookMasterActivity.class).setup();
        ListView foremen = (ListView) looking.get().findViewById(R.id.wlistview);
        // The three default foremen load asynchronously, so the test waits for them before tapping
        // the first row.
        waitFor(() -> rows(foremen).size() == 3);
        rows(foremen).get(0).performClick();
        Intent intent = shadowOf(looking.get()).getNextStartedActivity();
        // The list screen is destroyed once its intent is captured, leaving only the detail screen
        // alive.
        looking.pause().stop().destroy();

        controller = Robolectric.buildActivity(MasterActivity.class, intent).setup();
        MasterActivity activity = controller.get();
        // The title is fixed text, not the foreman's name.
        assertEquals("工长详情", text(activity, R.id.base_title));
        assertEquals("赵刚", text(activity, R.id.tv_name));
        assertEquals("工龄：12年", text(activity, R.id.tv_age));
        assertEquals("联系方式：13920000001", text(activity, R.id.tv_phone));
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.MasterA_Tl);
        // Appraisals are tab index 1 of the two tabs.
        assertEquals(2, tabs.getTabCount());
        assertEquals("他人评价", tabs.getTabAt(1).getText().toString());
        assertEquals("从业十二年，水电泥木样样精通。", text(activity, R.id.tv_Selfintroduction));

        // This appraisal list is found without selecting its tab first, unlike the designer detail
        // screen.
        ListView appraisals = (ListView) activity.findViewById(R.id.listview);
        // Its single row is filled asynchronously, so the test waits for it before reading content
        // and author.
        waitFor(() -> rows(appraisals).size() == 1);
        assertEquals(Arrays.asList("施工规范，工地干净。"), texts(appraisals, R.id.tv_content));
        assertEquals(Arrays.asList("赵先生"), texts(appraisals, R.id.tv_name));
    }
}
