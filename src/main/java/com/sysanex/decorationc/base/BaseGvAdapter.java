/*
 * Grid adapter that loads each image URL in the list into a cell through GlideUtils. With type -1
 * it shows every URL; with LISTTYPE it shows at most four and overlays the total count on the
 * fourth cell.
 */
package com.sysanex.decorationc.base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sysanex.decorationc.R;
import com.sysanex.decorationc.utils.GlideUtils;
import com.sysanex.decorationc.widget.LabelView;

import java.util.ArrayList;

public class BaseGvAdapter extends BaseAdapter {

    /**
     * -1 means show all and LISTTYPE means preview mode; any other value makes getCount return 0,
     * so nothing is shown.
     */
    private int type = -1;
    public static final int LISTTYPE=1;
    private LayoutInflater inflater;
    private GlideUtils glideUtils;
    private ArrayList<String> mList;
    private Activity mContext;

    public BaseGvAdapter(Activity context, ArrayList<String> mList) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        glideUtils = GlideUtils.getInstance();
        this.mList =mList;
        type=-1;
    }
    public BaseGvAdapter(Activity context, ArrayList<String> mList,int type) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        glideUtils = GlideUtils.getInstance();
        this.mList =mList;
        this.type=type;
    }
    @Override
    public int getCount() {
        int size=0;
        if (type==-1){
            size=mList.size();
        }else if(type==LISTTYPE){
            // Example: 7 URLs in LISTTYPE give a count of 4; 3 URLs give 3, and then the
            // position-3 label never appears.
            if (mList.size()>4){
                size=4;
            }else{
                size=mList.size();
            }
        }
        return size;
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
        // Reuses recycled cells through the ViewHolder tag to avoid re-inflating the layout and
        // repeating findViewById calls.
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.basegvadapter_layout,
                    null);
            holder.iv_photo=(ImageView) convertView.findViewById(R.id.iv_photo);
            holder.labelView=(LabelView)convertView.findViewById(R.id.labelView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        glideUtils.displayImage(mContext,mList.get(position),holder.iv_photo);
        // Visibility is set on every bind because a recycled cell may still show the label from an
        // earlier position 3.
        if (type==-1){
            holder.labelView.setVisibility(View.GONE);
        }else if (type==LISTTYPE){
            // 列表模式下在第四张图上显示图片总数
            if (position==3) {
                // With 7 URLs the label is filled from R.string.picNum with "7", the full list
                // size, not the four shown.
                holder.labelView.setText(mContext.getString(R.string.picNum,String.valueOf(mList.size())));
                holder.labelView.setVisibility(View.VISIBLE);
            }else{
                holder.labelView.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    private class ViewHolder {
        private ImageView iv_photo;
        private LabelView labelView;
    }
}
