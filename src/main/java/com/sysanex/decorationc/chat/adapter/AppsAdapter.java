/*
 * Feeds a list of AppBean items to a grid or list. It inflates item_app only when no recycled row
 * is offered, and caches the row's two child views in a ViewHolder stored as the row's tag. The
 * list passed in is held by reference, so later changes to it appear after notifyDataSetChanged.
 */
package com.sysanex.decorationc.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysanex.decorationc.R;
import com.sysanex.decorationc.chat.AppBean;

import java.util.ArrayList;

/**
 * 聊天功能面板的网格适配器：每项一个图标加名称。
 */
public class AppsAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<AppBean> mList;

    public AppsAdapter(Context context, ArrayList<AppBean> list) {
        this.inflater = LayoutInflater.from(context);
        this.mList = list;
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
        // Position doubles as the item id, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle. A new row is inflated with
        // attachToRoot false, so the parent adds it, and gets its holder as a tag. A recycled row
        // always carries a tag, because every row this adapter creates gets one.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_app, parent, false);
            holder = new ViewHolder();
            holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AppBean appBean = mList.get(position);
        // The icon is set as the background, so it stretches to the ImageView's bounds instead of
        // following src scaling.
        holder.iv_icon.setBackgroundResource(appBean.getIcon());
        holder.tv_name.setText(appBean.getFuncName());
        return convertView;
    }

    private class ViewHolder {
        private ImageView iv_icon;
        private TextView tv_name;
    }
}
