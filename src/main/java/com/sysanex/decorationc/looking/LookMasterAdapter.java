/*
 * Lists GongZhangList entries with their portrait, name, job age and appraisal count, and opens
 * MasterActivity for the entry tapped. Rows reuse views through a ViewHolder kept in the view tag.
 * One Bundle owned by the adapter is cleared and refilled on each tap. The portrait view goes with
 * that bundle to IntentUtils.ToActivity, paired with the name headGPortrait.
 */
package com.sysanex.decorationc.looking;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysanex.decorationc.R;
import com.sysanex.decorationc.beans.GongzhangListBean;
import com.sysanex.decorationc.looking.ui.MasterActivity;
import com.sysanex.decorationc.utils.GlideUtils;
import com.sysanex.decorationc.utils.IntentUtils;
import com.sysanex.decorationc.utils.StringUtils;
import com.sysanex.decorationc.widget.CircleImageView;

import java.util.List;

public class LookMasterAdapter extends BaseAdapter {

	private Activity mContext;
	private LayoutInflater inflater;
	private GlideUtils glideUtils;
	private List<GongzhangListBean.GongZhangList> mList;
	/**
	 * One Bundle serves all rows. onClick clears it before the entry is added, so only the latest
	 * tap's extras are sent.
	 */
	private Bundle bundle;

	public LookMasterAdapter(Activity context , List<GongzhangListBean.GongZhangList> list) {
		mContext = context;
		inflater = LayoutInflater.from(context);
		glideUtils = GlideUtils.getInstance();
		mList = list;
		bundle	= new Bundle();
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
		if(convertView == null){
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.lookmasteradapter_layout,null);
			holder.civ_portrai = (CircleImageView)convertView.findViewById(R.id.civ_portrai);
			holder.tv_masterName = (TextView)convertView.findViewById(R.id.tv_masterName);
			holder.tv_masterAge = (TextView)convertView.findViewById(R.id.tv_masterAge);
			holder.tv_masterJobAge = (TextView)convertView.findViewById(R.id.tv_masterJobAge);
			holder.tv_GPA = (TextView)convertView.findViewById(R.id.tv_GPA);
			// Applied once, at inflation, and kept by the row when it is recycled.
			convertView.setBackgroundResource(R.drawable.white_gray_selector);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		final GongzhangListBean.GongZhangList gongzhangInfo = mList.get(position);
		if(gongzhangInfo != null){
			// With no logo URL, the default portrait resource is set, replacing any picture a
			// recycled row still shows.
			if (!StringUtils.isNullOrEmpty(gongzhangInfo.getUserlogo())){
				glideUtils.displayCircleImage(mContext,gongzhangInfo.getUserlogo(),holder.civ_portrai);
			}else{
				holder.civ_portrai.setImageResource(R.drawable.pic_cirheader);
			}
			holder.tv_masterName.setText(gongzhangInfo.getUsertruename());
			// The age field is always set to empty text, so it never keeps text from a previous
			// row.
			holder.tv_masterAge.setText("");
			// Job age and appraisal count are the format arguments of the master_age and
			// master_Appraisalnum string resources.
			holder.tv_masterJobAge.setText(mContext.getString(R.string.master_age,gongzhangInfo.getJobage()));
			holder.tv_GPA.setText(mContext.getString(R.string.master_Appraisalnum,gongzhangInfo.getAppraisalnum()));
		}
		// Reset on every bind, so a tap uses this position's entry rather than the one captured
		// when the row was first created.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//跳转到详情页
				bundle.clear();
				// The whole entry is passed as a Serializable under the key gongzhangInfo.
				bundle.putSerializable("gongzhangInfo",gongzhangInfo);
				// The transition name here is headGPortrait, which differs from the headPortrait
				// used by the designer list.
				Pair<View,String> headPortrait = Pair.create(holder.civ_portrai,"headGPortrait");
				IntentUtils.ToActivity(mContext,MasterActivity.class,bundle,headPortrait);
			}
		});
		return convertView;
	}

	private class ViewHolder{
		private CircleImageView civ_portrai;
		private TextView tv_masterName;
		private TextView tv_masterAge;
		private TextView tv_masterJobAge;
		private TextView tv_GPA;
	}

}
