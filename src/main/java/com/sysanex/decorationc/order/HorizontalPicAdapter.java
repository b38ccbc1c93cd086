/*
 * Shows a horizontal RecyclerView strip of local images, each with a delete icon, from a list of
 * ImageBean that the caller owns. The tag on each delete icon holds its ImageBean, so the single
 * listener passed in can tell which image was tapped. The caller changes the list itself and
 * notifies the adapter.
 */
package com.sysanex.decorationc.order;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sysanex.decorationc.R;
import com.sysanex.decorationc.beans.ImageBean;
import com.sysanex.decorationc.utils.GlideUtils;

import java.util.ArrayList;

public class HorizontalPicAdapter extends RecyclerView.Adapter<HorizontalPicAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private ArrayList<ImageBean> mList;
    private Activity mContext;
    private View.OnClickListener mLisenter;
    private GlideUtils glideUtils;

    public HorizontalPicAdapter(Activity context, ArrayList<ImageBean> list, View.OnClickListener lisenter) {
        inflater = LayoutInflater.from(context);
        glideUtils = GlideUtils.getInstance();
        mList = list;
        mLisenter = lisenter;
        mContext = context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same item layout as KeepDiaryPicAdapter, so both show the photo and the delete
        // icon the same way.
        View view = inflater.inflate(R.layout.keepdiarypicadapter_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.iv_photo = (ImageView) view.findViewById(R.id.iv_photo);
        viewHolder.iv_delPhoto = (ImageView) view.findViewById(R.id.iv_delPhoto);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ImageBean imageBean = mList.get(position);
        if (imageBean != null) {
            glideUtils.displayLocalImage(mContext, imageBean.getUri(), holder.iv_photo);
            holder.iv_delPhoto.setTag(imageBean);
        }
        // The listener is set on every bind. It finds the image from the clicked view's tag, not
        // from the position.
        holder.iv_delPhoto.setOnClickListener(mLisenter);
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_photo, iv_delPhoto;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
