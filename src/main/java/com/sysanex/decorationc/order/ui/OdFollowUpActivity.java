/*
 * Shows an order's follow-up records as a paged pull-to-refresh list. Each request passes a
 * loadWay code: -100 for the first load, 100 for pull refresh and 200 for load more. The callbacks
 * use that code to decide which indicator to stop and whether to clear the list. The page counter
 * starts at 1 and advances only on success, and the total count from each response decides when
 * load more stops.
 */
package com.sysanex.decorationc.order.ui;

import android.os.Bundle;
import android.view.View;

import com.sysanex.decorationc.MyApplication;
import com.sysanex.decorationc.R;
import com.sysanex.decorationc.base.BaseActivity;
import com.sysanex.decorationc.beans.OrderProgressListBean;
import com.sysanex.decorationc.net.NetUtils;
import com.sysanex.decorationc.order.OdFollowUpAdapter;
import com.sysanex.decorationc.order.presenter.OdFollowUpPresenterImpl;
import com.sysanex.decorationc.order.view.OdFollowUpView;
import com.sysanex.decorationc.utils.UtilsLog;
import com.sysanex.decorationc.utils.UtilsToast;
import com.sysanex.decorationc.widget.pulltolistview.WListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OdFollowUpActivity extends BaseActivity implements
		OdFollowUpView, WListView.OnLoadMoreListener {
	/** 跟进记录列表 */
	private WListView listview;
	/** 跟进记录集合 */
	private List<OrderProgressListBean.ProgressList> FollowUpList = new ArrayList<OrderProgressListBean.ProgressList>();
	/** 适配器 */
	private OdFollowUpAdapter odFollowUpAdapter;
	/** 跟进显示的条数默认20条 */
	private int pagesize = 20;
	/** 当前页数 */
	private int page = 1;
	/** 跟进列表总数 */	
	private int totalCount;
	/** 订单id */
	private String orderID = "";
	/** 业务控制类 */
	private OdFollowUpPresenterImpl odFollowUpPresenter;
	/** 请求参数集合 */
	private HashMap<String, String> map;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setView(R.layout.odfollowupactivity_layout);// 布局

		setHeadTitle("订单跟进");
		setLeftBack();
		// Read under the key that MyOrderDetailActivity puts in its Bundle.
		orderID = getIntent().getExtras().getString(MyOrderDetailActivity.ORDERID);
		initializeView();

	}

	/**
	 * 初始化
	 * 
	 */
	private void initializeView() {
		// Created once and reused; each request overwrites the same four keys.
		map = new HashMap<String, String>();
		odFollowUpPresenter = new OdFollowUpPresenterImpl(this);
		listview = (WListView) findViewById(R.id.odFllistview);
		odFollowUpAdapter = new OdFollowUpAdapter(this, FollowUpList);
		listview.setAdapter(odFollowUpAdapter);
		listview.setPullRefreshEnable(true);
		listview.setCanLoadMore(true);
		listview.setOnLoadMoreListener(this);
		page = 1;
		// Code -100 makes showProgress show the full-page loader and makes success clear the list.
		GetDataFromNet(-100);

	}

	@Override
	protected void onStart() {
		
		super.onStart();
	}

	@Override
	protected void onResume() {

		super.onResume();
	}

	/**
	 * 获取网络数据
	 * 
	 */
	private void GetDataFromNet(int loadWay) {
		map.put("customerid", MyApplication.getInstance().getUserInfo().getCustomerID());
		map.put("orderid", orderID);
		// Page is read at call time and advanced only on success, so after the first page loads, a
		// load-more request asks for page 2.
		map.put("page", String.valueOf(page));
		map.put("pagesize", String.valueOf(pagesize));
		odFollowUpPresenter.RequestOdFollowUp(loadWay, NetUtils.getMapParamer("OrderProgressList", map));
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		// The list is cleared only when the refreshed page arrives, so the old rows stay visible
		// while the request is pending.
		page = 1;
		GetDataFromNet(100);
	}

	/**
	 * 上拉加载
	 */
	@Override
	public void onLoadMore() {
		// For example, with totalCount 45 and 40 rows loaded, page 3 is requested; once 45 rows
		// are loaded, the toast shows instead.
		if (FollowUpList.size() >= totalCount) {
			UtilsLog.i("str", "上拉加载没==");
			UtilsToast.getInstance(this).toast("暂无更多数据");
			listview.onLoadMoreComplete();
		} else {
			GetDataFromNet(200);
		}

	}

	@Override
	public void showProgress(int loadWay) {
		// Only the first load uses the full-page loader; refresh and load more rely on the list's
		// own indicators.
		if (loadWay == -100) {
			loadStart();
		}

	}

	@Override
	public void ResultOdFollowUpNoData() {
		loadNoData();

	}

	@Override
	public void ResultOdFollowUpSuccess(int loadWay, OrderProgressListBean info) {
		// Updated on every success, so onLoadMore always compares against the latest total.
		totalCount = Integer.parseInt(info.getCount());
		if (loadWay == 100) {// 下拉刷新
			listview.stopRefresh();
			FollowUpList.clear();
		} else if (loadWay == 200) {// 上拉加载更多
			listview.onLoadMoreComplete();
		} else if (loadWay == -100) {// 首次加载
			FollowUpList.clear();
			loadSuccess();
		}
		// Each success moves to the next page; after a refresh loads page 1, the counter becomes
		// 2.
		page++;
		FollowUpList.addAll(info.getProgresslist());
		odFollowUpAdapter.notifyDataSetChanged();
	}

	@Override
	public void ResultOdFollowUpFailure(int loadWay, String failureStr) {
		UtilsToast.getInstance(this).toast(failureStr);
		if (loadWay == 100) {// 下拉刷新
			listview.stopRefresh();
			// 刷新失败保留旧列表, 页码回到旧列表之后
			page = FollowUpList.size() / pagesize + 1;
		} else if (loadWay == 200) {// 上拉加载更多
			// The page is not advanced, so the next load more asks for the same page again.
			listview.onLoadMoreFailure();
		} else if (loadWay == -100) {// 首次加载
			// Retry repeats the first load from page 1.
			loadFailure(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					page = 1;
					GetDataFromNet(-100);
				}
			});
		}

	}
}
