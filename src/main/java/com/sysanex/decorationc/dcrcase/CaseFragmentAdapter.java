/*
 * A list adapter showing one case per row: its default image, loaded through GlideUtils, and its
 * style name. Tapping the image opens the image detail screen with the case's image list, share
 * text, default image and share URL. Row views are recycled, and each keeps a ViewHolder in its
 * tag so the child views are looked up only once.
 */
package com.sysanex.decorationc.dcrcase;

import android.app.Activity;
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

public class CaseFragmentAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private GlideUtils glideUtils;
	private Activity mContext;
	private List<CaseImageList> mList;

	public CaseFragmentAdapter(Activity context, List<CaseImageList> list) {
		this.inflater = LayoutInflater.from(context);
		this.mContext = context;
		this.glideUtils = GlideUtils.getInstance();
		mList = list;
	}

	private class ViewHolder {
		private ImageView iv_left;
		private TextView tv_description;
		private ImageView iv_right;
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
		// The position doubles as the id, so ids change if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		ViewHolder holder = null;
		// A fresh view is inflated and its holder stored as the tag; a recycled view reuses that
		// holder, skipping findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.casefragmentadapter_layout, null);
			holder.iv_left = (ImageView) convertView.findViewById(R.id.iv_left);
			holder.tv_description = (TextView) convertView
					.findViewById(R.id.tv_description);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final CaseImageList caseImageInfo = mList.get(position);

		// A null entry skips binding, so a recycled row keeps the image, text and listener it last
		// showed.
		if (caseImageInfo !=null) {
			glideUtils.displayImage(mContext, caseImageInfo.getDefaultImageUrl(), holder.iv_left);

			holder.tv_description.setText(caseImageInfo.getHouseStyeName());

			holder.iv_left.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A tap does nothing when the case's image string is null or empty; otherwise
					// the string is passed through StringUtils.getListStr before opening the
					// detail screen.
					if (!StringUtils.isNullOrEmpty(caseImageInfo.getImageurls())) {
						IntentUtils.ToImagesDetailActivity(mContext, StringUtils.getListStr(caseImageInfo.getImageurls()), v, getShareContent(caseImageInfo), caseImageInfo.getDefaultImageUrl(),caseImageInfo.getShareUrl());

					}
				}
			});
		}


		return convertView;
	}

	/**
	 * 获取分享内容
	 *
	 * @param info
	 * @return
	 */
	private String getShareContent(CaseImageList info) {
		// Joins title, tag name and style name with no separator; for example, "A", "B" and "C"
		// give "ABC". On an exception it falls back to the title alone.
		String content = "";
		try {
			content = new StringBuilder().append(info.getTitle()).append(info.getTagName()).append(info.getHouseStyeName()).toString();
		} catch (Exception e) {
			e.printStackTrace();
			content = info.getTitle();
		}

		return content;
	}


}
