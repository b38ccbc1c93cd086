package com.sysanex.decorationc.widget.PinnedListView;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * A list adapter whose items fall into sections: neighbouring items with the same header id share
 * one header, drawn above the first of them and pinned to the top while the section is scrolled.
 */
public interface StickyListHeadersAdapter extends ListAdapter {

	View getHeaderView(int position, View convertView, ViewGroup parent);

	long getHeaderId(int position);
}
