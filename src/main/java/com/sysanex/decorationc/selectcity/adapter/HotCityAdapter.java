/*
 * Grid of the cities read from the lookup table when the adapter is built, one cell per city. A
 * tap builds a CityItem from the city, stores it as the application's city, posts it on the event
 * bus, caches it and closes the activity.
 */
package com.sysanex.decorationc.selectcity.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bean.City;

import com.sysanex.decorationc.MyApplication;
import com.sysanex.decorationc.R;
import com.sysanex.decorationc.beans.CityItem;
import com.sysanex.decorationc.beans.EventInfo;
import com.sysanex.decorationc.utils.ACacheUtils;
import com.sysanex.decorationc.utils.pinyin.PinYin;

import de.greenrobot.event.EventBus;

import helper.AllItemInfoDaoHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The hot-city grid of the city picker: the service cities of the lookup table, one cell each; a
 * tap picks the city the same way a row of CityAdapter does.
 */
public class HotCityAdapter extends BaseAdapter {

	private Activity mContext;
	private LayoutInflater inflater;
	private List<City> citys = new ArrayList<City>();

	public HotCityAdapter(Activity mContext) {
		this.mContext = mContext;
		this.inflater = LayoutInflater.from(mContext);
		// Cities are read once, in the constructor; a null result leaves the grid empty.
		List<City> all = AllItemInfoDaoHelper.getInstance().GetAllCity();
		if (all != null) {
			citys.addAll(all);
		}
	}

	@Override
	public int getCount() {
		return citys.size();
	}

	@Override
	public Object getItem(int position) {
		return citys.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.city_item, parent, false);
		}
		final City city = citys.get(position);
		((TextView) convertView.findViewById(R.id.cityName)).setText(city.getName());
		// The listener is set on every bind because a recycled cell would otherwise keep the
		// listener for the city it showed before.
		convertView.findViewById(R.id.rl_city).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CityItem cityItem = new CityItem();
				cityItem.setNickName(city.getName());
				cityItem.setFullName(PinYin.getPinYin(city.getName()));
				cityItem.setCityid(city.getID());
				// The sort letter is the first character of the name's pinyin; an empty pinyin
				// string makes substring throw StringIndexOutOfBoundsException.
				cityItem.setSortLetters(PinYin.getPinYin(city.getName()).substring(0, 1));
				// The service phone field is filled from the city's code.
				cityItem.setServicePhone(city.getCode());
				MyApplication.getInstance().SetCity(cityItem);
				// The same "selectCity" key is used for the event and for the cache entry written
				// next.
				EventBus.getDefault().post(new EventInfo("selectCity", cityItem));
				ACacheUtils.get(mContext).put("selectCity", cityItem);
				mContext.finish();
			}
		});
		return convertView;
	}
}
