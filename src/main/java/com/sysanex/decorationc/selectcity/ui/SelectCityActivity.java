/*
 * Screen that lists cities under sticky letter headers. onCreate builds the presenter and views,
 * wires the list listeners, attaches a CityAdapter over the shared cityList and requests the
 * cities. On success, each City becomes a CityItem keyed by its pinyin, and the list is sorted
 * before the adapter is notified. Choosing a row is handled inside CityAdapter.
 */
package com.sysanex.decorationc.selectcity.ui;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import bean.City;

import com.sysanex.decorationc.R;
import com.sysanex.decorationc.base.BaseActivity;
import com.sysanex.decorationc.beans.CityItem;
import com.sysanex.decorationc.selectcity.adapter.CityAdapter;
import com.sysanex.decorationc.selectcity.presenter.SelectCityPresenterImpl;
import com.sysanex.decorationc.selectcity.view.SelectCityView;
import com.sysanex.decorationc.utils.pinyin.PinYin;
import com.sysanex.decorationc.utils.pinyin.PinyinComparator;
import com.sysanex.decorationc.widget.PinnedListView.StickyListHeadersListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectCityActivity extends BaseActivity implements
		StickyListHeadersListView.OnStickyHeaderOffsetChangedListener, StickyListHeadersListView.OnStickyHeaderChangedListener,View.OnClickListener,SelectCityView {
	
	private LayoutInflater inflater;
	private StickyListHeadersListView listview;
	private RelativeLayout rl_location;
	private SelectCityPresenterImpl selectCityPresenter;
	private CityAdapter adapter;
	private List<CityItem> cityList = new ArrayList<CityItem>();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.selectcityactivity_layout);
		setHeadTitle("选择城市");
		loadSuccess();
		
		setLeftBack();
		
		// These steps run in this order: the views and presenter exist before listeners are
		// attached, and the adapter is set before the request so that the result has a list to
		// refresh.
		initializeView();
		initializeLisenter();
		initializeData();

	}
	
	private void initializeView(){
		
		inflater = LayoutInflater.from(this);
		selectCityPresenter = new SelectCityPresenterImpl(this);
		listview = (StickyListHeadersListView) findViewById(R.id.listview);
		// rl_location comes from a separately inflated location_layout that has no parent.
		rl_location = (RelativeLayout) inflater.inflate(R.layout.location_layout, null).findViewById(R.id.rl_location);
	}
	
	private void initializeLisenter(){
		
		listview.setOnStickyHeaderChangedListener(this);
		listview.setOnStickyHeaderOffsetChangedListener(this);		
		listview.setDrawingListUnderStickyHeader(true);
		listview.setAreHeadersSticky(true);
		rl_location.setOnClickListener(this);
		
	}
	
	private void initializeData(){
		
		adapter = new CityAdapter(this,cityList);
		listview.setAdapter(adapter);
	
		selectCityPresenter.RequestCityList();
		
	}

	@Override
	public void onClick(View v) {
	
		switch (v.getId()) {
			case R.id.rl_location:
				
				break;
		}
		
	}

	@SuppressLint("NewApi")
	@Override
	public void onStickyHeaderChanged(StickyListHeadersListView l, View header,
			int itemPosition, long headerId) {
		
		// Each header that becomes sticky is reset to full opacity.
		header.setAlpha(1);
	}

	@SuppressLint("NewApi")
	@Override
	public void onStickyHeaderOffsetChanged(StickyListHeadersListView l,
			View header, int offset) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
		}
	}

	@Override
	public void ResultCitysSuccess(List<City> info) {
		
		for (City city :info) {
			
			CityItem cityItem = new CityItem();
			cityItem.setNickName(city.getName());
			// The full name and the sort letter both come from the pinyin of the name. If that
			// were "beijing", the sort letter would be "b", which getHeaderId turns into header
			// 98.
			cityItem.setFullName(PinYin.getPinYin(city.getName()));
			cityItem.setCityid(city.getID());
			cityItem.setSortLetters(PinYin.getPinYin(city.getName()).substring(0,1));
			cityItem.setServicePhone(city.getCode());
			
			// Items are appended to the same list the adapter holds, so notifyDataSetChanged below
			// is enough to show them.
			cityList.add(cityItem);
		}
	
		PinyinComparator pinyinComparator = new PinyinComparator();
		Collections.sort(cityList, pinyinComparator);
		
		adapter.notifyDataSetChanged();
	}

	@Override
	public void ResultCitysFailure(String failurestr) {

	}

}
