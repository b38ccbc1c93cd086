/*
 * Binds a list of appraisal records to rows that show the customer's logo, name, a star rating,
 * the content text and the creation time. getView reuses recycled rows through a ViewHolder kept
 * in the view's tag. It loads the logo through the shared GlideUtils instance when one is present
 * and falls back to a bundled drawable otherwise. The caller's list is kept as given, not copied.
 */
package com.sysanex.decorationc.looking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.sysanex.decorationc.R;
import com.sysanex.decorationc.beans.AppraisalListInfo;
import com.sysanex.decorationc.utils.GlideUtils;
import com.sysanex.decorationc.utils.StringUtils;
import com.sysanex.decorationc.widget.CircleImageView;

import java.util.List;

public class OtherAppraiseAdapter extends BaseAdapter {

    private List<AppraisalListInfo.AppraisalList> mList;

    private LayoutInflater inflater;

    private GlideUtils glideUtils;

    private Context mContext;

    public OtherAppraiseAdapter(Context context, List<AppraisalListInfo.AppraisalList> list) {
        inflater = LayoutInflater.from(context);
        mList = list;
        glideUtils = GlideUtils.getInstance();
        mContext = context;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means there is no row to recycle, so a new one is inflated. Its child
        // views are looked up once and kept in the tag, so later calls skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.otherappraiseadapter_layout, null);
            holder.civ_header = (CircleImageView) convertView.findViewById(R.id.civ_header);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.rb_bar = (RatingBar) convertView.findViewById(R.id.rb_bar);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A null entry in the list leaves the recycled row showing whatever it last held.
        AppraisalListInfo.AppraisalList appraisalInfo = mList.get(position);
        if (appraisalInfo != null) {
            if (!StringUtils.isNullOrEmpty(appraisalInfo.getCustomerlogo())) {
                glideUtils.displayCircleImage(mContext, appraisalInfo.getCustomerlogo(), holder.civ_header);
            } else {
                holder.civ_header.setImageResource(R.drawable.agent_default);
            }
            holder.tv_name.setText(appraisalInfo.getCustomertruename());
            // Score is drawn as stars: drop any fractional part, then one star per 20 points
            if (appraisalInfo.getScore().contains(".")) {
                // Only the text before the last dot is kept, so "86.5" becomes 86, and integer
                // division by 20 gives 4 stars. A score that is not an integer before the dot
                // makes parseInt throw.
                String split = appraisalInfo.getScore().substring(0, appraisalInfo.getScore().lastIndexOf("."));
                holder.rb_bar.setRating(Integer.parseInt(split) / 20);
            } else {
                // A whole score such as "100" gives 100 / 20 = 5 stars, and 59 gives 2 because the
                // division truncates.
                holder.rb_bar.setRating(Integer.parseInt(appraisalInfo.getScore()) / 20);
            }
            holder.tv_content.setText(appraisalInfo.getContent());
            holder.tv_time.setText(appraisalInfo.getCreatetime());
        }


        return convertView;
    }

    private class ViewHolder {
        private CircleImageView civ_header;
        private TextView tv_name;
        private RatingBar rb_bar;
        private TextView tv_content;
        private TextView tv_time;
    }
}
