/*
 * Lists designers with their portrait, name, identity line and case count, and opens
 * DesignerActivity for the one tapped. Rows reuse views through a ViewHolder kept in the view tag.
 * A single Bundle owned by the adapter carries the chosen designer and is cleared before each
 * launch. The portrait view, paired with a name, is passed to IntentUtils.ToActivity together with
 * the bundle.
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
import com.sysanex.decorationc.beans.DesignersListInfo;
import com.sysanex.decorationc.looking.ui.DesignerActivity;
import com.sysanex.decorationc.utils.GlideUtils;
import com.sysanex.decorationc.utils.IntentUtils;
import com.sysanex.decorationc.utils.StringUtils;
import com.sysanex.decorationc.widget.CircleImageView;

import java.util.List;

public class LookDesignerAdapter extends BaseAdapter {

	private Activity mContext;
	private LayoutInflater inflater;
	private GlideUtils glideUtils;
	private List<DesignersListInfo.Designers> mList;
	/**
	 * Shared by every row. onClick clears it before adding the designer, so no extras from an
	 * earlier tap remain.
	 */
	private Bundle bundle;

	public LookDesignerAdapter(Activity context , List<DesignersListInfo.Designers> list) {
	    this.mContext = context;
		inflater = LayoutInflater.from(context);
		glideUtils = GlideUtils.getInstance();
		mList = list;
		bundle = new Bundle();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.lookdesigneradapter_layout,null);
			holder.civ_portrai = (CircleImageView)convertView.findViewById(R.id.civ_portrai);
			holder.tv_name = (TextView)convertView.findViewById(R.id.tv_name);
			holder.tv_identity = (TextView)convertView.findViewById(R.id.tv_identity);
			holder.tv_works = (TextView)convertView.findViewById(R.id.tv_works);
			// The selector background is set once, at inflation, and stays on the row when it is
			// recycled.
			convertView.setBackgroundResource(R.drawable.white_gray_selector);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		final DesignersListInfo.Designers designersInfo = mList.get(position);
		if(designersInfo != null){
			// An empty or missing logo URL shows the bundled default portrait, which also replaces
			// any image left in a recycled row.
			if (!StringUtils.isNullOrEmpty(designersInfo.getUserlogo())){
				glideUtils.displayCircleImage(mContext,designersInfo.getUserlogo(),holder.civ_portrai);
			}else{
				holder.civ_portrai.setImageResource(R.drawable.pic_cirheader);
			}
			holder.tv_name.setText(designersInfo.getUsertruename());
			// Shows the title when it has text, and otherwise falls back to the position name.
			holder.tv_identity.setText(StringUtils.isNullOrEmpty(designersInfo.getTitel())?designersInfo.getPositionname():designersInfo.getTitel());
			// The case count is used as the format argument of the casenum string resource.
			holder.tv_works.setText(mContext.getString(R.string.casenum,designersInfo.getCasenum()));
		}
		// Set on every bind, so the listener refers to the designer at this row's current
		// position.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//跳转到详情页
				bundle.clear();
				// The whole designer record is passed as a Serializable under the key
				// designersInfo.
				bundle.putSerializable("designersInfo",designersInfo);
				Pair<View,String> headPortrait = Pair.create(holder.civ_portrai,"headPortrait");
				IntentUtils.ToActivity(mContext,DesignerActivity.class,bundle,headPortrait);
			}
		});
		return convertView;
	}

	private class ViewHolder{
		private CircleImageView civ_portrai;
		private TextView tv_name;
		private TextView tv_identity;
		private TextView tv_works;
	}

}
