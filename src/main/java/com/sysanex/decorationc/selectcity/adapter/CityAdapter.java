/*
 * Binds a shared list of CityItem rows to a sticky-header list with two row kinds. A row whose
 * full name is "1" shows a grid backed by HotCityAdapter, and any other row shows the city's nick
 * name and selects that city when tapped. Headers and header ids both come from each item's sort
 * letters. The list is held by reference, so the owner fills it and then calls
 * notifyDataSetChanged.
 */
package com.sysanex.decorationc.selectcity.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysanex.decorationc.MyApplication;
import com.sysanex.decorationc.R;
import com.sysanex.decorationc.beans.CityItem;
import com.sysanex.decorationc.beans.EventInfo;
import com.sysanex.decorationc.dcrcase.ui.CaseFragment;
import com.sysanex.decorationc.utils.ACacheUtils;
import com.sysanex.decorationc.widget.MyGridView;
import com.sysanex.decorationc.widget.PinnedListView.StickyListHeadersAdapter;

import de.greenrobot.event.EventBus;

import java.util.List;

public class CityAdapter extends BaseAdapter implements
		StickyListHeadersAdapter {

	/**
	 * Kept as an Activity rather than a plain context because the row click handler calls finish()
	 * on it.
	 */
	private Activity mContext;
	private List<CityItem> cityList;
	private LayoutInflater inflater;

	public CityAdapter(Activity mContext, List<CityItem> cityList) {
		super();
		
		this.cityList = cityList;
		this.mContext = mContext;
		this.inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return cityList.size();
	}

	@Override
	public Object getItem(int position) {
		return cityList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}
	
	@Override
	public int getItemViewType(int position) {
		// Returns 0 for the hot-city grid row and 1 for a city row. The value must stay below
		// getViewTypeCount() so that each recycled view comes back with the holder type stored in
		// its tag.
		return cityList.get(position).getFullName().equals("1") ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		HotCityViewHolder hotviewholder = null;
		
		int type = getItemViewType(position);
		
		// A new view is inflated for each type and its holder is stored as the tag. On reuse, the
		// tag is cast back using the same type, so these switches must stay in step.
		if (convertView == null) {		
			
			switch (type) {
				case 0:	
					hotviewholder = new HotCityViewHolder();
					convertView = inflater.inflate(R.layout.hotcity_layout, null);
					hotviewholder.hot_gv = (MyGridView) convertView.findViewById(R.id.hot_gv);			
					convertView.setTag(hotviewholder);
					
					break;
				case 1:	
					holder = new ViewHolder();
					convertView = inflater.inflate(R.layout.city_item, null);
					holder.cityName = (TextView) convertView.findViewById(R.id.cityName);
					holder.rl_city = (RelativeLayout) convertView.findViewById(R.id.rl_city);
					convertView.setTag(holder);		
							
					break;
				}
			
		} else {

			switch (type) {
			case 0:
				hotviewholder = (HotCityViewHolder) convertView.getTag();
				break;
			case 1:
				holder = (ViewHolder) convertView.getTag();
				break;
			}

		}
		
		final CityItem cityItem = cityList.get(position);
		
		switch (type) {
		case 0:
			hotviewholder.hot_gv.setAdapter(new HotCityAdapter(mContext));		
			break;
		case 1:
			// The listener is reattached on every bind, so a recycled row always selects the city
			// now at this position, which is captured in the final cityItem.
			holder.rl_city.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// The selection is written to the application object, posted on the event bus
					// and cached under "selectCity" before finish() closes the screen.
					MyApplication.getInstance().SetCity(cityItem);
					CaseFragment.isShowProgress = true;
					EventBus.getDefault().post(new EventInfo("selectCity",cityItem));
					ACacheUtils.get(mContext).put("selectCity", cityItem);	
					mContext.finish();
				}
			});
			holder.cityName.setText(cityItem.getNickName());
			break;
		}
		

		return convertView;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderViewHolder holder;
		if (convertView == null) {
			holder = new HeaderViewHolder();
			convertView = inflater.inflate(
					R.layout.activity_custom_title_listview_section, parent,
					false);
			holder.text = (TextView) convertView.findViewById(R.id.header_text);
			convertView.setTag(holder);
			convertView.setEnabled(false);
			convertView.setClickable(false);

		} else {
			holder = (HeaderViewHolder) convertView.getTag();
		}
		
		// The sort letter "1" gets a fixed title; any other letter is upper-cased, so "b" becomes
		// "B".
		if("1".equals(cityList.get(position).getSortLetters())){
			holder.text.setText("热门城市");
		}else{
			holder.text.setText(cityList.get(position).getSortLetters().toUpperCase());
		}
		
		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		// The id is the char code of the first sort letter, so "b" gives 98. Rows with equal ids
		// share one header, which means rows of one letter need to be adjacent; the activity sorts
		// the list before notifying.
		return cityList.get(position).getSortLetters().charAt(0);
	}

	private class HeaderViewHolder {
		private TextView text;
	}

	private class ViewHolder {
		private TextView cityName;	
		private RelativeLayout rl_city;
	}
	
	private class HotCityViewHolder {
	
		private MyGridView hot_gv;	
	}

}
