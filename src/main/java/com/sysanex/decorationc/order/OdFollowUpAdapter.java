/*
 * Draws an order's progress history as a vertical timeline: each row shows the time, the person's
 * name and the content, plus an image grid when the entry has image URLs. Tapping a grid image
 * opens the image detail viewer on that picture, through a GridItemClick made from the same URL
 * string the grid was built from. All rows of one adapter share imgListLocation, which is passed
 * to every viewer launch.
 */
package com.sysanex.decorationc.order;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysanex.decorationc.R;
import com.sysanex.decorationc.base.BaseGvAdapter;
import com.sysanex.decorationc.beans.OrderProgressListBean;
import com.sysanex.decorationc.order.ui.DcrDiaryListActivity;
import com.sysanex.decorationc.photopicker.entity.ImagesPlugin;
import com.sysanex.decorationc.utils.IntentUtils;
import com.sysanex.decorationc.utils.StringUtils;
import com.sysanex.decorationc.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class OdFollowUpAdapter extends BaseAdapter {

	private final ArrayList<ImagesPlugin> imgListLocation = new ArrayList<>();
	private LayoutInflater inflater;
	private List<OrderProgressListBean.ProgressList> mList;
	private Activity mContext;

	public OdFollowUpAdapter(Activity context, List<OrderProgressListBean.ProgressList> list) {
		inflater = LayoutInflater.from(context);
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
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.odfollowupadapter_layout, null);
			holder.line = convertView.findViewById(R.id.line);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_identity = (TextView) convertView.findViewById(R.id.tv_identity);
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			holder.gv_show = (MyGridView) convertView.findViewById(R.id.gv_show);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final OrderProgressListBean.ProgressList progressInfo = mList.get(position);
		if (progressInfo != null) {
			// The connector line is hidden only on the first row, so the timeline starts there. On
			// other rows it is set back to visible, because the view may have been recycled from
			// the first row.
			if (position == 0) {
				holder.line.setVisibility(View.INVISIBLE);
			} else {
				holder.line.setVisibility(View.VISIBLE);
			}
			holder.tv_time.setText(progressInfo.getCreatetime());
			holder.tv_identity.setText(progressInfo.getUsertruename());
			holder.tv_content.setText(progressInfo.getContent());
			// StringUtils.getListStr splits the URL string both for the grid and for the click
			// handler, so grid positions match the indices in photoPaths.
			if (!StringUtils.isNullOrEmpty(progressInfo.getProgressimageurl())) {
				holder.gv_show.setVisibility(View.VISIBLE);
				// A new grid adapter and listener are built on every bind, so a recycled row shows
				// only its own images.
				holder.gv_show.setAdapter(new BaseGvAdapter(mContext, StringUtils.getListStr(progressInfo.getProgressimageurl())));
				holder.gv_show.setOnItemClickListener(new GridItemClick(progressInfo.getProgressimageurl()));
			} else {
				holder.gv_show.setVisibility(View.GONE);
			}
		}

		return convertView;
	}

	private class ViewHolder {
		private View line;
		private MyGridView gv_show;
		private TextView tv_time, tv_identity, tv_content;
	}

	private class GridItemClick implements AdapterView.OnItemClickListener {
		private ArrayList<String> photoPaths = new ArrayList<>();

		public GridItemClick(String urls) {
			photoPaths = StringUtils.getListStr(urls);
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			DcrDiaryListActivity.Refresh=false;
			IntentUtils.ToImagesDetailActivity(mContext, parent, photoPaths, imgListLocation, position, R.id.iv_photo);
		}
	}
}
