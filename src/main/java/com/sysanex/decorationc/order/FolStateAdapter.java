/*
 * Fills a list or grid with text labels and draws the one at index select as chosen, in blue text
 * on the followup_on background; every other label gets black text on followup_off. The chosen
 * index is fixed when the adapter is built. A value outside 0..size-1, such as -1, highlights
 * nothing.
 */
package com.sysanex.decorationc.order;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysanex.decorationc.R;

import java.util.List;

public class FolStateAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<String> mlist;
    private List<Integer> mlist_id;
    private int select;

    /**
     * The lists are kept by reference, and getCount and getView read mlist, so mlist must not be
     * null.
     */
    public FolStateAdapter(Context context, List<String> mlist, List<Integer> mlist_id, int select) {
        this.context = context;
        this.mlist = mlist;
        this.mlist_id = mlist_id;
        this.select = select;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row inflates the layout and keeps its TextView in a ViewHolder on the view's tag;
        // a recycled row reads it back from there.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.folstateadapter_layout, null);
            holder.screen_btn = (TextView) convertView.findViewById(R.id.screen_btn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.screen_btn.setText(mlist.get(position));
        // Both branches set the colour and the background, because a recycled row may still carry
        // the other state.
        if(select==position){
            holder.screen_btn.setTextColor(Color.parseColor("#4b95f2"));
            holder.screen_btn.setBackgroundResource(R.drawable.followup_on);
        }else{
            holder.screen_btn.setTextColor(Color.parseColor("#000000"));
            holder.screen_btn.setBackgroundResource(R.drawable.followup_off);
        }
        return convertView;
    }

    class ViewHolder {
        TextView screen_btn;
    }

}
