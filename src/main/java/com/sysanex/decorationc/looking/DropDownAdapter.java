/*
 * Turns each Item into one text row for a list widget, reusing row views through their tag. The
 * row at checkItemPosition is marked by setting its text view's selected state. Row text is read
 * from the caller's list each time a row is bound, and setCheckItem redraws the rows after moving
 * the mark.
 */
package com.sysanex.decorationc.looking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysanex.decorationc.R;

import java.util.List;

/**
 * Rows of a filter popup; the picked row is marked. The list belongs to the caller, who changes it
 * in place and then notifies.
 */
public class DropDownAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<Item> mList;
    /**
     * Starts at 0, so the first row is marked until setCheckItem is called. A position outside the
     * list, such as -1, marks no row.
     */
    private int checkItemPosition = 0;

    public DropDownAdapter(Context context, List<Item> list) {
        this.inflater = LayoutInflater.from(context);
        this.mList = list;
    }

    public void setCheckItem(int position) {
        checkItemPosition = position;
        // Redraws the rows so the old mark is cleared and the new one is set.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id, so an item's id changes when the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv_name;
        if (convertView == null) {
            // Inflated against parent but not attached, so the layout's own layout params apply.
            convertView = inflater.inflate(R.layout.dropdownadapter_layout, parent, false);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            // The TextView itself is the tag, so a recycled row skips findViewById.
            convertView.setTag(tv_name);
        } else {
            tv_name = (TextView) convertView.getTag();
        }
        tv_name.setText(mList.get(position).getName());
        // The selected state is set on every bind, including false, so a recycled row never keeps
        // the mark from another position.
        tv_name.setSelected(position == checkItemPosition);
        return convertView;
    }

    /**
     * Only name is shown. id is carried for the caller and is not read by the adapter.
     */
    public static class Item {
        private String name;
        private String id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
