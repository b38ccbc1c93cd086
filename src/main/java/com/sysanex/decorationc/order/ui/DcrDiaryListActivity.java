/*
 * Shows an order's diary entries page by page, with pull-to-refresh and load-more on a WListView.
 * Each request goes through the presenter with a load-way code: -100 for the first full-screen
 * load, 100 for pull-refresh and 200 for load-more. The presenter passes the code back, so
 * progress, success and failure can each respond in their own way. The static Refresh flag, set in
 * onCreate and before opening the diary editor, makes onResume reload from page 1. CurrentPage
 * moves forward after each success, and totalCount from the last response decides whether more
 * pages exist.
 */
package com.sysanex.decorationc.order.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.sysanex.decorationc.MyApplication;
import com.sysanex.decorationc.R;
import com.sysanex.decorationc.base.BaseActivity;
import com.sysanex.decorationc.beans.DcrDiaryListInfo;
import com.sysanex.decorationc.net.NetUtils;
import com.sysanex.decorationc.order.DcrDiaryListAdapter;
import com.sysanex.decorationc.order.presenter.DcrDiaryListPresenterImpl;
import com.sysanex.decorationc.order.view.DcrDiaryListView;
import com.sysanex.decorationc.utils.IntentUtils;
import com.sysanex.decorationc.utils.UtilsToast;
import com.sysanex.decorationc.widget.pulltolistview.WListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DcrDiaryListActivity extends BaseActivity implements WListView.OnLoadMoreListener ,DcrDiaryListView{
	private DcrDiaryListAdapter adapter ;
	private WListView wListview ;
	private DcrDiaryListPresenterImpl dcrDiaryListPresenter ;
	private int CurrentPage = 1 ;//当前页数
	private int pageSize = 20 ;
	private int totalCount ;
	private List<DcrDiaryListInfo.OwnerDynamicList> DynamicList = new ArrayList<DcrDiaryListInfo.OwnerDynamicList>() ;
	private HashMap<String,String> map;
	private String orderId = "" ;
	/**
	 * Public and static so a request to reload can be set from other code; onResume reloads from
	 * page 1 when it is true and clears it.
	 */
	public static boolean Refresh = false ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.dcrdiarylistactivity_layout);
		setHeadTitle("我的日记") ;
		setLeftBack() ;
		orderId = getIntent().getExtras().getString("orderId") ;
		// Setting the flag here makes the first onResume do the initial full-screen load.
		Refresh = true ;
		initializeView() ;
		initializeLisenter() ;
	}

	private void initializeView() {
		map = new HashMap<String,String>() ;
		dcrDiaryListPresenter = new DcrDiaryListPresenterImpl(this) ;
		wListview = (WListView) findViewById(R.id.wlistview) ;
		adapter = new DcrDiaryListAdapter(this, DynamicList) ;
		wListview.setAdapter(adapter) ;
	}
	private void initializeLisenter() {
		wListview.setPullRefreshEnable(true) ;
		wListview.setCanLoadMore(true) ;	
		wListview.setOnLoadMoreListener(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (Refresh) {
			Refresh = false ;
			// A reload always starts from the first page, whatever page was reached before.
			CurrentPage = 1 ;
			GetDataFromNet(-100);
		}
	}
	
	private void GetDataFromNet(int loadWay) {
		map.clear() ;
		// page and pagesize are sent as strings, as every value in this request map must be.
		map.put("page", String.valueOf(CurrentPage)) ;
		map.put("pagesize", String.valueOf(pageSize)) ;
		map.put("customerid", MyApplication.getInstance().getUserInfo().getCustomerID()) ;
		map.put("orderid", orderId) ;
		dcrDiaryListPresenter.RequestDcrDiaryList(loadWay,NetUtils.getMapParamer("OwnerDynamicList", map)) ;
	}

	@Override
	public void onRefresh() {
		// Pull-refresh fetches page 1 again, and its success handler clears the list before adding
		// the new entries.
		CurrentPage = 1 ;
		GetDataFromNet(100);
	}

	@Override
	public void onLoadMore() {
		// Example: with totalCount 45 and 40 entries shown, page 3 is requested; once 45 are
		// shown, a tap only shows the toast and ends the load-more indicator.
		if (DynamicList.size()>=totalCount) {
			UtilsToast.getInstance(this).toast("暂无更多数据") ;
			wListview.onLoadMoreComplete();
		}else {
			GetDataFromNet(200);
		}
	}

	@Override
	public void showProgress(int loadWay) {
		// Only the first load covers the screen with the loading state; refresh and load-more use
		// the list's own indicators.
		if (loadWay == -100) {
			loadStart() ;
		}
	}

	@Override
	public void showNoData() {
		loadNoData() ;
	}

	@Override
	public void ResultDcrDiaryListSuccess(int loadWay,
			DcrDiaryListInfo info) {
		// The count arrives as a string; parseInt throws NumberFormatException on text that is not
		// a number.
		totalCount = Integer.parseInt(info.getCount()) ;
		if (loadWay == 100) {
			wListview.stopRefresh();
			DynamicList.clear() ;
		}else if (loadWay == 200) {
			// next page is appended to the entries already shown
			wListview.onLoadMoreComplete();
		}else if (loadWay == -100) {
			DynamicList.clear() ;
			loadSuccess() ;
		}
		// CurrentPage is incremented after every successful response, so the next load-more asks
		// for the page after the one just added.
		CurrentPage ++ ;
		DynamicList.addAll(info.getOwnerDynamicList()) ;
		adapter.notifyDataSetChanged() ;
	}

	@Override
	public void ResultDcrDiaryListFailure(int loadWay, String failureStr) {
		UtilsToast.getInstance(this).toast(failureStr) ;
		if (loadWay == 100) {
			wListview.stopRefresh();
			// 刷新失败保留旧列表, 页码回到旧列表之后
			CurrentPage = DynamicList.size() / pageSize + 1 ;
		}else if (loadWay == 200) {
			wListview.onLoadMoreFailure();
		}else if (loadWay == -100) {
			// On a failed first load, the retry button starts over from page 1 through the same
			// full-screen path.
			loadFailure(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CurrentPage = 1 ;
					GetDataFromNet(-100);
				}
			}) ;			
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.dcrdiarylistactivity_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.write) {
			// Set before leaving, so when the user comes back from the diary editor onResume
			// reloads the list from page 1.
			Refresh = true ;
			IntentUtils.ToActivity(DcrDiaryListActivity.this, KeepDiaryActivity.class, getIntent().getExtras());
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
	
}
