package com.sysanex.decorationc.login;

import com.sysanex.decorationc.TestSupport;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sysanex.decorationc.R;
import com.sysanex.decorationc.beans.CityItem;
import com.sysanex.decorationc.selectcity.ui.SelectCityActivity;

import org.robolectric.shadows.ShadowToast;

/**
 * Steps of the account-area tests beside TestSupport's: the seed login, waiting for a toast,
 * picking a city in the picker, reading and typing text.
 */
public final class AccountTestSupport {
    /** Seed login of the backend stand-in. */
    public static final String SEED_USER = "13800000000";
    public static final String SEED_PASSWORD = "123456";

    private AccountTestSupport() {
    }

    /** Waits for this toast text. */
    public static void waitForToast(final String text) throws Exception {
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * In the city picker, waits for the cities and taps the row of this city (CityAdapter's row
     * view).
     */
    public static void pickCity(SelectCityActivity picker, String name) throws Exception {
        final ListView list = cityRows(picker);
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((CityItem) list.getAdapter().getItem(i)).getNickName())) {
                View row = list.getAdapter().getView(i, null, list);
                row.findViewById(R.id.rl_city).performClick();
                return;
            }
        }
        throw new AssertionError("no city " + name);
    }

    /** The list inside the picker's sticky-header view (its first child). */
    public static ListView cityRows(SelectCityActivity picker) {
        return (ListView) ((ViewGroup) picker.findViewById(R.id.listview)).getChildAt(0);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }
}
