/*
 * Feeds a list of design cases to an adapter view, showing one card per CaseImageList with its
 * default image and title. Rows reuse inflated views through a ViewHolder stored in the view tag.
 * Tapping a card whose image URL string is not empty opens the image detail screen. It passes the
 * split URL list, the case id, share data and the owner id, and getShareContent builds the share
 * text.
 */
package com.sysanex.decorationc.looking;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import bean.CaseImageList;

import com.sysanex.decorationc.R;
import com.sysanex.decorationc.utils.GlideUtils;
import com.sysanex.decorationc.utils.IntentUtils;
import com.sysanex.decorationc.utils.StringUtils;

import java.util.List;

public class DesignWorksAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private GlideUtils glideUtils;
	private List<CaseImageList> mList;
	private Activity mContext;

	public DesignWorksAdapter(Activity context , List<CaseImageList> list) {
		inflater = LayoutInflater.from(context);
		glideUtils = GlideUtils.getInstance();
		mList = list;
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
		// A new row is inflated and its three child views cached only when no recycled view is
		// offered. Otherwise the holder cached in the tag is reused.
		if(convertView == null){
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.designworksadapter_layout,null);
			holder.cardView1 = (CardView)convertView.findViewById(R.id.cardView1);
			holder.iv_showPic = (ImageView)convertView.findViewById(R.id.iv_showPic);
			holder.tv_description = (TextView)convertView.findViewById(R.id.tv_description);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		// Fetched by position on each bind, so the listener below refers to the case now shown in
		// this row, not the one the row was first built for.
		final CaseImageList caseImageInfo = mList.get(position);
		if(caseImageInfo != null){
			glideUtils.displayImage(mContext,caseImageInfo.getDefaultImageUrl(),holder.iv_showPic);
			holder.tv_description.setText(caseImageInfo.getTitle());
			// The listener is set again on each bind with a non-null item, which replaces the one
			// left by an earlier item in a recycled row.
			holder.cardView1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//跳转到详情页面
					if(!StringUtils.isNullOrEmpty(caseImageInfo.getImageurls())){
						Bundle extras = new Bundle();
						// The detail screen opens at the first image, and the ISHASBAOMING flag is
						// always true from this list.
						extras.putInt("INTENT_IMAGE_CURRENTPOSITION",0);
						extras.putStringArrayList("INTENT_IMAGE_LIST", StringUtils.getListStr(caseImageInfo.getImageurls()));
						extras.putBoolean("INTENT_IMAGE_ISHASBAOMING",true);
						extras.putString("ieffectid",caseImageInfo.getCaseID());
						extras.putString("shareurl",caseImageInfo.getShareUrl());
						// A missing description is sent as an empty string rather than null.
						extras.putString("picdescription", StringUtils.isNullOrEmpty(caseImageInfo.getDescription())?"":caseImageInfo.getDescription());
						extras.putString("sharecontent",getShareContent(caseImageInfo));
						extras.putString("shareimageurl",caseImageInfo.getDefaultImageUrl());
						extras.putString("userid",caseImageInfo.getUserId());
						IntentUtils.ToImagesDetailActivityNew(mContext,extras);
					}
				}
			});
		}
		return convertView;
	}

	/**
	 * Joins the title, tag name and house style name with no separator, so Loft, Warm and Modern
	 * give LoftWarmModern. If building the string throws, the title alone is used.
	 */
	private String getShareContent(CaseImageList info){
		String result;
		try{
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append(info.getTitle())
					.append(info.getTagName())
					.append(info.getHouseStyeName());
			result = stringBuilder.toString();
		}catch (Exception e){
			e.printStackTrace();
			result = info.getTitle();
		}
		return result;
	}

	private class ViewHolder{
		private CardView cardView1;
		private ImageView iv_showPic;
		private TextView tv_description;
	}

}
