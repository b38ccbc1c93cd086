/*
 * Robolectric tests of AllItemInfoDaoHelper that fill its city and area tables from AllItemInfo
 * replies parsed with Gson, then read the tables back. The first test shows that each insert
 * replaces the whole table and that a null list changes nothing. The second shows how GetLocalCity
 * matches a city name.
 */
package helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import bean.Area;
import bean.City;

import com.google.gson.Gson;
import com.sysanex.decorationc.beans.AllItemInfo;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Lookup tables as PortToolsUtils fills them (the AllItem reply parsed by Gson) and as the screens read them.
 */
@RunWith(RobolectricTestRunner.class)
public class AllItemInfoDaoHelperTest {
    private AllItemInfoDaoHelper helper;

    @Before
    public void setUp() throws Exception {
        // Each test has a fresh application and database; drop the singleton bound to the previous one.
        Field instance = AllItemInfoDaoHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clearing the static field makes getInstance build a new helper for this test's
        // application instead of reusing one bound to the last test.
        instance.set(null, null);
        helper = AllItemInfoDaoHelper.getInstance();
    }

    private static AllItemInfo parse(String json) {
        return new Gson().fromJson(json, AllItemInfo.class);
    }

    @Test
    public void insertReplacesTheWholeTable() {
        AllItemInfo first = parse("{\"IsSuccess\":\"1\","
                + "\"City\":[{\"ID\":\"101\",\"Name\":\"北京\",\"Code\":\"4001\"},{\"ID\":\"102\",\"Name\":\"长沙\",\"Code\":\"4002\"}],"
                + "\"Area\":[{\"ID\":\"1\",\"Name\":\"90平以下\"},{\"ID\":\"2\",\"Name\":\"90-120平\"}]}");
        helper.InsertCity(first.getCity());
        helper.InsertArea(first.getArea());
        AllItemInfo second = parse("{\"IsSuccess\":\"1\",\"City\":[{\"ID\":\"103\",\"Name\":\"上海\",\"Code\":\"4003\"}],"
                + "\"Area\":[]}");
        // The second reply has one city and an empty area list; both tables afterwards hold
        // exactly what it held.
        helper.InsertCity(second.getCity());
        helper.InsertArea(second.getArea());

        List<City> cities = helper.GetAllCity();
        assertEquals(1, cities.size());
        assertEquals("上海", cities.get(0).getName());
        assertEquals("103", cities.get(0).getID());
        assertEquals("4003", cities.get(0).getCode());
        // GetAllArea gives an RxJava observable; toBlocking().single() waits for its one emitted
        // list.
        List<Area> areas = helper.GetAllArea().toBlocking().single();
        assertEquals(0, areas.size());

        // A category missing from the reply (null list) leaves its table as it was.
        helper.InsertCity(parse("{\"IsSuccess\":\"1\"}").getCity());
        assertEquals(1, helper.GetAllCity().size());
    }

    @Test
    public void localCityDropsShiAndFallsBackToChangsha() {
        helper.InsertCity(Arrays.asList(new City(null, "101", "北京", "4001"), new City(null, "102", "长沙", "4002")));

        // "北京市" finds the row named "北京", so a trailing 市 is dropped before matching.
        assertEquals("101", helper.GetLocalCity("北京市").getID());
        // A city with no row falls back to the 长沙 row, ID "102".
        assertEquals("102", helper.GetLocalCity("拉萨市").getID());

        helper.InsertCity(Arrays.asList(new City(null, "101", "北京", "4001")));
        // With no 长沙 row left, the fallback finds nothing and the result is null.
        assertNull(helper.GetLocalCity("拉萨市"));
    }
}
