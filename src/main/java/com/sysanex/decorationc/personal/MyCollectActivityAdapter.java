/*
 * Lays out a collection list two items per row: each ListView row p shows list items 2p and 2p+1
 * in a left and a right card, with the image loaded through GlideUtils and the title set in a
 * TextView. getCount works out the row count from the list size, and getView binds one row by
 * index, reusing the views held in a ViewHolder stored as the row's tag. Tapping a card opens the
 * image detail screen through IntentUtils, passing that item's image URLs, the share text from
 * getShareContent and its other fields.
 */
package com.sysanex.decorationc.personal;

import android.app.Activity;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysanex.decorationc.R;
import com.sysanex.decorationc.beans.MyCollectionEffectImageInfo;
import com.sysanex.decorationc.utils.GlideUtils;
import com.sysanex.decorationc.utils.IntentUtils;
import com.sysanex.decorationc.utils.StringUtils;

import java.util.List;

public class MyCollectActivityAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Backing items, kept as the list reference the caller passed; each row uses two consecutive
     * entries.
     */
    private List<MyCollectionEffectImageInfo.EffectImageInfoList> mList;
    private GlideUtils glideUtils;
    private Activity mContext;

    public MyCollectActivityAdapter(Activity context, List<MyCollectionEffectImageInfo.EffectImageInfoList> list) {
        this.inflater = LayoutInflater.from(context);
        this.mList = list;
        this.glideUtils = GlideUtils.getInstance();
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // Rows needed at two items per row, rounded up: 5 items give 2 + 1 = 3 rows, 4 items give
        // 2 + 0 = 2, and an empty list gives 0.
        return (mList.size() / 2) + (mList.size()%2);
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
         final ViewHolder holder;
        // Only a new row inflates the layout and looks up its six views; a recycled row takes the
        // holder stored in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.mycollectactivityadapter_layout, null);
            holder.CardView_left = (CardView) convertView.findViewById(R.id.CardView_left);
            holder.tv_left = (TextView) convertView.findViewById(R.id.tv_left);
            holder.iv_left = (ImageView) convertView.findViewById(R.id.iv_left);

            holder.CardView_right = (CardView) convertView.findViewById(R.id.CardView_right);
            holder.tv_right = (TextView) convertView.findViewById(R.id.tv_right);
            holder.iv_right = (ImageView) convertView.findViewById(R.id.iv_right);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A valid row always has a left item because getCount rounds up; row 2 of a 5-item list
        // takes index 4.
        final MyCollectionEffectImageInfo.EffectImageInfoList infoLeft = mList.get(position * 2);
        glideUtils.displayImage(mContext,infoLeft.getDefaultImageUrl(), holder.iv_left);
        holder.tv_left.setText(infoLeft.getTitle());
        // The right slot is filled only while 2p+1 is inside the list: for 5 items, row 2 asks for
        // index 5, the test fails, and the else branch hides the right card.
        if ((position*2+1) < mList.size()) {
            final MyCollectionEffectImageInfo.EffectImageInfoList infoRight = mList.get(position * 2 + 1);
            glideUtils.displayImage(mContext, infoRight.getDefaultImageUrl(), holder.iv_right);
            holder.tv_right.setText(infoRight.getTitle());
            // a recycled row may have had its right card hidden
            holder.CardView_right.setVisibility(View.VISIBLE);
            if (holder.CardView_right.getVisibility() == View.VISIBLE){
                // The listener is set again on every bind so a recycled row opens the item it now
                // shows, not the one it showed before; the anonymous class captures this bind's
                // infoRight.
                holder.CardView_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtils.ToImagesDetailActivity(mContext,
                                StringUtils.getListStr(infoRight.getImageUrls()),holder.iv_right, infoRight.getEffectId(),
                                getShareContent(infoRight), infoRight.getDefaultImageUrl(), infoRight.getShareUrl(), infoRight.getDescription(),
                                infoRight.getUserId());
                    }
                });
            }
        }else {
            // INVISIBLE hides the card but keeps its space in the layout.
            holder.CardView_right.setVisibility(View.INVISIBLE);
        }
        // For the same reason as the right card, each bind replaces the listener with one bound to
        // this bind's infoLeft.
        holder.CardView_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.ToImagesDetailActivity(mContext,
                        StringUtils.getListStr(infoLeft.getImageUrls()),holder.iv_left, infoLeft.getEffectId(),
                        getShareContent(infoLeft), infoLeft.getDefaultImageUrl(), infoLeft.getShareUrl(), infoLeft.getDescription(),
                        infoLeft.getUserId());
            }
        });
        return convertView;
    }

    /**
     * Builds the share text by joining title, tag name, house type name and style name in that
     * order with no separator; if building throws, it falls back to the title alone.
     */
    private String getShareContent(MyCollectionEffectImageInfo.EffectImageInfoList info) {
        String content = "";
        try {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(info.getTitle())
                    .append(info.getTagName())
                    .append(info.getHouseTypeName())
                    .append(info.getStyleName());
            content = stringBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            content = info.getTitle();
        }
        return content;
    }

    /**
     * Holds the six views of one row so a recycled row skips findViewById.
     */
    private class ViewHolder {
        private CardView CardView_left, CardView_right;
        private ImageView iv_left, iv_right;
        private TextView tv_left, tv_right;
    }
}
