/*
 * Lists service team members with their rating state: each row shows a name and a role. A state of
 * 0 shows an unrated badge with the score and comment hidden. A state of 1 shows a rated badge
 * with a star score and the comment. Rows are recycled through a ViewHolder held in the view tag.
 * The constructor keeps only an inflater built from the context, not the context itself.
 */
package com.sysanex.decorationc.order;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.sysanex.decorationc.R;
import com.sysanex.decorationc.beans.ServiceTeamScoreInfo;
import com.sysanex.decorationc.utils.StringUtils;

import java.util.List;

/**
 * @description:[评价列表]
 *
 */
public class EvaluateActivityAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<ServiceTeamScoreInfo.ServiceList> mList;

    public EvaluateActivityAdapter(Activity context, List<ServiceTeamScoreInfo.ServiceList> mList) {
        this.inflater = LayoutInflater.from(context);
        this.mList = mList;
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
            convertView = inflater.inflate(R.layout.evaluateactivityadapter_layout, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_positionName = (TextView) convertView.findViewById(R.id.tv_positionName);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar);
            holder.tv_Content = (TextView) convertView.findViewById(R.id.tv_Content);
            holder.iv_evaluateState = (ImageView) convertView.findViewById(R.id.iv_evaluateState);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ServiceTeamScoreInfo.ServiceList serviceList = mList.get(position);
        if (serviceList != null) {
            // The true name is shown unless it is null or empty, in which case the login user name
            // is used instead.
            holder.tv_name.setText(StringUtils.isNullOrEmpty(serviceList.getUserTrueName()) ? serviceList.getUserName() : serviceList.getUserTrueName());
            holder.tv_positionName.setText(serviceList.getPositionName());
            // State and score arrive as strings parsed with Integer.parseInt, so a null or
            // non-numeric value throws NumberFormatException during layout. States 0 and 1 set
            // every view they touch. Any other value leaves the rating, comment and badge as a
            // recycled row last had them.
            if (Integer.parseInt(serviceList.getState()) == 0) {
                // INVISIBLE rather than GONE keeps the space of the rating bar and comment, so the
                // row layout does not collapse for unrated members.
                holder.ratingBar.setVisibility(View.INVISIBLE);
                holder.tv_Content.setVisibility(View.INVISIBLE);
                holder.iv_evaluateState.setImageResource(R.drawable.pic_unvalued);
            } else if (Integer.parseInt(serviceList.getState()) == 1) {
                holder.ratingBar.setVisibility(View.VISIBLE);
                // Dividing the parsed score by 20f keeps fractions: a score of 87 gives 4.35, and
                // the bar then displays that value according to its own step size.
                holder.tv_Content.setVisibility(View.VISIBLE);
                // Score 100 gives 5 stars and 90 gives 4.5.
                holder.ratingBar.setRating(Integer.parseInt(serviceList.getScore()) / 20f);
                holder.tv_Content.setText(serviceList.getContent());
                holder.iv_evaluateState.setImageResource(R.drawable.pic_valued);
            }
        }
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_name;
        private TextView tv_positionName;
        private RatingBar ratingBar;
        private TextView tv_Content;
        private ImageView iv_evaluateState;
    }
}
