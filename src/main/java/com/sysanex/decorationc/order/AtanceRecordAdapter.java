/*
 * Binds a list of acceptance records to rows that show stage, person, time and text, plus an
 * optional grid of images. getView reuses rows through a ViewHolder stored as the view tag. When a
 * record has an image string, getView gives the grid its own BaseGvAdapter and a GridItemClick
 * listener that opens those images. The adapter keeps the caller's list rather than a copy, so
 * later changes appear only after notifyDataSetChanged.
 */
package com.sysanex.decorationc.order;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysanex.decorationc.R;
import com.sysanex.decorationc.base.BaseGvAdapter;
import com.sysanex.decorationc.beans.AcceptanceListInfo;
import com.sysanex.decorationc.order.ui.DcrDiaryListActivity;
import com.sysanex.decorationc.photopicker.entity.ImagesPlugin;
import com.sysanex.decorationc.utils.IntentUtils;
import com.sysanex.decorationc.utils.StringUtils;
import com.sysanex.decorationc.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class AtanceRecordAdapter extends BaseAdapter {
    private Activity mContext;
    private LayoutInflater inflater;
    private List<AcceptanceListInfo.AcceptanceList> mList;
    /**
     * An empty list handed to the image viewer on every grid tap; nothing here adds to it, and all
     * rows share it.
     */
    private ArrayList<ImagesPlugin> imgListLocation = new ArrayList<ImagesPlugin>();

    public AtanceRecordAdapter(Activity context, List<AcceptanceListInfo.AcceptanceList> mList) {
        this.inflater = LayoutInflater.from(context);
        this.mList = mList;
        this.mContext = context;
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
        // The position doubles as the item id, so ids do not stay with an entry when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the XML root's layout params are not resolved
            // against the list.
            convertView = inflater.inflate(R.layout.atancerecordadapter_layout, null);
            holder.line = convertView.findViewById(R.id.line);
            holder.tv_phase = (TextView) convertView.findViewById(R.id.tv_phase);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_Stime = (TextView) convertView.findViewById(R.id.tv_Stime);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.gv_show = (MyGridView) convertView.findViewById(R.id.gv_show);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final AcceptanceListInfo.AcceptanceList acceptanceInfo = mList.get(position);
        // A null entry skips binding entirely, so a recycled row keeps whatever it showed before.
        if (acceptanceInfo != null) {
            // Both branches set visibility because a recycled view may have served any position:
            // row 0 hides the line view and every later row shows it.
            if (position == 0) {
                holder.line.setVisibility(View.INVISIBLE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }
            holder.tv_phase.setText(acceptanceInfo.getAcceptanceStageName());
            holder.tv_name.setText(acceptanceInfo.getUserTrueName());
            // The creation time is the format argument of the yanshou_time string resource.
            holder.tv_Stime.setText(mContext.getString(R.string.yanshou_time, acceptanceInfo.getCreateTime()));
            holder.tv_content.setText(acceptanceInfo.getContent());
            // A null or empty image string hides the grid with GONE, which removes it from layout.
            // Otherwise a new adapter and click listener are built from the same string on each
            // bind.
            if (!StringUtils.isNullOrEmpty(acceptanceInfo.getImageUrl())) {
                holder.gv_show.setVisibility(View.VISIBLE);
                holder.gv_show.setAdapter(new BaseGvAdapter(mContext, StringUtils.getListStr(acceptanceInfo.getImageUrl())));
                holder.gv_show.setOnItemClickListener(new GridItemClick(acceptanceInfo.getImageUrl()));
            } else {
                holder.gv_show.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    private class ViewHolder {
        private View line;
        private TextView tv_phase;
        private TextView tv_name;
        private TextView tv_Stime;
        private TextView tv_content;
        private MyGridView gv_show;
    }

    /**
     * 点击显示图片的条目监听事件
     */
    private class GridItemClick implements AdapterView.OnItemClickListener {
        private ArrayList<String> photoPaths = new ArrayList<>();

        /**
         * The record's image string is converted with StringUtils.getListStr once, when the
         * listener is made, and every tap reuses that list.
         */
        public GridItemClick(String url) {
            this.photoPaths = StringUtils.getListStr(url);
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Clears the static Refresh flag on DcrDiaryListActivity, then passes the grid, the
            // paths, the shared empty list, the tapped cell position and R.id.iv_photo to
            // IntentUtils.ToImagesDetailActivity.
            DcrDiaryListActivity.Refresh = false;
            IntentUtils.ToImagesDetailActivity(mContext,parent,photoPaths,imgListLocation,position,R.id.iv_photo);
        }
    }
}
