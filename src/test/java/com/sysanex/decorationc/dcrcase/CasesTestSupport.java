package com.sysanex.decorationc.dcrcase;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sysanex.decorationc.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Steps of the cases tests beside TestSupport's: waiting on the main looper with its clock moving,
 * and reading what a list shows.
 */
public final class CasesTestSupport {

    private CasesTestSupport() {
    }

    /**
     * Runs the main looper until the condition holds, for at most 10 s; its clock moves on with
     * the real time, so delayed messages run too.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Titles of the picture cards a two-per-row list shows (mycollectactivityadapter_layout). */
    public static List<String> cardTitles(ListView list) {
        ListAdapter adapter = list.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            titles.add(((TextView) row.findViewById(R.id.tv_left)).getText().toString());
            if (row.findViewById(R.id.CardView_right).getVisibility() == View.VISIBLE) {
                titles.add(((TextView) row.findViewById(R.id.tv_right)).getText().toString());
            }
        }
        return titles;
    }

    /** The footer of a WListView (load more). */
    public static View footer(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter.getView(adapter.getCount() - 1, null, list);
    }

    /** The filter popup lists (dropgridview_layout) under root, in tab order. */
    public static List<ListView> popupLists(View root) {
        List<ListView> lists = new ArrayList<>();
        if (root.getId() == R.id.gridview) {
            lists.add((ListView) root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                lists.addAll(popupLists(group.getChildAt(i)));
            }
        }
        return lists;
    }

    /** The first TextView under root showing exactly text, or null. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

}
