/*
 * Opens SelectCityActivity on the filled lookup tables and registers the test itself on the
 * default EventBus, collecting each EventInfo that is posted. The tests check that the city rows
 * are ordered by pinyin under letter headers with a pinned first header; that picking a city sets
 * the app city, posts one selectCity event, caches the choice and closes the screen; and that
 * names beginning with "#" come after the lettered cities.
 */
package com.sysanex.decorationc.selectcity;

import com.sysanex.decorationc.TestSupport;

import static com.sysanex.decorationc.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sysanex.decorationc.MyApplication;
import com.sysanex.decorationc.R;
import com.sysanex.decorationc.TestBackend;
import com.sysanex.decorationc.beans.CityItem;
import com.sysanex.decorationc.beans.EventInfo;
import com.sysanex.decorationc.login.AccountTestSupport;
import com.sysanex.decorationc.selectcity.ui.SelectCityActivity;
import com.sysanex.decorationc.utils.ACacheUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import bean.City;
import de.greenrobot.event.EventBus;
import helper.AllItemInfoDaoHelper;
import stubserver.DecorationServer;

@RunWith(RobolectricTestRunner.class)
public class SelectCityActivityTest {
    private DecorationServer server;
    private ActivityController<SelectCityActivity> controller;
    /**
     * Filled by onEventMainThread, which EventBus finds by its method name once the test is
     * registered.
     */
    private final List<EventInfo> events = new ArrayList<>();

    /**
     * Called on the main thread for each EventInfo posted to the default bus while the test is
     * registered.
     */
    public void onEventMainThread(EventInfo event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        TestSupport.fillLookupTables();
        controller = Robolectric.buildActivity(SelectCityActivity.class).setup();
        // Registered only after the activity is set up, so just the events from the test's own
        // actions are collected.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistering takes this test instance off the shared default bus.
        EventBus.getDefault().unregister(this);
        controller.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void citiesSortedByPinyinUnderLetterHeaders() throws Exception {
        // The container whose second child, once laid out, holds the pinned section header.
        final ViewGroup sticky = (ViewGroup) controller.get().findViewById(R.id.listview);
        final ListView list = AccountTestSupport.cityRows(controller.get());
        // The four seeded cities are expected once the adapter has loaded.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        StringBuilder names = new StringBuilder();
        StringBuilder headers = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.append(((CityItem) list.getAdapter().getItem(i)).getNickName()).append(' ');
            // Each row's header text is read from a view the adapter builds fresh.
            View row = list.getAdapter().getView(i, null, list);
            headers.append(((TextView) row.findViewById(R.id.header_text)).getText()).append(' ');
        }
        // 北京, 长沙, 广州 and 上海 begin with B, C, G and S in pinyin, which sets both the order and the
        // headers.
        assertEquals("北京 长沙 广州 上海 ", names.toString());
        assertEquals("B C G S ", headers.toString());
        // The first section's header is pinned over the list.
        waitFor(() -> sticky.getChildCount() > 1);
        assertEquals("B", ((TextView) sticky.getChildAt(1).findViewById(R.id.header_text)).getText().toString());
    }

    @Test
    public void pickingACitySetsTheAppCityTellsTheOthersAndCloses() throws Exception {
        AccountTestSupport.pickCity(controller.get(), "上海");
        assertTrue(controller.get().isFinishing());
        assertEquals("上海", MyApplication.getInstance().getCity().getNickName());
        // 102 is the id the lookup tables give to 上海.
        assertEquals("102", MyApplication.getInstance().getCity().getCityid());
        assertEquals(1, events.size());
        assertEquals("selectCity", events.get(0).getKey());
        // The event carries a CityItem with the same id as the app city.
        assertEquals("102", ((CityItem) events.get(0).getObj()).getCityid());
        // Kept for the next start of the app.
        assertEquals("上海", ((CityItem) ACacheUtils.get(MyApplication.getInstance()).getAsObject("selectCity")).getNickName());
    }

    @Test
    public void citiesUnderTheSameSignSortByName() throws Exception {
        // Starts from the seeded cities so the new ones are appended; each id is 900 plus the list
        // size at that moment, so 904 and 905 with four seeds.
        List<City> cities = new ArrayList<>(AllItemInfoDaoHelper.getInstance().GetAllCity());
        for (String name : new String[]{"#甲", "#乙"}) {
            City city = new City();
            city.setID(String.valueOf(900 + cities.size()));
            city.setName(name);
            cities.add(city);
        }
        // Replaces the stored city list with the extended one before a second picker is built,
        // since the picker from setUp has already loaded the old list.
        AllItemInfoDaoHelper.getInstance().InsertCity(cities);
        SelectCityActivity picker = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        final ListView list = AccountTestSupport.cityRows(picker);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 6);
        // After the four lettered cities at positions 0 to 3, the "#" names take positions 4 and
        // 5, with #甲 before #乙.
        assertEquals("#甲", ((CityItem) list.getAdapter().getItem(4)).getNickName());
        assertEquals("#乙", ((CityItem) list.getAdapter().getItem(5)).getNickName());
    }
}
