/*
 * Binds diary entries to list rows showing author avatar and name, time, stage, text, address and
 * an optional image grid. The author fields come from the logged-in user held by MyApplication,
 * not from the entry, so every row shows the same person. Rows are recycled through a ViewHolder
 * in the view tag. An entry with images gets a fresh grid adapter and a GridItemClick listener
 * that opens those images at the tapped position.
 */
package com.sysanex.decorationc.order;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysanex.decorationc.MyApplication;
import com.sysanex.decorationc.R;
import com.sysanex.decorationc.base.BaseGvAdapter;
import com.sysanex.decorationc.beans.DcrDiaryListInfo;
import com.sysanex.decorationc.order.ui.DcrDiaryListActivity;
import com.sysanex.decorationc.photopicker.entity.ImagesPlugin;
import com.sysanex.decorationc.utils.GlideUtils;
import com.sysanex.decorationc.utils.IntentUtils;
import com.sysanex.decorationc.utils.StringUtils;
import com.sysanex.decorationc.widget.CircleImageView;
import com.sysanex.decorationc.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * @description:[日记列表]
 *
 */
public class DcrDiaryListAdapter extends BaseAdapter {
    private Activity mContext;

    private LayoutInflater inflater;
    private List<DcrDiaryListInfo.OwnerDynamicList> mList;
    /**
     * An empty list passed unchanged to the image viewer on every tap and shared by all rows.
     */
    private ArrayList<ImagesPlugin> imgListLocation = new ArrayList<ImagesPlugin>();
    /**
     * The shared GlideUtils instance, fetched once and used for the avatar on every bind.
     */
    private GlideUtils glideUtils;

    public DcrDiaryListAdapter(Activity context, List<DcrDiaryListInfo.OwnerDynamicList> mList) {
        this.inflater = LayoutInflater.from(context);
        this.mList = mList;
        this.mContext = context;
        glideUtils = GlideUtils.getInstance();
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
        // The position doubles as the item id, so ids are not stable when entries move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // A null parent means the XML root's layout params are not resolved against the list.
            convertView = inflater.inflate(R.layout.dcrdiarylistadapter_layout, null);
            holder.civ_portrai = (CircleImageView) convertView.findViewById(R.id.civ_portrai);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_stage = (TextView) convertView.findViewById(R.id.tv_stage);
            holder.tv_description = (TextView) convertView.findViewById(R.id.tv_description);
            holder.tv_location = (TextView) convertView.findViewById(R.id.tv_location);
            holder.mgv_photo = (MyGridView) convertView.findViewById(R.id.mgv_photo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final DcrDiaryListInfo.OwnerDynamicList ownerDynamicInfo = mList.get(position);
        // A null entry skips binding, so a recycled row keeps the content it showed before.
        if (ownerDynamicInfo != null) {
            // getUserInfo is read again on each bind. A null or empty PassLogo falls back to
            // agent_default, which also replaces any image left on a recycled row.
            if (!StringUtils.isNullOrEmpty(MyApplication.getInstance().getUserInfo().getPassLogo())) {
                glideUtils.displayCircleImage(mContext, MyApplication.getInstance().getUserInfo().getPassLogo(), holder.civ_portrai);
            } else {
                holder.civ_portrai.setImageResource(R.drawable.agent_default);
            }
            // The name shown is the current user's true name on every row, whatever entry the row
            // holds.
            holder.tv_name.setText(MyApplication.getInstance().getUserInfo().getTrueName());
            holder.tv_time.setText(ownerDynamicInfo.getCreateDate());
            holder.tv_stage.setText(ownerDynamicInfo.getProcessName());
            holder.tv_description.setText(ownerDynamicInfo.getContent());
            holder.tv_location.setText(ownerDynamicInfo.getAddress());
            // A null or empty image string hides the grid with GONE. Otherwise the grid adapter
            // and listener are rebuilt from the same string on each bind.
            if (!StringUtils.isNullOrEmpty(ownerDynamicInfo.getOwnerDynamicImgUrl())) {
                holder.mgv_photo.setVisibility(View.VISIBLE);
                holder.mgv_photo.setAdapter(new BaseGvAdapter(mContext, StringUtils.getListStr(ownerDynamicInfo.getOwnerDynamicImgUrl())));
                holder.mgv_photo.setOnItemClickListener(new GridItemClick(ownerDynamicInfo.getOwnerDynamicImgUrl()));
            } else {
                holder.mgv_photo.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    private class ViewHolder {
        private CircleImageView civ_portrai;
        private TextView tv_name;
        private TextView tv_time;
        private TextView tv_stage;
        private TextView tv_description;
        private TextView tv_location;
        private MyGridView mgv_photo;
    }

    /**
     * 点击显示图片的条目监听事件
     */
    private class GridItemClick implements AdapterView.OnItemClickListener {
        private ArrayList<String> photoPaths = new ArrayList<>();

        /**
         * The URL string is converted to a path list once, when the listener is created, and each
         * tap reuses it.
         */
        public GridItemClick(String url) {
            this.photoPaths = StringUtils.getListStr(url);
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Clears DcrDiaryListActivity's static Refresh flag. It then hands the grid, the
            // paths, the shared empty list, the tapped position and R.id.iv_photo to
            // IntentUtils.ToImagesDetailActivity.
            DcrDiaryListActivity.Refresh = false;
            IntentUtils.ToImagesDetailActivity(mContext,parent,photoPaths,imgListLocation,position,R.id.iv_photo);
        }
    }
}
