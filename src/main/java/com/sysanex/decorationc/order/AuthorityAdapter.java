/*
 * Fills a grid or list with one icon-and-label cell per MyOrderDetailActivity.Text, reusing cells
 * through a ViewHolder kept in the view's tag. The list is held by reference, so the caller must
 * notify after changing it.
 */
package com.sysanex.decorationc.order;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysanex.decorationc.R;
import com.sysanex.decorationc.order.ui.MyOrderDetailActivity;

import java.util.List;

/**
 * @description:[订单详情入口格子] 图标 + 文字
 */
public class AuthorityAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<MyOrderDetailActivity.Text> mList;

    public AuthorityAdapter(Activity context, List<MyOrderDetailActivity.Text> list) {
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
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the layout root's own layout params are dropped and
            // the parent's defaults apply.
            convertView = inflater.inflate(R.layout.authorityadapter_layout, null);
            holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyOrderDetailActivity.Text text = mList.get(position);
        // text.id is used as a drawable resource id.
        holder.iv_icon.setImageResource(text.id);
        holder.tv_name.setText(text.name);
        return convertView;
    }

    /**
     * Caches the two child views so a recycled cell skips findViewById.
     */
    private class ViewHolder {
        private ImageView iv_icon;
        private TextView tv_name;
    }
}
