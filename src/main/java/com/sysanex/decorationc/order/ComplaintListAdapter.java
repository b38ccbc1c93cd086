/*
 * Lists complaints as rows showing type, time, text and handling status, with an optional grid of
 * complaint images. Tapping a row opens ComplaintDetailActivity with that complaint's order ID and
 * complaint ID. Rows are recycled through a ViewHolder held in the view tag. One Bundle owned by
 * the adapter carries the extras for every tap.
 */
package com.sysanex.decorationc.order;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysanex.decorationc.R;
import com.sysanex.decorationc.base.BaseGvAdapter;
import com.sysanex.decorationc.base.ComplainListBean;
import com.sysanex.decorationc.order.ui.ComplaintDetailActivity;
import com.sysanex.decorationc.utils.IntentUtils;
import com.sysanex.decorationc.utils.StringUtils;
import com.sysanex.decorationc.widget.MyGridView;

import java.util.List;

/**
 * @description:[投诉列表]
 *
 */
public class ComplaintListAdapter extends BaseAdapter {
    private Activity mContext;

    private LayoutInflater inflater;
    private List<ComplainListBean.ComplainList> mList;
    /**
     * Reused for every row click, and cleared before each use so keys from an earlier tap never
     * carry over.
     */
    private Bundle bundle;

    public ComplaintListAdapter(Activity context, List<ComplainListBean.ComplainList> mList) {
        this.inflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mList = mList;
        bundle = new Bundle();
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
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // A null parent means the XML root's layout params are not resolved against the list.
            convertView = inflater.inflate(R.layout.complaintlistadapter_layout, null);
            holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tv_dealState = (TextView) convertView.findViewById(R.id.tv_dealState);
            holder.mgv_photo = (MyGridView) convertView.findViewById(R.id.mgv_photo);
            // Made non-clickable, unpressed and disabled once, when the row is inflated. These
            // states persist through recycling, and no item listener is ever set on this grid.
            holder.mgv_photo.setClickable(false);
            holder.mgv_photo.setPressed(false);
            holder.mgv_photo.setEnabled(false);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ComplainListBean.ComplainList complainList = mList.get(position);
        // A null entry skips binding, so a recycled row keeps its earlier text and its earlier
        // click listener.
        if (complainList != null) {
            holder.tv_type.setText(complainList.getComplainTypeName());
            holder.tv_time.setText(complainList.getCreateTime());
            holder.tv_content.setText(complainList.getContent());
            holder.tv_dealState.setText(complainList.getComplainStatusName());
            // The listener is replaced on each bind and captures this row's complainList, so a
            // recycled view opens the complaint it currently shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bundle.clear();
                    bundle.putString("OrderID", complainList.getOrderID());
                    bundle.putString("ComplainID", complainList.getComplainID());
                    IntentUtils.ToActivity(mContext, ComplaintDetailActivity.class, bundle);
                }
            });
            // A null or empty image string hides the grid. Otherwise a new BaseGvAdapter in
            // LISTTYPE mode is built from the converted URL list on every bind.
            if (!StringUtils.isNullOrEmpty(complainList.getComplainImageUrl())) {
                holder.mgv_photo.setVisibility(View.VISIBLE);
                holder.mgv_photo.setAdapter(new BaseGvAdapter(mContext, StringUtils.getListStr(complainList.getComplainImageUrl()), BaseGvAdapter.LISTTYPE));
            } else {
                holder.mgv_photo.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_type;
        private TextView tv_time;
        private TextView tv_content;
        private TextView tv_dealState;
        private MyGridView mgv_photo;
    }
}
