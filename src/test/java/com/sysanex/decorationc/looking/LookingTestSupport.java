package com.sysanex.decorationc.looking;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sysanex.decorationc.dcrcase.CasesTestSupport;
import com.sysanex.decorationc.widget.DropDownMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * Steps shared by the designer and foreman tests (the cases tests' CasesTestSupport does the rest).
 */
final class LookingTestSupport {

    private LookingTestSupport() {
    }

    /** The list's rows as the adapter shows them, without the pull header and the load-more footer. */
    static List<View> rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(adapter.getView(i, null, list));
        }
        return rows;
    }

    /** The text of view id in each row. */
    static List<String> texts(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) {
            texts.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Opens the filter tab labelled tab and picks the entry named item. */
    static void pick(DropDownMenu menu, String tab, int tabIndex, String item) {
        CasesTestSupport.findText(menu, tab).performClick();
        ViewGroup container = (ViewGroup) menu.getChildAt(2);
        ListView popup = (ListView) ((ViewGroup) container.getChildAt(2)).getChildAt(tabIndex);
        for (int i = 0; i < popup.getAdapter().getCount(); i++) {
            if (item.equals(((DropDownAdapter.Item) popup.getAdapter().getItem(i)).getName())) {
                popup.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no entry " + item);
    }

}
