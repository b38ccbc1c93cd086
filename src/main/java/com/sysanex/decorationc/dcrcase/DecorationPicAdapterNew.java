/*
 * A list adapter that packs two cases into each row, a left and a right card, each showing the
 * case's default image and title. Row p shows list items 2p and 2p+1. The right card is hidden
 * when 2p+1 runs past the end of the list. Tapping either card clears CaseFragment.isShowProgress
 * and opens the image detail screen with that case's images, id, share text, default image, share
 * URL, description and user id. Recycled rows keep a ViewHolder in their tag.
 */
package com.sysanex.decorationc.dcrcase;

import android.app.Activity;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import bean.CaseImageList;

import com.sysanex.decorationc.R;
import com.sysanex.decorationc.dcrcase.ui.CaseFragment;
import com.sysanex.decorationc.utils.GlideUtils;
import com.sysanex.decorationc.utils.IntentUtils;
import com.sysanex.decorationc.utils.StringUtils;

import java.util.List;

public class DecorationPicAdapterNew extends BaseAdapter {

	private LayoutInflater inflater;
	private GlideUtils glideUtils;
	private Activity mContext;

	private List<CaseImageList> mList;

	public DecorationPicAdapterNew(Activity context, List<CaseImageList> list) {
		this.inflater = LayoutInflater.from(context);
		this.mList = list;
		this.glideUtils = GlideUtils.getInstance();
		this.mContext = context;
	}

	private class ViewHolder {
		private CardView CardView_left;
		private TextView tv_left;
		private ImageView iv_left;
		private CardView CardView_right;
		private TextView tv_right;
		private ImageView iv_right;

	}

	@Override
	public int getCount() {
		// For example, 5 items give 5/2 + 5%2 = 2 + 1 = 3 rows, the last holding only a left card;
		// 0 items give 0 rows.
		int count = mList.size();
		// 每行显示两项
		return count / 2 + count % 2;
	}

	@Override
	public Object getItem(int position) {
		// Only the left item of a row is returned, so the right item cannot be reached through
		// getItem.
		return mList.get(position * 2);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		ViewHolder holder = null;
		// A fresh view is inflated and its holder stored as the tag; a recycled view reuses that
		// holder.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.mycollectactivityadapter_layout, null);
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

		// A left item always exists, since rounding up in getCount keeps 2p below the list size
		// for every row.
		final CaseImageList infoLeft = mList.get(position * 2);
		glideUtils.displayImage(mContext, infoLeft.getDefaultImageUrl(),holder.iv_left);
		holder.tv_left.setText(infoLeft.getTitle());

		// For example, with 5 items, row 2 has 2*2+1 = 5, which is not below 5, so the right card
		// is hidden.
		if (position * 2 + 1 < mList.size()) {
			holder.CardView_right.setVisibility(View.VISIBLE);
			final CaseImageList infoRight = mList.get(position * 2 + 1);

			glideUtils.displayImage(mContext, infoRight.getDefaultImageUrl(),holder.iv_right);
			holder.tv_right.setText(infoRight.getTitle());

			// This is always true here, since the card was made visible just above.
			if (holder.CardView_right.getVisibility() == View.VISIBLE) {
				final ViewHolder viewHolder = holder;
				holder.CardView_right.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						CaseFragment.isShowProgress = false;
						IntentUtils.ToImagesDetailActivity(mContext,
								StringUtils.getListStr(infoRight.getImageurls()),
								viewHolder.iv_right, infoRight.getCaseID(),
								getShareContent(infoRight),
								infoRight.getDefaultImageUrl(),infoRight.getShareUrl(),infoRight.getDescription(),infoRight.getUserId());
					}
				});
			}
		} else {
			// INVISIBLE, unlike GONE, keeps the right card's space in the layout.
			holder.CardView_right.setVisibility(View.INVISIBLE);
		}

		// The anonymous listener can only capture a final local, so the holder is copied into one.
		final ViewHolder viewHolder = holder;

		holder.CardView_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The right card's listener clears the same static flag before opening the detail
				// screen.
				CaseFragment.isShowProgress = false;
				IntentUtils.ToImagesDetailActivity(mContext, StringUtils.getListStr(infoLeft.getImageurls()), viewHolder.iv_left, infoLeft.getCaseID(), getShareContent(infoLeft),infoLeft.getDefaultImageUrl(),infoLeft.getShareUrl(),infoLeft.getDescription(),infoLeft.getUserId());
			}
		});
		return convertView;
	}


	/**
	 * 获取分享内容
	 *
	 * @param info
	 * @return
	 */
	private String getShareContent(CaseImageList info) {
		// Builds the same share text as CaseFragmentAdapter: title, tag name and style name joined
		// with no separator, falling back to the title alone on an exception.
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
