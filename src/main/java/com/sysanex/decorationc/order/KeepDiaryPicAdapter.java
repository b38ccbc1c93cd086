/*
 * Adapter-view version of the photo list: each row shows a local image loaded through GlideUtils
 * and a delete icon whose tag is the row's ImageBean. One click listener from the caller serves
 * every delete icon and finds the image by that tag. The list is shared with the caller, which
 * must call notifyDataSetChanged after changing it.
 */
package com.sysanex.decorationc.order;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sysanex.decorationc.R;
import com.sysanex.decorationc.beans.ImageBean;
import com.sysanex.decorationc.utils.GlideUtils;

import java.util.ArrayList;

public class KeepDiaryPicAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<ImageBean> mList;
    private Activity mContext;
    private View.OnClickListener mLisenter;
    private GlideUtils glideUtils;

    public KeepDiaryPicAdapter(Activity context, ArrayList<ImageBean> list, View.OnClickListener lisenter) {
        inflater = LayoutInflater.from(context);
        glideUtils = GlideUtils.getInstance();
        mList = list;
        mLisenter = lisenter;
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
        ViewHolder holder;
        // A new row inflates the layout and keeps both ImageViews in a ViewHolder on the view's
        // tag; a recycled row reads them back instead of searching the layout again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.keepdiarypicadapter_layout, null);
            holder.iv_photo = (ImageView) convertView.findViewById(R.id.iv_photo);
            holder.iv_delPhoto = (ImageView) convertView.findViewById(R.id.iv_delPhoto);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null entry still takes a row but loads no image.
        ImageBean imageBean = mList.get(position);
        if (imageBean != null) {
            glideUtils.displayLocalImage(mContext, imageBean.getUri(), holder.iv_photo);
            holder.iv_delPhoto.setTag(imageBean);
        }
        holder.iv_delPhoto.setOnClickListener(mLisenter);

        return convertView;
    }

    private class ViewHolder {
        private ImageView iv_photo, iv_delPhoto;
    }
}
