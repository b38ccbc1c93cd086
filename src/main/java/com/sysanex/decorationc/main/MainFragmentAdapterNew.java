/*
 * Binds recommendation items into recycler rows and opens an image detail screen when a card is
 * tapped. convert fills the image, a title formatted with the item title and image count, the tag
 * and the time text. It then attaches a click listener that packs the item's images, share data
 * and ids into a Bundle for IntentUtils. getShareContent builds the share text placed in that
 * bundle.
 */
package com.sysanex.decorationc.main;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import bean.Recommends;

import com.sysanex.decorationc.R;
import com.sysanex.decorationc.base.BaseRecylerViewAdapter;
import com.sysanex.decorationc.base.BaseViewHolder;
import com.sysanex.decorationc.utils.GlideUtils;
import com.sysanex.decorationc.utils.IntentUtils;
import com.sysanex.decorationc.utils.StringUtils;

import java.util.List;

public class MainFragmentAdapterNew extends BaseRecylerViewAdapter<Recommends> {

    private GlideUtils glideUtils = GlideUtils.getInstance();
    private Context context;

    public MainFragmentAdapterNew(Context mContext, RecyclerView recyclerView, List<Recommends> mDatas, int mLayoutId) {
        super(mContext, recyclerView, mDatas, mLayoutId);
        this.context = mContext;
    }

    @Override
    public void convert(Context mContext, RecyclerView.ViewHolder holder, final Recommends recommends) {
        // Only BaseViewHolder rows are bound, and any other holder type is left untouched.
        if (holder instanceof BaseViewHolder) {
            ImageView iv_pic = (ImageView) ((BaseViewHolder) holder).getView(R.id.iv_pic);
            // Loads the cover image. The title line then formats the item title with the count of
            // entries StringUtils.getListStr derives from the images value, so an item whose
            // images yield three entries formats with 3.
            glideUtils.displayImage(context, recommends.getDefaultImageUrl(), iv_pic);
            ((BaseViewHolder) holder).setText(R.id.tv_title, context.getString(R.string.recommend_size, recommends.getTitle(), StringUtils.getListStr(recommends.getImages()).size()));
            ((BaseViewHolder) holder).setText(R.id.tv_tagName, recommends.getTagName());
            ((BaseViewHolder) holder).setText(R.id.tv_name, recommends.getTimeVal());
            CardView cardView = (CardView) ((BaseViewHolder) holder).getView(R.id.cardView);
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on items whose images value is null or empty do nothing. Otherwise the
                    // detail screen opens at the first image, index 0.
                    if (!StringUtils.isNullOrEmpty(recommends.getImages())) {
                        Bundle mBundle = new Bundle();
                        mBundle.putInt("INTENT_IMAGE_CURRENTPOSITION", 0);
                        mBundle.putStringArrayList("INTENT_IMAGE_LIST", StringUtils.getListStr(recommends.getImages()));
                        mBundle.putBoolean("INTENT_IMAGE_ISHASBAOMING", true);
                        mBundle.putString("ieffectid", recommends.getEffectId());
                        mBundle.putString("shareurl", recommends.getShareUrl());
                        // A missing description is sent as "" rather than null.
                        mBundle.putString("picdescription", StringUtils.isNullOrEmpty(recommends.getDescription()) ? "" : recommends.getDescription());
                        mBundle.putString("sharecontent", getShareContent(recommends));
                        mBundle.putString("shareimageurl", recommends.getDefaultImageUrl());
                        mBundle.putString("userid",recommends.getUserId());
                        IntentUtils.ToImagesDetailActivityNew(context, mBundle);
                    }
                }
            });

        }
    }

    /**
     * Concatenates the title, tag name, house type name and style name with no separator, so
     * "Loft", "New", "2BR" and "Modern" give "LoftNew2BRModern". If anything in building the
     * string throws, the share text falls back to the bare title.
     */
    private String getShareContent(Recommends info) {
        String shareContent;
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(info.getTitle()).append(info.getTagName()).append(info.getHouseTypeName()).append(info.getStyleName());
            shareContent = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            shareContent = info.getTitle();
        }
        return shareContent;
    }
}
